/*
 * Handles the async response to a remind on/off request for one anchor. onStart shows the
 * adapter's loading dialog, and both onSuccess and onFailure dismiss it. On code 200 the checkbox
 * image and the anchor's remindStatus are set to the requested state. Other codes show a toast,
 * and malformed JSON shows a parse-error toast and yields null.
 */
package com.ixvavel.sixninexiu.adapter;

import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class RemindStatusResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final AnchorListAdapter owner;

    final boolean checked;

    final AnchorInfo info;

    final ImageView checkView;

    RemindStatusResponseHandler(final AnchorListAdapter owner, final ImageView checkView, final boolean checked, final AnchorInfo info) {
        this.owner = owner;
        this.checkView = checkView;
        this.checked = checked;
        this.info = info;
    }

    /**
     * The checkbox and remindStatus stay unchanged, so the row still shows the previous state.
     */
    public void onFailure(final int n, final Header[] array, final Throwable t, final String s, final BaseResultInfo baseResultInfo) {
        this.owner.dismissLoadingDialog();
        ToastUtil2.showToast(this.owner.context, "数据解析异常，请重试");
    }

    public void onStart() {
        super.onStart();
        this.owner.showLoadingDialog();
    }

    public void onSuccess(final int n, final Header[] array, final String s, final BaseResultInfo baseResultInfo) {
        this.owner.dismissLoadingDialog();
        if (baseResultInfo != null && baseResultInfo.getCode() == 200) {
            // Both the view and the model change only on success, so the checkbox always matches a
            // confirmed status (1 when checked, 0 otherwise).
            this.checkView.setImageResource(this.checked ? R.drawable.checkbox_pressed : R.drawable.checkbox_normal);
            this.info.setRemindStatus(this.checked ? 1 : 0);
        } else if (baseResultInfo != null) {
            // A null result, as returned for malformed JSON, skips this toast because
            // parseResponse has already shown one.
            ToastUtil2.showToast(this.owner.context, "错误码：" + baseResultInfo.getCode() + baseResultInfo.getMessage());
        }
    }

    protected BaseResultInfo parseResponse(final String s, final boolean b) {
        final Gson gson = new GsonBuilder().create();
        BaseResultInfo result = null;
        try {
            result = gson.fromJson(s, BaseResultInfo.class);
            return result;
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
            ToastUtil2.showToast(this.owner.context, "数据解析异常，请重试");
            return result;
        }
    }
}
