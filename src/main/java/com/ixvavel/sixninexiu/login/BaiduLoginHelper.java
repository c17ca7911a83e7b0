package com.ixvavel.sixninexiu.login;

import android.content.Context;

import com.ixvavel.sixninexiu.common.util.ToastUtil2;

/**
 * Baidu account sign-in. No Baidu sign-in service is reachable here, so a sign-in reports that it
 * is not available and closes its dialog.
 */
public class BaiduLoginHelper {
    private static BaiduLoginHelper instance;
    private final Context context;

    private BaiduLoginHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BaiduLoginHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BaiduLoginHelper(context);
        }
        return instance;
    }

    public void login(BaiduLoginCallback callback) {
        ToastUtil2.show(context, "百度登录暂不可用");
        if (callback != null) {
            callback.dialogDismiss();
        }
    }

    /** Outcome of a Baidu sign-in: uid, bduss (token), user name and avatar. */
    public interface BaiduLoginCallback {
        void baiduLoginCallBack(String uid, String bduss, String userName, String userImg);

        void dialogDismiss();
    }
}
