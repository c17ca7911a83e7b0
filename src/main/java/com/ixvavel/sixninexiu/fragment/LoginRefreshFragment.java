package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.Fragment;

/**
 * A page whose content depends on the signed-in user: needRefresh is set when the user signed in
 * anew (set-password answer), for the page to reload when next shown.
 */
public class LoginRefreshFragment extends Fragment {
    public static boolean needRefresh;
}
