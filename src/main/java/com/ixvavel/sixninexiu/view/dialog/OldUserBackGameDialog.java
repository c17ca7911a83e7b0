/*
 * Shows a fixed welcome-back message with one confirm button. Instances come only from create(),
 * and the optional NextCallback is attached by chaining setHomeDialogListener on the result. The
 * onDismiss override hands control to that callback, so whatever is meant to follow this dialog
 * runs once it is dismissed.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.CallbackHolder.NextCallback;

/** Welcome-back notice for a returning user whose game task is open; closing it continues the chain. */
public class OldUserBackGameDialog extends BaseDialog {
    private NextCallback homeDialogListener;

    /**
     * Private, so create() is the only way to get an instance; the instance it returns is set up
     * with chained calls.
     */
    private OldUserBackGameDialog(Activity activity) {
        super(activity);
    }

    public static OldUserBackGameDialog create(Activity activity) {
        return new OldUserBackGameDialog(activity);
    }

    public OldUserBackGameDialog setHomeDialogListener(NextCallback listener) {
        this.homeDialogListener = listener;
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_old_user_back_game;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_dialog_content)).setText("欢迎回来！回归任务已开启，完成游戏任务可领取回归奖励。");
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // With no listener set nothing follows, so the chain stops at this dialog unless
        // setHomeDialogListener was called before it was dismissed.
        if (homeDialogListener != null) {
            homeDialogListener.onNext();
        }
    }
}
