package com.bribetra.dot.face

import com.bribetra.dot.core.license.Contract
import com.bribetra.dot.core.license.Dot
import com.bribetra.dot.core.license.Face
import com.bribetra.dot.core.license.FaceFeatures
import com.bribetra.dot.core.license.License
import com.bribetra.dot.core.license.Mobile
import com.bribetra.dot.face.detection.balanced.DotFaceDetectionBalancedModule
import com.bribetra.dot.face.verification.DotFaceVerificationModule
import com.bribetra.dot.support.SignedLicense
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DotFaceLibraryTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun licence(enabled: Boolean, verification: Boolean) =
        SignedLicense(ByteArray(0), License(Contract(dot = Dot(mobile = Mobile(face = Face(enabled, FaceFeatures(flagOne = verification)))))))

    @Test
    fun aLicenceWithoutFaceRefusesTheFaceLibrary() {
        val library = DotFaceLibrary(DotFaceLibraryConfiguration(listOf(DotFaceDetectionBalancedModule.create())))
        assertThrows(IllegalStateException::class.java) { library.initialize(context, licence(enabled = false, verification = false)) }
    }

    @Test
    fun verificationNeedsItsLicenceFeature() {
        val library = DotFaceLibrary(DotFaceLibraryConfiguration(listOf(DotFaceDetectionBalancedModule.create(), DotFaceVerificationModule.create())))
        assertThrows(IllegalStateException::class.java) { library.initialize(context, licence(enabled = true, verification = false)) }
    }

    @Test
    fun verificationWithoutADetectionModuleIsRefused() {
        val library = DotFaceLibrary(DotFaceLibraryConfiguration(listOf(DotFaceVerificationModule.create())))
        assertThrows(IllegalArgumentException::class.java) { library.initialize(context, licence(enabled = true, verification = true)) }
    }
}
