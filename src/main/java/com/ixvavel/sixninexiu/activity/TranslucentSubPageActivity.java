package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * A SubPageActivity over a see-through window (the page underneath stays visible where the
 * fragment draws nothing), e.g. the prop shop opened from the personal center.
 */
public class TranslucentSubPageActivity extends SubPageActivity {

    public static void start(Context context, Class<? extends Fragment> fragmentClass) {
        Intent intent = new Intent(context, TranslucentSubPageActivity.class);
        intent.putExtra(CLASSFRAMENT, fragmentClass);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
