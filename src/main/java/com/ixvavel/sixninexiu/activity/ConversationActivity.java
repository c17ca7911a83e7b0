package com.ixvavel.sixninexiu.activity;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.fragment.tencentim.ChatDetailFragment;

/**
 * The chat screen: ChatDetailFragment over the whole window, given the intent's extras
 * (ChatConstants keys: chat info, chat type, anchor flag) as its arguments.
 */
public class ConversationActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.main);
        setContentView(container);
    }

    @Override
    protected void initViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.main) != null) {
            return;
        }
        Fragment fragment = new ChatDetailFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.main, fragment).commit();
    }

    /** Its messages were read here: the message tab counts its badge and list again. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance().sendBroadcast("action_refersh_badge");
    }
}
