/*
 * When a gift popup window closes, shows the MBPlayLiveFragment's bottom bar again and broadcasts
 * "action_gift_down" so listeners learn the popup is gone.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;

/**
 * 礼物弹窗关闭监听，用于弹窗关闭时的恢复操作
 */
class GiftPopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
    // 外部类引用，方便调用外部类的字段和方法
    final MBPlayLiveFragment fragment;

    /**
     * 构造函数，通过参数传入外部类 MBPlayLiveFragment 的实例
     * @param fragment 外部类实例
     */
    GiftPopupDismissListener(MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    // 当弹窗关闭时调用该方法
    @Override
    public void onDismiss() {
        // 恢复底部栏显示（外部类方法）
        fragment.setBottomBarVisible(true);
        // 发送广播通知礼物弹窗已关闭
        BroadcastManager.getInstance().sendBroadcast("action_gift_down");
    }
}
