/*
 * Callback that receives an int together with an ImageSize through onImageSize.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.image.ImageSize;

public interface ImageSizeListener {
    void onImageSize(int i, ImageSize imageSize);
}
