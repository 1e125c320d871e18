/*
 * Holds a URL with an optional operation type and a mutable metric value; equality, hashing and
 * the text form all use these three fields.
 */
package com.syvonix.monitor.performance

class WalletMetric @JvmOverloads constructor(
    val url: String,
    val operationType: String? = null,
    var metric: Any? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletMetric) return false

        if (url != other.url) return false
        if (operationType != other.operationType) return false
        if (metric != other.metric) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (operationType?.hashCode() ?: 0)
        // Because metric is a var, changing it after the object is used as a hash key changes its
        // hash.
        result = 31 * result + (metric?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WalletMetric(url=$url, operationType=$operationType, metric=$metric)"
    }
}
