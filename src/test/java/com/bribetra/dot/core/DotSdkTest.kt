package com.bribetra.dot.core

import com.bribetra.dot.document.DotDocumentLibrary
import com.bribetra.dot.face.DotFaceLibrary
import com.bribetra.dot.face.DotFaceLibraryConfiguration
import com.bribetra.dot.face.backgrounduniformity.DotFaceBackgroundUniformityModule
import com.bribetra.dot.face.detection.balanced.DotFaceDetectionBalancedModule
import com.bribetra.dot.face.passiveliveness.DotFacePassiveLivenessModule
import com.bribetra.dot.face.verification.DotFaceVerificationModule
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
        // the libraries the app registers
        val face = DotFaceLibrary(
            DotFaceLibraryConfiguration(
                listOf(
                    DotFaceBackgroundUniformityModule.create(),
                    DotFaceDetectionBalancedModule.create(),
                    DotFaceVerificationModule.create(),
                    DotFacePassiveLivenessModule.create(),
                )
            )
        )
        assertThrows(SerializationException::class.java) {
            DotSdk.initialize(DotSdkConfiguration(context, ByteArray(0), listOf(DotDocumentLibrary(), face)))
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
