package com.ixvavel.sixninexiu.fragment.tencentim;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * Long press on a conversation: the delete / pin / manage menu, under the row when the row is in
 * the upper half of the screen (pos 0), above it otherwise (pos 1).
 */
class ItemLongClickListener implements ConversationListLayout.OnItemLongClickListener {
    final MessageListFragment fragment;

    ItemLongClickListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(View view, int position, ConversationInfo info) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        int pos = location[1] + view.getHeight() / 2 < screenHeight / 2 ? 0 : 1;
        fragment.showPopupMenu(position, info, pos);
        if (fragment.popupWindow == null) {
            return;
        }
        int x = view.getWidth() / 3;
        if (pos == 0) {
            fragment.popupWindow.showAsDropDown(view, x, 0);
        } else {
            View content = fragment.popupWindow.getContentView();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            fragment.popupWindow.showAsDropDown(view, x, -view.getHeight() - content.getMeasuredHeight());
        }
    }
}
