/*
 * Parses a JSON manifest string into a version, an offline-resources block and a list of link
 * pages. The offline-resources block holds a cache-control value and lists of sync and async URLs.
 * parse is the only entry point. It returns null only when the text is not a JSON object.
 * Otherwise list fields stay null when their arrays are missing or empty.
 */
package com.iap.android.container.resource.e

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ManifestConfig2 {

    var version: String? = null

    var offlineResources: OfflineResources? = null

    var linkPages: List<String>? = null

    class OfflineResources {

        var cacheControl: String? = null

        var syncUrls: List<String>? = null

        var asyncUrls: List<String>? = null

    }

    companion object {
        /**
         * Example: {"version":"1","offlineResources":{"sync":["a.js"]}} gives version "1" and
         * syncUrls [a.js], while asyncUrls and linkPages stay null.
         */
        fun parse(manifestConfig: String): ManifestConfig2? {
            val manifestConfigJO: JSONObject
            try {
                manifestConfigJO = JSONObject(manifestConfig)
            } catch (e: JSONException) {
                return null
            }

            val result = ManifestConfig2()
            // A missing version becomes an empty string rather than null.
            result.version = manifestConfigJO.optString("version")

            if (manifestConfigJO.has("offlineResources")) {
                // If offlineResources is present but is not an object, resourcesJO is null. An
                // OfflineResources with every field null is still attached.
                val resourcesJO = manifestConfigJO.optJSONObject("offlineResources")
                val resources = OfflineResources()
                resources.cacheControl = resourcesJO?.optString("cacheControl")
                var syncArray: JSONArray? = resourcesJO?.optJSONArray("sync")
                // Empty arrays are skipped, so syncUrls stays null rather than becoming an empty
                // list.
                if (syncArray != null && syncArray.length() > 0) {
                    val sync: MutableList<String> = ArrayList()
                    for (i in 0 until syncArray.length()) {
                        // optString turns non-string entries, such as numbers, into their text
                        // form.
                        val url = syncArray.optString(i)
                        sync.add(url)
                    }
                    resources.syncUrls = sync
                }

                // The same variable is reused for the async array, which follows the same null and
                // empty rules.
                syncArray = resourcesJO?.optJSONArray("async")
                if (syncArray != null && syncArray.length() > 0) {
                    val sync: MutableList<String> = ArrayList()
                    for (i in 0 until syncArray.length()) {
                        val url = syncArray.optString(i)
                        sync.add(url)
                    }
                    resources.asyncUrls = sync
                }

                result.offlineResources = resources
            }

            // linkPages is read from the top level, whether or not offlineResources is present.
            val linkPagesList = manifestConfigJO.optJSONArray("linkPages")
            if (linkPagesList != null && linkPagesList.length() > 0) {
                val sync: MutableList<String> = ArrayList()
                for (i in 0 until linkPagesList.length()) {
                    val url = linkPagesList.optString(i)
                    sync.add(url)
                }
                result.linkPages = sync
            }

            return result
        }
    }
}
