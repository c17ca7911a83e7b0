/*
 * Registered as a ResizeLayout listener for a DynamicSquareFragment, but it ignores all three
 * events, so keyboard changes do not alter that fragment's layout through this listener.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.ResizeLayout;

class DynamicSquareKeyboardListener implements ResizeLayout.ResizeLayoutListener {
    final DynamicSquareFragment fragment;

    DynamicSquareKeyboardListener(DynamicSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChanged() {
        // 空实现
    }

    @Override
    public void onKeyboardHide() {
        // 空实现：键盘隐藏事件忽略
    }

    @Override
    public void onKeyboardShow(int i) {
        // 空实现：键盘弹出事件忽略（当前不处理）
    }
}
