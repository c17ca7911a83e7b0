/*
 * On success, stores a non-null TrueLoveFansInfo on ActiveFansFragment and passes it to
 * ActiveFansFragment.applyInfo. A null result is ignored, and a failure shows a toast of the
 * response content using the application context.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.TrueLoveFansInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

class TrueLoveFansHandler extends JsonResponseHandler<TrueLoveFansInfo> {
        final ActiveFansFragment fragment;

        TrueLoveFansHandler(ActiveFansFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(int statusCode, String content, TrueLoveFansInfo res) {
            if (res != null) {
                fragment.trueLoveFansInfo = res;
                ActiveFansFragment.applyInfo(fragment, res);
            }
        }

        @Override
        public void onFailure(int statusCode, String content) {
            ToastUtil2.showText(AppGlobals.appContext, content);
        }
    }
