/*
 * Handles the JSON reply to a gift-send request and applies it to the GiftPanel it holds. When the
 * code is 200, the reply's gid picks one of three paths. One gift id updates the first-gift
 * counters in both adapters and the stored flower count. Luxury gifts are parsed into blind-box
 * results and handed to blindBoxCallback. All other gifts update the current user's balances and
 * the count in the weakly held text view. After any of these paths the panel's tab is refreshed.
 * Other codes lead to a toast or a dialog. Any exception is only printed, which ends the handling
 * at that point.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BlindBoxGiftResultInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.callback.MoreVoiceSendGiftManager;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 道具赠送接口的异步请求回调
 */
class MicGiftSendCallback implements MoreVoiceSendGiftManager.SendGiftCallback {

    final GiftPanel manager;
    /**
     * Weakly holds a TextView that shows a remaining count. If it has been cleared, the count
     * update is skipped.
     */
    final WeakReference textRef;
    /**
     * When true, the count shown is reduced by count. The flag is also stored as pendingInStock
     * for gifts with restype 1.
     */
    final boolean deduct;
    /**
     * Parsed as an integer only when deduct is set. A value that is not a number throws, and the
     * outer catch then skips the rest of the handling, including the tab refresh.
     */
    final String count;
    final GiftInfo giftInfo;
    final View view;

    MicGiftSendCallback(GiftPanel manager, WeakReference textRef, boolean deduct, String count, GiftInfo giftInfo, View view) {
        this.manager = manager;
        this.textRef = textRef;
        this.deduct = deduct;
        this.count = count;
        this.giftInfo = giftInfo;
        this.view = view;
    }

    @Override
    public void onSuccess(@NotNull String jsonString) {
        String message;
        int giftId;
        // A null reply does nothing.
        if (jsonString != null) {

            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                int code = jsonObject.optInt("code");
                if (code == 200) {
                    JSONObject jsonData = jsonObject.optJSONObject("data");

                    JSONArray array;
                    // The branch is chosen by the gid in the reply, not by giftInfo.
                    giftId = jsonData.optInt("gid");
                    if (giftId == 2000424) {

                        int have = jsonData.optInt("have");
                        int remaintime = jsonData.optInt("remaintime");
                        int remain = jsonData.optInt("remain");
                        if (manager.giftAdapter != null) {
                            manager.giftAdapter.updateFirstGift(have, remaintime, remain);
                        }

                        if (manager.giftPagedAdapter != null) {
                            manager.giftPagedAdapter.updateFirstGift(have, remaintime, remain);
                        }

                        // When time remains but none is held, handler message 1 is scheduled one
                        // second later.
                        if (remaintime != 0 && have == 0) {
                            manager.handler.sendEmptyMessageDelayed(1, 1000L);
                        }

                        manager.updateTab(0, false, "88 >>");

                        // The held count is both kept on the panel and written to AppConfig as the
                        // flower count.
                        manager.lastHaveCount = have;
                        AppConfig.getInstance().setFlowerCount(manager.lastHaveCount);

                    } else if (manager.isLuxuryGift(giftId)) {
                        ArrayList<BlindBoxGiftResultInfo> giftInfos = new ArrayList<>();
                        array = jsonData.getJSONArray("show_gift");
                        // Only an is_show_vip value of exactly 1 gives true. A missing value gives
                        // false.
                        boolean isHasBaodi = jsonData.optInt("is_show_vip") == 1;
                        // getJSONArray throws if show_gift is absent, and then neither the
                        // callback nor the tab refresh runs. Otherwise each entry is parsed in
                        // order.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject giftObject = array.getJSONObject(i);
                            giftInfos.add(manager.parseBlindBoxResult(giftObject));
                        }
                        if (manager.blindBoxCallback != null) {
                            manager.blindBoxCallback.invoke(giftId, isHasBaodi, giftInfos);
                        }
                    } else {
                        long money = jsonData.optLong("srcmoney");

                        long srcTokenCoin = jsonData.optLong("srctokencoin");
                        int wealthLvl = jsonData.optInt("srcwealthlevel");

                        // The balances reported by the server replace the user's values before the
                        // panel redraws them.
                        AppGlobals.currentUser.setMoney(money);
                        AppGlobals.currentUser.setTokencoin(srcTokenCoin);
                        AppGlobals.currentUser.setWealthlevel(wealthLvl);

                        manager.refreshBalance();

                        if (textRef != null && textRef.get() != null) {
                            // The text must hold an integer. Example: text "5", count "2" with
                            // deduct gives 3 shown. Text "2", count "2" gives 0, which is not
                            // above 0, so the view is hidden for diamond gifts and otherwise the
                            // selected gift is reset.
                            long balace = Long.valueOf(((TextView) textRef.get()).getText().toString());
                            if (deduct) {
                                balace -= Integer.valueOf(count);
                                if (balace > 0) {
                                    ((TextView) textRef.get()).setText(String.valueOf(balace));
                                } else {

                                    if (giftInfo.getIs_diamond() == 1) {
                                        ((TextView) textRef.get()).setVisibility(View.INVISIBLE);
                                    } else {
                                        manager.resetSelectedGift();
                                    }
                                }
                            }
                        }
                    }
                    // Runs after any of the three paths. A gift with restype 1 is stored with its
                    // flag and view as pending, and the confirm dialog is switched on.
                    if (giftInfo.getRestype() == 1) {
                        manager.useConfirmDialog = true;
                        manager.pendingGift = giftInfo;
                        manager.pendingInStock = deduct;
                        manager.pendingView = view;
                    }
                    // The tab that is already selected is redrawn, and then the gift's restype is
                    // passed on as the selected tab.
                    int pos = manager.tabSelectIndex;
                    manager.updateTab(pos, false, "99 >>");
                    manager.onGiftTabSelected(giftInfo.getRestype());

                } else {
                    // The optString fallback only covers a missing key, so an empty message needs
                    // the separate check below.
                    message = jsonObject.optString("message", "送礼失败");
                    if (message.isEmpty()) {
                        message = "送礼失败";
                    }
                    switch (code) {
                        case 9002:
                        case 9003:
                            // These codes pass the raw message, which may be empty, rather than
                            // the fallback text.
                            manager.showIdentityDialog(manager.context, String.valueOf(code), jsonObject.optString("message"));
                            break;
                        case 4001:
                            // The toast text depends on the gid of the gift that was sent.
                            if (giftInfo.getGid() == 2000620) {
                                ToastUtil2.showToast("您当前未有真爱礼物");
                            } else {
                                ToastUtil2.showToast("您当前未有鲜花");
                            }
                            break;
                        case 4202:
                            // Shown through a task posted to the view's message queue instead of
                            // directly.
                            view.post(new ShowGiftErrorTask(this, jsonObject));
                            break;
                        case 4203:
                            ToastUtil2.showToast(manager.context, "库存道具不足");
                            break;
                        default:
                            ToastUtil2.showToast(manager.context, message);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
