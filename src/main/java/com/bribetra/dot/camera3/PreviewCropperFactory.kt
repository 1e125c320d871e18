/*
 * Wraps a cropper and an optional region in a ProxyCropper with a new CameraUtils and returns it
 * as an ImageConverter.
 */
package com.bribetra.dot.camera3

import com.bribetra.dot.core.geometry.RectangleDouble

object PreviewCropperFactory {

    fun create(cropper: ImageCropper, region: RectangleDouble? = null): ImageConverter =
        ProxyCropper(CameraUtils(), cropper, region)

}
