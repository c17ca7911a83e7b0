/*
 * Handles taps on rows of AnchorVideoInfoFragment's popup list, storing the chosen value or
 * resetting the selection. Taps that ClickUtil reports as too fast are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.common.util.ClickUtil;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    private final AnchorVideoInfoFragment fragment;
    private final String[] items;
    private final PopupWindow popup;

    PopupItemClickListener(AnchorVideoInfoFragment fragment, String[] items, PopupWindow popup) {
        this.fragment = fragment;
        this.items = items;
        this.popup = popup;
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
                            long arg3) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Rows after the first show the tapped text and store it as an Integer, so each such entry
        // must be numeric or Integer.valueOf throws NumberFormatException.
        if (position != 0) {
            String text = items[position];
            fragment.selectedText.setText(text);
            fragment.selectedValue = Integer.valueOf(items[position]);
            popup.dismiss();
        } else {
            // Row 0 stores no value; it closes the popup, closes the fragment's dialog if it is
            // showing, and resets the selection.
            popup.dismiss();
            if (null != fragment.dialog && fragment.dialog.isShowing()) {
                fragment.dialog.dismiss();
            }
            fragment.resetSelection();
        }
    }
}
