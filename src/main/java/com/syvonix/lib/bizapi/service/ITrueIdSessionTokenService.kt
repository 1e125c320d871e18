/*
 * Declares an ARouter provider contract for requesting a session token for a named scene; the
 * outcome arrives through a callback as a success flag plus an error code. Omitted arguments
 * default to showing a dialog and to the APPLY_KYC scene.
 */
package com.syvonix.lib.bizapi.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * TrueId Session Token请求接口
 */
interface ITrueIdSessionTokenService : IProvider {

    /**
     * Each scene value is its constant name without the SCENE_ prefix. These are plain vals, not
     * const, so Java reaches them through getters on Companion.
     */
    companion object {
        /**
         * TrueId session token 获取出错
         */
        val TRUEID_SESSION_TOKEN_TIME_OUT = "TRUEID_SESSION_TOKEN_TIME_OUT"

        /**
         * KYC场景
         */
        val SCENE_APPLY_MIGRATION = "APPLY_MIGRATION"
        val SCENE_APPLY_KYC = "APPLY_KYC"

        /**
         * 证件OCR场景
         */
        val SCENE_DOCUMENT_OCR = "DOCUMENT_OCR"
        val SCENE_QUERY_KYC_INFO = "QUERY_KYC_INFO"

        /**
         * 注册后查询用户KYC信息使用
         */
        val SCENE_QUERY_KYC_INFO_AFTER_REGISTER = "QUERY_KYC_INFO_AFTER_REGISTER"

        /**
         * 在线活体检测场景
         */
        val SCENE_ONLINE_BIOMETRIC = "ONLINE_BIOMETRIC"

        /**
         * 未登录时的在线活体检测场景
         */
        val SCENE_ONLINE_BIOMETRIC_UNLOGIN = "ONLINE_BIOMETRIC_UNLOGIN"

        /**
         * 绑卡时按账户认证的场景
         */
        val SCENE_BIND_CARD_BY_ACCOUNT = "BIND_CARD_BY_ACCOUNT"
    }

    /**
     * 获取session令牌
     */
    fun getSessionToken(showDialog: Boolean = true, scene: String = SCENE_APPLY_KYC, callback: ((succeeded: Boolean, errorCode: String) -> Unit))
}
