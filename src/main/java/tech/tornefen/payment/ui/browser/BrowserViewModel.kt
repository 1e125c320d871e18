/*
 * Runs a 3DS check inside a web view in two stages. First it gathers browser data and sends it to
 * start authentication. Then it shows whatever page the base class's callbacks ask for. After
 * init, a blank page loads while the view reports the Accept header and JS bridge data, and
 * whichever arrives second sends both through initBrowserAuth. Authentication pages get a POST
 * with the creq, and the iframe flow gets a GET of the start URL plus a timer. Either the redirect
 * or the timer completes initialization, but only once per iframe flow, guarded by a shared flag.
 * Results taken from the page's HTML come back through onResultFromHtmlSucceed.
 */
package tech.tornefen.payment.ui.browser

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import tech.tornefen.payment.PaymentSDK
import tech.tornefen.payment.data.remote.response.init_auth.ThreeDSResultResponse
import tech.tornefen.payment.domain.Interactor
import tech.tornefen.payment.domain.models.AuthType
import tech.tornefen.payment.domain.models.PaymentDetails
import tech.tornefen.payment.domain.models.PaymentResult
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthResult
import tech.tornefen.payment.domain.models._3ds.ThreeDsResult
import tech.tornefen.payment.domain.models.browser.BrowserAuthData
import tech.tornefen.payment.domain.use_cases.browser.BrowserCompleteAuthInitUseCase
import tech.tornefen.payment.domain.use_cases.browser.BrowserInitAuthUseCase
import tech.tornefen.payment.domain.use_cases.browser.BrowserResultUseCase
import tech.tornefen.payment.exception.SdkExpectedNetworkDataException
import tech.tornefen.payment.exception.SdkInvalidArgumentException
import tech.tornefen.payment.ui.SingleLiveEvent
import tech.tornefen.payment.ui.base.BaseCardData
import tech.tornefen.payment.ui.base.BaseThreeDsAuthViewModel

internal class BrowserViewModel : BaseThreeDsAuthViewModel() {

    /**
     * False while the blank data-collection page loads and again while the final result is sent,
     * and true once the ACS page has loaded.
     */
    val isWebViewShown = MutableLiveData<Boolean>()
    /**
     * One-shot navigation command for the view, either a GET or a POST with a form body.
     */
    val loadBrowserData =  SingleLiveEvent<BrowserNavigationType>()
    val isBackClickEnabled = SingleLiveEvent<Boolean>()
    /**
     * True from init until the collected browser data is handed to initBrowserAuth.
     */
    val isBrowserDataCollectingRequired = MutableLiveData(true)

    /**
     * Both pieces of data must be present before any auth request is sent.
     */
    private var browserAcceptHeader: String? = null
    private var browserJsBridge: BrowserAuthData? = null

    /**
     * Lets the redirect and the timer together produce a single completion request, and
     * startBrowserIframeFlow resets it for each new flow.
     */
    @Volatile
    private var isCompleteAuthInitializationRequested = false

    // Completes the auth initialization if no redirect from the start page was detected in time
    private lateinit var timer: CountDownTimer

    /**
     * Uses postValue so the IO coroutine in onResultFromHtmlSucceed can call it.
     */
    fun enableBackClick(enable: Boolean) = isBackClickEnabled.postValue(enable)

    /**
     * A second caller, such as the timer firing after a redirect was already handled, returns here
     * without sending again.
     */
    private fun completeBrowserAuthInitialization() {
        if (isCompleteAuthInitializationRequested) return
        isCompleteAuthInitializationRequested = true

        viewModelScope.launch(Dispatchers.IO + handler) {
            val params = BrowserCompleteAuthInitUseCase.Params(paymentDetails.paymentId)
            val result = Interactor.completeBrowserAuthInitialization.invoke(params)
            handleInitAuthResult(result)
        }
    }

    private fun initBrowserAuth(browserAuthData: BrowserAuthData) {
        // Assigns value directly, so this must run on the main thread, as the main-dispatcher
        // callers of sendBrowserDataIfFullyCollected ensure.
        isBrowserDataCollectingRequired.value = false

        viewModelScope.launch(Dispatchers.IO + handler) {
            val params = BrowserInitAuthUseCase.Params(paymentDetails.paymentId, browserAuthData)
            val result = Interactor.initBrowserAuth.invoke(params)
            handleInitAuthResult(result)
        }
    }

