/*
 * Shows a fixed prompt with go and cancel buttons, and both buttons close the dialog. Go then
 * builds a settings intent that fits the Android version and starts it from the activity held in
 * this dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

/** Asks to turn notifications on; "go" opens the app's notification settings. */
public class PushNotifyDialog extends BaseDialog {
    private final Activity activity;

    public PushNotifyDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_push_notify;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_dialog_content)).setText("开启通知，关注的主播开播、好友消息第一时间告诉你。");
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent;
                // Android 8.0 and later have a per-app notification settings screen chosen by
                // EXTRA_APP_PACKAGE. Older versions get the app's details page, addressed by a
                // package: URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                }
                // Starting a settings screen can throw when no activity handles the intent. The
                // exception is only printed, so the tap then does nothing visible.
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
