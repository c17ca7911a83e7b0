/*
 * HTTP handler for a request to deactivate a prop. A JSON reply with code 200 marks the prop
 * inactive locally and redraws the owning adapter. Other codes show a failure toast, and a
 * transport failure shows a timeout toast.
 */
package com.ixvavel.sixninexiu.adapter;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.MyProps;
import com.ixvavel.sixninexiu.common.util.DialogUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class PropDeactivateHandler extends TextHttpResponseHandler {
    final MyPropsRvAdapter adapter;
    final MyProps props;

     PropDeactivateHandler(MyPropsRvAdapter adapter, MyProps props) {
        this.adapter = adapter;
        this.props = props;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        DialogUtil.showToast("连接超时");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (responseString != null) {
            try {
                JSONObject obj = new JSONObject(responseString);
                // optInt yields 0 when code is absent, which counts as failure. A null body or
                // unparseable JSON shows no message; the parse error is only printed.
                int code = obj.optInt("code");
                if (code == 200) {
                    props.setIsactive(0);
                    adapter.notifyDataSetChanged();
                } else {
                    DialogUtil.showToast("停用座驾失败");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
