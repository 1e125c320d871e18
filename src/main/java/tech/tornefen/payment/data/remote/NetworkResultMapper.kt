/*
 * Turns a Retrofit Response into either nothing or a mapped model. Both functions throw
 * SdkNetworkException when the HTTP status is not successful, and toModelResult also throws when
 * the body is null.
 */
package tech.tornefen.payment.data.remote

import retrofit2.Response

import tech.tornefen.payment.data.remote.mapper.ResponseMapper
import tech.tornefen.payment.exception.SdkNetworkException

fun Response<Unit>.toEmptyResult() {
    if (!isSuccessful) {
        throw SdkNetworkException("Network response is not successful!")
    }
}

fun <RESPONSE : Any, MODEL : Any> Response<RESPONSE>.toModelResult(mapper: ResponseMapper<RESPONSE, MODEL>): MODEL {
    if (!isSuccessful) {
        throw SdkNetworkException("Network response is not successful!")
    }
    if (body() == null) {
        throw SdkNetworkException("Network response body must not be NULL!")
    }
    return mapper.toModel(body()!!)
}
