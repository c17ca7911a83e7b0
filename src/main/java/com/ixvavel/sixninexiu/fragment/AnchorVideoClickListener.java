/*
 * Click listener that forwards every tap on its view to the anchor video info fragment's
 * onInfoClick.
 */
package com.ixvavel.sixninexiu.fragment;

class AnchorVideoClickListener implements android.view.View.OnClickListener {

    AnchorVideoClickListener(AnchorVideoInfoFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onInfoClick();
    }

    private final AnchorVideoInfoFragment fragment;
}
