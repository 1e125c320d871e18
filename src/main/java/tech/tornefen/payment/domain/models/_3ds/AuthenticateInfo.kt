/*
 * Groups nullable cardholder info, Params and a URL into one value.
 */
package tech.tornefen.payment.domain.models._3ds

data class AuthenticateInfo(
    val cardholderInfo: String?,
    val params: Params?,
    val url: String?
)
