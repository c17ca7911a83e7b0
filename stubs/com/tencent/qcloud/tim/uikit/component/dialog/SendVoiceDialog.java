// Stand-in for the customised chat UI kit (com.tencent.qcloud.tim.uikit.component.dialog, not served
// here): the dialog shown while recording a voice message: seconds left, and whether letting go sends
// or cancels. Built in code.
package com.tencent.qcloud.tim.uikit.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SendVoiceDialog extends Dialog {
    private final TextView countDown;
    private final TextView hint;
    private CountDownTimer timer;

    private SendVoiceDialog(Context context) {
        super(context);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        countDown = new TextView(context);
        hint = new TextView(context);
        root.addView(countDown);
        root.addView(hint);
        setContentView(root);
        setSendFlag(true);
    }

    public static SendVoiceDialog create(Context context) {
        return new SendVoiceDialog(context);
    }

    public void setCountDown(int seconds) {
        if (timer != null) timer.cancel();
        countDown.setText(seconds + "\"");
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long left) {
                countDown.setText((left + 999) / 1000 + "\"");
            }

            @Override
            public void onFinish() {
                countDown.setText("0\"");
            }
        }.start();
    }

    /** true: letting go sends; false: letting go cancels. */
    public void setSendFlag(boolean send) {
        hint.setText(send ? "手指上滑，取消发送" : "松开手指，取消发送");
    }

    @Override
    public void dismiss() {
        if (timer != null) timer.cancel();
        super.dismiss();
    }
}
