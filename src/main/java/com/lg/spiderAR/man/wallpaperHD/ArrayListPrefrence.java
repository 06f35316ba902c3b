/*
 * Stores lists of SpiderSavedWallModel as one Gson JSON string under a caller-chosen key in a
 * private SharedPreferences file. The three getters are identical apart from which static field
 * they reassign, and the three savers are identical, so any getter can read what any saver wrote
 * for the same pair of keys. A getter returns an empty list when the key is missing or holds an
 * empty string. A saver serializes the whole list and replaces the stored string.
 */
package com.lg.spiderAR.man.wallpaperHD;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lg.spiderAR.man.wallpaperHD.spidermodels.SpiderSavedWallModel;

import java.util.ArrayList;
import java.util.List;

public class ArrayListPrefrence {

    /**
     * Hold the list from the last get call; each call replaces the reference, so a list handed out
     * earlier is not updated.
     */
    private static ArrayList<SpiderSavedWallModel> spiderVideoWallList = new ArrayList<>();
    private static ArrayList<SpiderSavedWallModel> spider4KWallList = new ArrayList<>();

    public static ArrayList<SpiderSavedWallModel> getVideoWallpaperList(Context context, String sharedPrefrenceKey, String sharedPrefrenceModeKey) {
        spiderVideoWallList = new ArrayList<>();
        SharedPreferences store = context.getSharedPreferences(sharedPrefrenceKey, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // The empty default means a key that was never saved yields an empty list instead of a
        // parse.
        String jsonText = store.getString(sharedPrefrenceModeKey, "");
        if (jsonText.isEmpty()) {
            spiderVideoWallList = new ArrayList<>();
        } else {
            // Gson builds an ArrayList for a List target type, which is what lets the result go
            // into the ArrayList field.
            spiderVideoWallList = gson.fromJson(jsonText, new TypeToken<List<SpiderSavedWallModel>>() {
            }.getType());
        }
        return spiderVideoWallList;
    }

    /**
     * Reads exactly like getVideoWallpaperList and shares its static field.
     */
    public static ArrayList<SpiderSavedWallModel> getSuperHeroVideoWallpaperList(Context context, String sharedPrefrenceKey, String sharedPrefrenceModeKey) {
        spiderVideoWallList = new ArrayList<>();
        SharedPreferences store = context.getSharedPreferences(sharedPrefrenceKey, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonText = store.getString(sharedPrefrenceModeKey, "");
        if (jsonText.isEmpty()) {
            spiderVideoWallList = new ArrayList<>();
        } else {
            spiderVideoWallList = gson.fromJson(jsonText, new TypeToken<List<SpiderSavedWallModel>>() {
            }.getType());
        }
        return spiderVideoWallList;
    }

    /**
     * Same read path, but the result is kept in spider4KWallList.
     */
    public static ArrayList<SpiderSavedWallModel> get4KWallpaperList(Context context, String sharedPrefrenceKey, String sharedPrefrenceModeKey) {
        spider4KWallList = new ArrayList<>();
        SharedPreferences store = context.getSharedPreferences(sharedPrefrenceKey, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonText = store.getString(sharedPrefrenceModeKey, "");
        if (jsonText.isEmpty()) {
            spider4KWallList = new ArrayList<>();
        } else {
            spider4KWallList = gson.fromJson(jsonText, new TypeToken<List<SpiderSavedWallModel>>() {
            }.getType());
        }
        return spider4KWallList;
    }

    /**
     * The keys decide the storage location, so passing different key pairs keeps lists apart.
     */
    public static void saveVideoWallpaperList(Context context, ArrayList<SpiderSavedWallModel> listToSave, String sharedPrefrenceKey, String sharedPrefrenceModeKey) {
        SharedPreferences store = context.getSharedPreferences(sharedPrefrenceKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = store.edit();
        // The removal is applied on its own editor before the put, so the final in-memory value is
        // the new JSON.
        store.edit().remove(sharedPrefrenceModeKey).apply();
        Gson gson = new Gson();
        String jsonText = gson.toJson(listToSave);
        editor.putString(sharedPrefrenceModeKey, jsonText);
        editor.apply();
    }

    /**
     * Identical to saveVideoWallpaperList.
     */
    public static void saveSuperHeroVideoWallpaperList(Context context, ArrayList<SpiderSavedWallModel> listToSave, String sharedPrefrenceKey, String sharedPrefrenceModeKey) {
        SharedPreferences store = context.getSharedPreferences(sharedPrefrenceKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = store.edit();
        store.edit().remove(sharedPrefrenceModeKey).apply();
        Gson gson = new Gson();
        String jsonText = gson.toJson(listToSave);
        editor.putString(sharedPrefrenceModeKey, jsonText);
        editor.apply();
    }

    /**
     * Identical to saveVideoWallpaperList.
     */
    public static void save4KWallpaperList(Context context, ArrayList<SpiderSavedWallModel> listToSave, String sharedPrefrenceKey, String sharedPrefrenceModeKey) {
        SharedPreferences store = context.getSharedPreferences(sharedPrefrenceKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = store.edit();
        store.edit().remove(sharedPrefrenceModeKey).apply();
        Gson gson = new Gson();
        String jsonText = gson.toJson(listToSave);
        editor.putString(sharedPrefrenceModeKey, jsonText);
        editor.apply();
    }
}
