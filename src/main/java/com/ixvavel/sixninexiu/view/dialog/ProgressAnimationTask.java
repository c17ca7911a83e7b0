/*
 * Sets a ProgressView to a percentage of its own width, then starts its animation.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.view.ProgressView;

class ProgressAnimationTask implements Runnable {

    final PersonalInforDialog dialog;
    final ProgressView progressView;
    final int percent;

    ProgressAnimationTask(PersonalInforDialog dialog, ProgressView progressView, int percent) {
        this.dialog = dialog;
        this.progressView = progressView;
        this.percent = percent;
    }

    @Override
    public void run() {

        // The multiplication comes first: width 300 at 33 percent gives 9900 / 100 = 99. If the
        // view has not been laid out yet its width is 0, so the progress is 0.
        progressView.setProgress(progressView.getWidth() * percent / 100);
        progressView.startProgressAnimation();
    }
}
