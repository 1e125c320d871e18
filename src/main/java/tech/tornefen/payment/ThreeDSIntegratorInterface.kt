/*
 * Declares the 3-D Secure steps in call order: init, then createTransaction, then getAReq for the
 * request parameters.
 */
package tech.tornefen.payment

import tech.tornefen.tds.sdk.transaction.AuthenticationRequestParameters

interface ThreeDSIntegratorInterface {
    fun init(dsCertificateBase64: String, dsCaCertificateBase64: String)
    fun createTransaction(directoryServerId: String, messageVersion: String)
    fun getAReq(): AuthenticationRequestParameters?
}
