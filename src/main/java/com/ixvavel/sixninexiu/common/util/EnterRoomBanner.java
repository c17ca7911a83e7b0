/*
 * Shows a sliding banner on the room screen whenever a user enters, queueing entries that arrive
 * while one is still on screen. addMessage filters messages and passes them to showOrQueue, which
 * either renders at once through showMessage or appends to pendingMessages. showMessage fills text
 * and images and picks, through play, a plain slide (type 1) or a slide with a scaling star and
 * sweeping light (type 2). Both animator sets are built once and reused; their QueueAnimListener
 * keeps the shared playing flag in step and, when an animation ends, drains the queue through
 * showNextPending.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import com.ixvavel.sixninexiu.common.AppConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.List;

public class EnterRoomBanner {
    private Context context = null;
    private AnimatorSet slideAnimator;
    private AnimatorSet flashAnimator;
    /**
     * Only QueueAnimListener changes this: true when an animator set starts, false when it ends or
     * is cancelled; showOrQueue and showNextPending read it to decide between showing and
     * queueing.
     */
    private boolean playing = false;
    /**
     * FIFO of messages waiting for the banner; showOrQueue drops the oldest only when more than 30
     * are held, so it can reach 31 entries (30 held, add gives 31; at 31 one is dropped, then one
     * added).
     */
    private ArrayDeque<ChatMessage> pendingMessages = null;
    private ImageView starView;
    /**
     * The star image from the layout, captured in bindViews so the non-special branch of
     * showMessage can restore it after Glide replaced it with a custom icon.
     */
    private Drawable defaultStarDrawable;
    private ImageView lightView;
    private TextView contentText;
    private TextView levelText;
    private ImageView bgImage;
    private View bgView;
    private View rootView;
    /**
     * Wealth level names indexed by level number; getLevelName falls back to the custom level list
     * for levels past the end of this array.
     */
    private String[] levelNames;

    public EnterRoomBanner(Context context, View rootView) {
        this.context = context;
        pendingMessages = new ArrayDeque<>();
        this.rootView = rootView;
        bindViews();
        levelNames = context.getResources().getStringArray(R.array.user_level_name);
    }

    private void bindViews() {
        levelText = (TextView) rootView.findViewById(com.ixvavel.miyu.R.id.tv_enter_level);
        starView = (ImageView) rootView.findViewById(com.ixvavel.miyu.R.id.iv_star);
        defaultStarDrawable = starView.getDrawable();
        lightView = (ImageView) rootView.findViewById(com.ixvavel.miyu.R.id.iv_light);
        contentText = (TextView) rootView.findViewById(com.ixvavel.miyu.R.id.tv_enter_content);
        bgView = (View) rootView.findViewById(R.id.fl_item_bg);
        bgImage = (ImageView) rootView.findViewById(com.ixvavel.miyu.R.id.iv_enterroom_bg);
        // Kept invisible until play or QueueAnimListener shows it.
        rootView.setVisibility(View.INVISIBLE);
    }


    /**
     * Fills the banner for one message and starts the matching animation. A message with an empty
     * nickname, or a non-VIP one without a special path and with wealth level below 11, matches no
     * branch and plays nothing, so playing stays false and showNextPending moves on to the next
     * queued message.
     */
    private void showMessage(ChatMessage msg) {
        if (!TextUtils.isEmpty(msg.getNickname())) {
            String nickName = msg.getNickname();
            String levelName = getLevelName(msg.getUid(),msg.getWealthlevel());
            String enterAnim = context.getResources().getString(R.string.mb_enter_room_hor_anim, nickName);
            contentText.setText(enterAnim);
            levelText.setText(levelName);
            levelText.setVisibility(View.VISIBLE);

            // Star and light start hidden; in the flash animation ShowOnEndListener reveals them
            // once the slide-in ends.
            starView.setVisibility(View.INVISIBLE);
            lightView.setVisibility(View.INVISIBLE);

            // A special path replaces the background with an image loaded from it and blanks the
            // level text; the flash variant is used only when both the icon and the light paths
            // are present, otherwise the plain slide.
            if (!TextUtils.isEmpty(msg.getSpecialPath())) {
                Glide.with(context).load(msg.getSpecialPath()).into(bgImage);
                levelText.setText("");
                if (TextUtils.isEmpty(msg.getSpecialPathIcon()) || TextUtils.isEmpty(msg.getSpecialPathSao())) {
                    play(1);
                } else {
                    Glide.with(context).load(msg.getSpecialPathIcon()).into(starView);
                    Glide.with(context).load(msg.getSpecialPathSao()).into(lightView);
                    play(2);
                }
            } else {
                starView.setImageDrawable(defaultStarDrawable);
                // The VIP seat flag is checked before wealth level, so a VIP always gets the guest
                // background and the flash animation.
                if (msg.getIsVipSeat() == 1) {
                    //贵宾来访
                    lightView.setImageResource(R.drawable.ic_enter_room_light03);
                    bgImage.setImageResource(R.drawable.bg_rich_man_come_guest);
                    levelText.setText("贵宾");
                    play(2);
                } else if (msg.getWealthlevel() >= 11 && msg.getWealthlevel() <23) {
                    lightView.setImageResource(R.drawable.ic_enter_room_light);
                    bgImage.setImageResource(R.drawable.bg_rich_man_come_momal);
                    play(1);
                } else if (msg.getWealthlevel() >= 23) {
                    lightView.setImageResource(R.drawable.ic_enter_room_light02);
                    bgImage.setImageResource(R.drawable.bg_rich_man_come_higher);
                    play(2);
                }
            }

        }
    }

    /**
     * Null messages are ignored, and so is every message while AppConfig's level-one limit status
     * equals 1; the queue is recreated if null before showOrQueue uses it.
     */
    public void addMessage(ChatMessage msg) {
        if(msg == null) return;
        if(AppConfig.getInstance().getLimit2021LevelOneStatus() == 1){
            return;
        }
        if (pendingMessages == null) {
            pendingMessages = new ArrayDeque<>();
        }
        showOrQueue(msg);
    }

    private AnimatorSet createSlideAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The width is read once here, and play caches the animator, so later slides reuse the
        // width from the first build.
        int width = AppGlobals.getScreenWidth(context);
        // 0-500ms
        ObjectAnimator slideInAnimator = ObjectAnimator.ofFloat(view, "translationX", width, 0);
        slideInAnimator.setDuration(500);

        // 2000-2500ms
        ObjectAnimator slideOutAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, -width);
        slideOutAnimator.setDuration(500);
        slideOutAnimator.setStartDelay(1500);
        animatorSet.playSequentially(slideInAnimator, slideOutAnimator);
        animatorSet.addListener(new QueueAnimListener(new WeakReference<EnterRoomBanner>(this),new WeakReference<View>(view)));
        return animatorSet;
    }

    /**
     * Stealth-card messages never show. When idle the message is shown at once; otherwise it is
     * appended to the tail of pendingMessages.
     */
    public void showOrQueue(ChatMessage msg) {
        if(msg != null && msg.getStealthCard() == 1){//神秘人
            return;
        }
        if (!playing) {
            showMessage(msg);
        } else {
            if (pendingMessages.size() > 30) {
                pendingMessages.pollFirst();
            }
            pendingMessages.addLast(msg);
        }
    }

    /**
     * 创建闪屏动画
     */
    private AnimatorSet createFlashAnimator(View rootView, View iv_star, View iv_light) {
        // Hidden here so the star stays unseen until the 600 ms slide-in ends and
        // ShowOnEndListener makes it visible.
        iv_star.setVisibility(View.INVISIBLE);
        int width = AppGlobals.getScreenWidth(context);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator slideInAnimator = ObjectAnimator.ofFloat(rootView, "translationX", width, 0);
        slideInAnimator.setDuration(600);
        slideInAnimator.addListener(new ShowOnEndListener(new WeakReference<View>(iv_star), new WeakReference<>(iv_light)));
        ObjectAnimator slideOutAnimator = ObjectAnimator.ofFloat(rootView, "translationX", 0, -width);
        slideOutAnimator.setStartDelay(3000);
        slideOutAnimator.setDuration(600);

        // After its own 600 ms delay the star grows from 0.2 to 1.0 in 800 ms, shrinks back in 800
        // ms, then grows to 1.1 in 1400 ms, ending at 3600 ms.
        ObjectAnimator star_to_max_x = ObjectAnimator.ofFloat(iv_star, "scaleX", 0.2f, 1.0f);
        star_to_max_x.setDuration(800);
        ObjectAnimator star_to_max_y = ObjectAnimator.ofFloat(iv_star, "scaleY", 0.2f, 1.0f);
        star_to_max_y.setDuration(800);

        ObjectAnimator star_to_min_x = ObjectAnimator.ofFloat(iv_star, "scaleX", 1.0f, 0.2f);
        star_to_min_x.setDuration(800);
        ObjectAnimator star_to_min_y = ObjectAnimator.ofFloat(iv_star, "scaleY", 1.0f, 0.2f);
        star_to_min_y.setDuration(800);

        ObjectAnimator star_to_max_x_2 = ObjectAnimator.ofFloat(iv_star, "scaleX", 0.2f, 1.1f);
        star_to_max_x_2.setDuration(1400);
        ObjectAnimator star_to_max_y_2 = ObjectAnimator.ofFloat(iv_star, "scaleY", 0.2f, 1.1f);
        star_to_max_y_2.setDuration(1400);

        AnimatorSet starAnim = new AnimatorSet();
        starAnim.setInterpolator(new LinearInterpolator());
        starAnim.play(star_to_max_x).with(star_to_max_y).before(star_to_min_x);
        starAnim.play(star_to_min_x).with(star_to_min_y).before(star_to_max_x_2);
        starAnim.play(star_to_max_x_2).with(star_to_max_y_2);
        starAnim.setStartDelay(600);

        //玩法(光的过程)
        ObjectAnimator lightAnimator = ObjectAnimator.ofFloat(iv_light, "translationX", 0, ClickUtil.dpToPx(context, 145));
        lightAnimator.setDuration(1500);
        lightAnimator.setStartDelay(600);
        // A repeat count of 2 gives three 1500 ms sweeps of 145 dp, so the light ends at 600 +
        // 4500 = 5100 ms, when HideOnEndListener hides it.
        lightAnimator.setRepeatCount(2);
        lightAnimator.addListener(new HideOnEndListener(new WeakReference<View>(iv_star),new WeakReference<View>(iv_light)));

        // The slide-out waits for all three parallel parts, the longest being the light at 5100
        // ms, then its 3000 ms delay and 600 ms run, so the banner leaves at about 8100 to 8700
        // ms.
        animatorSet.play(slideInAnimator).with(starAnim).with(lightAnimator).before(slideOutAnimator);
        animatorSet.addListener(new QueueAnimListener(new WeakReference<EnterRoomBanner>(this), new WeakReference<View>(rootView)));
        return animatorSet;

    }

    /**
     * Shows queued messages in order until playing becomes true; messages that showMessage skips
     * are consumed without playing, so the loop passes over them.
     */
    private void showNextPending() {
        if (pendingMessages != null) {
            ChatMessage msg;
            while (!playing && (msg = pendingMessages.pollFirst()) != null) {
                showMessage(msg);
            }
        }
    }

    /**
     * Type 1 selects the slide animator and any other value the flash one; each is built on first
     * use and then restarted on later calls, and the root is made visible after start.
     */
    public void play(int type) {
        if (type == 1) {
            if (slideAnimator == null) {
                slideAnimator = createSlideAnimator(rootView);
            }
            slideAnimator.start();
        } else {
            if (flashAnimator == null) {
                flashAnimator = createFlashAnimator(rootView, starView, lightView);
            }
            flashAnimator.start();
        }
        rootView.setVisibility(View.VISIBLE);
    }


    /**
     * Runs when the light sweep ends: places the light at x = 50 dp and sets it GONE, and makes
     * the star invisible. Both views are held through weak references and checked before each use.
     */
    private static class HideOnEndListener implements Animator.AnimatorListener {

        private WeakReference<View> scaleTarget;
        private WeakReference<View> slideTarget;

        public HideOnEndListener(WeakReference<View> scaleTarget, WeakReference<View> slideTarget) {
            this.scaleTarget = scaleTarget;
            this.slideTarget = slideTarget;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (slideTarget != null && slideTarget.get() != null) {
                slideTarget.get().setX(ClickUtil.dpToPx(AppGlobals.appContext,50));
                slideTarget.get().setVisibility(View.GONE);
            }
            if (scaleTarget != null && scaleTarget.get() != null) {
                scaleTarget.get().setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Runs when the flash slide-in ends, making the star and light visible only once the banner is
     * in place.
     */
    private static class ShowOnEndListener implements Animator.AnimatorListener {
        private WeakReference<View> firstView;
        private WeakReference<View> secondView;

        public ShowOnEndListener(WeakReference<View> firstView, WeakReference<View> secondView) {
            this.firstView = firstView;
            this.secondView = secondView;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (firstView != null && firstView.get() != null) {
                firstView.get().setVisibility(View.VISIBLE);
            }

            if (secondView != null && secondView.get() != null) {
                secondView.get().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Links an animator set's lifecycle to the banner's queue and the animated view's visibility;
     * the banner and view are held weakly and checked before each use.
     */
    private static class QueueAnimListener implements Animator.AnimatorListener {
        private WeakReference<EnterRoomBanner> owner;
        private WeakReference<View> animatedView;

        public QueueAnimListener(WeakReference<EnterRoomBanner> owner, WeakReference<View> animatedView) {
            this.owner = owner;
            this.animatedView = animatedView;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (animatedView != null && animatedView.get() != null) {
                animatedView.get().setVisibility(View.VISIBLE);
            }

            if (owner != null && owner.get() != null) {
                owner.get().playing = true;
            }
        }

        /**
         * Ending hides the view, clears playing, then shows the next queued message; this is the
         * only place the queue is drained.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            if (animatedView != null && animatedView.get() != null) {
                animatedView.get().setVisibility(View.INVISIBLE);
            }

            if (owner != null && owner.get() != null) {
                owner.get().playing = false;
                owner.get().showNextPending();
            }
        }

        /**
         * Cancel only clears playing; Android calls onAnimationEnd after a cancel, which then
         * hides the view and drains the queue.
         */
        @Override
        public void onAnimationCancel(Animator animation) {
            if (owner != null && owner.get() != null) {
                owner.get().playing = false;
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Returns the built-in name when the level lies inside the name array; for higher levels it
     * looks for a custom level whose uid equals userId, comparing both as decimal strings and
     * skipping entries with uid 0, and otherwise returns a fixed fallback title. With 30 names,
     * level 12 returns levelNames[12] and level 40 searches the custom list.
     */
    public String getLevelName(long userId,int wealthLevel){
        if (levelNames == null) {
            levelNames = context.getResources().getStringArray(R.array.user_level_name);
        }
        if(wealthLevel < levelNames.length){
            return levelNames[wealthLevel];
        }else{
            List<UserCustomLevel> list = NineShowApplication.getCustomLevels();
            if(list != null && list.size() > 0){
                for (UserCustomLevel userCustomLevel : list) {
                    if(userCustomLevel != null && userCustomLevel.getUid() != 0){
                        if(TextUtils.equals(userId+"",userCustomLevel.getUid()+"")){
                            return userCustomLevel.getLevelName();
                        }
                    }
                }
            }
        }
        return "自封神";
    }

}
