package com.ixvavel.sixninexiu.common.util;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * An option dialog with four tabbed pages (TabSwitchClickListener shows one, currentTab counts from
 * 1): confirm hands the selected item on with confirmOption and closes the dialog
 * (DialogConfirmClickListener), reload hands it on with reloadOption and keeps it open
 * (ReloadClickListener).
 */
public class ViewHolder {

    public interface OnOptionListener {
        void onOption(Object item, int option, int tab);
    }

    final Dialog dialog;
    final int confirmOption = 1;
    final int reloadOption = 2;
    Object selectedItem;
    int currentTab = 1;
    private final OnOptionListener listener;

    /** tabButtons and tabPages: four each. */
    public ViewHolder(Dialog dialog, List<View> tabButtons, ArrayList<View> tabPages, View confirmView,
                      View reloadView, OnOptionListener listener) {
        this.dialog = dialog;
        this.listener = listener;
        for (int i = 0; i < tabButtons.size(); i++) {
            tabButtons.get(i).setOnClickListener(new TabSwitchClickListener(this, tabPages, i));
        }
        confirmView.setOnClickListener(new DialogConfirmClickListener(this));
        reloadView.setOnClickListener(new ReloadClickListener(this));
    }

    public void setSelectedItem(Object item) {
        selectedItem = item;
    }

    void onOptionSelected(Object item, int option) {
        if (listener != null) {
            listener.onOption(item, option, currentTab);
        }
    }
}
