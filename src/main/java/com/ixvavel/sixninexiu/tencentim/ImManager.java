package com.ixvavel.sixninexiu.tencentim;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The app's side of the IM service: starts the chat kit, signs the signed-in user in and out (the
 * user's IM token is the signature) and listens for new messages.
 */
public class ImManager {
    public static final String TAG = "ImManager";
    /** How many ban notices have been handled since start (ImNewMessageListener). */
    public static int initState;
    /** The screen to open IM-driven screens from (the main tab). */
    public static Context appContext;
    /** Offline push data waiting to be handled, or null. */
    private static String pendingData;

    private static ImManager instance;
    private boolean initialised;
    /** login(Activity) signed the IM in (it was not signed in before). */
    private boolean signedInForPage;
    /** The last friend-request content notified, so a repeat is not notified again. */
    String lastContent;

    public static synchronized ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager();
        }
        return instance;
    }

    /**
     * Starts the chat kit once and adds the new-message listener (ImNewMessageListener).
     */
    public synchronized void init(Context context) {
        if (initialised) {
            return;
        }
        initialised = true;
        TUIKit.init(context);
        TIMManager.getInstance().addMessageListener(new ImNewMessageListener(this));
    }

    /** Signs uid in with the signed-in user's IM token. */
    public void login(String uid) {
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            return;
        }
        if (!initialised && AppGlobals.appContext != null) {
            init(AppGlobals.appContext);
        }
        UserBase user = AppGlobals.currentUser;
        String sig = user != null && String.valueOf(user.getUid()).equals(uid) ? user.getIm_token() : "";
        TIMManager.getInstance().login(uid, sig, new LoginCallback2());
    }

    /**
     * A page's hold on the IM (the short-video page): signs the signed-in user in when the IM is
     * not signed in yet; nothing when nobody is signed in.
     */
    public void login(Activity activity) {
        UserBase user = AppGlobals.currentUser;
        if (user != null && !isLoggedIn()) {
            signedInForPage = true;
            login(String.valueOf(user.getUid()));
        }
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }

    public void logout() {
        signedInForPage = false;
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.info(TAG, "IM logout failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtil.info(TAG, "IM logout");
            }
        });
    }

    /** The page lets go: only a sign-in its login(Activity) made ends; the app's own session stays. */
    public void logout(Activity activity) {
        if (signedInForPage) {
            logout();
        }
    }

    /** The offline push data waiting, taken (null when none). */
    public static synchronized String takePendingData() {
        String data = pendingData;
        pendingData = null;
        return data;
    }

    public static synchronized void setPendingData(String data) {
        pendingData = data;
    }

    /** Hands the signed-in user's nickname and avatar to the IM service as the own profile. */
    public static void syncSelfProfile() {
        UserBase user = AppGlobals.currentUser;
        if (user == null || !getInstance().isLoggedIn()) {
            return;
        }
        HashMap<String, Object> profile = new HashMap<>();
        profile.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK, user.getNickname() == null ? "" : user.getNickname());
        profile.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL, user.getAvatarUrl120() == null ? "" : user.getAvatarUrl120());
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.info(TAG, "self profile not set: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /** Whether the conversation's last message says the peer is a friend (isFriend 1 or 2). */
    boolean isFriendMessage(ConversationInfo info) {
        JSONObject json = lastCustomData(info);
        if (json == null) {
            return false;
        }
        String isFriend = json.optString("isFriend");
        return "1".equals(isFriend) || "2".equals(isFriend);
    }

    /**
     * The nickname carried in a custom element: the peer's ("nickName") for key "isAnchor", the
     * sender's own ("selfNickName") for "isSelfAnchor"; "" when the element carries none.
     */
    String getNickFromElem(TIMElem elem, String key) {
        JSONObject json = customData(elem);
        if (json == null || !json.has(key)) {
            return "";
        }
        return json.optString("isSelfAnchor".equals(key) ? "selfNickName" : "nickName");
    }

    private static JSONObject lastCustomData(ConversationInfo info) {
        if (info == null || info.getLastMessage() == null || info.getLastMessage().getTIMMessage() == null) {
            return null;
        }
        int count = info.getLastMessage().getTIMMessage().getElementCount();
        return count == 0 ? null : customData(info.getLastMessage().getTIMMessage().getElement(count - 1));
    }

    private static JSONObject customData(TIMElem elem) {
        if (!(elem instanceof TIMCustomElem) || ((TIMCustomElem) elem).getData() == null) {
            return null;
        }
        try {
            return new JSONObject(new String(((TIMCustomElem) elem).getData()));
        } catch (Exception e) {
            return null;
        }
    }
}
