/*
 * Integer platform constants, Android 1 and iOS 2, with source-only retention.
 */
package com.syvonix.push.bean.request;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OsType {
    int ANDROID = 1;
    int IOS = 2;
}
