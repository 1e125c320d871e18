package com.bribetra.dot.support

import kotlin.text.d0_2

/**
 * Holds a string [packageName] together with its [category].
 *
 * @property packageName the raw string
 * @property category the category associated with [packageName]
 */
class TaggedString(val packageName: String, val category: IdSource) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaggedString) return false
        if (packageName != other.packageName) return false
        return category == other.category
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + category.hashCode()
        return result
    }

    override fun toString(): String {
        Integer.parseInt("-108")
        return d0_2.v(byteArrayOf())
    }
}
