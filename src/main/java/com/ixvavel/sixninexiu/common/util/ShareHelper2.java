package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.ixvavel.sixninexiu.bean.NativeVideo;
import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares to QQ / WeChat / Weibo over the Umeng share SDK. Platform codes: 1 QQ, 2 WeChat,
 * 3 WeChat moments, 4 QQ zone, 5 Weibo. The SDK's stand-in reaches no platform app, so every share
 * ends with a "not installed" notice.
 */
public class ShareHelper2 {

    /** Shares the share data the server gave (link and text of a video) to platform. */
    public static void share(Activity activity, int platform, String data) {
        SHARE_MEDIA media = mediaOf(platform);
        if (activity == null || media == null) {
            return;
        }
        ToastUtil2.show(activity, "未安装" + nameOf(media) + "客户端");
    }

    /**
     * Shares a short video to platform; the listener hears of no outcome, as no platform app is
     * reached (the "not installed" notice ends it, as in the share above).
     */
    public static void share(Activity activity, int platform, NativeVideo video, UMShareListener listener) {
        SHARE_MEDIA media = mediaOf(platform);
        if (activity == null || media == null) {
            return;
        }
        ToastUtil2.show(activity, "未安装" + nameOf(media) + "客户端");
    }

    public static void shareVideo(Activity activity, int platform, NativeVideo video, UMShareListener listener) {
        share(activity, platform, video, listener);
    }

    /**
     * Shares an image (e.g. a live-room screenshot) to media; as above no platform app is reached,
     * so the listener hears of no outcome and the "not installed" notice ends it.
     */
    public static void share(Activity activity, SHARE_MEDIA media, Bitmap image, UMShareListener listener) {
        if (activity == null || media == null || image == null) {
            return;
        }
        ToastUtil2.show(activity, "未安装" + nameOf(media) + "客户端");
    }

    /** Shares an advertised page (its link and text) to the platform; ends as the shares above. */
    public static void share(Activity activity, SHARE_MEDIA media, ShareAdvertise advertise) {
        if (activity == null || media == null) {
            return;
        }
        ToastUtil2.show(activity, "未安装" + nameOf(media) + "客户端");
    }

    /** Shares an advertised page from a web page, which names no platform: it goes to WeChat. */
    public static void share(Activity activity, ShareAdvertise advertise) {
        share(activity, SHARE_MEDIA.WEIXIN, advertise);
    }

    public static void shareToPlatform(Activity activity, SHARE_MEDIA media, Bitmap image, UMShareListener listener) {
        share(activity, media, image, listener);
    }

    public static void shareBitmap(Activity activity, SHARE_MEDIA media, Bitmap image, UMShareListener listener) {
        share(activity, media, image, listener);
    }

    static SHARE_MEDIA mediaOf(int platform) {
        switch (platform) {
            case 1:
                return SHARE_MEDIA.QQ;
            case 2:
                return SHARE_MEDIA.WEIXIN;
            case 3:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case 4:
                return SHARE_MEDIA.QZONE;
            case 5:
                return SHARE_MEDIA.SINA;
            default:
                return null;
        }
    }

    private static String nameOf(SHARE_MEDIA media) {
        if (media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.QZONE) {
            return "QQ";
        } else if (media == SHARE_MEDIA.SINA) {
            return "微博";
        }
        return "微信";
    }
}
