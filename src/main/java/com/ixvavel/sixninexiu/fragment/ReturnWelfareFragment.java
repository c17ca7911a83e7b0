package com.ixvavel.sixninexiu.fragment;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;

/** The returning-user rewards (UserReturnWelfareAndLiveActivity); a row with a page opens it. */
public class ReturnWelfareFragment extends ListPageFragment {

    @Override
    protected String getTitle() {
        return "回归福利";
    }

    @Override
    protected String getUrl() {
        // The code names no endpoint for this list; a path beside the returning-user page's host.
        return "https://api.streamapp.example/user/getOldUserWelfare";
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.image = str(item, "icon", "image");
        row.title = str(item, "title", "name");
        row.subtitle = str(item, "desc", "reward");
    }

    @Override
    protected String getEmptyText() {
        return "暂无回归福利";
    }

    @Override
    protected void onRowClick(JsonObject item, int position) {
        String url = str(item, "url");
        if (!url.isEmpty()) {
            AdvertiseActivity.start(getActivity(), false, true, url, str(item, "title", "name"));
        }
    }
}
