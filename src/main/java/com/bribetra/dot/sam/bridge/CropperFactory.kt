/*
 * Builds an image cropper that uses the registry's sam interface.
 */
package com.bribetra.dot.sam.bridge

object CropperFactory {

    fun createCropper(context: ModuleRegistry): ImageCropperApi {
        return ImageCropper(context.sam)
    }
}
