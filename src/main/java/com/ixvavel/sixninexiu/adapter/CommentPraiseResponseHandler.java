/*
 * Receives the async HTTP response to a like request on a dynamic post. parseResponse turns the
 * body into a CommentResult with Gson. When onSuccess gets code 200, it marks the post as liked,
 * increments its like count, shows the new count, and swaps the icon and plays a shake animation
 * on it. Any other code shows a toast with the code and message.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.CommentResult;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class CommentPraiseResponseHandler extends BaseJsonHttpResponseHandler<CommentResult> {
    final DynamicListAdapter2 owner;

    final Dynamic dynamic;

    final TextView likeCount;

    final ImageView likeIcon;

    CommentPraiseResponseHandler(final DynamicListAdapter2 owner, final Dynamic dynamic, final TextView likeCount, final ImageView likeIcon) {
        this.owner = owner;
        this.dynamic = dynamic;
        this.likeCount = likeCount;
        this.likeIcon = likeIcon;
    }

    /**
     * Request failures change neither the post nor the views.
     */
    public void onFailure(final int n, final Header[] array, final Throwable t, final String s, final CommentResult commentResult) {
    }

    public void onStart() {
        super.onStart();
    }

    public void onSuccess(final int n, final Header[] array, final String s, final CommentResult commentResult) {
        if (commentResult != null && 200 == commentResult.getCode()) {
            this.dynamic.setIspraise(1);
            // The count is bumped locally rather than read back from the server, so 5 likes
            // becomes 6 on screen.
            this.dynamic.setUpnum(1 + this.dynamic.getUpnum());
            this.likeCount.setText(this.dynamic.getUpnum() + "");
            this.likeIcon.setBackgroundDrawable(this.owner.context.getResources().getDrawable(R.drawable.adapter_dynamic_like_ok_icon));
            this.likeIcon.startAnimation(AnimationUtils.loadAnimation(this.owner.context, R.anim.praise_scale_shake));
        } else if (commentResult != null) {
            ToastUtil2.showToast(this.owner.context, "code == " + commentResult.getCode() + " message == " + commentResult.getMessage());
        }
    }

    protected CommentResult parseResponse(final String s, final boolean b) {
        final Gson gson = new GsonBuilder().create();
        CommentResult result = null;
        try {
            result = gson.fromJson(s, CommentResult.class);
            return result;
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
            // Malformed JSON yields null instead of an exception, which onSuccess then ignores.
            return result;
        }
    }
}
