/*
 * Shows a welcome-back page with two buttons. One closes the page; the other opens the rewards web
 * page, titled with this page's own title text, and then closes.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

/**
 * Welcome-back page for a returning user (extra "from": 1 the main tabs): it offers the
 * returning-user rewards page and otherwise closes.
 */
public class UserReturnActiveActivity extends BaseActivity {
    static final String REWARD_URL = "https://www.streamapp.example/mobileapp/mobile2020_olduser";

    /** Java callers start it as UserReturnActiveActivity.Companion.startActivity(context, from). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void startActivity(Context context, int from) {
            Intent intent = new Intent(context, UserReturnActiveActivity.class);
            intent.putExtra("from", from);
            // Starting from a context that is not an Activity, such as an application or service
            // context, needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_return_active);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_return_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_return_reward).setOnClickListener(v -> {
            // The title text shown on this page becomes the title of the opened rewards page. This
            // page then finishes, so back does not return to it.
            AdvertiseActivity.start(this, false, true, REWARD_URL, ((TextView) findViewById(R.id.tv_return_title)).getText().toString());
            finish();
        });
    }
}
