/*
 * Abstract fragment that forwards tilt readings to a receiver, applies the content view's measured
 * size as the image size, and can switch the camera torch on.
 */
package com.bribetra.dot.camera2

import androidx.fragment.app.Fragment
import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.image.ImageSize

abstract class BaseLivenessFragment : Fragment() {

    private class TiltListener(
        private val receiver: CredentialStore
    ) : (TiltAngles) -> Unit {
        override fun invoke(angles: TiltAngles) {
            receiver.onTiltSensorChanged(angles)
        }
    }

    private fun updateImageSize() {
        if (context == null) return
        // Zero or negative dimensions mean layout hasn't happened yet, so nothing is applied and
        // onImageSizeApplied is skipped.
        if (contentView().width <= 0 || contentView().height <= 0) return
        applyImageSize(ImageSize(contentView().width, contentView().height))
        onImageSizeApplied()
    }

    private fun enableTorch() {
        camera.cameraControl.enableTorch(true)
    }
}
