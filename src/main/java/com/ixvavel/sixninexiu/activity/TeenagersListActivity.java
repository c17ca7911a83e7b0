package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.R;

/**
 * The screen the app opens instead of the main tabs while teen mode is on: it says so and offers
 * to leave.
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
                finish();
            }
        });
    }
}
