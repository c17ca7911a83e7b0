/*
 * Updates MicroVideoRoomFragment's share count label from a response whose code is "200" and whose
 * data holds sharenum. Anything else leaves the label unchanged, and request failures are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class ShareNumHandler extends TextHttpResponseHandler {
        final MicroVideoRoomFragment fragment;

        ShareNumHandler(MicroVideoRoomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(int i, Header[] headers, String responseString) {
            if (null == responseString) {
                return;
            }
            try {
                JSONObject jObject = new JSONObject(responseString);
                // optString turns a numeric 200 into "200", so both a number and a string code
                // match.
                String code = jObject.optString("code");
                if ("200".equals(code)) {
                    // data is read as text and parsed again, so this works whether the server
                    // sends an object or a JSON-encoded string.
                    JSONObject dataObject = new JSONObject(jObject.optString("data"));
                    if (null != fragment.shareCountView) {
                        // getString throws if sharenum is missing; the catch logs it and the label
                        // keeps its old text.
                        fragment.shareCountView.setText(dataObject.getString("sharenum"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

        }
    }
