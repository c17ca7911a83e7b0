/*
 * Appends a later page of a family's anchors to FamilyAnchorFragment. A page with rows adds them
 * to anchors, advances page and redraws through AnchorRequestCallback.showAnchors. Every reply,
 * success or failure, ends the refresh layout's load-more.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;

/**
 * A further page of a family's anchors: appended to the list; an empty page ends load-more.
 */
class FamilyAnchorPageCallback extends JsonResponseHandler<SingleTypeResultInfo> {
    final FamilyAnchorFragment fragment;

    FamilyAnchorPageCallback(FamilyAnchorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, SingleTypeResultInfo info) {
        // A null result, null data or an empty list all count as no further rows.
        boolean hasMore = info != null && info.getData() != null && !info.getData().isEmpty();
        // Rows that come after the fragment left its activity are discarded, but the load-more is
        // still finished below.
        if (hasMore && fragment.getActivity() != null) {
            fragment.anchors.addAll(info.getData());
            fragment.page++;
            AnchorRequestCallback.showAnchors(fragment);
        }
        fragment.refreshLayout.loadMoreComplete(hasMore);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        // A failure passes true, the same value as a page with rows, and leaves page unchanged, so
        // the next load-more asks for the same page.
        fragment.refreshLayout.loadMoreComplete(true);
    }
}
