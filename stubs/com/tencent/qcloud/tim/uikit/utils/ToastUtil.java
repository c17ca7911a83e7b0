// Stand-in for the customised chat UI kit's helpers (com.tencent.qcloud.tim.uikit.utils, not served
// here): toasts on the main thread with the kit's context (none before TUIKit.init).
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {
    private static void show(String message, int length, boolean center) {
        Context context = TUIKit.getAppContext();
        if (context == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast toast = Toast.makeText(context, message, length);
            if (center) toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT, false);
    }

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG, false);
    }

    public static void MakeToastCenterBlack(String message) {
        show(message, Toast.LENGTH_SHORT, true);
    }
}
