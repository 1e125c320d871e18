/*
 * Holds one upgrade prompt's text, target version and forced flag.
 */
package com.syvonix.common.utils

data class UpgradeInfo(
    val title: String?,
    val content: String?,
    val version: Long,
    val forcedUpgrade: Boolean,
    val dialogDisplayTimes: Int = 1      //强制升级弹窗显示的次数
)
