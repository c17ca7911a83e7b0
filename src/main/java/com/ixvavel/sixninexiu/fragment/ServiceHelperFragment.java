/*
 * Builds the customer service screen. It inflates the layout, wires the click listeners, loads a
 * help page in a WebView with the user's token and app version appended, and requests the feedback
 * status and recruitment contact data. createContentView registers the fragment on EventBus and
 * runs initView before initData, and onDestroy unregisters it. The page reaches the app through a
 * JavaScript interface and receives face verification results through an EventBus event. Photos
 * picked or taken through PhotoPicker are uploaded with ImageUploader while a loading dialog is
 * shown, and the upload result returns through handler.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountFaceVerifySuccessEvent;
import com.ixvavel.sixninexiu.bean.ServiceAgentInfo;
import com.ixvavel.sixninexiu.bean.ServiceHelpBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.util.DensityUtil;
import com.ixvavel.sixninexiu.common.util.DeviceInfoHelper;
import com.ixvavel.sixninexiu.common.util.ImageUploader;
import com.ixvavel.sixninexiu.common.util.PhotoPicker;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.WebJsInterface;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.selector.picture.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Callback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceHelperFragment extends BaseBroadcastFragment {

	/**
	 * showLoading creates it on first use and reuses it afterwards, so later calls keep the text
	 * given the first time.
	 */
	private Dialog loadingDialog;
	TextView titleView;
	TextView rightTextView;
	WebView webView; // webview容器
	RelativeLayout turnLayout;
	TextView luckTextView;
	LinearLayout detailsBottomLayout;
	LinearLayout helpBottomLayout;
	
	private View rootView;
	private RippleImageButton leftButton;
	private ImageView qqImageView;
	private ImageView callImageView;
	private TextView onlineServiceTextView;
	private TextView onlineTimeTextView;
	ConstraintLayout outLayout;
	
	private View turnView;
	// 客服电话、未成年人专线
	String customerPhone,minorHotline;

	// 获取招聘QQ的接口
	private String recruitQqUrl = "https://api.liveapp.example/common/getRecruitQQ";
	List<ServiceAgentInfo> agentList = new ArrayList<>();
	int agentIndex = 0;
	int helpIndex = 0;

	/**
	 * callServiceAgent returns without doing anything while this is null.
	 */
	ServiceAgentInfo serviceAgent;

	private void loadFeedbackStatus() {
		// The feedback status reply is handled by FeedbackStatusCallback.
		HttpClient.getInstance().get("https://api.liveapp.example/api/help/getFeedbackStatus", (NSRequestParams) null, (Callback) new FeedbackStatusCallback(this));

		// The refresh broadcast is sent only while the first-entry flag is true, and clearing it
		// right after keeps later visits from sending it again.
		if (AppConfig.getInstance().isFirstEnterService()) {
			// 刷新我的页面
			BroadcastManager.getInstance().send("action_mine_refersh_remind", 1048581, null);
			AppConfig.getInstance().setFirstEnterService(false);
		}
	}


	boolean dialogShown = false;
	// Page state kept for the listeners: back closes the screen, page depth, feedback status, page title.
	boolean pendingRefresh; int selectedIndex; int pendingCount; String pendingText; boolean textReady;

	/**
	 * Returns without showing anything when the activity is missing or finishing, or when both
	 * numbers are empty. With both numbers the dialog lists both rows. With only one, the other
	 * row is hidden.
	 */
	final void showCustomerServiceDialog() {
		if (getActivity() == null || getActivity().isFinishing()) return;
		if (TextUtils.isEmpty(customerPhone) && TextUtils.isEmpty(minorHotline)) return;
		try {
			CurrencyBottomDialog common = CurrencyBottomDialog.create(getActivity());
			if (TextUtils.isEmpty(customerPhone) || TextUtils.isEmpty(minorHotline)) {
				if (!TextUtils.isEmpty(minorHotline)) {
					common.setSecondText("未成年人专线：" + minorHotline);
					common.setFirstHideView();
				} else if (!TextUtils.isEmpty(customerPhone)) {
					common.setFirstText("客服电话：" + customerPhone);
					common.setSecondHideView();
				} else {
					return;
				}
			} else {
				common.setText("客服电话：" + customerPhone, "未成年人专线：" + minorHotline);
			}
			// Index 1 dials customerPhone and index 2 dials minorHotline. Every index, including
			// unhandled ones, then records the tracking event and reports help type "2" with a
			// null id.
			common.setOnClickCallback(index -> {
				switch (index) {
					case 1:
						dialPhone(customerPhone);
						break;
					case 2:
						dialPhone(minorHotline);
						break;
					default:
						break;
				}
				EventTracker.trackEvent("999082");
				setHelpValid("2", null);
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * initData appends the query parameters to this field itself, so after it runs the field holds
	 * the full address that was loaded.
	 */
	String helpUrl = "https://www.liveapp.example/mobileapp/mobile_customer/index";

	boolean firstLoad = true;

	@SuppressLint("HandlerLeak")
	private Handler handler = new ImageUploadHandler(this);
	PhotoPicker photoPicker;
	/**
	 * Chooses which REQUEST_PICK result format onActivityResult reads, and is passed to
	 * ImageUploader with each upload.
	 */
	public static boolean easyPhotosEnabled;
	boolean isUploadHead = false;
	String minorPhone;
	ArrayList<ServiceHelpBean> helpList;

	/**
	 * Slides luckTextView up by 12dp while fading it in over 400 ms. Fill-after keeps it at the
	 * end position and full opacity, and TurnAnimationListener receives the animation callbacks.
	 */
	final void playTurnAnimation() {
		AnimationSet animationSet = new AnimationSet(true);
		// dp2px converts to pixels for this device, and the negative y delta moves the view
		// upward.
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -DensityUtil.dp2px(getActivity(), 12));
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setDuration(400);
		luckTextView.startAnimation(animationSet);
		animationSet.setFillAfter(true);
		animationSet.setFillEnabled(true);
		animationSet.setAnimationListener(new TurnAnimationListener(this));
	}

	private void initData() {
		rightTextView.setText("在线反馈");
		rightTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.my_text_color));
		rightTextView.setOnClickListener(new FeedbackClickListener(this));
		rightTextView.setVisibility(View.GONE);
		// 标题
		titleView.setText("客服中心");
		leftButton.setOnClickListener(new BackButtonClickListener(this));
		callImageView.setOnClickListener(new CallServiceClickListener(this));
		qqImageView.setOnClickListener(new OpenPanelClickListener(this));
		outLayout.setOnClickListener(new RoomIdClickListener(this));
		// 内嵌的WebView
		WebSettings webSettings = webView.getSettings();
		// JavaScript must be on for the page and for the "myFun" interface added below.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(false); // 禁止js自动打开窗口
		webSettings.setDomStorageEnabled(true); // 设置支持DOM storage API
		webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		webSettings.setLoadsImagesAutomatically(true); // 自动加载图片
		webSettings.setAppCacheEnabled(true);
		webSettings.supportMultipleWindows();
		webSettings.setAllowContentAccess(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 自适应
		webSettings.setSaveFormData(true); // 保存表单数据
		webSettings.setBlockNetworkImage(false);

		// Mixed content mode is set only on API 21 and above, where the setter exists.
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// 软件版本信息
		DeviceInfoHelper.DeviceInfo deviceInfo = DeviceInfoHelper.getInstance().info;
		// The token and version are appended only for a logged-in user, and the version also needs
		// deviceInfo. A token abc and version 1.0 give helpUrl + "?token=abc&version=1.0".
		if (AppGlobals.currentUser != null) {
			helpUrl += "?token=" + AppGlobals.currentUser.getToken();
			if (deviceInfo != null) {
				helpUrl += "&version=" + deviceInfo.getVersionName();
			}
		}
		// 加载网页
		webView.loadUrl(helpUrl);
		// Exposes WebJsInterface to the page as "myFun", and calls from the page reach this
		// fragment through UploadStateCallback.
		webView.addJavascriptInterface(new WebJsInterface(new UploadStateCallback(this)), "myFun");
		webView.setOnKeyListener(new WebBackKeyListener(this));
		webView.setWebViewClient(new ServiceWebViewClient(this));
		webView.setWebChromeClient(new ArTitleChromeClient(this));

		// Both requests start after the page load has begun, and their replies arrive
		// asynchronously through their callbacks.
		loadFeedbackStatus();
		loadRecruitQq();
		turnView.setOnClickListener(new ServiceHelpClickListener(this));
		// helpList stays null when no help list JSON has been saved.
		String helpString = ConfigPrefs.getInstance().getSaveServiceHelp();
		if (!TextUtils.isEmpty(helpString)) {
			// ServiceHelpListType supplies the generic list type that Gson needs to build the
			// ArrayList of ServiceHelpBean.
			helpList = new Gson().fromJson(helpString, new ServiceHelpListType(this).getType());
		}
	}

	// 加载招聘Q群链接
	public void loadRecruitQq() {
		// The reply is handled by RecruitQqHandler.
		HttpClient2.getInstance().post(recruitQqUrl, new RecruitQqHandler(this));
	}

	// 跳转到qq客服
	public void callServiceAgent() {
		if (null == serviceAgent){
			return;
		}

		// A limit_level above 0 requires a logged-in user whose wealth level is at least that
		// limit: with limit 5, a user at level 3 gets the notice toast and a user at level 5 or
		// above opens the chat. A limit of 0 or less opens the chat for anyone, even a logged-out
		// user.
		int level = serviceAgent.getLimit_level();
		if (level > 0) {
			if (AppGlobals.currentUser == null || (AppGlobals.currentUser.getWealthlevel() < level && AppGlobals.currentUser != null)) {
				RoomNavigator.showToast(getString(R.string.service_qq_notice, "" + serviceAgent.getLimit_level()));
			} else {
				RoomNavigator.openQqChat(this.getActivity(), serviceAgent.getQq());
			}
		} else {
			RoomNavigator.openQqChat(this.getActivity(), serviceAgent.getQq());
		}
	}

	/**
	 * Does nothing when no dialog has been created or it is not showing.
	 */
	public void dismissLoading() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

    /**
     * On a face verification success event it calls the page's faceRecognition() JavaScript
     * function, as long as the WebView exists.
     */
    @Subscribe
    public void closeActivity(AccountFaceVerifySuccessEvent e) {
        if (webView != null) {
            webView.loadUrl("javascript:faceRecognition()");
        }
    }


	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent
			data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For a crop result the Uri comes from the result intent and falls back to
		// photoPicker.galleryUri. onImageSelected can still receive null if both are missing.
		if (requestCode == PhotoPicker.REQUEST_CROP) {
			if (resultCode == Activity.RESULT_OK) {
				Uri uri = null;
				if (data != null && data.getData() != null) {
					uri = data.getData();
				}
				if (uri == null && photoPicker.galleryUri != null) {
					uri = photoPicker.galleryUri;
				}
				photoPicker.onImageSelected(uri);
			}
		} else if (requestCode == PhotoPicker.REQUEST_PICK) {
			if (resultCode == Activity.RESULT_OK) {
				// In this mode the first returned photo's crop path is uploaded straight away and
				// the loading dialog is shown. This branch reads extras from data directly, so it
				// expects a result intent.
				if (easyPhotosEnabled) {
					ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
					if (photos != null && photos.size() > 0) {
						Photo photo = photos.get(0);
						String imagePath = photo.getCropPath();
						ImageUploader.upload(photoPicker.getUploadDir(), imagePath, easyPhotosEnabled, handler);
						showLoading("正在上传中...请稍候");
						return;
					}
				} else if (data != null) {
					Uri uri = data.getData();
					photoPicker.onImageSelected(uri);
				}
			}
		} else if (requestCode == PhotoPicker.REQUEST_CAMERA) {
			if (resultCode == Activity.RESULT_OK) {
				// A camera photo is uploaded only when the file at cameraUri exists and cameraPath
				// is non-empty; otherwise the storage error toast is shown.
				if (photoPicker.cameraUri != null) {
					File file = new File(photoPicker.cameraUri.getPath());
					if (file.exists() && !TextUtils.isEmpty(photoPicker.cameraPath)) {
						ImageUploader.upload(photoPicker.getUploadDir(), photoPicker.cameraUri.getPath(), easyPhotosEnabled, handler);
						showLoading("正在上传中...请稍候");
					} else {
						RoomNavigator.showToast("图片存储异常");
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The registration check matches the register call in createContentView, so unregister
		// runs only when it is needed.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		// Registration happens whenever the content view is created and is undone in onDestroy.
		EventBus.getDefault().register(this);
		rootView = inflater.inflate(R.layout.fragment_servicehelper, null);
		// initView must run first, because initData dereferences the views it finds.
		initView();
		initData();
		return rootView;
	}

	private void initView() {
		titleView = (TextView) rootView.findViewById(R.id.title);
		rightTextView = (TextView) rootView.findViewById(R.id.right_tv);
		leftButton = (RippleImageButton) rootView.findViewById(R.id.service_left_btn);
		webView = (WebView) rootView.findViewById(R.id.helperservice_web);
		detailsBottomLayout = (LinearLayout) rootView.findViewById(R.id.detailsservice_ll_bottom);
		helpBottomLayout = (LinearLayout) rootView.findViewById(R.id.helperservice_ll_bottom);
		turnLayout = (RelativeLayout) rootView.findViewById(R.id.helperservice_ll_turn);
		// turnView and turnLayout are looked up from the same id, so they refer to the same view.
		turnView = rootView.findViewById(R.id.helperservice_ll_turn);
		luckTextView = (TextView) rootView.findViewById(R.id.helperservice_tv_luck);
		qqImageView = (ImageView) rootView.findViewById(R.id.helperservice_onserviceqq);
		callImageView = (ImageView) rootView.findViewById(R.id.helperservice_onservciecall);
		outLayout = (ConstraintLayout) rootView.findViewById(R.id.helperservice_cl_out);
		onlineServiceTextView = (TextView) rootView.findViewById(R.id.helperservice_tv_onlineservice);
		onlineTimeTextView = (TextView) rootView.findViewById(R.id.helperservice_tv_onlinetime);
	}

	public void showLoading(String text) {
		if (loadingDialog == null) {
			loadingDialog = RoomNavigator.createLoadingDialog(getActivity(), text, true);
		}
		loadingDialog.show();
	}

	/**
	 * Posts the help type and model id. showCustomerServiceDialog sends type "2" with a null id.
	 */
	final void setHelpValid(String type, String modelId) {
		HttpClient httpClient = HttpClient.getInstance();
		NSRequestParams requestParams = new NSRequestParams();
		requestParams.put("id", modelId);
		requestParams.put("type", type);

		httpClient.post("https://api.liveapp.example/api/help/setValid", requestParams, new HelpValidListener(this));
	}

	/**
	 * 跳转到电话拨打
	 *  @param phone
	 */
	public void dialPhone(String phone) {
		// ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
		// the user.
		Intent intent = new Intent("android.intent.action.DIAL");
		Uri data = Uri.parse("tel:" + phone);
		intent.setData(data);
		startActivity(intent);
	}
}
