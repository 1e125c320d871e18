/*
 * Starts a 3-D Secure authentication for a payment from the directory-server data in a
 * `PaymentResult`. It first requires all five 3-D Secure fields to be present, then tries padding
 * variants of the certificate strings until `base64Formatter` accepts one. Next it initialises
 * `threeDSIntegrator`, creates a transaction and reads its AReq values. It packs those into
 * `ThreeDsAuthData` and hands them to `ThreeDsInitAuthUseCase`, whose result it returns unchanged.
 */
package tech.tornefen.payment.domain.use_cases._3ds

import tech.tornefen.payment.ThreeDSIntegratorInterface
import tech.tornefen.payment.domain.models.PaymentResult
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthData
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthResult
import tech.tornefen.payment.domain.use_cases.UseCase
import tech.tornefen.payment.exception.SdkExpectedNetworkDataException
import tech.tornefen.payment.exception.SdkRuntimeException
import tech.tornefen.payment.utils.Base64FormatterInterface

class StartTDSPaymentScenarioUseCase(
    private val initThreeDsAuth: ThreeDsInitAuthUseCase,
    private val threeDSIntegrator: ThreeDSIntegratorInterface,
    private val base64Formatter: Base64FormatterInterface
) : UseCase<StartTDSPaymentScenarioUseCase.Params, ThreeDsAuthResult> {

    data class Params(
        val paymentId: String,
        val paymentResult: PaymentResult
    )

    override suspend operator fun invoke(params: Params): ThreeDsAuthResult {
        /**
         * Each missing field fails fast, before any call to the integrator, so the integrator only
         * sees complete data.
         */
        if (params.paymentResult.paymentSystem == null) {
            throw SdkExpectedNetworkDataException("param.paymentSystem")
        }
        if (params.paymentResult.messageVersion == null) {
            throw SdkExpectedNetworkDataException("param.messageVersion")
        }
        if (params.paymentResult.directoryServerId == null) {
            throw SdkExpectedNetworkDataException("param.directoryServerId")
        }
        if (params.paymentResult.dsCertificate == null) {
            throw SdkExpectedNetworkDataException("param.dsCertificate")
        }
        if (params.paymentResult.dsCaCertificate == null) {
            throw SdkExpectedNetworkDataException("param.dsCaCertificate")
        }

        /**
         * The null checks above let these fields be used as non-null from here on.
         */
        val dsPathDerWithEndSymbols = params.paymentResult.dsCertificate
        val dsPathCaDerWithEndSymbols = params.paymentResult.dsCaCertificate
        /**
         * Trailing '=' characters are trimmed from both certificates; a string made only of '='
         * becomes empty.
         */
        val dsPathDerEndIndex = dsPathDerWithEndSymbols.indexOfLast { it != '=' }
        val dsPathDer = if (dsPathDerEndIndex != -1) {
            dsPathDerWithEndSymbols.substring(0, dsPathDerEndIndex + 1)
        } else {
            ""
        }
        val dsPathDerCaEndIndex = dsPathCaDerWithEndSymbols.indexOfLast { it != '=' }
        val dsPathDerCa = if (dsPathDerCaEndIndex != -1) {
            dsPathCaDerWithEndSymbols.substring(0, dsPathDerCaEndIndex + 1)
        } else {
            ""
        }
        var paymentIndex = 0
        /**
         * The first attempt joins the certificate with a '/' separator to the CA certificate
         * padded with "==".
         */
        var dsDerPath = if (dsPathDer.last() != '/') dsPathDer + "/" else dsPathDer
        var dsDerCaPath = dsPathDerCa + "=="
        val len = 6
        // Try padding variants until the combined string decodes
        while (paymentIndex < len) {
            try {
                base64Formatter.getInputStream(dsDerPath + dsDerCaPath)
                // The first variant that decodes ends the search.
                break
            } catch (error: Exception) {
                // Combined string is not valid base64: drop one trailing '='
                if (dsDerCaPath.last() == '=') {
                    dsDerCaPath = dsDerCaPath.dropLast(1)
                }
                // After the third failure the '/' separator is dropped and the padding restarts at
                // "==".
                if (paymentIndex == 2) {
                    //Strip trailing '/' and add more '='
                    val splitIndex = dsDerPath.indexOfLast { it != '/' };
                    if (splitIndex != -1) {
                        dsDerPath = dsDerPath.substring(0, splitIndex + 1)
                    } else {
                        dsDerPath = ""
                    }
                    dsDerCaPath = dsDerCaPath + "=="
                }
            }
            paymentIndex++
        }

        /**
         * The last tried string goes to the integrator even if no variant decoded. The CA
         * certificate is passed untrimmed.
         */
        threeDSIntegrator.init(
            dsCertificateBase64 = dsDerPath + dsDerCaPath,
            dsCaCertificateBase64 = params.paymentResult.dsCaCertificate
        )
        threeDSIntegrator.createTransaction(
            directoryServerId = params.paymentResult.directoryServerId,
            messageVersion = params.paymentResult.messageVersion
        )

        /**
         * The AReq supplies the SDK identifiers, device data and ephemeral key sent for
         * authentication.
         */
        val aReq = threeDSIntegrator.getAReq() ?: throw SdkRuntimeException(("No AReq params"))

        val threeDsAuthData = ThreeDsAuthData(
            messageVersion = params.paymentResult.messageVersion,
            sdkAppID = aReq.getSDKAppID(),
            sdkEncData = aReq.getDeviceData(),
            sdkEphemPubKey = base64Formatter.encodeToString(
                aReq.getSDKEphemeralPublicKey().toByteArray()
            ),
            sdkMaxTimeout = "10",
            sdkReferenceNumber = aReq.getSDKReferenceNumber(),
            sdkTransID = aReq.getSDKTransactionID(),
        )

        val authResult = initThreeDsAuth(
            ThreeDsInitAuthUseCase.Params(
                paymentId = params.paymentId,
                data = threeDsAuthData
            )
        )
        return authResult
    }

}
