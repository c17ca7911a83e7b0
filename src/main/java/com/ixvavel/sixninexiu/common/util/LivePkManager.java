/*
 * Owns at most one PkController at a time and forwards PK lifecycle calls to it. The constructor
 * requests the room's current PK data over HTTP, and PK data passed in through sendPkData or
 * startPkWithView goes through setPkData. That method broadcasts sticker and PK state, then picks
 * a controller class by PK type, reusing the current one when the type group is unchanged. startPk
 * retries every 3 seconds through PkTimeoutHandler until a controller exists, and the forwarding
 * methods do nothing while none is held.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PKResult;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserRewardBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.event.PkController;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;

import java.lang.ref.WeakReference;

public class LivePkManager {
	private LivePresenter pkListener;
	private PkController pkLogic;
	private Activity activity;
	private RoomInfo roomInfo;
	private View topView;
	private View rootView;
	private View bottomView;
	/**
	 * Tags the controller group in use: 1001 for RoomPkController, 1004 for TopPkController, 1003
	 * for RewardDispatcher, 0 before any.
	 */
	private int currentType = 0;
	public boolean isStickerShown = false;
	public int stickerState = 0;
	/**
	 * Makes pkLogic.start run only once; it stays true afterwards.
	 */
	private Boolean started = false;
	private View customParent;
	private PkTimeoutHandler timeoutHandler = new PkTimeoutHandler(this);
	Fragment fragment;
	private VoiceGameSvgManagerView svgView;
	private LoadingDialogHolder giftHelper;

	public LivePkManager(Activity activity, View rootView, View topView, Fragment fragment, RoomInfo roomInfo, View bottomView, LivePresenter listener) {
		this.pkListener = listener;
		this.activity = activity;
		this.roomInfo = roomInfo;
		this.topView = topView;
		this.rootView = rootView;
		this.bottomView = bottomView;
		this.fragment = fragment;
		// svgView is looked up once here and handed to each controller created later.
		if (bottomView != null) {
			svgView = bottomView.findViewById(R.id.voiceGameSvgManagerTopView);
		}
		if (topView != null) {
			topView.setVisibility(View.INVISIBLE);
		}
		// The settings config is loaded only when none is present yet.
		if (SettingsManager.instance.getConfig() == null) {
			SettingsManager.instance.loadConfig();
		}
		loadPkData();
		giftHelper = new LoadingDialogHolder(this.activity, this.roomInfo);
	}


	public void handlePkState(PKData pkRequest) {
		LogUtil.debug("OOther", "Is_sticker = " + pkRequest.getIs_sticker() + "Is_pk = " + pkRequest.getIs_pk());
		// Three independent checks, so one PKData can send several broadcasts; for example
		// is_sticker 1 with is_pk 0 sends the first, and is_pk 1 sends cut_screen_type.
		if (pkRequest.getIs_sticker() == 1 && pkRequest.getIs_pk() == 0) {
			BroadcastManager.getInstance().sendBroadcast("pk_immortal_water_visible");
		}
		if (pkRequest.getSticker_data() != null) {
			Bundle b = new Bundle();
			b.putString("status", pkRequest.getSticker_data().getStatus());
			b.putString("endtime", pkRequest.getSticker_data().getEndTime());
			b.putString("stickerid", pkRequest.getSticker_data().getStickerId());
			LogUtil.info("pk",
					"pkInitBroadcast + " + pkRequest.getSticker_data().getStatus());
			BroadcastManager.getInstance().sendBroadcast("ar_special_effects", b);
		}
		if (pkRequest.getIs_pk() == 1) {
			BroadcastManager.getInstance().sendBroadcast("cut_screen_type");
		}
	}

	public void sendPkData(PKData pkData) {
		// The Message only carries the data and is never sent, so setPkData runs at once on the
		// calling thread; the no-argument Handler constructor needs a Looper on that thread.
		Handler handler = new Handler();
		Message msg = handler.obtainMessage();
		msg.obj = pkData;
		msg.what = 1;
		setPkData(msg);
	}

	public void hideTopView() {
		if (topView != null) {
			topView.setVisibility(View.INVISIBLE);
		}
	}

	public void pausePk() {
		if (pkLogic != null) {
			pkLogic.pause();
		}
	}

	public void startPk() {
		if (pkLogic != null) {
			if(!started) {
				pkLogic.start();
			}
			started = true;
		} else {
			// With no controller yet, startPk is retried in 3000 ms, repeating until one exists.
			timeoutHandler.sendEmptyMessageDelayed(101, 3000);
		}
	}

	public Boolean isPkRunning() {
		if ((null != pkLogic)) {
			return pkLogic.isRunning();
		}
		return false;
	}

	public void release() {
		if (null != pkLogic) {
			pkLogic.release();
			this.pkLogic = null;
		}
		// Pending startPk retries are removed along with the controller.
		if (timeoutHandler != null) {
			timeoutHandler.removeCallbacksAndMessages(null);
			timeoutHandler = null;
		}
	}

	public void refreshGift() {
		giftHelper.refresh();
	}

	public void sendGiftMessage(ChatMessage msg, int type) {
		giftHelper.showPkMessage(msg, type);
	}

	public void sendText(String mChatMessage) {
		giftHelper.showText(mChatMessage);
	}

	public void routeGiftMessage(ChatMessage msg, Fragment fragment) {
		if (fragment instanceof LiveRoomFragment) {
			// mType becomes 1 when the logged-in user's rid matches any rid in the PK result list,
			// else 0; for example rids 11 and 22 with user rid "22" give 1. MBPlayLiveFragment
			// always uses 1, and other fragments send nothing.
			int mType = 0;
			for (int i = 0; i < msg.getPkresult().getPkresult().size(); i++)
				if (AppGlobals.currentUser != null
						&& !TextUtils.isEmpty(AppGlobals.currentUser.getRid())
						&& TextUtils.equals(
						msg.getPkresult().getPkresult().get(i) .getRid()
								+ "", AppGlobals.currentUser.getRid())) {
					mType = 1;
					break;
				}
			sendGiftMessage(msg, mType);
		} else if (fragment instanceof MBPlayLiveFragment) {
			sendGiftMessage(msg, 1);
		}
	}

	public void resumePk() {
		if (pkLogic != null) {
			pkLogic.resume();
		}
	}

	public void loadPkData() {
		HttpClient2 client = HttpClient2.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("rid", roomInfo.getRid());

		// The response goes to a PkDataCallback that holds this manager.
		client.request("https://api.showroom.example/live/roompk/getPkingData", params, new PkDataCallback(this));
	}

	public void setPkStatus(int type) {
		if (pkLogic != null) {
			pkLogic.setStatus(type);
		}
	}

	public void startPkWithView(PKData pkData, View bottomView) {
		// The new bottom view is stored before setPkData so that a controller created now receives
		// it.
		this.bottomView = bottomView;
		Handler handler = new Handler();
		Message msg = handler.obtainMessage();
		msg.obj = pkData;
		msg.what = 1;
		setPkData(msg);
	}

	public void showPkResult(PKResult result) {
		if (pkLogic != null) {
			LogUtil.info("结束打印PK MBLivePKManager" + result.getPkresult().size());
			pkLogic.showResult(result);
		}
	}

	public void sendReward(String rid, String ruid ,UserRewardBean reward){
		if(pkLogic != null){
			pkLogic.sendReward(rid, ruid, reward);
		}
	}

	public void stopPkState() {
		if (pkLogic != null) {
			pkLogic.stop();
		}
	}

	private void setPkData(Message msg) {
		LogUtil.info("MBLivePKManager ============= setPKData   ");
		PKData pk = (PKData) msg.obj;
		if (pk == null) {
			return;
		}
		handlePkState(pk);

		// Types 9 and 10 share one controller group, 31 and 32 another; for example 9 then 10
		// reuses the RoomPkController, while 3 after 10 releases it and builds a TopPkController.
		// Other types only get the broadcasts from handlePkState.
		if(pk.getType() == 10 || pk.getType() == 9) {
			if(null != pkLogic  && currentType == 1001) {
			} else {
				if (null != pkLogic) pkLogic.release();
				pkLogic = new RoomPkController(activity, rootView, fragment, roomInfo, bottomView, svgView);
			}
			currentType = 1001;
			pkLogic.setData(msg);
			openVideoScreens(pk);
		} else if(pk.getType() == 3) {
			// Without a top view, type 3 leaves the current controller and currentType unchanged.
			if(null != topView) {
				if(null != pkLogic && currentType == 1004) {
				} else {
					if (null != pkLogic) pkLogic.release();
					pkLogic = new TopPkController(activity, fragment, topView, roomInfo, bottomView, giftHelper, svgView);
				}
				currentType = 1004;
				pkLogic.setData(msg);
			}
		} else if(pk.getType() == 31 || pk.getType() == 32) {
			if(null != pkLogic && currentType == 1003) {
			} else {
				if (null != pkLogic) pkLogic.release();
				// setCustomParent only takes effect if it is called before a new reward controller
				// is built.
				if(null == customParent) {
					pkLogic = new RewardDispatcher(activity, rootView, fragment, roomInfo, bottomView, giftHelper, svgView);
				} else {
					pkLogic = new RewardDispatcher(activity, customParent, fragment, roomInfo, bottomView, giftHelper, svgView);
				}
			}
			currentType = 1003;
			pkLogic.setData(msg);
			openVideoScreens(pk);
		}
	}

	public void setPkVisible(boolean visible) {
		if(null != pkLogic) {
			pkLogic.setVisible(visible);
		}
	}

	public void openVideoScreens(PKData pkData) {
		// Sends one broadcast, for the first listed user whose uid differs from the logged-in
		// user's, then stops; nothing is sent when no user is logged in.
		if(pkData.getUser() != null && pkData.getUser().size() > 0) {
			if(AppGlobals.currentUser == null) {
				return;
			}
			for(int i = 0;i < pkData.getUser().size(); i++) {
				if(AppGlobals.currentUser.getUid() != pkData.getUser().get(i).getUid()) {
					Bundle b = new Bundle();
					b.putString("roomid", pkData.getUser().get(i).getRoomId());
					b.putString("streamid", pkData.getUser().get(i).getStreamId());
					b.putString("os",pkData.getUser().get(i).getOs());
					BroadcastManager.getInstance().sendBroadcast("pk_video_screen_control", b);
					Log.e("RRRRRR","i =" + i + " uid=" + pkData.getUser().get(i).getUid()+"streamid =" + pkData.getUser().get(i).getStreamId());
					break;
				}

			}




		}
	}
	/** The viewer's PK rank (dan) from the last rank message, and whether it changed. */
	public int danLevel;
	public boolean danChanged;

	public void setFollow(boolean followed) {
		if (pkLogic != null) {
			pkLogic.setFollow(followed);
		}
	}

	public void startCountdown(int seconds) {
		if (pkLogic != null) {
			pkLogic.startCountdown(seconds);
		}
	}

	public void updatePkPrice(String uid, long price, UserRewardBean reward) {
		if (pkLogic != null) {
			pkLogic.updatePkPrice(uid, price, reward);
		}
	}

	public void onRescued(String rid) {
		if (pkLogic != null) {
			pkLogic.onRescued(rid);
		}
	}

	public void setCustomParent(View parent) {
		this.customParent = parent;
	}

	// Retries startPk when message 101 arrives
	public static class PkTimeoutHandler extends Handler {
		private WeakReference<LivePkManager> owner;
		public PkTimeoutHandler(LivePkManager manager) {
			owner = new WeakReference<>(manager);
		}

		@Override
		public void handleMessage(Message msg) {
			// The weak reference lets the manager be collected while a retry is queued; once it is
			// gone, the retry is ignored.
			if(owner.get() == null) {
				return;
			}
			if(msg.what == 101) {
				owner.get().startPk();
			}
		}
	}

}
