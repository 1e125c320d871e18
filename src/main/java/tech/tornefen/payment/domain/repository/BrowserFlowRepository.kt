/*
 * Declares the suspending browser-flow calls of 3DS: starting authentication for a payment,
 * turning result data parsed from a page into a ThreeDsResult, and completing an initialization by
 * payment id.
 */
package tech.tornefen.payment.domain.repository

import tech.tornefen.payment.data.remote.response.init_auth.ThreeDSResultResponse
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthResult
import tech.tornefen.payment.domain.models._3ds.ThreeDsResult
import tech.tornefen.payment.domain.models.browser.BrowserAuthData

interface BrowserFlowRepository {

    suspend fun initAuth(paymentId: String, data: BrowserAuthData): ThreeDsAuthResult
    suspend fun initResult(dataFromHtml: ThreeDSResultResponse): ThreeDsResult
    suspend fun completeAuthInitialization(paymentId: String): ThreeDsAuthResult
}
