/*
 * Handles a dialog button for a message in a ChatDetailFragment. Click type 2 calls
 * updateRemarkName for the chat's id and then removes the message; any other type does nothing.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class RemoveFriendDialogListener implements BaseDialog.ClickTypeListener {

	final MessageInfo messageInfo;
	final ChatDetailFragment owner;
	
	/*package*/ RemoveFriendDialogListener(ChatDetailFragment owner, MessageInfo messageInfo) {
		this.owner = owner;
		this.messageInfo = messageInfo;
	}

	@Override
	public void onClickType(int type) {
		if (type == 2) {
			// The name sent is the remark name if it is non-empty, otherwise the nickname,
			// otherwise "". friendDetails must already be set when this runs.
			AnchorRequestManager.getInstance().updateRemarkName(owner.chatInfo.getId(), !TextUtils.isEmpty(owner.friendDetails.getRemark_name())
					? owner.friendDetails.getRemark_name() : !TextUtils.isEmpty(owner.friendDetails.getNickname()) ? owner.friendDetails.getNickname() : "");
			messageInfo.remove();
		}
	}
}
