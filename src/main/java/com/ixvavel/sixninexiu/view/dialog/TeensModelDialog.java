/*
 * Shows a fixed teen-mode notice and a confirm button. A tap on the button closes the dialog first
 * and then calls the optional OnTeensModelListener's onKnow.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

/** The daily teen-mode reminder; "I know" closes it and tells the listener. */
public class TeensModelDialog extends BaseDialog {

    public interface OnTeensModelListener {
        void onKnow();
    }

    private OnTeensModelListener listener;

    public TeensModelDialog(Activity activity) {
        super(activity);
    }

    /**
     * Replaces any earlier listener; with null, confirming only closes the dialog.
     */
    public void setOnTeensModelListenter(OnTeensModelListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_teens_model;
    }

    @Override
    protected boolean setOnBackgroundDismiss() {
        // False is the answer to BaseDialog's background-dismiss hook.
        return false;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(
                "为呵护未成年人健康成长，我们推出了青少年模式。开启后部分功能将无法使用，可在「设置-青少年模式」中开启。");
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onKnow runs, so the listener already sees it
                // closed.
                dismiss();
                if (listener != null) {
                    listener.onKnow();
                }
            }
        });
    }
}
