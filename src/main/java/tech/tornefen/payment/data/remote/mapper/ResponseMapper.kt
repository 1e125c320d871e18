/*
 * Turns a network response into a non-null domain model, throwing when required data is missing.
 */
package tech.tornefen.payment.data.remote.mapper

import tech.tornefen.payment.exception.SdkExpectedNetworkDataException

interface ResponseMapper<RESPONSE, MODEL: Any> {
    @Throws(SdkExpectedNetworkDataException::class)
    fun toModel(response: RESPONSE): MODEL
}
