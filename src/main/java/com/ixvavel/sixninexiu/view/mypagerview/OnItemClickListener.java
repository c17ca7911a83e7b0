/*
 * Callback receiving the index and view of a clicked item.
 */
package com.ixvavel.sixninexiu.view.mypagerview;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int index, View view);
}
