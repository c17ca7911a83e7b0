package com.ixvavel.sixninexiu.im.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The friends kept on the phone, one preference store per signed-in user ("im_friends_" + uid),
 * each friend saved as JSON under its uid.
 */
public class FriendDao {
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public FriendDao(Context context, String owner) {
        prefs = context.getSharedPreferences("im_friends_" + owner, Context.MODE_PRIVATE);
    }

    /** The friend saved under uid, or null. */
    public Friend load(String uid) {
        String json = prefs.getString(uid, null);
        return json == null ? null : gson.fromJson(json, Friend.class);
    }

    public void insertOrReplace(Friend friend) {
        prefs.edit().putString(friend.getUid(), gson.toJson(friend)).apply();
    }

    public void delete(String uid) {
        prefs.edit().remove(uid).apply();
    }
}
