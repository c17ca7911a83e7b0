package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the fragments built from a layout: onCreateView inflates setLayoutId() into mRootView, then
 * calls initView(), initData() and initEvents(). When the fragment is first shown to the user
 * (resumed with the visible hint set, or the hint set once the view exists), initVisible() and
 * onFirstVisible() run; each later showing calls onVisible(). Broadcast and page hooks as in
 * BaseFragment2.
 */
public abstract class BaseFragment extends BaseFragment2 {

    protected View mRootView;
    private boolean firstVisible = true;

    /** The layout that onCreateView inflates. */
    public int setLayoutId() {
        return 0;
    }

    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initEvents() {
    }

    /** Runs once, on the first showing, before onFirstVisible(). */
    public void initVisible() {
    }

    public void onFirstVisible() {
    }

    public void onVisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        initView(inflater, container, savedInstanceState);
        initData(savedInstanceState);
        initEvents();
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && getView() != null) {
            dispatchVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && getView() != null) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (firstVisible) {
            firstVisible = false;
            initVisible();
            onFirstVisible();
        } else {
            onVisible();
        }
    }
}
