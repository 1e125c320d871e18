/*
 * Fetches the Google Pay data for one payment by passing its payment id straight to the remote
 * repository, with no extra mapping or checks.
 */
package tech.tornefen.payment.domain.use_cases

import tech.tornefen.payment.data.repository.MainRemoteRepositoryImpl
import tech.tornefen.payment.domain.models.GooglePayData

class GetGooglePayDataUseCase(
    private val repository: MainRemoteRepositoryImpl
) : UseCase<GetGooglePayDataUseCase.Params, GooglePayData> {

    override suspend operator fun invoke(params: Params): GooglePayData = repository.getGooglePayData(params.paymentId)

    data class Params(val paymentId: String)
}
