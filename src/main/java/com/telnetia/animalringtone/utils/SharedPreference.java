/*
 * Keeps the user's favorite Sound list in private SharedPreferences as one Gson-made JSON string
 * under a fixed key. Add and remove each load the whole list, change it in memory and write it all
 * back, replacing the stored string.
 */
package com.telnetia.animalringtone.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnetia.animalringtone.model.Sound;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreference {
    public static final String PREFS_NAME = "PRODUCT_APP";
    public static final String FAVORITES = "Sound_Favorite";

    public void saveFavorites(Context context, List<Sound> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        editor.putString(FAVORITES, jsonFavorites);
        // commit writes to disk before returning.
        editor.commit();
    }

    public void addFavorite(Context context, Sound sound) {
        List<Sound> favorites = getFavorites(context);
        // getFavorites returns null when nothing was ever saved, so the first add starts an empty
        // list.
        if (favorites == null)
            favorites = new ArrayList<Sound>();
        favorites.add(sound);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, Sound sound) {
        ArrayList<Sound> favorites = getFavorites(context);
        if (favorites != null) {
            // List.remove matches by Sound's equals; with no match the unchanged list is still
            // saved.
            favorites.remove(sound);
            saveFavorites(context, favorites);
        }
    }

    public ArrayList<Sound> getFavorites(Context context) {
        SharedPreferences settings;
        List<Sound> favorites;

        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        if (settings.contains(FAVORITES)) {
            String jsonFavorites = settings.getString(FAVORITES, null);
            Gson gson = new Gson();
            Sound[] favoriteItems = gson.fromJson(jsonFavorites, Sound[].class);

            // Arrays.asList is fixed-size, so it is copied into an ArrayList that add and remove
            // can change.
            favorites = Arrays.asList(favoriteItems);
            favorites = new ArrayList<Sound>(favorites);
        } else
            return null;

        return (ArrayList<Sound>) favorites;
    }

}
