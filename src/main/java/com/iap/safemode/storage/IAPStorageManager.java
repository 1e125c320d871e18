/*
 * Stores single string values in private shared preferences, one preferences file per key, named
 * after that key and holding it as its only entry.
 */
package com.iap.safemode.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class IAPStorageManager {
    
    public Application application;
    
    public IAPStorageManager(Application app){
        this.application=app;
    }

    public String getString4(Application context, String key) {
        SharedPreferences sp = context.getSharedPreferences(
                key, Context.MODE_PRIVATE);
        // Returns "" when the key was never written.
        return sp.getString(key, "");
    }

    public void putString(Application context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(
                key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit() updates memory and writes to disk before returning.
        editor.commit();
    }
}
