/*
 * Handles the server reply after a gift is sent from GiftPanel and brings the panel in line with
 * it. A code of 200 takes one of three paths chosen by the returned gid: one specific gid
 * refreshes the free-gift count and countdown, luxury gifts collect the blind-box results for
 * blindBoxCallback, and every other gift writes the new balance into AppGlobals.currentUser and
 * lowers the shown stock count. Any other code leads to a toast or a dialog.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BlindBoxGiftResultInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.TextResponseCallback;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GiftSendCallback — send-gift HTTP response handler.
 */
class GiftSendCallback extends TextResponseCallback {
    /**
     * Owning panel; onSuccess reads and writes its adapters, handler, dialogs and pending fields
     * directly.
     */
    final GiftPanel panel;
    /** Whether the count shown in viewRef is reduced after sending. */
    final boolean useTextCount;
    /** WeakReference to the count view. */
    final WeakReference viewRef;
    /** Number of gifts sent. */
    final String countText;
    /** The gift being sent. */
    final GiftInfo gift;
    /**
     * Used only to be stored as the panel's pendingView when the gift's restype is 1.
     */
    final View view;

    GiftSendCallback(GiftPanel panel, boolean useTextCount, WeakReference viewRef, String countText, GiftInfo gift, View view) {
        this.panel = panel;
        this.useTextCount = useTextCount;
        this.viewRef = viewRef;
        this.countText = countText;
        this.gift = gift;
        this.view = view;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String responseBody) {
        if (responseBody != null) {
            try {
                JSONObject jasonObj = new JSONObject(responseBody);
                int cmd = jasonObj.optInt("code");
                String message = jasonObj.optString("message");
                GiftInfo giftInfo;

                if (cmd == 200) {
                    JSONObject jasonMoney = jasonObj.optJSONObject("data");
                    int gid = jasonMoney.optInt("gid");
                    // This gid updates counters instead of a balance: have, remaintime and remain
                    // go to whichever adapters exist, so the portrait and landscape lists stay in
                    // step.
                    if (gid == 2000424) {
                        int have = jasonMoney.optInt("have");
                        int remaintime = jasonMoney.optInt("remaintime");
                        int remain = jasonMoney.optInt("remain");
                        if (panel.giftAdapter != null) {
                            panel.giftAdapter.updateFirstGift(have, remaintime, remain);
                        }

                        if (panel.giftPagedAdapter != null) {
                            panel.giftPagedAdapter.updateFirstGift(have, remaintime, remain);
                        }

                        // With no flowers left but a refill time pending, this starts the
                        // CountdownHandler chain (message what 1 after one second) that ticks the
                        // adapters until it ends.
                        if (remaintime != 0 && have == 0) {
                            panel.handler.sendEmptyMessageDelayed(1, 1000L);
                        }

                        panel.updateTab(0, false, "66 >>");
                        panel.lastHaveCount = have;
                        AppConfig.getInstance().setFlowerCount(panel.lastHaveCount);
                    } else if (panel.isLuxuryGift(gid)) {
                        ArrayList<BlindBoxGiftResultInfo> giftList = new ArrayList<>();
                        JSONArray showGiftList = jasonMoney.getJSONArray("show_gift");
                        int is_vip_show = jasonMoney.optInt("is_show_vip");

                        for (int i2 = 0; i2 < showGiftList.length(); ++i2) {
                            JSONObject giftObj = showGiftList.getJSONObject(i2);
                            giftList.add(panel.parseBlindBoxResult(giftObj));
                        }

                        if (panel.blindBoxCallback != null) {
                            panel.blindBoxCallback.invoke(Integer.valueOf(gid), Boolean.valueOf(is_vip_show == 1), giftList);
                        }
                    } else {
                        // The three returned values overwrite the current user's money, token coin
                        // and wealth level, and refreshBalance then redraws the balance from them.
                        long srcmoney = jasonMoney.optLong("srcmoney");
                        long wealthlevel = jasonMoney.optLong("srctokencoin");
                        int srcwealthlevel = jasonMoney.optInt("srcwealthlevel");
                        AppGlobals.currentUser.setMoney(srcmoney);
                        AppGlobals.currentUser.setTokencoin(wealthlevel);
                        AppGlobals.currentUser.setWealthlevel(srcwealthlevel);
                        panel.refreshBalance();
                        // Only stock sends that still have a live count view are adjusted.
                        // Example: with 10 shown and countText 3, 7 is shown; with 3 and 3 the
                        // result is 0, so a non-diamond gift is deselected and a diamond gift only
                        // hides its count. Non-numeric text throws into the catch.
                        if (useTextCount && viewRef != null && viewRef.get() != null) {
                            TextView countView = (TextView) viewRef.get();
                            long remainCount = Long.valueOf(countView.getText().toString()) - Integer.valueOf(countText).intValue();
                            if (remainCount > 0L) {
                                countView.setText(String.valueOf(remainCount));
                            } else if (gift.getIs_diamond() != 1) {
                                panel.resetSelectedGift();
                            } else {
                                countView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    // For restype 1, the gift, its stock flag and its view are parked on the panel
                    // as pending, with the confirm dialog turned off.
                    if (gift.getRestype() == 1) {
                        panel.useConfirmDialog = false;
                        panel.pendingGift = gift;
                        panel.pendingInStock = useTextCount;
                        panel.pendingView = view;
                    }

                    // This runs after all three success paths: it reselects the gift's restype tab
                    // and redraws the current tab.
                    panel.onGiftTabSelected(gift.getRestype());
                    panel.updateTab(panel.tabSelectIndex, false, "77 >>");
                } else {
                    String defaultMessage = jasonObj.optString("message", "送礼失败");

                    // Code 4001 shows one of two fixed toasts chosen by gid; 9002 and 9003 open
                    // the identity dialog; 4202 opens the charge dialog; 4203 and 4204 have fixed
                    // toasts; any other code shows the server message.
                    if (cmd == 4001) {
                        if (gift.getGid() == 2000620) {
                            ToastUtil2.show("您当前未有真爱礼物");
                        } else {
                            ToastUtil2.show("您当前未有鲜花");
                        }
                    } else if (cmd != 9002 && cmd != 9003) {
                        if (cmd != 4202) {
                            if (cmd == 4203) {
                                ToastUtil2.show("库存道具不足");
                            } else if (cmd == 4204) {
                                ToastUtil2.show("爱心不足");
                            } else if (!TextUtils.isEmpty(message)) {
                                ToastUtil2.show(message);
                            } else {
                                ToastUtil2.show(defaultMessage);
                            }
                        } else {
                            // In landscape inside a LiveRoomFragment, the popup is dismissed and
                            // full screen is left before the charge dialog is shown.
                            if (panel.roomController != null && panel.landscape && panel.roomController instanceof com.ixvavel.sixninexiu.fragment.LiveRoomFragment) {
                                panel.dismissPopup();
                                ((com.ixvavel.sixninexiu.fragment.LiveRoomFragment)panel.roomController).performFullScreenClick();
                            }

                            if (panel.context != null) {
                                panel.showChargeDialog(panel.context, jasonObj);
                            }
                        }
                    } else if (panel.context != null) {
                        panel.showIdentityDialog(panel.context, String.valueOf(cmd), jasonObj.optString("message"));
                    }
                }
            } catch (Exception e) {
                // Any parse or number error is printed and dropped, and whatever changes were made
                // to the panel or user before the throw stay in place.
                e.printStackTrace();

            }

        }
    }

    @Override
    public void onFailure(int i, Header[] maybeJson1000, String resDataJson, Throwable maybeJson1001) {

    }
}
