package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.SummerUnionContestLiveBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

/** The room's family war state on entering: kept as the contest and shown (banner, countdown). */
class FamilyRankCallback extends ResponseCallback<FamilyRankCallback.Result> {
    /** The answer's envelope with the contest state as data. */
    static class Result {
        int code;
        SummerUnionContestLiveBean data;
    }

    final SummerUnionContestManager owner;

    FamilyRankCallback(SummerUnionContestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, String message, Result bean) {
        if (bean != null && bean.code == 200 && bean.data != null) {
            owner.setContestBean(bean.data);
            owner.onContestUpdate(bean.data);
        }
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
    }
}
