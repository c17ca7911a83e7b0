/*
 * Returns a ProgressView to its start state: reset, then progress 0.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.view.ProgressView;

class ProgressResetTask implements Runnable {

    final ProgressView progressView;
    final PersonalInforDialog dialog;

    ProgressResetTask(PersonalInforDialog dialog, ProgressView progressView) {
        this.dialog = dialog;
        this.progressView = progressView;
    }

    @Override
    public void run() {

        progressView.reset();
        progressView.setProgress(0);
    }
}
