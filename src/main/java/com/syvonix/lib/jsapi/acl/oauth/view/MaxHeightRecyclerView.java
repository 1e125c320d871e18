/*
 * RecyclerView whose measured height is capped at maxHeight, read from the MaxHeightRecyclerView
 * styleable. Only the constructors that take attributes read it, and onMeasure applies the cap on
 * every pass. When maxHeight is not positive, measuring behaves like a plain RecyclerView.
 */
package com.syvonix.lib.jsapi.acl.oauth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.lib.jsapi.R;

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Pixels. It stays 0 in the context-only constructor or when the attribute is unset, and 0
     * disables the cap. MATCH_PARENT or WRAP_CONTENT come back as negative values and also disable
     * it.
     */
    public int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Any exception while reading is printed and maxHeight is left as it was. The TypedArray is
     * recycled in every case.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
            maxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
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
        // The parent's height spec is replaced, not combined. Example: with maxHeight 600, a
        // parent's EXACTLY 1000, AT_MOST 400 or UNSPECIFIED all become AT_MOST 600, so a parent
        // limit below the cap is not honored.
        int newHeightMeasureSpec = (maxHeight > 0) ?
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
