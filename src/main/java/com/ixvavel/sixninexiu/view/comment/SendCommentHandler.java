/*
 * Handles the text response to a card-use request made from ContentTalentPopup. A body with code
 * 200 sends a broadcast, lowers the shown count for the card type, sends a second broadcast and
 * closes the panel's inner popup. Any body that parses then shows its message in a toast. Failed
 * requests are ignored.
 */
package com.ixvavel.sixninexiu.view.comment;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 使用卡片请求的回调：成功后更新剩余数量并关闭弹窗，并提示服务端返回的消息
 */
public final class SendCommentHandler extends TextHttpResponseHandler {
    final ContentTalentPopup panel;
    final int cardType;

    SendCommentHandler(ContentTalentPopup contentTalentPopup, int i) {
        panel = contentTalentPopup;
        cardType = i;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        try {
            JSONObject jsObj = new JSONObject(s);
            // A missing code reads as 0 and a missing message as an empty string, so only an
            // explicit 200 counts as success.
            int stateCode = jsObj.optInt("code");
            String message = jsObj.optString("message");
            if (stateCode == 200) {
                BroadcastManager.getInstance().sendBroadcast("action_teens_contenttalent_useroom");
                // Type 1 updates the sing view, 2 the dance view and 3 the game view with the
                // Nvteam count; other values skip the view update.
                switch (cardType) {
                    case 1:
                        TextView danceNumberView = panel.getSingNumber();
                        if (danceNumberView != null) {
                            // Displays the stored count minus one; for example, a count of 5 shows
                            // "4".
                            danceNumberView.setText(String.valueOf(panel.getSingCardCount() - 1));
                        }
                        break;
                    case 2:
                        TextView danceNumberView2 = panel.getDanceNumber();
                        if (danceNumberView2 != null) {
                            danceNumberView2.setText(String.valueOf(panel.getDanceCardCount() - 1));
                        }
                        break;
                    case 3:
                        TextView danceNumberView3 = panel.getGameNumber();
                        if (danceNumberView3 != null) {
                            danceNumberView3.setText(String.valueOf(panel.getNvteamCardCount() - 1));
                        }
                        break;
                }
                BroadcastManager.getInstance().sendBroadcast("action_teens_contenttalent_usecardinformation", null);
                PopupWindow popupWindow = panel.getInnerPopup();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
            // This runs for both success and non-200 codes, using the server's message text.
            ToastUtil2.showToast(panel.getContext(), message);
        } catch (Throwable th) {
            // A malformed body makes JSONObject throw a checked JSONException, which is rethrown
            // here without being declared.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
    }

    /** 原样重新抛出异常（包括受检异常） */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
