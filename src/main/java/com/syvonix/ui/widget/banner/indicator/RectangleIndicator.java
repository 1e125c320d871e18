package com.syvonix.ui.widget.banner.indicator;

import android.content.Context;
import android.util.AttributeSet;

/** The bar indicator of this banner fork: the public banner library's RectangleIndicator (io.github.youth5201314:banner). */
public class RectangleIndicator extends com.youth.banner.indicator.RectangleIndicator {

    public RectangleIndicator(Context context) {
        super(context);
    }

    public RectangleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
