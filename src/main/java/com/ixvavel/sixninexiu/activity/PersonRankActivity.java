/*
 * Opens the personal-centre ranking page by starting this SubPageActivity with PersonRankFragment
 * as the fragment class to show.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvavel.sixninexiu.fragment.PersonRankFragment;

/**
 * The ranking page of the personal centre (wealth / charm lists).
 */
public class PersonRankActivity extends SubPageActivity {

    /** Java callers start it as PersonRankActivity.Companion.startActivity(...). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void startActivity(Context context) {
            Intent intent = new Intent(context, PersonRankActivity.class);
            // The fragment class travels under the inherited CLASSFRAMENT key.
            intent.putExtra(CLASSFRAMENT, PersonRankFragment.class);
            // A non-activity context has no task to join, so NEW_TASK is needed to start from it.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
