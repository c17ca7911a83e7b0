/*
 * Receives a loaded advertisement list, stores it on the owning BaseAdFragment and then asks that
 * fragment to show the entry at index 0.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

import java.util.List;

class AdvertiseListCallback implements ApiCallbacks.AdvertiseLoadListener {
    final BaseAdFragment owner;

    AdvertiseListCallback(BaseAdFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAdvertiseLoaded(List<AdvertiseInfo> advertiseInfoList) {
        this.owner.advertiseList = advertiseInfoList;
        this.owner.showAdvertise(0, true);
    }
}
