package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.common.AppConfig;

/**
 * First-run consent to the user agreement and privacy policy. Agreeing is kept
 * (AppConfig.setPrivacyProtoclAgree) and told to the listener; refusing closes the screen. Only a
 * choice closes the dialog.
 */
public class PrivacyProtocolDialog extends BaseDialog {

    public interface OnAgreeListener {
        void onAgree();
    }

    private final Activity activity;
    private OnAgreeListener onAgreeListener;

    public PrivacyProtocolDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setOnAgreeListenter(OnAgreeListener listener) {
        onAgreeListener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_privacy_protocol;
    }

    @Override
    protected boolean setOnBackgroundDismiss() {
        return false;
    }

    @Override
    protected boolean setOnKeyDown() {
        return false;
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_privacy_user).setOnClickListener(v -> AdvertiseActivity.start(activity, false, true,
                activity.getString(R.string.app_user_agreement_url), "用户注册协议"));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> AdvertiseActivity.start(activity, false, true,
                activity.getString(R.string.app_privacy_policy_url), activity.getString(R.string.app_privacy_policy)));
        findViewById(R.id.tv_privacy_agree).setOnClickListener(this::agree);
        findViewById(R.id.tv_privacy_disagree).setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
    }

    private void agree(View v) {
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        AppConfig.getInstance().setPrivicyEnable(true);
        dismiss();
        if (onAgreeListener != null) {
            onAgreeListener.onAgree();
        }
    }
}
