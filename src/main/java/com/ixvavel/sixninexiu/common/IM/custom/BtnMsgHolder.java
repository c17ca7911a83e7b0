/*
 * Renders a custom chat message as a line of text with one button, and posts the message's id when
 * the button is tapped. bindView parses the JSON data, then records the id and the button view for
 * that MessageInfo in two weak-keyed maps, and applies the button state. updateButtonState wires a
 * click listener only while the message's customInt is 0. onButtonClick reads the recorded id,
 * sends the request, and passes the reply's code and message to a BtnMsgResultCallback built with
 * this holder and the message. One shared instance serves every message, so these maps are the
 * only link between a reply and the button it should update.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Renders a BtnMsg notice (desc JSON: content, btnText, id) as text with one action button. The
 * tap sends the id to the server; once it answers 200 the message's customInt is 1 (handled) and
 * the button stays disabled.
 */
public class BtnMsgHolder {

    /**
     * Created on the first getInstance call and then shared by every message of this kind.
     */
    private static BtnMsgHolder instance;

    /** The button drawn for each message, so a reply can update the right one. */
    private final Map<MessageInfo, WeakReference<TextView>> buttons = new WeakHashMap<>();
    /**
     * Holds the id parsed from each message's JSON for onButtonClick to read. The keys are weak,
     * so an entry goes away once its MessageInfo is no longer reachable elsewhere.
     */
    private final Map<MessageInfo, String> ids = new WeakHashMap<>();

    private BtnMsgHolder() {
    }

    /**
     * The instance is checked twice, outside and inside the lock, so only the earliest calls pay
     * for synchronization.
     */
    public static BtnMsgHolder getInstance() {
        if (instance == null) {
            synchronized (BtnMsgHolder.class) {
                if (instance == null) instance = new BtnMsgHolder();
            }
        }
        return instance;
    }

    /**
     * Inflates a new layout on every call and adds it to parent as the message content. If data is
     * not valid JSON, the error is printed and the texts stay as the layout set them, and no id is
     * recorded. The button is still registered and its state is still applied.
     */
    public void bindView(ICustomMessageViewGroup parent, String data, Context context, MessageInfo info) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.message_adapter_btn_msg, null, false);
        TextView contentView = rootView.findViewById(R.id.tv_btn_msg_content);
        TextView buttonView = rootView.findViewById(R.id.tv_btn_msg_button);
        try {
            JSONObject json = new JSONObject(data);
            contentView.setText(json.optString("content"));
            String btnText = json.optString("btnText");
            buttonView.setText(TextUtils.isEmpty(btnText) ? "确定" : btnText);
            // optString returns an empty string when "id" is absent, so the stored value is empty,
            // not null.
            ids.put(info, json.optString("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try, so a parse failure still ties the button to this message.
        // Binding the same MessageInfo again replaces the older view reference.
        buttons.put(info, new WeakReference<>(buttonView));
        // This must come after buttons.put, because updateButtonState looks the view up in that
        // map and returns early if it is missing.
        updateButtonState(info);
        parent.addMessageContentView(rootView);
    }

    /** customInt 0: the button is live; anything else: handled, dimmed. */
    public void updateButtonState(MessageInfo info) {
        WeakReference<TextView> buttonRef = buttons.get(info);
        TextView buttonView = buttonRef == null ? null : buttonRef.get();
        // A reply that arrives after the button view was garbage-collected, or for a message never
        // bound, changes nothing.
        if (info == null || buttonView == null) return;
        if (info.getCustomInt() == 0) {
            buttonView.setEnabled(true);
            buttonView.setTextColor(Color.parseColor("#FF648A"));
            // Each live state gets a fresh listener bound to this exact message.
            buttonView.setOnClickListener(new BtnMsgClickListener(this, info));
        } else {
            buttonView.setEnabled(false);
            buttonView.setTextColor(Color.parseColor("#4DFF648A"));
            // The listener is cleared as well as the button disabled, so a handled message can no
            // longer send a request.
            buttonView.setOnClickListener(null);
        }
    }

    public void onButtonClick(MessageInfo info) {
        // The listener is built before the request, so the success path and the failure path both
        // report to the same object.
        final ApiCallbacks.ResultListener listener = new BtnMsgResultCallback(this, info);
        NSRequestParams params = new NSRequestParams();
        params.put("id", ids.get(info));
        HttpClient.getInstance().request("https://api.app.example/tcmsg/tim/btnMsgAction", params, new ResponseCallback<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String result, String message, BaseResultInfo bean) {
                // When no body was parsed, the HTTP status code and message are passed in place of
                // the server's code and message.
                if (bean == null) listener.getData(statusCode, message);
                else listener.getData(bean.getCode(), bean.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                // A transport failure reaches the listener in the same (code, text) shape as a
                // server answer.
                listener.getData(statusCode, msg);
            }
        });
    }
}
