/*
 * Decides whether a URL opened in an H5Plus container that is not a tiny app falls outside the
 * app's allowed domains. It reads the "allowedDomain" array from the app's webview config and
 * keeps only its string entries. It then tests the URL host against each entry as a whole-string
 * regex, after trimming the entry's whitespace. A true result means no entry matched.
 */
package com.alipay.iapminiprogram.griverh5ng.permission

import android.net.Uri
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGWebContainerAppType
import com.alipay.miniprogram.common.utils.CommonLogger
import com.alipay.miniprogram.common.utils.PatternUtils

class AppPermissionUtils {
    companion object {
        /**
         * Returns true when any pattern in the list matches the whole of src. A null or empty
         * list gives false.
         */
        private fun regexpCheck(src: String, list: List<String>?): Boolean{
            if (list.isNullOrEmpty()) {
                return false
            }

            for (j in list) {
                try {
                    //去除左右空格
                    var i = 0
                    // This loop trims the entry like String.trim: it skips leading chars up to '
                    // ', then trailing ones, so " a\.com " becomes "a\.com"; an all-blank entry
                    // leaves i past end and yields an empty pattern.
                    var end = j.length - 1
                    var trimStart = false
                    while (i <= end) {
                        val c: Char = j[if (!trimStart) i else end]
                        val field: Boolean = c <= ' '
                        if (!trimStart) {
                            if (!field) {
                                trimStart = true
                            } else {
                                i += 1
                            }
                        } else {
                            if (!field) {
                                break
                            }
                            end -= 1
                        }
                    }

                    val pattern = PatternUtils.compile(j.subSequence(i, end + 1).toString())
                    // matches() needs the whole host to fit, so "a\.com" does not accept
                    // "b.a.com".
                    if (pattern.matcher(src).matches()) {
                        return true
                    }
                }catch (e: Exception) {
                    // A malformed pattern is logged and skipped, and the remaining entries are
                    // still tried.
                    CommonLogger.e("GriverH5NGWebViewClient", "hasPermission Regex Exception", e)
                }
            }
            return false
        }

        fun shouldOverrideUrlLoadingWithH5Plus(url: String, helper: PelnevanH5NGUIContainerHelper?):Boolean {
            // get the permission config
            var isReload = false
            // A null helper or container context leaves the result false.
            helper?.containerContext?.let {
                // Other app types and tiny apps always give false.
                if(it.containerApp.appType == GriverH5NGWebContainerAppType.H5Plus && !it.containerApp.isTinyAPP) {
                    val permissionList = arrayListOf<String>()
                    // A missing config or array yields an empty list, and non-string items are
                    // dropped.
                    it.containerApp.miniProgramAppModel?.permissionModel?.webviewConfigs?.getJSONArray("allowedDomain")?.forEach { obj ->
                        if(obj is String) {
                            permissionList.add(obj)
                        }
                    }

                    // A URL with no host is checked as ""; an empty list never matches, so with no
                    // allowed domains every such URL gives true.
                    if (!regexpCheck(Uri.parse(url).host ?: "", permissionList)) {
                        isReload = true
                    }
                }
            }
            return isReload
        }
    }
}
