package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The account requests of the register, bind-phone / find-password and account-deletion screens.
 * Their endpoints are not named anywhere else in the code: plausible paths on the app's API host,
 * beside auth/login and auth/loginout.
 */
public class AccountApi {
    static final String URL_SEND_CODE = "https://api.liveapp.example/auth/sendSmsCode";
    static final String URL_REGISTER = "https://api.liveapp.example/auth/register";
    static final String URL_BIND_MOBILE = "https://api.liveapp.example/user/bindMobile";
    static final String URL_FIND_PASSWORD = "https://api.liveapp.example/auth/findPassword";
    static final String URL_LOGOUT_APPLY = "https://api.liveapp.example/auth/logoutApply";

    /** code: the server's code, or -1 when the request failed; data may be null. */
    public interface Answer {
        void onAnswer(int code, String message, JSONObject data);
    }

    /** Parameters with the signed-in user's uid and token, when there is one. */
    public static NSRequestParams userParams() {
        NSRequestParams params = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        return params;
    }

    public static void post(String url, NSRequestParams params, Answer answer) {
        HttpClient2.getInstance().post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    answer.onAnswer(json.optInt("code"), json.optString("message"), json.optJSONObject("data"));
                } catch (Exception e) {
                    answer.onAnswer(-1, "服务器异常", null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                answer.onAnswer(-1, "网络连接失败，请稍后重试", null);
            }
        });
    }

    /**
     * Asks for an SMS code to the number (type: what it is for, as the screens' types); the button
     * counts down 60 s after the code was sent.
     */
    public static void sendCode(Context context, String mobile, int type, TextView button) {
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            ToastUtil2.show(context, "请输入正确的手机号");
            return;
        }
        button.setEnabled(false);
        NSRequestParams params = userParams();
        params.put("mobile", mobile);
        params.put("type", String.valueOf(type));
        post(URL_SEND_CODE, params, (code, message, data) -> {
            if (code != 200) {
                button.setEnabled(true);
                ToastUtil2.show(context, TextUtils.isEmpty(message) ? "验证码发送失败" : message);
                return;
            }
            ToastUtil2.show(context, "验证码已发送");
            new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    button.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    button.setText("获取验证码");
                    button.setEnabled(true);
                }
            }.start();
        });
    }
}
