package com.ixvavel.sixninexiu.onekey.jverify;

import android.app.Activity;
import android.view.View;

/**
 * Third-party login with type 5. The manager refuses it until the privacy box is checked.
 */
class SinaLoginClickListener implements View.OnClickListener {

    final OneKeyLoginManager manager;
    final Activity activity;

    SinaLoginClickListener(OneKeyLoginManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        manager.onThirdLogin(activity, "999031", 5);
    }
}
