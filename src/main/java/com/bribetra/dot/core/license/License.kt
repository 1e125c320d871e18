/*
 * Serializable license with one optional contract, null by default.
 */
package com.bribetra.dot.core.license

import kotlinx.serialization.Serializable

@Serializable
data class License(val contract:Contract?=null) {

    /**
     * Printing yields an empty string, never the contract.
     */
    override fun toString(): String = ""
}
