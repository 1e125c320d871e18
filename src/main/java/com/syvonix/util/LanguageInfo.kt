/*
 * Holds a mutable language choice whose equality and hash cover all three fields. Because the
 * fields are var, changing one after the object is stored in a hash set or map changes its hash.
 */
package com.syvonix.util

class LanguageInfo(
    var flowSystem: Boolean,
    var language: String,
    var country: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageInfo) return false

        if (flowSystem != other.flowSystem) return false
        if (language != other.language) return false
        if (country != other.country) return false

        return true
    }

    override fun hashCode(): Int {
        var result = flowSystem.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + country.hashCode()
        return result
    }

    override fun toString(): String {
        return "LanguageInfo(flowSystem=$flowSystem, language=$language, country=$country)"
    }
}
