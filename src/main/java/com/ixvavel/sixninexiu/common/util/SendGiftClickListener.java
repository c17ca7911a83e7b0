/*
 * Applies a gift count typed into RoomDataSource's edit box: a non-empty, non-zero entry hides the
 * entry UI and the soft keyboard, copies the text into the count label and giftCount, and clears
 * the box.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;
import android.view.View;

class SendGiftClickListener implements View.OnClickListener {
    final RoomDataSource roomDataSource;

    SendGiftClickListener(RoomDataSource roomDataSource) {
        this.roomDataSource = roomDataSource;
    }

    @Override
    public void onClick(View v) {
        String input_coutn = this.roomDataSource.countEdit.getText().toString().trim();
        // Empty input or zero does nothing; non-numeric text, or a value beyond int range such as
        // 99999999999, throws from Integer.valueOf.
        if (!TextUtils.isEmpty(input_coutn) && Integer.valueOf(input_coutn).intValue() != 0) {
            // 4 is View.INVISIBLE, so the layout keeps its space.
            this.roomDataSource.countEditLayout.setVisibility(4);
            this.roomDataSource.hideCountSelector();
            this.roomDataSource.countText.setText(input_coutn);
            this.roomDataSource.giftCount = Integer.valueOf(this.roomDataSource.countText.getText().toString().trim()).intValue();
            this.roomDataSource.countEdit.setText("");
            ClickUtil.hideSoftInput(this.roomDataSource.inputView);
            this.roomDataSource.isInputShowing = false;
        }
    }
}
