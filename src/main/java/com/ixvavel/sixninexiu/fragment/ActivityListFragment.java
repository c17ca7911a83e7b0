package com.ixvavel.sixninexiu.fragment;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;

/**
 * The activity centre: running activities, each opening its page. A tab of the discovery page
 * (no title bar) or a page of its own from the personal centre (argument "show_title").
 */
public class ActivityListFragment extends ListPageFragment {

    public static ActivityListFragment newInstance() {
        return new ActivityListFragment();
    }

    @Override
    protected boolean hasTitleBar() {
        return getArguments() != null && getArguments().getBoolean("show_title");
    }

    @Override
    protected String getTitle() {
        return "活动中心";
    }

    @Override
    protected String getUrl() {
        // The code names no endpoint for this list; a path beside the app's channel/main ones.
        return "https://api.liveapp.example/channel/main/getActivityList";
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.image = str(item, "image", "pic", "banner");
        row.title = str(item, "title", "name");
        row.subtitle = str(item, "time", "desc");
    }

    @Override
    protected String getEmptyText() {
        return "暂无活动";
    }

    @Override
    protected void onRowClick(JsonObject item, int position) {
        String url = str(item, "url", "link");
        if (!url.isEmpty()) {
            AdvertiseActivity.start(getActivity(), false, false, url, str(item, "title", "name"));
        }
    }
}
