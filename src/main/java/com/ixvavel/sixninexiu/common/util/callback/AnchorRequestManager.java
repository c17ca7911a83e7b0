package com.ixvavel.sixninexiu.common.util.callback;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorDetailResult;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.bean.FamilyHonouyBean;
import com.ixvavel.sixninexiu.bean.MBUserInfo;
import com.ixvavel.sixninexiu.bean.MainDialogActivityBean;
import com.ixvavel.sixninexiu.bean.MicroVideoAttentionBean;
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cz.msebera.android.httpclient.Header;

/**
 * Requests about the signed-in user and the anchors: the user's settings (refresh tells the
 * DataCallbacks added with addCallback), the main screen's activity dialog and push statistics.
 * The paths are not named elsewhere in the code (plausible paths on the app's API host).
 */
public class AnchorRequestManager {
    private static final String TAG = "AnchorRequestManager";
    /** DataCallback code after the user's settings were refreshed. */
    public static final int REQUEST_SETTINGS = 1;

    private static final String URL_SETTINGS = "https://api.liveapp.example/ucenter/userSetting/getUserSetting";
    private static final String URL_ANCHOR_CARD = "https://api.liveapp.example/user/anchor/getAnchorCard";
    private static final String URL_CHANGE_FOLLOW = "https://api.liveapp.example/user/attention/setAttention";
    private static final String URL_ADD_COMMENT = "https://api.liveshow.example/dynamic/comment/addComment";
    private static final String URL_SET_ENTER_ROOM_ADDRESS = "https://api.liveapp.example/ucenter/userSetting/setEnterRoomAddress";
    private static final String URL_ACTIVITY_DIALOG = "https://api.liveapp.example/activity/getMainDialog";
    private static final String URL_PUSH_STAT = "https://api.liveapp.example/stat/pushMessage";
    private static final String URL_INIT_REMIND = "https://api.liveapp.example/ucenter/my/initRemind";
    private static final String URL_ADVERTISE = "https://api.liveapp.example/channel/main/ad";
    private static final String URL_FAMILY_LIST = "https://api.liveapp.example/family/familyList";
    private static final String URL_FAMILY_SEARCH = "https://api.liveapp.example/family/family/searchFamily";
    private static final String URL_FAMILY_HONOUR = "https://api.liveapp.example/family/family/getFamilyHonour";
    private static final String URL_VIDEO_RECOMMEND = "https://api.shortvideo.example/dynamic/videoshort/getRecommendList";
    private static final String URL_USER_VIDEO_LIST = "https://api.shortvideo.example/dynamic/videoshort/getUserVideoList";
    private static final String URL_PERSONAL_INFO = "https://api.liveapp.example/user/personal/getPersonalInfo";
    private static final String URL_UPLOAD_TOKEN = "https://api.liveshow.example/dynamic/dynamic/getUploadToken";
    private static final String URL_ATTENTION = "https://api.liveapp.example/user/attention/setAttention";
    private static final String URL_CHAT_OR_SAY_HELLO = "https://api.liveapp.example/tcmsg/tim/checkChatOrSayHello";
    private static final String URL_ANCHOR_INFO = "https://api.liveapp.example/user/anchor/getAnchorInfo";
    private static final String URL_ROOM_USER_INFO = "https://api.liveapp.example/room/user/getRoomUserInfo";
    private static final String URL_KICK_OUT = "https://api.liveapp.example/room/manage/kickOut";
    private static final String URL_GET_COMMENT = "https://api.liveshow.example/dynamic/comment/getComment";
    private static final String URL_DEL_COMMENT = "https://api.liveshow.example/dynamic/comment/delComment";
    private static final String URL_ADD_PRAISE = "https://api.live.example/dynamic/praise/addPraise";
    /** (path not named in the code) */
    private static final String URL_SEND_GREET = "https://api.liveapp.example/tcmsg/tim/sayHello";

