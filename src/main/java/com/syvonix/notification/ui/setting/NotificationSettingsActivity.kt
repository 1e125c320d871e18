/*
 * Notification preference screen reachable through its ARouter path and deep link annotation,
 * built on BaseVBActivity with NotificationActivitySettingBinding as its view binding type.
 */
package com.syvonix.notification.ui.setting

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.push.databinding.NotificationActivitySettingBinding
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 描述：通知偏好设置页
 */
@Route(path = "/adw_notification/NotificationSettingsActivity")
@DeepLink(pageId = "notification", usecase = "notificationSetting")
class NotificationSettingsActivity : BaseVBActivity<NotificationActivitySettingBinding>() {

    override fun initView() {

    }

    override fun initData() {

    }

}
