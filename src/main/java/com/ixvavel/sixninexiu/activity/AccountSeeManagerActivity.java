package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvavel.sixninexiu.fragment.VisitorListFragment;

/**
 * Who looked at my page (extra "type": 1 while the user's own profile is not complete, 0 otherwise).
 */
public class AccountSeeManagerActivity extends SubPageActivity {

    /** Java callers start it as AccountSeeManagerActivity.Companion.startActivity(...). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void startActivity(Context context, int type) {
            Intent intent = new Intent(context, AccountSeeManagerActivity.class);
            intent.putExtra(CLASSFRAMENT, VisitorListFragment.class);
            intent.putExtra("type", type);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
