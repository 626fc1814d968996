/*
 * Wraps one shared Gson instance for mapping between JSON text and objects.
 */
package net.talrolor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON mapping with Gson.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** Null for null, empty or invalid input. */
    public static <T> T fromJson(String json, Class<T> type) {
        // A null string returns null before Gson is called.
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
