/*
 * HTTP response handler that fills a SeatGrabPresenter's four seat slots from a JSON reply. When
 * the reply's code is the string "200", it makes the presenter the click listener of all eight
 * seat views and buttons. Then, for each of four fixed keys under "data", it sets that slot's
 * nickname and avatar, and sets its required count to the recorded gift count plus one. Any other
 * code shows a failure toast. Parse errors are printed and swallowed, and transport failures are
 * ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.R;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class InitSendInfoHandler
        extends TextHttpResponseHandler {

    /**
     * Presenter whose text views, image views and required-count fields are written here; on
     * success it is also installed as the click listener of every seat view and button.
     */
    final SeatGrabPresenter holder;

    InitSendInfoHandler(SeatGrabPresenter holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // A null body is ignored without any toast.
        if (responseString != null) {
            try {
                JSONObject data = new JSONObject(responseString);
                String code = data.optString("code");
                // The code is compared as text; optString turns a numeric 200 in the JSON into
                // "200", so that form also matches.
                if ("200".equals(code)) {
                    // Listeners are attached here only on a successful reply; on a failed or
                    // unparsable reply this handler leaves them as they were.
                    holder.firstSeatView.setOnClickListener(holder);
                    holder.secondSeatView.setOnClickListener(holder);
                    holder.thirdSeatView.setOnClickListener(holder);
                    holder.fourthSeatView.setOnClickListener(holder);
                    holder.firstSeatButton.setOnClickListener(holder);
                    holder.secondSeatButton.setOnClickListener(holder);
                    holder.thirdSeatButton.setOnClickListener(holder);
                    holder.fourthSeatButton.setOnClickListener(holder);
                    // optJSONObject gives null when "data" is absent or not an object, and the
                    // checks below treat that like every key being missing.
                    JSONObject content = data.optJSONObject("data");
                    // Each of the four blocks repeats this pattern for its own key and slot; a
                    // missing key resets the slot's required count to 1 and leaves its nickname
                    // and avatar untouched.
                    if (content != null && content.has("2000018")) {
                        JSONObject info = content.optJSONObject("2000018");
                        // getString and getInt throw when a field is missing, which jumps to the
                        // catch below; slots after the failing one then keep their previous
                        // counts.
                        holder.firstNicknameText.setText(info.getString("srcnickname"));
                        // A srcUidStatus of 1 loads an empty URL with the default drawable as
                        // fallback, instead of the sender's head image.
                        if (info.getInt("srcUidStatus") == 1) {
                            ImageLoader.loadImage(
                                    holder.context, "", holder.firstAvatarImage,
                                    R.drawable.family_audit_default
                            );
                        } else {
                            ImageLoader.loadImage(
                                    holder.context, info.getString("srcheadimage120"),
                                    holder.firstAvatarImage, R.drawable.family_audit_default
                            );
                        }
                        // Example: a giftcount of 5 makes the first required count 6; a missing
                        // giftcount gives optInt's 0, so the count is 1.
                        holder.firstRequiredCount = info.optInt("giftcount") + 1;
                    } else {
                        holder.firstRequiredCount = 1;
                    }
                    if (content != null && content.has("2000019")) {
                        JSONObject info = content.optJSONObject("2000019");
                        holder.secondNicknameText.setText(info.getString("srcnickname"));
                        if (info.getInt("srcUidStatus") == 1) {
                            ImageLoader.loadImage(
                                    holder.context, "", holder.secondAvatarImage,
                                    R.drawable.family_audit_default
                            );
                        } else {
                            ImageLoader.loadImage(
                                    holder.context, info.getString("srcheadimage120"),
                                    holder.secondAvatarImage, R.drawable.family_audit_default
                            );
                        }
                        holder.secondRequiredCount = info.optInt("giftcount") + 1;
                    } else {
                        holder.secondRequiredCount = 1;
                    }
                    if (content != null && content.has("2000020")) {
                        JSONObject info = content.optJSONObject("2000020");
                        holder.thirdNicknameText.setText(info.getString("srcnickname"));
                        if (info.getInt("srcUidStatus") == 1) {
                            ImageLoader.loadImage(
                                    holder.context, "", holder.thirdAvatarImage,
                                    R.drawable.family_audit_default
                            );
                        } else {
                            ImageLoader.loadImage(
                                    holder.context, info.getString("srcheadimage120"),
                                    holder.thirdAvatarImage, R.drawable.family_audit_default
                            );
                        }
                        holder.thirdRequiredCount = info.optInt("giftcount") + 1;
                    } else {
                        holder.thirdRequiredCount = 1;
                    }
                    if (content != null && content.has("2000021")) {
                        JSONObject info = content.optJSONObject("2000021");
                        holder.fourthNicknameText.setText(info.getString("srcnickname"));
                        if (info.getInt("srcUidStatus") == 1) {
                            ImageLoader.loadImage(
                                    holder.context, "", holder.fourthAvatarImage,
                                    R.drawable.family_audit_default
                            );
                        } else {
                            ImageLoader.loadImage(
                                    holder.context, info.getString("srcheadimage120"),
                                    holder.fourthAvatarImage, R.drawable.family_audit_default
                            );
                        }
                        holder.fourthRequiredCount = info.optInt("giftcount") + 1;
                    } else {
                        holder.fourthRequiredCount = 1;
                    }
                } else {
                    // The toast says seat info failed to initialise and asks the user to retry.
                    ToastUtil2.showToast(holder.context, "初始化沙发信息失败，请重试");
                }
            } catch (Exception e) {
                // Slots filled before the exception keep their new values.
                e.printStackTrace();
            }
        }
    }

    /**
     * Transport failures are ignored, so no listener is attached and no message is shown.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

    }
}
