/*
 * Parses the answer with Gson into MicroVideoLikeBean and updates videoInfo on the callback's
 * thread. It then hands the bean to MicroVideoLikeRunnable on the UI thread, which updates the
 * views. A parse error is printed and ends quietly; a bad code or missing data shows a failure
 * toast and changes nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.MicroVideoLikeBean;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import cz.msebera.android.httpclient.Header;

/**
 * Answer to a like (likeAction 1) or an unlike (likeAction 2) of the video: on 200 the video keeps
 * the new state and MicroVideoLikeRunnable sets the heart and the server's count.
 */
class LikeResponseHandler extends TextHttpResponseHandler {
    final MicroVideoRoomFragment fragment;
    final int likeAction;

    LikeResponseHandler(MicroVideoRoomFragment fragment, int likeAction) {
        this.fragment = fragment;
        this.likeAction = likeAction;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        MicroVideoLikeBean bean;
        try {
            bean = new Gson().fromJson(responseString, MicroVideoLikeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (bean == null || bean.getCode() != 200 || bean.getData() == null) {
            ToastUtil2.show(AppGlobals.appContext, "操作失败");
            return;
        }
        if (fragment.videoInfo != null) {
            fragment.videoInfo.setIslike(likeAction == 1 ? 1 : 0);
            String likenum = bean.getData().getLikenum();
            // A missing, empty or non-digit count such as "-1" or "1.5" leaves the stored count as
            // it was, while the like state above is still updated.
            if (!TextUtils.isEmpty(likenum) && TextUtils.isDigitsOnly(likenum)) {
                fragment.videoInfo.setLikenum(Integer.parseInt(likenum));
            }
        }
        // A detached fragment skips the view update, but videoInfo has already been changed above.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new MicroVideoLikeRunnable(this, bean));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtil2.show(AppGlobals.appContext, "网络连接失败，请重试！");
    }
}
