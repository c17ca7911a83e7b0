/*
 * An IM callback for a ChatDetailFragment that ignores both success and error and never reads its
 * owner.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.tencent.imsdk.TIMCallBack;

class SilentCallBack implements TIMCallBack {

	final ChatDetailFragment owner;
	
	/*package*/ SilentCallBack(ChatDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int i, String s) {

	}

	@Override
	public void onSuccess() {

	}
}
