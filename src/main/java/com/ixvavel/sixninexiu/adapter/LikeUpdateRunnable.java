/*
 * Applies a confirmed like or unlike to one video row, on the UI thread where LikeResponseHandler
 * posts it. It swaps the like icon, sets the video's islike flag, and moves the shown count by
 * one, writing the new number back into the video info.
 */
package com.ixvavel.sixninexiu.adapter;

import android.os.Build;

import com.ixvavel.sixninexiu.R;

class LikeUpdateRunnable implements Runnable
{
    final LikeResponseHandler handler;

    LikeUpdateRunnable(LikeResponseHandler likeresponsehandler)
    {
        this.handler = likeresponsehandler;
    }

    public void run()
    {
        if(handler.likeState == 2)
        {
            // setBackground exists only from API 16, so older versions fall back to
            // setBackgroundDrawable.
            if(Build.VERSION.SDK_INT < 16)
                handler.likeIcon.setBackgroundDrawable(handler.adapter.context.getResources().getDrawable(R.drawable.dynamic_like_normal));
            else
                handler.likeIcon.setBackground(handler.adapter.context.getResources().getDrawable(R.drawable.dynamic_like_normal));
            handler.videoInfo.setIslike(0);
        } else
        {
            if(Build.VERSION.SDK_INT < 16)
                handler.likeIcon.setBackgroundDrawable(handler.adapter.context.getResources().getDrawable(R.drawable.dynamic_like));
            else
                handler.likeIcon.setBackground(handler.adapter.context.getResources().getDrawable(R.drawable.dynamic_like));
            handler.videoInfo.setIslike(1);
        }
        // When the count view still shows the fixed label text instead of a number, the count
        // becomes 1 whatever the state.
        if(handler.likeCount.getText().toString().equals("\u559C\u6B22"))
        {
            handler.likeCount.setText("1");
            handler.videoInfo.setLikenum(1);
        } else
        if(handler.likeState == 2)
        {
            // For example, the text "5" with state 2 becomes "4", and likenum is parsed again from
            // the new text. Any other non-numeric text makes parseInt throw NumberFormatException.
            handler.likeCount.setText((new StringBuilder()).append(-1 + Integer.parseInt(handler.likeCount.getText().toString())).toString());
            handler.videoInfo.setLikenum(Integer.parseInt(handler.likeCount.getText().toString()));
        } else
        {
            handler.likeCount.setText((new StringBuilder()).append(1 + Integer.parseInt(handler.likeCount.getText().toString())).toString());
            handler.videoInfo.setLikenum(Integer.parseInt(handler.likeCount.getText().toString()));
        }
    }
}
