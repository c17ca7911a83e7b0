package com.ixvavel.sixninexiu.login;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Sign-in requests. A signed-in user (one without a pending account deletion, applytime) is saved
 * through NineShowApplication.accountManager before the callback's success.
 * The endpoints are not named anywhere else in the code; the paths below are plausible ones on
 * the app's API host (auth/loginout is the known logout path beside them).
 */
public class LoginRequest {
    private static final String TAG = "LoginRequest";
    private static final String URL_LOGIN = "https://api.liveapp.example/auth/login";
    private static final String URL_THIRD_LOGIN = "https://api.liveapp.example/auth/thirdLogin";
    private static final String URL_ONE_KEY_INFO = "https://api.liveapp.example/auth/getOneKeyRegisterInfo";
    private static final String URL_ONE_KEY_REGISTER = "https://api.liveapp.example/auth/oneKeyRegister";

    /** Own accounts (phone number and password) are saved with this sign-in type. */
    public static final String THIRD_OWN = "nineshow";

    /**
     * error: the server refused (its code); neterror: the request failed (HTTP status, message) or
     * the server refused with a message; success: the UserBase.
     */
    public interface ResultCallback {
        void error(int code);

        void neterror(int code, String message);

        void success(Object user);
    }

    /** Phone number and password sign-in, with the slider-check token (may be empty). */
    public static void login(Context context, String mobile, String password, ResultCallback callback, String shuMeiToken) {
        NSRequestParams params = new NSRequestParams();
        params.put("username", mobile);
        params.put("password", password);
        if (!TextUtils.isEmpty(shuMeiToken)) {
            params.put("shumei_token", shuMeiToken);
        }
        send(URL_LOGIN, params, password, mobile, THIRD_OWN, callback);
    }

    public static void login(Context context, String account, String password, ResultCallback callback) {
        login(context, account, password, callback, "");
    }

    /** Sign-in by a token of another service, e.g. one-key ("mobilequick"). */
    public static void login(Context context, String openId, String token, String unionId, String third, ResultCallback callback) {
        login(context, openId, token, unionId, third, "", callback);
    }

    /** Third-party sign-in: the platform's user id and token, union id, and two profile values. */
    public static void login(Context context, String openId, String accessToken, String unionId, String third,
                             String source, ResultCallback callback) {
        NSRequestParams params = new NSRequestParams();
        params.put("openid", openId);
        params.put("access_token", accessToken);
        params.put("unionid", unionId);
        params.put("third", third);
        params.put("source", source);
        send(URL_THIRD_LOGIN, params, "", openId, third, callback);
    }

    public static void thirdLogin(Context context, String uid, String token, String nickname, String headimage,
                                  String device, ResultCallback callback) {
        NSRequestParams params = new NSRequestParams();
        params.put("openid", uid);
        params.put("access_token", token);
        params.put("nickname", nickname);
        params.put("headimage", headimage);
        params.put("device", device);
        send(URL_THIRD_LOGIN, params, "", uid, "", callback);
    }

    public static void requestThirdLogin(Context context, String avatar, String city, String province, String openUid,
                                         String gender, ResultCallback callback) {
        NSRequestParams params = new NSRequestParams();
        params.put("openid", openUid);
        params.put("headimage", avatar);
        params.put("city", city);
        params.put("province", province);
        params.put("sex", gender);
        send(URL_THIRD_LOGIN, params, "", openUid, "", callback);
    }

    /** The nickname and avatar a one-key registration would get; success(UserBase) without saving. */
    public static void fetchOneKeyInfo(ResultCallback callback) {
        HttpClient2.getInstance().post(URL_ONE_KEY_INFO, new NSRequestParams(), new Handler(callback) {
            @Override
            void onUser(UserBase user) {
                callback.success(user);
            }
        });
    }

    public static void oneKeyRegister(Context context, String nickname, String headimage, ResultCallback callback) {
        NSRequestParams params = new NSRequestParams();
        params.put("nickname", nickname);
        params.put("headimage", headimage);
        send(URL_ONE_KEY_REGISTER, params, "", "", "", callback);
    }

    /** The user in a response's data object, or null when it holds none. */
    public static UserBase parseUserBase(JSONObject data) {
        if (data == null) {
            return null;
        }
        JSONObject user = data.optJSONObject("user");
        UserBase userBase = new Gson().fromJson((user != null ? user : data).toString(), UserBase.class);
        return userBase == null || userBase.getUid() == 0 ? null : userBase;
    }

    private static void send(String url, NSRequestParams params, String password, String account, String third,
                             ResultCallback callback) {
        HttpClient2.getInstance().post(url, params, new Handler(callback) {
            @Override
            void onUser(UserBase user) {
                // A user with a pending account deletion is not signed in; the caller shows why.
                if (TextUtils.isEmpty(user.getApplytime())) {
                    NineShowApplication.accountManager.saveLoginInfo(user, password, account,
                            TextUtils.isEmpty(user.getThird()) ? third : user.getThird());
                    AppGlobals.defaultUsername = user.getUsername();
                }
                callback.success(user);
            }
        });
    }

    private abstract static class Handler extends TextHttpResponseHandler {
        final ResultCallback callback;

        Handler(ResultCallback callback) {
            this.callback = callback;
        }

        abstract void onUser(UserBase user);

        @Override
        public void onSuccess(int statusCode, Header[] headers, String body) {
            int code;
            String message;
            UserBase user;
            try {
                JSONObject json = new JSONObject(body);
                code = json.optInt("code");
                message = json.optString("message");
                user = code == 200 ? parseUserBase(json.optJSONObject("data")) : null;
            } catch (Exception e) {
                LogUtil.error(TAG, "bad response: " + e);
                callback.neterror(statusCode, "服务器异常");
                return;
            }
            if (code == 200 && user != null) {
                onUser(user);
            } else if (code == 200) {
                callback.neterror(code, "服务器异常");
            } else if (TextUtils.isEmpty(message) || code == 5201 || code == 5202) {
                callback.error(code);
            } else {
                callback.neterror(code, message);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
            callback.neterror(statusCode, "网络连接失败，请稍后重试");
        }
    }
}
