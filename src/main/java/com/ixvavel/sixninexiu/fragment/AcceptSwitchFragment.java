package com.ixvavel.sixninexiu.fragment;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/**
 * A settings page with one accept on/off switch. The switch shows the server's state: it moves
 * only after the server confirms the change (SwitchStatusHandler).
 */
public class AcceptSwitchFragment extends Fragment {
    CompoundButton acceptSwitch;

    /**
     * Sends the new state to the setting's endpoint.
     */
    void requestSwitch(String url, NSRequestParams params, boolean enable) {
        HttpClient2.getInstance().post(url, params, new SwitchStatusHandler(this, enable));
    }
}
