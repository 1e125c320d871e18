/*
 * Holds browser and device attributes plus user and device identifiers for
 * BrowserFlowRepository.initAuth. Every field has a default, so callers set only the values they
 * have.
 */
package tech.tornefen.payment.domain.models.browser

data class BrowserAuthData(
    val isFallback: Boolean = false,
    val browserAcceptHeader: String? = null,
    val browserIp: String? = null,
    val browserJavascriptEnabled: Boolean = false,
    val browserJavaEnabled: Boolean = false,
    val browserLanguage: String? = null,
    val browserColorDepth: String? = null,
    val browserScreenHeight: String? = null,
    val browserScreenWidth: String? = null,
    val browserTZ: String? = null,
    val browserUserAgent: String? = null,
    val deviceId: String? = null,
    val userId: String? = null,
)
