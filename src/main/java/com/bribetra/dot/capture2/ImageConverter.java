/*
 * Converts a BgrRawImage into a RawBGRImage by passing the image's width, height and byte buffer
 * to the RawBGRImage constructor.
 */
package com.bribetra.dot.capture2;

import com.bribetra.commons.img.RawBGRImage;
import com.bribetra.dot.image.BgrRawImage;

import kotlin.text.d0_2;

public abstract class ImageConverter {
    public static RawBGRImage toRawBgr(BgrRawImage image) {
        // A null image is rejected with IllegalArgumentException before any field is read; the
        // message is built from the byte table below.
        if (image == null) {
            int parseInt = Integer.parseInt("22");
            throw new IllegalArgumentException(d0_2.v(new byte[]{(byte) (parseInt + 17), (byte) (parseInt + 76),
                    (byte) (parseInt + 81), (byte) (parseInt + 92), (byte) (parseInt + 60), (byte) (parseInt + 75),
                    (byte) (parseInt + 97), (byte) (parseInt + 51), (byte) (parseInt + 87), (byte) (parseInt + 75),
                    (byte) (parseInt + 81), (byte) (parseInt + 79), (byte) (parseInt + 17), (byte) (parseInt + 10),
                    (byte) (parseInt + 87), (byte) (parseInt + 95), (byte) (parseInt + 93), (byte) (parseInt + 94),
                    (byte) (parseInt + 10), (byte) (parseInt + 88), (byte) (parseInt + 89), (byte) (parseInt + 94),
                    (byte) (parseInt + 10), (byte) (parseInt + 76), (byte) (parseInt + 79), (byte) (parseInt + 10),
                    (byte) (parseInt + 88), (byte) (parseInt + 95), (byte) (parseInt + 86), (byte) (parseInt + 86)}));
        }
        // Width and height are taken from the image's size object, and the byte buffer is passed
        // on exactly as getBytes returns it.
        return new RawBGRImage(image.getSize().getWidth(), image.getSize().getHeight(), image.getBytes());
    }
}
