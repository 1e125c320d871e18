package com.bribetra.dot.core

import kotlinx.serialization.SerializationException
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.security.NoSuchAlgorithmException

@RunWith(RobolectricTestRunner::class)
class DotSdkTest {
    private val context = RuntimeEnvironment.getApplication()
    private val appDirectory = File(context.filesDir.parentFile!!.parentFile!!, context.packageName)

    @Before
    fun installedWhereThePackageNamePlacesIt() {
        appDirectory.mkdirs()
    }

    @Test
    fun initializeRefusesWhenNoLicenceIsGiven() {
        assertThrows(SerializationException::class.java) {
            DotSdk.initialize(DotSdkConfiguration(context, ByteArray(0), emptyList()))
        }
        assertFalse(DotSdk.isInitialized())
    }

    @Test
    fun initializeRefusesALicenceItCannotVerify() {
        val unsigned = """{"contract":{"dot":{"mobile":{"face":{"flag":true}}}},"contract_signature":""}""".toByteArray()

        // the digest and signature algorithm names ship blanked, so the signature check cannot be built
        assertThrows(NoSuchAlgorithmException::class.java) {
            DotSdk.initialize(DotSdkConfiguration(context, unsigned, emptyList()))
        }
        assertFalse(DotSdk.isInitialized())
    }

    @Test
    fun initializeRefusesAnAppOutsideItsPackageDirectory() {
        appDirectory.deleteRecursively()

        assertThrows(IllegalStateException::class.java) {
            DotSdk.initialize(DotSdkConfiguration(context, ByteArray(0), emptyList()))
        }
    }
}
