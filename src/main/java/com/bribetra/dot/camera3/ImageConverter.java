/*
 * Declares a single conversion step that turns a raw BGRA image, the camera ImageProxy it came
 * from and an optional resize rectangle into a non-null PlacedFrame.
 */
package com.bribetra.dot.camera3;

import androidx.camera.core.ImageProxy;

import com.bribetra.dot.core.geometry.RectangleDouble;
import com.bribetra.dot.image.BgraRawImage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageConverter {
    @NotNull
    PlacedFrame convert(@NotNull BgraRawImage image, @NotNull ImageProxy imageProxy, @Nullable RectangleDouble resizeRectangle);
}
