/*
 * Keeps the game center's two game lists in static fields. Both come from one endpoint, split by a
 * type parameter: 1 for discovery, 2 for the live room. It also tracks which room games were seen
 * in a private preferences file. A successful load replaces the matching list and then calls the
 * listener; the getters return whatever was loaded last, or empty lists before that. haveNewGame
 * compares each room game's version with the one stored when the game was last marked seen, and
 * onClick marks a game seen before opening its URL.
 */
package com.ixvavel.sixninexiu.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.thirdfunc.navigation.Navigator;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * The game center's game lists (the discovery page's and the live room's), the red point of new
 * games, and opening a game (its page, in the app's web page). The list paths are not named
 * elsewhere in the code (plausible paths on the app's API host).
 */
public class GameCenterHelper {
    public static final int GAME_TYPE_DISCOVERY = 1;
    public static final int GAME_TYPE_LIVE = 2;
    private static final String URL_LIST = "https://api.liveapp.example/game/getVersionList";
    /**
     * Name of the preferences file holding the seen_ and red_point_ entries, keyed by game id.
     */
    private static final String PREFS = "game_center";

    /**
     * Both start empty so the getters and haveNewGame work before any load. Each successful load
     * swaps the whole list, which every caller shares.
     */
    private static List<Version> discoveryList = new ArrayList<>();
    private static List<Version> roomList = new ArrayList<>();

    /** Told the list once it is loaded. */
    public interface LoadListener {
        void onLoaded(List<Version> list);
    }

    public static void loadVersionList(LoadListener listener) {
        load(GAME_TYPE_DISCOVERY, listener);
    }

    public static void loadVersionListRoom(LoadListener listener) {
        load(GAME_TYPE_LIVE, listener);
    }

    public static List<Version> getDiscoveryVersionListData() {
        return discoveryList;
    }

    public static List<Version> getRoomVersionListData() {
        return roomList;
    }

    /** Whether a room game has a version not seen yet. */
    public static boolean haveNewGame() {
        // Only the room list is checked. A game at version 2.1 whose stored seen version is 2.0,
        // or that has none stored, counts as new; a game without a version never does.
        for (Version version : roomList) {
            if (!TextUtils.isEmpty(version.getVersion())
                    && !TextUtils.equals(version.getVersion(), prefs().getString("seen_" + version.getGameId(), ""))) {
                return true;
            }
        }
        return false;
    }

    /** Keeps whether the red point of the game (key: its game id) is still to be shown. */
    public static void updateGameRedPointDate(String key, boolean show) {
        // The red-point flag is written for any key, but the seen version is stored only when the
        // key matches a loaded room game.
        SharedPreferences.Editor editor = prefs().edit();
        editor.putBoolean("red_point_" + key, show);
        if (!show) {
            // Hiding the point stores the game's current version, so haveNewGame stays false for
            // it until the server lists a different version.
            for (Version version : roomList) {
                if (TextUtils.equals(version.getGameId(), key)) {
                    editor.putString("seen_" + key, version.getVersion());
                }
            }
        }
        // apply writes to disk in the background, but later reads through prefs already see the
        // new values.
        editor.apply();
    }

    /** Opens the game's page; the game then counts as seen. */
    public static void onClick(Activity activity, Version version, RoomInfo roomInfo, int type, boolean fromRoom) {
        if (activity == null || version == null) {
            return;
        }
        // The game is marked seen before navigating, so the list shows no red point for it on
        // return.
        updateGameRedPointDate(version.getGameId(), false);
        String url = version.getUrl();
        if (!TextUtils.isEmpty(url) && roomInfo != null && roomInfo.getRid() != 0) {
            // Adds rid with ? or &, depending on whether the URL already has a query. For example,
            // a.html becomes a.html?rid=88 and a.html?x=1 becomes a.html?x=1&rid=88. No room, or a
            // room id of 0, adds nothing.
            url += (url.contains("?") ? "&" : "?") + "rid=" + roomInfo.getRid();
        }
        Navigator.openUrl(activity, url);
    }

    private static void load(int type, LoadListener listener) {
        NSRequestParams params = new NSRequestParams();
        // type selects which list the server returns and, in onSuccess, which static field is
        // replaced.
        params.put("type", String.valueOf(type));
        HttpClient2.getInstance().get(URL_LIST, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    JSONArray data = json.optJSONArray("data");
                    // A non-200 code or a missing data array leaves the stored list as it was, and
                    // the listener is not called.
                    if (json.optInt("code") != 200 || data == null) {
                        return;
                    }
                    // Gson maps each array entry onto Version by field name.
                    List<Version> list = new Gson().fromJson(data.toString(), new TypeToken<List<Version>>() {
                    }.getType());
                    // Any type other than GAME_TYPE_LIVE lands in the discovery list.
                    if (type == GAME_TYPE_LIVE) {
                        roomList = list;
                    } else {
                        discoveryList = list;
                    }
                    if (listener != null) {
                        // The listener gets the same list object that is now stored, so changes it
                        // makes also show through the getters.
                        listener.onLoaded(list);
                    }
                } catch (Exception e) {
                    // Malformed JSON is only logged, and the listener is not called. An exception
                    // thrown by the listener is caught and logged here too.
                    LogUtil.error("GameCenterHelper", "bad answer: " + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                // Network failures are logged and the listener never hears back.
                LogUtil.warn("game list request failed: " + statusCode);
            }
        });
    }

    private static SharedPreferences prefs() {
        // Uses the application context, so every caller reads and writes the same file whatever
        // screen it runs from.
        return AppGlobals.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
