/*
 * Shows anchors of one fixed type in a two-column grid, filled from AnchorApi one page at a time
 * into a local list that is handed to the adapter after each answer. onCreateView sets up the list
 * and load-more, then requests page 0 as a refresh. Later pages arrive through loadData, which the
 * load-more listener calls with pageIndex.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AnchorAdapter2;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.ListUtils;
import com.ixvavel.sixninexiu.common.util.callback.AnchorApi;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend tag's anchors (hall tag 20) as cards, page by page: reaching the end of the list loads
 * pageIndex (AnchorListLoadMoreListener); an empty page ends loading more. A card opens the room.
 */
public class AnchorListFragment extends Fragment {
    private static final String TYPE_FRIEND = "20";

    /**
     * This is the next page to ask for. It only moves when an answer carries a list, so a failed
     * request leaves it on the same page.
     */
    int pageIndex = 0;
    private final ArrayList<AnchorInfo> anchors = new ArrayList<>();
    private AnchorAdapter2 adapter;
    private PtrClassicFrameLayout refreshLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor_list, container, false);
        refreshLayout = view.findViewById(R.id.ptr_anchor_list);
        RecyclerView list = view.findViewById(R.id.rv_anchor_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new AnchorAdapter2(getActivity());
        list.setAdapter(adapter);
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setOnLoadMoreListener(new AnchorListLoadMoreListener(this));
        // The first load is page 0 with refresh set, so the list starts empty.
        loadData(true, 0);
        return view;
    }

    /** Loads one page; refresh replaces the shown anchors, otherwise the page is appended. */
    void loadData(boolean refresh, int page) {
        AnchorApi.getInstance().requestAnchors(TYPE_FRIEND, page, (result, online) -> {
            // The answer can arrive after the view is destroyed. It is ignored then, so
            // refreshLayout and adapter are not touched.
            if (getView() == null) {
                return;
            }
            // A null result and a null data list are treated the same way. The shown list is left
            // as it is (or cleared, on refresh) and pageIndex does not change.
            List<AnchorInfo> list = result != null ? result.getData() : null;
            if (refresh) {
                anchors.clear();
            }
            if (list != null) {
                // Each new item is marked with item type 2 before it joins the shared list.
                ListUtils.setItemType(list, 2);
                anchors.addAll(list);
                pageIndex = page + 1;
            }
            adapter.setData(anchors);
            // A null list counts as empty here. For example, page 3 answering [] passes false.
            refreshLayout.loadMoreComplete(list != null && !list.isEmpty());
        });
    }
}
