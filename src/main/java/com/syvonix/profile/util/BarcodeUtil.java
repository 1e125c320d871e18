/*
 * Turns a string into a QR code, first as a ZXing BitMatrix and then as an ARGB Android Bitmap
 * with black modules on white. createQrBitmap drives the flow. createQrMatrix encodes the text,
 * toPixelArray maps each matrix cell to a color, and the pixels are copied into a new bitmap sized
 * to the matrix.
 */
package com.syvonix.profile.util;

import android.graphics.Bitmap;

import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.syvonix.util.LogUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.UnsupportedEncodingException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class BarcodeUtil {

    /**
     * Encodes with error correction level H, UTF-8 and no quiet-zone margin. It returns null when
     * ZXing throws WriterException or the charset is unsupported, instead of propagating the
     * exception.
     */
    public static BitMatrix createQrMatrix(String qrData, int width, int height) {
        BitMatrix result = null;

        // 用于设置QR二维码参数
        Map<EncodeHintType, Object> qrParam = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        // 设置QR二维码的纠错级别
        qrParam.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // 设置编码方式
        qrParam.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // 设置空白边距的宽度
        qrParam.put(EncodeHintType.MARGIN, 0);

        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            String encoding = "UTF-8";
            // A null qrData throws NullPointerException here, and this method does not catch it.
            qrData = new String(qrData.getBytes(encoding), encoding);
            result = writer.encode(qrData, BarcodeFormat.QR_CODE, width, height, qrParam);
        } catch (WriterException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fills the array row by row, so the cell at (x, y) goes to index y*width + x. For example,
     * with width 3 the cell (1, 2) lands at index 7.
     */
    public static int[] toPixelArray(BitMatrix matrix, int width, int height) {
        int[] pixels = new int[width * height];
        int black = 0xFF000000;
        int white = 0xFFFFFFFF;
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? black : white;
            }
        }
        return pixels;
    }

    /**
     * Returns null if any step fails. A null matrix from createQrMatrix makes matrix.getWidth
     * throw, and the catch below handles it. The bitmap takes the matrix size, which can exceed
     * the requested width and height when the code needs more modules.
     */
    public static Bitmap createQrBitmap(String qrData, int width, int height) {
        Bitmap bmp = null;
        try {
            BitMatrix matrix = createQrMatrix(qrData, width, height);
            int[] pixelArray = toPixelArray(matrix, matrix.getWidth(), matrix.getHeight());
            bmp = Bitmap.createBitmap(
                    matrix.getWidth(),
                    matrix.getHeight(),
                    Bitmap.Config.ARGB_8888);
            // The stride equals the matrix width, which matches the row-major layout toPixelArray
            // produced.
            bmp.setPixels(pixelArray, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());
        } catch (Exception e) {
            // On failure the exception is reported to the monitor with a function tag and logged
            // at debug level, and bmp stays null.
            Map<String, String> features = new HashMap<>();
            features.put("function", "getQrBitmap");
            MonitorWrapperUtil.recordExceptionMap("util_BarcodeUtil_getQrBitmap_exception", e, features);
            LogUtil.logDebug("BarcodeUtil", e.getMessage());
        }
        return bmp;
    }
}
