/*
 * Starts and hosts a user's home page. Every start overload funnels into the five-argument one,
 * which puts uid, isAnchor, isShowHi and default_index in the intent. initViews then copies them
 * into the arguments of a PersonalInfoFragment created by class name, and back presses go to that
 * fragment first.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.PersonalInfoFragment;

/**
 * A user's home page: hosts PersonalInfoFragment for the uid (extras uid, isAnchor, isShowHi,
 * default_index, the fragment's own argument keys).
 */
public class PersonalInforActivity extends BaseActivity {
    /**
     * Class name handed to the FragmentFactory in initViews.
     */
    private static final String PAGE = "com.ixvavel.sixninexiu.fragment.PersonalInfoFragment";

    public static void start(Context context, boolean isAnchor, long uid) {
        // Defaults: no hi button, and the first tab.
        start(context, false, isAnchor, uid, 0);
    }

    public static void start(Context context, boolean isAnchor, String uid) {
        // An empty or null uid becomes 0. Otherwise the trimmed text must be a number, because
        // Long.parseLong throws NumberFormatException for "12a"; for example, " 42 " gives 42.
        start(context, isAnchor, TextUtils.isEmpty(uid) ? 0L : Long.parseLong(uid.trim()));
    }

    public static void start(Context context, boolean isAnchor, long uid, boolean isShowHi) {
        start(context, isShowHi, isAnchor, uid, 0);
    }

    /** defaultIndex: the tab shown first (0 about, 1 dynamics). */
    public static void start(Context context, boolean isShowHi, boolean isAnchor, long uid, int defaultIndex) {
        Intent intent = new Intent(context, PersonalInforActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("isAnchor", isAnchor);
        intent.putExtra("isShowHi", isShowHi);
        intent.putExtra("default_index", defaultIndex);
        // When started from a non-activity context, the intent needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.main);
        setContentView(container);
    }

    @Override
    protected void initViews() {
        // After recreation the fragment manager has already restored the page, and adding another
        // would stack a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.main) != null) {
            return;
        }
        Bundle args = new Bundle();
        // Missing extras fall back to 0 or false before they reach the fragment.
        args.putLong("uid", getIntent().getLongExtra("uid", 0));
        args.putBoolean("isAnchor", getIntent().getBooleanExtra("isAnchor", false));
        args.putBoolean("isShowHi", getIntent().getBooleanExtra("isShowHi", false));
        args.putInt("default_index", getIntent().getIntExtra("default_index", 0));
        Fragment page = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), PAGE);
        page.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.main, page).commit();
    }

    @Override
    public void onBackPressed() {
        // The page's dynamics take the press first, to close an open photo viewer.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.main);
        // If the fragment reports that it handled the press, the activity stays open.
        if (page instanceof PersonalInfoFragment && ((PersonalInfoFragment) page).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
