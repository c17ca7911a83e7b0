/*
 * Shows incoming gifts in two independent display slots inflated from a ViewStub, each with a
 * sender name, an optional avatar, a gift icon and a count badge. A caller fills a slot with
 * showFirstGift or showSecondGift, which sets oneShow or twoShow and plays that slot's slide-in
 * set. Later, hideOne or hideTwo starts a fade-out whose listener removes the slot's message from
 * the LiveRoomMessenger singleton, clears the slot state and sends code 3910 or 3911 back through
 * that messenger. updateCount rewrites a slot's count and replays its scale pulse, and the
 * live-room closing broadcast makes the instance unregister itself.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.LiveRoomMessenger;
import com.ixvavel.sixninexiu.lib.jazzypager.ViewAlphaUtil;

public class LiveGiftViewManager extends BroadcastBaseReceiver {
	private View rootView;
	private ImageView iconOne;
	private ImageView headOne;
	private ImageView iconTwo;
	private ImageView headTwo;
	private View viewOne;
	private View viewTwo;
	private TextView infoOne;
	private TextView infoTwo;
	TextView countOne;
	TextView countTwo;
	private Animation giftAniOne;
	private Animation giftAniTwo;
	/**
	 * Listeners for the two fade-outs; channel 1 belongs to slot one and channel 2 to slot two.
	 */
	private GiftAnimationListener ol;
	private GiftAnimationListener ol2;
	private TextView senderOne;
	private TextView senderTwo;
	private View countOneSendView;
	private View countTwoSendView;
	LiveRoomMessenger manager;
	private Context context;
	/**
	 * True from the moment a gift is put into the slot until its fade-out ends; isShowing reads
	 * both flags.
	 */
	public boolean oneShow = false;
	public boolean twoShow = false;
	/**
	 * Key passed to the messenger's removeMessage when the slot's fade-out ends; an empty value
	 * skips the removal.
	 */
	public String oneMsg = "";
	public String twoMsg = "";

	static final int MSG_CODE_1 = 10001;
	static final int MSG_CODE_2 = 10002;
	private static final int MSG_CODE_3 = 10003;
	private static final int MSG_CODE_4 = 10004;

	/**
	 * Slide-in sets play each time a gift is shown in the slot.
	 */
	private AnimatorSet slideInSetOne;
	private AnimatorSet slideInSetTwo;
	/**
	 * Count-pulse sets, the second half of each buildAnimators result, replayed by updateCount on
	 * every count change.
	 */
	AnimatorSet scaleSetOne;
	AnimatorSet scaleSetTwo;


	@SuppressLint("HandlerLeak")
	Handler handler = new GiftViewHandler(this);

	public LiveGiftViewManager(Context context, ViewStub vs, RoomInfo mRoomInfo) {
		super();
		// context must be stored before bindViews runs, because the fade-out animations are loaded
		// only when it is non-null.
		this.context = context;
		if (rootView == null) {
			vs.setLayoutResource(R.layout.mb_live_showgift_layout_new);
			rootView = vs.inflate();
			bindViews(rootView);
		}
		// Registering the handler links this instance to the messenger singleton that
		// dispatchEvent also sends through.
		this.manager = LiveRoomMessenger.getInstance();
		manager.registerHandler(handler);
	}

	/**
	 * 释放资源
	 */
	public void getBroadcastRegistry() {
		// Clears the messenger and both slot states first, then unregisters the receiver, cancels
		// every animation and drops the view references; afterwards playOneIn, playTwoIn, hideOne
		// and hideTwo return early because their views are null.
		if (manager != null) {
			manager.clear();
			oneMsg = "";
			oneShow = false;
			twoMsg = "";
			twoShow = false;
		}
		onRegistered();
		if (context != null) {
			context = null;
		}
		if (giftAniOne != null) {
			giftAniOne.cancel();
			giftAniOne = null;
		}
		if (giftAniTwo != null) {
			giftAniTwo.cancel();
			giftAniTwo = null;
		}
		if (scaleSetOne != null) {
			scaleSetOne.cancel();
		}
		if (scaleSetTwo != null) {
			scaleSetTwo.cancel();
		}
		if (slideInSetTwo != null) {
			slideInSetTwo.cancel();
		}
		if (slideInSetOne != null) {
			slideInSetOne.cancel();
		}
		if (rootView != null) {
			rootView = null;
		}
		if (headOne != null) {
			headOne = null;
		}
		if (headTwo != null) {
			headTwo = null;
		}
		if (viewOne != null) {
			viewOne.clearAnimation();
			viewOne = null;
		}
		if (viewTwo != null) {
			viewTwo.clearAnimation();
			viewTwo = null;
		}
		if (iconOne != null) {
			iconOne.clearAnimation();
			iconOne = null;
		}
		if (iconTwo != null) {
			iconTwo.clearAnimation();
			iconTwo = null;
		}
		if (countOneSendView != null) {
			countOneSendView.clearAnimation();
			countOneSendView = null;
		}
		if (countTwoSendView != null) {
			countTwoSendView.clearAnimation();
			countTwoSendView = null;
		}
		if (countOne != null) {
			countOne = null;
		}
		if (countTwo != null) {
			countTwo = null;
		}
		if (senderOne != null) {
			senderOne = null;
		}
		if (senderTwo != null) {
			senderTwo = null;
		}
		if (infoOne != null) {
			infoOne = null;
		}
		if (infoTwo != null) {
			infoTwo = null;
		}
	}

	@SuppressLint("NewApi")
	public void playOneIn() {
		if(viewOne == null){
			return;
		}
		// slideInSetOne is built by initAnimators during bindViews, so this relies on the slot
		// views having been bound.
		slideInSetOne.start();
		// Restores full alpha because the fade-out listener leaves the view at alpha 0; SDK 11 and
		// above use View.setAlpha, older ones ViewAlphaUtil.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			viewOne.setAlpha(1);
		} else {
			ViewAlphaUtil.setAlpha(viewOne, 1);
		}
		viewOne.setVisibility(View.VISIBLE);
	}

	public LiveRoomMessenger getManager() {
		// Only when the field is null is the singleton fetched again and the handler registered
		// again.
		if (manager == null) {
			manager = LiveRoomMessenger.getInstance();
			manager.registerHandler(handler);
		}
		return manager;
	}

	public void hideRoot() {
		if (rootView != null) {
			rootView.setVisibility(View.GONE);
		}
	}

	public void initAnimators() {
		// A slot's pair is built only when all three of its views exist; otherwise that slot's
		// sets stay null.
		if(viewOne != null && iconOne != null && countOneSendView != null) {
			AnimatorSet[] oneSets = buildAnimators(viewOne, iconOne, countOneSendView);
			slideInSetOne = oneSets[0];
			scaleSetOne = oneSets[1];
		}
		if(viewTwo != null && iconTwo != null && countTwoSendView != null) {
			AnimatorSet[] twoSets = buildAnimators(viewTwo, iconTwo, countTwoSendView);
			slideInSetTwo = twoSets[0];
			scaleSetTwo = twoSets[1];
		}
	}

	public boolean isShowing() {
		return oneShow || twoShow;
	}

	@SuppressLint("NewApi")
	public void playTwoIn() {
		if(viewTwo == null){
			return;
		}
		slideInSetTwo.start();
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			viewTwo.setAlpha(1);
		} else {
			ViewAlphaUtil.setAlpha(viewTwo, 1);
		}
		viewTwo.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReceive(String broadcastHolder, int action, Bundle mBundle) {
		super.onReceive(broadcastHolder, action, mBundle);
		if ("action_closeing_liveroom".equals(broadcastHolder)) {
			// Drops every queued message and callback on the handler before unregistering this
			// receiver.
			handler.removeCallbacksAndMessages(null);
			onRegistered();
		}
	}

	public void showRoot() {
		if (rootView != null) {
			rootView.setVisibility(View.VISIBLE);
		}
	}

	public void hideOne() {
		if (giftAniOne == null || viewOne == null) {
			return;
		}
		LogUtil.verbose("MBLiveGiftViewNewManager", "1号展示位隐藏动画开始执行");
		// Clearing first stops any running view animation, so the fade-out starts from its
		// beginning.
		viewOne.clearAnimation();
		viewOne.startAnimation(giftAniOne);
	}

	public void hideTwo() {
		if (giftAniTwo == null || viewTwo == null) {
			return;
		}
		LogUtil.verbose("MBLiveGiftViewNewManager", "2号展示位隐藏动画开始执行");
		viewTwo.clearAnimation();
		viewTwo.startAnimation(giftAniTwo);
	}

	/**
	 * 关联View
	 */
	private void bindViews(View v) {
		this.viewOne = v.findViewById(R.id.showgift_one);
		// Both slots use the same child ids, so each lookup is scoped to its own slot container to
		// keep the two sets of children apart.
		infoOne = (TextView) viewOne.findViewById(R.id.tv_showgift_info);
		iconOne = (ImageView) viewOne.findViewById(R.id.iv_showgift_icon);
		countOne = (TextView) viewOne.findViewById(R.id.tv_gift_count);
		senderOne = (TextView) viewOne.findViewById(R.id.tv_sender_name);
		headOne = (ImageView) viewOne.findViewById(R.id.iv_head);
		countOneSendView = viewOne.findViewById(R.id.ll_gift_count);
		this.viewTwo = v.findViewById(R.id.showgift_two);
		infoTwo = (TextView) viewTwo.findViewById(R.id.tv_showgift_info);
		iconTwo = (ImageView) viewTwo.findViewById(R.id.iv_showgift_icon);
		countTwo = (TextView) viewTwo.findViewById(R.id.tv_gift_count);
		senderTwo = (TextView) viewTwo.findViewById(R.id.tv_sender_name);
		headTwo = (ImageView) viewTwo.findViewById(R.id.iv_head);
		countTwoSendView = viewTwo.findViewById(R.id.ll_gift_count);

		if(context!=null){
			giftAniOne = AnimationUtils.loadAnimation(context, R.anim.giftview_out);
			ol = new GiftAnimationListener(1);
			giftAniOne.setAnimationListener(ol);
			giftAniTwo = AnimationUtils.loadAnimation(context, R.anim.giftview_out);
			ol2 = new GiftAnimationListener(2);
			giftAniTwo.setAnimationListener(ol2);
		}
		// Slots and count badges start hidden; a count badge appears once its icon slide-in ends.
		viewOne.setVisibility(View.GONE);
		viewTwo.setVisibility(View.GONE);
		countOneSendView.setVisibility(View.GONE);
		countTwoSendView.setVisibility(View.GONE);

		// Animators are built last, after every view field has been looked up.
		initAnimators();
	}

	class GiftAnimationListener implements Animation.AnimationListener {
		private int channel;

		public GiftAnimationListener(int i) {
			super();
			this.channel = i;
		}

		/**
		 * Each flag makes the end handling run once per start, and onAnimationStart resets it;
		 * each listener instance uses only the flag of its own channel.
		 */
		private boolean finishOne = false;
		private boolean finishTwo = false;

		@SuppressLint("NewApi")
		@Override
		public void onAnimationEnd(Animation animation) {
			if (this.channel == 1 && !finishOne) {
				if(viewOne == null){
					return;
				}
				// The finished gift is removed from the messenger while oneMsg still holds its
				// key, before the slot state is cleared.
				if (!TextUtils.isEmpty(oneMsg) && manager != null) {
					manager.removeMessage(oneMsg);
				}
				finishOne = true;
				viewOne.clearAnimation();
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					// Alpha 0 keeps the slot invisible after the fade-out; playOneIn sets it back
					// to 1.
					viewOne.setAlpha(0);
				} else {
					ViewAlphaUtil.setAlpha(viewOne, 0);
				}
				oneShow = false;
				oneMsg = "";
				LogUtil.verbose("MBLiveGiftViewNewManager", "1号展示位显示结束；获取消息队列中的礼物消息，进入下一次显示礼物");
				// Code 3910 announces that slot one is free; updateCount uses the same code to
				// address slot one.
				dispatchEvent(3910, "");
			}
			if (this.channel == 2 && !finishTwo) {
				if(viewTwo == null){
					return;
				}
				if (!TextUtils.isEmpty(twoMsg) && manager != null) {
					manager.removeMessage(twoMsg);
				}
				finishTwo = true;
				viewTwo.clearAnimation();
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					viewTwo.setAlpha(0);
				} else {
					ViewAlphaUtil.setAlpha(viewTwo, 0);
				}
				twoShow = false;
				twoMsg = "";
				LogUtil.verbose("MBLiveGiftViewNewManager", "2号展示位显示结束；获取消息队列中的礼物消息，进入下一次显示礼物");
				// Code 3911 announces that slot two is free, matching the code updateCount uses
				// for slot two.
				dispatchEvent(3911, "");
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
			if (this.channel == 1) {
				finishOne = false;
			}
			if (this.channel == 2) {
				finishTwo = false;
			}
		}
	}

	public String countToText(int count) {
		// Plain decimal text; for example 12 becomes "12".
		return "" + count;
	}

	@Override
	public void onRegistered() {
		// shouldRegister returns true here, so this always unregisters the receiver from the local
		// broadcast manager.
		if (shouldRegister()) {
			BroadcastManager.getInstance().getLocalManager().unregisterReceiver(receiver);
		}
	}

	public void showSecondGift(ChatMessage mCurrentMsg) {
		if (mCurrentMsg == null) {
			return;
		}
		twoShow = true;
		// The avatar shows only when getIsShowHead is 1; the nickname "神秘人" gets the bundled
		// mystery-man drawable instead of a loaded head image.
		String desc = AppGlobals.appContext.getResources().getString(R.string.gift_name_desc, mCurrentMsg.getGiftName());			if (mCurrentMsg.getIsShowHead() == 1) {
			if (headTwo != null) {
				headTwo.setVisibility(View.VISIBLE);
				if (TextUtils.equals(mCurrentMsg.getNickname(), "神秘人")) {
					headTwo.setImageResource(R.drawable.icon_mystery_man);
				} else {
					ImageLoader.loadHeadImage(context, mCurrentMsg.getHeadimage120(), headTwo);
				}
			} else {
				ViewVisibilityUtil.hide(headTwo);
			}
		} else {
			ViewVisibilityUtil.hide(headTwo);
		}
		if (senderTwo != null) {
			senderTwo.setText(mCurrentMsg.getNickname());
		}
		if (infoTwo != null) {
			infoTwo.setText(desc);
		}
		// The count badge is hidden for each new gift and reappears when the icon slide-in ends.
		ViewVisibilityUtil.hide(countTwoSendView);

		// The icon URL is built from the gift id with the cached version string as its v query
		// value, so a changed version loads a fresh image.
		String url = ChatGiftVersionCache.getInstance().getVersion(mCurrentMsg.getGid() + "");
		url = "https://img.img.showroom.example/resource/mobile/image/chat/mgift" + mCurrentMsg.getGid() + ".png?v=" + url;
		ImageLoader.displayImage(context, url, iconTwo);
		playTwoIn();
	}


	/**
	 * 在1号展示位显示礼物
	 */
	public void showFirstGift(ChatMessage info) {
		// A null message leaves the slot and oneShow untouched.
		if (info == null) {
			return;
		}
		oneShow = true;
		String desc;
		desc = AppGlobals.appContext.getResources().getString(
				R.string.gift_name_desc, info.getGiftName());
		if (info.getIsShowHead() == 1) {
			if (headOne != null) {
				headOne.setVisibility(View.VISIBLE);
				if (TextUtils.equals(info.getNickname(),"神秘人")) {
					headOne.setImageResource(R.drawable.icon_mystery_man);
				} else {
					ImageLoader.loadHeadImage(context,info.getHeadimage120(),headOne);
				}
			} else {
				ViewVisibilityUtil.hide(headOne);
			}
		} else {
			ViewVisibilityUtil.hide(headOne);
		}
		if (infoOne != null) {
			infoOne.setText(desc);
		}
		if (senderOne != null) {
			senderOne.setText(info.getNickname());
		}
		ViewVisibilityUtil.hide(countOneSendView);
		String url = ChatGiftVersionCache.getInstance()
				.getVersion(info.getGid() + "");
		url = "https://img.img.showroom.example/resource/mobile/image/chat/mgift"
				+ info.getGid() + ".png?v=" + url;
		ImageLoader.displayImage(context, url,
				iconOne);
		playOneIn();
	}

	public void updateCount(int resource, ChatMessage mCurrentMsg) {
		// A streamer count of 0 is shown as 1; for example 0 gives "1" and 7 gives "7". Code 3910
		// targets slot one, 3911 slot two, and any other code changes nothing.
		String text = countToText(mCurrentMsg.getStreamerNum() == 0 ? 1 : mCurrentMsg.getStreamerNum());
		if (resource == 3910) {
			if (countOne != null) {
				countOne.setText(text);
				if (scaleSetOne != null) scaleSetOne.start();
			}
		} else if (resource == 3911) {
			if (countTwo != null) {
				countTwo.setText(text);
				if(scaleSetTwo != null) scaleSetTwo.start();
			}
		}
	}

	public void dispatchEvent(int msg_code, String str) {
		// The event is dropped when no messenger is held.
		if (manager != null) {
			manager.sendMessage(msg_code, str);
		}
	}

	@Override
	public void configureFilter(IntentFilter filter) {
		super.configureFilter(filter);
		// Adding the closing action is what lets onReceive see it.
		filter.addAction("action_closeing_liveroom");
	}

	@Override
	public boolean shouldRegister() {
		return true;
	}

	/**
	 * Builds one slot's animations: the sender row and icon slide in from 180 dp to the left, then
	 * the count badge shrinks from 1.2 to 0.5 scale in 60 ms and grows back to 1 in another 60 ms.
	 * The full sequence is returned first and the count pulse alone second.
	 */
	private AnimatorSet[] buildAnimators(View view , View icon, View countLayout) {
		AnimatorSet countSet;
		AnimatorSet scaleSetX;
		AnimatorSet outerSet;

		AccelerateDecelerateInterpolator in = new AccelerateDecelerateInterpolator();
		ObjectAnimator giftSender = ObjectAnimator.ofFloat(view, "translationX", ClickUtil.dpToPx(AppGlobals.appContext, -180), 0);
		// Timing example: the icon starts at 200 ms and lasts 480 ms, ending at 680 ms, while the
		// sender row ends at 800 ms; the pulse starts after both, at 800 ms, and ends at 920 ms.
		giftSender.setDuration(800);
		giftSender.setInterpolator(in);
		giftSender.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				// Code 3916 is sent each time this slide-in starts.
				dispatchEvent(3916, "");
			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

		ObjectAnimator giftIcon = ObjectAnimator.ofFloat(icon, "translationX", ClickUtil.dpToPx(AppGlobals.appContext, -180), 0);
		giftIcon.setStartDelay(200);
		giftIcon.setDuration(480);
		giftIcon.setInterpolator(in);
		giftIcon.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				// The icon is made visible when its delayed slide begins, and the count badge when
				// that slide ends.
				icon.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				countLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

		ObjectAnimator a1 = ObjectAnimator.ofFloat(countLayout, "scaleX", 1.2f, 0.5f);
		a1.setDuration(60);
		ObjectAnimator a2 = ObjectAnimator.ofFloat(countLayout, "scaleY", 1.2f, 0.5f);
		a2.setDuration(60);

		ObjectAnimator b1 = ObjectAnimator.ofFloat(countLayout, "scaleX", 0.5f, 1f);
		b1.setDuration(60);
		ObjectAnimator b2 = ObjectAnimator.ofFloat(countLayout, "scaleY", 0.5f, 1f);
		b2.setDuration(60);

		scaleSetX = new AnimatorSet();
		scaleSetX.play(b1).with(b2);
		countSet = new AnimatorSet();
		// a1 and a2 run together first, then b1 and b2 together.
		countSet.play(a1).with(a2).before(scaleSetX);

		outerSet = new AnimatorSet();
		outerSet.play(giftSender).with(giftIcon).before(countSet);

		return new AnimatorSet[] {outerSet , countSet};
	}
}
