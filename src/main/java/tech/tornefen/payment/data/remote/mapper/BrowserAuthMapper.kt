/*
 * Turns browser-collected device data into a browser-flow 3-D Secure auth-init request. It also
 * maps the auth-init response into a success result. For the response, it reuses ThreeDsAuthMapper
 * and then overrides only the redirect url and creq.
 */
package tech.tornefen.payment.data.remote.mapper

import tech.tornefen.payment.data.remote.request.init_auth.BrowserAuthRequest
import tech.tornefen.payment.data.remote.request.init_auth.FlowType
import tech.tornefen.payment.data.remote.response.init_auth.AuthInitResponse
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthResult
import tech.tornefen.payment.domain.models.browser.BrowserAuthData
import tech.tornefen.payment.exception.SdkExpectedNetworkDataException

internal object BrowserAuthMapper: RequestMapper<BrowserAuthData, BrowserAuthRequest>,
    ResponseMapper<AuthInitResponse, ThreeDsAuthResult.Success> {
    /**
     * flowType is fixed to BROWSER, and the two booleans pass through unchanged. Every nullable
     * string field is sent as an empty string rather than null, so the server never sees a missing
     * browser field.
     */
    override fun toRequest(model: BrowserAuthData): BrowserAuthRequest =
        BrowserAuthRequest(
            flowType = FlowType.BROWSER,
            isFallback = model.isFallback,
            browserAcceptHeader = model.browserAcceptHeader ?: "",
            browserIp = model.browserIp ?: "",
            browserJavascriptEnabled = model.browserJavascriptEnabled,
            browserJavaEnabled = model.browserJavaEnabled,
            browserLanguage = model.browserLanguage ?: "",
            browserColorDepth = model.browserColorDepth ?: "",
            browserScreenHeight = model.browserScreenHeight ?: "",
            browserScreenWidth = model.browserScreenWidth ?: "",
            browserTZ = model.browserTZ ?: "",
            browserUserAgent = model.browserUserAgent ?: "",
            deviceId = model.deviceId ?: "",
            userId = model.userId ?: ""
        )

    /**
     * Status, ACS fields, token, paymentType and details come from ThreeDsAuthMapper.toModel, so
     * the same exceptions apply. The copy then adds url and cReq, both of which are null when
     * authenticateInfo or its params are absent.
     */
    @Throws(SdkExpectedNetworkDataException::class)
    override fun toModel(response: AuthInitResponse): ThreeDsAuthResult.Success =
        ThreeDsAuthMapper.toModel(response).copy(
            url = response.authenticateInfo?.url,
            cReq = response.authenticateInfo?.params?.creq
        )
}
