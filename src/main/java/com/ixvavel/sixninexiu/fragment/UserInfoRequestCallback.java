package com.ixvavel.sixninexiu.fragment;

import android.content.Context;

/** QQ / Sina / WeChat / Baidu sign-in from AttentionFragment: answered as the account sign-in is. */
class UserInfoRequestCallback extends LoginRequestCallback {
    UserInfoRequestCallback(AttentionFragment fragment, Context context) {
        super(fragment);
    }
}
