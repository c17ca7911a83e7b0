package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.EggSwitchConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The new-user gift bag offered on the main screen: open it (login first), see what it held, or go
 * to a live room. Opening asks the server (user/getNewUserGiftPack); the bag is then spent and the
 * hot icon goes away.
 */
public class NewUserGiftBagDialog extends Dialog {
    static final String URL_OPEN = "https://www.liveapp.example/user/getNewUserGiftPack";

    private final Activity activity;
    /** Whether the opening animation still has to show the result (NewUserGiftBagProgressListener). */
    public boolean shouldDoSetAnimation;
    private String resultText = "";

    public NewUserGiftBagDialog(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        setContentView(R.layout.dialog_new_user_gift_bag);
        findViewById(R.id.tv_gift_bag_open).setOnClickListener(new NewUserGiftBagOpenListener(this));
        findViewById(R.id.tv_gift_bag_close).setOnClickListener(new NewUserGiftBagCloseListener(this));
        findViewById(R.id.tv_gift_bag_room).setOnClickListener(new NewUserGiftBagOpenRandomListener(this));
    }

    public Activity getActivity() {
        return activity;
    }

    public void setUserGIftBagDialogDismiss(Function0<Unit> onDismiss) {
        setOnDismissListener(dialog -> {
            if (onDismiss != null) {
                onDismiss.invoke();
            }
        });
    }

    /** Opens the bag on the server; on success the gifts received show, a spent or lost bag closes the dialog. */
    public void openGiftBag() {
        HttpClient.getInstance().get(URL_OPEN, (NSRequestParams) null, new ResponseCallback<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String url, BaseResultInfo info) {
                if (statusCode == 200) {
                    EggSwitchConfig.EggEffectProvider.setEnabled(false);
                    EggSwitchConfig.EggEffectProvider.setGiftBagEnabled(false);
                    BroadcastManager.getInstance().sendAction("action_new_user_dismiss_hot_icon_event");
                    resultText = giftNames(response);
                    // No opening animation plays here, so the result shows at once.
                    shouldDoSetAnimation = false;
                    showOpenGiftResultContainer();
                } else {
                    ToastUtil2.show(info != null && info.getMessage() != null ? info.getMessage() : "领取失败");
                    if (statusCode == 400 || statusCode == 401) {
                        EggSwitchConfig.EggEffectProvider.setGiftBagEnabled(false);
                        BroadcastManager.getInstance().sendAction("action_new_user_dismiss_hot_icon_event");
                        dismiss();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                ToastUtil2.show(message != null ? message : "网络异常");
            }
        });
    }

    /** "name xnum" of each gift in the answer's data list. */
    private static String giftNames(String response) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray gifts = new JSONObject(response).optJSONArray("data");
            for (int i = 0; gifts != null && i < gifts.length(); i++) {
                JSONObject gift = gifts.optJSONObject(i);
                if (gift != null && !TextUtils.isEmpty(gift.optString("name"))) {
                    text.append(gift.optString("name")).append(" x").append(gift.optInt("num", 1)).append('\n');
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString().trim();
    }

    public void showOpenGiftResultContainer() {
        findViewById(R.id.ll_gift_bag_open).setVisibility(View.GONE);
        findViewById(R.id.ll_gift_bag_result).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_gift_bag_result)).setText(TextUtils.isEmpty(resultText) ? "礼包已放入背包" : resultText);
    }
}
