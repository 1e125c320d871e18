package com.syvonix.notification.ui.setting

/**
 * 描述：推送设置中页面事件
 */
sealed class NotificationSettingEvent {

    // 提示信息（警告）
    data class WarnToast(val msg: String) : NotificationSettingEvent()

    // 提示信息（错误）
    data class FailedToast(val msg: String) : NotificationSettingEvent()

    // 提示信息（成功）
    data class SuccessfulToast(val msg: String) : NotificationSettingEvent()

}
