package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the fragments whose view comes from createContentView(); onCreateView keeps it in
 * rootView and returns it. Broadcast and page hooks as in BaseFragment2.
 */
public abstract class BaseBroadcastFragment extends BaseFragment2 {

    protected View rootView;

    /** Builds the fragment's view. */
    protected View createContentView(LayoutInflater inflater) {
        return null;
    }

    /** Whether the page asks its host for a title bar; the pages here carry their own. */
    protected boolean needsTitleBar() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createContentView(inflater);
        return rootView;
    }
}
