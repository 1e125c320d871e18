/*
 * Runs a payment step inside a WebView: onViewCreated reads a Destination.Browser from the
 * arguments and passes its data to BrowserViewModel. The view model then drives the screen through
 * LiveData streams, which choose the URL to load and whether to use GET or POST, show or hide the
 * WebView, set the loading and back-button state, and trigger navigation. Page events from
 * BrowserFlowWebViewClient and JSON from the JavaScript bridge go back to the view model as
 * callbacks. setupWebView runs before initObservers, so flowWebViewClient exists before any
 * observer writes to it.
 */
package tech.tornefen.payment.ui.browser

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.json.JSONObject
import tech.tornefen.payment.databinding.FragmentBrowserBinding
import tech.tornefen.payment.domain.Destination
import tech.tornefen.payment.ui.PaymentActivity

class BrowserFragment : Fragment() {

    companion object {

        private const val DATA = "BROWSER_DATA"

        /**
         * Stores the destination in the arguments Bundle under DATA, so it is still there after
         * the fragment is recreated.
         */
        fun createFragment(
            data: Destination.Browser
        ) =
            BrowserFragment().apply {
                arguments = bundleOf(DATA to data)
            }
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives view recreation but
     * not the fragment itself.
     */
    private lateinit var viewModel: BrowserViewModel

    private var fragmentBrowserBinding: FragmentBrowserBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: FragmentBrowserBinding get() = fragmentBrowserBinding!!
    /**
     * Set in setupWebView and written later by the isBrowserDataCollectingRequired observer.
     */
    private lateinit var flowWebViewClient: BrowserFlowWebViewClient

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[BrowserViewModel::class.java]
        fragmentBrowserBinding = FragmentBrowserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not hold the destroyed view hierarchy.
        fragmentBrowserBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as PaymentActivity).setBackClickEnabled(true)
        setupWebView()
        initObservers()
        arguments?.let {
            val browserDestinationData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(DATA, Destination.Browser::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable(DATA) as? Destination.Browser
                }
            // A valid destination returns early; missing arguments or a null value fall through to
            // the throw below.
            if (browserDestinationData != null) {
                with(browserDestinationData) {
                    viewModel.init(cardData, paymentDetails, paymentResult)
                }
                return
            }
        }
        throw IllegalArgumentException("No Payment data for Browser flow!")
    }

    private fun initObservers() {
        // Get loads the URL directly, while Post sends the encoded body with postUrl.
        viewModel.loadBrowserData.observe(viewLifecycleOwner) { browserData ->
            when (browserData) {
                is BrowserNavigationType.Get -> binding.webView.loadUrl(browserData.url)
                is BrowserNavigationType.Post -> {
                    try {
                        binding.webView.postUrl(browserData.url, browserData.encodedData)
                    } catch (ex: Exception) {
                        "BrowserNavigationType.Post ex=$ex"
                    }
                }
            }
        }

        viewModel.toScreen.observe(viewLifecycleOwner) { screen ->
            (activity as PaymentActivity).navigate(screen, viewModel.nonPaymentOperation)
        }

        // INVISIBLE keeps the WebView's layout space, so the page does not reflow when it is shown
        // again.
        viewModel.isWebViewShown.observe(viewLifecycleOwner) { isShown ->
            binding.webView.visibility = if (isShown) View.VISIBLE else View.INVISIBLE
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            (requireActivity() as PaymentActivity).setLoading(it)
        }

        viewModel.isBrowserDataCollectingRequired.observe(viewLifecycleOwner) {
            flowWebViewClient.needDataCollecting = it
        }

        viewModel.isBackClickEnabled.observe(viewLifecycleOwner) {
            (activity as PaymentActivity).setBackClickEnabled(it)
        }
    }

    /**
     * JavaScript must be on because the loaded page reports data through
     * AndroidBridge.onDataCollected.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.settings.apply {
            this.javaScriptEnabled = true
            this.domStorageEnabled = true
            this.allowFileAccess = true
            this.userAgentString = WebSettings.getDefaultUserAgent(requireContext())
        }

        // Page scripts can reach this bridge as AndroidBridge, but they can call only its
        // @JavascriptInterface methods.
        binding.webView.addJavascriptInterface(JSBridge(), "AndroidBridge")

        flowWebViewClient = BrowserFlowWebViewClient(
            onHeaderReceived = { acceptHeader -> viewModel.setBrowserAcceptHeader(acceptHeader) },
            onDetectedRedirectFromStartAuthPage = { viewModel.onDetectedRedirectFromStartAuthPage() },
            onAcsUrlPageLoaded = { viewModel.onAcsUrlLoaded() },
            onThreeDsResultExtracted = { result ->
                viewModel.onResultFromHtmlSucceed(result)
            },
            onThreeDsResultException = { ex ->
                viewModel.onResultFromHtmlFailed(ex)
            },
            enableBackClick = { isManualPageLoadActive ->
                viewModel.enableBackClick(isManualPageLoadActive)
            }
        )
        binding.webView.webViewClient = flowWebViewClient
    }

    /**
     * Inner so it can reach viewModel and requireContext; the WebView calls its methods on a
     * background thread, not the main thread.
     */
    inner class JSBridge {
        @JavascriptInterface
        fun onDataCollected(jsonStr: String) {
            // A malformed JSON string, or requireContext on a detached fragment, goes to
            // onJSBridgeException instead of escaping into the WebView thread.
            try {
                val json = JSONObject(jsonStr)
                val userAgent = WebSettings.getDefaultUserAgent(requireContext())
                viewModel.setBrowserJsBridgeData(json, userAgent)
            } catch (e: Exception) {
                viewModel.onJSBridgeException(e)
            }
        }
    }

}
