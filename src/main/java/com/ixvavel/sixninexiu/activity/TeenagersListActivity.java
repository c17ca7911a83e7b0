package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.AppConfig;

/**
 * The screen the app opens instead of the main tabs while teen mode is on: it says so and offers
 * to leave (the teen-mode page, with the guardian password); once teen mode is off it goes on to
 * the main tabs.
 */
public class TeenagersListActivity extends BaseActivity {

    public static void start(Context context, boolean isFromSetting) {
        Intent intent = new Intent(context, TeenagersListActivity.class);
        intent.putExtra("isFromSetting", isFromSetting);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_teenagers_list);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_teenagers_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeenagersAcitvity.start(TeenagersListActivity.this, false);
            }
        });
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("action_teenagers_state");
    }

    @Override
    public void onReceive(String action, int flag, Bundle bundle) {
        if (!AppConfig.getInstance().isChildrenModle()) {
            startActivity(new Intent(this, MainTabActivity.class));
            finish();
        }
    }
}
