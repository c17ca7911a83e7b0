/*
 * Base FragmentActivity whose onCreate fixes the setup order for subclasses. It removes the title
 * bar, initialises the broadcast manager and optionally registers a receiver, then sets the layout
 * and runs the presenter, values, views, listeners and back-button hooks. A subclass opts into
 * broadcasts by returning true from registerReceiver and adding actions in setBroadcastFilter;
 * matching events reach onReceive. onDestroy undoes the registration and detaches the presenter,
 * and onResume and onPause report statistics.
 */
package com.ixvavel.sixninexiu.mstructure.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ixvavel.miyu.R;
import com.ixvavel.sixninexiu.broadcast.BroadcastDispatcher;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.setpassword.presenter.BasePresenter;

/**
 * Fragment activity的基类
 * <p>
 * 该类统一管理了注册的广播
 * <p>
 * 该类统一初始化了Presenter
 * <p>
 * 该类统一管理了Mvc的流程 ：Inflater -> View -> Listener
 */
public abstract class BaseStructureActivity<P extends BasePresenter> extends FragmentActivity implements BroadcastDispatcher.BroadcastListener {

    /**
     * Stays null unless a subclass assigns it, and onDestroy detaches it only when it is non-null.
     */
    protected P mPresenter;

    private BroadcastReceiver receiver;

    private long mLastTime;

    private BroadcastDispatcher getDataBroadcase() {
        return BroadcastManager.getInstance().getDispatcher();
    }

    private boolean isOpenMore() {
        long curtime = System.currentTimeMillis();
        if (curtime - mLastTime <= 100) {
            mLastTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * onCreate and onDestroy both query this, so an override must return the same value for the
     * activity's whole lifetime. Otherwise the receiver is left registered, or unregister is given
     * a null receiver.
     */
    public boolean registerReceiver() {
        return false;
    }

    public void setBroadcastFilter(IntentFilter filter) {
    }

    @Override
    public void onReceive(String action, int line, Bundle args) {
    }

    public void gotoActivity(Class<? extends Activity> clz, boolean finish) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
        if (finish) {
            this.finish();
        }
    }

    /**
     * 初始化 view
     */
    protected abstract void initViews();

    /**
     * 初始化 数值
     */
    protected abstract void initValues();

    /**
     * 绑定监听器
     */
    protected abstract void bindListener();

    /**
     * 初始化 Presenter
     */
    protected abstract void initPresenter();

    /**
     * 布局文件id
     */
    protected abstract int getContentId();

    /** activity的页面统计Tag ,若无特殊需要，不需要重写该方法 */
    protected String getActStatisticsTag() {
        return "";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BroadcastManager.initialize();
        if (registerReceiver()) {
            receiver = getDataBroadcase().createReceiver(this);
            IntentFilter filter = new IntentFilter();
            setBroadcastFilter(filter);
            getDataBroadcase().register(receiver, filter);
        }
        // The layout is set before the hooks so initViews can find its views. initPresenter runs
        // first, so the later hooks already see mPresenter.
        setContentView(getContentId());
        initPresenter();
        initValues();
        initViews();
        bindListener();
        // Runs after bindListener, so it replaces any click listener a subclass set on left_btn
        // there.
        setBackListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registerReceiver()) {
            getDataBroadcase().unregister(receiver);
        }
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only whether the tag is empty matters here, since the tracker receives the activity
        // itself. With the default empty tag, only the onPause and onResume events are reported.
        if (!TextUtils.isEmpty(getActStatisticsTag())) {
            EventTracker.onPageEnd((Object) this);
        }
        EventTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(getActStatisticsTag())) {
            EventTracker.onPageStart((Object) this);
        }
        EventTracker.onResume(this);
    }

    public void setBackListener() {
        if (findViewById(R.id.left_btn) == null) {
            return;
        }
        findViewById(R.id.left_btn).setOnClickListener(new BackClickListener(this));
    }
}
