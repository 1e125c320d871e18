package com.syvonix.ui.skin.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The skin last loaded (name and loader strategy), kept in SharedPreferences so the next start loads it again. */
public class SkinPreference {
    private static final String FILE_NAME = "meta-data";
    private static final String KEY_SKIN_NAME = "skin-name";
    private static final String KEY_SKIN_STRATEGY = "skin-strategy";
    private static SkinPreference sInstance;

    private final SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (SkinPreference.class) {
                if (sInstance == null) {
                    sInstance = new SkinPreference(context.getApplicationContext());
                }
            }
        }
    }

    public static SkinPreference getInstance() {
        return sInstance;
    }

    private SkinPreference(Context context) {
        pref = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public SkinPreference setSkinName(String skinName) {
        edit().putString(KEY_SKIN_NAME, skinName);
        return this;
    }

    public String getSkinName() {
        return pref.getString(KEY_SKIN_NAME, "");
    }

    public SkinPreference setSkinStrategy(int strategy) {
        edit().putInt(KEY_SKIN_STRATEGY, strategy);
        return this;
    }

    public int getSkinStrategy() {
        return pref.getInt(KEY_SKIN_STRATEGY, -1);
    }

    public void commit() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = pref.edit();
        }
        return editor;
    }
}
