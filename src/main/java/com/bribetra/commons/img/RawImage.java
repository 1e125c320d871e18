/*
 * Base for raw pixel buffers: each subclass fixes the bytes per pixel, while this class keeps the
 * size, the byte array and an optional resolution.
 */
package com.bribetra.commons.img;

public abstract class RawImage {

    public final int width;
    public final int height;
    public final byte[] pixelData;
    /**
     * Left null by the three-argument constructor.
     */
    public Integer dpiX;
    public Integer dpiY;

    public RawImage(int width, int height, byte[] pixelBuff) {
        this(width, height, pixelBuff, null, null);
    }

    public RawImage(int width, int height, byte[] pixelData, Integer dpiX, Integer dpiY) {
        this.width = width;
        this.height = height;
        this.pixelData = pixelData;
        // The check counts one byte per pixel, so a 4x3 image needs at least 12 bytes; a null
        // array throws NullPointerException on the length read.
        if(pixelData.length<width*height){ throw new IllegalArgumentException("Parameter raw: invalid size: expected "+(width*height)+" but got "+pixelData.length); }
        this.dpiX = dpiX;
        this.dpiY = dpiY;
    }

    /**
     * Number of bytes allocated for one pixel.
     */
    public abstract int getBytesPerPixel();

    @Override
    public String toString() {
        return "RawImage{" + "width=" + width + ", height=" + height + ", pixelData.length=" + pixelData.length + ", dpiX=" + dpiX + ", dpiY=" + dpiY + '}';
    }
}
