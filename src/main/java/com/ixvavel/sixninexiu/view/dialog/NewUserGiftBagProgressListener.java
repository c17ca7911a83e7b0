/*
 * Shows the gift bag result container once the opening animation's progress reaches 0.62.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.view.VoiceGameSvgAction;

public final class NewUserGiftBagProgressListener extends VoiceGameSvgAction {

    final NewUserGiftBagDialog dialog;

    NewUserGiftBagProgressListener(NewUserGiftBagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressReset() {
        super.onProgressReset();
    }

    @Override
    public void onProgressChanged(int i, double v) {
        super.onProgressChanged(i, v);
        // Show the result once, after the animation has passed 62%
        if (v < 0.62) {
            return;
        }
        // The flag is cleared before showing, which makes this a one-shot: for progress values
        // 0.62, 0.7 and 0.9, the result appears only at 0.62.
        if (dialog.shouldDoSetAnimation) {
            dialog.shouldDoSetAnimation = false;
            dialog.showOpenGiftResultContainer();
        }
    }
}
