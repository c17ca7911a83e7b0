/*
 * Receives the result of marking one custom message as read for UnreadCustomMessageCallBack. Both
 * outcomes are ignored, and the owner is never read.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.tencent.imsdk.TIMCallBack;

class ReadReceiptCallBack implements TIMCallBack {

	final UnreadCustomMessageCallBack owner;
	
	/*package*/ ReadReceiptCallBack(UnreadCustomMessageCallBack owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int i, String s) {

	}

	@Override
	public void onSuccess() {

	}
}
