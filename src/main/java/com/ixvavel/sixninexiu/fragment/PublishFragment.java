package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/**
 * A publish page: sends the content and, once the server accepts it, goes back
 * (PublishResponseHandler). published tells the page below whether to reload.
 */
public class PublishFragment extends Fragment {
    static boolean published;

    Dialog loadingDialog;

    void publish(String url, NSRequestParams params) {
        HttpClient2.getInstance().post(url, params, new PublishResponseHandler(this));
    }
}
