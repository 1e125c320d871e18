/*
 * Adapts an Android Bitmap to ZXing's LuminanceSource. The constructor copies all ARGB pixels
 * once. The getters then turn them into one gray byte per pixel on demand: getMatrix does the
 * whole image and getRow does a single row.
 */
package com.syvonix.cscanb.pages;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {
    public final int[] pixels;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());

        // Extract the pixel colors from the bitmap
        pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The stride equals the width, so pixel (x, y) sits at index y * width + x, which both
        // getters rely on.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }



    @Override
    public byte[] getMatrix() {
        final int width = getWidth();
        final int height = getHeight();

        byte[] matrix = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = pixels[y * width + x];
                // Gray is the plain mean of red, green and blue, with alpha ignored: 0xFF306090
                // gives (48 + 96 + 144) / 3 = 96.
                int luminance = (Color.red(color) + Color.green(color) + Color.blue(color)) / 3;
                matrix[y * width + x] = (byte) luminance;
            }
        }
        return matrix;
    }


    @Override
    public byte[] getRow(int y, byte[] row) {

        // Create a new byte array for the luminance values if not provided
        if (row == null || row.length < getWidth()) {
            row = new byte[getWidth()];
        }

        // Extract the luminance values from the pixels
        for (int x = 0; x < getWidth(); x++) {
            int pixel = pixels[y * getWidth() + x];
            int luminance = (pixel >> 16 & 0xff) + (pixel >> 8 & 0xff) + (pixel & 0xff);
            row[x] = (byte) (luminance / 3);
        }

        return row;    }
}
