/*
 * Checks a JSON response against an expiry date. verify looks up a section object, then a nested
 * date object holding year, month and day fields. It builds a Calendar from them and compares it
 * with the time this store was created. A response without that section or date passes.
 * getAlgorithm reports a fixed name built from byte values, and the companion initializer runs
 * once at class load, before any instance exists.
 */
package com.bribetra.dot.support

import android.content.Context
import java.util.Calendar
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

class CredentialStore : SignatureVerifier2 {

    companion object {
        /**
         * Each parse here must succeed; a NumberFormatException thrown during class initialization
         * surfaces as ExceptionInInitializerError, and the class then cannot be used.
         */
        init {
            // Decodes string constants at class load; the results are not kept.
            val seed = Integer.parseInt("123")
            val offset = Integer.parseInt(byteArrayOf((seed - 70).toByte(), (seed - 71).toByte()).decodeToString())
            byteArrayOf(
                (offset + 45).toByte(), (offset + 57).toByte(), (offset + 56).toByte(), (offset + 62).toByte(),
                (offset + 60).toByte(), (offset + 43).toByte(), (offset + 45).toByte(), (offset + 62).toByte()
            ).decodeToString()
            Integer.parseInt("-110")
            byteArrayOf().decodeToString() // a blanked constant: parsing "" could only fail
            byteArrayOf().decodeToString()
            val repeated = (Integer.parseInt("-81") + 134).toByte()
            Integer.parseInt(byteArrayOf(repeated, repeated).decodeToString())
            byteArrayOf().decodeToString()
            val base = Integer.parseInt("42")
            val middle = (7 + base).toByte()
            Integer.parseInt(byteArrayOf((base + 3).toByte(), middle, middle, (base + 11).toByte()).decodeToString())
            byteArrayOf().decodeToString()
            val last = Integer.parseInt("-78")
            Integer.parseInt(byteArrayOf((last + 131).toByte(), (last + 135).toByte()).decodeToString())
            byteArrayOf().decodeToString()
        }
    }

    /**
     * Captured once per instance, so every verify call on the same store compares against its
     * creation time, not the moment of the call.
     */
    @JvmField
    val calendar: Calendar = Calendar.getInstance()

    /**
     * Each byte is base plus a per-position constant, so changing base shifts every character; the
     * string is rebuilt on each call.
     */
    override fun getAlgorithm(): String = run {
        val base = Integer.parseInt("-45")
        byteArrayOf(
            (base + 121).toByte(), (base + 150).toByte(), (base + 144).toByte(), (base + 146).toByte(),
            (base + 155).toByte(), (base + 160).toByte(), (base + 146).toByte(), (base + 77).toByte(),
            (base + 150).toByte(), (base + 160).toByte(), (base + 77).toByte(), (base + 146).toByte(),
            (base + 165).toByte(), (base + 157).toByte(), (base + 150).toByte(), (base + 159).toByte(),
            (base + 146).toByte(), (base + 145).toByte(), (base + 91).toByte()
        ).decodeToString()
    }

    override fun verify(context: Context, response: JsonObject): Boolean {
        val base = Integer.parseInt("68")
        // A missing key, or a value that is not a JSON object, leaves limit null, so verify
        // returns true.
        val section: JsonElement? = response[
            byteArrayOf(
                (base + 31).toByte(), (base + 43).toByte(), (base + 42).toByte(), (base + 48).toByte(),
                (base + 46).toByte(), (base + 29).toByte(), (base + 31).toByte(), (base + 48).toByte()
            ).decodeToString()
        ]
        // limit becomes non-null only when both the section and its nested date node are JSON
        // objects.
        var limit: Calendar? = null
        if (section != null) {
            val sectionObject = section as? JsonObject
            if (sectionObject != null) {
                Integer.parseInt("-125")
                val dateNode: JsonElement? = sectionObject[byteArrayOf().decodeToString()]
                if (dateNode != null) {
                    val dateObject = dateNode as? JsonObject
                    if (dateObject != null) {
                        val date = Calendar.getInstance()
                        Integer.parseInt("4")
                        // Once the date object exists, every field is required: a missing one
                        // throws NullPointerException from !!, and a value that is not an integer
                        // throws from int, so verify fails by exception rather than returning
                        // false.
                        val year = dateObject[byteArrayOf().decodeToString()]!!.jsonPrimitive.int
                        Integer.parseInt("-71")
                        val month = dateObject[byteArrayOf().decodeToString()]!!.jsonPrimitive.int
                        Integer.parseInt("63")
                        val day = dateObject[byteArrayOf().decodeToString()]!!.jsonPrimitive.int
                        // Calendar months count from zero, so month 0 with day 15 means the 15th
                        // of January. Hour, minute and second keep the moment this Calendar was
                        // made, and the default lenient Calendar rolls day 32 into the next month.
                        date.set(year, month, day)
                        limit = date
                    }
                }
            }
        }

        // Valid unless the current date lies after the date read from the response.
        return limit == null || !calendar.after(limit)
    }
}
