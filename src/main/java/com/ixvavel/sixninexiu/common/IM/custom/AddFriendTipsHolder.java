/*
 * Renders a friend-request card inside a chat message and drives its ignore and agree buttons.
 * bindView inflates the card and sets the buttons from the message's custom int. It also stores
 * the requester uid from the JSON as the agree button's tag, which both listeners and both request
 * methods read. A custom int of 0 leaves the buttons live. acceptRequest and refuseRequest send
 * the uid to the server, and their callbacks set the int to 1 or 2 and call updateButtonState
 * again to grey the buttons out.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

public class AddFriendTipsHolder {

    /**
     * Created lazily by getInstance and then shared by every card, so its fields hold values from
     * the last bound card rather than per-card state.
     */
    private static AddFriendTipsHolder instance;

    private String pendingUid;

    /**
     * Filled from user.id in bindView and kept as the tag of that card's agree button. The button
     * listeners read the tag at tap time and do nothing while it is empty.
     */
    String targetUid = "";

    private AddFriendTipsHolder() {

    }

    /**
     * Sends the refusal for the card's uid; the callback updates the buttons.
     */
    final void refuseRequest(final MessageInfo info, final TextView ignoreView, final TextView agreeView) {
        NSRequestParams corsRequestParams = new NSRequestParams();
        // The uid comes from the view tag rather than targetUid, so each card refuses for its own
        // requester even though the holder is shared.
        corsRequestParams.put("srcuid", (String) agreeView.getTag());
        HttpClient.getInstance()
                .request("https://api.app.example/tcmsg/tim/refuseFriendRequest", corsRequestParams, (JsonResponseCallback) (new RefuseFriendRequestCallback(this, info, ignoreView, agreeView)));
    }

    final void updateButtonState(MessageInfo info, TextView ignoreView, TextView agreeView) {
        if (info != null && ignoreView != null && agreeView != null) {
            // Only 0 keeps the buttons active; any other value, such as 1 after acceptance or 2
            // after refusal, dims and disables both.
            if (info.getCustomInt() == 0) {
                ignoreView.setTextColor(Color.parseColor("#6C87B7"));
                agreeView.setTextColor(Color.parseColor("#FF648A"));
                ignoreView.setEnabled(true);
                agreeView.setEnabled(true);
                ignoreView.setOnClickListener((View.OnClickListener) (new IgnoreFriendClickListener(this, info, ignoreView, agreeView)));
                agreeView.setOnClickListener((View.OnClickListener) (new AgreeFriendClickListener(this, info, ignoreView, agreeView)));
            } else {
                // The leading 4D is the alpha byte in #AARRGGBB form, 77 of 255, so the same two
                // colours show at about 30% opacity.
                ignoreView.setTextColor(Color.parseColor("#4D6C87B7"));
                agreeView.setTextColor(Color.parseColor("#4DFF648A"));
                ignoreView.setEnabled(false);
                agreeView.setEnabled(false);
            }

        }
    }

    public static AddFriendTipsHolder getInstance() {
        if (instance == null) {
            synchronized (AddFriendTipsHolder.class) {
                if (instance == null) {
                    instance = new AddFriendTipsHolder();
                }

            }
        }

        return instance;
    }



    public void bindView(ICustomMessageViewGroup parent, String data,
                         Context context, MessageInfo info) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.message_adapter_add_friend_tips, null, false);
        TextView tvContent = (TextView) rootView.findViewById(R.id.chat_add_friend_content);
        final TextView ignoreView = (TextView) rootView.findViewById(R.id.tv_chat_add_friend_ignore);
        final TextView agreeView = (TextView) rootView.findViewById(R.id.tv_chat_add_friend_agree);

        // Runs before the JSON is read, so listeners are attached even if parsing fails; the tag
        // then stays null and both listeners ignore taps.
        updateButtonState(info, ignoreView, agreeView);
        try {
            JSONObject json = new JSONObject(data);
            // getString throws when content is missing, and because user is read after it, the tag
            // is then never set; a missing user object ends in the catch the same way.
            String text = json.getString("content");
            JSONObject extendJson = json.optJSONObject("user");
            targetUid = extendJson.getString("id");
            agreeView.setTag(targetUid);
            // An empty content string keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(text)) {
                tvContent.setText(text);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        parent.addMessageContentView(rootView);
    }

    final void acceptRequest(final MessageInfo info, final TextView ignoreView, final TextView agreeView) {
        // The reply goes to FriendCheckCallback, which marks the message with 1 and refreshes
        // these same two views.
        AnchorRequestManager.getInstance().agreeFriendRequest((String) agreeView.getTag(), (ApiCallbacks.ResultListener) (new FriendCheckCallback(this, info, ignoreView, agreeView)));
    }
}
