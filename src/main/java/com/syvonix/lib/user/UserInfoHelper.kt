/*
 * Persists user records as JSON strings in KvUtils, one key per user id, and tracks which user is
 * current. The current id is loaded once from the last-user key and replaced whenever a record is
 * saved, so saving a user also makes it current. Reads, merges and single-field updates all go
 * through the record key built from that id.
 */
package com.syvonix.lib.user

import com.syvonix.util.KvUtils
import com.syvonix.util.LogUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

object UserInfoHelper {

    /**
     * Set from storage when the object is first used; afterwards only saveUserBean changes it,
     * always together with the last-user key.
     */
    private var defaultUserId: String = loadLastUserId()

    private fun loadLastUserId(): String {
        return KvUtils.getString("BANQI_USER_LAST")
    }

    fun getDefaultUserId(): String {
        return defaultUserId
    }

    // 获取当前用户信息
    fun getCurrentUserBean(): UserBean? {
        return loadCurrentUser()
    }

    // 加载当前用户信息
    private fun loadCurrentUser(): UserBean? {
        LogUtil.logWarning("UserInfoData", "getUserBean: userId = ${defaultUserId}")
        // With no current id there is no record key, so null is returned without reading storage.
        if (defaultUserId.isEmpty()) {
            LogUtil.logDebug("UserInfoData", "defaultUserId is Empty .")
            return null
        }
        return loadUser(defaultUserId)
    }


    // 加载指定用户信息
    private fun loadUser(userId: String): UserBean? {
        val strUser = KvUtils.getString(buildUserKey(userId), "")
        // Any exception while parsing the stored string becomes null, so callers cannot tell a
        // corrupt record from a missing one.
        return try {
            JSON.parseObject(strUser, UserBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun buildBusinessKey(userId: String): String {
        return "BANQI_USER_BUSINESS_$userId"
    }

    private fun buildUserKey(userId: String): String {
        return "BANQI_USER_$userId"
    }

    // 存储用户信息
    fun saveUser(userBean: UserBean?): Boolean {
        LogUtil.logWarning("UserInfoData", "saveUser: ${userBean?.userId}")
        if (userBean != null) {

            // A bean without its own id is merged into the current user's record.
            val targetUserId: String = userBean.userId
                ?: defaultUserId // 若参数内 userId 为空，使用默认ID
            val targetUser: UserBean? = loadUser(targetUserId)
            // An existing record is combined with the incoming bean through mergeUserBean, and the
            // merged bean is what gets stored.
            if (targetUser != null) {
                LogUtil.logWarning(
                    "UserInfoData",
                    "saveUser: targetUser : ${targetUser.userId}"
                )
                return saveUserBean(targetUser.mergeUserBean(userBean))
            }

            LogUtil.logWarning("UserInfoData", "saveUser: no target : insert .")
            // A bean with no userId reaches here only when the current user has no stored record,
            // and saveUserBean then rejects it.
            return saveUserBean(userBean)
        }
        return false
    }

    private fun saveUserBean(userBean: UserBean?): Boolean {
        LogUtil.logWarning("UserInfoData", "saveUserBean: ${userBean?.userId}")

        // A record cannot be keyed without an id, so such beans are not stored and false is
        // returned.
        if (userBean != null && userBean.userId != null) {
            val userId = userBean.userId!!
            KvUtils.put(buildUserKey(userId), JSON.toJSONString(userBean))

            // Writing the in-memory id and the last-user key together keeps the same user current
            // after a restart.
            defaultUserId = userId
            KvUtils.put("BANQI_USER_LAST", userId)
            LogUtil.logWarning(
                "UserInfoData",
                "saveUserBean: defaultUserId - > ${defaultUserId}"
            )

            return true
        }
        return false
    }

    // 更新国家代码
    fun saveCountryCode(countryCode: String?) {
        if (countryCode != null) {
            // countryCode and sessionId are UserBean properties under the same JSON keys, so a
            // value written into the stored JSON here is read back into the bean on the next load.
            updateUserField("countryCode", countryCode)
        }
    }

    fun saveEnableBiometric(enable: Boolean?) {
        if (enable != null) {
            // Stored as a JSON boolean, not a string.
            updateUserField("enableBiometric", enable)
        }
    }

    fun savePhoneNumber(mobilePhone: String?) {
        mobilePhone?.let {
            updateUserField("phoneNumber", mobilePhone)
        }

    }


    // 会话ID
    fun saveSessionId(sessionId: String?) {
        if (sessionId != null) {
            updateUserField("sessionId", sessionId)
        }
    }

    private fun updateUserField(field: String, value: Any?): Boolean {
        if (defaultUserId.isEmpty()) {
            LogUtil.logDebug("UserInfoData", "defaultUserId is Empty .")
            return false
        }

        // Edits the raw JSON instead of a UserBean, so the field name must match the stored key;
        // the whole record string is rewritten.
        val userJson: JSONObject? = JSON.parseObject(
            KvUtils.getString(buildUserKey(defaultUserId), "")
        )
        // If nothing parses to an object, storage is left unchanged; the public save methods
        // ignore this result.
        if (userJson != null) {
            userJson[field] = value
            KvUtils.put(buildUserKey(defaultUserId), userJson.toJSONString())

            return true
        }

        return false
    }

}
