/*
 * Handles the face-list response. A failure is only logged. A success is logged too, and the raw
 * JSON body is written to shared preferences under sp_collection_face_list, but only when the
 * parsed result exists, its code is 200 and the body is non-empty.
 */
package com.ixvavel.sixninexiu.tencentim;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

class FaceListResponseHandler extends JsonResponseCallback<BaseResultInfo> {

    final ImManager wrapper;

    FaceListResponseHandler(ImManager wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {
        LogUtil.info("getFaceListData","onFailure");
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, BaseResultInfo response) {
        LogUtil.info("getFaceListData","onSuccess");
        if (response != null) {
            if (response.getCode() == 200) {
                //将收藏表情保存在本地
                if (!TextUtils.isEmpty(rawJsonResponse)) {
                    LogUtil.info("getFaceListData","rawJsonResponse = "+ rawJsonResponse);
                    // The whole raw response text is stored, not the parsed BaseResultInfo, so
                    // readers must parse it again.
                    SharedPreferenceUtils.putStringData("sp_collection_face_list", rawJsonResponse);
                }
            }
        }
    }
}
