/*
 * TIM callback whose error and success handlers both do nothing, for calls whose result needs no
 * handling.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.tencent.imsdk.TIMCallBack;

class EmptyTimCallBack implements TIMCallBack {
    private final DynamicFragment fragment;

    EmptyTimCallBack(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onSuccess() {

    }
}
