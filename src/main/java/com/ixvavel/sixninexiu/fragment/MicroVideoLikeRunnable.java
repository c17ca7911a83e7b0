/*
 * Applies a like or unlike reply to the micro-video fragment. likeAction 2 clears isLiked and
 * shows the plain heart. Any other value sets isLiked and shows the filled heart. The count is
 * then taken from the server's number.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MicroVideoLikeBean;

class MicroVideoLikeRunnable implements Runnable {
    final LikeResponseHandler handler;
    final MicroVideoLikeBean bean;

    MicroVideoLikeRunnable(LikeResponseHandler handler, MicroVideoLikeBean bean) {
        this.handler = handler;
        this.bean = bean;
    }

    @Override
    public void run() {
        if(handler.likeAction == 2) {
            //正处于点赞状态，取消点赞
            handler.fragment.isLiked = false;
            handler.fragment.likeImage.setImageResource(R.drawable.micro_video_heart);
        } else {
            handler.fragment.isLiked = true;
            //未处于点赞状态，成功点赞
            handler.fragment.likeImage.setImageResource(R.drawable.micro_video_heart_clicked);
        }
        //根据返回值获取服务器最新点赞数
        handler.fragment.likeCountView.setText(bean.getData().getLikenum()+"");
    }
}
