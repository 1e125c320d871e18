/*
 * Names the two DFP providers and reads the configured one from ConfigManager's security config.
 */
package com.syvonix.service.enums;

import com.syvonix.service.config.ConfigManager;

/**
 * @description: Dfp风控类型
 */
public enum DfpEnum {
    TONG_DUN,
    ANT_CAPTCHA;

    public static String getDfpType() {
        return ConfigManager.getInstance().getSecurityConfig().dfpType;
    }

    public static boolean isTDDfpType() {
        // SecurityConfig must already be set in ConfigManager, or this throws
        // NullPointerException; the match is exact and case-sensitive, and a null dfpType gives
        // false.
        return TONG_DUN.name().equals(ConfigManager.getInstance().getSecurityConfig().dfpType);
    }

}
