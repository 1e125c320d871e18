/*
 * Suspending 3DS calls for a payment: start authentication with ThreeDsAuthData, and obtain a
 * result from ThreeDsResultData.
 */
package tech.tornefen.payment.domain.repository

import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthData
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthResult
import tech.tornefen.payment.domain.models._3ds.ThreeDsResult
import tech.tornefen.payment.domain.models._3ds.ThreeDsResultData
import tech.tornefen.payment.exception.SdkNetworkException

interface ThreeDsRepository {

    /**
     * Java callers see SdkNetworkException as a checked exception; initResult carries no such
     * declaration.
     */
    @Throws(SdkNetworkException::class)
    suspend fun initAuth(paymentId: String, data: ThreeDsAuthData): ThreeDsAuthResult
    suspend fun initResult(paymentId: String, data: ThreeDsResultData): ThreeDsResult
}
