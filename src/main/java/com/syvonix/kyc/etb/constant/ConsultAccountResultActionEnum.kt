/*
 * Enumerates four navigation targets; each constant's value repeats its own name, so a raw string
 * matches a constant either way.
 */
package com.syvonix.kyc.etb.constant

enum class ConsultAccountResultActionEnum(val value:String) {
    ///跳转到主App注册
    PAGE_MAIN_APP_REGISTRATION("PAGE_MAIN_APP_REGISTRATION"),
    //跳转登录页面
    PAGE_NORMAL_LOGIN("PAGE_NORMAL_LOGIN"),
    ///跳转到迁移注册
    PAGE_MIGRATE_REGISTRATION("PAGE_MIGRATE_REGISTRATION"),
    ///跳转到ETB申请记录界面
    PAGE_ETB_PROCESS("PAGE_ETB_PROCESS")
}
