package com.belnofen.communityinfo.utils.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences helper. Strings are kept as they are; lists are kept as one JSON array.
 * Note the argument order: the string methods take the file name first, the list methods the
 * context first.
 */
public class SharePreUtil {

    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static void putString(String spName, Context context, String key, String value) {
        prefs(context, spName).edit().putString(key, value).apply();
    }

    /**
     * Returns "" when nothing is stored under the key, so the value can go straight into a
     * request's query map.
     */
    public static String getString(String spName, Context context, String key) {
        return prefs(context, spName).getString(key, "");
    }

    public static <T> void saveModelList(Context context, String spName, String key, List<T> list) {
        prefs(context, spName).edit().putString(key, GSON.toJson(list)).apply();
    }

    /**
     * Reads a list saved by saveModelList, each element as cls. Never null: with nothing stored the
     * list is empty.
     */
    public static <T> List<T> getModelList(Context context, String spName, String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = prefs(context, spName).getString(key, null);
        if (json == null) {
            return list;
        }
        JsonElement root = new JsonParser().parse(json);
        if (root.isJsonArray()) {
            for (JsonElement element : root.getAsJsonArray()) {
                list.add(GSON.fromJson(element, cls));
            }
        }
        return list;
    }
}
