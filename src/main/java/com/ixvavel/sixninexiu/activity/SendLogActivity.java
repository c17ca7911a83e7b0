package com.ixvavel.sixninexiu.activity;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Sends the app's recent log (its own logcat lines) with the phone model to the server, so the
 * live-start errors of an anchor can be looked into. Opened after the user agreed; extra "logType"
 * (0 live start) goes with the upload.
 */
public class SendLogActivity extends BaseActivity {
    // Not named elsewhere in the code: a plausible path on the app's API host.
    static final String URL_UPLOAD_LOG = "https://api.liveapp.example/common/uploadLog";
    private static final int MAX_LINES = 500;

    private TextView tvState;
    private View btRetry;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_send_log);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title)).setText("上传日志");
        tvState = findViewById(R.id.tv_send_log_state);
        btRetry = findViewById(R.id.bt_send_log_retry);
        btRetry.setOnClickListener(v -> send());
    }

    @Override
    protected void initDatas() {
        send();
    }

    private void send() {
        btRetry.setVisibility(View.GONE);
        tvState.setText("正在上传日志…");
        new Thread(() -> {
            String log = readLog();
            runOnUiThread(() -> upload(log));
        }).start();
    }

    private void upload(String log) {
        if (isFinishing()) {
            return;
        }
        NSRequestParams params = AccountApi.userParams();
        params.put("logType", String.valueOf(getIntent().getIntExtra("logType", 0)));
        params.put("model", Build.MANUFACTURER + " " + Build.MODEL);
        params.put("os", Build.VERSION.RELEASE);
        params.put("log", log);
        AccountApi.post(URL_UPLOAD_LOG, params, (code, message, data) -> {
            if (isFinishing()) {
                return;
            }
            if (code == 200) {
                tvState.setText("日志上传成功，感谢您的反馈");
            } else {
                tvState.setText("日志上传失败：" + message);
                btRetry.setVisibility(View.VISIBLE);
            }
        });
    }

    /** The last lines this app wrote to the log; empty when the log can't be read. */
    private static String readLog() {
        StringBuilder out = new StringBuilder();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-t", String.valueOf(MAX_LINES)});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    out.append(line).append('\n');
                }
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            out.append(e.toString());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return out.toString();
    }

    @Override
    protected String getActStatisticsTag() {
        return SendLogActivity.class.getSimpleName();
    }
}
