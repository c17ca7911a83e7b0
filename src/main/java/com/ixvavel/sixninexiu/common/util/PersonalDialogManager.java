/*
 * Process-wide singleton that opens user and anchor profile cards plus several bottom-sheet and
 * confirmation dialogs, and listens for local broadcasts. showPersonalDialog checks the activity,
 * the login and the UserBean, and resolves a user id according to the bean's type. It then opens
 * either the mystery-person card or a PersonalInforDialog whose callbacks receive this manager.
 * The target view and user base chosen there stay in fields that applyAnchorInfo,
 * checkRoomPermission and postHideDelayed read later. A Handler runs delayed runnables, and
 * release clears it, the receiver registration and the singleton.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.event.BroadcastReceiverListener;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.fragment.PhotoShareFragment;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.DynamicBottomDialog;
import com.ixvavel.sixninexiu.view.dialog.MysteryManDialog;
import com.ixvavel.sixninexiu.view.dialog.PersonalInforDialog;
import com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow.VoiceCallWindowManager;

public class PersonalDialogManager
        extends BroadcastBaseReceiver {

    public static final String TAG = "ck";

    /**
     * Only TYPE_VOICE and TYPE_FAMILY change how showPersonalDialog resolves the id; any other
     * value of getAnchorOrUser falls back to the user base uid.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_USER = 1;
    public static final int TYPE_ANCHOR = 2;
    public static final int TYPE_MYSTERY = 3;
    public static final int TYPE_GUEST = 8;
    public static final int TYPE_VOICE = 4;

    /**
     * Request code that the dynamic dialog's call option passes to startCallWithTopic.
     */
    private static final int REQUEST_CODE_TOPIC = 17;

    public static final int TYPE_LIVE = 5;
    public static final int TYPE_FAMILY = 6;
    public static final int TYPE_PK = 7;

    /**
     * STATE_ON is the isfollow value that applyAnchorInfo reads as followed.
     */
    private static final int STATE_ON = 1;
    private static final int STATE_BLOCKED = 2;
    public static final int RESULT_OK_CODE = 1;
    public static final int RESULT_FAILED = 2;
    /**
     * When true, an action_closeing_fragment broadcast schedules FragmentClosedRunnable after 500
     * ms; setFollowing is the only setter shown.
     */
    private boolean following = false;
    public int mode = TYPE_NONE;
    public static boolean visible;
    /**
     * User base of the last bean that reached the card branch of showPersonalDialog.
     */
    UserBase userBase;
    /**
     * View passed to the last card shown; applyAnchorInfo, checkRoomPermission and postHideDelayed
     * read it, and release clears it.
     */
    BaseAnchorView targetBean;
    private static PersonalDialogManager instance;

    /**
     * Lazily creates the singleton under a class lock, checking again inside so that concurrent
     * first calls create only one manager.
     */
    public static PersonalDialogManager getBroadcastRegistry() {
        if (instance == null) {
            synchronized (PersonalDialogManager.class) {
                if (instance == null) {
                    instance = new PersonalDialogManager();
                }
            }
        }
        return instance;
    }

    public static PersonalDialogManager getInstance() {
        return getBroadcastRegistry();
    }

    /**
     * Sends action_hide_audience_view through BroadcastManager with the given numeric what value
     * and no data bundle.
     */
    final void hideAudienceView() {
        BroadcastManager
                .getInstance()
                .sendBroadcast("action_hide_audience_view", 1048581, null);
    }

    @Override
    public boolean shouldRegister() {
        return true;
    }

    /**
     * Unregisters the receiver from the local manager whenever shouldRegister is true, which it
     * always is here.
     */
    @Override
    public void onRegistered() {
        if (shouldRegister()) {
            BroadcastManager.getInstance().getLocalManager().unregisterReceiver(receiver);
        }
    }

    /**
     * After release, getInstance builds a fresh manager with no target and no pending messages.
     */
    public void release() {
        if (targetBean != null) {
            targetBean = null;
        }
        if (shouldRegister()) {
            BroadcastManager.getInstance().getLocalManager().unregisterReceiver(receiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Handler subclass bound to this manager; release cancels everything posted to it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PersonalDialogHandler(this);

    public void setFollowing(boolean following) {
        this.following = following;
    }

    @Override
    public void onReceive(String action, int what, Bundle data) {
        // The base class sees each action first; closing the live room then cancels all pending
        // messages and unregisters the receiver.
        super.onReceive(action, what, data);
        if (handler == null) {
            return;
        }
        if ("action_closeing_liveroom".equals(action)) {
            handler.removeCallbacksAndMessages(null);
            onRegistered();
        }
        if (following) {
            if ("action_closeing_fragment".equals(action)) {
                handler.postDelayed(new FragmentClosedRunnable(this), 500L);
            }
        }
    }

    /**
     * Schedules DelayedRefreshRunnable after 200 ms, but only while a target view is set.
     */
    final void postHideDelayed() {
        if (handler == null) {
            return;
        }
        if (targetBean == null) {
            return;
        }
        Runnable runnable = new DelayedRefreshRunnable(this);
        handler.postDelayed(runnable, 200L);
    }

    @Override
    public void configureFilter(IntentFilter filter) {
        // Adds both closing actions to the filter the base class builds, so onReceive sees them.
        super.configureFilter(filter);
        filter.addAction("action_closeing_liveroom");
        filter.addAction("action_closeing_fragment");
    }

    public void showPersonalDialog(
            final Activity activity,
            final BaseAnchorView targetBean,
            UserBean bean
    ) {
        if (activity == null) {
            return;
        }
        // A logged-out user gets the login prompt instead of the card.
        if (AppGlobals.currentUser == null) {
            RoomNavigator.showLoginTip(
                    activity,
                    AppGlobals.appContext.getResources().getString(R.string.live_login_sub)
            );
            return;
        }
        if (bean == null) {
            return;
        }
        if (bean.getRoomInfo() == null
                && bean.getUserBase() == null) {
            return;
        }
        // The id defaults to a nonzero pk uid. Voice beans use the room's artist uid, family beans
        // the mic holder's uid, and all others the user base uid, each only when its source object
        // exists. Example: a type 1 bean with pk uid 5 and user base uid 9 gives 9, and without a
        // user base it gives 5.
        long id = 0L;
        if (bean.getPkUid() != 0) {
            id = bean.getPkUid();
        }
        if (bean.getAnchorOrUser() == TYPE_VOICE) {
            EventTracker.trackEvent("999136");
            if (bean.getRoomInfo() != null) {
                id = bean.getRoomInfo().getArtistuid();
            }
        } else if (bean.getAnchorOrUser() == TYPE_FAMILY) {
            EventTracker.trackEvent("999136");
            if (bean.getRoomInfo() != null) {
                if (bean.getRoomInfo().getVoiceMicInfo() != null) {
                    id = bean.getRoomInfo().getVoiceMicInfo().getMicUid();
                }
            }
        } else {
            if (bean.getUserBase() != null) {
                id = bean.getUserBase().getUid();
                Log.e(TAG, "showPersonalDialog: " + id);
            }
        }
        // An unresolved id of 0 ends silently, with no dialog.
        if (id == 0) {
            return;
        }
        // A nickname exactly equal to the mystery-person name opens the restricted card. That
        // happens before the 999069 event and before targetBean and userBase are overwritten.
        if (bean.getUserBase() != null) {
            boolean equals = TextUtils.equals(
                    bean.getUserBase().getNickname(),
                    "神秘人"
            );
            if (equals) {
                //如果是神秘人
                showMysteryDialog(activity, bean, id);
                return;
            }
        }
        EventTracker.trackEvent("999069");
        // Replaces the target left by any earlier call, for use by the dialog's callbacks.
        this.targetBean = targetBean;
        final int anchorOrUser = bean.getAnchorOrUser();
        final int roomType = bean.getRoomType();
        this.userBase = bean.getUserBase();
        final RoomInfo roomInfo = bean.getRoomInfo();
        // The room id stays empty when the bean has no room info.
        String roomId = "";
        if (bean.getRoomInfo() != null) {
            roomId = String.valueOf(bean.getRoomInfo().getRid());
        }
        final PersonalInforDialog dialog = PersonalInforDialog.create(
                activity,
                bean
        );
        // The action callback receives the type, room details, room id and activity captured
        // above, together with this manager and the dialog.
        dialog.setOnUserInfoCallback(new PersonalUserInfoCallback(this, bean, dialog));
        dialog.setOnPersonalCallback(new PersonalActionCallback(
                this, targetBean, anchorOrUser,
                roomInfo, roomType, bean, roomId, dialog, activity
        ));
    }

    /**
     * 显示神秘人弹窗
     */
    private void showMysteryDialog(Activity activity, UserBean bean, long userId) {
        // Unlike showPersonalDialog, a null activity or bean here shows a toast saying mystery
        // users can't be viewed, instead of returning silently.
        if (activity == null
                || bean == null) {
            ToastUtil2.showMessage("神秘人不支持查看哦~");
            return;
        }
        String roomId = "";
        if (bean.getRoomInfo() != null) {
            roomId = String.valueOf(bean.getRoomInfo().getRid());
        }
        // The click callback receives the resolved id and the room id, which is empty when the
        // bean has no room info.
        MysteryManDialog mysteryDialog = MysteryManDialog.create(
                activity, bean, userId
        );
        mysteryDialog.setOnClickCallback(new MysteryManClickCallback(
                this, bean, activity, roomId, userId
        ));
    }

    // In rooms of this type gifts may only go to users on the mic
    boolean checkRoomPermission(long id) {
        // With no target view or room info the check passes. Otherwise only voice-type rooms are
        // checked. Example: in a voice room where VoiceMicHelper reports id 7 as off the mic, a
        // tip is shown and false is returned.
        if (targetBean != null
                && targetBean.getRoomInfo() != null) {
            int roomType = targetBean.getRoomInfo().getRoomType();
            boolean flag = ActivityUtils.isVoiceRoom(roomType);
            if (flag) {
                boolean isUserMic = VoiceMicHelper.isOnMic(id);
                if (!isUserMic) {
                    ToastUtil2.showTip(
                            AppGlobals.appContext,
                            "当前房间只能给在麦上的用户送礼！"
                    );
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Copies credit, blacklist, follow, fan-count and location fields from the fetched AnchorInfo
     * onto the target's room info. It does nothing when the target, the info or the room info is
     * missing.
     */
    void applyAnchorInfo(AnchorInfo info) {
        if (targetBean == null) {
            return;
        }
        if (info == null) {
            return;
        }
        if (targetBean.getRoomInfo() == null) {
            return;
        }
        targetBean.getRoomInfo().setCreditlevel(info.getCreditLevel());
        targetBean.getRoomInfo().setCredit(info.getCredit());
        targetBean.getRoomInfo().setIsBlack(info.getIs_black());
        // True only when isfollow equals STATE_ON (1); 0, 2 or any other value reads as not
        // followed.
        targetBean.getRoomInfo().setIsfollow(info.getIsfollow() == STATE_ON);
        targetBean.getRoomInfo().setFans_count(info.getFanscount());
        targetBean.getRoomInfo().setProvince(info.getProvince());
        targetBean.getRoomInfo().setCity(info.getCity());
    }

    /**
     * Same as startCallWithTopic with no topic; the type argument is passed on as the request
     * code.
     */
    public void startCall(Activity activity, int type) {
        startCallWithTopic(activity, (Topic) null, type);
    }

    public void startCallWithTopic(
            Activity activity,
            Topic value,
            int requestCode
    ) {
        UserBase userBase = AppGlobals.currentUser;
        // A logged-out user is sent to LoginActivity instead of publishing; the 930009 event is
        // tracked only after openPublish.
        if (userBase == null) {
            activity.startActivity(
                    new Intent(
                            activity, LoginActivity.class
                    )
            );
            return;
        }
        RoomNavigator.openPublish(
                activity,
                value,
                requestCode
        );
        EventTracker.trackEvent("930009");
    }

    /** The card of an anchor met outside a room (a dynamic's author), seen as a plain viewer (3). */
    public void showPersonalFragment(Activity activity, AnchorInfo anchorInfo) {
        // The uid string is parsed by RoomNavigator, and the card gets a null target view.
        // applyAnchorInfo therefore does nothing for it, and checkRoomPermission always passes.
        UserBase userBase = new UserBase(RoomNavigator.parseUid(anchorInfo.getUid()), anchorInfo.getNickname());
        showPersonalDialog(activity, null, new UserBean(anchorInfo, userBase, null, 0, 4, 3));
    }

    public void showDynamic(Activity activity) {
        showDynamicDialog(activity, (Topic) null);
    }

    public void showDynamicDialog(Activity activity, Topic topic) {
        // Ignored when the activity is missing or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Choice 0 opens PhotoShareFragment, passing the choice and the optional topic. Choice 1
        // starts a call with REQUEST_CODE_TOPIC, unless the floating voice-call window is already
        // shown, in which case a toast is shown instead. Any other choice does nothing.
        DynamicBottomDialog dialog = new DynamicBottomDialog(
                activity,
                (it) -> {
                    int value = it.intValue();
                    if (value == 0) {
                        Bundle args = new Bundle();
                        // Only reached when the choice is 0, so type_public always holds 0.
                        args.putInt("type_public", it);
                        if (topic != null) {
                            args.putParcelable("topic", topic);
                        }
                        SubPageActivity.start(
                                activity, args,
                                PhotoShareFragment.class
                        );
                    } else if (value == 1) {
                        if (VoiceCallWindowManager.mIsShowFloatView) {
                            ToastUtil2.showMessage(activity.getString(R.string.trtcaudiocall_toast_voice_call));
                        } else {
                            // Goes through the singleton accessor, which builds a new manager if
                            // release has cleared the old one.
                            getBroadcastRegistry().startCallWithTopic(
                                    activity,
                                    topic, REQUEST_CODE_TOPIC
                            );
                        }
                    }
                    return null;
                }
        );
        dialog.show();
    }

    void showKickDialog(final Activity activity, UserBase userBase, String roomId) {
        if (activity == null) {
            return;
        }
        // A single red option with the second option hidden; KickOutClickCallback receives the
        // user and the room id.
        CurrencyBottomDialog dialog = CurrencyBottomDialog
                .create(activity)
                .setFirstText("踢出去")
                .setFirstTextColor("#E82929")
                .setSecondHideView();
        dialog.setOnClickCallback(
                new KickOutClickCallback(this, userBase, roomId)
        );
    }

    public void showReportDialog(
            final Activity activity,
            boolean isAnchor,
            String roomId,
            String userId
    ) {
        if (activity == null) {
            return;
        }
        // Report and block sheet; ReportBlackClickCallback receives the anchor flag and both ids,
        // still as strings.
        CurrencyBottomDialog dialog = CurrencyBottomDialog
                .create(activity).setText("举报", "拉黑");
        dialog.setOnClickCallback(new ReportBlackClickCallback(this, activity, isAnchor, roomId, userId));
    }

    public void showBlacklistDialog(final Activity activity, boolean isAnchor, long userId) {
        if (activity == null) {
            return;
        }
        // The title comes from a different string resource depending on whether the target is an
        // anchor.
        CurrencyDialog dialog = CurrencyDialog
                .create(activity)
                .setText("取消", "拉黑")
                .setTitleText(isAnchor ? activity
                        .getResources().getString(R.string.blacktips_anchor) : activity.getResources()
                        .getString(R.string.blacktips_user));
        dialog.setOnClickCallback(new BlacklistConfirmCallback(this, userId, activity));
    }

    public void showFollowDialog(final Activity activity, final int position, final Dynamic dynamic) {
        if (activity == null) {
            return;
        }
        if (dynamic == null) {
            return;
        }
        CurrencyBottomDialog dialog = CurrencyBottomDialog
                .create(activity)
                .setText(dynamic.getIsfollow() == 1L ? "取消关注" : "关注", "举报");
        dialog.setOnClickCallback(new DynamicFollowClickCallback(this, dynamic, activity, position));
    }

    public void showDeleteDialog(
            final Activity activity,
            BroadcastReceiverListener listener
    ) {
        if (activity == null) {
            return;
        }
        CurrencyBottomDialog dialog = CurrencyBottomDialog
                .create(activity)
                .setText("删除", "保存");
        // DeleteSaveClickCallback passes the chosen option on through the given listener.
        dialog.setOnClickCallback(new DeleteSaveClickCallback(this, listener));
    }

    public void showReportBlackDialog(final Activity activity, long userId) {
        if (activity == null) {
            return;
        }
        CurrencyBottomDialog dialog = CurrencyBottomDialog
                .create(activity)
                .setText("举报", "拉黑");
        // Report and block sheet for a numeric user id, handled by UserReportClickCallback.
        dialog.setOnClickCallback(new UserReportClickCallback(this, activity, userId));
    }

}
