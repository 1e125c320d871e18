package com.syvonix.ui.skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.syvonix.ui.skin.support.content.res.SkinCompatResources;

/** A TextView whose background and text colour follow the skin. */
public class SkinCompatTextView extends AppCompatTextView implements SkinCompatSupportable {
    private static final int[] ATTRS = {android.R.attr.textColor};
    public SkinCompatBackgroundHelper backgroundHelper;
    private int textColorResId;

    public SkinCompatTextView(Context context) {
        this(context, null);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        textColorResId = a.getResourceId(0, 0);
        a.recycle();
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        applyTextColor();
    }

    private void applyTextColor() {
        textColorResId = SkinCompatHelper.checkResourceId(textColorResId);
        if (textColorResId != 0) {
            setTextColor(SkinCompatResources.getColorStateList(getContext(), textColorResId));
        }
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
        applyTextColor();
    }
}
