package com.syvonix.notification.ui.setting

/**
 * 通知列表消息payload更新key
 */
enum class NotificationOptionPayloadKey {
    // 选择状态
    SELECT_STATE,
    // 可用状态
    ENABLE_STATE
}
