/*
 * Enumerates the outcomes a liveness verification step can report, from success through retry,
 * frozen-account, session-timeout and login-limit cases.
 */
package com.syvonix.lib.verify.ui

/**
 * Carried as the action field of VerifyLivenessUiState; the two retry entries split failures by
 * count, and the frozen cases differ in duration.
 */
enum class VerifyLivenessActionType {
    /**
     * 活体校验通过
     */
    ACTION_VERIFY_LIVENESS_SUCCESS,

    /**
     * 去到错误页面
     */
    ACTION_VERIFY_LIVENESS_GO_ERROR_FRAGMENT,

    /**
     * 人脸不符、活体检测失败
     */
    ACTION_VERIFY_LIVENESS_LIVENESS_RESTART,

    /**
     * 校验失败
     */
    ACTION_VERIFY_LIVENESS_ERROR_COMMON,

    /**
     * 账户被冻结
     */
    ACTION_VERIFY_LIVENESS_ERROR_USER_FROZEN,

    /**
     * 人脸识别告警
     */
    ACTION_VERIFY_LIVENESS_FACE_ONLINE_BIOMETRIC_ERROR,

    /**
     * 在线校验失败
     */
    ACTION_VERIFY_LIVENESS_FACE_ONLINE_CHECK_ERROR,

    /**
     * 校验失败次数在3次以内
     */
    ACTION_VERIFY_RETRY_LESS_THAN_THREE_TIMES_ERROR,

    /**
     * 校验失败次数在3次以上
     */
    ACTION_VERIFY_RETRY_MORE_THAN_THREE_TIMES_ERROR,

    /**
     * 账户被长期冻结
     */
    ACTION_VERIFY_LONG_TERM_FROZEN,

    /**
     * TID session_token超时
     */
    TRUEID_SESSION_TOKEN_TIME_OUT,

    /**
     * 登录失败次数达到上限
     */
    ACTION_LOGIN_FAIL_REACH_CEILING
}
