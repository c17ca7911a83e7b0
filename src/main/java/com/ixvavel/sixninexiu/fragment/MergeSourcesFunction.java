/*
 * An RxJava BiFunction that packs one advert list and one anchor list into a single
 * BaseSingleTypeResultInfo, so two requests can be combined in a zip.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseSingleTypeResultInfo;

import java.util.ArrayList;

import io.reactivex.functions.BiFunction;

/** Joins one advert list and one anchor list into one result (VoiceLiveStartFragment's zip). */
public final class MergeSourcesFunction implements BiFunction<ArrayList<AdvertiseInfo>, ArrayList<AnchorInfo>, BaseSingleTypeResultInfo> {

    /**
     * The function holds no state, so one shared instance serves every zip. The private
     * constructor keeps it the only instance.
     */
    public static final MergeSourcesFunction INSTANCE = new MergeSourcesFunction();

    private MergeSourcesFunction() {
    }

    @Override
    public BaseSingleTypeResultInfo apply(ArrayList<AdvertiseInfo> adverts, ArrayList<AnchorInfo> anchors) {
        BaseSingleTypeResultInfo result = new BaseSingleTypeResultInfo();
        // Both lists are passed straight through with no filtering or reordering.
        result.setAdvertise(adverts);
        result.setData(anchors);
        return result;
    }
}
