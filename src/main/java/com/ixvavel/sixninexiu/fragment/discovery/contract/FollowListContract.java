package com.ixvavel.sixninexiu.fragment.discovery.contract;

import com.ixvavel.sixninexiu.bean.SubscribeResultInfo;

/**
 * Contract of the followed-anchors list: the presenter loads a page, the view gets it with its
 * page number, or the failure.
 */
public interface FollowListContract {

    interface FollowListView {
        void onRequestSuccess(int statusCode, String rawJsonResponse, SubscribeResultInfo info, int page);

        void onSubscribeFailure(int statusCode, String errorMsg);
    }

    interface FollowListPresenterApi {
        void loadFollowList(String tagType, int page);
    }
}
