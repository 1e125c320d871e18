/*
 * Wraps one ThreeDS2Service for 3-D Secure flows. init creates config parameters with a fresh
 * random sdkAppId, sets a provider that turns the two certificate strings into X509 certificates,
 * and initializes the service with PaymentSDK's context and UI customization, so PaymentSDK must
 * be initialized first. init must precede createTransaction because service is lateinit;
 * createTransaction stores its result in the shared transaction field, and getAReq returns null
 * until one exists.
 */
package tech.tornefen.payment

import com.emvco3ds.sdk.spec.ConfigParameters
import java.util.Locale
import java.util.UUID
import tech.tornefen.payment.utils.CertificateCreator
import tech.tornefen.tds.sdk.crypto.TransactionCertificates
import tech.tornefen.tds.sdk.service.ThreeDS2Service
import tech.tornefen.tds.sdk.transaction.AuthenticationRequestParameters
import tech.tornefen.tds.sdk.transaction.Transaction
import tech.tornefen.tds.sdk.ui.customization.SdkUiCustomization

object ThreeDSIntegrator : ThreeDSIntegratorInterface {
    private lateinit var service: ThreeDS2Service

    var transaction: Transaction? = null

    override fun init(dsCertificateBase64: String, dsCaCertificateBase64: String){
        val sdkConfigParameters: ConfigParameters = tech.tornefen.tds.sdk.service.ConfigParameters()
        sdkConfigParameters.addParam("common", "sdkAppId", UUID.randomUUID().toString())

        service = ThreeDS2Service()
        // The certificates are built inside the lambda, so conversion runs when the service calls
        // the provider, not during init.
        service.setCertificatesProvider {
            val dsCert = CertificateCreator.generateX509Certificate(dsCertificateBase64)
            val rootCaCert = CertificateCreator.generateX509Certificate(dsCaCertificateBase64)
            TransactionCertificates(dsCert, rootCaCert)
        }

        service.initialize(
            PaymentSDK.context,
            sdkConfigParameters,
            Locale.getDefault().toString(),
            PaymentSDK.config.tdssUICustomization
                ?: SdkUiCustomization()
        )
    }

    override fun createTransaction(directoryServerId: String, messageVersion: String) {
        transaction = service.createTransaction(directoryServerId, messageVersion)

    }

    override fun getAReq(): AuthenticationRequestParameters? {
        return transaction?.authenticationRequestParameters
    }
}
