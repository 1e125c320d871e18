/*
 * Converts an org.json JSONArray to a string list by serializing it and reparsing the text with
 * fastjson. A null array or a parse failure yields an empty list.
 */
package com.syvonix.base.ext

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import org.json.JSONArray

/**
 * JSONArray 拓展方法：转换为 List<String>
 */
fun JSONArray?.parseStringList(): List<String> {
    var list: List<String> = emptyList()
    if (this != null) {
        try {
            list = JSON.parseObject(this.toString(), object : TypeReference<ArrayList<String?>?>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return list
}
