package com.iap.safemode.api;

import android.app.Application;

/**
 * A recover step named in the assets safemode_registrator*.json; IAPSafeModeHandlerRegistrator
 * creates it by its no-arg constructor and runs it after several unfinished launches in a row.
 */
public interface IAPSafeHandler {
    void recover(Application application);
}
