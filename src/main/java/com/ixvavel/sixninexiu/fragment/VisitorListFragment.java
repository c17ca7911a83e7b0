package com.ixvavel.sixninexiu.fragment;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/** Who looked at my page (AccountSeeManagerActivity, extra "type"); a row opens the visitor's page. */
public class VisitorListFragment extends ListPageFragment {

    @Override
    protected String getTitle() {
        return "谁看过我";
    }

    @Override
    protected String getUrl() {
        // The code names no endpoint for this list (its answer is bean.AccountSeeMeResponse); a
        // path beside the app's ucenter ones.
        return "https://api.liveapp.example/ucenter/user/getSeeMeList";
    }

    @Override
    protected void putParams(NSRequestParams params) {
        if (getArguments() != null) {
            params.put("type", getArguments().getInt("type"));
        }
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.image = str(item, "headimage", "avatar");
        row.title = str(item, "nickname");
        row.subtitle = str(item, "time", "looktime");
    }

    @Override
    protected String getEmptyText() {
        return "还没有人看过你哦";
    }

    @Override
    protected void onRowClick(JsonObject item, int position) {
        PersonalInforActivity.start(getActivity(), "1".equals(str(item, "is_anchor")), str(item, "uid"));
    }
}
