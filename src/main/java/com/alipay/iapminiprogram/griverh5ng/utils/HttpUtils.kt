/*
 * Reports whether a URL is non-empty and starts with http, which also matches https.
 */
package com.alipay.iapminiprogram.griverh5ng.utils

import android.text.TextUtils

object HttpUtils {
  fun isHttpUrl(url: String?): Boolean {
    return if (TextUtils.isEmpty(url)) {
      false
    } else url!!.startsWith("http")
  }
}
