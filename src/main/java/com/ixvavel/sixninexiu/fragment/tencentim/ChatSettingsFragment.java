package com.ixvavel.sixninexiu.fragment.tencentim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

/**
 * Settings of one chat (argument "targetUid"): clear its messages, or delete the conversation,
 * which also closes the open chat ("action_clear_friendrecord").
 */
public class ChatSettingsFragment extends Fragment {

    private String targetUid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.msg_chat_setting_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        targetUid = getArguments() == null ? null : getArguments().getString("targetUid");
        view.findViewById(R.id.chat_setting_back).setOnClickListener(v -> requireActivity().finish());
        view.findViewById(R.id.chat_setting_clear).setOnClickListener(v ->
                CurrencyDialog.create(requireActivity())
                        .setTitleText("确定清空与TA的聊天记录吗")
                        .setCurrencyText("清空")
                        .setOnClickCallback(type -> {
                            if (type == 2 && targetUid != null) {
                                TIMManager.getInstance().getConversation(TIMConversationType.C2C, targetUid).deleteLocalMessage(new NoOpTimCallBack());
                                ToastUtil2.show("聊天记录已清空");
                            }
                        }));
        view.findViewById(R.id.chat_setting_delete).setOnClickListener(v ->
                CurrencyDialog.create(requireActivity())
                        .setTitleText("删除后，将清空该聊天的消息记录")
                        .setCurrencyText("删除")
                        .setOnClickCallback(type -> {
                            if (type == 2 && targetUid != null) {
                                TIMManager.getInstance().getConversation(TIMConversationType.C2C, targetUid).deleteLocalMessage(new NoOpTimCallBack());
                                ConversationManagerKit.getInstance().deleteConversation(targetUid, false);
                                Bundle bundle = new Bundle();
                                bundle.putString("conversationID", targetUid);
                                BroadcastManager.getInstance().sendBroadcast("action_clear_friendrecord", bundle);
                                requireActivity().finish();
                            }
                        }));
    }
}
