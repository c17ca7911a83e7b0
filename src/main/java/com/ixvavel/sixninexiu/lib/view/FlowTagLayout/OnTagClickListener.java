/*
 * Callback for a tap on a tag in a FlowTagLayout, given the layout, the tapped view and its
 * position.
 */
package com.ixvavel.sixninexiu.lib.view.FlowTagLayout;

import android.view.View;

public interface OnTagClickListener {

    void onItemClick(FlowTagLayout parent, View view, int position);
}
