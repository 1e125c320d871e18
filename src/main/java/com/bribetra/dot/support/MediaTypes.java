package com.bribetra.dot.support;

import kotlin.text.d0_2;

public abstract class MediaTypes {
    public static final okhttp3.MediaType mediaType;

    // The media type string is assembled from byte offsets and decoded when the class loads.
    static {
        int seed = Integer.parseInt("98");
        byte minus1 = (byte) (seed - 1);
        byte plus14 = (byte) (seed + 14);
        byte plus7 = (byte) (seed + 7);
        byte plus13 = (byte) (seed + 13);
        byte plus12 = (byte) (seed + 12);
        mediaType = okhttp3.MediaType.parse(d0_2.v(new byte[]{minus1, plus14, plus14, (byte) (seed + 10), plus7, (byte) (seed + 1), minus1, (byte) (seed + 18), plus7, plus13, plus12, (byte) (seed - 51), (byte) (seed + 8), (byte) (seed + 17), plus13, plus12}));
    }
}
