/*
 * Lists games from the version-list endpoint through ListPageFragment, which does the loading and
 * calls bindRow for each row. A tap turns the row's JSON into a Version and hands it to
 * GameCenterHelper.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;

/** The game centre: the games of the app's version list; a row opens the game. */
public class GameCenterFragment extends ListPageFragment {

    @Override
    protected String getTitle() {
        return "游戏中心";
    }

    @Override
    protected String getUrl() {
        // GameCenterHelper's list of games.
        return "https://api.liveapp.example/game/getVersionList";
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.image = str(item, "icon");
        row.title = str(item, "name");
        row.subtitle = str(item, "desc", "version");
    }

    @Override
    protected String getEmptyText() {
        return "暂无游戏";
    }

    @Override
    protected void onRowClick(JsonObject item, int position) {
        // Gson maps the row's JSON fields onto Version by name, so the field names must match that
        // class.
        GameCenterHelper.onClick(getActivity(), new Gson().fromJson(item, Version.class), null, GameCenterHelper.GAME_TYPE_DISCOVERY, false);
    }
}
