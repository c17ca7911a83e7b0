package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/**
 * Shares the user's just-uploaded short video: fetches its share data from the server, then
 * ShareVideoHandler hands it to the share panel of the chosen platform.
 */
public class ShareManager {
    static final String URL_SHARE_VIDEO = "https://api.liveapp.example/tcmsg/imFace/imShareVideoInfo";

    public void share(int platform, Activity activity) {
        HttpClient2.getInstance().get(URL_SHARE_VIDEO, new NSRequestParams(), new ShareVideoHandler(this, activity, platform));
    }
}
