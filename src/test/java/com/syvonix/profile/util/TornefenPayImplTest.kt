package com.syvonix.profile.util

import android.database.sqlite.SQLiteFullException
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.pay.tornefen.PayUtils
import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import com.tencent.mmkv.MMKV
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tech.tornefen.payment.PaymentTestSupport
import tech.tornefen.payment.data.local.dao.CustomerInfoDao
import tech.tornefen.payment.data.local.dao.PaymentTokenDao
import tech.tornefen.payment.data.repository.PaymentTokenRepositoryImpl
import tech.tornefen.payment.domain.models.PaymentToken
import tech.tornefen.payment.domain.models.PaymentTokenType

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowClassPathDexFile::class])
class TornefenPayImplTest {

    /** The SDK's database cannot write the block: the card stays active, so removeCard counts it as not removed. */
    @Test
    fun aCardWhoseBlockFailsIsNotCountedAsRemoved() {
        val app = RuntimeEnvironment.getApplication()
        XLog.init(LogLevel.ALL)
        MMKV.initialize(app)
        PaymentTestSupport.initSdk(app)
        val userId = UserInfoHelper.getCurrentUserBean()?.userId ?: "0"
        val card = PaymentToken("block-fails-1", "block-fails-token", PaymentTokenType.AUTH, "block-fails-hash", userId,
            null, null, ZonedDateTime.now().plusYears(1), false, null, "1111")
        runBlocking(Dispatchers.IO) { PayUtils.transferPaymentToken(userId, listOf(card)) }

        val tokenDao = PaymentTokenRepositoryImpl::class.java.getDeclaredField("paymentTokenDao")
            .apply { isAccessible = true }.get(PaymentTokenRepositoryImpl) as PaymentTokenDao
        val customerDao = PaymentTokenRepositoryImpl::class.java.getDeclaredField("customerInfoDao")
            .apply { isAccessible = true }.get(PaymentTokenRepositoryImpl) as CustomerInfoDao
        PaymentTokenRepositoryImpl.init(object : PaymentTokenDao by tokenDao {
            override fun blockPaymentToken(tokenId: String, blockDate: ZonedDateTime) =
                throw SQLiteFullException("database or disk is full")
        }, customerDao)
        try {
            var removed = -1
            runBlocking { TornefenPayImpl().removeCard("block-fails-token") { removed = it } }
            assertEquals(0, removed)
        } finally {
            PaymentTokenRepositoryImpl.init(tokenDao, customerDao)
        }
    }
}
