/*
 * Click handler for one of the four third-party icons. It passes event id 94002 and third type 3
 * to onThirdLogin, which only goes ahead once privacy is checked.
 */
package com.ixvavel.sixninexiu.onekey.jverify;

import android.app.Activity;
import android.view.View;

class BaiduLoginClickListener implements View.OnClickListener {

    final OneKeyLoginManager manager;
    final Activity activity;

    BaiduLoginClickListener(OneKeyLoginManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        manager.onThirdLogin(activity, "94002", 3);
    }
}
