/*
 * Bottom-sheet dialog that hosts the live task web page. create builds it and shows it at once,
 * and the constructor registers a receiver for the web pay-success broadcast. The overridden hooks
 * find the layout, wire the close and dismiss listeners, and build a WebView that loads the task
 * page and exposes a JavaScript bridge. WebTaskJsBridge, WebTaskViewClient and the runnables reach
 * back into the package-visible mWebView, mRlWeb and mPbLoading fields. onDestroy runs on dismiss
 * and nulls mWebView, which is why many entry points return early when it is null.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastDispatcher;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.ChatCacheManager;
import com.ixvavel.sixninexiu.common.util.DeviceInfoHelper;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;

/**
 * 任务网页弹窗
 */
public class WebTaskDialog extends BaseBottomSheetDialog implements BroadcastDispatcher.BroadcastListener {

    /**
     * May be null; initDatas then leaves the anchor uid unset.
     */
    private RoomInfo mRoomInfo;
    private String mRoomId;
    /**
     * finish casts this to Activity, and so does the bridge setup in initDatas, so it must be one.
     */
    Context mContext;
    RelativeLayout mRlWeb;
    private RelativeLayout mRlRootView;
    /**
     * Created in initDatas and set back to null by onDestroy; callers outside this class check it
     * before use.
     */
    WebView mWebView;
    ProgressBar mPbLoading;
    /**
     * Registered with the shared dispatcher in the constructor and passed to unregister by
     * unregisterReceiver.
     */
    public BroadcastReceiver receiver;

    private WebTaskDialog(@NonNull Context context, RoomInfo roomInfo, String roomId) {
        super(context);
        //注册广播
        BroadcastManager.init();
        // registerReceiver returns true in this class, so registration always happens unless a
        // subclass overrides it.
        if (registerReceiver()) {
            receiver = getDataBroadcase().createReceiver(this);
            IntentFilter filter = new IntentFilter();
            setBroadcastFilter(filter);
            getDataBroadcase().register(receiver, filter);
        }

        mContext = context;
        mRoomInfo = roomInfo;
        mRoomId = roomId;
    }

    /**
     * Returns a dialog that is already showing.
     */
    public static WebTaskDialog create(Context context, RoomInfo roomInfo, String roomId) {
        WebTaskDialog dialog = new WebTaskDialog(context, roomInfo, roomId);
        dialog.show();
        return dialog;
    }

    void finish() {
        // The chat cache is cleared and the dialog dismissed before the host Activity finishes; a
        // null context skips only that finish.
        ChatCacheManager.getInstance().clear();
        dismiss();
        if (mContext == null) return;
        Activity activity = (Activity) mContext;
        activity.finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_web_task;
    }

    @Override
    protected void initView() {
        super.initView();
        mRlRootView = findViewById(R.id.rl_rootView);
        mRlWeb = findViewById(R.id.rl_web);
        mPbLoading = findViewById(R.id.pb_loading);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Tapping the root view closes the dialog, and every dismissal reaches onDestroy, which
        // tears down the WebView.
        mRlRootView.setOnClickListener(new WebTaskCloseListener(this));
        setOnDismissListener(new WebTaskDismissListener(this));
    }

