/*
 * Chat settings page laid out from msg_chat_setting_fragment. onViewCreated reads the target user
 * id and wires each row. It then shows the locally kept friend's remark and asks the server for
 * the user's details. The block, clear and delete rows open a confirm dialog whose callback object
 * is built on this fragment. runAction lets an action run only while a user id and an activity
 * exist. Remark edits go through a text dialog, then updateRemark, and the outcome goes to
 * RemarkCallback.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.bean.IMUserInfoBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.config.PayConfig;
import com.ixvavel.sixninexiu.im.FriendManager;
import com.ixvavel.sixninexiu.im.db.Friend;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

/**
 * Settings of one chat (argument "targetUid"): the friend's remark name (tap to change it; the user's
 * details come through UserInfoHandler, which closes the page when they can't be had), add as
 * friend, block the user, clear its messages, or delete the conversation, which also closes the
 * open chat ("action_clear_friendrecord"). Each of block / clear / delete asks first; its confirm
 * runs the action.
 */
public class ChatSettingsFragment extends Fragment {
    private static final String URL_ADD_BLACK = "https://api.liveapp.example/user/black/addBlack";
    private static final String URL_REMARK = "https://api.app.example/tcmsg/tim/updateRemarkName";
    private static final String URL_USER_INFO = "https://api.liveapp.example/tcmsg/tim/getUserAllInfo";

    /**
     * Comes from the "targetUid" argument; null when the fragment has no arguments.
     */
    String userId;
    Friend friend;
    TextView remarkView;
    /**
     * Method references on this fragment, each one an action that runAction can run.
     */
    final Runnable blockAction = this::blockUser;
    final Runnable clearAction = this::clearHistory;
    final Runnable deleteAction = this::deleteConversation;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.msg_chat_setting_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = getArguments() == null ? null : getArguments().getString("targetUid");
        remarkView = view.findViewById(R.id.chat_setting_remark_name);
        // Back closes the whole hosting activity.
        view.findViewById(R.id.chat_setting_back).setOnClickListener(v -> requireActivity().finish());
        view.findViewById(R.id.chat_setting_remark).setOnClickListener(v -> showRemarkDialog());
        view.findViewById(R.id.chat_setting_add_friend).setOnClickListener(v ->
                new ChatInitializer(this).addFriendCallback().onAddFriendClick(userId));
        view.findViewById(R.id.chat_setting_block).setOnClickListener(v ->
                RoomNavigator.showDialog(getActivity(), "确定", "取消", "拉黑后将不再收到对方的消息", PayConfig.defaultFlag, false, new BlockUserCallback(this)));
        view.findViewById(R.id.chat_setting_clear).setOnClickListener(v ->
                RoomNavigator.showDialog(getActivity(), "清空", "取消", "确定清空与TA的聊天记录吗", PayConfig.defaultFlag, false, new ClearHistoryCallback(this)));
        view.findViewById(R.id.chat_setting_delete).setOnClickListener(v ->
                RoomNavigator.showDialog(getActivity(), "删除", "取消", "删除后，将清空该聊天的消息记录", PayConfig.defaultFlag, false, new DeleteConversationCallback(this)));
        // The local friend record is applied at once through the same callback as a loaded one,
        // before the server's details arrive.
        new FriendLoadCallback(this).onSuccess(FriendManager.getInstance().getFriend(userId));
        NSRequestParams params = new NSRequestParams();
        params.put("uid", userId);
        HttpClient2.getInstance().fetch(URL_USER_INFO, params, new UserInfoHandler(this));
    }

    /** Runs a confirmed action while the page is open on a user. */
    void runAction(Runnable action) {
        // For example, a page opened without a target id, or one detached from its activity, drops
        // the confirmed action.
        if (userId != null && getActivity() != null) {
            action.run();
        }
    }

    private void blockUser() {
        // Without a logged-in user there is no uid or token to send, so nothing is posted.
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
        params.put("token", AppGlobals.currentUser.getToken());
        params.put("touid", userId);
        // BaseResultHandler, built on this fragment, gets the reply.
        HttpClient2.getInstance().post(URL_ADD_BLACK, params, new BaseResultHandler(this));
    }

    private void clearHistory() {
        // Only the local messages of the one-to-one conversation are deleted; the conversation
        // entry is left in place here.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId).deleteLocalMessage(new NoOpTimCallBack());
        // The toast shows at once, without waiting for the deletion callback.
        ToastUtil2.show("聊天记录已清空");
    }

    private void deleteConversation() {
        // Messages go first, then the conversation entry; then other screens are told through the
        // broadcast carrying the conversation id, and the page closes last.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId).deleteLocalMessage(new NoOpTimCallBack());
        ConversationManagerKit.getInstance().deleteConversation(userId, false);
        Bundle bundle = new Bundle();
        bundle.putString("conversationID", userId);
        BroadcastManager.getInstance().sendBroadcast("action_clear_friendrecord", bundle);
        requireActivity().finish();
    }

    private void showRemarkDialog() {
        EditText editText = new EditText(getActivity());
        // The dialog starts from the shown remark, so it can be edited rather than retyped.
        editText.setText(remarkView.getText());
        RemarkInputCallback callback = new RemarkInputCallback(this);
        new AlertDialog.Builder(getActivity())
                .setTitle("修改备注")
                .setView(editText)
                .setPositiveButton("确定", (d, which) -> callback.onConfirm(editText.getText().toString().trim()))
                .setNegativeButton("取消", (d, which) -> callback.onCancel())
                .show();
    }

    /** The user's details: the remark name given (when none is shown) and, for a friend, no add-friend entry. */
    static void applyUserInfo(ChatSettingsFragment chat, IMUserInfoBean info) {
        FriendChatDetails.DataBean data = info.getData();
        // The server's remark fills only an empty view, so a remark already shown from the friend
        // record wins; for example, a local "x" stays even if the server says "y".
        if (chat.remarkView != null && TextUtils.isEmpty(chat.remarkView.getText()) && !TextUtils.isEmpty(data.getRemark_name())) {
            chat.remarkView.setText(data.getRemark_name());
        }
        // An is_friend of 1 or 2 counts as a friend; any other value keeps the add entry.
        if (chat.getView() != null && (data.getIs_friend() == 1 || data.getIs_friend() == 2)) {
            chat.getView().findViewById(R.id.chat_setting_add_friend).setVisibility(View.GONE);
        }
    }

    /** The kept friend's remark name, when it has one. */
    static void applyFriendInfo(ChatSettingsFragment chat, Friend friend) {
        // A null remark leaves the current text; an empty one clears it.
        if (chat.remarkView != null && friend.getRemark_name() != null) {
            chat.remarkView.setText(friend.getRemark_name());
        }
    }

    /** Asks the server to set the remark name; RemarkCallback applies it once accepted. */
    static void updateRemark(ChatSettingsFragment chat, String remarkName) {
        // Built before the request, so both outcomes reach the same callback.
        RemarkCallback callback = new RemarkCallback(chat, remarkName);
        NSRequestParams params = new NSRequestParams();
        // Without a logged-in user, uid and token are left out, and only dstuid and remark_name
        // are sent.
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        params.put("dstuid", chat.userId);
        params.put("remark_name", remarkName);
        HttpClient.getInstance().request(URL_REMARK, params, new ResponseCallback<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String result, String message, BaseResultInfo bean) {
                // The parsed bean is handed on; RemarkCallback decides what it means.
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                // Transport failures are reported as a network error, with the status and text
                // dropped.
                callback.onNetworkError();
            }
        });
    }
}
