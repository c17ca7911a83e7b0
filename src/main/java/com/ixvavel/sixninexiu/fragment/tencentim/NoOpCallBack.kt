package com.ixvavel.sixninexiu.fragment.tencentim

import com.tencent.imsdk.TIMCallBack

/**
 * Ignores both outcomes, so errors from these calls go unreported.
 */
class NoOpCallBack internal constructor() : TIMCallBack {

    override fun onError(i: Int, s: String) {

    }

    override fun onSuccess() {

    }
}
