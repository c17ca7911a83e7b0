/*
 * Opens an explanation web page in the advertise activity, titled to match and with sharing turned
 * off. Page type 0 opens the administrator page, and any other type opens the guard explanation
 * page.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

class GuardManagerClickListener implements View.OnClickListener {
    final GuardAndManagerFragment owner;

    GuardManagerClickListener(GuardAndManagerFragment guardAndManagerFragment) {
        owner = guardAndManagerFragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens while the fragment is detached, or on a second click that comes too fast.
        if (owner.getActivity() == null) {
            return;
        }
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Only pageType 0 selects the administrator page; every other value falls through to the
        // guard page.
        if (owner.pageType == 0) {
            Intent intent = new Intent(owner.getActivity(), AdvertiseActivity.class);
            intent.putExtra("url", "https://www.live-app.example/mobileapp/mobile_member");
            intent.putExtra("title", "管理员");
            intent.putExtra("advertiseMentTitle", "管理员");
            intent.putExtra("noShare", true);
            owner.startActivity(intent);
            return;
        }
        Intent intent = new Intent(owner.getActivity(), AdvertiseActivity.class);
        intent.putExtra("url", "https://www.live-app.example/mobileapp/guard/guardExplain.html");
        intent.putExtra("title", "守护说明");
        intent.putExtra("advertiseMentTitle", "守护说明");
        intent.putExtra("noShare", true);
        owner.startActivity(intent);
    }
}
