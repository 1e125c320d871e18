/*
 * Counts how many distinct phone numbers were used for login or consult on the current day. Each
 * phone number is MD5-hashed and added to a string set in KvUtils, keyed by today's yyyyMMdd date
 * plus a suffix. The size of that set is reported through MonitorHelper.
 */
package com.syvonix.onboarding.pages.phone

import android.content.Context
import com.syvonix.onboarding.util.MonitorHelper
import com.syvonix.util.EncryptUtil
import com.syvonix.util.KvUtils
import com.syvonix.util.LogUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PhoneBehaviorManager {
    val loginPhoneNumSuffix = "_login_phoneNum"

    val consultPhoneNumSuffix = "_consult_phoneNum"

    /**
     * Returns the number of distinct hashed numbers stored under today's key for this suffix. The
     * same number three times gives 1, and any exception gives 0.
     */
    fun countUniquePhoneNums(suffix: String, phoneNum: String): Int {
        return try {
            val dateStr = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()) //当前日期

            val uniqueSetKey = dateStr + suffix

            val phone = EncryptUtil.md5(phoneNum)

            // Sets are immutable, so plus builds a new set, which is then written back in full.
            var resultList = KvUtils.getStringSet(uniqueSetKey)

            if (resultList == null) {
                resultList = setOf(phone)
            } else {
                resultList = resultList.plus(phone)
            }

            KvUtils.putStringSet(uniqueSetKey, resultList)

            resultList.size
        }catch (e:Exception){
            LogUtil.logDebug("MonitorLog",e.message?:"")
            0
        }
    }

    /**
     * Deletes today's set for the suffix, so the next count starts again from 1.
     */
    fun markDailyKey(suffix: String) {
        try {
            val dateStr = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()) //当前日期

            val uniqueSetKey = dateStr + suffix
            KvUtils.remove(uniqueSetKey)
        }catch (e:Exception){
            LogUtil.logDebug("MonitorLog",e.message?:"")
        }
    }

    var biometricFlag = false

    /**
     * Counts under the login suffix and reports the size as a string.
     */
    fun reportLoginPhoneCount(ctx: Context, phoneNum: String) {
        val size = countUniquePhoneNums(loginPhoneNumSuffix, phoneNum)
        MonitorHelper.recordLoginMonitor(ctx, size.toString())
    }

}
