/*
 * Declares native functions bound through JNA that convert camera or buffer pixels into a
 * SamColorImage, then crop it or adjust its levels and sharpness.
 */
package com.bribetra.sam.ocr.connector.jnawrapper;

import com.bribetra.sam.ocr.connector.jnawrapper.struct.SamColorImage;
import com.sun.jna.Library;
import com.sun.jna.Pointer;

import java.nio.Buffer;

public interface SamLibrary extends Library {
    int samConvertImage(Buffer buffer, int imageColorType, int imageWidth, int imageHeight, int imageStride, int rotation, SamColorImage output);

    /**
     * Takes the three planes of a YUV_420_888 frame as separate native pointers, along with their
     * row and pixel strides.
     */
    int samConvertImage_YUV_420_888(Pointer yChannel, Pointer uChannel, Pointer vChannel, int yRowStride, int uvRowStride, int uvPixelStride, int imageWidth, int imageHeight, int rotation, int flags, SamColorImage output);

    int samCropC(SamColorImage src, int spareFusionSide, int dataFusionSide, SamColorImage dst, double scale, int useProjectiveTransform);

    int samLevelsAdjustment(SamColorImage imageData, byte[] brightnessLevels, int applyNegative);

    int samSharpenImage(SamColorImage imageData, byte[] sharpenMatrix, int divisor);
}
