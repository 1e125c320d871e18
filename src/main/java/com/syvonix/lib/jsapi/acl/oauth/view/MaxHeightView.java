/*
 * FrameLayout whose height is capped at heightDimen pixels. The constructors read the XML
 * attributes first and then call updateMaxHeight, so the cap combines the XML ratio and dimension
 * with the default display's height. onMeasure then clamps only the height spec to that cap.
 * Changing heightRatio or heightDimen afterwards has no effect until updateMaxHeight runs again.
 */
package com.syvonix.lib.jsapi.acl.oauth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvonix.lib.jsapi.R;

public class MaxHeightView extends FrameLayout {

    /**
     * Fraction of the display height. It defaults to 0.6 when the attribute is not given.
     */
    public float heightRatio = 0.6f;
    /**
     * Fixed cap in pixels. It starts at 0, meaning "use the ratio only", and updateMaxHeight
     * overwrites it with the final cap.
     */
    public float heightDimen = 0f;

    public MaxHeightView(Context context) {
        super(context);
        updateMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        updateMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        updateMaxHeight();
    }

    /**
     * Reads the default display's height in pixels from WindowManager on each call.
     */
    public final int getScreenHeight(Context context) {
        Display dsp = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return dsp.getHeight();
    }

    /**
     * With no fixed dimension, the cap is the ratio times the screen height. Otherwise it is the
     * smaller of the two. Example with a 2000 px screen and ratio 0.6: no dimension gives 1200,
     * 800 stays 800, and 1500 becomes 1200.
     */
    public final void updateMaxHeight() {
        if (heightDimen <= 0) {
            heightDimen = heightRatio * getScreenHeight(getContext());
        } else {
            heightDimen = Math.min((float)heightDimen, (float)(heightRatio * getScreenHeight(getContext())));
        }
    }

    /**
     * getIndex visits only attributes that are actually set, so unset ones keep the field
     * defaults. Errors are printed, and the TypedArray is always recycled.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
            int indexCount = typedArray.getIndexCount();

            for (int i = 0; i < indexCount; ++i) {
                int index = typedArray.getIndex(i);
                if (index == R.styleable.MaxHeightView_mhv_HeightRatio) {
                    this.heightRatio = typedArray.getFloat(index, 0.6F);
                } else if (index == R.styleable.MaxHeightView_mhv_HeightDimen) {
                    this.heightDimen = typedArray.getDimension(index, 0.0F);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both locals hold the height spec's mode and size. widthMeasureSpec is passed through
        // unchanged.
        int widthMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY stays EXACTLY but is shrunk to the cap. Example: EXACTLY 1500 with cap 1200
        // gives EXACTLY 1200. The int cast truncates, so a cap of 1199.6 becomes 1199.
        if (widthMode == MeasureSpec.EXACTLY) {
            if (widthSize > heightDimen) {
                widthSize = (int) heightDimen;
            }
        }
        // Mode 0 is UNSPECIFIED. It becomes AT_MOST the cap.
        if (widthMode == 0) {
            widthSize = (int) heightDimen;
            widthMode = MeasureSpec.AT_MOST;
        }
        if (widthMode == MeasureSpec.AT_MOST) {
            if (widthSize > heightDimen) {
                widthSize = (int) heightDimen;
            }
        }
        // Only the size is clamped and the mode is kept, except UNSPECIFIED. Example: AT_MOST 1800 with cap 1200
        // becomes AT_MOST 1200.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(widthSize, widthMode));
    }

}
