/*
 * Limits the lucky draw popup per signed-in user, keeping a show count and the last show day in
 * KvUtils under keys ending with the user id. recordShow must follow each display, since
 * canShowPopup reads what it writes; without a user id canShowPopup is false and recordShow writes
 * nothing.
 */
package com.syvonix.home.promotion.luckydraw

import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.service.WalletService
import com.syvonix.util.SimpleTimeConversion
import com.syvonix.util.KvUtils
import java.util.Date

/**
 * LuckyDraw 幸运抽奖弹窗控制管理类
 */
class LuckyDrawPopManager {

    companion object {

        fun canShowPopup(): Boolean {
            val userId = userId
            if (userId.isEmpty()) {
                return false
            }
            val isSameDate = SimpleTimeConversion(null, Date().time, SimpleTimeConversion.Type.SIMPLE_DAY).formatDateOnly() == showTime
            val hasLuckDraw = WalletService.getBoolConfig2("enable_luckydraw_pop", true)
            // Shows at most twice per user and never twice on one day, e.g. count 1 with last day
            // yesterday shows again if the config flag, default true, is on.
            return showCount < 2 && !isSameDate && hasLuckDraw
        }


        fun recordShow() {
            val userId = userId
            if (userId.isEmpty()) {
                return
            }
            // A missing count reads as 0, so the first show stores 1.
            val count = KvUtils.getInt(KEY_SHOW_COUNT + userId, 0) + 1
            KvUtils.put(KEY_SHOW_COUNT + userId, count)
            KvUtils.put(KEY_SHOW_TIME + userId, SimpleTimeConversion(null, Date().time, SimpleTimeConversion.Type.SIMPLE_DAY).formatDateOnly())
        }

        val userId: String
            get() {
                val userId = UserInfoHelper.getCurrentUserBean()?.userId
                if (userId.isNullOrEmpty()) {
                    return ""
                }
                return userId
            }

        val showCount: Int
            get() {
                val userId = userId
                if (userId.isEmpty()) {
                    return 0
                }
                return KvUtils.getInt(KEY_SHOW_COUNT + userId, 0)
            }

        val showTime: String
            get() {
                val userId = userId
                if (userId.isEmpty()) {
                    return ""
                }
                return KvUtils.getString(KEY_SHOW_TIME + userId, "")
            }

        private const val KEY_SHOW_COUNT = "luckydraw_showCount_"
        private const val KEY_SHOW_TIME = "luckydraw_showTime_"
    }

}
