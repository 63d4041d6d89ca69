/*
 * Saves and reads integers in one private SharedPreferences file, with key constants for a
 * position and five ranked positions.
 */
package com.weltavio.databases;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePref {
    static public String SHARED_NAME = "game_score";
    static public final String POSITION = "position";
    static public final String FIRSTPOSITION = "firstposition";
    static public final String SECONDPOSITION = "secondtposition";
    static public final String THIRDPOSITION = "thirdposition";
    static public final String FOURTHPOSITION = "fourthposition";
    static public final String FIFTHPOSITION = "fifthposition";

    public static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    public static void SaveInt(Context context, String name, int value) {
        // commit writes synchronously before returning, and its boolean result is ignored.
        getPref(context).edit().putInt(name, value).commit();
    }
    public static int GetInt(Context context, String name) {
        // A key never saved reads as 0, so an unsaved key and a saved 0 look the same.
        return getPref(context).getInt(name, 0);
    }
}
