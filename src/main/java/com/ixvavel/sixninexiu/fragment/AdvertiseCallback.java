package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

import java.util.List;

/** The family page's ads: kept on the fragment and shown in the header, then the first page of families loads. */
class AdvertiseCallback implements ApiCallbacks.AdvertiseLoadListener {
    final DiscoveryFamilyFragment fragment;

    AdvertiseCallback(DiscoveryFamilyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdvertiseLoaded(List<AdvertiseInfo> advertiseInfoList) {
        fragment.advertises = advertiseInfoList;
        fragment.adapter.setAdvertises(advertiseInfoList);
        fragment.loadPage(0, true);
    }
}
