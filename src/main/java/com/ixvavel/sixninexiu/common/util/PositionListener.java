/*
 * Callback for selection, deselection and change events, each reported with an int position.
 */
package com.ixvavel.sixninexiu.common.util;

public interface PositionListener {


    void onSelected(int position);


    void onDeselected(int position);


    void onChanged(int position);

}
