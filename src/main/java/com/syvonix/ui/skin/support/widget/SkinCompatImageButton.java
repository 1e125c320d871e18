package com.syvonix.ui.skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.syvonix.ui.skin.support.content.res.SkinCompatVectorResources;

/** An ImageButton whose background and image follow the skin. */
public class SkinCompatImageButton extends AppCompatImageButton implements SkinCompatSupportable {
    private static final int[] ATTRS = {android.R.attr.src};
    public SkinCompatBackgroundHelper backgroundHelper;
    private int srcResId;

    public SkinCompatImageButton(Context context) {
        this(context, null);
    }

    public SkinCompatImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        srcResId = a.getResourceId(0, 0);
        a.recycle();
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        applyImage();
    }

    private void applyImage() {
        srcResId = SkinCompatHelper.checkResourceId(srcResId);
        if (srcResId != 0) {
            setImageDrawable(SkinCompatVectorResources.getDrawableCompat(getContext(), srcResId));
        }
    }

    @Override
    public void setImageResource(int resId) {
        srcResId = resId;
        super.setImageResource(resId);
        applyImage();
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        applyImage();
    }
}
