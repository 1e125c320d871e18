/*
 * Keeps one MerchantInfo per user id as a JSON string in KvUtils storage, under the key built by
 * getMerchantInfoKey. currentMerchantInfo and saveCurrentMerchantInfo take the id from
 * UserInfoHelper's current user and delegate to the load and save methods, so with no current
 * user, reads give null and writes are skipped.
 */
package com.syvonix.lib.merchant

import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.util.KvUtils
import com.syvonix.util.LogUtil
import com.alibaba.fastjson.JSON

object MerchantInfoHelper {
    val currentMerchantInfo: MerchantInfo?
        get() {
            val userBean = UserInfoHelper.getCurrentUserBean()
            val userId = userBean?.userId
            if (userId != null) {
                return loadMerchantInfo(userId)
            }
            return null
        }

    /**
     * load merchant information
     */
    fun loadMerchantInfo(uid: String): MerchantInfo? {
        val content: String = KvUtils.getString(getMerchantInfoKey(uid), "")
        // Any parse failure is printed and turns into a null result instead of an exception.
        try {
            return JSON.parseObject(
                content,
                MerchantInfo::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getMerchantInfoKey(uid: String): String {
        // The key is the business key for uid with uid appended, so each user gets a separate
        // entry.
        return UserInfoHelper.buildBusinessKey(uid) + uid
    }

    /**
     * save current merchant information
     */
    fun saveCurrentMerchantInfo(bean: MerchantInfo?) {
        val userBean = UserInfoHelper.getCurrentUserBean()
        // The Boolean result is dropped, so a missed save because of a null user id goes
        // unnoticed.
        saveMerchantInfo(userBean?.userId, bean)
    }

    /**
     * save merchant information
     */
    fun saveMerchantInfo(uid: String?, bean: MerchantInfo?): Boolean {
        LogUtil.logDebug("MerchantInfoData", "saveMerchantInfo: " + uid)
        if (uid != null) {
            // The bean is serialized as given, including null, and overwrites any earlier value
            // for this user.
            KvUtils.put(getMerchantInfoKey(uid), JSON.toJSONString(bean))
            return true
        }
        return false
    }
}
