package com.ixvavel.sixninexiu.common.net;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reading of answers for the callback types: the bean type T of a callback (from its generic
 * superclass) and the envelope {"code", "message", "data"}.
 */
final class Json {
    static final Gson GSON = new Gson();

    private Json() {
    }

    /** The type argument that a subclass of {@code base} gives it; Object when there is none. */
    static Type typeArgument(Object callback, Class<?> base) {
        Class<?> c = callback.getClass();
        while (c.getSuperclass() != base) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }

    /** The body as a T, or null when it is empty or not of that shape. */
    static <T> T bean(String body, Type type) {
        try {
            return GSON.fromJson(body, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The envelope as a JSONObject, or null when the body is not a JSON object. */
    static JSONObject envelope(String body) {
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            return null;
        }
    }
}
