package com.syvonix.money

import com.alibaba.griver.base.common.utils.MD5Util
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.lib.verify.bean.result.VerifyPwdRpcResult
import com.syvonix.lib.verify.pin.PinViewModel
import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

/** Step-up verification by PIN (lib/verify's PIN page model) against the gateway replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowClassPathDexFile::class])
class VerifyPinTest {

    @Test
    fun aWrongPinIsRefusedAndTheRightOneVerifies() {
        SignedIn.rpc()
        // the app registers the MD5 of the PIN (onboarding's PinViewModel), as the PIN page then verifies it
        SignedIn(MD5Util.getMD5String("135790")).signIn()

        val wrong = verify("000000")
        assertFalse(wrong.isSuccess())
        assertEquals(1, (wrong.data as VerifyPwdRpcResult).failedCount)

        val right = verify("135790").data as VerifyPwdRpcResult
        assertEquals("SUCCESS", right.resultCode)
        assertFalse(right.securityId.isNullOrEmpty())
    }

    private fun verify(pin: String): RpcResponse<VerifyPwdRpcResult> {
        val vm = PinViewModel(RuntimeEnvironment.getApplication())
        val response = AtomicReference<RpcResponse<VerifyPwdRpcResult>>()
        thread { response.set(runBlocking { vm.verifyPinFlow.first() }) }
        vm.verifyPin(pin, null)
        SignedIn.until { response.get() != null }
        return response.get()
    }
}
