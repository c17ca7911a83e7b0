package com.ixvavel.sixninexiu.push;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** Reads an offline push payload (JSON) as the given bean; null when it is not of that shape. */
public class PushJsonParser {

    public static <T> T parse(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
