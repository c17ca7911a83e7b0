package com.ixvavel.sixninexiu.fragment;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/** The song panel's 已点 page: the songs requested in the room, with who asked for each. */
public class OrderedSongFragment extends ListPageFragment {
    private String roomId;

    void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected String getTitle() {
        return "已点";
    }

    @Override
    protected String getUrl() {
        // (path not named in the code) beside the room's song list
        return "https://api.liveshow.example/song/getOrderedSongList";
    }

    @Override
    protected void putParams(NSRequestParams params) {
        params.put("rid", roomId);
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.title = str(item, "songname");
        row.subtitle = str(item, "singer") + "  " + str(item, "nickname");
    }
}
