package com.ixvavel.sixninexiu.common.util.callback;

import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/**
 * Anchor lists of the home pages by type, page by page. The path is not named elsewhere in the code
 * (a plausible path beside the known v2/main ones).
 */
public class AnchorApi {
    private static final String URL_SINGLE_TYPE = "https://api.liveapp.example/v2/main/getSingleType";

    private static AnchorApi instance;

    /** Page of the banner that is on screen, kept by PageChangeListener. */
    int selectedPosition;

    public static synchronized AnchorApi getInstance() {
        if (instance == null) {
            instance = new AnchorApi();
        }
        return instance;
    }

    /** A page of anchors of one type; result is null when there is none, online false when offline. */
    public interface SingleTypeCallback {
        void getData(SingleTypeResultInfo result, boolean online);
    }

    public void requestAnchors(String type, int page, SingleTypeCallback callback) {
        NSRequestParams params = new NSRequestParams();
        params.put("type", type);
        params.put("page", String.valueOf(page));
        HttpClient2.getInstance().get(URL_SINGLE_TYPE, params, new SingleTypeInfoHandler(this, callback));
    }
}
