package com.ixvavel.sixninexiu.common.util;

/** Answer of the make-up sign-in request: read as the sign-in's answer. */
class RepSignInResponseHandler extends SignInResponseHandler {
    RepSignInResponseHandler(SignUtil signUtil, SignUtil.SignInCallback callback) {
        super(signUtil, callback);
    }
}
