package com.ixvavel.sixninexiu.fragment;

import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

import java.util.ArrayList;

/**
 * A list of hot anchors loaded page by page; each answer is appended and moves pageIndex on
 * (HotListResponseHandler).
 */
public abstract class HotListFragment extends Fragment {
    final ArrayList<AnchorInfo> hotList = new ArrayList<>();
    BaseAdapter adapter;
    int pageIndex = 1;
    PtrClassicFrameLayout refreshLayout;

    /**
     * Requests one page of hot anchors, answered through a HotListResponseHandler.
     */
    abstract void loadHotList(int page);

    HotListResponseHandler newResponseHandler() {
        return new HotListResponseHandler(this);
    }
}
