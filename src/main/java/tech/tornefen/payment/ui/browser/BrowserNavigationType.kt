/*
 * Describes how the WebView loads a page: a GET by URL, or a POST with a body.
 */
package tech.tornefen.payment.ui.browser

sealed class BrowserNavigationType{
    abstract val url: String
    data class Get(override val url: String) : BrowserNavigationType()
    data class Post(override val url: String, private val data: String) : BrowserNavigationType() {
        /**
         * Converts the body to UTF-8 bytes, the form that postUrl takes.
         */
        val encodedData: ByteArray
            get() = data.toByteArray()
    }
}
