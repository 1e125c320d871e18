/*
 * Contract for suspendable, invokable operations taking parameters and returning a result.
 */
package tech.tornefen.payment.domain.use_cases

import tech.tornefen.payment.exception.SdkNetworkException

interface UseCase<Params, Result> {
    @Throws(SdkNetworkException::class)
    suspend operator fun invoke(params: Params): Result
}
