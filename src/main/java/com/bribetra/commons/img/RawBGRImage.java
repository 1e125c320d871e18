package com.bribetra.commons.img;

import java.nio.ByteBuffer;

/*
 * Each pixel has three bytes. Blue, Green, Red.
 * For example : first three pixels
 * pixel roles: ABC
 * bytes: b0g0r0b1g1r1b2g2r2
 */
public class RawBGRImage extends RawImage {
    @Deprecated
    public ByteBuffer buffer = null;

    /**
     * Example: a 4x2 image takes 4*2*3 = 24 bytes, in blue, green, red order per pixel.
     */
    public RawBGRImage(int width, int height, byte[] pixelBuffer) {
        super(width, height, pixelBuffer);
    }

    @Override
    public int getBytesPerPixel() {
        return 3;
    }
}
