/*
 * Runs the quit-family request for FamilyInfoFragment. onStart creates and shows a loading dialog
 * stored on the fragment, and success or failure dismisses it. On success, the JSON code picks one
 * toast: one for 200, one for 5508, and one for any other value.
 */
package com.ixvavel.sixninexiu.fragment;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class QuitFamilyHandler extends TextHttpResponseHandler {
        final FamilyInfoFragment fragment;

        QuitFamilyHandler(FamilyInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart() {
            super.onStart();
            fragment.loadingDialog = RoomNavigator.createLoadingDialog(fragment.getActivity(), "加载中...", true);
            fragment.loadingDialog.show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // Relies on onStart having created the dialog first. onFailure dismisses it without
            // this isShowing check.
            if (fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
            if (null == responseString) {
                return;
            }
            try {
                JSONObject jObject = new JSONObject(responseString);
                // optInt gives 0 for a missing or non-numeric code, which falls through to the
                // failure toast.
                int code = jObject.optInt("code");
                if (code == 200) {
                    RoomNavigator.showToast("退出家族成功");
                } else if (code == 5508) {
                    RoomNavigator.showToast("主播退出家族，请去web操作");
                } else {
                    RoomNavigator.showToast("退出家族失败");
                }
            } catch (Exception e) {
                return ;
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            fragment.loadingDialog.dismiss();
        }
    }
