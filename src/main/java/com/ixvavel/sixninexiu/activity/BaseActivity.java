package com.ixvavel.sixninexiu.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.broadcast.BroadcastDispatcher;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.stats.EventTracker;

import ui.statusbar.util.StatusBarHelper;

/**
 * Base of the app's screens. onCreate runs the hooks in this order: setContentView(), setStatusBar(),
 * initViews(), initDatas(), initEvents(). A subclass that returns true from registerReceiver() gets
 * the actions it adds in setBroadcastFilter() delivered to onReceive() until onDestroy.
 */
public abstract class BaseActivity extends FragmentActivity implements BroadcastDispatcher.BroadcastListener {

    private BroadcastReceiver receiver;

    /** Inflates the screen, e.g. setContentView(R.layout.x). */
    protected abstract void setContentView();

    protected void setStatusBar() {
        StatusBarHelper.setColor(this, Color.WHITE);
    }

    protected void initViews() {
    }

    protected void initDatas() {
    }

    protected void initEvents() {
    }

    /** Return true to receive the actions of setBroadcastFilter(); read again in onDestroy. */
    public boolean registerReceiver() {
        return false;
    }

    public void setBroadcastFilter(IntentFilter filter) {
    }

    @Override
    public void onReceive(String action, int flag, Bundle bundle) {
    }

    /** Page name for the page statistics; empty means no page start / end is reported. */
    protected String getActStatisticsTag() {
        return "";
    }

    /** False leaves this screen out of the statistics. */
    protected boolean isStatActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BroadcastManager.initialize();
        if (registerReceiver()) {
            BroadcastDispatcher dispatcher = BroadcastManager.getInstance().getDispatcher();
            receiver = dispatcher.createReceiver(this);
            IntentFilter filter = new IntentFilter();
            setBroadcastFilter(filter);
            dispatcher.register(receiver, filter);
        }
        setContentView();
        setStatusBar();
        initViews();
        initDatas();
        initEvents();
        View back = findViewById(R.id.left_btn);
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(v -> finish());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStatActivity()) {
            if (!TextUtils.isEmpty(getActStatisticsTag())) {
                EventTracker.onPageStart(getActStatisticsTag());
            }
            EventTracker.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isStatActivity()) {
            if (!TextUtils.isEmpty(getActStatisticsTag())) {
                EventTracker.onPageEnd(getActStatisticsTag());
            }
            EventTracker.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            BroadcastManager.getInstance().getDispatcher().unregister(receiver);
            receiver = null;
        }
    }
}
