/*
 * A debug screen whose buttons, wired in onCreate, each fire one payment operation by hand and
 * report the outcome through stdout or toasts. onCreate resolves the payment service through the
 * router once and hands that same instance to the flow and cache-sync handlers. The card, payment
 * and token handlers call PayUtils directly. Coroutine work is launched in lifecycleScope, so it
 * is tied to this activity's lifecycle, and the token calls switch to Dispatchers.IO.
 */
package com.syvonix.pay.tornefen

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.utils.ToastUtil
import com.syvonix.lib.bizapi.service.ITornefenPayService
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.pay3rd.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.tornefen.payment.domain.models.PaymentToken
import tech.tornefen.payment.domain.models.PaymentTokenType

/**
 * Registered with ARouter, so other modules can open this screen by path instead of by class
 * reference.
 */
@Route(path = "/adw_pay3rd/TEST_PAY_ACTIVITY")
class TestPayActivity : AppCompatActivity() {

    fun transferToken(activity: TestPayActivity, view: View) {
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Builds one fixed AUTH token. Every timestamp string carries a bracketed region,
                // so parseDateTime keeps that region rather than the device zone.
                var p = PaymentToken(
                    "234234234234",
                    "pO9k1T5a4I3k2P7v3N2",
                    PaymentTokenType.AUTH,
                    "a1s2d3f4g5h6j7k8l9z0x9c8v7b6",
                    "234234234234",
                    "PAY567890123",
                    activity.parseDateTime("2025-03-20T11:30:00-04:00[America/New_York]"),
                    activity.parseDateTime("2035-03-20T11:30:00-04:00[America/New_York]"),
                    false,
                    activity.parseDateTime("2035-03-20T11:30:00-04:00[America/New_York]"),
                    "371122******3456"
                )
                // Sends a one-element list, then serialises the result with Gson and prints it to
                // stdout rather than showing it on screen.
                val result = PayUtils.transferPaymentToken("234234234234", listOf(p))
                println("=====transferPaymentToken" + Gson().toJson(result))
            }
        }
    }

    fun queryTokens(activity: TestPayActivity, view: View) {
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // With no logged-in user the id falls back to an empty string and the request is
                // still made. If the result is null, the printed size reads "null" through string
                // concatenation.
                val result = PayUtils.getPaymentTokens(
                    UserInfoHelper.getCurrentUserBean()?.userId?: ""
                )
                val json = Gson().toJson(result)
                activity.parseDateTime("2025-03-20T11:30:00-04:00[America/New_York]")
                println(
                    "=====getPaymentTokens  size: " + result?.size + ":" + json
                )
            }
        }
    }

    /**
     * Reports through toasts whether the named class loads from the app's classpath. Only
     * ClassNotFoundException is caught, so other loading errors propagate.
     */
    fun checkBouncyCastle(view: View) {
        try {
            // 尝试加载 TestKK 类
            Class.forName("org.bouncycastle.jce.provider.TestKK")

            // 如果类加载成功
            ToastUtil.showLongToast("found it")
        } catch (e: ClassNotFoundException) {
            // 如果类加载失败，打印错误信息
            Log.e("ERROR", "BouncyCastleProvider not found!", e)
            ToastUtil.showShortToast("BouncyCastleProvider not found!")
        }
    }
    fun openPaymentPreference(activity: TestPayActivity, view: View) {
        activity.lifecycleScope.launch {
            // Opens the preference screen with a fixed REQUEST_ID extra, and withTransition(0, 0)
            // passes zero for both animation resources.
            ARouter.getInstance()
                .build("/adw_profile/PaymentPreferenceActivity")
                .withString("REQUEST_ID", "b2f68ff2-964f-35a4-9770-614ab81b3e72")
                .withTransition(0, 0).navigation()
        }
    }

    fun synchronizeCache(activity: TestPayActivity, service: ITornefenPayService, view: View) {
        activity.lifecycleScope.launch {
            // The callback ignores both arguments and only prints that the call finished.
            service.synchronizeCache() { _, _ ->
                println("===== synchronizeCache finish")
            }
        }
    }

    fun addCard(activity: TestPayActivity, view: View) {
        // addCard and pay read the same json field, so one typed JSON text can drive either call.
        // Because text.toString() never returns null, the check below only stops an empty field.
        val json = activity.findViewById<EditText>(R.id.json).text.toString()
        if (json.isNullOrEmpty()) {
            ToastUtil.showShortToast("输入json!!!")
            return
        }
        // The callback is empty, so the binding outcome is never shown.
        PayUtils.bindCard(json) { }
    }

    fun pay(activity: TestPayActivity, view: View) {
        val json = activity.findViewById<EditText>(R.id.json).text.toString()
        if (json.isNullOrEmpty()) {
            ToastUtil.showShortToast("输入json!!!")
            return
        }
        PayUtils.processPayment(json) { }
    }

    fun startFlow(activity: TestPayActivity, iTornefenPayService: ITornefenPayService, view: View) {
        activity.lifecycleScope.launch {
            // Passes null as the second argument and discards success, json and message.
            iTornefenPayService.bindCard(activity, null ) { success, json, message ->

            }
        }
    }

    /**
     * ISO_DATE_TIME accepts an optional offset and a bracketed region. The system default zone
     * applies only when the text has no zone of its own. A null or malformed string throws from
     * parse.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun parseDateTime(dateTimeString: String?): ZonedDateTime {
        return ZonedDateTime.parse(
            dateTimeString,
            DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.systemDefault())
        ) ?: ZonedDateTime.now()
    }

    /**
     * The annotation matches parseDateTime's, which the token handlers wired here reach.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_pay)
        findViewById<View>(R.id.btnAddCard).setOnClickWithDelay {
            addCard(this, it)
        }
        findViewById<View>(R.id.btnPay).setOnClickWithDelay {
            pay(this, it)
        }

        // The non-null cast throws if the route yields null or another type, which aborts onCreate
        // before the flow and sync buttons get handlers.
        val service = ARouter.getInstance()
            .build("/adw_profile/Service_tornefen")
            .navigation() as ITornefenPayService

        findViewById<View>(R.id.btnFlow).setOnClickWithDelay {
            startFlow(this, service, it)
        }

        findViewById<View>(R.id.btnAddToken).setOnClickWithDelay {
            transferToken(this, it)
        }

        findViewById<View>(R.id.btnGetToken).setOnClickWithDelay {
            queryTokens(this, it)
        }

        findViewById<View>(R.id.btnShow).setOnClickWithDelay {
            checkBouncyCastle(it)
        }

        findViewById<View>(R.id.btnFlow2).setOnClickWithDelay {
            openPaymentPreference(this, it)
        }

        findViewById<View>(R.id.btnSync).setOnClickWithDelay {
            synchronizeCache(this, service, it)
        }
    }
}
