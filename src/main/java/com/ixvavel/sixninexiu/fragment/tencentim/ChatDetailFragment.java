/*
 * Runs a one-to-one IM chat screen. createContentView inflates the layout and calls initView, then
 * initData. initData reads the arguments, configures the ChatLayout, wires click listeners, marks
 * the conversation read and asks for the peer's profile and details. onStart and onStop add and
 * remove a proximity-sensor listener, and onResume and onSensorChanged choose between speaker,
 * earpiece and Bluetooth SCO output on the shared audioManager. onReceive handles the four actions
 * that setBroadcastFilter adds, and messageReceiver is registered separately on
 * LocalBroadcastManager and unregistered in onDestroy. The package-private request methods pass
 * this fragment to their callback classes, which is how results come back.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.thinkingdata.android.ScreenAutoTracker;

import com.ixvavel.miyu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.KeyboardHelper;
import com.ixvavel.sixninexiu.common.constants.ChatConstants;
import com.ixvavel.sixninexiu.common.chat.ChatLayoutHelper;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.pictureviewer.ImagePagerActivity;
import com.ixvavel.sixninexiu.view.pictureviewer.PictureConfig;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 会话界面
 */
public class ChatDetailFragment extends BaseBroadcastFragment implements SensorEventListener, ScreenAutoTracker {

    /**
     * The titleBarlayout
     */
    private TitleBarLayout titleBar;
    /**
     * Title titleText
     */
    TextView titleText;
    /**
     * Made scrollable in initData through ScrollingMovementMethod, so a long title can be scrolled
     * rather than only cut off.
     */
    TextView titleTop;
    /**
     * chatLayout
     */
    ChatLayout chatLayout;
    TextView onlineStatus;
    TextView onlineStatusOther;
    private LinearLayout messageLayout;
    private KeyboardHelper audioHelper;
    private RippleImageButton leftButton;
    ImageView friendAvatar;
    ImageView friendAvatarTop;
    ImageView anchorAvatar;
    ImageView anchorAvatarTop;
    private ImageView friendIconView;
    private RippleImageButton leftIconButton;
    String chatName;
    private View view_key;
    private View fl_title;
    private View view_top;
    private View setting_title_layout;
    ChatInfo chatInfo;
    private View rootView;
    /**
     * Gates the one-time add-friend dialog in onReceive. initData sets it to false for group chats
     * and true for one-to-one chats, and onReceive clears it after the first dialog.
     */
    private boolean notified = true;
    /**
     * Created with the fragment and used in initData to post ChatInfoUpdater with a 600 ms delay.
     */
    private Handler handler = new Handler();
    private boolean showAllHeight = true;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private AudioManager audioManager;
    /**
     * Read from the arguments in initData and handed to the chat manager in loadUserInfo as the
     * stranger-chat flag.
     */
    private int strangerFlag;
    private Dialog loadingDialog;
    /**
     * A value of 1 selects the layout with fl_title and view_top shown and the settings title
     * hidden, and creates the keyboard helper. It is also passed to the input layout, and in
     * onResume it blocks earpiece mode.
     */
    int chatType;
    FriendChatDetails.DataBean friendDetails;//好友TP的详细信息

