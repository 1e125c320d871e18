/*
 * Holds one base URL and payment id for the whole process and builds endpoint URLs from them; init
 * must run first, or the lateinit reads throw.
 */
package tech.tornefen.payment.ui.browser

object BrowserNavigationManager {

    private lateinit var baseUrl: String
    private lateinit var paymentId: String

    var acsUrl: String? = null

    val startUrlSuffix
        get() = "payment/$paymentId/tdsm/start"

    /**
     * With baseUrl "B/" and paymentId "42", this gives "B/api/v1/payment/42/tdsm/start".
     */
    val startUrl
        get() = "${baseUrl}api/v1/$startUrlSuffix"

    val resultUrl
        get() = "${baseUrl}api/v1/payment/$paymentId"

    const val COLLECT_DATA_URL = ""

    fun init(baseUrl: String, paymentId: String) {
        this@BrowserNavigationManager.baseUrl = baseUrl
        this@BrowserNavigationManager.paymentId = paymentId
    }

}
