package com.syvonix.ui.skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可换肤的通用 {@link View}。
 */
public class SkinCompatView extends View implements SkinCompatSupportable {

    /** 背景帮助器。 */
    public SkinCompatBackgroundHelper backgroundHelper;

    /**
     * 使用默认构造器。
     *
     * @param context 上下文
     */
    public SkinCompatView(Context context) {
        this(context, null);
    }

    /**
     * 使用 {@link AttributeSet}。
     *
     * @param context 上下文
     * @param attrs XML 属性集合
     */
    public SkinCompatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 使用 {@link AttributeSet}、默认样式属性。
     *
     * @param context 上下文
     * @param attrs XML 属性集合
     * @param defStyleAttr 默认样式属性
     */
    public SkinCompatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created after super returns. Until then setBackgroundResource reaches only super.
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // Null only before the constructor has assigned the helper.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The helper records the new id so the next applySkin re-resolves it from the current
        // skin.
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
