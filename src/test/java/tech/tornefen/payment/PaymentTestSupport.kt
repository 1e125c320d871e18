package tech.tornefen.payment

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.syvonix.pay.tornefen.InitPayUtils
import java.math.BigDecimal
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import java.util.Currency
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import paygateway.PayGateway
import tech.tornefen.payment.domain.models.CustomerInfo
import tech.tornefen.payment.domain.models.PaymentDetails
import tech.tornefen.payment.domain.models.PaymentMethod
import tech.tornefen.payment.domain.models.PaymentTokenType
import tech.tornefen.payment.domain.models.PaymentType
import tech.tornefen.payment.exception.SdkAlreadyInitializedException
import tech.tornefen.payment.ui.PaymentActivity

/** Starts the gateway/ACS replacement, sets up the SDK through the app's InitPayUtils, and drives PaymentActivity. */
object PaymentTestSupport {
    val gateway: PayGateway by lazy {
        PayGateway.start().also {
            System.setProperty("javax.net.ssl.trustStore", it.trustStore())
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        }
    }

    fun initSdk(app: Application) {
        gateway
        try {
            InitPayUtils.initSdk(app)
        } catch (e: SdkAlreadyInitializedException) {
            // a later test runs on a new Application: point the SDK and its database at it
            PaymentSDK.context = app
            PaymentSDK.updateConfiguration(PaymentSDK.config.connectionSettings!!)
        }
    }

    /** The merchant side: a new payment at the gateway; returns (paymentId, requestId). */
    fun createPayment(amount: String, tokenRequested: Boolean): Pair<String, String> {
        val body = JsonObject().apply {
            addProperty("amount", amount)
            addProperty("currency", "USD")
            addProperty("tokenGenerationRequested", tokenRequested)
        }
        val request = HttpRequest.newBuilder(URI.create(System.getProperty("wallet.payment.url") + "api/v1/payment"))
            .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build()
        val response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString())
        val payment = Gson().fromJson(response.body(), JsonObject::class.java)
        return payment.get("paymentId").asString to payment.get("requestId").asString
    }

    fun details(payment: Pair<String, String>, amount: String, accountId: String, method: PaymentMethod, addCard: Boolean = false) = PaymentDetails(
        paymentId = payment.first,
        requestId = payment.second,
        customerInfo = CustomerInfo(accountId = accountId),
        amount = BigDecimal(amount),
        currency = Currency.getInstance("USD"),
        paymentMethod = method,
        nonPaymentOperation = addCard,
        withoutAuthenticate = false,
        needPaymentToken = true,
        tokenType = PaymentTokenType.AUTH,
    )

    fun cardMethod() = PaymentMethod(PaymentType.CARD, null)

    /** processPayment as the app calls it, then the started PaymentActivity brought up. */
    fun launch(app: Application, details: PaymentDetails): ActivityController<PaymentActivity> {
        PaymentSDK.processPayment(details, {}, {})
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(PaymentActivity::class.java, intent).setup()
    }

    /** Lets the main looper and the SDK's worker threads run until the condition holds. */
    fun waitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(5)
        }
        throw AssertionError("condition not met in $timeoutMs ms")
    }
}
