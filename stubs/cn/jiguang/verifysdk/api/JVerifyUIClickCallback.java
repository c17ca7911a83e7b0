// Stand-in for JVerification one-key phone sign-in (cn.jiguang.verifysdk, not served here): taps on a
// view added to the sign-in page.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
