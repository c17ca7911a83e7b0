/*
 * Takes the messages loaded for a ChatDetailFragment's chat and marks as read each one whose first
 * element is custom. The read marking uses the C2C conversation named by the chat's id, and errors
 * are ignored.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

class UnreadCustomMessageCallBack implements TIMValueCallBack<List<TIMMessage>> {

	final ChatDetailFragment owner;
	
	/*package*/ UnreadCustomMessageCallBack(ChatDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(List<TIMMessage> timMessagests) {
		if (null != timMessagests && timMessagests.size() > 0) {
			for (TIMMessage msg : timMessagests) {
				// Only element 0 is checked, so a custom element later in a message does not
				// count.
				TIMElem timElement = msg.getElement(0);
				if (null != timElement && timElement.getType() == TIMElemType.Custom) {
					TIMManager.getInstance().getConversation(TIMConversationType.C2C, owner.chatInfo.getId()).setReadMessage(msg, new ReadReceiptCallBack(this));
				}
			}
		}
	}

	@Override
	public void onError(int i, String s) {
		
	}
}
