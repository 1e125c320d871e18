/*
 * Serializable set of optional mobile sections; each defaults to null, so a key missing from the
 * input decodes to null.
 */
package com.bribetra.dot.core.license

import kotlinx.serialization.Serializable

@Serializable
data class Mobile(
    val document: Document? = null,
    val face: Face?= null,
    val faceLite: FaceLite?= null,
    val nfc: Nfc?= null,
    val palm: Palm?= null,
    val features: MobileFeatures?= null

) {

    /**
     * Returns an empty string, so printed output shows none of the fields.
     */
    override fun toString(): String = ""
}
