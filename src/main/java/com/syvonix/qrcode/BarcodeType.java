package com.syvonix.qrcode;

/**
 * Which barcode formats the scanner view decodes.
 */
public enum BarcodeType {
    /** Every format ZXing reads. */
    ALL,
    /** One-dimensional formats only. */
    ONE_DIMENSION,
    /** QR codes only. */
    ONLY_QR_CODE
}
