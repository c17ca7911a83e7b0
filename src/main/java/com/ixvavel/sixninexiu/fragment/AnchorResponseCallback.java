/*
 * Handles one page from AnchorApi for LiveHallFragment and merges it into the fragment's anchors
 * list. It then tells the list adapter to redraw, ends the refresh and load-more states, and
 * updates the state view. Both adapters and the refresh layout are checked for null first, so an
 * answer that comes before they exist only changes the data.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.common.util.callback.AnchorApi;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the teenagers anchor list. Page 0 replaces the list and puts its first four anchors
 * in the header grid; a non-empty page moves the fragment's page on.
 */
final class AnchorResponseCallback implements AnchorApi.SingleTypeCallback {
    final LiveHallFragment fragment;
    final int page;

    AnchorResponseCallback(LiveHallFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void getData(SingleTypeResultInfo result, boolean online) {
        List<AnchorInfo> list = result != null ? result.getData() : null;
        boolean pageEmpty = list == null || list.isEmpty();
        if (page == 0) {
            fragment.anchors.clear();
            if (fragment.anchorGridAdapter != null) {
                // The header grid gets a copy of at most four anchors. For example, 10 rows give
                // rows 0 to 3, and 2 rows give both. An empty page clears it with null.
                fragment.anchorGridAdapter.setData(pageEmpty ? null : new ArrayList<>(list.subList(0, Math.min(4, list.size()))));
            }
        }
        if (!pageEmpty) {
            fragment.anchors.addAll(list);
            // currentPage only moves when the page has rows, so an empty page keeps it where it
            // was.
            fragment.currentPage = page + 1;
        }
        if (fragment.anchorListAdapter != null) {
            fragment.anchorListAdapter.notifyDataSetChanged();
        }
        if (fragment.ptrFrameLayout != null) {
            fragment.ptrFrameLayout.refreshComplete();
            fragment.ptrFrameLayout.loadMoreComplete(!pageEmpty);
        }
        // An offline answer passes an error text and an online one passes null; pageEmpty decides
        // the empty view.
        fragment.updateStateView(pageEmpty, online ? null : "网络错误");
    }
}
