/*
 * Implements IDataStorage over a single private SharedPreferences file whose name joins an app id
 * and a file name. The preferences handle is opened once in the constructor. If that fails, the
 * handle stays null and every later operation logs an error and returns false or null. Writes go
 * through an editor with apply, and any throwable from the preferences API is caught and reported
 * as a failed result.
 */
package com.syvonix.serv;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.logger.WalletLoggerUtil;
import com.iap.ac.android.common.data.IDataStorage;

public class SharedPreferenceStorage implements IDataStorage {

    /**
     * Null when getSharedPreferences threw in the constructor; each method checks it first.
     */
    @Nullable
    public SharedPreferences preferences;

    public SharedPreferenceStorage(@NonNull Context context, @NonNull String fileName, String appId) {
        try {
            // MODE_PRIVATE limits the file to this app. The name is appId, an underscore, then
            // fileName; for example, app id "a1" and file "store" give "a1_store".
            preferences = context.getSharedPreferences(appId + "_" + fileName, Context.MODE_PRIVATE);
        } catch (Throwable e) {
            WalletLoggerUtil.error("SharedPreferenceStorage", "SharedPreferenceStorage init error" + e.getMessage());
        }
    }

    @Override
    public boolean save(String key, String value) {
        if (preferences == null) {
            WalletLoggerUtil.error("SharedPreferenceStorage", "save fail SharedPreferenceStorage is null");
            return false;
        }
        try {
            // apply queues the disk write in the background, so true means the in-memory value
            // changed, not that it has reached storage.
            preferences.edit().putString(key, value).apply();
            return true;
        } catch (Throwable e) {
            WalletLoggerUtil.error("SharedPreferenceStorage", String.format("Save error: key = %s", key) + e.getMessage());
        }
        return false;
    }

    @Override
    public synchronized String get(String key) {
        if (preferences == null) {
            WalletLoggerUtil.error("SharedPreferenceStorage", "get fail SharedPreferenceStorage is null");
            return null;
        }
        try {
            // A missing key yields null, the same value that is returned on failure.
            return preferences.getString(key, null);
        } catch (Throwable e) {
            WalletLoggerUtil.error("SharedPreferenceStorage", String.format("Get error: key = %s", key) + e.getMessage());
            return null;
        }
    }

    @Override
    public synchronized boolean delete(String key) {
        if (preferences == null) {
            WalletLoggerUtil.error("SharedPreferenceStorage", "delete fail SharedPreferenceStorage is null");
            return false;
        }
        try {
            preferences.edit().remove(key).apply();
            return true;
        } catch (Throwable e) {
            WalletLoggerUtil.error("SharedPreferenceStorage", String.format("Delete error: key = %s", key) + e.getMessage());
        }
        return false;
    }

    @Override
    public synchronized boolean clear() {
        if (preferences == null) {
            WalletLoggerUtil.error("SharedPreferenceStorage", "clear fail SharedPreferenceStorage is null");
            return false;
        }
        try {
            preferences.edit().clear().apply();
            return true;
        } catch (Throwable e) {
            WalletLoggerUtil.error("SharedPreferenceStorage", "Clear error" + e.getMessage());
        }
        return false;
    }
}
