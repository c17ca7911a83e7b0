/*
 * Toggles the signed-in user's parental mode. It reads the current family_module and sends the
 * opposite value to the server. Only after a 200 answer does it store the value on the user, save
 * the user, broadcast the refresh action and relabel the button and title. Without a signed-in
 * user it asks for a login and sends nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountApi;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AccountManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

/**
 * The parental-mode button: turns the mode on (family_module 1) or off (2) on the server, keeps the
 * new value in the signed-in user, shows it and tells settings ("action_teens_parentsmodel_refresh").
 */
class ParentSafeConfirmClickListener implements View.OnClickListener {
    // Not named elsewhere in the code: a plausible path beside ucenter/userSetting/getUserSetting.
    static final String URL_SET_FAMILY_MODULE = "https://api.liveapp.example/ucenter/userSetting/setFamilyModule";

    final ParentSafeFragment fragment;

    ParentSafeConfirmClickListener(ParentSafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UserBase user = AppGlobals.currentUser;
        if (user == null) {
            ToastUtil2.show(v.getContext(), "请先登录");
            return;
        }
        // The value 1 becomes 2, and any other value becomes 1.
        int newValue = user.getFamily_module() == 1 ? 2 : 1;
        NSRequestParams params = AccountApi.userParams();
        params.put("family_module", String.valueOf(newValue));
        AccountApi.post(URL_SET_FAMILY_MODULE, params, (code, message, data) -> {
            // On failure nothing local changes, so the saved user and the screen keep the old
            // mode.
            if (code != 200) {
                ToastUtil2.show(v.getContext(), TextUtils.isEmpty(message) ? "设置失败" : message);
                return;
            }
            user.setFamily_module(newValue);
            AccountManager.getInstance().saveUser(user);
            BroadcastManager.getInstance().sendBroadcast("action_teens_parentsmodel_refresh");
            // The answer can arrive after the fragment's view is gone; the saved user and the
            // broadcast still carry the change even then.
            View root = fragment.getView();
            if (root != null) {
                boolean on = newValue == 1;
                ((TextView) root.findViewById(R.id.parentsafe_btn_confrim)).setText(on ? "关闭家长模式" : "打开家长模式");
                ((TextView) root.findViewById(R.id.parentsafe_tv_title)).setText(on ? "家长模式已开启" : "家长模式未开启");
            }
            ToastUtil2.show(v.getContext(), newValue == 1 ? "家长模式已开启" : "家长模式已关闭");
        });
    }
}
