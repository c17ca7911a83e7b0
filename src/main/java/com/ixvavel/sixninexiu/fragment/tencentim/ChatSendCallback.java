/*
 * Reacts to message-send results from the chat layout for a ChatDetailFragment. A failure with
 * code 6014 switches the account using the current user's uid, and a success reloads the
 * fragment's local messages.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.AccountManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;

class ChatSendCallback implements AbsChatLayout.SendMessageCallBack {

	final ChatDetailFragment owner;
	
	/*package*/ ChatSendCallback(ChatDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSendFiled(int code, String desc) {
		if (code == 6014) {
			UserBase user = AppGlobals.currentUser;
			// Without a current user, a 6014 failure does nothing.
			if (null != user) {
				String userId = String.valueOf(user.getUid());
				AccountManager.switchAccount(userId, false);
			}
		}
	}

	@Override
	public void onSendSucceed() {
		owner.loadLocalMessages();
	}
}
