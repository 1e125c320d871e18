/*
 * Pairs each password type with a string code, read through code.
 */
package com.syvonix.onboarding.constant

enum class PwdTypeEnum(val code: String) {
    // 简单密码
    SIMPLE("14"),
}
