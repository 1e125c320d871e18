/*
 * Adds skin support to AdwStepBar. The parent's four color read hooks record the resource id
 * behind each color, and applySkin resolves them again through SkinCompatResources and calls the
 * matching parent setter. The names differ between the two sides. The upcoming color is kept in
 * stepOriginColorRes and set with setStepOriginColor. The finished color goes in
 * stepProgressColorRes with setStepProgressColor. The in-progress color goes in
 * stepSecondaryColorRes with setStepSecondaryColor. The label color goes in stepTextColorRes with
 * setStepTextColor. A SkinCompatBackgroundHelper handles the background.
 */
package com.syvonix.ui.skin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.syvonix.ui.skin.support.content.res.SkinCompatResources;
import com.syvonix.ui.skin.support.widget.SkinCompatBackgroundHelper;
import com.syvonix.ui.skin.support.widget.SkinCompatHelper;
import com.syvonix.ui.skin.support.widget.SkinCompatSupportable;
import com.syvonix.ui.widget.progress.AdwStepBar;

/**
 * 可换肤的 {@link AdwStepBar}。
 */
public class AdwSkinStepBar extends AdwStepBar implements SkinCompatSupportable {

    public final SkinCompatBackgroundHelper backgroundHelper;

    public int stepOriginColorRes;
    public int stepProgressColorRes;
    public int stepSecondaryColorRes;
    public int stepTextColorRes;

    /**
     * This is the only constructor. The helper is created after super returns and loads its
     * background attributes with no default style attribute.
     */
    public AdwSkinStepBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        // backgroundHelper is null only until the constructor assigns it. The background is
        // applied before the step colors.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }

        // 应用步骤条的颜色（步骤原点、步骤完成、步骤进行中、步骤文字）
        applyStepColors();
    }

    @Override
    public int readUpcomingColor(TypedArray typedArray) {
        // Lookup order: first, an id from XML is stored and resolved through the skin. Otherwise,
        // the default id goes through checkResourceId and is resolved through the skin if the
        // result is nonzero. Otherwise, the raw default id is stored and read from the context's
        // own resources. Every branch stores an id, which applyStepColors reuses on each skin
        // change.
        int upcomingColorResId = typedArray.getResourceId(R.styleable.AdwStepBar_steps_upcoming_color, 0);
        if (upcomingColorResId != 0) {
            stepOriginColorRes = upcomingColorResId;
            return SkinCompatResources.getColor(getContext(), stepOriginColorRes);
        } else {
            stepOriginColorRes = SkinCompatHelper.checkResourceId(R.color.comp_steps_steps_steps_upcoming_color);
            if (stepOriginColorRes != 0) {
                return SkinCompatResources.getColor(getContext(), stepOriginColorRes);
            } else {
                stepOriginColorRes = R.color.comp_steps_steps_steps_upcoming_color;
                return getContext().getResources().getColor(stepOriginColorRes);
            }
        }
    }

    @Override
    public int readFinishedColor(TypedArray typedArray) {
        // Same lookup, storing the finished color id in stepProgressColorRes.
        int finishedColorResId = typedArray.getResourceId(R.styleable.AdwStepBar_steps_finished_color, 0);
        if (finishedColorResId != 0) {
            stepProgressColorRes = finishedColorResId;
            return SkinCompatResources.getColor(getContext(), stepProgressColorRes);
        } else {
            stepProgressColorRes = SkinCompatHelper.checkResourceId(R.color.comp_steps_steps_steps_finished_color);
            if (stepProgressColorRes != 0) {
                return SkinCompatResources.getColor(getContext(), stepProgressColorRes);
            } else {
                stepProgressColorRes = R.color.comp_steps_steps_steps_finished_color;
                return getContext().getResources().getColor(stepProgressColorRes);
            }
        }
    }

    @Override
    public int readInProgressColor(TypedArray typedArray) {
        // Same lookup, storing the in-progress color id in stepSecondaryColorRes.
        int inprogressColorResId = typedArray.getResourceId(R.styleable.AdwStepBar_steps_inprogress_color, 0);
        if (inprogressColorResId != 0) {
            stepSecondaryColorRes = inprogressColorResId;
            return SkinCompatResources.getColor(getContext(), stepSecondaryColorRes);
        } else {
            stepSecondaryColorRes = SkinCompatHelper.checkResourceId(R.color.comp_steps_steps_steps_finished_color);
            if (stepSecondaryColorRes != 0) {
                return SkinCompatResources.getColor(getContext(), stepSecondaryColorRes);
            } else {
                stepSecondaryColorRes = R.color.comp_steps_steps_steps_finished_color;
                return getContext().getResources().getColor(stepSecondaryColorRes);
            }
        }
    }

    @Override
    public int readLabelTextColor(TypedArray typedArray) {
        // Same lookup, storing the label color id in stepTextColorRes.
        int labelTextColorResId = typedArray.getResourceId(R.styleable.AdwStepBar_steps_label_text_color, 0);
        if (labelTextColorResId != 0) {
            stepTextColorRes = labelTextColorResId;
            return SkinCompatResources.getColor(getContext(), stepTextColorRes);
        } else {
            stepTextColorRes = SkinCompatHelper.checkResourceId(R.color.comp_steps_steps_steps_label_text_color);
            if (stepTextColorRes != 0) {
                return SkinCompatResources.getColor(getContext(), stepTextColorRes);
            } else {
                stepTextColorRes = R.color.comp_steps_steps_steps_label_text_color;
                return getContext().getResources().getColor(stepTextColorRes);
            }
        }
    }

    /**
     * 应用步骤条的颜色（原点、进度、次进度、文字）。
     */
    public void applyStepColors() {
        // Each id is checked again and written back. A result of 0 skips that setter, and the
        // parent keeps its current color. Example: if checkResourceId returns 0 for
        // stepOriginColorRes, only the other three colors change.
        stepOriginColorRes = SkinCompatHelper.checkResourceId(stepOriginColorRes);
        if (stepOriginColorRes != 0) {
            setStepOriginColor(SkinCompatResources.getColor(getContext(), stepOriginColorRes));
        }

        stepProgressColorRes = SkinCompatHelper.checkResourceId(stepProgressColorRes);
        if (stepProgressColorRes != 0) {
            setStepProgressColor(SkinCompatResources.getColor(getContext(), stepProgressColorRes));
        }

        stepSecondaryColorRes = SkinCompatHelper.checkResourceId(stepSecondaryColorRes);
        if (stepSecondaryColorRes != 0) {
            setStepSecondaryColor(SkinCompatResources.getColor(getContext(), stepSecondaryColorRes));
        }

        stepTextColorRes = SkinCompatHelper.checkResourceId(stepTextColorRes);
        if (stepTextColorRes != 0) {
            setStepTextColor(SkinCompatResources.getColor(getContext(), stepTextColorRes));
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Passes the id to the helper so that a later applySkin resolves this same background.
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
