/*
 * Centered, three-quarter-width dialog for entering a new remark. Confirm trims the typed text and
 * passes it to OnUpdateRemarkListener, then closes. If there is no listener or the text is empty,
 * it shows a toast saying the remark cannot be empty and stays open. Cancel just closes. Because
 * cancelable is off, the back key and outside touches do not close it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

public class FriendUpdateRemarkDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;


    private EditText edRemake;
    private TextView tvCancel;
    private TextView tvSure;

    private OnUpdateRemarkListener onUpdateRemarkListenter;

    public FriendUpdateRemarkDialog(@androidx.annotation.NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The empty body does not call super, so the superclass's dismiss handling is skipped for this
     * dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    protected void getWindows(Window dialogWindow) {
        super.getWindows(dialogWindow);
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_friend_update_remark;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        setCancelable(false);
    }

    @Override
    protected void initView() {
        super.initView();

        edRemake = (EditText) findViewById(R.id.ed_remake);
        // The cancel button id comes from the com.ixvavel.miyu R class, matching the case in
        // onClick.
        tvCancel = (TextView) findViewById(com.ixvavel.miyu.R.id.tv_cancel);
        tvSure = (TextView) findViewById(R.id.tv_sure);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                String remark = edRemake.getText().toString().trim();
                // Text that is only spaces trims to empty and is rejected. With no listener, the
                // same "empty" toast appears even when text was typed.
                if (onUpdateRemarkListenter != null && !TextUtils.isEmpty(remark)) {
                    onUpdateRemarkListenter.onRemarkUpdate(remark);
                    dismiss();
                } else {
                    ToastUtil2.showToast("修改的备注名称不能为空");
                }
                break;
            case com.ixvavel.miyu.R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected float setDialogWith() {
        return 0.75f;
    }

    /**
     * Set this before the user can press confirm, or every confirm only shows the toast.
     */
    public void setOnUpdateRemarkListenter(OnUpdateRemarkListener onFollowInterface) {
        this.onUpdateRemarkListenter = onFollowInterface;
    }

    public interface OnUpdateRemarkListener {
        void onRemarkUpdate(String remark);
    }
}