    void onDestroy() {
        if (mWebView != null) {
            // Loads an empty page and clears history, then detaches and destroys the view; nulling
            // the field makes any later call a no-op.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected float setDialogHeight() {
        return 0.7f;
    }

    @Override
    protected float setBackgroundDimAlpha() {
        return 0.0f;
    }

    @Override
    protected boolean setIsSlide() {
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initDatas() {
        super.initDatas();
        // The container is stretched to the full screen width before the WebView is added to it.
        ViewGroup.LayoutParams layoutParams = mRlWeb.getLayoutParams();
        layoutParams.width = AppGlobals.getScreenWidth(mContext);
        mRlWeb.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mWebView = new WebView(mContext);
        mWebView.setClickable(true);
        mWebView.setLayoutParams(param);
        // The rule is added after setLayoutParams, but addView receives the same params object, so
        // the WebView is still bottom-aligned.
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRlWeb.addView(mWebView, param);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //JS交互类
        HtmlUserInfo htmlUserInfo = RoomNavigator.buildHtmlUserInfo(mRoomId);
        if (mRoomInfo != null) {
            htmlUserInfo.setAnchorUid(mRoomInfo.getArtistuid());
        }
        // Whether the chat cache is ready goes to the page as isInitSuccess.
        boolean isInitSuccess = ChatCacheManager.getInstance().isReady(mContext);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //支持js，默认关闭
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        //5.0+ 不允许https页面加载http混合内容
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop and above block mixed content and use a hardware layer, KitKat uses a
            // hardware layer, 3.0 up to KitKat draws in software, and older versions get no layer
            // change.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4+ 开启硬件加速
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){   //3.0~4.4 使用软件绘制
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        UserBase curr = AppGlobals.currentUser;
        // The query carries the token (empty when no user is set), channel, cache-ready flag, room
        // id, MAC address, version name and os=1, joined without URL encoding.
        String url = "https://www.liveapp.example/mobileapp/mobile_liveTask?openSource=2&token=" + (curr != null ? curr.getToken() : "") +
                "&from=" + DeviceInfoHelper.getInstance().info.getChannel() +
                "&isInitSuccess=" + isInitSuccess +
                "&rid=" + mRoomId +
                "&mac=" + DeviceInfoHelper.getInstance().info.getMacAddress() +
                "&version=" + DeviceInfoHelper.getInstance().info.getVersionName() +
                "&os=" + 1;
        // An alpha of 1 out of 255 keeps the WebView almost transparent while loading;
        // onPageFinished then clears it to 0.
        mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebTaskViewClient(this));

        //关联js逻辑类
        WebViewInterface webViewInterface = new WebViewInterface(mContext, htmlUserInfo,
                new WebTaskJsBridge(this, (Activity) mContext, "", 2));
        // The page reaches the bridge under the name myFun; the bridge was built with an empty pay
        // type and close type 2.
        mWebView.addJavascriptInterface(webViewInterface, "myFun");
    }

    /**
     * Parses the JSON into a ShareAdvertise and posts the share to the WebView's queue; malformed
     * JSON is only printed, and nothing is shared.
     */
    void shareAdvertise(String json) {
        if (mContext == null || mWebView == null) {
            return;
        }
        Gson gson = new GsonBuilder().create();
        try {
            ShareAdvertise shareAdvertise = gson.fromJson(json, ShareAdvertise.class);
            mWebView.post(new ShareAdvertiseRunnable(this, shareAdvertise));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * A positive type opens the video dialog with true and a share listener; zero or below opens
     * it with false and no callback.
     */
    void showGiftDialog(int type) {
        if (mContext == null || mWebView == null) {
            return;
        }
        if (type > 0){
            ExcitationVideoDialog dialog = new ExcitationVideoDialog(mContext, true);
            dialog.show();
            dialog.setOnClickCallback(new WebTaskShareListener(this));
        }else {
            ExcitationVideoDialog dialog = new ExcitationVideoDialog(mContext, false);
            dialog.show();
        }
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle data){
        // Only the pay-success action is handled: it runs the page's paySuccess() script, unless
        // the WebView is gone.
        if (TextUtils.equals("action_web_pay_success", action)) {
            if (mWebView == null) {
                return;
            }
            mWebView.loadUrl("javascript:paySuccess()");
        }
    }

    private BroadcastDispatcher getDataBroadcase() {
        return BroadcastManager.getInstance().getDispatcher();
    }

    public void setBroadcastFilter(IntentFilter intentFilter){
        intentFilter.addAction("action_web_pay_success");
    }

    /**
     * Uses the same registerReceiver check as registration, so the two stay paired.
     */
    public void unregisterReceiver() {
        if(registerReceiver()){
            BroadcastManager.getInstance().getDispatcher().unregister(receiver);
        }
    }

    public boolean registerReceiver() {
        return true;
    }
}
