package com.ixvavel.sixninexiu.fragment;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

/** Live-start reminders: the anchors whose start the user is told of; a row enters the room. */
public class LiveStartReminderFragment extends ListPageFragment {

    @Override
    protected String getTitle() {
        return "开播提醒";
    }

    @Override
    protected String getUrl() {
        // The code names only the switch (api/hotRemindMessage/setLiveRemind); the list beside it.
        return "https://api.liveapp.example/api/hotRemindMessage/getLiveRemindList";
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.image = str(item, "headimage", "avatar");
        row.title = str(item, "nickname");
        row.subtitle = "1".equals(str(item, "remind", "isRemind")) ? "开播提醒：开" : "开播提醒：关";
    }

    @Override
    protected String getEmptyText() {
        return "暂无开播提醒";
    }

    @Override
    protected void onRowClick(JsonObject item, int position) {
        RoomNavigator.enterRoom(getActivity(), str(item, "rid"), str(item, "room_type"), str(item, "isplay"), str(item, "nickname"));
    }
}
