package com.bribetra.dot.document.autocapture

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bribetra.dot.core.DotSdk
import com.syvonix.common.face.DotFaceViewModel
import com.syvonix.common.face.DotFaceViewModelFactory
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentAutoCaptureFragmentTest {

    /** Hosts the document capture as the KYC page does: the SDK is initialised on opening, capture starts once it is ready. */
    class KycDocumentPage : DocumentAutoCaptureFragment() {
        val dotFaceViewModel: DotFaceViewModel by activityViewModels { DotFaceViewModelFactory(requireActivity().application) }
        var started = false

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            lifecycleScope.launch {
                dotFaceViewModel.stateFlow.collect { if (it.isInitialized) { startCapture(); started = true } }
            }
            dotFaceViewModel.initializeDotFaceIfNeeded()
        }

        override fun onDetectionUpdated(detection: DocumentAutoCaptureDetection) {}

        override fun onCaptureResult(captureResult: DocumentAutoCaptureResult) {}

        override fun stopCamera() {}
    }

    @Test
    fun openingDocumentCaptureReachesTheLicenceRefusalAndCaptureNeverStarts() {
        val app = RuntimeEnvironment.getApplication()
        // installed where the package name places it, as on a device
        File(app.filesDir.parentFile!!.parentFile!!, app.packageName).mkdirs()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = KycDocumentPage().apply { arguments = bundleOf("configuration" to DocumentAutoCaptureConfiguration()) }

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val deadline = System.currentTimeMillis() + 10_000
        while (page.dotFaceViewModel.stateFlow.value.errorMessage == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(page.dotFaceViewModel.stateFlow.value.errorMessage)
        assertFalse(DotSdk.isInitialized())
        assertFalse(page.started)
        // the licence check stays in force: starting the capture anyway is refused
        assertThrows(IllegalStateException::class.java) { page.startCapture() }
    }
}
