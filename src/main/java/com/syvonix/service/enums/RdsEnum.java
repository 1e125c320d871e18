/*
 * Names the two RDS providers and reads the configured one from ConfigManager's security config.
 */
package com.syvonix.service.enums;

import com.syvonix.service.config.ConfigManager;

/**
 * @description: Rds风控类别
 */
public enum RdsEnum {
    TONG_DUN,
    ANT_CAPTCHA;

    public static String getRdsType() {
        return ConfigManager.getInstance().getSecurityConfig().rdsType;
    }

    public static boolean isTDRdsType() {
        // SecurityConfig must already be set in ConfigManager, or this throws
        // NullPointerException; the match is exact and case-sensitive, and a null rdsType gives
        // false.
        return TONG_DUN.name().equals(ConfigManager.getInstance().getSecurityConfig().rdsType);
    }

}
