/*
 * Lists the tracked analytics events; each constant carries two string tokens, one for production
 * and one for testing, exposed as prodToken and testToken.
 */
package com.syvonix.util

/**
 * Both values are fixed per constant, and the enum itself does not choose between them; that
 * choice is left to whoever reads the token.
 */
enum class AdjustEventToken(val prodToken: String, val testToken: String) {
    // 注册相关
    REGISTRATION("2pp0sj", "vokwrn"),
    CUSTOMER_REGISTERED_ATTEMPTED_SIGNUP("t74na0", "59x2oh"),

    // 账户类型
    CUSTOMER_REGISTERED_NTB("mxjjfk", "vr7rd8"),         // ntb
    CUSTOMER_REGISTERED_NTB_PIN_CREATED("k9paa3", "34cv1q"), // ntb pin创建
    CUSTOMER_REGISTERED_ETB("mcjjsr", "ljxqxy"),         // etb
    CUSTOMER_REGISTERED_ETB_PIN_CREATED("tfajjq", "7mdxf2"), // etb pin创建

    // KYC验证
    CUSTOMER_REGISTERED_KYC_VERIFIED("1ou4y6", "vz0rb2"),
    ACCOUNT_ADDED_ADD_ACCOUNT("glmhnv", "73i3p9"),
    CUSTOMER_REGISTERED_KYC_VERIFICATION("kq8rx1", "mjv3hx"),
    CARD_REQUESTED_BUTTON_CLICKED("ke5kov", "wf8qbb"),


    // kyb onboarded 事件
    KYB_ONBOARDED_BUTTON_CLICKED("y6317l", "u1tqno"),


    ACCOUNT_ADDED("l6jmtg", "eo93j8"),

}
