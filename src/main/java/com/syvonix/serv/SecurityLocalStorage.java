/*
 * Process-wide holder that joins a SharedPreferenceStorage file and a SecurityGuardEncrypt into
 * one ACSecurityData object, then forwards save, get, delete and clear to it. initialize must run
 * before any of those operations; until then each one logs and returns false or null instead of
 * throwing. Only the first initialize takes effect, because later calls find securityData already
 * set and return at once.
 */
package com.syvonix.serv;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.logger.WalletLoggerUtil;
import com.syvonix.service.config.SecurityConfig;
import com.iap.ac.android.common.data.ACSecurityData;
import com.iap.ac.android.common.data.IDataStorage;

/**
 * Encrypted key-value storage backed by SharedPreferences and Security Guard.
 */
public class SecurityLocalStorage implements IDataStorage {
    
    @NonNull
    public static final SecurityLocalStorage instance = new SecurityLocalStorage();

    /**
     * Null until initialize runs. Every operation checks it, and once it is set, initialize
     * becomes a one-time step.
     */
    @Nullable
    public ACSecurityData securityData;
    /**
     * Kept alongside securityData; this is the same instance that is handed to ACSecurityData.
     */
    @Nullable
    public SecurityGuardEncrypt encryptor;

    @NonNull
    public static SecurityLocalStorage getInstance() {
        return instance;
    }

    public void initialize(@NonNull Context context, SecurityConfig securityConfig) {
        if (securityData != null) {
            return;
        }
        encryptor = new SecurityGuardEncrypt(context);
        // The preferences file name is prefixed with securityConfig.appId, so different appId
        // values give separate stores; for example, appId "demo" gives the file
        // demo_WalletLocalStorage.
        securityData = ACSecurityData.newInstance(
                new SharedPreferenceStorage(context, "WalletLocalStorage", securityConfig.appId), encryptor);
        WalletLoggerUtil.info("SecurityLocalStorage", "SecurityLocalStorage initialize success");
    }

    @Override
    public synchronized boolean save(@NonNull String key, @NonNull String value) {
        if (securityData == null) {
            WalletLoggerUtil.debug("SecurityLocalStorage", "SecurityLocalStorage save failed, mSecurityData is null");
            return false;
        }
        return securityData.save(key, value);
    }

    @Override
    public synchronized String get(@NonNull String key) {
        if (securityData == null) {
            WalletLoggerUtil.debug("SecurityLocalStorage", "SecurityLocalStorage get failed, mSecurityData is null");
            return null;
        }
        return securityData.get(key);
    }

    @Override
    public synchronized boolean delete(@NonNull String key) {
        if (securityData == null) {
            WalletLoggerUtil.debug("SecurityLocalStorage", "SecurityLocalStorage delete failed, mSecurityData is null");
            return false;
        }
        return securityData.delete(key);
    }

    @Override
    public synchronized boolean clear() {
        if (securityData == null) {
            WalletLoggerUtil.debug("SecurityLocalStorage", "SecurityLocalStorage clear failed, mSecurityData is null");
            return false;
        }
        return securityData.clear();
    }
}
