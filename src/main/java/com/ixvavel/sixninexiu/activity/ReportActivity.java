/*
 * Builds one radio button per reason, then sends the chosen reason, an optional description and
 * the target ids to the report endpoint, adding the signed-in user's uid and token. The server's
 * message is toasted. Only a JSON answer with code 200 closes the page, while an unparsable body
 * or a failed request shows a generic failure toast.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Reporting a user (or, with fromDynamic, a user's dynamic): pick a reason, add words if wanted,
 * send. The answer's message is shown; on success the page closes.
 */
public class ReportActivity extends BaseActivity {

    private static final String URL_REPORT = "https://api.liveapp.example/user/report/addReport";
    /**
     * Button ids are these indexes plus one, so the order here fixes which reason each id means.
     */
    private static final String[] REASONS = {"色情低俗", "政治敏感", "广告诈骗", "人身攻击", "其他"};

    private boolean fromDynamic;
    /**
     * rid and uid come from the start extras and may be null; submit sends a null as an empty
     * string.
     */
    private String rid;
    private String uid;
    private RadioGroup reasonGroup;
    private EditText descEdit;

    public static void start(Context context, boolean fromDynamic, String rid, String uid) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("fromDynamic", fromDynamic);
        intent.putExtra("rid", rid);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_report);
    }

    @Override
    protected void initViews() {
        fromDynamic = getIntent().getBooleanExtra("fromDynamic", false);
        rid = getIntent().getStringExtra("rid");
        uid = getIntent().getStringExtra("uid");
        reasonGroup = findViewById(R.id.rg_report_reason);
        descEdit = findViewById(R.id.et_report_desc);
        for (int i = 0; i < REASONS.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1: REASONS[0] gets id 1 and REASONS[4] gets id 5.
            button.setId(i + 1);
            button.setText(REASONS[i]);
            reasonGroup.addView(button);
        }
        // The first reason is preselected.
        reasonGroup.check(1);
        ((TextView) findViewById(R.id.tv_title)).setText(fromDynamic ? "举报动态" : "举报");
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.left_btn).setOnClickListener(v -> finish());
        findViewById(R.id.tv_report_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        NSRequestParams params = new NSRequestParams();
        // Without a signed-in user, the uid and token are left out.
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        params.put("touid", uid == null ? "" : uid);
        params.put("rid", rid == null ? "" : rid);
        params.put("type", fromDynamic ? "dynamic" : "user");
        // Maps the checked id back to its reason: id 3 gives REASONS[2], "广告诈骗". With nothing
        // checked the id is -1, Math.max raises it to 1, and the first reason is sent.
        params.put("reason", REASONS[Math.max(reasonGroup.getCheckedRadioButtonId(), 1) - 1]);
        String desc = descEdit.getText().toString().trim();
        // An empty description is not sent at all.
        if (!TextUtils.isEmpty(desc)) {
            params.put("desc", desc);
        }
        HttpClient2.getInstance().post(URL_REPORT, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    RoomNavigator.showToast(json.optString("message"));
                    // The message is toasted whatever the code, and only 200 closes the page.
                    if (json.optInt("code") == 200) {
                        finish();
                    }
                } catch (Exception e) {
                    RoomNavigator.showToast("举报失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                RoomNavigator.showToast("举报失败");
            }
        });
    }
}
