/*
 * Hosts the app's home screen: a bottom tab bar that drives a ViewPager2 of tab fragments the user
 * cannot swipe, plus a login panel shown to signed-out users. Startup runs a chain of dialogs in
 * which each step calls the next from its own callback: update check, return-user check, teens
 * reminder, new-user gift bag, activity page or daily sign page, push-permission prompt, and
 * finally EightYearsRemindDialog. Push payloads arrive through the launch intent, onNewIntent and
 * offline-message extras, and are turned into room, web or message pages. Local broadcasts start
 * image and face uploads; their network results come back through mHandler and go out again as
 * success or failure broadcasts.
 */
package com.ixvavel.sixninexiu.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.nextjoy.h5sdk.NJH5GameCenterSDK;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MainPagerAdapter;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.onekey.jverify.LoginCallback;
import com.ixvavel.sixninexiu.onekey.jverify.OneKeyLoginManager;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.MainDialogActivityBean;
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo;
import com.ixvavel.sixninexiu.bean.NewUserGetGiftBagBean;
import com.ixvavel.sixninexiu.bean.NotificeDetailsEntiry;
import com.ixvavel.sixninexiu.bean.SelfExt;
import com.ixvavel.sixninexiu.bean.SignInfoNew;
import com.ixvavel.sixninexiu.bean.SubscribeResultInfo;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserInfoResult;
import com.ixvavel.sixninexiu.bean.UserReturnData;
import com.ixvavel.sixninexiu.bean.UserReturnPayTaskBean;
import com.ixvavel.sixninexiu.bean.ZhiFuResult;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.AnchorParser;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.AccountManager;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.DialogHolder;
import com.ixvavel.sixninexiu.common.util.GiftListHolder;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.IntentRouter;
import com.ixvavel.sixninexiu.common.util.LiveUrlUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.Logger;
import com.ixvavel.sixninexiu.common.util.LoginChecker;
import com.ixvavel.sixninexiu.common.util.PreloadManager;
import com.ixvavel.sixninexiu.common.util.RatingPrefs;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ShareManager;
import com.ixvavel.sixninexiu.common.util.SignUtil;
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.UpdateChecker;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.common.util.analytics.AnalyticsTracker;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;
import com.ixvavel.sixninexiu.common.util.anchor.AnchorInfoHolder;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.common.util.callback.BranchRunner;
import com.ixvavel.sixninexiu.common.util.callback.MainTabProvider;
import com.ixvavel.sixninexiu.common.util.CallbackHolder.NextCallback;
import com.ixvavel.sixninexiu.fragment.DiscoveryParentFragment;
import com.ixvavel.sixninexiu.fragment.LiveHallFragment;
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment;
import com.ixvavel.sixninexiu.fragment.notice.NotificationFragment;
import com.ixvavel.sixninexiu.fragment.tencentim.DynamicFragment;
import com.ixvavel.sixninexiu.fragment.tencentim.SystemMessageFragment;
import com.ixvavel.sixninexiu.im.IMManager;
import com.ixvavel.sixninexiu.im.db.NewsRemind;
import com.ixvavel.sixninexiu.login.BaiduLoginHelper;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;
import com.ixvavel.sixninexiu.login.LoginRequest;
import com.ixvavel.sixninexiu.login.LoginResultHandler;
import com.ixvavel.sixninexiu.login.SocialLoginHelper;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.push.PushJsonParser;
import com.ixvavel.sixninexiu.tencentim.ChatHelper;
import com.ixvavel.sixninexiu.tencentim.ImManager;
import com.ixvavel.sixninexiu.thirdfunc.navigation.Navigator;
import com.ixvavel.sixninexiu.ui.statusbar.util.StatusBarHelper;
import com.ixvavel.sixninexiu.view.AlphaVideoHelper;
import com.ixvavel.sixninexiu.view.EggSwitchConfig;
import com.ixvavel.sixninexiu.view.UserReturnConfig;
import com.ixvavel.sixninexiu.view.ViewUtils;
import com.ixvavel.sixninexiu.view.ZhiFuResultHelper;
import com.ixvavel.sixninexiu.view.bottomtablayout.BottomTabLayout;
import com.ixvavel.sixninexiu.view.bottomtablayout.OnTabSelectListener;
import com.ixvavel.sixninexiu.view.bottomtablayout.TabItem;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.EightYearsRemindDialog;
import com.ixvavel.sixninexiu.view.dialog.NewUserGiftBagDialog;
import com.ixvavel.sixninexiu.view.dialog.NotLoginDialog;
import com.ixvavel.sixninexiu.view.dialog.OldUserBackGameDialog;
import com.ixvavel.sixninexiu.view.dialog.PrivacyProtocolDialog;
import com.ixvavel.sixninexiu.view.dialog.PushNotifyDialog;
import com.ixvavel.sixninexiu.view.dialog.TeensModelDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.NoticeEvent;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.bean.TalkBean;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.BroadcastUtils;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own tab-selection listener and the callback target of the social,
 * third-party and one-key login helpers, so their results flow into thirdLogin, the LoginCallback
 * methods and refreshPersonalInfo further down.
 */
