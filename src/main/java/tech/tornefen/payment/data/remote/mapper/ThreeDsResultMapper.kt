/*
 * Converts 3-D Secure result data in both directions. toRequest sends only the model's transStatus
 * to the server. toModel hands the response to ThreeDsResultResponseMapper, so both mappers
 * produce the same domain result.
 */
package tech.tornefen.payment.data.remote.mapper

import tech.tornefen.payment.data.remote.request.init_result.ThreeDsResultRequest
import tech.tornefen.payment.data.remote.response.init_auth.ThreeDSResultResponse
import tech.tornefen.payment.domain.models._3ds.ThreeDsResult
import tech.tornefen.payment.domain.models._3ds.ThreeDsResultData

internal object ThreeDsResultMapper :
    RequestMapper<ThreeDsResultData, ThreeDsResultRequest>,
    ResponseMapper<ThreeDSResultResponse, ThreeDsResult> {

    override fun toModel(response: ThreeDSResultResponse): ThreeDsResult =
        ThreeDsResultResponseMapper.toModel(response)

    override fun toRequest(model: ThreeDsResultData): ThreeDsResultRequest {
        return ThreeDsResultRequest(model.transStatus)
    }
}
