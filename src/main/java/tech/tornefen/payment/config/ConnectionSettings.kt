package tech.tornefen.payment.config

import java.io.Serializable
import javax.security.cert.X509Certificate

/**
 * Connection settings used by the SDK.
 *
 *  @param baseUrl : String ==> Backend URL
 *  @param headers : Map<String,String> ==> Key, Value map of headers
 *  @param publicKey : String ==> Public key
 *  @param certificates : Map<String,X509Certificate> ==> Key, Value map of certificates
 *  @param timeoutRequest : Long ==> Request timeout, 30 by default
 **/

data class ConnectionSettings(
    val baseUrl: String,
    val headers: Map<String,String>,
    val publicKey: String,
    val certificates: Map<String,X509Certificate>,
    val timeoutRequest: Long = 30,
): Serializable
