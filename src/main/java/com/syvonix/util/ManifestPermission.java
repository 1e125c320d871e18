/*
 * Collects Android permission names as string constants on a source-retained annotation type. Each
 * value is the exact permission string the system uses, so callers can pass these constants
 * wherever a permission name is expected.
 */
package com.syvonix.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 注：该类的常量必须和在AndroidManifest中使用英文字符串一致
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ManifestPermission {

    String CALL_PHONE = "android.permission.CALL_PHONE";
    String USE_FINGERPRINT = "android.permission.USE_FINGERPRINT";
    String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    String CAMERA = "android.permission.CAMERA";
    String READ_CONTACTS = "android.permission.READ_CONTACTS";
    String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
    String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
    /**
     * The constant's name lacks the trailing S, but its value is the full WRITE_SETTINGS
     * permission string.
     */
    String WRITE_SETTING = "android.permission.WRITE_SETTINGS";


}
