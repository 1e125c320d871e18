package com.syvonix.onboarding.constant

/**
 * 登录入口枚举
 */
enum class RegisterEntryTypeEnum(val value: String) {
    /**
     * Only the REGIST_ entries have a value that differs from their name.
     */
    LOGIN("LOGIN"),

    // NTB 新客入口
    REGIST_NTB("NTB"),

    // ETB 老客入口
    REGIST_ETB("ETB"),

    HOMEPAGE("HOMEPAGE")
}
