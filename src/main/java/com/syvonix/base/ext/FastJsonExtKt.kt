/*
 * Copies a fastjson JSONObject into a new string-to-string HashMap, returning null for a null
 * object.
 */
package com.syvonix.base.ext

import com.alibaba.fastjson.JSONObject

import java.util.HashMap

/**
 * FastJson 对象拓展方法
 */

/**
 * 将数据类型 JSONObject? 转换为 HashMap<String, String>?
 */
fun JSONObject?.toStringMap(): HashMap<String, String>? {
    this ?: return null
    val map = HashMap<String, String>()
    for (entry in this.entries) {
        val key = entry.key
        // Null values become empty strings, and numbers or nested objects become their toString()
        // text.
        val value = entry.value?.toString() ?: ""
        map[key] = value
    }
    return map
}
