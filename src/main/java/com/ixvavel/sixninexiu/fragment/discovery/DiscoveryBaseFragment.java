package com.ixvavel.sixninexiu.fragment.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

/**
 * Base of the discovery list pages: inflates getLayoutId(), which holds a refresh frame with the
 * list (ptr_discovery / rv_discovery), a loading view (emptyView) and an error view (topView), then
 * runs initView() and initData().
 */
public abstract class DiscoveryBaseFragment extends Fragment {

    public RecyclerView recyclerView;
    public PtrClassicFrameLayout refreshLayout;
    /** Shown when a load failed; a tap reloads. */
    public View topView;
    /** Shown while the first page loads. */
    public View emptyView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        recyclerView = view.findViewById(R.id.rv_discovery);
        refreshLayout = view.findViewById(R.id.ptr_discovery);
        topView = view.findViewById(R.id.view_discovery_error);
        emptyView = view.findViewById(R.id.view_discovery_loading);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /** A load failed: the loading view gives way to the error view. */
    public void errorAction() {
        if (emptyView != null) {
            emptyView.setVisibility(View.INVISIBLE);
        }
        if (topView != null) {
            topView.setVisibility(View.VISIBLE);
        }
    }
}
