package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

/**
 * The true-love groups the user has joined (the "my true love" tab); a row enters the anchor's room.
 */
public class TrueLoveFragment extends ListPageFragment {
    /** The pay type chosen for joining a group; -1 while none is chosen. */
    int payType = -1;

    public static TrueLoveFragment newInstance(boolean fromRoom) {
        TrueLoveFragment fragment = new TrueLoveFragment();
        Bundle args = new Bundle();
        args.putBoolean("fromRoom", fromRoom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected String getTitle() {
        return "我的真爱";
    }

    @Override
    protected String getUrl() {
        // The code names no endpoint for this list; a path beside the true-love web page's host.
        return "https://api.liveshow.example/trueLove/getMyTrueLoveList";
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.image = str(item, "headimage", "anchor_headimage");
        row.title = str(item, "nickname", "anchor_nickname");
        row.subtitle = str(item, "level", "intimacy");
    }

    @Override
    protected String getEmptyText() {
        return "还没有加入真爱团哦";
    }

    @Override
    protected void onRowClick(JsonObject item, int position) {
        joinRoom(str(item, "rid"));
    }

    void joinRoom(String rid) {
        RoomNavigator.enterRoom(getActivity(), rid);
    }
}
