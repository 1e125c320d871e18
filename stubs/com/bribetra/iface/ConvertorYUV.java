// Stand-in for the native IFace library's ConvertorYUV entry point (the native library is not available): converts
// an NV21 frame to BGR in Java, turned clockwise by the given degrees and mirrored left-right when asked.
package com.bribetra.iface;

import com.bribetra.commons.img.RawBGRImage;

public final class ConvertorYUV {
    private static final ConvertorYUV INSTANCE = new ConvertorYUV();

    private ConvertorYUV() {
    }

    public static ConvertorYUV getInstance() {
        return INSTANCE;
    }

    public RawBGRImage toBgrNV21(byte[] nv21, int width, int height, int rotationDegrees, boolean mirror) {
        boolean swap = rotationDegrees == 90 || rotationDegrees == 270;
        int outWidth = swap ? height : width;
        int outHeight = swap ? width : height;
        byte[] bgr = new byte[outWidth * outHeight * 3];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = nv21[y * width + x] & 0xff;
                int uv = width * height + (y / 2) * width + (x / 2) * 2;
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int dx;
                int dy;
                switch (rotationDegrees) {
                    case 0: dx = x; dy = y; break;
                    case 90: dx = height - 1 - y; dy = x; break;
                    case 180: dx = width - 1 - x; dy = height - 1 - y; break;
                    case 270: dx = y; dy = width - 1 - x; break;
                    default: throw new IllegalArgumentException("Unsupported rotation: " + rotationDegrees);
                }
                if (mirror) {
                    dx = outWidth - 1 - dx;
                }
                int out = (dy * outWidth + dx) * 3;
                bgr[out] = clamp(luma + 1.772 * u);
                bgr[out + 1] = clamp(luma - 0.344 * u - 0.714 * v);
                bgr[out + 2] = clamp(luma + 1.402 * v);
            }
        }
        return new RawBGRImage(outWidth, outHeight, bgr);
    }

    private static byte clamp(double value) {
        return (byte) Math.max(0, Math.min(255, (int) Math.round(value)));
    }
}
