package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;

/** Objects to JSON text and back, with Gson. */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) { return GSON.toJson(object); }
    public static <T> T fromJson(String json, Class<T> type) { return RoomNavigator.parseJson(json, type); }
}