    /** (path not named in the code) */
    private static final String URL_BLIND_BOX_INFO = "https://api.liveapp.example/gift/blindBox/getBlindBoxInfo";
    /** Broadcast with the answer of requestBlindBoxInfo: extras "gid" and "data" (the answer's data as JSON text). */
    public static final String ACTION_BLIND_BOX_INFO = "action_blind_box_info";

    private static AnchorRequestManager instance;
    private final List<ApiCallbacks.DataCallback> callbacks = new CopyOnWriteArrayList<>();

    public static synchronized AnchorRequestManager getInstance() {
        if (instance == null) {
            instance = new AnchorRequestManager();
        }
        return instance;
    }

    /**
     * Asks what the blind-box gift gid holds in room rid (picked in the gift panel) and broadcasts the
     * answer's data as ACTION_BLIND_BOX_INFO.
     */
    public void requestBlindBoxInfo(long rid, final int gid) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("gid", gid);
        HttpClient2.getInstance().post(URL_BLIND_BOX_INFO, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    JSONObject data = json.optJSONObject("data");
                    if (json.optInt("code") != 200 || data == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("gid", gid);
                    bundle.putString("data", data.toString());
                    BroadcastManager.getInstance().sendBroadcast(ACTION_BLIND_BOX_INFO, bundle);
                } catch (Exception e) {
                    LogUtil.error(TAG, "blind box: " + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
            }
        });
    }

    public void addCallback(ApiCallbacks.DataCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(ApiCallbacks.DataCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Asks for the personal center's reminders (sign, pass, managed rooms); the listener gets the
     * answer, or null when it failed.
     */
    public void registerRemindListener(ApiCallbacks.InitRemindListener listener) {
        HttpClient2.getInstance().get(URL_INIT_REMIND, new NSRequestParams(), new InitRemindRequestHandler(this, listener));
    }

    /** Forgets the added callbacks. */
    public void clear() {
        callbacks.clear();
    }

    /** Fetches the signed-in user's settings, keeps them and tells the callbacks. */
    public void refresh() {
        if (AppGlobals.currentUser == null) {
            return;
        }
        HttpClient2.getInstance().get(URL_SETTINGS, userParams(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    JSONObject data = json.optJSONObject("data");
                    if (json.optInt("code") != 200 || data == null) {
                        return;
                    }
                    if (data.has("enter_room_address")) {
                        ConfigPrefs.getInstance().setLiveEnterRoomAddressStatus1(data.optInt("enter_room_address") == 1);
                    }
                    for (ApiCallbacks.DataCallback callback : callbacks) {
                        callback.getData(REQUEST_SETTINGS);
                    }
                } catch (Exception e) {
                    LogUtil.error(TAG, "settings: " + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                LogUtil.warn("settings request failed: " + statusCode);
            }
        });
    }

    /** Answer of requestDynamics: state 1 = a page of dynamics (info), 2 = the request failed, 3 = no list came back. */
    public interface DynamicListCallback {
        void onResult(DynamicResultInfo info, int state);
    }

    /** Fetches one page of a dynamics feed (url: the hall or the followed anchors' list). */
    public void requestDynamics(NSRequestParams params, String url, DynamicListCallback callback) {
        HttpClient2.getInstance().get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                DynamicResultInfo info;
                try {
                    info = new Gson().fromJson(body, DynamicResultInfo.class);
                } catch (Exception e) {
                    LogUtil.error(TAG, "dynamics: " + e);
                    callback.onResult(null, 2);
                    return;
                }
                if (info == null || info.getCode() != 200) {
                    callback.onResult(info, 2);
                } else if (info.getData() == null) {
                    callback.onResult(info, 3);
                } else {
                    callback.onResult(info, 1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                LogUtil.warn("dynamics request failed: " + statusCode);
                callback.onResult(null, 2);
            }
        });
    }

    /**
     * One page of a user's own dynamics (withToken: send the signed-in user's token, so one's own
     * hidden dynamics come too). (path not named in the code)
     */
    public void requestDynamicList(boolean withToken, long uid, int page, DynamicListCallback callback) {
        NSRequestParams params = new NSRequestParams();
        params.put("uid", String.valueOf(uid));
        params.put("page", String.valueOf(page));
        if (withToken && AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        requestDynamics(params, "https://api.liveshow.example/dynamic/dynamic/getUserDynamicList", callback);
    }

    /** Answer of fetchAnchorInfo: the user's card, only when it came. */
    public interface AnchorRequestCallback {
        void onAnchorInfoFetched(AnchorInfo anchorInfo);
    }

    /** Answer of sendComment: 1 when the comment was taken, 0 when not. */
    public interface AnchorCommentCallback {
        void onCommentResponse(int data);
    }

    /** The anchor / user card of uid (nickname, head image, room, follow state). */
    public void fetchAnchorInfo(String uid, final AnchorRequestCallback callback) {
        NSRequestParams params = userParams();
        params.put("touid", uid);
        HttpClient.getInstance().get(URL_ANCHOR_CARD, params, new ResponseCallback<AnchorInfoResult>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, AnchorInfoResult bean) {
                if (bean != null && bean.code == 200 && bean.data != null) {
                    callback.onAnchorInfoFetched(bean.data);
                } else {
                    LogUtil.warn("anchor info: " + message);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LogUtil.warn("anchor info request failed: " + statusCode);
            }
        });
    }

    /** The anchor info answer. */
    public static class AnchorInfoResult {
        int code;
        AnchorInfo data;
    }

    /**
     * Comments on dynamic subId (type as the comment list uses it); toUid is the user answered,
     * null for a comment of its own.
     */
    public void sendComment(int type, long subId, String toUid, String content, final AnchorCommentCallback callback) {
        NSRequestParams params = userParams();
        params.put("subid", String.valueOf(subId));
        if (!TextUtils.isEmpty(toUid)) {
            params.put("touid", toUid);
        }
        params.put("content", content);
        params.put("type", String.valueOf(type));
        HttpClient2.getInstance().post(URL_ADD_COMMENT, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                int code = 0;
                try {
                    code = new JSONObject(body).optInt("code");
                } catch (Exception e) {
                    LogUtil.error(TAG, "comment: " + e);
                }
                callback.onCommentResponse(code == 200 ? 1 : 0);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                callback.onCommentResponse(0);
            }
        });
    }

    /** The sounds room rid's list (RoomListFragment), from the room rank list RankListFragment reads. */
    public void requestRooms(String rid, ResponseHandlerInterface handler) {
        NSRequestParams params = new NSRequestParams();
        if (!TextUtils.isEmpty(rid)) {
            params.put("rid", rid);
        }
        HttpClient2.getInstance().request("https://api.liveshow.example/voiceroom/roomRankList?", params, handler);
    }

    /** Follows (type 1) or unfollows (type 2) uid; the listener gets the answer's code and message. */
    public void changeFollow(String uid, int type, final ApiCallbacks.ResultListener listener) {
        NSRequestParams params = userParams();
        params.put("touid", uid);
        params.put("type", String.valueOf(type));
        HttpClient2.getInstance().post(URL_CHANGE_FOLLOW, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    listener.getData(json.optInt("code"), json.optString("message"));
                } catch (Exception e) {
                    listener.getData(-1, body);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                listener.getData(statusCode, "网络异常");
            }
        });
    }

    public void follow(String uid, int type, ApiCallbacks.ResultListener listener) {
        changeFollow(uid, type, listener);
    }

    /** Follows the anchor uid (of room rid) from a list row; the callback gets the answer's code. */
    public void followAnchor(String rid, int uid, final ApiCallbacks.DataCallback callback) {
        changeFollow(String.valueOf(uid), 1, (code, msg) -> callback.getData(code));
    }

    /** follow with a SimpleRequestCallBack: onSuccess (no bean) on code 200, else onFail. */
    public void follow(String uid, int type, final SimpleRequestCallBack<AnchorInfo> callback) {
        changeFollow(uid, type, (code, msg) -> {
            if (code == 200) {
                callback.onSuccess(null);
            } else {
                callback.onFail(code, msg);
            }
        });
    }

    /** Whether anchors may see the room the user entered from; kept once the server took it. */
    public void setEnterRoomAddressStatus(boolean show) {
        NSRequestParams params = userParams();
        params.put("enter_room_address", show ? "1" : "0");
        HttpClient2.getInstance().post(URL_SET_ENTER_ROOM_ADDRESS, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    if (new JSONObject(body).optInt("code") == 200) {
                        ConfigPrefs.getInstance().setLiveEnterRoomAddressStatus1(show);
                    }
                } catch (Exception e) {
                    LogUtil.error(TAG, "enter room address: " + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                LogUtil.warn("enter room address request failed: " + statusCode);
            }
        });
    }

    /** The activity page the main screen may show over itself at start. */
    public void requestActivityDialog(ResponseCallback<MainDialogActivityBean> callback) {
        HttpClient.getInstance().get(URL_ACTIVITY_DIALOG, userParams(), callback);
    }

    /** Reports that push message notificationId (statistic statId) was opened. */
    public void reportStat(int notificationId, int statId) {
        NSRequestParams params = userParams();
        params.put("id", String.valueOf(notificationId));
        params.put("stat_id", String.valueOf(statId));
        HttpClient2.getInstance().post(URL_PUSH_STAT, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                LogUtil.warn("push stat report failed: " + statusCode);
            }
        });
    }

    /** A page of recommended short videos; status 1 with the list, 0 with null on failure. */
    public void requestVideoRecommend(int page, final ApiCallbacks.ShowListCallback callback) {
        NSRequestParams params = userParams();
        params.put("page", String.valueOf(page));
        HttpClient.getInstance().get(URL_VIDEO_RECOMMEND, params, new ResponseCallback<MicroVideoRecommendBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, MicroVideoRecommendBean bean) {
                int code = 0;
                try {
                    code = new JSONObject(responseString).optInt("code");
                } catch (Exception e) {
                    LogUtil.error(TAG, "video recommend: " + e);
                }
                boolean ok = bean != null && code == 200;
                callback.onResult(ok ? bean : null, ok ? 1 : 0);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.onResult(null, 0);
            }
        });
    }

    /** The short-video feed's pages: the same recommended list. */
    public void loadMicroVideoList(int page, ApiCallbacks.ShowListCallback callback) {
        requestVideoRecommend(page, callback);
    }

    /** The discovery short-video grid's pages: the same recommended list. */
    public void loadShortVideoList(int page, ApiCallbacks.ShowListCallback callback) {
        requestVideoRecommend(page, callback);
    }

    /**
     * One page of a user's short videos (as VideoRoomBean.VideoInfo items): code 1 with the page,
     * 3 when the first page is empty, 2 on a failure.
     */
    public void loadVideoList(String uid, final int page, final ApiCallbacks.MicroVideoResultCallback callback) {
        NSRequestParams params = userParams();
        params.put("tuid", uid);
        params.put("page", String.valueOf(page));
        HttpClient2.getInstance().get(URL_USER_VIDEO_LIST, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                MicroVideoAttentionBean bean = null;
                try {
                    Gson gson = new Gson();
                    bean = gson.fromJson(body, MicroVideoAttentionBean.class);
                    List<Object> items = bean == null ? null : bean.getData();
                    if (items != null) {
                        for (int i = 0; i < items.size(); i++) {
                            items.set(i, gson.fromJson(gson.toJsonTree(items.get(i)), VideoRoomBean.VideoInfo.class));
                        }
                    }
                } catch (RuntimeException e) {
                    bean = null;
                }
                if (bean == null || bean.getCode() != 200 || bean.getData() == null) {
                    callback.onListLoaded(bean, 2);
                } else if (page == 0 && bean.getData().isEmpty()) {
                    callback.onListLoaded(bean, 3);
                } else {
                    callback.onListLoaded(bean, 1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                callback.onListLoaded(null, 2);
            }
        });
    }

    /** The ads of one position; the listener gets the list, or null when none came. */
    public void requestAdvertise(String position, final ApiCallbacks.AdvertiseLoadListener listener) {
        NSRequestParams params = new NSRequestParams();
        params.put("position", position);
        params.put("os", "1");
        HttpClient.getInstance().get(URL_ADVERTISE, params, new ResponseCallback<AdvertiseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, AdvertiseResultInfo bean) {
                listener.onAdvertiseLoaded(bean != null && bean.getCode() == 200 ? bean.getData() : null);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                listener.onAdvertiseLoaded(null);
            }
        });
    }

    public interface FamilyListListener {
        /** A page of families, or null with the error message when the request failed. */
        void onFamilyList(List<Family> families, String errorMsg);
    }

    /** A page of the discovery family grid. */
    public void requestFamilyList(int page, final FamilyListListener listener) {
        NSRequestParams params = userParams();
        params.put("page", String.valueOf(page));
        HttpClient.getInstance().get(URL_FAMILY_LIST, params, new ResponseCallback<FamilyListResult>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, FamilyListResult bean) {
                if (bean != null && bean.code == 200) {
                    listener.onFamilyList(bean.data != null ? bean.data : new java.util.ArrayList<Family>(), null);
                } else {
                    listener.onFamilyList(null, message);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                listener.onFamilyList(null, errorMsg);
            }
        });
    }

    /** A page of the families whose name or number matches keyword. */
    public void searchFamily(int page, String keyword, final FamilyListListener listener) {
        NSRequestParams params = userParams();
        params.put("page", String.valueOf(page));
        params.put("keyword", keyword);
        HttpClient.getInstance().get(URL_FAMILY_SEARCH, params, new ResponseCallback<FamilyListResult>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, FamilyListResult bean) {
                if (bean != null && bean.code == 200) {
                    listener.onFamilyList(bean.data != null ? bean.data : new java.util.ArrayList<Family>(), null);
                } else {
                    listener.onFamilyList(null, message);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                listener.onFamilyList(null, errorMsg);
            }
        });
    }

    /** A family's honour figures (consumption, rich users, anchors); null bean when it had none, success false when it failed. */
    public void loadFamilyHonour(String familyId, final ApiCallbacks.HonourCallback callback) {
        NSRequestParams params = userParams();
        params.put("fid", familyId);
        HttpClient.getInstance().get(URL_FAMILY_HONOUR, params, new ResponseCallback<FamilyHonouyBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, FamilyHonouyBean bean) {
                callback.onHonourLoaded(bean != null && bean.getData() != null ? bean : null, true);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.onHonourLoaded(null, false);
            }
        });
    }

    /** A user's profile (type 0: their home page, 1: the user card); null when it failed. */
    public void requestPersonalInfo(int type, long uid, final ApiCallbacks.PersonalInfoListener listener) {
        NSRequestParams params = userParams();
        params.put("touid", String.valueOf(uid));
        params.put("type", String.valueOf(type));
        HttpClient.getInstance().get(URL_PERSONAL_INFO, params, new ResponseCallback<PersonalInfoResult>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, PersonalInfoResult bean) {
                listener.getData(bean);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                listener.getData(null);
            }
        });
    }

    /** Upload tokens (key and token) for count pictures of a dynamic; the listener gets null on failure. */
    public void requestUploadToken(int count, ApiCallbacks.UploadTokenListener listener) {
        NSRequestParams params = userParams();
        params.put("num", String.valueOf(count));
        HttpClient2.getInstance().get(URL_UPLOAD_TOKEN, params, new UploadTokenHandler(this, listener));
    }

    /** Follows (type 1) or unfollows (type 2) a user; the listener gets the code and message. */
    public void requestAttention(String uid, int type, ApiCallbacks.ResultListener listener) {
        NSRequestParams params = userParams();
        params.put("touid", uid);
        params.put("type", String.valueOf(type));
        HttpClient.getInstance().post(URL_ATTENTION, params, resultCallback(listener));
    }

    /**
     * Whether the user may chat with uid: code 200 chat at once, 600 confirm first (message is
     * the question), 601 say hello first.
     */
    public void requestChatOrSayHello(String uid, ApiCallbacks.ResultListener listener) {
        NSRequestParams params = userParams();
        params.put("touid", uid);
        HttpClient.getInstance().get(URL_CHAT_OR_SAY_HELLO, params, resultCallback(listener));
    }

    /** An anchor's current data (follow state, fans, level); null when it failed. */
    public void requestAnchorInfo(String uid, final ApiCallbacks.AnchorInfoListener listener) {
        NSRequestParams params = userParams();
        params.put("touid", uid);
        HttpClient.getInstance().get(URL_ANCHOR_INFO, params, new ResponseCallback<DynamicAnchorInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, DynamicAnchorInfo bean) {
                listener.notifyAnchorInfo(bean != null && bean.getCode() == 200 ? bean : null);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                listener.notifyAnchorInfo(null);
            }
        });
    }

    /** A user as live room rid knows them; null when it failed. */
    public void requestRoomUserInfo(String rid, String uid, final ApiCallbacks.MbUserInfoListener listener) {
        NSRequestParams params = userParams();
        params.put("rid", rid);
        params.put("touid", uid);
        HttpClient.getInstance().get(URL_ROOM_USER_INFO, params, new ResponseCallback<MBUserInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, MBUserInfo bean) {
                listener.notifyMbUserInfo(bean != null && bean.getCode() == 200 ? bean : null);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                listener.notifyMbUserInfo(null);
            }
        });
    }

    /** Puts user uid out of live room rid (the room's anchor and managers may). */
    public void kickOut(String rid, long uid, ApiCallbacks.ResultListener listener) {
        NSRequestParams params = userParams();
        params.put("rid", rid);
        params.put("touid", String.valueOf(uid));
        HttpClient.getInstance().post(URL_KICK_OUT, params, resultCallback(listener));
    }

    /**
     * Page page of the comments on dynamic dynamicId. status 1: the page came (maybe empty, the end
     * of the list); 3: the first page is empty; 2: it failed.
     */
    public void getComments(long dynamicId, final int page, final ApiCallbacks.ResultCallback callback) {
        NSRequestParams params = userParams();
        params.put("subid", String.valueOf(dynamicId));
        params.put("page", String.valueOf(page));
        params.put("type", "0");
        HttpClient.getInstance().get(URL_GET_COMMENT, params, new ResponseCallback<AnchorDetailResult>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, AnchorDetailResult bean) {
                if (bean == null || bean.getCode() != 200) {
                    callback.onCommentResult(bean, 2);
                } else if (bean.getData() == null || bean.getData().isEmpty()) {
                    callback.onCommentResult(bean, page == 0 ? 3 : 1);
                } else {
                    callback.onCommentResult(bean, 1);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.onCommentResult(null, 2);
            }
        });
    }

    /**
     * Comments content on dynamic dynamicId (type: what is commented), as an answer to replyTo when
     * given. Once taken, the listener gets the comment as it will show.
     */
    public void publishComment(int type, long dynamicId, final CommentData replyTo, final String content,
                               final ApiCallbacks.CommentListener listener) {
        sendComment(type, dynamicId, replyTo == null ? null : String.valueOf(replyTo.getUid()), content, new AnchorCommentCallback() {
            @Override
            public void onCommentResponse(int data) {
                if (data != 1) {
                    ToastUtil2.showToast("评论失败");
                    return;
                }
                CommentData comment = new CommentData();
                UserBase user = AppGlobals.currentUser;
                if (user != null) {
                    comment.setUid(user.getUid());
                    comment.setNickname(user.getNickname());
                    comment.setHeadimage(user.getHeadimage());
                }
                if (replyTo != null) {
                    comment.setTouid(replyTo.getUid());
                    comment.setTonickname(replyTo.getNickname());
                }
                comment.setContent(content);
                comment.setCurtime(System.currentTimeMillis() / 1000);
                listener.onComment(comment);
            }
        });
    }

    /** Deletes comment commentId; the callback gets the answer's code (-1 when none came). */
    public void deleteComment(int commentId, int type, final ApiCallbacks.DataCallback callback) {
        NSRequestParams params = userParams();
        params.put("id", String.valueOf(commentId));
        params.put("type", String.valueOf(type));
        HttpClient.getInstance().get(URL_DEL_COMMENT, params, resultCallback(new ApiCallbacks.ResultListener() {
            @Override
            public void getData(int code, String msg) {
                callback.getData(code);
            }
        }));
    }

    /** Praises a comment under the dynamic of ownerUid. */
    public void praise(CommentData comment, String ownerUid) {
        NSRequestParams params = userParams();
        params.put("id", String.valueOf(comment.getCommentid()));
        params.put("touid", ownerUid);
        HttpClient2.getInstance().post(URL_ADD_PRAISE, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                LogUtil.warn("praise failed: " + statusCode);
            }
        });
    }

    /** Greets user uid (a greeting message from the signed-in user); the answer's code and message go to the listener. */
    public void sendGreet(String uid, ApiCallbacks.ResultListener listener) {
        NSRequestParams params = userParams();
        params.put("touid", uid);
        HttpClient.getInstance().post(URL_SEND_GREET, params, resultCallback(listener));
    }

    /** Hands the answer's code and message on; -1 and no message when no answer came. */
    private static ResponseCallback<BaseResult> resultCallback(final ApiCallbacks.ResultListener listener) {
        return new ResponseCallback<BaseResult>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResult bean) {
                listener.getData(bean != null ? bean.code : -1, message);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                listener.getData(-1, null);
            }
        };
    }

    /** An answer read for its code only. */
    public static class BaseResult {
        int code;
    }

    /** The family list answer. */
    public static class FamilyListResult {
        int code;
        List<Family> data;
    }

    /** Accepts user srcUid's friend request; the listener gets the answer's code and message. */
    public void agreeFriendRequest(String srcUid, final ApiCallbacks.ResultListener listener) {
        NSRequestParams params = userParams();
        params.put("srcuid", srcUid);
        HttpClient.getInstance().request("https://api.app.example/tcmsg/tim/agreeFriendRequest", params, new ResponseCallback<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo bean) {
                if (bean == null) listener.getData(statusCode, message);
                else listener.getData(bean.getCode(), bean.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                listener.getData(statusCode, errorMsg);
            }
        });
    }

    /** Sets the name the current user sees for friend dstUid. */
    public void updateRemarkName(String dstUid, String remarkName) {
        NSRequestParams params = userParams();
        params.put("dstuid", dstUid);
        params.put("remark_name", remarkName);
        HttpClient2.getInstance().post("https://api.app.example/tcmsg/tim/updateRemarkName", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                LogUtil.warn("remark name update failed: " + statusCode);
            }
        });
    }

    /** Parameters naming the signed-in user (uid and token), empty when no one is signed in. */
    public static NSRequestParams userParams() {
        NSRequestParams params = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        return params;
    }

    /**
     * The room's reminder state for room rid (1 = add the follow reminder line to the chat). The
     * first commit names no endpoint for it, so the listener hears 0 (nothing to add).
     */
    public void request(String rid, ApiCallbacks.OnResultListener listener) {
        listener.onResult(0);
    }

    /**
     * Whether room rid has a game the viewer has not seen (the "more" red dot). No endpoint is
     * named for it, so the callback hears false.
     */
    public void request(String rid, ApiCallbacks.StateCallback callback) {
        callback.onResult(false);
    }

    private static final String URL_ROOM_INFO = "https://api.liveapp.example/v2/room_live/getRoomInfo";

    /** Room rid's data (the room as entered: stream, anchor, state). */
    public void loadRoomData(String rid, ResponseCallback<com.ixvavel.sixninexiu.bean.EnterRoomResultInfo> callback) {
        NSRequestParams params = userParams();
        params.put("rid", rid);
        HttpClient.getInstance().get(URL_ROOM_INFO, params, callback);
    }

    /** Follows the anchor of room from inside the room (the live room's follow button). */
    public void enterRoom(com.ixvavel.sixninexiu.bean.RoomInfo room, String token, boolean checkIsOpen, ApiCallbacks.ResultListener listener) {
        changeFollow(String.valueOf(room.getArtistuid()), 1, listener);
    }
}
