package com.ixvavel.sixninexiu.login;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * QQ / WeChat / Weibo sign-in over the Umeng share SDK. Its stand-in reaches no platform app, so
 * every sign-in ends in onCancel with "not installed".
 */
public class SocialLoginHelper {
    private static SocialLoginHelper instance;

    public static synchronized SocialLoginHelper getInstance() {
        if (instance == null) {
            instance = new SocialLoginHelper();
        }
        return instance;
    }

    public void login(UMShareAPI api, Activity activity, SHARE_MEDIA platform, SocialLoginCallback callback) {
        if (callback != null) {
            callback.onCancel("未安装" + nameOf(platform) + "客户端");
        }
    }

    private static String nameOf(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.QQ) {
            return "QQ";
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            return "微信";
        } else if (platform == SHARE_MEDIA.SINA) {
            return "微博";
        }
        return String.valueOf(platform);
    }

    /** Outcome of a social sign-in: the platform's user id, access token and the user's nickname. */
    public interface SocialLoginCallback {
        void wxLoginCallBack(String openId, String accessToken, String nickname);

        void qqCallBack(String openId, String accessToken, String unionId, String nickname);

        void sinaCallBack(String openId, String accessToken, String nickname);

        /** Cancelled or not possible; reason may be empty. */
        void onCancel(String reason);
    }
}
