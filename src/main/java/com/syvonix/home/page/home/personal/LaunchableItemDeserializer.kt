package com.syvonix.home.page.home.personal

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.iap.ac.android.acs.plugin.biz.region.stageinfo.repository.outter.LaunchableItem
import com.iap.ac.android.acs.plugin.biz.region.stageinfo.repository.outter.MiniProgramLaunchableItem

import java.lang.reflect.Type

/**
 * A deserializer for [LaunchableItem] that tries to parse the JSON as a
 * [MiniProgramLaunchableItem] and falls back to a generic [LaunchableItem].
 */
class LaunchableItemDeserializer : JsonDeserializer<LaunchableItem> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LaunchableItem {
        // Any exception from the subtype attempt, including the null assertion, falls back to the
        // base type.
        return try {
            context.deserialize<LaunchableItem>(json, MiniProgramLaunchableItem::class.java)!!
        } catch (e: Exception) {
            // An exception or null result here reaches the caller; there is no further fallback.
            Gson().fromJson<LaunchableItem>(json, LaunchableItem::class.java)!!
        }
    }
}
