/*
 * Adjusts ZodiacFragment's input area as the soft keyboard appears and disappears. It records the
 * keyboard height on the fragment and rearranges the layout only in layout modes 0 and 1.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.ResizeLayout;

class ResizeListener implements ResizeLayout.ResizeLayoutListener {
    final ZodiacFragment fragment;

    ResizeListener(ZodiacFragment zodiacFragment) {
        fragment = zodiacFragment;
    }

    @Override
    public void onKeyboardShow(int i) {
        // Resize events are skipped while the input controller sets ignoreResize, and are always
        // handled when there is no controller.
        if (fragment.inputController == null || !fragment.inputController.ignoreResize) {
            fragment.keyboardHeight = i;
            if (fragment.layoutMode == 0 || fragment.layoutMode == 1) {
                fragment.updateInputLayout(false);
            }
        }
    }

    @Override
    public void onKeyboardHide() {
        // The height is cleared to 0 only when no input panel is on screen.
        if (fragment.inputController == null || fragment.inputController.panelView == null || !fragment.inputController.panelView.isShown()) {
            fragment.keyboardHeight = 0;
            // The layout is reset only if the input view also shows no panel, so a visible panel
            // keeps its space.
            if ((fragment.layoutMode == 0 || fragment.layoutMode == 1) && !fragment.inputView.isPanelShowing()) {
                fragment.resetInputLayout();
            }
            return;
        }
        // The panel is still open, so close it instead of resetting the layout
        fragment.inputController.hidePanel();
    }

    @Override
    public void onLayoutChanged() {
    }
}
