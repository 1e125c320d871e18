package com.bribetra.commons.img;

/*
 * Grayscale, one byte per pixel.
 * For example : first four pixels
 * pixel roles: ABCD
 * bytes: a0b0c0d0
 */
public class RawGrayscaleImage extends RawImage {

    /**
     * Example: a 640x480 image takes 307200 bytes, one per pixel.
     */
    public RawGrayscaleImage(int width, int height, byte[] pixelBuffer) {
        super(width, height, pixelBuffer);
    }

    @Override
    public int getBytesPerPixel() {
        return 1;
    }

}
