/*
 * Keeps a Toolbar's background, navigation icon and title/subtitle text colors tied to resource
 * ids so they can be looked up again when the skin changes. The constructor collects the ids from
 * XML attributes and text appearances, then runs the three apply methods once. applySkin reruns
 * the same apply methods and also the background helper. Each apply method passes its stored id
 * through SkinCompatHelper.checkResourceId, writes the result back to the field, and sets a value
 * only when that result is nonzero. setNavigationIcon(int) and setBackgroundResource keep the
 * stored ids in step with later changes made in code.
 */
package com.syvonix.ui.skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.syvonix.ui.skin.support.content.res.SkinCompatResources;
import com.syvonix.ui.skin.support.content.res.SkinCompatVectorResources;

import skin.support.appcompat.R;

/**
 * 可换肤的 {@link Toolbar}。
 *
 * <p>该类型负责管理背景、导航图标资源和标题/副标题字色，
 * 以便换肤后重新从当前 Resources 中取值并应用。
 */
public class SkinCompatToolbar extends Toolbar implements SkinCompatSupportable {

    /** 背景帮助器。 */
    public SkinCompatBackgroundHelper backgroundHelper;

    /** 标题字色资源 ID。 */
    public int titleTextColorRes = 0;

    /** 副标题字色资源 ID。 */
    public int subtitleTextColorRes = 0;

    /** 导航图标资源 ID。 */
    public int navigationIconRes = 0;

    /**
     * 使用默认构造器。
     *
     * @param context 上下文
     */
    public SkinCompatToolbar(Context context) {
        this(context, null);
    }

    /**
     * 使用 {@link AttributeSet}。
     *
     * @param context 上下文
     * @param attrs XML 属性集合
     */
    public SkinCompatToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    /**
     * 使用 {@link AttributeSet}、默认样式属性。
     *
     * @param context 上下文
     * @param attrs XML 属性集合
     * @param defStyleAttr 默认样式属性
     */
    public SkinCompatToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        // The first pass over the Toolbar attributes only collects the icon id and the two text
        // appearance ids. Each appearance is opened on its own below, because its text color lives
        // in the appearance style and not in the Toolbar attributes.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Toolbar, defStyleAttr, 0);
        navigationIconRes = ta.getResourceId(R.styleable.Toolbar_navigationIcon, 0);
        int titleTextAppearance = ta.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0);
        int subtitleTextAppearance = ta.getResourceId(R.styleable.Toolbar_subtitleTextAppearance, 0);
        ta.recycle();
        if (titleTextAppearance != 0) {
            ta = context.obtainStyledAttributes(titleTextAppearance, R.styleable.SkinTextAppearance);
            titleTextColorRes = ta.getResourceId(R.styleable.SkinTextAppearance_android_textColor, 0);
            ta.recycle();
        }
        if (subtitleTextAppearance != 0) {
            ta = context.obtainStyledAttributes(subtitleTextAppearance, R.styleable.SkinTextAppearance);
            subtitleTextColorRes = ta.getResourceId(R.styleable.SkinTextAppearance_android_textColor, 0);
            ta.recycle();
        }
        // This second pass runs after the appearances so that an explicit titleTextColor or
        // subtitleTextColor wins. Example: with a title appearance whose textColor is color A and
        // titleTextColor set to color B, titleTextColorRes ends as B. The hasValue checks keep the
        // appearance color when the attribute is absent.
        ta = context.obtainStyledAttributes(attrs, R.styleable.Toolbar, defStyleAttr, 0);
        if (ta.hasValue(R.styleable.Toolbar_titleTextColor)) {
            titleTextColorRes = ta.getResourceId(R.styleable.Toolbar_titleTextColor, 0);
        }
        if (ta.hasValue(R.styleable.Toolbar_subtitleTextColor)) {
            subtitleTextColorRes = ta.getResourceId(R.styleable.Toolbar_subtitleTextColor, 0);
        }
        ta.recycle();
        // Applying here means the first display already uses the skin-resolved colors and icon
        // rather than the ones super resolved.
        applyTitleTextColor();
        applySubtitleTextColor();
        applyNavigationIcon();
    }

    /** 应用图标资源。 */
    public final void applyNavigationIcon() {
        navigationIconRes = SkinCompatHelper.checkResourceId(navigationIconRes);
        if (navigationIconRes != 0) {
            setNavigationIcon(SkinCompatVectorResources.getDrawableCompat(getContext(), navigationIconRes));
        }
    }

    /** 应用主标题字色。 */
    public final void applyTitleTextColor() {
        titleTextColorRes = SkinCompatHelper.checkResourceId(titleTextColorRes);
        if (titleTextColorRes != 0) {
            setTitleTextColor(SkinCompatResources.getColor(getContext(), titleTextColorRes));
        }
    }

    /** 应用副标题字色。 */
    public final void applySubtitleTextColor() {
        subtitleTextColorRes = SkinCompatHelper.checkResourceId(subtitleTextColorRes);
        if (subtitleTextColorRes != 0) {
            setSubtitleTextColor(SkinCompatResources.getColor(getContext(), subtitleTextColorRes));
        }
    }

    /**
     * Records the id so applySkin can apply it again. It then replaces the drawable super set with
     * one loaded through SkinCompatVectorResources. An id of 0 leaves navigationIconRes at 0, so
     * nothing more is applied.
     */
    @Override
    public void setNavigationIcon(@DrawableRes int resId) {
        super.setNavigationIcon(resId);
        this.navigationIconRes = resId;
        applyNavigationIcon();
    }

    @Override
    public void applySkin() {
        // backgroundHelper stays null until the constructor assigns it after super returns, so
        // this check covers any call that arrives before then.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        applyTitleTextColor();
        applySubtitleTextColor();
        applyNavigationIcon();
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        // Passes the id to the helper so that a later applySkin resolves this same background
        // again.
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
