/*
 * Lists the rooms the signed-in user manages by giving ListPageFragment a title, an endpoint, a
 * row binding, an empty-state text and a row action. Each JSON item becomes one row showing the
 * anchor's picture and nickname and the room number, and the row action enters that room.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

/** The rooms the user is a manager of; a row enters the room. */
public class MyManagementFragment extends ListPageFragment {

    @Override
    protected String getTitle() {
        return "我的管理";
    }

    @Override
    protected String getUrl() {
        // The same list GuardMeFragment reads.
        return "https://api.streamapp.example/ucenter/usermanager/getManagerRoom";
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.image = str(item, "anchor_headimage", "headimage", "avatar");
        row.title = str(item, "anchor_nickname", "nickname");
        row.subtitle = "房间号: " + str(item, "rid");
    }

    @Override
    protected String getEmptyText() {
        return "还没有可管理的直播间哦";
    }

    @Override
    protected void onRowClick(JsonObject item, int position) {
        // Entering the room takes the room id, room type, live flag and nickname from the same
        // item. The rid passed here is the one shown in the row's subtitle.
        RoomNavigator.enterRoom(getActivity(), str(item, "rid"), str(item, "room_type"), str(item, "anchor_isplay", "isplay"), str(item, "anchor_nickname", "nickname"));
    }
}
