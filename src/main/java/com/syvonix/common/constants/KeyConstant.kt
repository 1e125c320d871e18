/*
 * Returns the stored environment key saved under EnvInfoKey. If nothing is stored, it defaults to
 * sandbox in debug builds and dev1 otherwise.
 */
package com.syvonix.common.constants

import com.syvonix.lib.common.BuildConfig
import com.syvonix.util.KvUtils

object KeyConstant {
    fun getEnvKey(): String {
        val key = if (BuildConfig.DEBUG) {
            KvUtils.getString("EnvInfoKey", "sandbox")
        } else {
            KvUtils.getString("EnvInfoKey", "dev1")
        }
        return key
    }

}
