/*
 * Opens the returning-user welfare page as a SubPageActivity that shows ReturnWelfareFragment.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvavel.sixninexiu.fragment.ReturnWelfareFragment;

/**
 * The returning-user welfare page: the rewards of the returning-user activity.
 */
public class UserReturnWelfareAndLiveActivity extends SubPageActivity {

    /** Java callers start it as UserReturnWelfareAndLiveActivity.Companion.startActivity(...). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void startActivity(Context context) {
            Intent intent = new Intent(context, UserReturnWelfareAndLiveActivity.class);
            // No "bundle" extra is set, so SubPageActivity passes the intent's own extras to the
            // fragment as its arguments.
            intent.putExtra(CLASSFRAMENT, ReturnWelfareFragment.class);
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start the page.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
