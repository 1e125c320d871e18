package com.syvonix.profile.page.mePage.business

/**
 * 封装动态码状态变化的事件（成功或失败）
 *
 * 仅用于 [BusinessProfileVm.setDynamicPrompt] 切换通知。
 *
 * @param isSuccess 是否设置成功
 * @param errorMsg 失败时的错误消息
 */
data class DynamicState(
    val isSuccess: Boolean,
    val errorMsg: String?
)
