/*
 * Contract for turning a non-null domain model into a network request object.
 */
package tech.tornefen.payment.data.remote.mapper

internal interface RequestMapper<MODEL: Any, REQUEST> {
    fun toRequest(model: MODEL): REQUEST
}
