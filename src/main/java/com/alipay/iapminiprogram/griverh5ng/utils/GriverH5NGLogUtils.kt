/*
 * Sends log messages to the container's logger when
 * GriverH5NGWebContainer.pelnevanH5NGWebContainerLogger is set, and to CommonLogger otherwise. The
 * field is checked on every call, so setting or clearing it changes where later messages go. On
 * the CommonLogger path a null message becomes an empty string.
 */
package com.alipay.iapminiprogram.griverh5ng.utils

import com.alipay.iapminiprogram.griverh5ng.GriverH5NGWebContainer
import com.alipay.miniprogram.common.utils.CommonLogger

class GriverH5NGLogUtils {
    companion object {

        fun d(tag: String, msg: String?) {
            if (GriverH5NGWebContainer.pelnevanH5NGWebContainerLogger != null) {
                GriverH5NGWebContainer.pelnevanH5NGWebContainerLogger?.d(tag, msg)
            } else {
                CommonLogger.d(tag, msg ?: "")
            }
        }

        fun i(tag: String, msg: String?) {
            if (GriverH5NGWebContainer.pelnevanH5NGWebContainerLogger != null) {
                GriverH5NGWebContainer.pelnevanH5NGWebContainerLogger?.i(tag, msg)
            } else {
                // Info messages on the fallback path are logged at debug level.
                CommonLogger.d(tag, msg ?: "")
            }
        }

        fun w(tag: String, msg: String?) {
            if (GriverH5NGWebContainer.pelnevanH5NGWebContainerLogger != null) {
                GriverH5NGWebContainer.pelnevanH5NGWebContainerLogger?.w(tag, msg)
            } else {
                CommonLogger.w(tag, msg ?: "")
            }
        }

        fun e(tag: String, msg: String?) {
            if (GriverH5NGWebContainer.pelnevanH5NGWebContainerLogger != null) {
                GriverH5NGWebContainer.pelnevanH5NGWebContainerLogger?.e(tag, msg)
            } else {
                CommonLogger.e(tag, msg ?: "")
            }
        }

        fun e(tag: String, msg: String?, e: Throwable) {
            if (GriverH5NGWebContainer.pelnevanH5NGWebContainerLogger != null) {
                // The container logger is given only the tag and the throwable, so msg is not
                // passed on this path.
                GriverH5NGWebContainer.pelnevanH5NGWebContainerLogger?.e(tag, e)
            } else {
                CommonLogger.e(tag, msg ?: "", e)
            }
        }
    }
}
