/*
 * When run, reapplies audio-only mode on the live fragment, using the static mAudioSwitching flag
 * as it stands at that moment.
 */
package com.ixvavel.sixninexiu.fragment;

class LiveRefreshRunnable implements Runnable {
    final MBLiveFragment fragment;

    LiveRefreshRunnable(MBLiveFragment mBLiveFragment) {
        this.fragment = mBLiveFragment;
    }

    @Override
    public void run() {
        this.fragment.setAudioOnly(MBLiveFragment.mAudioSwitching);
    }
}
