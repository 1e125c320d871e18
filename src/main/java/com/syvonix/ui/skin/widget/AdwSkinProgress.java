/*
 * Adds skin support to AdwProgress by overriding the parent's color read hooks. Each hook records
 * which resource id produced the unfinished, finished or label text color. applySkin resolves
 * those ids again through SkinCompatResources and pushes them back through the parent's setters.
 * Each hook takes the id from the XML attribute when there is one, and otherwise a default color
 * id, so every hook that runs leaves an id in its field. A SkinCompatBackgroundHelper handles the
 * background separately.
 */
package com.syvonix.ui.skin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.syvonix.ui.skin.support.content.res.SkinCompatResources;
import com.syvonix.ui.skin.support.widget.SkinCompatBackgroundHelper;
import com.syvonix.ui.skin.support.widget.SkinCompatHelper;
import com.syvonix.ui.skin.support.widget.SkinCompatSupportable;
import com.syvonix.ui.widget.progress.AdwProgress;

/**
 * 可换肤的 {@link AdwProgress}。
 */
public class AdwSkinProgress extends AdwProgress implements SkinCompatSupportable {

    public final SkinCompatBackgroundHelper backgroundHelper;

    /**
     * Ids recorded by the read hooks: progressColorRes holds the finished color,
     * progressBgColorRes the unfinished color and textColorRes the label color.
     */
    public int progressColorRes;
    public int progressBgColorRes;
    public int textColorRes;

    public AdwSkinProgress(Context context) {
        this(context, null);
    }

    public AdwSkinProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Assigned after super returns. The helper loads its background attributes with no default
        // style attribute.
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public int readUnfinishedColor(TypedArray typedArray) {
        // Three steps, in this order. First, an id from XML is stored and resolved through the
        // skin. Otherwise, the default id is passed through checkResourceId and, if the result is
        // nonzero, resolved through the skin. Otherwise, the raw default id is stored and read
        // from the context's own resources. Every branch stores an id, so applyProgressColors can
        // recolor it later.
        int unfinishedColorResId = typedArray.getResourceId(R.styleable.AdwProgress_linear_unfinished_color, 0);

        if (unfinishedColorResId != 0) {
            // 使用传入的资源ID，并保存
            progressBgColorRes = unfinishedColorResId;
            return SkinCompatResources.getColor(getContext(), progressBgColorRes);
        } else {
            // 如果未设置，使用默认资源ID，并保存
            progressBgColorRes = SkinCompatHelper.checkResourceId(R.color.comp_linear_linear_linear_unfinished_color);
            if (progressBgColorRes != 0) {
                return SkinCompatResources.getColor(getContext(), progressBgColorRes);
            } else {
                progressBgColorRes = R.color.comp_linear_linear_linear_unfinished_color;
                return getContext().getResources().getColor(progressBgColorRes);
            }
        }
    }

    @Override
    public void applySkin() {
        // The background is applied before the three colors. backgroundHelper can be null only
        // before the constructor assigns it.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        // 应用进度条的背景色、进度色和文字色
        applyProgressColors();
    }

    @Override
    public int readFinishedColor(TypedArray typedArray) {
        // Same three-step lookup as readUnfinishedColor, recording the finished color id in
        // progressColorRes.
        int finishedColorResId = typedArray.getResourceId(R.styleable.AdwProgress_linear_finished_color, 0);

        if (finishedColorResId != 0) {
            // 使用传入的资源ID，并保存
            progressColorRes = finishedColorResId;
            return SkinCompatResources.getColor(getContext(), progressColorRes);
        } else {
            // 如果未设置，使用默认资源ID，并保存
            progressColorRes = SkinCompatHelper.checkResourceId(R.color.comp_linear_linear_linear_finished_color);
            if (progressColorRes != 0) {
                return SkinCompatResources.getColor(getContext(), progressColorRes);
            } else {
                progressColorRes = R.color.comp_linear_linear_linear_finished_color;
                return getContext().getResources().getColor(progressColorRes);
            }
        }
    }

    @Override
    public int readLabelTextColor(TypedArray typedArray) {
        // Same lookup again, recording the label color id in textColorRes.
        int labelTextColorResId = typedArray.getResourceId(R.styleable.AdwProgress_linear_label_text_color, 0);
        if (labelTextColorResId != 0) {
            // 使用传入的资源ID，并保存
            textColorRes = labelTextColorResId;
            return SkinCompatResources.getColor(getContext(), textColorRes);
        } else {
            // 如果未设置，使用默认资源ID，并保存
            textColorRes = SkinCompatHelper.checkResourceId(R.color.comp_linear_linear_linear_label_text_color);
            if (textColorRes != 0) {
                return SkinCompatResources.getColor(getContext(), textColorRes);
            } else {
                textColorRes = R.color.comp_linear_linear_linear_label_text_color;
                return getContext().getResources().getColor(textColorRes);
            }
        }
    }

    /**
     * 应用进度条的颜色（背景色、进度色、文字色）。
     */
    public void applyProgressColors() {
        // Each id is checked again and the result written back, so a later applySkin starts from
        // the checked id. A result of 0 skips that setter and leaves the parent's current color.
        progressBgColorRes = SkinCompatHelper.checkResourceId(progressBgColorRes);
        if (progressBgColorRes != 0) {
            /* 更新父类的背景颜色 */
            setProgressBgColor(SkinCompatResources.getColor(getContext(), progressBgColorRes));
        }

        progressColorRes = SkinCompatHelper.checkResourceId(progressColorRes);
        if (progressColorRes != 0) {
            /* 更新父类的进度颜色 */
            setProgressColor(SkinCompatResources.getColor(getContext(), progressColorRes));
        }

        textColorRes = SkinCompatHelper.checkResourceId(textColorRes);
        if (textColorRes != 0) {
            /* 更新父类的文字颜色 */
            setTextColor(SkinCompatResources.getColor(getContext(), textColorRes));
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Keeps the helper's id in step with code that sets the background after inflation.
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
