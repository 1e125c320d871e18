/*
 * Base camera fragment for challenge screens that sends frame processing and device tilt to a
 * TiltListener supplied by the subclass. The listener serves as the frame processor. Once the view
 * exists, a tilt sensor feeding its onTiltAngles is wrapped in an observer on the fragment
 * lifecycle.
 */
package com.bribetra.dot.facecapture

import android.os.Bundle
import android.view.View
import com.bribetra.dot.camera.CameraPreviewFragmentObserver
import com.bribetra.dot.camera2.CameraFragment
import com.bribetra.dot.camera2.FileUtil2
import com.bribetra.dot.support.TiltSensorFactory

abstract class ChallengeFragment(contentLayoutId: Int) : CameraFragment(contentLayoutId) {
    // region CameraFragment override

    final override fun createProcessor(): FileUtil2 = tiltHandler()

    // endregion

    // region Orientation

    abstract fun tiltHandler(): TiltListener

    private fun setupCameraPreview() {
        val context = requireContext()
        // tiltHandler is called again here, so frames and tilt angles reach the same object only
        // if the subclass returns one instance on every call.
        val handler = tiltHandler()
        val tilt = TiltSensorFactory.createTiltSensor(context, handler::onTiltAngles)
        val observer = CameraPreviewFragmentObserver(tilt)
        lifecycle.addObserver(observer)
    }

    // endregion

    // region Android lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCameraPreview()
    }

    // endregion
}
