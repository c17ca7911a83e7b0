/*
 * Shows a video in a card that grows out of an anchor view's position. The constructor hides the
 * anchor, moves the video view and an inflated control layer into a container, and starts a 350 ms
 * enter animation. Listeners on the control layer handle taps, the play/pause toggle and
 * completion, and subclasses set the video view up again in reset. The first back press runs the
 * exit animation and a later one finishes the Activity; context must be an Activity because it is
 * cast to one.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ijkplayer.widget.media.IjkVideoViewNew;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.AnimatorHelper;

public abstract class VideoSwitchPanel {

    private View parentView;
    private View switchView;

    RelativeLayout container;
    private RelativeLayout anchorLayout;
    IjkVideoViewNew videoView;

    int targetWidth;
    int targetHeight;
    /**
     * A boxed Boolean, true while the enlarged view is shown and cleared by exitFullScreen.
     */
    private Boolean isFullScreen = true;
    View animTarget;
    float startY;
    float startX;
    float offsetX;
    float offsetY;
    Context context;
    private Dynamic dynamicInfo;

    boolean visible;

    /**
     * videoView must have no parent yet, because initViews adds it to container and
     * ViewGroup.addView throws for a view that already has one.
     */
    public VideoSwitchPanel(View anchorView, RelativeLayout target, RelativeLayout ll_card_title, IjkVideoViewNew videoView, Context context, Dynamic dynamicInfo) {
        this.container = target;
        this.anchorLayout = ll_card_title;
        this.videoView = videoView;
        this.context = context;
        this.dynamicInfo = dynamicInfo;
        anchorView.setVisibility(View.INVISIBLE);
        initViews();
    }

    /**
     * Hides and empties the container and resumes playback, then hands the video view to the
     * subclass to place or configure again.
     */
    final void reset() {
        container.setVisibility(View.INVISIBLE);
        container.removeAllViews();
        videoView.resume();
        setupVideoView(videoView);
    }

    protected abstract void setupVideoView(IjkVideoViewNew videoView);

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        switchView = inflater.inflate(R.layout.video_control_swich, null);
        container.addView(videoView);
        container.addView(switchView);
        container.setVisibility(View.VISIBLE);
        // Runs after both views are added, so the video view's parent and the container's position
        // are already set.
        startEnterAnimation();
        if (!videoView.isPlaying()) {
            videoView.start();
        }
        View rl_root = switchView.findViewById(R.id.rl_root);
        ViewGroup.LayoutParams layoutParams = rl_root.getLayoutParams();
        layoutParams.width = AppGlobals.getScreenWidth(context);
        layoutParams.height = AppGlobals.getScreenHeight(context);
        rl_root.setLayoutParams(layoutParams);
        rl_root.setOnClickListener(new VideoSwitchRootClickListener(this));

        TextView tv_roll = switchView.findViewById(R.id.tv_roll);
        tv_roll.setText(dynamicInfo.getInfo().getNickname());

        ImageView imageView = switchView.findViewById(R.id.iv_video_switch);

        imageView.setBackgroundResource(R.drawable.dynamic_playing_ico);

        View button = switchView.findViewById(R.id.ll_video_switch);

        button.setOnClickListener(new VideoSwitchToggleListener(this, imageView));

        videoView.setOnCompletionListener(new VideoSwitchCompletionListener(this, imageView));
    }

    private void startEnterAnimation() {
        isFullScreen = true;
        int[] anchorLocation = new int[2];
        anchorLayout.getLocationOnScreen(anchorLocation);

        animTarget = videoView;

        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        int[] targetLocation = new int[2];
        container.getLocationOnScreen(targetLocation);

        // initViews added the video view to container first, so this is container.
        parentView = (View) animTarget.getParent();

        Rect rect = new Rect();
        container.getLocalVisibleRect(rect);
        // If the video view has not been laid out yet, its size is derived from the screen width.
        // For 1080 px, 1080 / 1.6 = 675, which gives width 669 and height 1147.
        if (animTarget.getWidth() == 0 || animTarget.getHeight() == 0) {
            targetWidth = (int) (AppGlobals.getScreenWidth(context) / 1.6 - 6);
            targetHeight = (int) (AppGlobals.getScreenWidth(context) / 1.6 * 1.7);

        } else {
            targetWidth = animTarget.getWidth();
            targetHeight = animTarget.getHeight();
        }
        // Size differences between the target and the container's measured size, used with startX
        // and startY by the animation listeners.
        offsetX = (targetWidth - container.getMeasuredWidth());
        offsetY = (targetHeight - container.getMeasuredHeight());

        startY = anchorLocation[1];
        startX = anchorLocation[0];
        valueAnimator.addUpdateListener(new ZoomAnimatorListener(this));
        valueAnimator.addListener(new VideoSwitchEnterListener(this));
        valueAnimator.setDuration(350);
        valueAnimator.start();
        // The control layer slides up from a quarter of its height and fades in alongside the
        // zoom.
        AnimatorHelper.animate(switchView)
                .reset()
                .translateY(switchView.getHeight() / 4, 0)
                .alpha(0, 1);
    }

    final void exitFullScreen() {
        //退出全屏
        isFullScreen = false;
        Activity host = (Activity) context;

        WindowManager.LayoutParams attrs = host.getWindow().getAttributes();
        // Clears the full-screen and no-limits window flags before animating back.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        host.getWindow().setAttributes(attrs);
        host.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new VideoSwitchExitUpdateListener(this));
        valueAnimator.addListener(new VideoSwitchExitListener(this, valueAnimator));
        valueAnimator.setDuration(350);
        valueAnimator.start();
    }



    final void restoreLayout() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new VideoSwitchRestoreUpdateListener(this));
        // A zero duration makes the update listener receive the end value at once instead of over
        // time.
        valueAnimator.setDuration(0);
        valueAnimator.start();
    }

    public void onBackPressed() {
        if (isFullScreen) {
            exitFullScreen();
        } else {
            // If the Activity is already finishing, finish is not called again.
            if (((Activity) context).isFinishing()) {
                return;
            }
            ((Activity) context).finish();
        }
    }

}
