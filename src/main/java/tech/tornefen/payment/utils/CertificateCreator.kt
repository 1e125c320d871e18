package tech.tornefen.payment.utils

import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

object CertificateCreator {
    /** An X.509 certificate from its Base64 DER form. */
    fun generateX509Certificate(base64: String): X509Certificate =
        CertificateFactory.getInstance("X.509")
            .generateCertificate(Base64Formatter.getInputStream(base64)) as X509Certificate
}
