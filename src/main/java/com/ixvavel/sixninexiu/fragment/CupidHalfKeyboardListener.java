/*
 * Reacts to keyboard show and hide events from a ResizeLayout for a CupidHalfFragment. It stores
 * the keyboard height in the fragment and changes the input layout only while pageState is 0 or 1.
 * A locked input panel ignores shows, and an open expand view takes a hide by collapsing instead.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.ResizeLayout;

// 实现 ResizeLayout 的监听器接口，用于处理键盘弹出/收起时的布局调整
class CupidHalfKeyboardListener implements ResizeLayout.ResizeLayoutListener {
    final CupidHalfFragment fragment;

    // 构造函数：保存外部类 CupidHalfFragment 的实例
    CupidHalfKeyboardListener(CupidHalfFragment fragment) {
        this.fragment = fragment;
    }

    // 当键盘弹出时调用
    @Override
    public void onKeyboardShow(int i) {
        // 如果输入面板处于锁定状态，则忽略键盘事件
        if (fragment.inputPanel != null && fragment.inputPanel.locked) {
            // While the panel is locked, keyboardHeight keeps its old value, so any later layout
            // pass uses the previous height.
            return;
        }
        // 记录键盘高度
        fragment.keyboardHeight = i;
        // 如果当前页面状态为 0 或 1，则更新输入布局
        if (fragment.pageState == 0 || fragment.pageState == 1) {
            fragment.updateInputLayout(false);
        }
    }

    // 空方法
    @Override
    public void onLayoutChanged() {
        // 空实现
    }

    // 当键盘隐藏时调用
    @Override
    public void onKeyboardHide() {
        // 如果展开视图正在显示，则收起并返回
        if (fragment.inputPanel != null && fragment.inputPanel.expandView != null && fragment.inputPanel.expandView.isShown()) {
            // Returning here leaves keyboardHeight unchanged and skips restoreLayout, so the
            // collapse alone handles this hide.
            fragment.inputPanel.collapse();
            return;
        }
        // 重置键盘高度为 0
        fragment.keyboardHeight = 0;
        // 如果当前页面状态为 0 或 1，并且内容控制器不忙，则恢复布局
        if ((fragment.pageState == 0 || fragment.pageState == 1) && fragment.contentController != null && !fragment.contentController.isBusy()) {
            // A null or busy contentController also skips the restore, although keyboardHeight has
            // already been reset to 0.
            fragment.restoreLayout();
        }
    }
}
