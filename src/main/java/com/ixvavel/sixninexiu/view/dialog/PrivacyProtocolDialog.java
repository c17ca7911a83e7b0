/*
 * Builds the consent text as one spannable string with two clickable links; each link starts a web
 * activity by class name, passing a url and a title extra. The BaseDialog hooks for outside taps
 * and for the back key both return false. Confirm stores the consent in AppConfig and then
 * notifies the listener, while cancel closes the dialog and finishes the activity.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.AppConfig;

/**
 * First-run consent to the user agreement and privacy policy (both open as web pages). Agreeing
 * stores the consent and tells the listener; refusing closes the screen that asked.
 */
public class PrivacyProtocolDialog extends BaseDialog {
    /**
     * The activity is named by a string and started with setClassName, so renaming that class
     * means changing this string as well.
     */
    private static final String WEB_ACTIVITY = "com.ixvavel.sixninexiu.activity.AdvertiseActivity";

    public interface OnAgreeListener {
        void onAgree();
    }

    private final Activity activity;
    private OnAgreeListener onAgreeListener;

    public PrivacyProtocolDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The listener is optional. Without one, agreeing only stores the consent and closes the
     * dialog.
     */
    public void setOnAgreeListenter(OnAgreeListener listener) {
        this.onAgreeListener = listener;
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
    protected void initView() {
        TextView content = findViewById(R.id.tv_dialog_content);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + activity.getString(R.string.app_name)
                + "！请阅读并同意");
        appendLink(text, "《用户协议》", activity.getString(R.string.app_user_agreement_url), "用户注册协议");
        text.append("和");
        appendLink(text, "《隐私政策》", activity.getString(R.string.app_privacy_policy_url),
                activity.getString(R.string.app_privacy_policy));
        text.append("，我们将按其中的约定收集和使用你的信息，以便为你提供直播、消息和账号服务。");
        content.setText(text);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The consent is stored before the listener runs, so a listener that reads
                // AppConfig already sees it.
                AppConfig.getInstance().setPrivacyProtoclAgree(true);
                dismiss();
                if (onAgreeListener != null) {
                    onAgreeListener.onAgree();
                }
            }
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Refusing finishes the activity that showed the dialog and stores nothing.
                activity.finish();
            }
        });
    }

    private void appendLink(SpannableStringBuilder text, String label, final String url, final String title) {
        // The span covers exactly the label just appended: it starts at the length before
        // appending and ends at the length after. For example, the six characters of "《用户协议》" give
        // start to start + 6.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClassName(activity, WEB_ACTIVITY);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                activity.startActivity(intent);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
