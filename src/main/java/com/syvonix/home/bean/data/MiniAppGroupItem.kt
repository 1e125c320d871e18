/*
 * Holds a list of MiniAppInfos under two group name fields. Hand-written equality compares both
 * names, then the app lists in order, element by element.
 */
package com.syvonix.home.bean.data

data class MiniAppGroupItem(
        var groupName_en: String? = "",
        var groupName_ar: String? = "",
        var miniApps: List<MiniAppInfos>? = null
) {
    /**
     * Two null lists are equal and a single null is not. Otherwise both sizes must match, and each
     * pair must be equal under MiniAppInfos.equals, which ignores updateTime.
     */
    private fun checkMiniAppsEquals(miniApps1: List<MiniAppInfos>?, miniApps2: List<MiniAppInfos>?): Boolean {
        if (null == miniApps1 && null != miniApps2) {
            return false
        }
        if (null != miniApps1 && null == miniApps2) {
            return false
        }
        if (null != miniApps1 && null != miniApps2) {
            if (miniApps1.size != miniApps2.size) {
                return false
            }
            // For [a, b] against [a, c], index 1 differs, and the return inside the lambda exits
            // the whole function with false.
            miniApps1.forEachIndexed { index, miniAppInfos ->
                if (miniAppInfos != miniApps2[index]) {
                    return false
                }
            }
        }
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MiniAppGroupItem) return false

        if (other.groupName_en != groupName_en) return false
        if (other.groupName_ar != groupName_ar) return false
        if (!checkMiniAppsEquals(other.miniApps,miniApps)) return false

        return true
    }

    /**
     * Hashes the same three fields with the multiply-by-31 scheme, and null fields hash as 0.
     */
    override fun hashCode(): Int {
        var result = groupName_en.hashCode()
        result = 31 * result + groupName_ar.hashCode()
        result = 31 * result + miniApps.hashCode()
        return result
    }
}
