/*
 * Holds the IM settings screen as a nested fragment; the outer class only groups it and has no
 * instances. The fragment shows whether ImManager reports a login and for which uid, and reads
 * that again on every resume. The relogin button logs the current user in again and checks the
 * state half a second later.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment;
import com.ixvavel.sixninexiu.tencentim.ImManager;

/**
 * Settings of the message (IM) service.
 */
public class TencentImSetting {

    private TencentImSetting() {
    }

    /**
     * Shows whether the message service is signed in, and as whom, and signs the signed-in user in
     * again on request (when private messages stop arriving).
     */
    public static class SettingFragment extends BaseBroadcastFragment {
        /**
         * Null until createContentView runs; showState checks for this and does nothing while it
         * is null.
         */
        private TextView stateView;

        @Override
        protected View createContentView(LayoutInflater inflater) {
            View view = inflater.inflate(R.layout.fragment_im_setting, null);
            ((TextView) view.findViewById(R.id.title)).setText("消息服务设置");
            view.findViewById(R.id.left_btn).setOnClickListener(v -> requireActivity().finish());
            stateView = view.findViewById(R.id.tv_im_state);
            view.findViewById(R.id.bt_im_relogin).setOnClickListener(v -> {
                // With nobody signed in there is no uid to log in with, so only a hint is shown.
                if (AppGlobals.currentUser == null) {
                    stateView.setText("请先登录");
                    return;
                }
                ImManager.getInstance().login(String.valueOf(AppGlobals.currentUser.getUid()));
                // The login is not awaited; the state is read again after 500 ms. A login that
                // takes longer still shows as not connected until the next resume or tap.
                stateView.postDelayed(this::showState, 500);
            });
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            showState();
        }

        private void showState() {
            if (stateView == null) {
                return;
            }
            // A missing user gives an empty uid inside the connected text.
            String uid = AppGlobals.currentUser == null ? "" : String.valueOf(AppGlobals.currentUser.getUid());
            stateView.setText(ImManager.getInstance().isLoggedIn() ? "消息服务：已连接（" + uid + "）" : "消息服务：未连接");
        }
    }
}
