/*
 * Parses the reply that loads four seats and writes each seat's state into the MBLiveSofaManager's
 * views and counters. On code "200" it first checks isShow and isSelef; if isShow is true and
 * isSelef is false, it makes the manager the click listener for the four occupy buttons and head
 * layouts. It then fills seats 1 to 4 from keys "2000018" to "2000021" with the same steps, and
 * finishes with setCrown. Any other code shows a retry toast. A null body is ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.R;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class SofaSeatLoadHandler extends TextHttpResponseHandler {

    final MBLiveSofaManager manager;

    SofaSeatLoadHandler(MBLiveSofaManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        if (s != null) {
            try {
                JSONObject jSONObject = new JSONObject(s);
                if ("200".equals(jSONObject.optString("code"))) {
                    // Listeners are attached only in this case; otherwise the views keep whatever
                    // listeners they already had.
                    if (manager.isShow && !manager.isSelef) {
                        manager.occupy1.setOnClickListener(manager);
                        manager.occupy2.setOnClickListener(manager);
                        manager.occupy3.setOnClickListener(manager);
                        manager.occupy4.setOnClickListener(manager);
                        manager.headLayout1.setOnClickListener(manager);
                        manager.headLayout2.setOnClickListener(manager);
                        manager.headLayout3.setOnClickListener(manager);
                        manager.headLayout4.setOnClickListener(manager);
                    }

                    // When data is missing, every seat takes its empty branch.
                    JSONObject data = jSONObject.optJSONObject("data");
                    if (data != null && data.has("2000018")) {
                        JSONObject data1 = data.optJSONObject("2000018");
                        // getString throws JSONException when srcnickname or srcheadimage120 is
                        // missing, which skips this seat, all later seats and setCrown. Fields
                        // read with optString or optInt fall back to empty or 0 instead.
                        String symbolName = data1.getString("srcnickname");
                        manager.textView1.setText(symbolName);
                        manager.setSeatStatus(manager.sofa1, symbolName);

                        // srcUidStatus 1 loads an empty URL, so the default image shows, and
                        // stores null in icoUrl under the seat's key. Any other value loads the
                        // head image, applies the head frame and caches the URL under that key.
                        if (data1.optInt("srcUidStatus") == 1) {
                            ImageLoader.loadImage(manager.mContext, "", manager.image1.getIv_head(), R.drawable.family_audit_default);
                            manager.icoUrl.put(2000018, null);
                        } else {
                            ImageLoader.loadImage(manager.mContext, data1.getString("srcheadimage120"), manager.image1.getIv_head(), R.drawable.family_audit_default);

                            manager.image1.setHeadFrame(data1.optString("headframe"));
                            manager.icoUrl.put(2000018, data1.getString("srcheadimage120"));
                        }
                        // count is the stored giftcount plus one and currentCount the stored
                        // value; for example giftcount 7 gives count 8, shown as 票数:8, and
                        // currentCount 7.
                        manager.count1 = data1.optInt("giftcount") + 1;
                        manager.currentCount1 = data1.optInt("giftcount");
                    } else {
                        // An empty seat sets count and currentCount to 1 and clears the seat
                        // status with an empty name.
                        manager.count1 = 1;
                        manager.currentCount1 = 1;
                        manager.setSeatStatus(manager.sofa1, "");
                    }
                    // The label shows count, so an empty seat reads 票数:1.
                    manager.tv_num1.setText("票数:" + manager.count1);

                    // Seat 2 repeats the seat 1 steps with key "2000019" and the 2-suffixed
                    // fields.
                    if (data != null && data.has("2000019")) {
                        JSONObject data2 = data.optJSONObject("2000019");
                        String symbolName = data2.getString("srcnickname");
                        manager.textView2.setText(data2.getString("srcnickname"));
                        manager.setSeatStatus(manager.sofa2, symbolName);

                        if (data2.optInt("srcUidStatus") == 1) {
                            ImageLoader.loadImage(manager.mContext, "", manager.image2.getIv_head(), R.drawable.family_audit_default);
                            manager.icoUrl.put(2000019, null);
                        } else {
                            ImageLoader.loadImage(manager.mContext, data2.getString("srcheadimage120"), manager.image2.getIv_head(), R.drawable.family_audit_default);

                            manager.image2.setHeadFrame(data2.optString("headframe"));
                            manager.icoUrl.put(2000019, data2.getString("srcheadimage120"));
                        }
                        manager.count2 = data2.optInt("giftcount") + 1;
                        manager.currentCount2 = data2.optInt("giftcount");
                    } else {
                        manager.count2 = 1;
                        manager.currentCount2 = 1;
                        manager.setSeatStatus(manager.sofa2, "");
                    }
                    manager.tv_num2.setText("票数:" + manager.count2);

                    // Seat 3 follows the same steps with key "2000020".
                    if (data != null && data.has("2000020")) {
                        JSONObject data3 = data.optJSONObject("2000020");
                        String symbolName = data3.getString("srcnickname");
                        manager.textView3.setText(symbolName);
                        manager.setSeatStatus(manager.sofa3, symbolName);

                        if (data3.optInt("srcUidStatus") == 1) {
                            ImageLoader.loadImage(manager.mContext, "", manager.image3.getIv_head(), R.drawable.family_audit_default);
                            manager.icoUrl.put(2000020, null);
                        } else {
                            ImageLoader.loadImage(manager.mContext, data3.getString("srcheadimage120"), manager.image3.getIv_head(), R.drawable.family_audit_default);

                            manager.image3.setHeadFrame(data3.optString("headframe"));
                            manager.icoUrl.put(2000020, data3.getString("srcheadimage120"));
                        }
                        manager.count3 = data3.optInt("giftcount") + 1;
                        manager.currentCount3 = data3.optInt("giftcount");
                    } else {
                        manager.count3 = 1;
                        manager.currentCount3 = 1;
                        manager.setSeatStatus(manager.sofa3, "");
                    }
                    manager.tv_num3.setText("票数:" + manager.count3);

                    // Seat 4 follows the same steps with key "2000021".
                    if (data != null && data.has("2000021")) {
                        JSONObject data4 = data.optJSONObject("2000021");
                        String symbolName = data4.getString("srcnickname");
                        manager.textView4.setText(symbolName);
                        manager.setSeatStatus(manager.sofa4, symbolName);

                        if (data4.optInt("srcUidStatus") == 1) {
                            ImageLoader.loadImage(manager.mContext, "", manager.image4.getIv_head(), R.drawable.family_audit_default);
                            manager.icoUrl.put(2000021, null);
                        } else {
                            ImageLoader.loadImage(manager.mContext, data4.getString("srcheadimage120"), manager.image4.getIv_head(), R.drawable.family_audit_default);

                            manager.image4.setHeadFrame(data4.optString("headframe"));
                            manager.icoUrl.put(2000021, data4.getString("srcheadimage120"));
                        }
                        manager.count4 = data4.optInt("giftcount") + 1;
                        manager.currentCount4 = data4.optInt("giftcount");
                    } else {
                        manager.count4 = 1;
                        manager.currentCount4 = 1;
                        manager.setSeatStatus(manager.sofa4, "");
                    }
                    manager.tv_num4.setText("票数:" + manager.count4);
                    // Runs only after all four seats are written, so it sees the counts from this
                    // reply.
                    manager.setCrown();
                } else {
                    ToastUtil2.showToast(manager.mContext, "初始化沙发信息失败，请重试");
                }
            } catch (Exception ex) {
                // Parse errors show no toast, and views written before the error keep their new
                // values.
                ex.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

    }
}
