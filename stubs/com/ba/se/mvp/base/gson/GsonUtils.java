// Replaces com.ba.se.mvp.base.gson.GsonUtils (com.ba.se.mvp.base library): a small replacement
// written from this app's callers. Parses a JSON reply into the given bean class with Gson.
package com.ba.se.mvp.base.gson;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    /** The bean read from json, or null when json is null, empty or not JSON of that shape. */
    public static <T> T gsonFrom(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException | IllegalStateException e) {
            Log.w("GsonUtils", "cannot parse " + clazz.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }
}
