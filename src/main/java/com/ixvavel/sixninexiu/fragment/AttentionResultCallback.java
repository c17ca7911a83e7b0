/*
 * Reacts to a follow request made from a dynamic's detail page. On success it marks the dynamic as
 * followed, hides both follow buttons and updates the title bar, then toasts any non-empty server
 * message.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;
import com.ixvavel.sixninexiu.view.ViewUtils;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

final class AttentionResultCallback implements ApiCallbacks.ResultListener {
    final DynamicDetailFragment owner;

    AttentionResultCallback(DynamicDetailFragment dynamicDetailFragment) {
        owner = dynamicDetailFragment;
    }

    @Override
    public final void getData(int code, String msg) {
        // Code 400 is handled exactly like 200, so the buttons are hidden for either code.
        if (code == 200 || code == 400) {
            Dynamic dynamic = owner.getDynamic();
            if (dynamic != null) {
                dynamic.setIsfollow(1L);
            }
            // requireView throws if the fragment's view is gone, so this callback must arrive
            // while the view exists.
            ViewUtils.setViewVisible((RoundTextView) owner.requireView().findViewById(R.id.tvAttention), false);
            ViewUtils.setViewVisible((RoundTextView) owner.requireView().findViewById(R.id.tvAttentionTop), false);
            owner.updateTitleVisibility();
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.show(msg);
        }
    }
}
