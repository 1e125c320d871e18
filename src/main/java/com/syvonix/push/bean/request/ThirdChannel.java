package com.syvonix.push.bean.request;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Codes do not follow declaration order: GCM 3, MIUI 4, HMS 5, FCM 6.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ThirdChannel {
    /**
     * Google Cloud Message
     */
    int GCM = 3;
    /**
     * Google Firebase Cloud Message
     */
    int FCM = 6;
    /**
     * MIUI/xiao Mi
     */
    int MIUI = 4;
    /**
     * Huawei Mobile Services
     */
    int HMS = 5;
}
