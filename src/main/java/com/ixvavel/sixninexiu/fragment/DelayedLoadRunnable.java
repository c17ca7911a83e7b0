/*
 * Runnable that applies the about fragment's pendingData when run, reading that field at run time
 * rather than at capture time.
 */
package com.ixvavel.sixninexiu.fragment;

class DelayedLoadRunnable implements Runnable {
    final PersonalAboutFragment fragment;

    DelayedLoadRunnable(PersonalAboutFragment personalAboutFragment) {
        this.fragment = personalAboutFragment;
    }

    @Override
    public void run() {
        this.fragment.applyData(this.fragment.pendingData);
    }
}
