/*
 * Handles taps on chat messages and avatars. AnchorParser sorts a tapped message into a link,
 * video or room message; the tap then opens a web page, shares the video, or enters the live room.
 * Video and room actions are refused with a toast when chatType is 1. A long press opens the item
 * popup menu, and an avatar tap opens the personal page of the partner or the current user.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.AnchorParser;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

class ChatMessageClickListener implements MessageLayout.OnItemClickListener {
    private final ChatDetailFragment chatFragment;

    ChatMessageClickListener(ChatDetailFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onMessageClick(View view, int position, MessageInfo messageInfo) {
        if (messageInfo == null) return;
        // Any exception thrown while reading the message payload is caught and printed, so a
        // malformed message makes the tap do nothing.
        try {
            if (AnchorParser.isLinkMessage(messageInfo)) {
                String link = AnchorParser.getLink(messageInfo);
                if(!TextUtils.isEmpty(link)){
                    chatFragment.openWeb(link);
                }
            } else if (AnchorParser.isVideoMessage(messageInfo)) {
                // chatType 1 blocks this action with a toast saying it is unavailable in the live
                // room.
                if (chatFragment.chatType == 1) {
                    ToastUtil.toastShortMessage("直播间无法使用此功能");
                    return;
                }
                VideoRoomBean.VideoInfo videoInfo = AnchorParser.getVideoInfo(messageInfo);
                chatFragment.shareVideo(videoInfo.getVideoid());
            } else if(AnchorParser.isRoomMessage(messageInfo)){
                if (chatFragment.chatType == 1) {
                    ToastUtil.toastShortMessage("直播间无法使用此功能");
                    return;
                }
                AnchorInfo anchorInfo = AnchorParser.getAnchorInfo(messageInfo);
                // Entering a room needs a room id, so a tap with an empty rid is ignored.
                if(!TextUtils.isEmpty((anchorInfo.getRid()))){
                    RoomNavigator.enterRoom(chatFragment.getActivity(),anchorInfo);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
        // The popup gets position - 1, the same offset ResendMessageListener applies before
        // resending.
        chatFragment.chatLayout.getMessageLayout().showItemPopMenu(chatFragment.getActivity(), position - 1, messageInfo, view);
    }

    @Override
    public void onUserIconClick(View view, int position, MessageInfo messageInfo, int showType) {
        if (messageInfo == null) {
            return;
        }
        // Teenager mode blocks both avatar targets before any page opens.
        if (LoginChecker.TeenagersModeConfig.isTeenagersMode()) {
            ToastUtil2.show("青少年模式暂不支持此功能哦~");
            return;
        }
        // showType 1 opens the chat partner's page and needs friendDetails loaded; any other value
        // opens the current user's own page.
        if (showType == 1) {
            if (chatFragment.friendDetails == null) {
                return;
            }
            PersonalInforActivity.start(chatFragment.getActivity(), chatFragment.friendDetails.getIs_anchor() == 1, chatFragment.friendDetails.getUid(), false);
        } else {
            PersonalInforActivity.start(chatFragment.getActivity(), AppGlobals.currentUser.getIs_anchor() == 1, AppGlobals.currentUser.getUid());
        }
    }
}
