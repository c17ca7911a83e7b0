/*
 * Handles the friend-details response for a ChatDetailFragment and copies the returned data into
 * the fragment's friendDetails field. From that data it updates the chat manager, the global
 * PushContants values, and the fragment's title, online-status and badge views. A null response, a
 * code other than 200, or a request failure makes the title fall back to the fragment's chatName.
 * On success, checkVoiceMessageSent runs after ISSENDVOICEMESSAGE is set, and it also runs on
 * every fallback path. When the code is 200 but the data is null, nothing else happens, not even
 * the title update.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.tencent.qcloud.tim.uikit.PushContants;

class FriendDetailCallback extends JsonResponseHandler<FriendChatDetails> {

	final ChatDetailFragment owner;
	
	/*package*/ FriendDetailCallback(ChatDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode , String rawJsonResponse, FriendChatDetails response) {
		if (response != null) {
			if (response.getCode() == 200) {
				owner.friendDetails = response.getData();
				if (null != owner.friendDetails) {
					//消息界面全局变量
					if(owner.chatLayout.getChatManager() != null){
						// The chat manager can be null, so its flags and names are copied only
						// when it exists. The peer nickname set here is the fragment's chatName,
						// not a name from the response.
						owner.chatLayout.getChatManager().setIs_anchor(owner.friendDetails.getIs_anchor());
						owner.chatLayout.getChatManager().setIsFriend(owner.friendDetails.getIs_friend());
						owner.chatLayout.getChatManager().setNickName(owner.chatName);
						owner.chatLayout.getChatManager().setSelfNickName(owner.friendDetails.getSelf_remark_name());
					}
					// A non-empty remark name wins over the nickname. For example, an empty remark
					// with nickname N makes NICKNAME equal N.
					boolean isEmpty = TextUtils.isEmpty(owner.friendDetails.getRemark_name());
					PushContants.NICKNAME = isEmpty ? owner.friendDetails.getNickname() : owner.friendDetails.getRemark_name();
                    PushContants.OPPOSITEUSERAVATAR = response.getData().getPortrait();//对方头像地址
					PushContants.ISSENDVOICEMESSAGE = response.getData().isSendVoiceMessage();
					// Called only after the voice-message flag above has been updated from this
					// response.
					owner.checkVoiceMessageSent();
					// Uses the same precedence as NICKNAME, but an empty nickname becomes an empty
					// title. titleTop gets identical text.
					owner.titleText.setText(TextUtils.isEmpty(owner.friendDetails.getRemark_name()) ? (TextUtils.isEmpty(owner.friendDetails.getNickname()) ? "" : owner.friendDetails.getNickname()) : owner.friendDetails.getRemark_name());
					owner.titleTop.setText(TextUtils.isEmpty(owner.friendDetails.getRemark_name()) ? (TextUtils.isEmpty(owner.friendDetails.getNickname()) ? "" : owner.friendDetails.getNickname()) : owner.friendDetails.getRemark_name());
					final StringBuilder builder = new StringBuilder();
					// The status text is built only when the onlineStatus view exists.
					if (owner.onlineStatus != null) {
						// Online status 1 with at_room 5 gives "在线 · 房间中 >". Any other status with
						// at_room 5 gives "房间中 >". Any other status with at_room 0 leaves the
						// builder empty.
						if (owner.friendDetails.getOnline_status() == 1) {
							builder.append("在线");
							boolean at_room = owner.friendDetails.getAt_room() > 0;
							if (at_room) {
								builder.append(" · ").append("房间中 >");
							}
						} else{
							boolean at_room = owner.friendDetails.getAt_room() > 0;
							if (at_room) {
								builder.append("房间中 >");
							}
						}
						// The two views are shown and filled only when there is text. An empty
						// builder leaves their visibility and text as they were.
						if(!TextUtils.isEmpty(builder)){
							ViewVisibilityUtil.show(owner.onlineStatus);
							ViewVisibilityUtil.show(owner.onlineStatusOther);
							owner.onlineStatus.setText(builder);
							owner.onlineStatusOther.setText(builder);
						}
						// at_room is passed to RoomNavigator as the room id string, so 5 becomes
						// "5". With at_room 0 or less, no click listener is set.
						if (owner.friendDetails.getAt_room() > 0) {
							owner.onlineStatus.setOnClickListener(view -> RoomNavigator.openRoom(owner.getContext(), 0, String.valueOf(owner.friendDetails.getAt_room()), 0, ""));
							owner.onlineStatusOther.setOnClickListener(view -> RoomNavigator.openRoom(owner.getContext(), 0, String.valueOf(owner.friendDetails.getAt_room()), 0, ""));
						}
					}

					// Anchor badges show only when is_anchor is 1; any other value hides both.
					if (owner.friendDetails.getIs_anchor() == 1) {
						ViewVisibilityUtil.show(owner.anchorAvatar);
						ViewVisibilityUtil.show(owner.anchorAvatarTop);
					} else {
						ViewVisibilityUtil.hide(owner.anchorAvatar);
						ViewVisibilityUtil.hide(owner.anchorAvatarTop);
					}
					// Friend badges are hidden when is_friend is 1 or 2 and shown for any other
					// value, including 0.
					if (owner.friendDetails.getIs_friend() == 2 || owner.friendDetails.getIs_friend() == 1) {
						ViewVisibilityUtil.hide(owner.friendAvatar);
						ViewVisibilityUtil.hide(owner.friendAvatarTop);
					} else {
						ViewVisibilityUtil.show(owner.friendAvatar);
						ViewVisibilityUtil.show(owner.friendAvatarTop);
					}
					// The chat layout receives the peer uid from the response, not from chatInfo.
					owner.chatLayout.setUid(owner.friendDetails.getUid());
				}

			}else{
				// A response code other than 200 gets the same fallback as a null response.
				owner.titleText.setText(owner.chatName);
				owner.checkVoiceMessageSent();
			}
		} else {
			owner.titleText.setText(owner.chatName);
			owner.checkVoiceMessageSent();
		}
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {
		// A request failure also uses the fallback: chatName becomes the title and the voice check
		// still runs.
		owner.titleText.setText(owner.chatName);
		owner.checkVoiceMessageSent();
	}
}
