package com.ixvavel.sixninexiu.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixvavel.sixninexiu.common.util.LogUtil;

/**
 * The Shumei risk-control checks: the slider check before a sign-in (validate) and a text sent
 * for review (submit). Their service is not reachable here: the slider check reports that it is
 * not available, and a text is only logged.
 */
public class ShuMeiHelper {
    private static final String TAG = "ShuMeiHelper";

    /** End of a slider check: onSuccess with the check's token, or onFailure with the reason. */
    public interface ValidateCallback {
        void onSuccess(String token);

        void onFailure(String message);
    }

    public void validate(Activity activity, ValidateCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("安全验证暂不可用，请稍后重试"));
    }

    public void submit(Context context, String text) {
        LogUtil.info(TAG, "review service not available; text not sent: " + text);
    }
}
