/*
 * Maps 3-D Secure result responses for the browser flow by handing every call to
 * ThreeDsResultResponseMapper unchanged.
 */
package tech.tornefen.payment.data.remote.mapper

import tech.tornefen.payment.data.remote.response.init_auth.ThreeDSResultResponse
import tech.tornefen.payment.domain.models._3ds.ThreeDsResult

internal object BrowserResultMapper: ResponseMapper<ThreeDSResultResponse, ThreeDsResult> {
    override fun toModel(response: ThreeDSResultResponse): ThreeDsResult =
        ThreeDsResultResponseMapper.toModel(response)
}
