package com.ixvavel.sixninexiu.fragment;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/**
 * A user's fans (extra / argument "uid"), opened from the personal centre and the personal page;
 * a row opens that fan's page.
 */
public class FansListFragment extends ListPageFragment {

    @Override
    protected String getTitle() {
        return "我的粉丝";
    }

    @Override
    protected String getUrl() {
        // The code names no endpoint for this list; a path beside the app's ucenter ones.
        return "https://api.liveapp.example/ucenter/fans/getFansList";
    }

    @Override
    protected void putParams(NSRequestParams params) {
        if (getArguments() != null) {
            params.put("uid", getArguments().getString("uid", ""));
        }
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.image = str(item, "headimage", "avatar");
        row.title = str(item, "nickname");
        row.subtitle = "ID: " + str(item, "uid");
    }

    @Override
    protected String getEmptyText() {
        return "还没有粉丝哦";
    }

    @Override
    protected void onRowClick(JsonObject item, int position) {
        PersonalInforActivity.start(getActivity(), "1".equals(str(item, "is_anchor")), str(item, "uid"));
    }

    /** Load more (refresh false: the given page) or reload from page 1. */
    public void loadData(boolean refresh, int page) {
        if (!refresh) {
            this.page = page;
        }
        load(refresh);
    }

    public void loadList(boolean refresh, int page) {
        loadData(refresh, page);
    }
}
