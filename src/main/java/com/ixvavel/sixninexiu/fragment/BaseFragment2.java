package com.ixvavel.sixninexiu.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.broadcast.BroadcastDispatcher;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.stats.EventTracker;

/**
 * Base of the fragments that build their own view in onCreateView. A subclass that returns true
 * from registerReceiver() gets the actions it adds in setBroadcastFilter() delivered to onReceive()
 * from onCreate until onDestroy. A non-empty getFragmentTag() is reported as a page.
 */
public abstract class BaseFragment2 extends Fragment implements BroadcastDispatcher.BroadcastListener {

    private BroadcastReceiver receiver;

    public boolean registerReceiver() {
        return false;
    }

    public void setBroadcastFilter(IntentFilter filter) {
    }

    @Override
    public void onReceive(String action, int flag, Bundle bundle) {
    }

    /** Page name for the page statistics; empty means none is reported. */
    public String getFragmentTag() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BroadcastManager.initialize();
        if (registerReceiver()) {
            BroadcastDispatcher dispatcher = BroadcastManager.getInstance().getDispatcher();
            receiver = dispatcher.createReceiver(this);
            IntentFilter filter = new IntentFilter();
            setBroadcastFilter(filter);
            dispatcher.register(receiver, filter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(getFragmentTag())) {
            EventTracker.onPageStart(getFragmentTag());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(getFragmentTag())) {
            EventTracker.onPageEnd(getFragmentTag());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            BroadcastManager.getInstance().getDispatcher().unregister(receiver);
            receiver = null;
        }
    }
}
