package com.syvonix.common.face

import android.os.Looper
import com.bribetra.dot.core.DotSdk
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DotFaceViewModelTest {

    @Test
    fun faceCaptureInitialisationIsRefusedWithoutALicenceAndTheStateCarriesTheError() {
        val app = RuntimeEnvironment.getApplication()
        // installed where the package name places it, as on a device
        File(app.filesDir.parentFile!!.parentFile!!, app.packageName).mkdirs()
        val viewModel = DotFaceViewModelFactory(app).create(DotFaceViewModel::class.java)

        viewModel.initializeDotFaceIfNeeded()

        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.stateFlow.value.errorMessage == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val state = viewModel.stateFlow.value
        assertNotNull(state.errorMessage)
        assertFalse(state.isInitialized)
        assertFalse(DotSdk.isInitialized())
    }
}
