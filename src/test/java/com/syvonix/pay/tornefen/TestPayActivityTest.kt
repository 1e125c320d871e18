package com.syvonix.pay.tornefen

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.syvonix.lib.bizapi.service.ITornefenPayService
import com.syvonix.pay3rd.R
import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tech.tornefen.payment.PaymentTestSupport
import tech.tornefen.payment.ui.PaymentActivity

/** The test pay page, opened by its route, hands a bind-card JSON to the payment SDK, which opens its card screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowClassPathDexFile::class])
class TestPayActivityTest {

    /** The page resolves the profile part's Tornefen service on start; that part is not in the build yet. */
    class NoService : ITornefenPayService {
        override fun init(context: Context?) {}
        override suspend fun synchronizeCache(over: (Boolean, String) -> Unit) {}
        override suspend fun bindCard(activity: FragmentActivity, securityId: String?, over: (Boolean, String, String) -> Unit) {}
        override suspend fun bindCardAfter(requestId: String?, over: (Boolean, String, String) -> Unit) {}
        override fun setLanguage(language: String) {}
        override suspend fun pay(json: Any, over: (Boolean, Boolean, String) -> Unit) {}
        override suspend fun removeCard(token: String, over: (Int) -> Unit) {}
    }

    @Test
    fun addCardButtonOpensTheSdkCardScreen() {
        val app = RuntimeEnvironment.getApplication()
        XLog.init(LogLevel.ALL)
        MMKV.initialize(app)
        ARouter.init(app)
        @Suppress("UNCHECKED_CAST")
        val routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes")
            .apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
        routes.putIfAbsent("/adw_profile/Service_tornefen",
            RouteMeta.build(RouteType.PROVIDER, NoService::class.java, "/adw_profile/service_tornefen", "adw_profile", null, -1, Int.MIN_VALUE))
        PaymentTestSupport.initSdk(app)
        val payment = PaymentTestSupport.createPayment("0", true)

        ARouter.getInstance().build("/adw_pay3rd/TEST_PAY_ACTIVITY").navigation(app)
        val page = Robolectric.buildActivity(TestPayActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        page.findViewById<EditText>(R.id.json).setText(
            """{"paymentId":"${payment.first}","requestId":"${payment.second}","currency":"USD","amount":0,""" +
                """"customerInfo":{"accountId":"acc-test-pay"},"paymentMethod":{"type":"CARD"},""" +
                """"nonPaymentOperation":true,"withoutAuthenticate":false,"needPaymentToken":true,"tokenType":"AUTH"}"""
        )
        page.findViewById<View>(R.id.btnAddCard).performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, started.component!!.className)
        val card = Robolectric.buildActivity(PaymentActivity::class.java, started).setup().get()
        PaymentTestSupport.waitUntil { card.findViewById<View>(tech.tornefen.payment.R.id.input_card_number) != null }
    }
}
