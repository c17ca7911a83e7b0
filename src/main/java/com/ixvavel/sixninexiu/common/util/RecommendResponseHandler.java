/*
 * Fills the play-end dialog's recommendation list from the server's answer.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.AdviseAnchorListResult;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;

/** The play-end dialog's recommended anchors: shown as its list on code 200. */
class RecommendResponseHandler extends JsonResponseHandler<AdviseAnchorListResult> {
    final PlayEndDialog dialog;

    RecommendResponseHandler(PlayEndDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, AdviseAnchorListResult result) {
        // A null result, any code other than 200, or null data leaves the dialog untouched.
        // Failures below are dropped the same way.
        if (result != null && result.getCode() == 200 && result.getData() != null) {
            dialog.showRecommend(result.getData());
        }
    }

    @Override
    public void onFailure(int statusCode, String msg) {
    }
}
