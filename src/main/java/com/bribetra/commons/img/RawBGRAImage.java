package com.bribetra.commons.img;

/**
 * Each pixel has four bytes. Three bytes with blue, green and red values and
 * fourth byte which is reserved (unused). For simplicity we declare bytesPerPixel as 4.
 *
 * width=1, height=2
 * bytes:       b0g0r0u0b1g1r1u1
 */
public class RawBGRAImage extends RawImage {

    /**
     * Example: a 2x2 image takes 16 bytes, and the fourth byte of each pixel is unused.
     */
    public RawBGRAImage(int width, int height, byte[] raw) {
        super(width, height, raw);
    }

    @Override
    public int getBytesPerPixel() {
        return 4;
    }
}
