/*
 * Decides for each H5 bundle whether a remotely delivered version should be used instead of the
 * local one. Local versions come from the emergency JSON of three AMCSEmergency entries, and
 * remote versions come from a JSON object saved by saveRemoteVersion under one storage key; both
 * are compared as numeric codes. needUseRemote compares them directly, while setActual stores a
 * flag in actualUseMap that actualUseRemote later reads, so actualUseRemote stays false for a
 * bundle until setActual has run for it.
 */
package com.syvonix.onboarding.pages.kyc

import android.content.Context
import com.syvonix.common.constants.AMCSEmergency
import com.syvonix.common.constants.getEmergencyJson
import com.syvonix.lib.bizapi.service.IH5VersionService
import com.syvonix.util.KvUtils
import com.syvonix.util.isNotEmptyValue
import com.alibaba.android.arouter.facade.annotation.Route
import org.json.JSONObject

@Route(path = "/adw_onboarding/h5VersionInfo")
class H5VersionInfoImpl : IH5VersionService {
    private val versionStorageKey = "H5_VERSION_INFO"
    /**
     * Keyed by short bundle names rather than emergency keys; setActual with an unknown key writes
     * under the empty name.
     */
    private val actualUseMap = mutableMapOf<String,Boolean>(
        "qicard_merchant" to false,
        "qicard_service" to false,
        "qicard_web" to false
    )

    override fun init(context: Context?) {
    }

    override fun needUseRemote(key: String?): Boolean {
        var lVersion = getLocalVersion(key)
        var rVersion = getRemoteVersion(key)
        // True only when the remote version is strictly newer; with no saved remote JSON the
        // remote side is 0.0.0, so the result is false.
        return versionToCode(lVersion) < versionToCode(rVersion)
    }

    override fun actualUseRemote(key: String?): Boolean {
        return actualUseMap[toVersionName(key)] == true
    }

    override fun saveRemoteVersion(versionInfo: String?) {
        if (!versionInfo.isNullOrEmpty()) KvUtils.put(versionStorageKey, versionInfo)
    }

    override fun setActual(key: String?, actualVersion: String?) {
        val needUseRemote = needUseRemote(key) == false
        val rVersion = getRemoteVersion(key)
        val setVersion = versionToCode(actualVersion)
        val rversionCode = versionToCode(rVersion)
        // The flag is true when the local version is at least the remote one and the actual
        // version is older than the remote; e.g. local 1.0.0 and remote 1.0.0 both give 1000000,
        // and actual 0.9.0 gives 90000 < 1000000, so the flag is true.
        actualUseMap[toVersionName(key)] =  needUseRemote && setVersion < rversionCode
    }

    private fun getLocalVersion(name: String?): String {
        val emergency = when (name) {
            AMCSEmergency.H5_QICARD_MERCHANT.key -> AMCSEmergency.H5_QICARD_MERCHANT
            AMCSEmergency.H5_QICARD_SERVICE.key -> AMCSEmergency.H5_QICARD_SERVICE
            AMCSEmergency.H5_QICARD_WEB.key -> AMCSEmergency.H5_QICARD_WEB
            else -> null
        }
        // Unmapped names and a missing emergency JSON fall back to 0.0.0.
        return emergency?.let { getEmergencyJson(it) }?.getString("version")
            ?: "0.0.0"
    }

    private fun toVersionName(name: String?): String {
        return when (name) {
            AMCSEmergency.H5_QICARD_MERCHANT.key -> "qicard_merchant"
            AMCSEmergency.H5_QICARD_SERVICE.key -> "qicard_service"
            AMCSEmergency.H5_QICARD_WEB.key -> "qicard_web"
            else -> ""
        }
    }

    private fun getRemoteVersion(name: String?): String {
        val versionMap =
            KvUtils.getString(versionStorageKey, "").takeIf { it.isNotEmptyValue() }?.let {
                parseJsonToMap(it)
            }
        // The saved JSON is read as short name to version, e.g. {"qicard_web": "1.2.0"}; no saved
        // value or no entry for the name gives 0.0.0.
        return versionMap?.get(toVersionName(name))?.toString() ?: "0.0.0"
    }

    /**
     * Nested objects become nested maps, while other values, arrays included, are kept as
     * JSONObject.get returns them.
     */
    private fun parseJsonToMap(json: String): Map<String, Any?> {
        val jsonObject = JSONObject(json)
        val keys = jsonObject.keys()
        val map = mutableMapOf<String, Any?>()

        keys.forEach { key ->
            val value = jsonObject.get(key)
            map[key] = when (value) {
                is JSONObject -> parseJsonToMap(value.toString()) // 递归解析
                JSONObject.NULL -> null // JSON null
                else -> value // 普通值（String/Number/Boolean）
            }
        }

        return map
    }

    private fun versionToCode(version: String?): Long {
        if (version.isNullOrEmpty()) return 0
        try {
            // Fewer than three dot-separated parts, e.g. 1.2, count as 0; extra parts beyond the
            // third are ignored.
            if (version.split(".").size < 3) return 0
            // A suffix after - is dropped, so 1.2.3-beta is read as 1.2.3.
            val fixVersion = if (version.contains("-")) {
                version.split("-")[0]
            } else version
            val convert = fixVersion.split('.')
            // The code is major*1000000 + minor*10000 + patch*100, e.g. 1.2.3 gives 1000000 +
            // 20000 + 300 = 1020300; a non-numeric part throws and the result ends as 0.
            return (convert[0].toInt() * 1000000L) +
                    (convert[1].toInt() * 10000) +
                    (convert[2].toInt() * 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }
}
