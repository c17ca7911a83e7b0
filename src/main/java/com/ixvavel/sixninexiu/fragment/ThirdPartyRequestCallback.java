package com.ixvavel.sixninexiu.fragment;

import android.content.Context;

/** Third-party sign-in from AttentionFragment: answered as the account sign-in is. */
class ThirdPartyRequestCallback extends LoginRequestCallback {
    ThirdPartyRequestCallback(AttentionFragment fragment, Context context) {
        super(fragment);
    }
}
