/*
 * Callback receiving the index and view of a selected item.
 */
package com.ixvavel.sixninexiu.view.mypagerview;

import android.view.View;

public interface OnItemSelectedListener {
    void onItemSelected(int index, View view);
}
