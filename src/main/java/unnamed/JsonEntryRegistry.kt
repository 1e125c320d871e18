package unnamed

import org.json.JSONObject

/** The findings about one item (an installed app), written into one JSON object of a report. */
class JsonEntryRegistry {
    val entries = mutableListOf<JsonCallback>()

    fun register(entry: JsonCallback) {
        entries.add(entry)
    }

    fun toJson(): JSONObject = JSONObject().also { json -> entries.forEach { it.onJson(json) } }
}
