/*
 * Builds and drives the loading overlay of a live room. The constructor inflates
 * mb_liveroom_loading into the container, replacing its children, and looks up the tips, loading,
 * poster and icon views. It then reads the anchor to pick a poster URL and room type. showPoster,
 * showLoading and hideLoading work by posting MSG_STOP or MSG_START to the handler, and each
 * returns early once destroy has nulled it. release clears pending messages and resets the
 * fragment's landscape flag; destroy also stops the animation.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;

public class LiveLoadingView {
    private static final int DEFAULT_CODE = 5003;
    private Activity     activity;

    private AnchorInfo   anchorInfo;

    private View         loadingView;

    View             netTipsView;

    private RelativeLayout   container;
    RelativeLayout  loadingLayout;
    FrameLayout              loadingAndEndLayout;
    private ImageView        posterView;
    private ImageView        loadingIconView;

    private String           posterUrl;
    private int              roomType;
    /**
     * Set to true only by showLoading within this class.
     */
    boolean                  posterLoaded;

    AnimationDrawable        loadingAnimation;

    public LiveLoadingView(Activity activity, AnchorInfo anchorInfo, RelativeLayout container) {
        this.activity = activity;
        this.anchorInfo = anchorInfo;
        this.container = container;
        initViews();
    }

    /**
     * showPoster and showLoading both send MSG_STOP, while hideLoading sends MSG_START.
     */
    private static final int MSG_STOP = 1;
    private static final int MSG_START = 2;
    /**
     * Nulled by destroy; every method that posts to it checks for null first, so calls made after
     * destroy do nothing.
     */
    @SuppressLint("HandlerLeak")
    Handler                  handler   = new LoadingHandler(this);

    /** 启动loading动画 */
    final void startLoadingAnimation() {
        if (loadingIconView == null) {
            return;
        }
        // The cast to AnimationDrawable needs player_loading_anim to be an animation-list
        // drawable; a new drawable is set each time this runs.
        loadingIconView.setImageResource(R.drawable.player_loading_anim);
        loadingAnimation = (AnimationDrawable) loadingIconView.getDrawable();
        loadingAnimation.start();
    }

    /** 显示网络异常提示 */
    private void showNetTips() {
        ViewHelper.showTips(activity, netTipsView, new NetTipsCallback(this));
    }

    /** 隐藏网络异常提示 */
    private void hideNetTips() {
        if (netTipsView != null) {
            netTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * Without an anchor, roomType stays 0 and posterUrl stays null, and because 0 is neither 18
     * nor 19 the poster path is still taken.
     */
    private void bindAnchor() {
        if (this.anchorInfo != null) {
            roomType = this.anchorInfo.getRoomType();
            if (TextUtils.isEmpty(anchorInfo.getMobileliveimg())) {
                posterUrl = anchorInfo.getPhonehallposter();
            } else {
                posterUrl = anchorInfo.getMobileliveimg();
            }
        }
        // The poster is skipped after a landscape change (a static flag on MBLiveFragment) and for
        // room types 18 and 19.
        if (! MBLiveFragment.sLandscapeChanged && (roomType != 18 && roomType != 19)) {
            if (loadingAndEndLayout != null) {
                loadingAndEndLayout.setVisibility(View.VISIBLE);
            }
            showPoster();
        }
    }

    private void initViews() {
        if (activity == null) {
            return;
        }
        // 避免重复创建
        if (loadingView != null) {
            return;
        }
        if (container == null) {
            return;
        }

        // Inflating with a null parent means the layout's root params are not applied; clearing
        // the container first leaves the overlay as its only child.
        loadingView = LayoutInflater.from(activity).inflate(R.layout.mb_liveroom_loading, null);
        container.removeAllViews();
        container.addView(loadingView);

        netTipsView = container.findViewById(R.id.rl_net_tips_layout);
        loadingAndEndLayout = (FrameLayout) container.findViewById(R.id.fl_loadingAndEnd);
        loadingLayout = (RelativeLayout) container.findViewById(R.id.rl_play_loading);
        posterView = (ImageView) container.findViewById(R.id.loading_poster);
        loadingIconView = (ImageView) container.findViewById(R.id.loading_icon);
        bindAnchor();
    }

    /** 显示封面图 */
    private void showPoster() {
        // Returns silently when the handler is gone or initViews never found the views, for
        // example because the activity or container was null.
        if (handler == null) {
            return;
        }
        if (loadingLayout == null) {
            return;
        }
        if (posterView == null) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        ImageLoader.displayImage(activity, posterUrl, posterView);
        Message message = new Message();
        message.what = MSG_STOP;
        handler.sendMessage(message);
    }

    /** 显示loading */
    public void showLoading() {
        if (handler == null) {
            return;
        }
        posterLoaded = true;
        Message message = handler.obtainMessage();
        message.what = MSG_STOP;
        handler.sendMessage(message);
    }

    /** 隐藏loading */
    public void hideLoading() {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = MSG_START;
        handler.sendMessage(message);
    }

    /** 回收资源 */
    public void release() {
        // Clearing the static flag lets the next loading view show its poster again in bindAnchor.
        MBLiveFragment.sLandscapeChanged = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * release runs first, while the handler is still set, so its queued messages are removed
     * before the reference is dropped.
     */
    public void destroy() {
        release();
        handler = null;
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    public void checkNetwork(boolean needCheck) {
        if (activity == null) {
            return;
        }
        NineShowApplication.netType = NetworkUtil.getNetType(activity);
        if (NineShowApplication.netType == NineShowApplication.NetType.MOBILE) {
            // The toast shows when the tip is not disabled or when needCheck is false; it is
            // suppressed only when the tip is disabled and needCheck is true.
            if (! NetworkTipHelper.isTipDisabled() || ! needCheck) {
                ToastUtil2.show("您当前正在使用非Wi-Fi网络");
            }
        }
    }
}
