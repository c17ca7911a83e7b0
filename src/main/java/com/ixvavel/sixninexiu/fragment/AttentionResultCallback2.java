/*
 * Result callback for a follow request made from PersonalInfoFragment. On code 200 it hides the
 * follow area and broadcasts "action_attention_success" with the followed user's id as a string.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class AttentionResultCallback2 implements ApiCallbacks.ResultListener {
    private final PersonalInfoFragment owner;

    AttentionResultCallback2(PersonalInfoFragment owner) {
        this.owner = owner;
    }
    @Override
    public void getData(int code, String msg) {
        if(code==200){
            owner.attentionLayout.setVisibility(View.GONE);
            Bundle args = new Bundle();
            args.putString("followuid", String.valueOf(owner.userId));
            BroadcastManager.getInstance().send("action_attention_success", 1048581, args);
        }
        // Any non-empty server message is toasted whatever the code, so both success and failure
        // text reach the user.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.show(msg);
        }
    }
}
