/*
 * Sends prepared 3-D Secure authentication data for one payment to `ThreeDsRepository`. It returns
 * that repository's result directly.
 */
package tech.tornefen.payment.domain.use_cases._3ds

import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthData
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthResult
import tech.tornefen.payment.domain.repository.ThreeDsRepository
import tech.tornefen.payment.domain.use_cases.UseCase
import tech.tornefen.payment.exception.SdkNetworkException

class ThreeDsInitAuthUseCase(
    private val repository: ThreeDsRepository
) : UseCase<ThreeDsInitAuthUseCase.Params, ThreeDsAuthResult> {

    data class Params(
        val paymentId: String,
        val data: ThreeDsAuthData
    )
    /**
     * Adds no handling of its own, so any `SdkNetworkException` from the repository reaches the
     * caller unchanged.
     */
    @Throws(SdkNetworkException::class)
    override suspend operator fun invoke(params: Params): ThreeDsAuthResult = repository.initAuth(
        paymentId = params.paymentId,
        data = params.data
    )

}
