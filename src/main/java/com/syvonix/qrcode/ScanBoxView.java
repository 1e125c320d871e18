package com.syvonix.qrcode;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * The scan frame drawn over the camera preview; its top offset (pixels) places the frame under the
 * page's border image.
 */
public class ScanBoxView extends View {
    private int mTopOffset;

    public ScanBoxView(Context context) {
        super(context);
    }

    public void setTopOffset(int topOffset) {
        mTopOffset = topOffset;
        invalidate();
    }

    public int getTopOffset() {
        return mTopOffset;
    }

    /** The frame: a square of 70% of the width, centred horizontally, mTopOffset from the top. */
    public Rect getFramingRect() {
        int size = getWidth() * 7 / 10;
        int left = (getWidth() - size) / 2;
        return new Rect(left, mTopOffset, left + size, mTopOffset + size);
    }
}
