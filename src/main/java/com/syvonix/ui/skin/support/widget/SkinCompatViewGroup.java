package com.syvonix.ui.skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 可换肤的 {@link ViewGroup}。
 */
public abstract class SkinCompatViewGroup extends ViewGroup implements SkinCompatSupportable {

    /** 背景帮助器。 */
    public SkinCompatBackgroundHelper backgroundHelper;

    /**
     * 使用 {@link Context}。
     *
     * @param context 上下文
     */
    public SkinCompatViewGroup(Context context) {
        this(context, null);
    }

    /**
     * 使用 {@link Context}、{@link AttributeSet}。
     *
     * @param context 上下文
     * @param attrs XML 属性集合
     */
    public SkinCompatViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 使用 {@link Context}、{@link AttributeSet}、默认样式属性。
     *
     * @param context 上下文
     * @param attrs XML 属性集合
     * @param defStyleAttr 默认样式属性
     */
    public SkinCompatViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        // The helper is created after super returns. Subclasses still have to supply onLayout,
        // because ViewGroup leaves it abstract.
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // Null only while the superclass constructor is still running.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The id is handed to the helper so applySkin can reapply this background after a skin
        // change.
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
