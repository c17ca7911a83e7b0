/*
 * Handles a choice in a GiftPanel's gift-count popup list. A number item becomes the panel's
 * displayed and stored gift count. The last item closes both popups and opens custom number entry.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class PopupItemClickListener
        implements AdapterView.OnItemClickListener {

    final GiftPanel owner;
    final String[] items;
    final PopupWindow popup;

    PopupItemClickListener(GiftPanel owner, String[] items, PopupWindow popup) {
        this.owner = owner;
        this.items = items;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every entry except the last must parse as an integer, or Integer.valueOf throws.
        // Example: with items 1, 10 and a final entry, choosing position 1 sets giftCount to 10.
        if (position != items.length - 1) {
            owner.giftNumText.setText("" + items[position]); // 各个值改变
            owner.giftCount = Integer.valueOf(items[position]);
            popup.dismiss();
        } else {
            popup.dismiss();
            if (owner.popupWindow != null && owner.popupWindow.isShowing()) {
                // The dismiss listener is removed first, so closing the panel's popup does not run
                // its dismiss handling before custom entry opens.
                owner.popupWindow.setOnDismissListener(null);
                owner.popupWindow.dismiss();
            }
            owner.showCustomNumber();
            LogUtil.print("弹出软键盘");
        }
    }

}
