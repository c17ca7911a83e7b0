/*
 * Runnable that closes the hosting screen when it runs, but only when the lottery pay fragment's
 * context is a UserReturnWelfareAndLiveActivity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Context;

import com.ixvavel.sixninexiu.activity.UserReturnWelfareAndLiveActivity;

final class FinishActivityRunnable implements Runnable {
    final LotteryPayFragment host;

    FinishActivityRunnable(LotteryPayFragment lotteryPayFragment) {
        this.host = lotteryPayFragment;
    }

    @Override
    public final void run() {
        Activity activity;
        Context context = this.host.getContext();
        // Any other context, including null when the fragment is detached, fails instanceof, so
        // activity stays null and nothing finishes.
        if (context instanceof UserReturnWelfareAndLiveActivity) {
            activity = (UserReturnWelfareAndLiveActivity) context;
        } else {
            activity = null;
        }
        if (activity != null) {
            activity.finish();
        }
    }
}