    /**
     * Registered for four local actions in registerMessageReceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver messageReceiver = new ChatBroadcastReceiver(this);


    /**
     * 标记消息为已读
     */
    final void markMessagesRead() {
        if (chatInfo != null) {
            // Both calls look up the C2C conversation keyed by the peer's id. The first passes a
            // null message to setReadMessage, and the second asks for up to Integer.MAX_VALUE
            // messages for UnreadCustomMessageCallBack. With no chatInfo, nothing is requested.
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, chatInfo.getId()).setReadMessage(null, new SilentCallBack(this));
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, chatInfo.getId()).getMessage(Integer.MAX_VALUE, null, new UnreadCustomMessageCallBack(this));
        }

    }

    /**
     * This runs from createContentView after initView, so every view field used here is already bound.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            chatInfo = (ChatInfo) bundle.getSerializable(ChatConstants.chatInfoKey());
            showAllHeight = bundle.getBoolean("is_show_all_height", true);
            strangerFlag = bundle.getInt(ChatConstants.strangerChatKey());
            chatType = bundle.getInt("type");
            // The title views are switched before the chatInfo check below, so the layout matches
            // chatType even when chatInfo is missing.
            if (chatType == 1) {
                setting_title_layout.setVisibility(View.GONE);
                fl_title.setVisibility(View.VISIBLE);
                view_top.setVisibility(View.VISIBLE);
            } else {
                setting_title_layout.setVisibility(View.VISIBLE);
                fl_title.setVisibility(View.GONE);
                view_top.setVisibility(View.GONE);
            }
            if (chatInfo == null) {
                return;
            }
            boolean isGroup = bundle.getBoolean(ChatConstants.isGroupKey());
            chatName = chatInfo.getChatName();

            // A group chat starts with notified false, so the add-friend dialog in onReceive can
            // never open for it.
            if (isGroup) {
                notified = false;

            } else {
                notified = true;
            }
            titleText.setText(chatName);
        }
        // Covers both a null bundle and a bundle without chat info. In either case the chat layout
        // is left uninitialised and no listeners, requests or receiver are set up.
        if (chatInfo == null) {
            return;
        }
        // Runs before the title bar, input layout and message layout are read from chatLayout
        // further down.
        chatLayout.initDefault();
        titleTop.setMovementMethod(ScrollingMovementMethod.getInstance());
        titleBar = chatLayout.getTitleBar();
        // ChatLayout's own title bar is hidden because the fragment's layout supplies its own
        // title views, and needsTitleBar also returns false.
        titleBar.setVisibility(View.GONE);

        handler.postDelayed(new ChatInfoUpdater(this), 600L);

        if (AppGlobals.currentUser != null) {
            // The wealth level reaches the input layout only when a user is logged in; otherwise
            // sendPhoto is not called at all.
            chatLayout.getInputLayout().sendPhoto(AppGlobals.currentUser.getWealthlevel());
        }
        chatLayout.getInputLayout().setType(chatType);
        registerMessageReceiver();

        UserBase user = AppGlobals.currentUser;
        if (user != null) {
            SharedPreferenceUtils.putStringData("user_name", user.getNickname());
        }

        chatLayout.getMessageLayout().setOnItemClickListener(new ChatMessageClickListener(this));

        chatLayout.getMessageLayout().setOnItemClickSendListener(new ResendMessageListener(this));

        friendIconView.setOnClickListener(new OpenChatSettingsListener(this));

        leftIconButton.setOnClickListener(new HideLiveChatListener(this));
        leftButton.setOnClickListener(new CloseChatListener(this));

        // Only chatType 1 gets a keyboard helper, and its listener drives updateViewKey through
        // ChatKeyboardListener. onDestroy releases the helper only when it was created.
        if (chatType == 1) {
            audioHelper = KeyboardHelper.create(getActivity());
            audioHelper.setOnKeyboardChangeListener(new ChatKeyboardListener(this));
        }

        new ChatLayoutHelper().setup(getActivity(), chatLayout);

        // markMessagesRead, then loadUserInfo, then a profile request for a one-element list
        // holding the peer id.
        markMessagesRead();
        loadUserInfo();
        List<String> list = new ArrayList<>();
        list.add(chatInfo.getId());
        TIMFriendshipManager.getInstance().getUsersProfile(list, true, new LoginProfileCallback(this));
    }

    private void initView() {

        leftButton = rootView.findViewById(R.id.left_btn);
        leftIconButton = rootView.findViewById(R.id.iv_left);
        titleTop = rootView.findViewById(R.id.title_top);
        fl_title = rootView.findViewById(R.id.fl_title);
        view_top = rootView.findViewById(R.id.view_top);
        view_key = rootView.findViewById(R.id.view_key);
        setting_title_layout = rootView.findViewById(R.id.setting_title_layout);
        chatLayout = rootView.findViewById(R.id.im_chat_layout);
        titleText =  rootView.findViewById(R.id.title);
        friendAvatar =  rootView.findViewById(R.id.iv_fiend);
        friendAvatarTop = rootView.findViewById(R.id.iv_fiend_top);
        anchorAvatar =  rootView.findViewById(R.id.iv_anchor);
        anchorAvatarTop =  rootView.findViewById(R.id.iv_anchor_top);
        friendIconView = rootView.findViewById(R.id.friend_icon);
        onlineStatus = rootView.findViewById(R.id.tv_chat_online);
        onlineStatusOther = rootView.findViewById(R.id.tv_chat_online_other);
        messageLayout = rootView.findViewById(R.id.chat_message_linear_layout);
        friendIconView.setVisibility(View.VISIBLE);

    }

    /**
     * Does nothing when the dialog was never created or is not showing.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is built once on first use and reused by later calls.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = RoomNavigator.createLoadingDialog(getActivity(), "", true);
        }
        loadingDialog.show();
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() {
        // If put throws, the tracker gets null instead of a partial object.
        try {
            JSONObject properties = new JSONObject();
            properties.put("entrance_page_id", "News-02");
            properties.put("entrance_page_name", "消息_对话页");
            return properties;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // exitChat is called only when initView has bound chatLayout.
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
        if (audioHelper != null) audioHelper.release();
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here and set again in onResume. Stopping the AudioPlayer keeps a voice message
        // from playing after the screen is left.
        resumed = false;
        AudioPlayer.getInstance().stopPlay();
    }


    @Override
    public void onReceive(String action, int type, Bundle data) {
        super.onReceive(action, type, data);
        // Broadcasts are ignored once the host activity is gone or finishing, so finish and the
        // dialog never run against a dead activity.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // Deleting a friend, refreshing friends or clearing the record each close the screen.
        if (action.equals("action_im_delete_friend")) {
            getActivity().finish();
        } else if (action.equals("action_im_refresh_friends")) {
            getActivity().finish();
        } else if (TextUtils.equals(action, "action_clear_friendrecord")) {
            getActivity().finish();
        } else if (TextUtils.equals(action, "action_addmsg_messageaddfriends") && notified) {
            MessageInfo msg = (MessageInfo) data.getSerializable("messageInfo");
            CurrencyDialog.create(getActivity())
                    .setTitleText("添加主播好友，享受无限畅聊！")
                    .setOnClickCallback(new RemoveFriendDialogListener(this, msg));
            notified = false;
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        // These are exactly the actions that onReceive checks.
        intentFilter.addAction("action_im_delete_friend");
        intentFilter.addAction("action_im_refresh_friends");
        intentFilter.addAction("action_clear_friendrecord");
        intentFilter.addAction("action_addmsg_messageaddfriends");
    }

    /**
     * True from onResume until onPause. It is package-private, so other classes in this package
     * can read it.
     */
    boolean resumed = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECORD_PERMISSION:
                // Only the first grant result is checked. An empty result array, as on a cancelled
                // request, shows no toast.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.toastLongMessage("未全部授权，部分功能可能无法使用！");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The messages are reloaded on every resume, so changes made while the screen was away
        // appear.
        if (this.chatLayout != null)
            chatLayout.loadChatMessages(null);
        resumed = true;

        // 音频设置为扬声器播放
        if (!PushContants.ISINLIVEROOM) {
            if (SharedPreferenceUtils.getBooleanValue(SharedPreferenceUtils.isEarpiece, false) && !PushContants.ISINLIVEROOM && chatType != 1) {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a proximity sensor, values[0] is the distance reading in centimetres.
        float distance = event.values[0];
        // When the earpiece preference is on, sensor readings never change routing.
        if (SharedPreferenceUtils.getBooleanValue(SharedPreferenceUtils.isEarpiece, false)) {
            return;
        }
        // A reading equal to the sensor's maximum range means nothing is near, so the speaker is
        // used. A smaller reading, such as the phone held to the ear, turns the speaker off and
        // keeps Bluetooth SCO only if it is already on.
        if (distance == proximitySensor.getMaximumRange()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        } else {
            if (audioManager.isBluetoothScoOn()) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                audioManager.setSpeakerphoneOn(false);
            } else {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                audioManager.setBluetoothScoOn(false);
                audioManager.setSpeakerphoneOn(false);//扬声器
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Activity activity = getActivity();
        // Registered in every onStart and paired with unregisterListener in onStop, so the sensor
        // is only listened to while the fragment is started.
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onStop() {
        super.onStop();
        sensorManager.unregisterListener(this);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (AppGlobals.appContext != null) {
            // onResume and onSensorChanged both use audioManager. It is taken from the app context
            // here, and the fragment lifecycle puts onViewCreated before onResume.
            audioManager = (AudioManager) AppGlobals.appContext.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    final void updateViewKey(int height) {
        // Returns early if called before initView has bound the spacer.
        if (view_key == null) {
            return;
        }
        // The spacer under the input takes the keyboard's height, so the input stays above it.
        android.view.ViewGroup.LayoutParams params = view_key.getLayoutParams();
        params.height = height;
        view_key.setLayoutParams(params);
    }

    final void openWeb(String url) {
        // Does nothing once the fragment is detached from its activity.
        if (getActivity() != null) {
            AdvertiseActivity.start(getActivity(), false, url);
        }
    }

    final void loadLocalMessages() {

        // Requests up to 4 local messages of the peer's C2C conversation for SayHiMessageCallback.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, chatInfo.getId());
        conversation.getLocalMessage(4, null, new SayHiMessageCallback(this));
    }

    final void loadUserTrends() {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, chatInfo.getId());
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();

        params.put("uid", chatInfo.getId());

        // lastTm is sent only when the conversation has a last message and the chat was opened
        // before. isFirstOpen=1 is sent only on the first open. On a first open only isFirstOpen
        // is sent, and on a later open with history lastTm carries the last message's timestamp.
        if (conversation.getLastMsg() != null) {
            boolean isHaveOpenChat = AppConfig.getInstance().isHaveOpenChat(chatInfo.getId());
            if (isHaveOpenChat) {
                params.put("lastTm", conversation.getLastMsg().timestamp());
            }
        }

        if (!AppConfig.getInstance().isHaveOpenChat(chatInfo.getId())) {
            params.put("isFirstOpen", 1);
        }
        // This must come after both isHaveOpenChat checks; otherwise the chat would always look
        // opened before and isFirstOpen would never be sent.
        AppConfig.getInstance().setHaveOpenChat(chatInfo.getId());

        httpClient.request("https://api.liveapp.example/tcmsg/tim/getUserTrends", params, new ChatDynamicCallback(this, conversation));

    }

    /**
     * Reports the given id and msgSubType for the peer, and the message goes to
     * AutoReplyReportCallback with the reply.
     */
    final void sendSayMessage(TIMMessage message, String id, int msgSubType) {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("uid", chatInfo.getId());
        params.put("id", id);
        params.put("msgSubType", msgSubType);
        httpClient.request("https://api.liveapp.example/tcmsg/tim/sendSayId", params, new AutoReplyReportCallback(this, message));

    }


    final void checkVoiceMessageSent() {

        NSRequestParams params = new NSRequestParams();
        HttpClient2 httpClient2 = HttpClient2.getInstance();
        params.put("uid", chatInfo.getId());
        // The timeout is set on the instance returned by getInstance before the request, and
        // loadUserInfo sets the same value before its fetch.
        httpClient2.setTimeout(1200);
        httpClient2.request("https://api.liveapp.example/tcmsg/imVoice/isSendUserVoiceMessage", params, new VoiceMessageCheckCallback(this));

    }


    private void loadUserInfo() {

        int isAnchor;
        // Without a logged-in user the chat manager is told the user is not an anchor (0).
        if (AppGlobals.currentUser != null) {
            isAnchor = AppGlobals.currentUser.getIs_anchor();
        } else {
            isAnchor = 0;
        }


        // The flags go to the chat manager before the detail fetch and before the send callback is
        // attached.
        if (chatLayout != null && chatLayout.getChatManager() != null) {
            chatLayout.getChatManager().setIsSelfAnchor(isAnchor);
            chatLayout.getChatManager().setIsStrangerChat(strangerFlag);
        }

        NSRequestParams params = new NSRequestParams();
        params.put("uid", chatInfo.getId());
        HttpClient2 httpClient2 = HttpClient2.getInstance();
        httpClient2.setTimeout(1200);
        httpClient2.fetch("https://api.liveapp.example/tcmsg/tim/getUserAllInfo", params, new FriendDetailCallback(this));

        // Attached after the fetch is started. Successful sends report back to this fragment
        // through ChatSendCallback.
        chatLayout.setSendMessageSucceed(new ChatSendCallback(this));
    }


    private void registerMessageReceiver() {
        // Skipped when the fragment has no activity, and in that case onDestroy's unregister finds
        // the receiver not registered.
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("receiver_talk_message_success");
            intentFilter.addAction("receiver_talk_message_fail");
            intentFilter.addAction("receiver_add_face_fail");
            intentFilter.addAction("receiver_add_face_success");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReceiver, intentFilter);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // initView must run before initData, because initData writes to the views that initView
        // binds.
        rootView = inflater.inflate(R.layout.msg_chat_fragment, null);
        initView();
        initData();
        return rootView;
    }

    private void showPicture(String url) {
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        PictureConfig config = (new PictureConfig.Builder()).setListData(list).setPosition(0).setDownloadPath("pictureviewer").setIsShowNumber(false).needDownload(false).setPlacrHolder(R.drawable.anthor_moren_item).build();
        ImagePagerActivity.startActivity(this.getActivity(), config);
    }


    @Override
    protected boolean needsTitleBar() {
        return false;
    }

    /**
     * Matched in onRequestPermissionsResult; other request codes go to the superclass.
     */
    private static final int REQUEST_RECORD_PERMISSION = 0x100;


    final void shareVideo(int id) {
        // Without a network, a toast is shown and no request is sent.
        if (!RoomNavigator.isNetworkAvailable(getActivity())) {
            RoomNavigator.showToast(getResources().getString(R.string.net_fail));
            return;
        }
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("id", id);
        httpClient.request("https://api.liveapp.example/tcmsg/imFace/imShareVideoInfo", params, new VideoRoomCallback(this));

    }
}
