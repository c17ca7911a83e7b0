/*
 * Handles upload-result messages for a ServiceHelperFragment: it reports the outcome with a toast
 * and, on success, passes the image URL into the fragment's web page. The message's what field
 * picks the case, and for 1000 obj carries the raw JSON reply. Each known case ends by dismissing
 * the fragment's loading indicator, and other what values are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.ImageLoadBase;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadHandler extends Handler {

    final ServiceHelperFragment fragment;

    ImageUploadHandler(ServiceHelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                String result = (String) msg.obj;
                // A null obj skips parsing but still reaches dismissLoading below.
                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.optInt("code");
                        // On code 200 the code and imgurl are wrapped in an ImageLoadBase and
                        // serialized to JSON. The result is passed to the page's upLoadImgResult
                        // as a single-quoted string argument.
                        if (code == 200) {
                            String imgurl = object.optString("imgurl");
                            ImageLoadBase imageLoadBase = new ImageLoadBase(code, imgurl);
                            Gson gson = new Gson();
                            String sImageLoadBase = gson.toJson(imageLoadBase);
                            ToastUtil2.show(AppGlobals.appContext, "照片上传成功!");
                            fragment.webView.loadUrl("javascript:upLoadImgResult('" + sImageLoadBase.toString() + "')");
                        } else {
                            // getString throws when the message key is missing; the catch below
                            // then swallows it, so no failure toast appears.
                            ToastUtil2.show(AppGlobals.appContext, "头像上传失败" + "    code = " + object.optInt("code") + " message = " + object.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
                fragment.dismissLoading();
                break;
            // 1001 and 1002 share the same network-error toast.
            case 1001:
            case 1002:
                ToastUtil2.show(AppGlobals.appContext, "网络异常，请重试");
                fragment.dismissLoading();
                break;
            // 1003 shows a toast about the crop ratio the poster needs.
            case 1003:
                ToastUtil2.show(AppGlobals.appContext, "首页海报需选1:1剪切比例~");
                fragment.dismissLoading();
                break;
        }
    }
}
