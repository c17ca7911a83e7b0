package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.DeviceInfoHelper;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

/**
 * Problem feedback: a text and an optional contact sent to the server. Extra "intoType" says where
 * it was opened from (0 settings, 1 live room network check with "roomId" / "chatIp", 2 customer
 * service) and goes with the feedback.
 */
public class FeedbackActivity extends BaseActivity {
    // Not named elsewhere in the code: a plausible path beside api/help/getFeedbackStatus.
    static final String URL_FEEDBACK = "https://api.liveapp.example/api/help/feedback";

    private EditText etContent;
    private EditText etContact;
    private Dialog loading;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title)).setText("问题反馈");
        etContent = findViewById(R.id.et_feedback_content);
        etContact = findViewById(R.id.et_feedback_contact);
        findViewById(R.id.bt_feedback_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        if (content.length() < 10) {
            ToastUtil2.show(this, "请至少输入10个字");
            return;
        }
        NSRequestParams params = AccountApi.userParams();
        params.put("content", content);
        params.put("contact", etContact.getText().toString().trim());
        params.put("intoType", String.valueOf(getIntent().getIntExtra("intoType", 0)));
        // From the live room's network check: the room and its chat server.
        if (getIntent().hasExtra("roomId")) {
            params.put("roomId", getIntent().getStringExtra("roomId"));
            params.put("chatIp", getIntent().getStringExtra("chatIp"));
        }
        DeviceInfoHelper.DeviceInfo info = DeviceInfoHelper.getInstance().info;
        if (info != null) {
            params.put("model", info.getModel());
            params.put("version", info.getVersionName());
        }
        if (loading == null) {
            loading = RoomNavigator.createLoadingDialog(this, "正在提交…", false);
        }
        loading.show();
        AccountApi.post(URL_FEEDBACK, params, (code, message, data) -> {
            if (isFinishing()) {
                return;
            }
            loading.dismiss();
            if (code != 200) {
                ToastUtil2.show(this, TextUtils.isEmpty(message) ? "提交失败" : message);
                return;
            }
            ToastUtil2.show(this, "感谢您的反馈");
            finish();
        });
    }

    @Override
    protected String getActStatisticsTag() {
        return FeedbackActivity.class.getSimpleName();
    }
}
