/*
 * Copies the crop rectangle of a camera ImageProxy into one contiguous byte array and wraps it as
 * an Nv21Image with the frame size and rotation. The first plane (luma) is copied row by row. The
 * other two planes are subsampled by two in each direction and interleaved after the luma, with
 * plane 2 written to even positions and plane 1 to odd ones. For a YUV_420_888 frame this puts V
 * before U, as NV21 expects.
 */
package com.bribetra.dot.capture2;

import android.graphics.ImageFormat;
import android.graphics.Rect;

import androidx.camera.core.ImageProxy;

import com.bribetra.dot.image.ImageRotation;
import com.bribetra.dot.image.ImageSize;
import com.bribetra.dot.image.Nv21Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ImageProxyConverter {
    public final Nv21Image convert(ImageProxy proxy) {
        // Size uses the proxy's full width and height, while the pixel data below covers only the
        // crop rectangle.
        ImageSize size = new ImageSize(proxy.getWidth(), proxy.getHeight());
        ImageRotation rotation = ImageRotation.of(proxy.getImageInfo().getRotationDegrees());
        Rect effective = proxy.getCropRect();
        ImageProxy.PlaneProxy[] planes = proxy.getPlanes();
        int format = proxy.getFormat();
        int width = effective.width();
        int height = effective.height();
        // Length is bits per pixel times cropped area over 8; a 12-bit format with a 640x480 crop
        // gives 460800 bytes, which is 307200 luma plus 153600 chroma.
        byte[] out = new byte[(ImageFormat.getBitsPerPixel(format) * width * height) / 8];
        // The scratch row is sized to the luma row stride, and every strided chroma read below
        // must fit inside it.
        byte[] row = new byte[planes[0].getRowStride()];
        int offset = 0;
        int step = 1;
        for (int p = 0; p < planes.length; p++) {
            switch (p) {
                case 0: offset = 0; step = 1; break;
                // The first plane-1 sample goes right after the luma block, one byte past plane
                // 2's first sample, and step 2 keeps the two planes interleaved.
                case 1: offset = (width * height) + 1; step = 2; break;
                case 2: offset = (width * height); step = 2; break;
            }
            ByteBuffer buf = planes[p].getBuffer();
            int rowStride = planes[p].getRowStride();
            int pixStride = planes[p].getPixelStride();
            // The chroma planes are half-resolution, so width, height and crop origin are halved;
            // a 640x480 crop yields 320x240 samples per chroma plane.
            int shift = (p == 0) ? 0 : 1;
            int w = width >> shift;
            int h = height >> shift;
            // Starts at the crop's top-left: whole rows above the crop are skipped, then pixStride
            // bytes for each sample left of it.
            int bufPos = rowStride * (effective.top >> shift) + pixStride * (effective.left >> shift);
            ((Buffer) buf).position(bufPos);
            for (int r = 0; r < h; r++) {
                int length;
                // Fast path is taken only when the source samples are adjacent and the output step
                // is 1, so a whole row can be copied in bulk.
                if (pixStride == 1 && step == 1) {
                    length = w;
                    buf.get(out, offset, length);
                    offset += length;
                } else {
                    // Reads only through the row's last sample; with w=320 and pixStride=2 that is
                    // 639 bytes, so a final row without padding stays inside the buffer.
                    length = (w - 1) * pixStride + 1;
                    buf.get(row, 0, length);
                    for (int i = 0; i < w; i++) {
                        // Takes every pixStride-th byte and writes it step bytes apart in the
                        // output.
                        out[offset] = row[i * pixStride];
                        offset += step;
                    }
                }
                // Skips the rest of the stride to the next row's start; this is skipped after the
                // last row, where the buffer may end early.
                if (r < h - 1) {
                    ((Buffer) buf).position(buf.position() + rowStride - length);
                }
            }
        }
        return new Nv21Image(size, rotation, out);
    }
}
