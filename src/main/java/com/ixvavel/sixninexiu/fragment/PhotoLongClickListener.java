package com.ixvavel.sixninexiu.fragment;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

/**
 * The "my guards" page (the name its callers give it): the anchors the user guards, a row enters
 * the anchor's room. A tab of the love-and-guard and guard-and-manager pages.
 */
public class PhotoLongClickListener extends ListPageFragment {

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected String getTitle() {
        return "我的守护";
    }

    @Override
    protected String getUrl() {
        // The code names no endpoint for this list; a path beside the app's ucenter ones.
        return "https://api.streamapp.example/ucenter/guard/getMyGuardList";
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.image = str(item, "anchor_headimage", "headimage");
        row.title = str(item, "anchor_nickname", "nickname");
        row.subtitle = str(item, "guard_name", "endtime");
    }

    @Override
    protected String getEmptyText() {
        return "还没有守护的主播哦";
    }

    @Override
    protected void onRowClick(JsonObject item, int position) {
        RoomNavigator.enterRoom(getActivity(), str(item, "rid"), str(item, "room_type"), str(item, "anchor_isplay"), str(item, "anchor_nickname"));
    }
}