@SuppressLint("NewApi")
public class MainTabActivity extends BaseActivity implements
		OnTabSelectListener, SocialLoginHelper.SocialLoginCallback,BaiduLoginHelper.BaiduLoginCallback,LoginCallback{

	public static final String ACTIVITY_TAG = "MainTabActivity";
	private static final String TAG = MainTabActivity.class.getSimpleName();
	public static int systemMessageUnReadCount=0;
	private final static String SP_KEY = "-"+ "HOME_PAGE";
	private final GiftListHolder sp = new GiftListHolder(AppGlobals.appContext,
			"nslive");
	private LayoutInflater layoutInflater;
	/**
	 * Index of the most recently selected tab, written by onTabSelect; onRestart compares it with
	 * the personal tab index to decide whether user info must be reloaded.
	 */
	private int position;

	private AlertDialog signDialog;

	private static boolean newIMMsg=false;

	/**
	 * Message codes handled by mHandler. The upload path also sends the literal codes 1000 and
	 * 1001 and COMMPRESS_PIC_FAILURE, so any new code must avoid every value already matched in
	 * handleMessage.
	 */
	public static final int MSG_UPDATE_LINE_IP = 1;
	public static final int MSG_SHOW_SIGN = 2;
	public static final int MSG_SHOW_TOAST = 3;
	public static final int MSG_TEENS_MODEL = 4;
	private static final int UPLOAD_PHOTO_FAILURE = 2;
	private static final int COMMPRESS_PIC_FAILURE = 5;
	/**
	 * Request codes for startActivityForResult; onActivityResult uses them to continue the startup
	 * dialog chain after the sign page or the activity web page closes.
	 */
	private static final int SIGN_START_RESULT = 201;
	private static final int ACTIVITY_BACK_RESULT = 202;

	private View iv_login_button;
	private ImageView  login_baidu_iv;
	private ImageView  login_official_iv;
	private ImageView  login_qq_iv;
	private ImageView  login_weixin_iv;
	private LinearLayout ll_toast;
	private TextView tv_content;
	private HashMap<String,Integer> tableEventMap;

	public static boolean isFirstIN = true;
	/**
	 * Set from the action_intercept_press_back broadcast; while false, onBackPressed only
	 * broadcasts a request to hide the photo view instead of offering to exit.
	 */
	private boolean canBackPress = true;

	private RelativeLayout rl_login_layout;
	private RelativeLayout rl_rootView;
	private LinearLayout loginLayout;
	/**
	 * Progress dialog for login flows; showProgressDialog replaces it on each call and
	 * dismissProgressDialog closes whichever instance is current.
	 */
	private Dialog mDialog;

	private UMShareAPI umShareAPI ;
	private LoginResultHandler mTokenHelper;
	/**
	 * Holds the one-key registration dialog built by showOneKeyRegistryDialog, so the login and
	 * registration callbacks can close it when they finish.
	 */
	private Dialog dialog = null;
	public static final int LIVE_REQUEST_CODE = 111;
	private static final int READ_STATUS_REQUEST_CODE = 120;

	/**
	 * Self reference set in setContentView and cleared in onDestroy; the dialog helpers check it
	 * together with isFinishing before they show anything.
	 */
	public MainTabActivity activity = null;
	private NotificationManagerCompat notification;
	private static boolean showTaskStatus=true;

	private DialogHolder boundDialogUtils;

	private boolean haveIMInit = false;

	private OneKeyLoginManager oneKeyLoginHelper;
	private String nickname;
	private String headimage;
	/**
	 * Tab index selected before the current one; onTabSelect reports it to the tab-page tracker
	 * and only then overwrites it.
	 */
	private int lastIndex = 0;
	private String mOpenId;
	private String mAccessToken;

	/**
	 * Handler bound to the thread that builds the activity, which is the main thread, so messages
	 * posted from network or upload callbacks run their UI and broadcast work there. onDestroy
	 * removes every pending message and runnable. The back-exit path may set the field to null,
	 * which is why callers check it first.
	 */
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Self-rescheduling loop started by checkSpeedIpNodeTask. Each run refreshes the
				// line IP and queues the next run 5 * 60 * 1000 = 300000 ms later. The loop ends
				// when onDestroy clears the queue or mHandler is nulled.
				case MSG_UPDATE_LINE_IP:
					LiveUrlUtil.updateLineIp();
					if (mHandler != null){
						mHandler.sendEmptyMessageDelayed(MSG_UPDATE_LINE_IP, 5 * 60 * 1000);
					}
					break;
				// Starts the startup dialog chain. onPause removes this message if it has not been
				// handled yet, so a pause right after creation skips the chain for that creation.
				case MSG_SHOW_SIGN:
					LogUtil.debug("NewUserCutDownView : ", "msg_show_sign");
					checkUserReturnAuth();
					break;
				case MSG_TEENS_MODEL:
					// A signed-out start shows the daily teens reminder after 1.5 s; whichever of
					// this and the startup chain comes first shows it (once a day).
					if (LoginChecker.TeenagersModeConfig.shouldShowTeensDialog() && !isFinishing()) {
						new TeensModelDialog(MainTabActivity.this).show();
					}
					break;
				// Hides the follow toast; attentionToast queues this message 5000 ms after it
				// makes the toast visible.
				case MSG_SHOW_TOAST:
					Logger.log("MSG_SHOW_TOAST3", new Object[0]);
					ll_toast.setVisibility(View.INVISIBLE);
					break;
				// Sent by startUploadPhoto when the local file is missing, and turned into an
				// upload-failure broadcast for whichever screen started the upload.
				case COMMPRESS_PIC_FAILURE://压缩图片失败
					Logger.log("压缩图片失败3", new Object[0]);
					BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", "压缩图片失败");
					break;
				// Upload failure with the server's error text in obj; an empty text is replaced by
				// a generic network message before it is broadcast.
				case 1001:// 图片上传失败
					String content = (String) msg.obj;
					if (TextUtils.isEmpty(content)) {
						content = "网络异常，请重试";
					}
					BroadcastUtils.sendBroadcast(MainTabActivity.this,
							"receiver_upload_image_fail", content);
					break;
				// Upload success carrying the stored photo URL. A non-empty URL is registered with
				// the server through uploadImg; an empty one is reported as an upload failure.
				case 1000:// 图片上传成功
					Logger.log("图片上传成功", new Object[0]);
					String urlMap = (String) msg.obj;
					if (!TextUtils.isEmpty(urlMap)) {
						uploadImg(urlMap);
					} else {
						BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", "图片上传失败");
					}
					break;

				default:
					break;
			}
		}
	};
	public static final int NEW_GIFT_BAG_DIALOG_GAME = 288;
	private View bottomDivider;
	private BottomTabLayout mBottomTabLayout;
	private ViewPager2 mContentViewPager;

	/**
	 * Shows a toast with the follow count above the bottom bar; a count of 0 shows nothing. The
	 * layout work runs in a posted runnable so that ll_toast already has a measured width when its
	 * margin is computed.
	 */
	private void attentionToast(int count) {
		if (count == 0)
			return;
		String format = getString(R.string.mb_home_tab_toast);
		String s = String.format(format, count);
		tv_content.setText(s);
		int tabMode = AppConfig.getInstance().getTabMode();

		ll_toast.post(new Runnable() {
			@Override
			public void run() {
				int width = RoomNavigator.getScreenWidth(MainTabActivity.this);
				RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ll_toast
						.getLayoutParams();
				// Centres the toast on a point three tenths of the screen width from the right
				// edge. A width of 1080 gives 1080 / 10 * 3 = 324, and a 200 px toast gets a right
				// margin of 324 - 100 = 224. The integer division runs first, so a width of 1085
				// also gives 324.
				rlp.rightMargin = width / 10 * 3 - ll_toast.getWidth() / 2;
				ll_toast.setLayoutParams(rlp);
				ll_toast.setVisibility(View.VISIBLE);

				Message msg = Message.obtain();
				msg.what = MSG_SHOW_TOAST;
				// When mHandler has been nulled by the exit path there is no way to hide the toast
				// later, so it is hidden at once.
				if (mHandler != null){
					mHandler.sendMessageDelayed(msg, 5000);
				}else{
					ll_toast.setVisibility(View.INVISIBLE);
				}
			}
		});
		ll_toast.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the toast hides it and jumps to tab index 3.
				ll_toast.setVisibility(View.INVISIBLE);
				if (mBottomTabLayout != null){
					mBottomTabLayout.setCurrentTab(3);
				}
			}
		});
	}

	/**
	 * First link of the startup chain, run from MSG_SHOW_SIGN. The update checker is started, and
	 * the rest of the chain runs only once the checker calls onNext on the callback set here.
	 * Signed-out users go straight to the teens dialog; signed-in users first ask the server about
	 * their return-user status.
	 */
	private void checkUserReturnAuth() {
		AppConfig.getInstance().setUpdataFlag(true);
		UpdateChecker updateChecker = UpdateChecker.getInstance();
		updateChecker.check(this, false, null);
		updateChecker.setCallback(new NextCallback() {
			@Override
			public void onNext() {
				if (AppGlobals.currentUser == null) {
					showTeensModelDialog();
				} else {
					HttpClient.getInstance().get("http://www.liveapp.example/activity/activity_olduserRecallV3/checkAuth", (NSRequestParams) null, new JsonResponseCallback<UserReturnPayTaskBean>(){
						@Override
						public void onFailure(int statusCode, String responseString) {
							showTeensModelDialog();
						}

						@Override
						public void onSuccess(int statusCode, String responseString, UserReturnPayTaskBean object) {
							// Every path except one ends in showTeensModelDialog, either directly
							// or after a dialog closes, so the chain keeps going even on empty or
							// failed responses. The exception is old_user_v3 == 1 with is_come ==
							// 0: that opens the return-user page and returns without continuing.
							if (statusCode == 200 && object != null && AppGlobals.currentUser != null) {
								UserReturnConfig.INSTANCE.saveData(object);
								UserReturnData data = object.getData();
								if (data != null && data.getOld_user_v3() == 1 && data.is_come() == 0) {
									// consumeShowOnce is called here without using its result; in
									// the game-dialog branch below, its return value decides
									// whether that dialog appears.
									UserReturnConfig.INSTANCE.consumeShowOnce();
									UserReturnActiveActivity.Companion.startActivity(MainTabActivity.this, 1);
									return;
								} else if (data != null && data.getOld_user_v3() == 1 && data.is_come() == 1) {
									// A returning user who has already come back only triggers a
									// refresh broadcast for the personal center; the chain
									// continues below.
									BroadcastManager.getInstance().sendAction("ACTION_USER_RETURN_PERSONALCENTER");
								}
								// The game dialog shows only when game_status is 1 and
								// consumeShowOnce returns true; its listener resumes the chain
								// when the user leaves the dialog.
								if (data != null && data.getGame_status() == 1 && UserReturnConfig.INSTANCE.consumeShowOnce()) {
									OldUserBackGameDialog dialog = OldUserBackGameDialog.create(MainTabActivity.this);
									dialog.setHomeDialogListener(new NextCallback() {
										@Override
										public void onNext() {
											showTeensModelDialog();
										}
									});
									dialog.show();
								} else {
									showTeensModelDialog();
								}
							} else {
								showTeensModelDialog();
							}
						}
					});
				}
			}

		});
	}

	/**
	 * Requests an automatic chat entry for uid, started by the receiver_talk_message broadcast. On
	 * status 200 with a parsed object and a non-empty body, the body is parsed again into a
	 * TalkBean and broadcast locally under "data". Otherwise the server's message field is
	 * broadcast as the failure text, with a generic text when the body is empty or is not JSON.
	 */
	private void getTalkRequest(String uid) {
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("uid", uid);
		httpClient.post("https://api.liveapp.example/tcmsg/imFace/imUsertalk", params,
				new JsonResponseCallback<BaseResultInfo>() {

					@Override
					public void onFailure(int statusCode, String responseString) {
						Logger.log("请求失败", new Object[0]);
						ToastUtil.toastShortMessage(responseString);
						BroadcastUtils.sendBroadcast(MainTabActivity.this,
								"receiver_talk_message_fail", responseString);
					}

					@Override
					public void onSuccess(int statusCode, String responseString,
							BaseResultInfo object) {
						try {
							if (statusCode == 200 && object != null
									&& !TextUtils.isEmpty(responseString)) {
								Logger.log("请求成功", new Object[0]);
								TalkBean talkBean = AnchorParser
										.parseTalkBean(responseString);
								Intent intent = new Intent(
										"receiver_talk_message_success");
								Bundle bundle = new Bundle();
								bundle.putSerializable("data", talkBean);
								intent.putExtras(bundle);
								LocalBroadcastManager.getInstance(
										MainTabActivity.this).sendBroadcast(
										intent);
							} else {
								String message = "请求失败";
								if (!TextUtils.isEmpty(responseString)) {
									JSONObject jsonObject = new JSONObject(
											responseString);
									// optString returns an empty string when the field is absent,
									// so a body without a message field yields an empty failure
									// text rather than the default one.
									message = jsonObject.optString("message");
								}
								BroadcastUtils.sendBroadcast(MainTabActivity.this,
										"receiver_talk_message_fail", message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							BroadcastUtils.sendBroadcast(MainTabActivity.this,"receiver_talk_message_fail", "请求失败");
						}
					}
				});
	}

	/**
	 * Asks the server to delete a stored face image by URL and answers with a local success or
	 * failure broadcast. The failure text is the body's message field when the body is JSON, the
	 * network error text on a transport failure, and a default text otherwise.
	 */
	private void deleteImage(String url) {
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("url", url);
		httpClient.post("https://api.liveapp.example/tcmsg/imFace/delImImageFace", params,
				new JsonResponseCallback<BaseResultInfo>() {

					@Override
					public void onFailure(int statusCode, String responseString) {
						Logger.log("删除失败", new Object[0]);
						BroadcastUtils.sendBroadcast(MainTabActivity.this,
								"receiver_delete_image_fail", responseString);
					}

					@Override
					public void onSuccess(int statusCode, String responseString,
							BaseResultInfo object) {
						try {
							if (statusCode == 200 && object != null) {
								Logger.log("删除成功", new Object[0]);
								BroadcastUtils.sendBroadcast(
										MainTabActivity.this,
										"receiver_delete_image_success");
							} else {
								String message = "删除失败";
								if (!TextUtils.isEmpty(responseString)) {
									JSONObject jsonObject = new JSONObject(
											responseString);
									message = jsonObject.optString("message");
								}
								BroadcastUtils.sendBroadcast(MainTabActivity.this,
										"receiver_delete_image_fail", message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							BroadcastUtils.sendBroadcast(MainTabActivity.this,
									"receiver_delete_image_fail", "删除失败");
						}
					}
				});
	}

	/**
	 * First step of the image upload chain: requests an upload token for the file's type, then
	 * hands the token and path to startUploadPhoto. The suffix check is case sensitive, so "a.png"
	 * sends png, "a.gif" sends gif, and "a.PNG" or "a.jpeg" fall back to jpg.
	 */
	private void getUploadBgToken(final String localUrl) {
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		String suffix = "jpg";
		if (localUrl.endsWith(".png")) {
			suffix = "png";
		} else if (localUrl.endsWith(".gif")) {
			suffix = "gif";
		}
		params.put("suffix", suffix);
		httpClient.post("https://api.liveapp.example/tcmsg/imFace/getImFaceToken", params,
				new JsonResponseCallback<BaseResultInfo>() {

					@Override
					public void onFailure(int statusCode, String responseString) {
						Logger.log("上传失败", new Object[0]);
						BroadcastUtils.sendBroadcast(MainTabActivity.this,
								"receiver_upload_image_fail", responseString);
					}

					@Override
					public void onSuccess(int statusCode, String responseString,
							BaseResultInfo object) {
						try {
							if (statusCode == 200 && object != null
									&& !TextUtils.isEmpty(responseString)) {
								Logger.log("上传成功", new Object[0]);
								UploadToken uploadToken = AnchorParser
										.parseUploadToken(responseString);
								startUploadPhoto(uploadToken, localUrl);
							} else {
								Logger.log("不符合上传条件", new Object[0]);
								if (!TextUtils.isEmpty(responseString)) {
									JSONObject jsonObject = new JSONObject(
											responseString);
									String message = jsonObject
											.optString("message");
									BroadcastUtils.sendBroadcast(
											MainTabActivity.this,
											"receiver_upload_image_fail", message);
								} else {
									BroadcastUtils.sendBroadcast(
											MainTabActivity.this,
											"receiver_upload_image_fail", "图片上传失败");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							BroadcastUtils.sendBroadcast(MainTabActivity.this,
									"receiver_upload_image_fail", "图片上传失败");
						}
					}
				});
	}

	/**
	 * Uploads the local file with the token's key and token through the application's upload
	 * manager, tagging it with the custom parameter x:cat = 0. The completion callback does not
	 * handle results itself; it forwards them to mHandler as code 1000 or 1001, which continues
	 * with uploadImg or a failure broadcast on the main thread. An empty path does nothing, and a
	 * null response sends no message.
	 */
	private void startUploadPhoto(UploadToken uploadToken, String url) {
		if (!TextUtils.isEmpty(url)) {
			File f = new File(url);
			if (f.exists()) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("x:cat", "0");
				UploadOptions options = new UploadOptions(params, null, false,
						null, null);
				String key = uploadToken.getKey();
				String cloudToken = uploadToken.getToken();
				NineShowApplication.getUploadManager().put(f, key, cloudToken, new UpCompletionHandler() {
							@Override
							public void complete(String key, ResponseInfo info,
												 JSONObject response) {
								if (response != null){
									try {
										boolean ok = response.optBoolean("success");
										if (ok) {
											Logger.log("上传文件结束", new Object[0]);

											Message message = new Message();
											message.what = 1000;
											message.obj = response.optString("photourl");
											mHandler.sendMessage(message);
										} else {
											Logger.log("上传文件失败", new Object[0]);
											Message message = new Message();
											// getString throws when the response has no error
											// field; that lands in the catch below, which reports
											// the generic data-error text instead.
											message.obj = response.getString("error");
											message.what = 1001;
											mHandler.sendMessage(message);
										}
									} catch (JSONException e) {
										e.printStackTrace();
										Logger.log("数据异常上传文件失败", new Object[0]);
										Message message = new Message();
										message.obj = "数据异常上传文件失败";
										message.what = 1001;
										mHandler.sendMessage(message);
									}
								}
							}
						}, options);
			} else {
				// A missing file is reported both as a failure broadcast through the handler and
				// as a toast asking the user to pick the picture again.
				Message message = new Message();
				message.what = COMMPRESS_PIC_FAILURE;
				mHandler.sendMessage(message);
				ToastUtil2.showToast("压缩图片出错，请重新选择上传图片");
			}
		}
	}

	/**
	 * Resolves a room ID from a push link into a room type and opens that room, marked as coming
	 * from push. The room type is also stored on the current user. Parse errors leave the response
	 * null and failures are ignored, so in those cases nothing opens.
	 */
	private void getRoominfo(final String rid) {
		NSRequestParams params = new NSRequestParams();
		params.put("rid", rid + "");
		HttpClient2.getInstance().get("https://api.liveapp.example/v2/room_live/getRoomInfo", params,
				new BaseJsonHttpResponseHandler<EnterRoomResultInfo>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, EnterRoomResultInfo response) {
						if (response != null) {
							int roomType = response.getData().getRoomType();
							if (AppGlobals.currentUser != null) {
								AppGlobals.currentUser.setRoomType(roomType);
							}
							AnchorInfo info = new AnchorInfo();
							info.setRid(rid);
							info.setRoomType(roomType);
							info.setFromSoucre("push");
							RoomNavigator.openAnchorRoom(MainTabActivity.this, info);
						}
					}

					@Override
					protected EnterRoomResultInfo parseResponse(
							String responseString, boolean isFailure)
							throws Throwable {
						Gson gson = new GsonBuilder().create();
						EnterRoomResultInfo resultInfo = null;
						try {
							resultInfo = gson.fromJson(responseString,
									EnterRoomResultInfo.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						return resultInfo;
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							EnterRoomResultInfo errorResponse) {

					}
				});
	}

	/**
	 * Opens a random anchor for a push whose landing page asks for one. The recommend list is
	 * preferred, and the hot list is used only when recommend is null or empty. With size 5 and
	 * Math.random() = 0.73, the index is (int) 3.65 = 3. If both lists are empty, nothing opens.
	 */
	private void openRecommendRandomAnchor() {
		HttpClient2.getInstance().get("https://api.liveapp.example/v2/main", new NSRequestParams(),
				new BaseJsonHttpResponseHandler<MoreTypeResultInfo>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, MoreTypeResultInfo response) {
						if (response == null) return;
						ArrayList<AnchorInfo> hot = response.getData().getHot();
						ArrayList<AnchorInfo> recommend = response.getData().getRecommend();
						if (recommend != null && recommend.size() > 0) {
							AnchorInfo anchorInfo = recommend.get((int) (Math.random() * recommend.size()));
							anchorInfo.setFromSoucre("push");
							RoomNavigator.openAnchorRoom(MainTabActivity.this, anchorInfo);
						} else if (hot != null && hot.size() > 0) {
							AnchorInfo anchorInfo = hot.get(new Random().nextInt(hot.size()));
							anchorInfo.setFromSoucre("push");
							RoomNavigator.openAnchorRoom(MainTabActivity.this, anchorInfo);
						}
					}

					@Override
					protected MoreTypeResultInfo parseResponse(
							String responseString, boolean isFailure) {
						Gson gson = new GsonBuilder().create();
						MoreTypeResultInfo resultInfo = null;
						try {
							resultInfo = gson.fromJson(responseString,
									MoreTypeResultInfo.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						return resultInfo;
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							MoreTypeResultInfo errorResponse) {

					}
				});
	}

	/**
	 * Fetches the first page of the user's follow list (page 0, 10 items, type 1) and shows its
	 * count through attentionToast. It reads the token from AppGlobals.currentUser, so it must
	 * only be called while a user is signed in. URL encoding is switched off on the client
	 * instance before the request.
	 */
	private void getSubscribe() {
		HttpClient2 httpClient = HttpClient2.getInstance();
		httpClient.setURLEncodingEnabled(false);
		NSRequestParams params = new NSRequestParams();
		params.put("token", AppGlobals.currentUser.getToken());
		params.put("page", 0);
		params.put("type", 1);

		params.put("pagesize",10);
		httpClient.get("https://api.liveapp.example/index.php/user/getUserFollowList", params,
				new BaseJsonHttpResponseHandler<SubscribeResultInfo>() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					protected SubscribeResultInfo parseResponse(
							String responseString, boolean isFailure)
							throws Throwable {
						Gson gson = new GsonBuilder().create();
						SubscribeResultInfo resultInfo = null;
						try {
							resultInfo = gson.fromJson(responseString,
									SubscribeResultInfo.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						return resultInfo;
					}

					@Override
					public void onFailure(int statusCode,
							Header[] headers,
							Throwable throwable,
							String responseString,
							SubscribeResultInfo subscribeResultInfo2) {
					}

					@Override
					public void onSuccess(
							int statusCode,
							Header[] headers,
							String responseString,
							SubscribeResultInfo subscribeResultInfo2) {
						if (subscribeResultInfo2 != null
								&& subscribeResultInfo2.getCode() == 200) {
							attentionToast(subscribeResultInfo2.count);
							Logger.log(
									"----response" + subscribeResultInfo2.count,
									new Object[0]);
						}
					}
				});
	}

	/**
	 * Loads payment tips. onCreate calls it only for a signed-in user when ZhiFuResultHelper
	 * reports that a request is needed, and only a 200 response is saved.
	 */
	private void getZhiFuInfo() {
		HttpClient.getInstance().get("http://pay.liveapp.example/mobile/pay/getTips", (NSRequestParams) null, new ResponseCallback<ZhiFuResult>() {
			@Override
			public void onFailure(int statusCode, String responseString) {
				LogUtil.debug("getUserZhiFuInfo : ", "statusCode : " + statusCode);
			}

			@Override
			public void onSuccess(int statusCode, String responseString, String urlString, ZhiFuResult object) {
				LogUtil.debug("getUserZhiFuInfo : ", "statusCode : " + statusCode);
				if (statusCode == 200) {
					ZhiFuResultHelper.INSTANCE.saveResult(object);
				}
			}
		});
	}

	/**
	 * Called on every resume; the rating dialog opens only when RatingPrefs allows it.
	 */
	private void judgeRating() {
		if (RatingPrefs.isShowRatingDialog()) {
			RoomNavigator.showRatingDialog(this);
		}
	}

	private void switchStatusBarMode(boolean isBlackMode) {
        if (isBlackMode) {
			StatusBarHelper.setDarkStatusBar(this);
        } else {
            StatusBarHelper.setLightStatusBar(this);
        }
    }

	private void getConversationPush(){
		if(getIntent() != null && getIntent().hasExtra("PUSH_CONVERSATIONTYPE")
				&& getIntent().hasExtra("PUSH_TARGETID")){
			String type = getIntent().getStringExtra("PUSH_CONVERSATIONTYPE");
			String id = getIntent().getStringExtra("PUSH_TARGETID");
		}
	}
	//获取推送消息
	private void getPushMessage(){
		// Handles a launch URI with scheme "rong" whose path contains push_message: when nothing
		// is stored in ConfigPrefs under the current user's uid, the login page opens. It reads
		// the uid from AppGlobals.currentUser, so it relies on onResume calling it only while
		// logged in.
		Intent intent = getIntent();
		if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {
			if (intent.getData().getPath().contains("push_message")) {
				if (TextUtils.isEmpty(ConfigPrefs.getInstance().getString(AppGlobals.currentUser.getUid()+""))){
					Intent intent2 = new Intent(this,LoginActivity.class);
					startActivity(intent2);
				}
			}
		}
	}

	// 互动消息中有提醒时，统计关注、评论、点赞的未读总数
	public static int getDynamicMessageUnreadNum() {
		// Counts unread interaction messages across the attention, comment and like reminders. A
		// sum is taken only when at least one reminder has status 1, but then every non-null
		// reminder's num is added, whatever its status. For example, attention with status 1 and
		// num 2, comment with status 0 and num 5, and no like reminder give 7. If no reminder has
		// status 1, the result is 0.
		NewsRemind attentionRemind = IMManager.getInstance().getRemind("interaction_attention_message");
		NewsRemind commentRemind = IMManager.getInstance().getRemind("interaction_comment_message");
		NewsRemind likeRemind = IMManager.getInstance().getRemind("interaction_like_message");
		int count = 0;
		if (attentionRemind != null && attentionRemind.getStatus() == 1 || commentRemind != null && commentRemind.getStatus() == 1
				|| likeRemind != null && likeRemind.getStatus() == 1) {
			if (attentionRemind != null) {
				count += attentionRemind.getNum();
			}
			if (commentRemind != null) {
				count += commentRemind.getNum();
			}
			if (likeRemind != null) {
				count += likeRemind.getNum();
			}
		}
		return count;
	}

	/**
	 * Fetches a suggested nickname and avatar for one-key registration and shows the registration
	 * dialog with them. The dialog is shown through runOnUiThread because it builds views. A null
	 * result shows nothing, and errors go to LoginErrorHandler.
	 */
	private void getOneKeyRegistryDate(){
		LoginRequest.fetchOneKeyInfo(new LoginRequest.ResultCallback() {
			@Override
			public void success(Object object) {
				if (object!=null){
					UserBase user = (UserBase) object;
					nickname = user.getNickname();
					headimage = user.getAvatarUrl120();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showOneKeyRegistryDialog();
						}
					});
				}
			}
			@Override
			public void error(int code) {
				LoginErrorHandler.handleError(MainTabActivity.this, code);
			}

			@Override
			public void neterror(int code,String msg) {
				LoginErrorHandler.handleNetError(MainTabActivity.this, code, msg);
			}
		});
	}

	/**
	 * Closes the splash and login-entry activities, then starts the analytics session and the
	 * line-IP refresh loop. It also registers the local receiver that onDestroy unregisters.
	 * Tourist mode is reset to 0 here and again at the end of initView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NineShowApplication.getInstance().finishActivity(SplashActivity.class);
		NineShowApplication.getInstance().finishActivity(LoginEntryActivity.class);
		Navigator.init(this);
		umShareAPI = UMShareAPI.get(this);
		AnalyticsTracker.instance.startSession();
		checkSpeedIpNodeTask();
		JVerificationInterface.dismissLoginAuthActivity();
		NineShowApplication.isMainTabCreated = true;
		LogUtil.warn("初始化个推 CID=" + NineShowApplication.pushClientId);
		initReceiver();
		AppConfig.getInstance().setTouristModeStatus(0);
		if (AppGlobals.currentUser != null && ZhiFuResultHelper.INSTANCE.needRequest()) {
			getZhiFuInfo();
		}
		PreloadManager.Companion.getInstance().preload();
	}

	/**
	 * Builds the screen and starts the startup work. The tab bar is set up before initView because
	 * the push handling in initView switches tabs and shows badges. A signed-out start also queues
	 * the teens reminder 1500 ms later, while MSG_SHOW_SIGN is sent at once for everyone.
	 * initPrivacyProtocol then leads to getUserInfo, either immediately or after the user agrees.
	 */
	@Override
	protected void setContentView() {
		setContentView(R.layout.ns_maintab_activity);
		LogUtil.trace(TAG + "  setContentView");
		if (NineShowApplication.needInitSdk) {
			NineShowApplication.getInstance().initSdk(getApplication());
		}

		if (NineShowApplication.accountManager == null) {
			NineShowApplication.accountManager = AccountManager.getInstance();
		}
		ImManager.appContext = MainTabActivity.this;
		if (null != AppGlobals.currentUser){
			AccountManager.init(String.valueOf(AppGlobals.currentUser.getUid()));
		}

		mTokenHelper = new LoginResultHandler();
		setBottomTabData();
		if (AppGlobals.currentUser != null) {
			// Is_old_user is reset to 0 at creation; getUserInfo later replaces it with the
			// server's value.
			AppGlobals.currentUser.setIs_old_user(0);
		} else {
			mHandler.sendEmptyMessageDelayed(MSG_TEENS_MODEL, 1500);
		}
		mHandler.sendEmptyMessage(MSG_SHOW_SIGN);

		initPrivacyProtocol();

		setGameInfo();
		handlerIntent(getIntent());
		activity = this;
		if (AppGlobals.currentUser != null) {
			AnchorRequestManager.getInstance().refresh();
			AppGlobals.instance = MainTabActivity.this;
			NineShowApplication.setNeedRefresh(false);
			NineShowApplication.setNeedReload(false);
		}

		initView();
		EventTracker.trackEvent("94205");
		LogUtil.debug("Other", "C2C   = " + TIMConversationType.C2C.value());
	}

	/**
	 * Binds the views and wires the login panel and its four login buttons, then processes offline
	 * push data passed in the launch intent. The login panel is hidden when the account manager
	 * reports a logged-in state. The dark status bar is applied again 2000 ms later through
	 * mRunnable, and ACTION_VIEW launches are handed to the router.
	 */
	private void initView() {
		layoutInflater = LayoutInflater.from(this);
		ll_toast = (LinearLayout) findViewById(R.id.ll_toast);
		tv_content = (TextView) findViewById(com.ixvavel.miyu.R.id.tv_content);
		tableEventMap = EventCounters.INSTANCE.getClickCounts();
		login_baidu_iv = (ImageView) findViewById(R.id.login_baidu_btn);
		login_official_iv = (ImageView) findViewById(R.id.login_nineshow_btn);
		login_qq_iv = (ImageView) findViewById(R.id.login_tencent_btn);
		login_weixin_iv = (ImageView) findViewById(R.id.login_wx_btn);
		loginLayout = (LinearLayout) findViewById(R.id.login_layout);
		iv_login_button = findViewById(R.id.iv_login_button);
		rl_login_layout = (RelativeLayout) findViewById(R.id.rl_login_layout);
		rl_rootView = (RelativeLayout) findViewById(R.id.rl_rootView);
		// The small login button and the expanded panel swap visibility, so exactly one of them is
		// visible while signed out.
		iv_login_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				iv_login_button.setVisibility(View.INVISIBLE);
				rl_login_layout.setVisibility(View.VISIBLE);
			}
		});
		rl_login_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				iv_login_button.setVisibility(View.VISIBLE);
				rl_login_layout.setVisibility(View.INVISIBLE);
			}
		});
		// Button types 1 to 4 map to the login types documented on threePartyLogin.
		login_qq_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				threePartyLogin(1);
			}
		});
		login_weixin_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				threePartyLogin(2);
			}
		});

		login_baidu_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				threePartyLogin(3);
			}
		});
		login_official_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				threePartyLogin(4);
			}
		});
		if (NineShowApplication.accountManager.isLoggedIn()){
			loginLayout.setVisibility(View.GONE);
			iv_login_button.setVisibility(View.GONE);
			rl_login_layout.setVisibility(View.GONE);
		}
		mHandler.postDelayed(mRunnable, 2000);
		onBrowsableIntent(getIntent());
		//统计今日累计直播时长
		if (NineShowApplication.getInstance().playTimeTracker != null){
			NineShowApplication.getInstance().playTimeTracker.saveTodayPlayTime(this);
		}
		LoginChecker.TeenagersModeConfig.refreshConfig(this);
		Intent intent = getIntent();
		// When the intent carries no offline message, the message held statically in PushContants
		// is used instead and the type is forced to UmOffMessage, so that stored message is
		// processed here.
		String UmOffMessage = intent.getStringExtra("umOfflineMessage");
		Log.d(TAG, "initView: " + UmOffMessage);
		int offlineMessageType = intent.getIntExtra("offlineMessageType", 0);
		if (TextUtils.isEmpty(UmOffMessage)){
			UmOffMessage = PushContants.VIVOMESSAGE;
			offlineMessageType = PushContants.UmOffMessage;
		}
		// A push URL and title held statically in PushContants open the advertise page when both
		// are non-empty, before the offline message is examined.
		if (!TextUtils.isEmpty(PushContants.OPPOURL) && !TextUtils.isEmpty(PushContants.OPPOTITLE)){
			String url = PushContants.OPPOURL;
			String title = PushContants.OPPOTITLE;
			startAdvertiseActivity(url+"",title+"");
		}
		// The payload is read twice. First it is read as plain JSON, where msgType "ASM" opens the
		// advertise page with its title and URL. Then PushJsonParser turns it into a
		// NotificeDetailsEntiry whose landing page and msgtype choose the target. A null entity or
		// landing page 4 ends the handling early.
		if (offlineMessageType == PushContants.UmOffMessage ){
			LogUtil.info("test2");
			if (!TextUtils.isEmpty(UmOffMessage)){
				LogUtil.info("test3");
				try {
					JSONObject jsonObject = new JSONObject(UmOffMessage);
					if (TextUtils.equals(jsonObject.getString("msgType"),"ASM")) {
						String title = jsonObject.getString("title");
						String url = jsonObject.getString("url");
						startAdvertiseActivity(url, title);
					}
				}catch (JSONException e){
					LogUtil.info(e.toString());
				}
				NotificeDetailsEntiry entiry = PushJsonParser.parse(UmOffMessage, NotificeDetailsEntiry.class);
				if (entiry == null) return;
				if (entiry.getLandingPage() == 4){
					openRecommendRandomAnchor();
					return;
				}
				if (entiry.getMsgtype() == 100000) {
					if (AppGlobals.currentUser == null)
						return;
					if (entiry.getUrl() != null){
						String url = entiry.getUrl();
						Log.d(TAG, "initView: " + url);
						if (url.contains("/")){
							String[] split = url.split("/");
							if (split.length > 4){
								try {
									Long valueOf = Long.valueOf(Long.parseLong(split[4]));
									if (valueOf > 1){
										getRoominfo(split[4]);
									}else {
										startAdvertiseActivity(url,entiry.getTitle());
									}
								}catch (Exception e){
									startAdvertiseActivity(url,entiry.getTitle());
								}
							}else {
								startAdvertiseActivity(url,entiry.getTitle());
							}

						}

						return;
					}

					// Without a URL, the message title and its datetime in seconds (multiplied by
					// 1000 for Date) are posted on EventBus as a type-1 NoticeEvent. A title
					// containing the recharge-success text also marks the recharge record
					// reminder. Parse errors are swallowed, so the system message page still
					// opens.
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(UmOffMessage);
						Long datetime = jsonObject.optLong("datetime");
						String content = jsonObject.optString("title");
						if (content != null && content.contains("充值成功")){
							IMManager.getInstance().updateRemind("mine_recharge_record",1,0,0);
						}
						EventBus.getDefault().post(new NoticeEvent(1, jsonObject.optString("title"), jsonObject.optString("linkContent"), DateTimeUtil.getTimeFormatText(new Date(datetime * 1000L)), datetime, false));
					} catch (Exception e) {
					}
					Intent systemMsgIntent = new Intent(MainTabActivity.this, SubPageActivity.class);
					systemMsgIntent.putExtra("CLASSFRAMENT", SystemMessageFragment.class);
					startActivity(systemMsgIntent);
				} else if (entiry.getMsgtype() == 200000) {
					// Opens the notification page; unlike the other branches, it does not need a
					// signed-in user.
					Intent systemMsgIntent = new Intent(MainTabActivity.this, SubPageActivity.class);
					systemMsgIntent.putExtra("CLASSFRAMENT", NotificationFragment.class);
					systemMsgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(systemMsgIntent);
				} else if (entiry.getMsgtype() == 400000) {
					// Signed-in only; opens the room named by the push's rid and room type.
					if (AppGlobals.currentUser == null)
						return;
					AnchorInfo anchorInfo = new AnchorInfo();
					anchorInfo.setRid(entiry.getRid());
					anchorInfo.setRoomType(entiry.getRoomType());
					anchorInfo.setFromSoucre("push");
					RoomNavigator.openAnchorRoom(this, anchorInfo);
				} else if (entiry.getMsgtype() == 500000) {
					// Posts a type-5 NoticeEvent and also stores the same event as JSON in
					// ConfigPrefs for the interaction message list. It then copies action_type
					// into PushContants for the dynamic page before opening that page.
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(UmOffMessage);
						Long datetime = jsonObject.optLong("datetime");
						EventBus.getDefault().post(new NoticeEvent(5, "", jsonObject.optString("title"), DateTimeUtil.getTimeFormatText(new Date(datetime * 1000L)), datetime, false));
						//保存互动消息所用
					    NoticeEvent noticeEvent = new NoticeEvent(5, "", jsonObject.optString("title"), DateTimeUtil.getTimeFormatText(new Date(datetime * 1000L)), datetime, false);
						ConfigPrefs.getInstance().setTencentInteractive(new Gson().toJson(noticeEvent));
					} catch (Exception e) {
					}
					PushContants.INTERACTIVE_ACTION_TYPE = jsonObject.optInt("action_type");
					Intent systemMsgIntent = new Intent(MainTabActivity.this, SubPageActivity.class);
					systemMsgIntent.putExtra("CLASSFRAMENT", DynamicFragment.class);
					systemMsgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(systemMsgIntent);
				}
			}

			// Reached only by branches that did not return early; it marks the personal tab with a
			// badge.
			if (mBottomTabLayout != null) {
				mBottomTabLayout.showMineBadge();
			}

		}else if (offlineMessageType == PushContants.UmOffMessage){

			if (mBottomTabLayout != null){
				mBottomTabLayout.setCurrentTab(2);
			}
		}else if (offlineMessageType == PushContants.IMBACKMessage){
			// Relaunches this activity with FLAG_ACTIVITY_CLEAR_TOP, carrying the same message
			// type on.
			Intent intent2 = new Intent(this,MainTabActivity.class);
			intent2.putExtra("offlineMessageType",PushContants.IMBACKMessage);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);
		}
		      AppConfig.getInstance().setTouristModeStatus(0);
		// Synchronises conversations at the end of every initView, whichever push branch ran.
		ChatHelper.Companion.getInstance().syncConversations();
		}

	/**
	 * 第三方登陆方式:
	 * 1:qq登录
	 * 2:微信登录
	 * 3:百度登录
	 * 4:官方登录(一键注册)
	 * @param type
	 */
	private void threePartyLogin(int type) {
		// Guards against double taps with ClickUtil. In teens mode the login waits for the teens
		// verification page. The values 6 and 2 passed to that page match the showType and
		// fromType that onReceive requires on action_teenagers_is_login before it calls threeLogin
		// with the carried loginType.
		if (ClickUtil.isFastClick())
			return;
		if (LoginChecker.TeenagersModeConfig.isTeensMode()) {
			TeenagersVerActivity.start(activity, false, 6, type, 2);
		}else{
			threeLogin(type);
		}
	}

	/**
	 * Posted 2000 ms after initView to apply the dark status bar once more after the screen is set
	 * up.
	 */
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			switchStatusBarMode(true);
		}
	};

	/**
	 * Each call queues one more MSG_UPDATE_LINE_IP, and each such message reschedules itself, so a
	 * second call would start a second, parallel refresh loop.
	 */
	public void checkSpeedIpNodeTask() {
		mHandler.sendEmptyMessage(MSG_UPDATE_LINE_IP);
	}

	@Override
	protected void setStatusBar() {
		StatusBarHelper.setStatusBarView(this, null);
		switchStatusBarMode(true);
	}

	private void setGameInfo() {
		if (AppGlobals.currentUser != null) {
			NJH5GameCenterSDK.getInstance().loginSuccess();
		}
	}

	/**
	 * Builds the tab bar and pages from MainTabProvider. Swiping is disabled so only the bar
	 * changes pages. The offscreen limit of fragments.size() - 1 keeps every page alive: 5
	 * fragments give a limit of 4. ViewPager2 rejects a limit of 0, so this needs at least two
	 * fragments.
	 */
	private void setBottomTabData() {
		bottomDivider = findViewById(R.id.bottomDivider);
		mBottomTabLayout = findViewById(R.id.main_tab_bottom_layout);
		mContentViewPager = findViewById(R.id.main_tab_viewpager);
		List<TabItem> tabItems = MainTabProvider.INSTANCE.getTabItems();
		List<Fragment> fragments = MainTabProvider.INSTANCE.getFragments();
		MainPagerAdapter adapter = new MainPagerAdapter(this, fragments);
		if (mContentViewPager != null) {
			mContentViewPager.setUserInputEnabled(false);
			mContentViewPager.setOffscreenPageLimit(fragments.size() - 1);
			mContentViewPager.setAdapter(adapter);
		}
		if (mBottomTabLayout != null) {
			// The tab bar gets mHandler for its reminders and this activity as its listener, so
			// tab changes arrive in onTabSelect and onTabReselect.
			mBottomTabLayout.setRemindHandler(mHandler);
			mBottomTabLayout.setTabs(fragments, tabItems, false);
			mBottomTabLayout.setContentPageAndTab(mContentViewPager);
			mBottomTabLayout.setOnTabSelectListener(this);
		}
		ChatHelper.Companion.getInstance().loadConversations();
	}

	/**
	 * 处理图片上传、表情、聊天等本地广播
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		// Most actions carry their value under "broadcast_string_key". An empty value is ignored
		// without any reply broadcast, so the sender gets neither success nor failure.
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Bundle extras = intent.getExtras();

			if (TextUtils.equals("receiver_get_upload_token", action)) {// 获取上传背景的token
				if (extras != null) {
					String localUrl = extras.getString("broadcast_string_key", "");
					if (!TextUtils.isEmpty(localUrl))
						getUploadBgToken(localUrl);
				}
			} else if (TextUtils.equals("receiver_delete_image", action)) {// 删除图片请求
				if (extras != null) {
					String url = extras.getString("broadcast_string_key", "");
					if (!TextUtils.isEmpty(url))
						deleteImage(url);
				}
			} else if (TextUtils.equals("receiver_add_face", action)) {// 添加表情
				if (extras != null) {
					String url = extras.getString("broadcast_string_key", "");
					if (!TextUtils.isEmpty(url))
						addCustomFaceImg(url);
				}
			} else if (TextUtils.equals("receiver_talk_message", action)) {// 自动聊天
				EventTracker.trackEvent("999049");
				if (extras != null) {
					String uid = extras.getString("broadcast_string_key", "");
					if (!TextUtils.isEmpty(uid))
						getTalkRequest(uid);
				}
			} else if (TextUtils.equals("receiver_custom_video_live_info", action)) {// 自定义短视频信息
				// Sends a shared short video or live room as a custom C2C message to user_id.
				// Before sending, the chat kit singleton is pointed at that chat and filled with
				// the flags from SelfExt; nothing is sent when SelfExt is absent. A short-video
				// share is re-broadcast with the same extras, and content holding a roomId is
				// reported to the server through onShareSuccess.
				if (extras != null) {
					try {
						String nickname = "";
						if (AppGlobals.currentUser != null)
							nickname = AppGlobals.currentUser.getNickname();
						String videoContent = extras.getString("data_video_live", "");
						SelfExt selfExt = (SelfExt) extras.getSerializable("data");
						String uid = extras.getString("user_id", "");
						MessageInfo messageInfo = MessageInfoUtil.buildCustomVideoLiveMessage(videoContent, nickname);
						ChatInfo chatInfo = new ChatInfo();
						chatInfo.setType(TIMConversationType.C2C);
						chatInfo.setId(uid);
						if (selfExt != null){
							chatInfo.setChatName(TextUtils.isEmpty(selfExt.getNickName()) ? "" : selfExt.getNickName());
							C2CChatManagerKit m = C2CChatManagerKit.getInstance();
							m.setCurrentChatInfo(chatInfo);
							m.setIs_anchor(selfExt.getIsAnchor());
							m.setIsFriend(selfExt.getIsFriend());
							m.setNickName(selfExt.getNickName());
							m.setSelfNickName(selfExt.getSelfNickName());
							m.setIsSelfAnchor(selfExt.getIsSelfAnchor());
							m.sendMessage(messageInfo, false, null);
							ToastUtil2.showToast("分享成功!");
							if (!TextUtils.isEmpty(videoContent) && videoContent.contains("shortVideoShare")){
								BroadcastManager.getInstance().sendActionWithBundle("ACTION_SHORT_VIDEO_SHARE", extras);
							}
							if (!TextUtils.isEmpty(videoContent) && videoContent.contains("roomId")){
								JSONObject object = new JSONObject(videoContent);
								String rid = object.optString("roomId");
								if (!TextUtils.isEmpty(rid)){
									onShareSuccess(rid);
								}
							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if (TextUtils.equals("receiver_talk_sendbtn_event", action)) {
				EventTracker.trackEvent("999083");
			}else if (TextUtils.equals("receiver_get_exit_live_room", action)){
				if (extras!=null){
					String content = extras.getString("broadcast_string_key", "");
					if (!TextUtils.isEmpty(content)){
						showKickRoomDialog(content);
					}
				}
			}
		}
	};

	/**
	 * Registers the local receiver for the seven actions it handles, and onDestroy unregisters it.
	 * A new action needs both a filter entry here and a branch in the receiver.
	 */
	private void initReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("receiver_get_upload_token");
		filter.addAction("receiver_delete_image");
		filter.addAction("receiver_add_face");
		filter.addAction("receiver_talk_message");
		filter.addAction("receiver_custom_video_live_info");
		filter.addAction("receiver_talk_sendbtn_event");
		filter.addAction("receiver_get_exit_live_room");
		LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter);
	}

	/**
	 * Reports a room share to the server with a fixed share type; the outcome is only logged.
	 */
	private static void onShareSuccess(String rid) {
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("rid", rid);
		params.put("shareType", "xiu_friend");
		httpClient.get("https://api.liveapp.example/channel/follow/shareSock", params, new JsonResponseCallback<BaseResultInfo>() {
			@Override
			public void onFailure(int statusCode, String responseString) {
				LogUtil.warn("shareFailure");
			}

			@Override
			public void onSuccess(int statusCode, String responseString, BaseResultInfo object) {
				LogUtil.warn("shareSuccess");
			}
		});
	}

	/**
	 * Builds a one-button dialog with the text sent on receiver_get_exit_live_room. It is skipped
	 * when the activity is finishing or already destroyed, and any exception from building it is
	 * only printed.
	 */
	private void showKickRoomDialog(String value) {
		if (activity != null && !isFinishing()){
			try {
				CurrencyDialog.create(this)
						.setTitleText(value)
						.setCurrencyText("确认")
						.goneCancelBt()
						.setOnDismiss()
						.setOnClickCallback(index -> {
						});
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * 用户添加表情
	 * @param url
	 */
	private void addCustomFaceImg(String url) {
		// Registers an already uploaded image as a custom face. Success broadcasts the original
		// URL and the server's ID from "data" on receiver_add_face_success. A rejected request is
		// reported on receiver_add_face_fail, while a transport failure is reported on
		// receiver_upload_image_fail.
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("url", url);
		httpClient.post("https://api.liveapp.example/tcmsg/imFace/uploadImImageFace", params, new JsonResponseCallback<BaseResultInfo>() {
			@Override
			public void onFailure(int statusCode, String responseString) {
				Logger.log("添加失败", new Object[0]);
				BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", responseString);
			}

			@Override
			public void onSuccess(int statusCode, String responseString, BaseResultInfo object) {
				try {
					if (statusCode == 200 && object != null
							&& !TextUtils.isEmpty(responseString)) {
						Logger.log("添加成功", new Object[0]);
						JSONObject jsonObject = new JSONObject(responseString);
						String id = jsonObject.optString("data");
						Intent intent = new Intent("receiver_add_face_success");
						Bundle bundle = new Bundle();
						bundle.putString("broadcast_string_key", url);
						bundle.putString("data", id);
						intent.putExtras(bundle);
						LocalBroadcastManager.getInstance(MainTabActivity.this).sendBroadcast(intent);
					} else {
						String message = "添加失败";
						if (!TextUtils.isEmpty(responseString)) {
							JSONObject jsonObject = new JSONObject(responseString);
							message = jsonObject.optString("message");
						}
						BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_add_face_fail", message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_add_face_fail", "添加失败");
				}
			}
		});
	}

	/**
	 * 上传图片地址
	 * @param url
	 */
	private void uploadImg(final String url) {
		// Last step of the upload chain, reached from mHandler code 1000. It registers the
		// uploaded URL with the server, then broadcasts the URL and returned ID on success, or the
		// server message or a default text on failure.
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("url", url);
		httpClient.post("https://api.liveapp.example/tcmsg/imFace/uploadImImageFace", params, new JsonResponseCallback<BaseResultInfo>() {

			@Override
			public void onFailure(int statusCode, String responseString) {
				Logger.log("上传失败", new Object[0]);
				BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", responseString);
			}

			@Override
			public void onSuccess(int statusCode, String responseString, BaseResultInfo object) {
				try {
					if (statusCode == 200 && object != null
							&& !TextUtils.isEmpty(responseString)) {
						Logger.log("上传成功", new Object[0]);
						JSONObject jsonObject = new JSONObject(responseString);
						String id = jsonObject.optString("data");
						Intent intent = new Intent("receiver_upload_image_success");
						Bundle bundle = new Bundle();
						bundle.putString("broadcast_string_key", url);
						bundle.putString("data", id);
						intent.putExtras(bundle);
						LocalBroadcastManager.getInstance(MainTabActivity.this).sendBroadcast(intent);
					} else {
						String message = "图片上传失败";
						if (!TextUtils.isEmpty(responseString)) {
							JSONObject jsonObject = new JSONObject(responseString);
							message = jsonObject.optString("message");
						}
						BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					BroadcastUtils.sendBroadcast(MainTabActivity.this, "receiver_upload_image_fail", "图片上传失败");
				}
			}
		});
	}

	/**
	 * Runs 1500 ms after every resume. It opens the room held in AnchorInfoHolder.anchor whenever
	 * that is set, clears the first-enter flag, and shows the personal badge while the
	 * first-enter-service flag is set.
	 */
	public void enterRandomAnchorRoom() {
		if (AnchorInfoHolder.anchor != null) {
			RoomNavigator.openAnchorRoom(MainTabActivity.this, AnchorInfoHolder.anchor);
		}
		if (AppConfig.getInstance().isFirstEnterMain()) {
			AppConfig.getInstance().setFirstEnterMain(false);
		}
		if (AppConfig.getInstance().isFirstEnterService()){
			if (mBottomTabLayout != null){
				mBottomTabLayout.showMineBadge();
			}
		}
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
	}

	/**
	 * Reloads user info after returning from another activity when the personal tab was the last
	 * one selected: index 4 when the discovery tab is present (cancelDefault), otherwise index 3.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (BranchRunner.instance.cancelDefault()){
			if (position == 4)
				getUserInfo();
		}else {
			if (position == 3)
				getUserInfo();
		}
	}

	/**
	 * Refreshes state each time the screen returns. It resets the effect state, handles a return
	 * from the reading page and offers the rating dialog. It shows the bind dialog when the user
	 * is logged in, still needs a bound phone, and the bind dialog is allowed and not yet shown.
	 * Login-panel visibility follows the login state, push checks run only when logged in, and the
	 * personal tab state is reset using the same index rule as onRestart.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		EggSwitchConfig.effectProvider.resetShowState(0);
		onBackFromReadBook();
		if (notification == null) {
			notification = NotificationManagerCompat.from(this);
		}
		notification.areNotificationsEnabled();
		judgeRating();
		if (NineShowApplication.accountManager.isLoggedIn() && NineShowApplication.needBindPhone() && !NineShowApplication.isBindDialogShown() && NineShowApplication.canShowBindDialog()) {
			if (boundDialogUtils == null) {
				boundDialogUtils = new DialogHolder();
			}
			boundDialogUtils.show(this);
		}
		if (NineShowApplication.accountManager.isLoggedIn() && loginLayout != null) {
			loginLayout.setVisibility(View.GONE);
			iv_login_button.setVisibility(View.GONE);
			rl_login_layout.setVisibility(View.GONE);
		} else {
			if (loginLayout != null){
				loginLayout.setVisibility(View.VISIBLE);
				iv_login_button.setVisibility(View.VISIBLE);
			}
		}
		if (NineShowApplication.accountManager.isLoggedIn()) {
			getConversationPush();
			getPushMessage();
		}
		if (NineShowApplication.accountManager.isLoggedIn() && loginLayout != null) {
			loginLayout.setVisibility(View.GONE);
			iv_login_button.setVisibility(View.GONE);
			rl_login_layout.setVisibility(View.GONE);
		}else{
			if (loginLayout != null){
				loginLayout.setVisibility(View.VISIBLE);
				iv_login_button.setVisibility(View.VISIBLE);
			}
		}
		dismissProgressDialog();
		// Queued through mHandler, so onDestroy's removeCallbacksAndMessages also drops it when
		// the activity closes within 1500 ms.
		if (mHandler != null)
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					enterRandomAnchorRoom();
				}
			}, 1500);
		if (mBottomTabLayout != null){
			if (BranchRunner.instance.cancelDefault()){
				mBottomTabLayout.resetTabState(4);
			}else{
				mBottomTabLayout.resetTabState(3);
			}
		}
	}

	private boolean showMainTabGuid() {
		return false;
	}

	/**
	 * Downloads the alpha video file for later use when it is not cached yet. The download starts
	 * only when the URL and file name are known and the network type is "WIFI". A cached file or
	 * any other network ends the method without doing anything.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		String videoPath = AlphaVideoHelper.INSTANCE.getCachedFilePath(this);
		if (!TextUtils.isEmpty(videoPath)){
			LogUtil.debug("MBLiveAlphaVideoHelper >> :", "start : MB live video file already exit : " + videoPath);
			return;
		}
		String url = AlphaVideoHelper.INSTANCE.getDownloadUrl();
		String fileName = AlphaVideoHelper.INSTANCE.getFileName();
		if (TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(fileName) && TextUtils.equals("WIFI", RoomNavigator.getNetworkType())){
			LogUtil.debug("MBLiveAlphaVideoHelper >> :", "start : start down load video file");
			String localPath = AlphaVideoHelper.INSTANCE.getCachePath(this);
			SvgaResourceManager.Companion.getInstance().downloadVideoFile(url, localPath, fileName);
		}
	}

	/**
	 * Reports tab click counts each time the activity stops; onBackPressed reports them again
	 * before the exit dialog.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsTracker.INSTANCE.reportTabClicks();
		Log.i(ACTIVITY_TAG,"onDestroy");
	}

	/**
	 * Clears every pending handler message and runnable, which also ends the line-IP loop and the
	 * delayed dialogs. It then marks the account manager's login state as false, drops the self
	 * reference and unregisters the local receiver.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		dismissProgressDialog();
		NineShowApplication.accountManager.setLoginState(false);
		activity = null;
		Log.i(ACTIVITY_TAG,"onDestroy");
		AppConfig.getInstance().setInappFlag(false);
		if (mBroadcastReceiver != null){
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
		}
	}

	/**
	 * ACTION_VIEW intents go to the router, and handling stops there. Otherwise the push data sits
	 * in a nested Bundle under "bundle". pushOutActivity opens the advertise page with that
	 * bundle. A notification with room type 6 or 0 opens its room, using the host image as both
	 * poster and avatar; other room types are ignored.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent == null) return;
		if (onBrowsableIntent(intent)){
			return;
		}
		Bundle bundle = intent.getExtras();
		if (bundle == null)
			return;
		bundle = bundle.getBundle("bundle");
		if (bundle == null)
			return;
		if(bundle.getBoolean("pushOutActivity")){
			Log.e("TAG","pushActivity触发");
			Intent a = new Intent(MainTabActivity.this, AdvertiseActivity.class);
			Bundle bd =new Bundle();
			bd.putBundle("bundle",bundle);
			a.putExtras(bd);
			startActivity(a);
		}else {
			Log.e("TAG","liveroom触发");
			AnchorNotification notification = (AnchorNotification) bundle.getSerializable("notification");
			if (notification != null && (notification.getRoom_type() == 6 || notification.getRoom_type() == 0)) {
				AnchorInfo info = new AnchorInfo();
				info.setRid(notification.getRoomid());
				// A non-empty status is parsed with Integer.parseInt, so it must be numeric.
				if (!TextUtils.isEmpty(notification.getStatus())){
					info.setStatus(Integer.parseInt(notification.getStatus()));
				}

				info.setPhonehallposter(notification.getHostimage());
				info.setHeadimage120(notification.getHostimage());
				RoomNavigator.openAnchorRoom(MainTabActivity.this, info);
			}
		}
	}

	/**
	 * Drops a MSG_SHOW_SIGN that has not been handled yet; other queued messages stay.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (mHandler != null)
			mHandler.removeMessages(MSG_SHOW_SIGN);


	}

	@Override
	public boolean registerReceiver() {
		return true;
	}

	/**
	 * Handles push or ad data in the launch intent's nested "bundle" at creation. An AdvertiseMent
	 * with ad_type "4" opens its link URL and one with "5" opens the advertise page; either way
	 * the method ends. Otherwise pushOutActivity opens the advertise page, and an "offline"
	 * pushAppstatus opens the room directly. An online push opens the anchor's profile when isPlay
	 * is 0, and the room otherwise.
	 */
	private void handlerIntent(Intent intent) {
		if (intent == null) return;
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			Bundle bundle = extras.getBundle("bundle");
			if (bundle == null) {
				return;
			}
			AdvertiseMent adObj = (AdvertiseMent) bundle.getSerializable("adObj");
			if (adObj != null) {
				if (TextUtils.equals(adObj.getAd_type(), "4")) {
					Navigator.openUrl(this,adObj.getLink_url());
				}else if (TextUtils.equals(adObj.getAd_type(), "5")) {
					Navigator.openAdvertise(this,adObj);
				}
				return;
			}
			if(bundle.getBoolean("pushOutActivity")){
				Intent a = new Intent(MainTabActivity.this, AdvertiseActivity.class);
				Bundle bd =new Bundle();
				bd.putBundle("bundle",bundle);
				a.putExtras(bd);
				startActivity(a);
			}else {
				if("offline".equals(bundle.getString("pushAppstatus"))){
					RoomNavigator.openRoom(this,
							bundle.getInt("roomType"),
							bundle.getString("roomId"),
							bundle.getInt("isPlay"),
							"");
				}else {
					if(bundle.getInt("isPlay") == 0){
						PersonalInforActivity.start(this, true, bundle.getString("anchorId"));
					}else{
						RoomNavigator.openRoom(this,
								bundle.getInt("roomType"),
								bundle.getString("roomId"),
								bundle.getInt("isPlay"),
								"");
					}
				}
			}
		}
	}

	// 外部链接拉起时交给路由处理
	private boolean onBrowsableIntent(Intent intent) {
		// Returns true only when the intent is an ACTION_VIEW that was handed to IntentRouter, so
		// callers know to stop processing it.
		if (intent == null) {
			return false;
		}
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			IntentRouter.route(this, intent);
			return true;
		}
		return false;
	}

	/**
	 * 展示隐私协议弹框
	 */
	private void initPrivacyProtocol(){
		// getUserInfo is called at once when the privacy protocol was already accepted, and from
		// the dialog's agree callback otherwise. This runs at creation and again on the login
		// broadcasts.
		if (!AppConfig.getInstance().getPrivacyProtoclAgree()){
			PrivacyProtocolDialog privacyProtocolDialog = new PrivacyProtocolDialog(this);
			privacyProtocolDialog.setOnAgreeListenter(new PrivacyProtocolDialog.OnAgreeListener() {
				@Override
				public void onAgree() {
					getUserInfo();
				}
			});
			privacyProtocolDialog.show();
		}else {
			getUserInfo();
		}

	}
	/**
	 * Stays true until the first successful user-info response with data, so the one-time steps in
	 * getUserInfo are retried after a failure.
	 */
	private boolean isfirstFlag = true;
	/**
	 * Reloads the current user's profile from the server into AppGlobals.currentUser and
	 * broadcasts refresh_login_view. Status 400 clears user data and opens login. Response code
	 * 4101 only stores a new token and stops. A null object passes the raw body to the token
	 * handler. The method returns early when no user is signed in, after the bind-phone reminder
	 * check.
	 */
	public void getUserInfo() {
		if(isfirstFlag)
            refershBindPhoneRemind();
		if (AppGlobals.currentUser == null) return;
		if(isfirstFlag){
			CrashReport.setUserId(AppGlobals.currentUser.getUid() + "");
			if (loginLayout != null){
				loginLayout.setVisibility(View.GONE);
				iv_login_button.setVisibility(View.GONE);
				rl_login_layout.setVisibility(View.GONE);
			}

		}
		NSRequestParams params = new NSRequestParams();
		HttpClient.getInstance().get("https://api.liveapp.example/user/getuserinfo", params,new ResponseCallback<UserInfoResult>(){
			@Override
			public void onFailure(int statusCode, String responseString) {
				LogUtil.debug("getUserZhiFuInfo : ", "statusCode : " + statusCode);
				LogUtil.warn("responseString = statusCode" + statusCode + "----" + responseString);
				if (statusCode == 400) {
					RoomNavigator.clearUserData();
					ToastUtil2.showToastLong(AppGlobals.appContext, responseString);
					startActivity(new Intent(MainTabActivity.this, LoginActivity.class));
				}
			}

			@Override
			public void onSuccess(int statusCode, String responseString, String urlString, UserInfoResult object) {
				if (object != null) {
					LogUtil.warn("responseString getUserInfo = " + object.toString());
					// A 4101 reply with an empty token only shows a toast. Either way, the profile
					// fields are not updated on this call.
					if (object.getCode() == 4101) {
						if (!TextUtils.isEmpty(object.getData().getToken()))
							NineShowApplication.accountManager.updateToken(object.getData().getToken());
						else {
							ToastUtil2.showToastLong(AppGlobals.appContext, "token服务器异常");
						}
						return;
					}
					UserBase user = object.getData();
					if (user == null)
						return;
					if (AppGlobals.currentUser == null) return;
					AppGlobals.currentUser.setMoney(user.getMoney());
					AppGlobals.currentUser.setPhone(user.getPhone());
					AppGlobals.currentUser.setNickname(user.getNickname());
					if (!TextUtils.isEmpty(user.getHeadimage120()))
						AppGlobals.currentUser.setAvatarUrl120(user.getHeadimage120());
					AppGlobals.currentUser.setWealth(user.getWealth());
					AppGlobals.currentUser.setWealthlevel(user.getWealthlevel());
					AppGlobals.currentUser.setTokencoin(user.getTokencoin());
					AppGlobals.currentUser.setNextlevelvalues(user.getNextlevelvalues());
					AppGlobals.currentUser.setWealthlevel(user.getWealthlevel());
					AppGlobals.currentUser.setSex(user.getSex());
					AppGlobals.currentUser.setStealthState(user.getStealthState());
					AppGlobals.currentUser.setStealthDueTime(user.getStealthDueTime());
					AppGlobals.currentUser.setRid(user.getRid());
					AppGlobals.currentUser.setIs_anchor(user.getIs_anchor());
					AppGlobals.currentUser.setVipId(user.getVipId());
					AppGlobals.currentUser.setIsCharge(user.getIsCharge());
					AppGlobals.currentUser.setCredit(user.getCredit());
					AppGlobals.currentUser.setIsCert(user.getIsCert());
					AppGlobals.currentUser.setPictureState(user.getPictureState());
					AppGlobals.currentUser.setPictureDueTime(user.getPictureDueTime());
					AppGlobals.currentUser.setDt_ticket(user.getDt_ticket());
					NineShowApplication.accountManager.saveUser(AppGlobals.currentUser);
					AppGlobals.currentUser.setFansNum(user.getFansNum());
					AppGlobals.currentUser.setFollowNum(user.getFollowNum());
					AppGlobals.currentUser.setUnread_looked(user.getUnread_looked());
					AppGlobals.currentUser.setTaskStatus(user.getTaskStatus());
					AppGlobals.currentUser.setIsOneBag(user.getIsOneBag());
					AppGlobals.currentUser.setHasBuyOneAr(user.getHasBuyOneAr());
					NineShowApplication.showGiftIdent=user.getShow_gift_ident();
					AppGlobals.currentUser.setManageHost(user.isManageHost());
					AppGlobals.currentUser.setIs_old_user(user.getIs_old_user());
					AppGlobals.currentUser.setTask_num(user.getTask_num());
					AppGlobals.currentUser.setLivetime(user.getLivetime());
					AppGlobals.currentUser.setFamily_module(user.getFamily_module());
					AppGlobals.currentUser.setRequest_bind(user.getRequest_bind());
					AppGlobals.currentUser.setAccountid(user.getAccountid());
					AppGlobals.currentUser.setIsPerfectLooked(user.getIsPerfectLooked());
					AppGlobals.currentUser.setFriend_count(user.getFriend_count());
					AppGlobals.currentUser.setAge(user.getAge());
					AppGlobals.currentUser.setRoomType(user.getRoomType());
					AppGlobals.currentUser.setHeadframe(user.getHeadframe());
					BroadcastManager.getInstance().sendAction("refresh_login_view");
					// The first successful load also reports the login to the game center and ends
					// the one-time phase.
					if(isfirstFlag){
                        setGameInfo();
                        isfirstFlag = false;
                    }
				} else {
					if (!TextUtils.isEmpty(responseString)) {
						LogUtil.warn("responseString getUserInfo responseString = " + responseString);
						if (mTokenHelper != null)
							mTokenHelper.handleErrorBody(MainTabActivity.this, responseString);
					}
				}
			}
		});
	}

	/**
	 * Turns on the bind-phone reminder when the account has no bound phone; a missing account
	 * manager skips the check.
	 */
	private void refershBindPhoneRemind(){
		if (NineShowApplication.accountManager != null) {
			if (!NineShowApplication.accountManager.isPhoneBound()) {
				IMManager.getInstance().setBindPhoneRemind(true);
			}
		}
	}

	/**
	 * When back is not intercepted, this reports tab clicks and session length and shows the exit
	 * dialog. When the dialog reports choice 2, the user is logged out of analytics, the activity
	 * finishes and System.exit(0) is called. The rest of the block clears app data, login and
	 * pending handler work.
	 */
	@Override
	public void onBackPressed() {
		if (!canBackPress){
			BroadcastManager.getInstance().sendAction("action_hide_photo_view");
			return;
		}
		AnalyticsTracker.INSTANCE.reportTabClicks();
		AnalyticsTracker.INSTANCE.reportSessionDuration();
		RoomNavigator.showExitDialog(MainTabActivity.this,
				getString(R.string.Exit), getString(R.string.ensure),
				getString(R.string.hall_cacle),R.color.color_333333,R.color.color_ff3030, which -> {
					if (2 == which) {
						try {
							if (!isFinishing()) {
								AnalyticsTracker.INSTANCE.logoutUser();
								finish();
								System.exit(0);
							}
							NineShowApplication.clearAppData();
							BroadcastManager.getInstance().sendActionWithFlag("action_refersh_message_center", 0x100005, null);
							NineShowApplication.accountManager.clearLogin();
							if (mHandler != null) {
								mHandler.removeCallbacksAndMessages(null);
								mHandler = null;
							}
						} catch (Exception e) {
							CrashReport.postCatchedException(e);
						}
					}
				});
	}

	/**
	 * SIGN_START_RESULT continues the startup chain with showPushDialog and returns before any
	 * other work. ACTIVITY_BACK_RESULT continues with isShowSign and then falls through. Other
	 * results go to the share API and update the login panel; when the discovery tab exists, they
	 * are also forwarded to the discovery fragment at index 1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SIGN_START_RESULT) {
			showPushDialog();
			return;
		}else if(requestCode == ACTIVITY_BACK_RESULT){
			isShowSign();
		}
		umShareAPI.onActivityResult(requestCode,resultCode,data);
		if (NineShowApplication.accountManager.isLoggedIn() && loginLayout != null) {
			loginLayout.setVisibility(View.GONE);
			iv_login_button.setVisibility(View.GONE);
			rl_login_layout.setVisibility(View.GONE);
		}else{
			if (loginLayout != null){
				loginLayout.setVisibility(View.VISIBLE);
				iv_login_button.setVisibility(View.VISIBLE);
			}
		}
		Logger.log("game_url----" + game_url + "  ---- " + requestCode + " ---- " + requestCode, new Object[0]);
		if (BranchRunner.instance.cancelDefault()) {
			DiscoveryParentFragment discoveryParentFragment = (DiscoveryParentFragment) mBottomTabLayout.getFragment(1);
			if (discoveryParentFragment != null) {
				discoveryParentFragment.onActivityResult(requestCode, resultCode, data);
			}
		}

	}

	/**
	 * Opens the daily sign page at most once per day per account name. Each account name has its
	 * own preference file holding the last date under "date". If that date equals today, the chain
	 * skips to the push dialog; otherwise the sign page is requested and today is stored at once.
	 * Because the date is written before the sign info arrives, a failed or already-signed check
	 * still counts as today's attempt.
	 */
	private void isShowSign() {
		String countName;
		if (AppGlobals.currentUser != null) {
			countName = AppGlobals.currentUser.getUsername();
		} else
			countName = AppGlobals.defaultUsername;
		String signDate = ClickUtil.getToday();
		SharedPreferences sharedPref = getSharedPreferences(countName, 0);
		String timestamp = sharedPref.getString("date", "");
		if (!TextUtils.isEmpty(timestamp) && timestamp.equals(signDate)){
			showPushDialog();
		} else {
			startSignActivity();
			RoomNavigator.saveSharedValue(this, countName, "date",
					ClickUtil.getToday());
		}
	}

	/**
	 * Signed-in only. Fetches the sign info, caches it on the current user and opens SignActivity
	 * for SIGN_START_RESULT, whose return leads to showPushDialog. When the user has already
	 * signed today (status 1) or the request fails, nothing further in the chain runs from here.
	 */
	public void startSignActivity() {
		if(AppGlobals.currentUser != null){
			SignUtil.getInstance().getSignInfo(new SignUtil.SignInfoCallback() {
				@Override
				public void onSuccess(SignInfoNew data) {
					if(data!= null && data.data != null && MainTabActivity.this != null) {
						if(AppGlobals.currentUser != null){
							AppGlobals.currentUser.mSignDataNew = data.data;
						}

						if(data.data.getSignStatus() == 1){//已签到
							return;
						}
						Intent intent = new Intent(MainTabActivity.this, SignActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("SignCellInfo",data.data);
						intent.putExtras(bundle);
						startActivityForResult(intent, SIGN_START_RESULT);
					}
				}

				@Override
				public void onFailure() {

				}
			});
		}
	}

	/**
	 * Asks for notification permission at most once per seven days, and only while notifications
	 * are off. Seven days is 7 * 24 * 60 * 60 * 1000 = 604800000 ms, which still fits in an int.
	 * The time is stored before the prompt shows. The EightYearsRemindDialog check follows when
	 * the prompt is dismissed, or at once when the prompt is skipped.
	 */
	private void showPushDialog() {
		if (notification == null) {
			notification = NotificationManagerCompat.from(this);
		}
		boolean isNotification = notification.areNotificationsEnabled();
		long LastPushTime = AppConfig.getInstance().getLastPushTime();
		long intervalTime = System.currentTimeMillis() - LastPushTime;
		if (intervalTime >= 7 * 24 * 60 * 60 * 1000 && !isNotification) {
			AppConfig.getInstance().setLastPushTime(System.currentTimeMillis());
			PushNotifyDialog pushNotifyDialog = new PushNotifyDialog(MainTabActivity.this);
			pushNotifyDialog.show();
			pushNotifyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					show8YearsDialog();
				}
			});
		} else {
			show8YearsDialog();
		}
	}

	/**
	 * Last link of the startup chain; shows the reminder only while AppConfig's flag is set.
	 */
	private void show8YearsDialog(){
		if (AppConfig.getInstance().is8YearsState()){
			EightYearsRemindDialog.Companion.createDialog(this).show();
		}
	}

    /**
     * Signed-in users may see an activity web page first: status 1 opens MainPageWebActivity for
     * ACTIVITY_BACK_RESULT, and its return goes on to isShowSign. Every other outcome, including
     * failures and signed-out users, goes to isShowSign directly. A success arriving after the
     * activity has started finishing does nothing.
     */
    private void showActivityDialog() {
		if (AppGlobals.currentUser != null) {
			AnchorRequestManager.getInstance().requestActivityDialog(new ResponseCallback<MainDialogActivityBean>() {
				@Override
				public void onFailure(int statusCode, String responseString) {
					isShowSign();
				}

				@Override
				public void onSuccess(int statusCode, String responseString, String urlString, MainDialogActivityBean object) {
					if (isFinishing()) {
						return;
					}

					if (statusCode == 200 && object != null && object.getData() != null) {
						if (object.getData().getStatus() == 1) {
                            Intent intent = new Intent(MainTabActivity.this, MainPageWebActivity.class);
							intent.putExtra("url", object.getData().getUrl());
                            startActivityForResult(intent, ACTIVITY_BACK_RESULT);
						} else {
							isShowSign();
						}
					} else {
						isShowSign();
					}
				}
			});
		} else {
			isShowSign();
		}
    }

	/**
	 * Branch point after the gift bag step: signed-out users skip the activity page and the sign
	 * page and go straight to the push prompt.
	 */
	private void showPushOrSign() {
		if (AppGlobals.currentUser == null) {
			showPushDialog();
		} else {
			showActivityDialog();
		}
	}


	/**
	 * Shows the daily teens dialog when it is due and the activity is alive. The gift bag step
	 * follows once the user acknowledges the dialog, or at once when the dialog is not due. The
	 * return-user steps and the ACTION_USER_RETURN_PUSH_DIALOG broadcast also resume the chain
	 * through this method.
	 */
	private void showTeensModelDialog(){
		if(LoginChecker.TeenagersModeConfig.shouldShowTeensDialog() && !isFinishing()){//青少年模式
			TeensModelDialog teensModelDialog = new TeensModelDialog(this);
			teensModelDialog.setOnTeensModelListenter(new TeensModelDialog.OnTeensModelListener() {
				@Override
				public void onKnow() {
					showNewUserGiftBag(true);
				}
			});
			teensModelDialog.show();
		}else{
			showNewUserGiftBag(true);
		}
	}

	/**
	 * The position is stored before the teens-mode check, so a tab blocked by that check still
	 * counts as the last selection for onRestart. Every allowed selection resets the bar
	 * background and status bar and tells listeners to hide the recommendation. It also records a
	 * visit to the mine tab, matched by title, and counts the click per index.
	 */
	@Override
	public void onTabSelect(int position, int lastPosition,String title) {
		this.position = position;
		if (position == 1 || position == 2 || position == 3) {
			if (LoginChecker.TeenagersModeConfig.isTeensMode()) {
				ToastUtil2.showToast("青少年模式暂不支持此功能哦~");
				return;
			}
		}
		// The personal tab: index 4 with the discovery tab (cancelDefault), 3 without, as in onRestart.
		if (position == (BranchRunner.instance.cancelDefault() ? 4 : 3)) {
			getUserInfo();
		}
		mBottomTabLayout.animateBackground(false);
        StatusBarHelper.setDarkStatusBar(this);
		if (TextUtils.equals(getString(R.string.mine),title)){
			AccountManager.getInstance().setMineVisited(true);
		}
		Bundle bundle = new Bundle();
		bundle.putBoolean("isHiddenRecomend",true);
		BroadcastManager.getInstance().sendActionWithBundle("recommend_hide",bundle);
		AnalyticsTracker.INSTANCE.trackTabPage(lastIndex);
		switch (position){
			case 0:
				if (tableEventMap != null){
					// tableEventMap comes from EventCounters, and each key is incremented in
					// place; the counts are reported on stop and on back press.
					int count = tableEventMap.get("Live_click") + 1;
					tableEventMap.put("Live_click",count);
				}
				EventTracker.trackEvent("91001");
				break;
			case 1:
				if (tableEventMap != null){
					int count = tableEventMap.get("Find_click") + 1;
					tableEventMap.put("Find_click",count);
				}
				EventTracker.trackEvent("91004");
				break;
			case 2:
				if (tableEventMap != null){
					int count = tableEventMap.get("News_click") + 1;
					tableEventMap.put("News_click", count);
				}
				EventTracker.trackEvent("92008");
				break;
			case 3:
				if (tableEventMap != null){
					int count = tableEventMap.get("Concern_click") + 1;
					tableEventMap.put("Concern_click", count);
				}
				if (AppConfig.getInstance().getTabMode() == 0){
					EventTracker.trackEvent("91005");
				}else{
					EventTracker.trackEvent("92008");
					EventTracker.trackEvent("91123");
				}
				break;
			case 4:
				if (tableEventMap != null){
					int count = tableEventMap.get("Mine_click") + 1;
					tableEventMap.put("Mine_click",count);
				}
				EventTracker.trackEvent("92008");
				EventTracker.trackEvent("91005");
				break;
		}
		lastIndex = position;
	}

	/**
	 * Login failures from the one-key login helper are shown through LoginErrorHandler, with or
	 * without a message.
	 */
	@Override
	public void showErrorToast(int errorCode, String toastMsg) {
		LoginErrorHandler.handleNetError(this, errorCode, toastMsg);
	}

	@Override
	public void showErrorToast(int errorCode) {
		LoginErrorHandler.handleError(this, errorCode);
	}

	@Override
	public void onCancel(String msg) {
		dismissProgressDialog();
		if (!TextUtils.isEmpty(msg)) {
			ToastUtil2.showContextToast(this, msg);
		}
	}

	/**
	 * Called by the one-key login helper on success. When the account manager reports a logged-in
	 * state, it hides the login panel and refreshes the personal page.
	 */
	@Override
	public void gotoSuccess(Object object) {
		if (NineShowApplication.accountManager.isLoggedIn() && loginLayout != null) {
			loginLayout.setVisibility(View.GONE);
			iv_login_button.setVisibility(View.GONE);
			rl_login_layout.setVisibility(View.GONE);
			refreshPersonalInfo();
		}
		UserBase user = (UserBase) object;
		user.isFirstLogin();
	}

	/**
	 * Makes the personal page reload by calling its onResume directly, but only when that page is
	 * the current tab: index 4 when tab mode is 1, otherwise index 3. A failing cast or lookup is
	 * caught and printed.
	 */
	public void refreshPersonalInfo() {
		try {
			if (mBottomTabLayout != null){
				if (AppConfig.getInstance().getTabMode() == 1){
					if (mBottomTabLayout.getCurrentTab() == 4) {
						PersonalCenterFragment personalCenterFragment = (PersonalCenterFragment) mBottomTabLayout.getFragment(4);
						if (personalCenterFragment != null)
							personalCenterFragment.onResume();
					}
				}else{
					if (mBottomTabLayout.getCurrentTab() == 3) {
						PersonalCenterFragment personalCenterFragment = (PersonalCenterFragment) mBottomTabLayout.getFragment(3);
						if (personalCenterFragment != null)
							personalCenterFragment.onResume();
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Both outcomes open LoginActivity with from = 2 under request code 20, then call
	 * RoomNavigator.handleLoginExit.
	 */
	@Override
    public void gotoOther() {
        Intent intent = new Intent(this,LoginActivity.class);
        intent.putExtra("from",2);
        startActivityForResult(intent, 20);
        RoomNavigator.handleLoginExit(this, false);
    }

    @Override
    public void gotoFailed() {
        Intent intent = new Intent(this,LoginActivity.class);
        intent.putExtra("from",2);
        startActivityForResult(intent, 20);
        RoomNavigator.handleLoginExit(this, false);
    }

	@Override
	public void dissLoading() {
		dismissProgressDialog();
	}

	@Override
	public void cancelLogin() {
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void dialogDismiss() {
		dismissProgressDialog();
	}

	/**
	 * Actions this activity receives through onReceive. An action added here needs a branch there,
	 * and a branch there needs its action listed here.
	 */
	@Override
	public void setBroadcastFilter(IntentFilter intentFilter) {
		intentFilter.addAction("com.nineshow.logining");
		intentFilter.addAction("com.nineshow.login");
		intentFilter.addAction("com.nineshow.maintabactivity");
		intentFilter.addAction("vd_up_ok");
		intentFilter.addAction("mv_tab_change");
		intentFilter.addAction("pk_go_pk");
		intentFilter.addAction("act_set_main_tab_position");
		intentFilter.addAction("act_task_click");
		intentFilter.addAction("action_tabactivity_login");
		intentFilter.addAction("action_down_apk_fail");
		intentFilter.addAction("action_show_pay");
		intentFilter.addAction("action_enter_read");
		intentFilter.addAction("refresh_user_info");
		intentFilter.addAction("tips_start_download_apk");
		intentFilter.addAction("start_nj_game_in_maintab");
		intentFilter.addAction("action_open_live_option");
		intentFilter.addAction("action_home_page_user_game");
		intentFilter.addAction("action_intercept_press_back");
		intentFilter.addAction("action_teenagers_is_login");
		intentFilter.addAction("com.nineshow.logout");
		intentFilter.addAction("action_unread_systemmsg");
		intentFilter.addAction("action_read_systemmsg");
		intentFilter.addAction("action_mine_message_num");
		intentFilter.addAction("action_mine_refersh_remind");
		intentFilter.addAction("ACTION_USER_RETURN_PUSH_DIALOG");
		intentFilter.addAction("action_systemmessage_refresh");
		intentFilter.addAction("action_chat_message_unread");
		intentFilter.addAction("action_conversation_refersh");
		intentFilter.addAction("action_refersh_badge");
		intentFilter.addAction("action_dynamic_message_unread");
		intentFilter.addAction("action_change_main_bottom");
		intentFilter.addAction("action_new_user_show_dialog_event");
		intentFilter.addAction("action_new_user_dismiss_dialog_event");
    }

	/**
	 * 接收广播后处理,做回调
	 *
	 * @param action
	 * @param flag
	 * @param bundle
	 */
	@Override
	public void onReceive(String action, int flag, final Bundle bundle) {
		// Dispatches the actions registered in setBroadcastFilter. Branches that read bundle
		// assume the sender attached one; only action_intercept_press_back checks it for null.
		// Several branches use mBottomTabLayout without a null check, so they rely on
		// setBottomTabData having found the bar.
		if (action.equals("com.nineshow.logining")) {// 没有登录请登录
			if (mBottomTabLayout != null && mBottomTabLayout.getChildAt(0) != null)
				RoomNavigator.showMessageDialog(MainTabActivity.this, getString(R.string.live_login_more));
		} else if (action.equals("com.nineshow.maintabactivity")) {
			// Showing the bar waits 500 ms; hiding it happens at once.
			if (mBottomTabLayout != null) {
				boolean hiddenOrShow = bundle.getBoolean("hiddenOrShow");
				if (hiddenOrShow) {
					mBottomTabLayout.postDelayed(new Runnable() {
						@Override
						public void run() {
							mBottomTabLayout.setVisibility(View.VISIBLE);
						}
					}, 500);

				} else {
					mBottomTabLayout.setVisibility(View.GONE);
				}
			}
		} else if ("com.nineshow.login".equals(action) || "refresh_user_info".equals(action)) {
			// After a login or a user-info refresh, this reloads conversations and reruns the
			// privacy check, which reloads user info. It then marks the personal badge and tries
			// the gift bag.
			ChatHelper.Companion.getInstance().loadConversations();
			initPrivacyProtocol();
			if (mBottomTabLayout != null){
				mBottomTabLayout.showMineBadge();
			}

			LogUtil.debug("NewUserHelper : ", "用户登录");
			showNewUserGiftBagWhenLogin();

		} else if ("vd_up_ok".equals(action)) {
			// Opens the share panel 200 ms after an upload finishes, but only if this activity is
			// still on top by then.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (ViewVisibilityUtil.isTopActivity(MainTabActivity.this, MainTabActivity.class.getName())) {
						int type = bundle.getInt("share_type");
						ShareManager shareManager = new ShareManager();
						shareManager.share(type, MainTabActivity.this);
					}
				}
			}, 200);
		} else if ("mv_tab_change".equals(action)) {
			if (bundle.getBoolean("sl_recommend")) {
				mBottomTabLayout.animateBackground(true);
			} else {
				mBottomTabLayout.animateBackground(false);
			}
		} else if ("pk_go_pk".equals(action)) {
			if (mBottomTabLayout != null) {
				mBottomTabLayout.setCurrentTab(0);
			}
		} else if ("act_set_main_tab_position".equals(action)) {
			// Runs only when the discovery tab exists. It switches to the requested tab, then 300
			// ms later passes index and item to the discovery fragment at position 1; -1 means a
			// value was not sent.
			if (BranchRunner.instance.cancelDefault() ) {
				int position = bundle.getInt("position", -1);
				if (position != -1 && mBottomTabLayout != null){
					mBottomTabLayout.setCurrentTab(position);
				}
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						DiscoveryParentFragment discoveryParentFragment = (DiscoveryParentFragment) mBottomTabLayout.getFragment(1);
						if (discoveryParentFragment != null)
							discoveryParentFragment.onTabSelected(bundle.getInt("index", -1), bundle.getInt("item", -1));
					}
				}, 300);
			}
		} else if ("act_task_click".equals(action)) {
			showTaskStatus=false;
			mBottomTabLayout.hideMineBadge();
		} else if ("action_tabactivity_login".equals(action)) {
			if (ViewVisibilityUtil.isTopActivity(this, "com.ixvavel.sixninexiu.activity.MainTabActivity")) {
				iv_login_button.setVisibility(View.INVISIBLE);
				rl_login_layout.setVisibility(View.VISIBLE);
			}
		} else if ("action_down_apk_fail".equals(action)) {
			ToastUtil2.showToastLong(this, "下载失败，请重新下载。");
		} else if ("action_show_pay".equals(action)) {
			ToastUtil2.showToastLong(this, "九币不足，请先充值！");
			ZhiFuActivity.Companion.start(this);
		} else if ("action_enter_read".equals(action)) {
			isEnterReadBook = true;
		} else if ("tips_start_download_apk".equals(action)) {
			String dlgaName = bundle.getString("appName", "");
			ToastUtil2.showToastWithDuration(AppGlobals.appContext, AppGlobals.appContext.getResources().getString(R.string.tips_download, dlgaName), Toast.LENGTH_LONG);
		} else if ("start_nj_game_in_maintab".equals(action)) {// 打开游戏
			final String dlgaName = bundle.getString("gameUrl", "");
			if (!TextUtils.isEmpty(dlgaName)) {
				Navigator.openUrl(this,dlgaName);
			}
		} else if ("action_open_live_option".equals(action)) {
			showMoreOptDialog();
		}else if("action_intercept_press_back".equals(action)){
			if (bundle != null)
				canBackPress = bundle.getBoolean("canBack", true);
		}else if(TextUtils.equals(action, "action_teenagers_is_login")){
			// Completes a login that was waiting for teens verification, matching the values
			// threePartyLogin passed.
			int showType = bundle.getInt("showType");
			int loginType = bundle.getInt("loginType");
			int fromType = bundle.getInt("fromType");
			if (fromType == 2 && showType == 6){
				threeLogin(loginType);
			}
		}else if(TextUtils.equals(action,"com.nineshow.logout")){
			// On logout, the login entry returns and the message badge is cleared. The message tab
			// is index 2 with the discovery tab and 1 without, the same rule the two
			// system-message branches below use.
			loginLayout.setVisibility(View.VISIBLE);
			iv_login_button.setVisibility(View.VISIBLE);
			if (BranchRunner.instance.cancelDefault()){
				mBottomTabLayout.setTabBadgeCount(2,0);
			}else{
				mBottomTabLayout.setTabBadgeCount(1,0);
			}
		}else if(TextUtils.equals(action,"action_unread_systemmsg")){
			if (BranchRunner.instance.cancelDefault()){
				mBottomTabLayout.setTabBadgeCount(2,0);
			}else{
				mBottomTabLayout.setTabBadgeCount(1,0);
			}
			mBottomTabLayout.showMineDot(false);
		}else if(TextUtils.equals(action,"action_read_systemmsg")) {
			if (BranchRunner.instance.cancelDefault()) {
				mBottomTabLayout.hideTabBadge(2);
			} else {
				mBottomTabLayout.hideTabBadge(1);
			}
		}else if(TextUtils.equals(action,"action_mine_message_num")){
			if (mBottomTabLayout != null) {
				mBottomTabLayout.showMineBadge();
			}
		}else if(TextUtils.equals(action,"action_mine_refersh_remind")){
			if (mBottomTabLayout != null){
				mBottomTabLayout.showMineBadge();
			}
			mBottomTabLayout.showMineDot(false);
		}else if(TextUtils.equals(action, "ACTION_USER_RETURN_PUSH_DIALOG")){
			showTeensModelDialog();
		}else if(TextUtils.equals(action,"action_systemmessage_refresh")){
			mBottomTabLayout.showMineDot(false);
		}else if (TextUtils.equals(action, "action_chat_message_unread") || TextUtils.equals(action, "action_conversation_refersh")
				|| TextUtils.equals(action, "action_refersh_badge")){
			mBottomTabLayout.showMineDot(true);
		}else if (TextUtils.equals(action, "action_dynamic_message_unread")){
			mBottomTabLayout.showMineDot(false);
		}else if(TextUtils.equals(action,"action_change_main_bottom")){
			// While the alternate bottom theme is active, the signed-out login entry and the
			// divider are hidden and the status bar switches to light mode.
			boolean isChange = bundle.getBoolean("changeMainBottom", false);
			if (!NineShowApplication.accountManager.isLoggedIn()) {
				if (isChange){
					loginLayout.setVisibility(View.GONE);
					iv_login_button.setVisibility(View.GONE);
				}else{
					loginLayout.setVisibility(View.VISIBLE);
					iv_login_button.setVisibility(View.VISIBLE);
				}
			}
			if (mBottomTabLayout != null){
				mBottomTabLayout.applyTheme(isChange);
				switchStatusBarMode(!isChange);
				ViewUtils.setViewVisible(bottomDivider, !isChange);
			}
		}else if(TextUtils.equals(action, "action_new_user_show_dialog_event")){
			// Shows the gift bag dialog with isShowLoginTips false.
			showNewUserGiftBagNext(false);
		}else if(TextUtils.equals(action,"action_new_user_dismiss_dialog_event")){
			if (newUserGiftBagDialog != null) {
				newUserGiftBagDialog.dismiss();
			}
		}
	}

	/**
	 * Set by action_enter_read and consumed by the next onResume, which handles the return from
	 * the reading page once.
	 */
	boolean isEnterReadBook = false;

	private void onBackFromReadBook() {
		if (isEnterReadBook) {
			RoomNavigator.onReadBookReturn(this);
			isEnterReadBook = false;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, MainTabActivity.this);
	}
	public View getRootView(){
		return rl_rootView;
	}
	/**
	 * Tapping the current tab again broadcasts a double-click action. On the live hall tab, the
	 * broadcast carries the hall's current sub-tab index and is skipped when that index is -1. The
	 * discovery and follow tabs also broadcast, and their indices depend on whether the discovery
	 * tab exists.
	 */
	@Override
	public void onTabReselect(int position) {
		if (position == 0){
			LiveHallFragment liveHallFragment = (LiveHallFragment) mBottomTabLayout.getFragment(0);
			if (liveHallFragment != null){
				int index = liveHallFragment.getCurrentTabIndex();
				if (index != -1){
					Bundle bundle = new Bundle();
					bundle.putInt("current_index",index);
					BroadcastManager.getInstance().sendActionWithBundle("action_main_page_double_click",bundle);
					EventTracker.trackEvent("910011");
				}
			}
		}else{
			if (BranchRunner.instance.cancelDefault() ){
				if (position == 1) {
					BroadcastManager.getInstance().sendAction("action_main_discovery_double_click");
					EventTracker.trackEvent("910012");
				}
				if (position == 3) {
					BroadcastManager.getInstance().sendAction("action_main_addiention_double_click");
				}
			}else{
				if (position == 2){
					BroadcastManager.getInstance().sendAction("action_main_addiention_double_click");
				}
			}
		}
	}

	/**
	 * 更多功能
	 */
	@AfterPermissionGranted(LIVE_REQUEST_CODE)
    private void showMoreOptDialog() {
        // Signed-in users need camera and audio permission to open the live options; without them,
        // the permissions are requested. Signed-out users get a message dialog instead.
        if (AppGlobals.currentUser != null) {
			if (EasyPermissions.hasPermissions(this, locPermissionListNotlocation )) {
                RoomNavigator.openLiveOption(this);
            }else{
				EasyPermissions.requestPermissions(this, getString(R.string.tips_miss_play_live_permisson_notlocation),
						LIVE_REQUEST_CODE, locPermissionListNotlocation);
            }
        } else {
            RoomNavigator.showMessageDialog(MainTabActivity.this, getString(R.string.mian_tab_play_no_login));
        }
    }
	private String[] locPermissionListNotlocation = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

	/**
	 * Opens the short video recorder for request code 1000 after the double-tap guard, sending
	 * signed-out users to login first.
	 */
	private void startRecordShortVideo() {
		if (ClickUtil.isFastClick())
			return;
		if (AppGlobals.currentUser == null) {
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		RoomNavigator.startVideoRecord(this, 1000);
		EventTracker.trackEvent("930009");
	}


	private static final String CM_SOURCE = "cmquick";
	/**
	 * Starts a login of the given type. Types 1 to 3 show the progress dialog until their
	 * callbacks dismiss it. Type 4 marks the privacy agreement and uses the one-key helper, which
	 * is created once and reused. showLoading has an empty body, so type 4 shows no progress
	 * dialog. When the verification SDK failed to initialise, type 4 only shows a toast; other
	 * type values do nothing.
	 */
	public void threeLogin(int type){
		if (type == 1){
			showProgressDialog();
			SocialLoginHelper.getInstance().login(umShareAPI, this, SHARE_MEDIA.QQ, this);
		}else if (type == 2){
			showProgressDialog();
			SocialLoginHelper.getInstance().login(umShareAPI, this, SHARE_MEDIA.WEIXIN,this);
		}else if (type == 3){
			showProgressDialog();
			BaiduLoginHelper.getInstance(this).login(new BaiduLoginHelper.BaiduLoginCallback() {
				@Override
				public void baiduLoginCallBack(String openId, String accessToken, String third, String source) {
					MainTabActivity.this.register(MainTabActivity.this,openId, accessToken, third,source);
				}

				@Override
				public void dialogDismiss() {
					dismissProgressDialog();
				}
			});
		}else if (type == 4){
			showLoading();
			OneKeyLoginManager.privacyAgreed = true;
			if (JVerificationInterface.isInitSuccess()) {
				if (oneKeyLoginHelper == null) {
					oneKeyLoginHelper = new OneKeyLoginManager(MainTabActivity.this);
				}
				oneKeyLoginHelper.login(MainTabActivity.this);
			} else {
				EventTracker.trackEvent("94213");
				ToastUtil2.showToastLong(this, "初始化失败,请尝试其他方式登录");
			}
		}
	}

	/**
	 * Signs in with a third-party identity and handles the result. Error code 5201 is dismissed
	 * without a message. On success, the login panel follows the account manager's state, and a
	 * first-login event is reported for each of the three known third values. Views refresh when a
	 * tab is selected. An empty applytime means a normal login, while a non-empty one is shown in
	 * NotLoginDialog.
	 */
	private void thirdLogin(String openId,String accessToken,String unionId,String third,String source) {
		LoginRequest.login(this,openId, accessToken, unionId, third, source,new LoginRequest.ResultCallback() {
			@Override
			public void error(int errorCode) {
				dismissProgressDialog();
				if(errorCode != 5201)
					LoginErrorHandler.handleError(MainTabActivity.this, errorCode);
			}

			@Override
			public void neterror(int errorCode, String msg) {
				dismissProgressDialog();
				LoginErrorHandler.handleNetError(MainTabActivity.this, errorCode,msg);
			}

			@Override
			public void success(Object object) {
				dismissProgressDialog();
				if (NineShowApplication.accountManager.isLoggedIn() && loginLayout != null) {
					loginLayout.setVisibility(View.GONE);
					iv_login_button.setVisibility(View.GONE);
					rl_login_layout.setVisibility(View.GONE);
				}else{
					if (loginLayout != null){
						loginLayout.setVisibility(View.VISIBLE);
						iv_login_button.setVisibility(View.VISIBLE);
					}
				}
				if (!RoomNavigator.isLoginTracked()) {
					if (!TextUtils.isEmpty(third)){
						if (third.equals("qq")){
							EventTracker.reportEvent(getApplicationContext(),"94010");
						}else if (third.equals("weixin")){
							EventTracker.reportEvent(getApplicationContext(),"94011");
						}else if (third.equals("baidu")){
							EventTracker.reportEvent(getApplicationContext(),"94012");
						}
					}
				}

				if (mBottomTabLayout.getCurrentTab() != -1) {
					BroadcastManager.getInstance().sendAction("action_user_refresh_view");
				}
				UserBase user = (UserBase) object;
				String  status = user.getApplytime();
				if (TextUtils.isEmpty(status)){
					ToastUtil2.showToastLong(MainTabActivity.this, "登录成功");
					NJH5GameCenterSDK.getInstance().loginSuccess();
					refreshPersonalInfo();
				}else{
					new NotLoginDialog(MainTabActivity.this,status).show();
				}
			}

		});
	}

    /**
     * The helper callbacks all funnel into thirdLogin. Only the callback that supplies unionid
     * passes it on, and only the last callback passes a source.
     */
    @Override
    public void sinaCallBack(String uid, String accessToken, String third) {
		thirdLogin(uid, accessToken, "", third, "");
    }

    @Override
    public void qqCallBack(String uid, String accessToken, String unionid, String third) {
      thirdLogin(uid, accessToken, unionid, third, "");
    }

    @Override
    public void wxLoginCallBack(String uid, String accessToken, String third) {
        thirdLogin(uid, accessToken, "", third, "");
    }

	@Override
	public void baiduLoginCallBack(String openId, String accessToken, String third, String source) {
		thirdLogin(openId, accessToken, "", third, source);
	}


	/**
	 * Variant of thirdLogin used by the callback that threeLogin creates for type 3. It does the
	 * same panel, event and applytime handling. It also closes the one-key registration dialog
	 * when present and reports errors against the passed context cast to Activity.
	 */
	private void register(Context context, String uid, String accessToken, String third, String source) {
		LoginRequest.login(this,uid, accessToken, "", third,source,new LoginRequest.ResultCallback() {
			@Override
			public void success(Object object) {
				if (NineShowApplication.accountManager.isLoggedIn() && loginLayout != null) {
					loginLayout.setVisibility(View.GONE);
					iv_login_button.setVisibility(View.GONE);
					rl_login_layout.setVisibility(View.GONE);
				}else{
					if (loginLayout != null){
						loginLayout.setVisibility(View.VISIBLE);
						iv_login_button.setVisibility(View.VISIBLE);
					}

				}
				if (!RoomNavigator.isLoginTracked()) {
					if (!TextUtils.isEmpty(third)){
						if (third.equals("qq")){
							EventTracker.reportEvent(getApplicationContext(),"94010");
						}else if (third.equals("weixin")){
							EventTracker.reportEvent(getApplicationContext(),"94011");
						}else if (third.equals("baidu")){
							EventTracker.reportEvent(getApplicationContext(),"94012");
						}
					}
				}
				dismissProgressDialog();
				UserBase user = (UserBase) object;
				String  status = user.getApplytime();
				if (TextUtils.isEmpty(status) && context!=null){
					ToastUtil2.showToastLong(MainTabActivity.this, "登录成功");
					NJH5GameCenterSDK.getInstance().loginSuccess();
					refreshPersonalInfo();
				}else{
					new NotLoginDialog(MainTabActivity.this,status).show();
				}
				if (dialog != null) {
					dialog.dismiss();
				}
			}


			@Override
			public void error(int errorCode) {
				if(errorCode != 5201)
					LoginErrorHandler.handleError((Activity)context, errorCode);
			}

			@Override
			public void neterror(int errorCode, String msg) {
				LoginErrorHandler.handleNetError((Activity) context, errorCode,msg);
			}

		});
	}

	/**
	 * Builds the one-key registration dialog around the suggested nickname and avatar; each call
	 * creates a new dialog and replaces the field. The custom layout is set on the window after
	 * show() because AlertDialog installs its own content when first shown. Every login button
	 * closes the dialog after starting its login, while the register button starts onekeyRegister
	 * and leaves closing to its callbacks.
	 */
	private void showOneKeyRegistryDialog(){
		if (this.activity != null && !this.activity.isFinishing()) {
			dialog = new AlertDialog.Builder(this.activity,
					R.style.CustomBgTransparentDialog).create();
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);
			Window window = dialog.getWindow();
			View layout = LayoutInflater.from(this.activity).inflate(R.layout.ns_onekeyregist_dialog, null);
			if (window != null) {
				window.setContentView(layout);
			}
			ImageView iv_onkeyregist_icon = (ImageView) layout.findViewById(R.id.iv_onkeyregist_icon);
			TextView tv_onkeyregist_nickname = (TextView) layout.findViewById(R.id.tv_onkeyregist_nickname);
			Button bt_onekeyregist = (Button) layout.findViewById(R.id.bt_onekeyregist);
			Button bt_haveAccount = (Button) layout.findViewById(R.id.bt_haveAccount);
			ImageView iv_sina_login = (ImageView) layout.findViewById(R.id.iv_sina_login);
			ImageView iv_qq_login = (ImageView) layout.findViewById(R.id.iv_qq_login);
			ImageView ns_onekeyregist_del = (ImageView) layout.findViewById(R.id.ns_onekeyregist_del);
			ImageView iv_baidu_login = (ImageView) layout.findViewById(R.id.iv_baidu_login);
			ImageView iv_wx_login = (ImageView) layout.findViewById(R.id.iv_wx_login);
			tv_onkeyregist_nickname.setText(nickname);
			ImageLoader.displayImage(MainTabActivity.this,headimage,iv_onkeyregist_icon);
			ns_onekeyregist_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			});
			bt_onekeyregist.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onekeyRegister(MainTabActivity.this,nickname,headimage);
				}
			});
			bt_haveAccount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MainTabActivity.this,LoginEntryActivity.class);
					startActivity(intent);
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			});
			iv_sina_login.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SocialLoginHelper.getInstance().login(umShareAPI, MainTabActivity.this, SHARE_MEDIA.SINA, MainTabActivity.this);
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			});
			iv_qq_login.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SocialLoginHelper.getInstance().login(umShareAPI, MainTabActivity.this, SHARE_MEDIA.QQ, MainTabActivity.this);
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			});
			iv_baidu_login.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BaiduLoginHelper.getInstance(MainTabActivity.this).login(MainTabActivity.this);
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			});
			iv_wx_login.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UMShareAPI.get(MainTabActivity.this);
					SocialLoginHelper.getInstance().login(umShareAPI, MainTabActivity.this, SHARE_MEDIA.WEIXIN, MainTabActivity.this);
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			});
		}


	}
	 /**
	  * Registers a new account with the suggested name and avatar URL. Success closes the dialog,
	  * sets the application's one-key flags and hides the login panel on the UI thread. An error
	  * closes the dialog and shows the error, except for code 5201. A network error only shows the
	  * error.
	  */
	 private void onekeyRegister(Context context,final String name, final String url){//name 用户名   url ： 用户头像 url
		 LoginRequest.oneKeyRegister(context,name,url,new LoginRequest.ResultCallback() {
			 @Override
			 public void error(int errorCode) {
				 if (dialog != null) {
					 dialog.dismiss();
				 }
				 if(errorCode != 5201)
					 LoginErrorHandler.handleError(MainTabActivity.this, errorCode);
			 }

			 @Override
			 public void neterror(int errorCode, String msg) {
				 LoginErrorHandler.handleNetError(MainTabActivity.this, errorCode,msg);
			 }

			 @Override
			 public void success(Object object) {
				 if (dialog != null) {
					 dialog.dismiss();
				 }
				 UserBase user = (UserBase) object;
				 ToastUtil2.showToastLong(MainTabActivity.this, "一键注册成功");
				 NineShowApplication.setOneKeyRegistered(true);
				 NineShowApplication.setLoginInProgress(false);
				 EventTracker.reportEvent(getApplicationContext(), "94015");
				 MainTabActivity.this.runOnUiThread(new Runnable() {
					 @Override
					 public void run() {
						 loginLayout.setVisibility(View.GONE);
						 iv_login_button.setVisibility(View.GONE);
						 rl_login_layout.setVisibility(View.GONE);
					 }
				 });
			 }
		 });

	 }

	 /**
	  * Creates a new progress dialog on each call and keeps only the newest in mDialog, so each
	  * show must be paired with one dismiss before the next show.
	  */
	 private void showProgressDialog() {
		 mDialog = RoomNavigator.createProgressDialog(this, getResources().getString(R.string.login_logining), true);
		 mDialog.show();
	 }

	 private void dismissProgressDialog() {
		 // The dialog is dismissed whenever it is showing, including from onDestroy, so its
		 // window is not leaked.
		 if (mDialog != null && mDialog.isShowing()) {
			 mDialog.dismiss();
		 }
	 }



	 /**
	  * Set from outside through setGame_url; it is only logged, in onActivityResult.
	  */
	 private String game_url;
	 public void setGame_url(String url) {
	 	 Logger.log("setGame_url----"+url,new Object[0]);
	 	 this.game_url = url;
	 }

	private NewUserGiftBagDialog newUserGiftBagDialog;

	/**
	 * Opens the advertise page for url with FLAG_ACTIVITY_NEW_TASK, passing the title under two
	 * separate extra keys.
	 */
	private void startAdvertiseActivity(String url, String title) {
		Intent intent = new Intent(this, AdvertiseActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("advertiseMentTitle", title);
		intent.putExtra("url", url);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}


	/**
	 * Gift bag step of the startup chain; isShowLoginTips decides whether the chain continues
	 * afterwards. Teens mode skips the gift bag, and when the local gift bag switch is off the
	 * method returns and the chain stops here. A network failure turns the switch off and
	 * continues. A response with is_device above 0 shows the dialog and stores the data for
	 * signed-in users; any other response turns the switch off and continues.
	 */
	private void showNewUserGiftBag(boolean isShowLoginTips) {
		if (LoginChecker.TeenagersModeConfig.isTeensMode()) {
			if(isShowLoginTips) {
				showPushOrSign();
			}
			return;
		}
		if(!EggSwitchConfig.effectProvider.isGiftBagEnabled()) {
			return ;
		}
		HttpClient.getInstance().get("https://www.liveapp.example/user/isNewUserGiftPack", (NSRequestParams) null, new ResponseCallback<NewUserGetGiftBagBean>(){

			@Override
			public void onFailure(int statusCode, String responseString) {
				showPushOrSign();
				EggSwitchConfig.effectProvider.setGiftBagEnabled(false);
			}

			@Override
			public void onSuccess(int statusCode, String responseString, String urlString, NewUserGetGiftBagBean object) {
				if (statusCode == 200 && object != null && object.getData()!=null && object.getData().is_device()>0) {
					if (AppGlobals.currentUser != null) {
						EggSwitchConfig.effectProvider.saveGiftBag(object);
						BroadcastManager.getInstance().sendAction("action_new_user_dismiss_hot_icon_event");
					}
					LogUtil.debug("NewUserHelper : ","领取新用户礼包 : " + object.getData().is_device());
					showNewUserGiftBagNext(isShowLoginTips);
				} else {
					EggSwitchConfig.effectProvider.setGiftBagEnabled(false);
					BroadcastManager.getInstance().sendAction("action_new_user_dismiss_hot_icon_event");
					if(isShowLoginTips){
						showPushOrSign();
					}
				}
			}
		});
	}


	/**
	 * The dialog is created once and then reused, so the dismiss callback keeps the
	 * isShowLoginTips of the first call. A later call with a different value still continues or
	 * stops the chain the way the first call did. Teens mode never shows the dialog.
	 */
	private void showNewUserGiftBagNext(boolean isShowLoginTips) {
		if (LoginChecker.TeenagersModeConfig.isTeensMode()) {
			if(isShowLoginTips) {
				showPushOrSign();
			}
			return;
		}

		if (newUserGiftBagDialog == null) {
			newUserGiftBagDialog = new NewUserGiftBagDialog(this,this);
			newUserGiftBagDialog.setUserGIftBagDialogDismiss(() -> {
				//弹框消失 小图标再次显示
				if (AppGlobals.currentUser != null) {
					BroadcastManager.getInstance().sendAction("action_new_user_show_hot_icon_event");
				}
				if(isShowLoginTips) {
					showPushOrSign();
				}
				return null;
			});
		}
		newUserGiftBagDialog.show();
	}

	/**
	 * Used after a login: closes any open gift bag dialog and, when the teens dialog is not due,
	 * runs the gift bag step with the chain enabled.
	 */
	private void showNewUserGiftBagWhenLogin(){
		if(newUserGiftBagDialog != null){
			newUserGiftBagDialog.dismiss();
		}
		if(!LoginChecker.TeenagersModeConfig.shouldShowTeensDialog()){
			LogUtil.debug("NewUserHelper : ","登录以后青少年已经弹出，判断新人礼包弹出");
			showNewUserGiftBag(true);
		}
	}

	@Subscribe
	public void onEvent(Boolean value) {
	}

}
