package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.adapter.AnchorListAdapter2;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;

/**
 * The first page of a family's anchors: it replaces the list (a pull refresh or the first load),
 * and the next load-more asks for page 1.
 */
class AnchorRequestCallback extends JsonResponseHandler<SingleTypeResultInfo> {
    final FamilyAnchorFragment fragment;
    final boolean refresh;

    AnchorRequestCallback(FamilyAnchorFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, SingleTypeResultInfo info) {
        fragment.refreshLayout.refreshComplete();
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.anchors.clear();
        if (info != null && info.getData() != null) {
            fragment.anchors.addAll(info.getData());
        }
        fragment.page = 1;
        showAnchors(fragment);
        fragment.refreshLayout.loadMoreComplete(!fragment.anchors.isEmpty());
        if (fragment.anchors.isEmpty()) {
            fragment.stateView.showEmpty();
        } else {
            fragment.stateView.showContent();
        }
    }

    /** Sets the list's adapter on the first rows, else tells it the rows changed. */
    static void showAnchors(FamilyAnchorFragment fragment) {
        if (fragment.anchorAdapter == null) {
            fragment.anchorAdapter = new AnchorListAdapter2(fragment.getActivity(), fragment.anchors, false, "家族主播");
            fragment.listView.setAdapter(fragment.anchorAdapter);
        } else {
            fragment.anchorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        fragment.refreshLayout.refreshComplete();
        if (fragment.anchors.isEmpty()) {
            fragment.stateView.showError();
        }
    }
}