    private fun initTimer() {
        // Counts down 10000 ms with 1000 ms ticks that do nothing, so only onFinish matters: with
        // no redirect after 10 s, initialization is completed anyway.
        timer = object : CountDownTimer(TIMEOUT_AUTH_START_REQUEST, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                completeBrowserAuthInitialization()
            }
        }
    }

    private fun loadAuthWebPage(result: ThreeDsAuthResult.Success) {
        // Both the URL and the creq are required, and a missing one throws before anything is
        // posted.
        val url = result.url ?: throw SdkExpectedNetworkDataException("authenticateInfo.url")
        val creq = result.cReq ?: throw SdkExpectedNetworkDataException("authenticateInfo.params.creq")
        // Form-encoded body; a creq of abc gives "creq=abc".
        val body = "creq=$creq"
        // Stored in the manager before the navigation event is posted.
        BrowserNavigationManager.acsUrl = url
        loadBrowserData.postValue(BrowserNavigationType.Post(url, body))
    }

    private fun loadEmptyPageToCollectBrowserData() {
        isWebViewShown.value = false
        loading.value = true
        // An empty GET whose only job is to make the page report browser data.
        loadBrowserData.value = BrowserNavigationType.Get("")
    }

    private fun sendBrowserDataIfFullyCollected() {
        // Nested lets send only when both values exist, so the later of setBrowserAcceptHeader and
        // setBrowserJsBridgeData triggers the request.
        browserAcceptHeader?.let { header ->
            browserJsBridge?.let { browserData ->
                initBrowserAuth(
                    browserData.copy(
                        true,
                        browserAcceptHeader = header,
                        deviceId = UUID.randomUUID().toString(),
                        userId = paymentDetails.customerInfo.id
                    )
                )
            }
        }
    }

    private fun startBrowserIframeFlow() {
        viewModelScope.launch(Dispatchers.Main) {
            // Resetting here lets each iframe flow complete once; the timer starts only after
            // navigation is posted.
            isCompleteAuthInitializationRequested = false
            loadBrowserData.value = BrowserNavigationType.Get(BrowserNavigationManager.startUrl)
            timer.start()
        }
    }


    //region INTERFACE
    fun init(cardData: BaseCardData, details: PaymentDetails, paymentResult: PaymentResult) {
        this.cardData = cardData
        paymentDetails = details
        this.paymentResult = paymentResult
        isBrowserDataCollectingRequired.value = true
        // Uses paymentDetails, so the fields above must be set first, and a missing base URL
        // throws SdkInvalidArgumentException.
        BrowserNavigationManager.init(PaymentSDK.config.connectionSettings?.baseUrl
            ?: throw SdkInvalidArgumentException("Base URL is null!"), paymentDetails.paymentId)
        loadEmptyPageToCollectBrowserData()
        // Must run before startBrowserIframeFlow or onDetectedRedirectFromStartAuthPage, because
        // both touch the lateinit timer.
        initTimer()
    }

    fun onAcsUrlLoaded() {
        // postValue lets callers on any thread report the load.
        isWebViewShown.postValue(true)
        loading.postValue(false)
    }

    fun onDetectedRedirectFromStartAuthPage() {
        viewModelScope.launch(Dispatchers.Main) {
            // Completes before cancelling, and the flag stops a timer that already finished from
            // sending a second request.
            completeBrowserAuthInitialization()
            timer.cancel()
        }
    }

    override fun onAuthFallback(authResult: ThreeDsAuthResult.Success) = loadAuthWebPage(authResult)

    /**
     * This flow only accepts statuses it can show in the browser, so this one becomes a failure.
     */
    override fun onAuthFallbackAvailable(authType: AuthType?) =
        toFailure("Auth status AUTHENTICATION_FALLBACK_AVAILABLE is not acceptable for this flow!")

    override fun onAuthRequired(authResult: ThreeDsAuthResult.Success) = loadAuthWebPage(authResult)

    fun onJSBridgeException(ex: Exception) = toFailure("Can not collect data fro the Browser! \n$ex")

    fun onResultFromHtmlFailed(ex: Exception) = toFailure("Exception on result extracting from HTML:\n$ex")

    fun onResultFromHtmlSucceed(response: ThreeDSResultResponse) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            val params = BrowserResultUseCase.Params(response)
            when (val result = Interactor.getBrowserResult.invoke(params)) {
                is ThreeDsResult.Failure -> handleThreeDsResultFailed(result)
                is ThreeDsResult.SUCCESS -> {
                    // Uppercasing makes the match case-insensitive: "success" becomes "SUCCESS".
                    val status = result.status?.uppercase()
                    if (status == null) toFailure("Auth status in Browser HTML data is Null!")
                    else {
                        // When a payment token is needed, a successful check hides the page,
                        // blocks back navigation and sends "Y" itself; every other status goes to
                        // the base handler.
                        if (status == "SUCCESS" && paymentDetails.needPaymentToken) {
                            enableBackClick(false)
                            isWebViewShown.postValue(false)
                            loading.postValue(true)
                            sendAuthResult("Y", true)
                        } else handleThreeDsResult(result)
                    }
                }
            }
        }
    }

    override fun onThreeDsCallRequired() = startBrowserIframeFlow()

    fun setBrowserAcceptHeader(header: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // Only the first header is kept, and later calls do nothing.
            if (browserAcceptHeader == null) {
                browserAcceptHeader = header
                sendBrowserDataIfFullyCollected()
            }
        }
    }

    fun setBrowserJsBridgeData(jsData: JSONObject, browserUserAgent: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // optString gives an empty string and optBoolean gives false for missing keys, so
            // absent fields never throw.
            val timeZone = jsData.optString("browserTZ")
            val browserLanguage = jsData.optString("browserLanguage")
            val browserScreenHeight = jsData.optString("browserScreenHeight")
            val browserScreenWidth = jsData.optString("browserScreenWidth")
            val browserHasJava = jsData.optBoolean("browserJavaEnabled")
            val browserIp = jsData.optString("browserIp")
            val browserColorDepth = jsData.optString("browserColorDepth")

            browserJsBridge = BrowserAuthData(
                browserJavaEnabled = browserHasJava,
                browserJavascriptEnabled = true,
                browserLanguage = browserLanguage,
                browserIp = browserIp,
                browserTZ = timeZone,
                browserScreenWidth = browserScreenWidth,
                browserScreenHeight = browserScreenHeight,
                browserUserAgent = browserUserAgent,
                browserColorDepth = browserColorDepth
            )

            sendBrowserDataIfFullyCollected()
        }
    }
    //endregion

    val nonPaymentOperation: Boolean get() = paymentDetails.nonPaymentOperation


    companion object {
        /**
         * Milliseconds to wait for the start page's redirect before completing initialization
         * anyway.
         */
        private const val TIMEOUT_AUTH_START_REQUEST = 10000L
    }
}
