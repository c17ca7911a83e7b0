package com.ixvavel.sixninexiu.fragment.discovery.contract;

import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;

/**
 * Contract of a discovery channel page: the presenter loads the channel's ads and its tag pages,
 * the view gets the results with the page and refresh flag they were asked with.
 */
public interface AdvertiseManager {

    interface AdvertiseListener {
        void onAdSuccess(int statusCode, String message, AdvertiseResultInfo info, int page, String channel, boolean refresh);

        void onAdFailure(int statusCode, String message, boolean refresh, String channel);

        void onRequestSuccess(int statusCode, String rawJsonResponse, SingleTypeResultInfo info, int page);

        void onChannelTagFailure(int statusCode, String errorMsg, boolean refresh);
    }

    interface LiveTypePagerPresenterApi {
        void loadChannelAd(boolean refresh, String channelType, int page);

        void loadTagPage(boolean refresh, String tagType, int page);
    }
}
