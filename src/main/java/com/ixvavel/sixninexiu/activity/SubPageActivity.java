package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;

/**
 * Hosts one fragment page: the fragment class comes in extra "CLASSFRAMENT", its arguments in extra
 * "bundle" (or, without it, the intent's own extras); start() puts them in both.
 */
public class SubPageActivity extends BaseActivity {

    public static final String CLASSFRAMENT = "CLASSFRAMENT";

    private RelativeLayout rootView;
    /** False while a photo viewer over the page holds back presses (action_intercept_press_back). */
    private boolean canBackPress = true;

    public static void start(Context context, Bundle bundle, Class<? extends Fragment> fragmentClass) {
        Intent intent = new Intent(context, SubPageActivity.class);
        intent.putExtra(CLASSFRAMENT, fragmentClass);
        intent.putExtra("bundle", bundle);
        if (bundle != null) {
            // Pages that read their activity's intent (AttentionManagementFragment) find them there too.
            intent.putExtras(bundle);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, Class<? extends Fragment> fragmentClass) {
        start(context, null, fragmentClass);
    }

    /** The page's root, a RelativeLayout over the whole window. */
    public View getRootView() {
        return rootView;
    }

    @Override
    protected void setContentView() {
        rootView = new RelativeLayout(this);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.main);
        rootView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rootView);
    }

    @Override
    protected void initViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.main) != null) {
            return;
        }
        Class<?> fragmentClass = (Class<?>) getIntent().getSerializableExtra(CLASSFRAMENT);
        if (fragmentClass == null) {
            finish();
            return;
        }
        Bundle args = getIntent().getBundleExtra("bundle");
        if (args == null) {
            args = getIntent().getExtras();
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentClass.getName());
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.main, fragment).commit();
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("action_intercept_press_back");
    }

    @Override
    public void onReceive(String action, int flag, Bundle bundle) {
        canBackPress = bundle.getBoolean("canBack", true);
    }

    @Override
    public void onBackPressed() {
        // As on the main tab: while a photo viewer is open, back asks it to close.
        if (!canBackPress) {
            BroadcastManager.getInstance().sendAction("action_hide_photo_view");
            return;
        }
        super.onBackPressed();
    }
}
