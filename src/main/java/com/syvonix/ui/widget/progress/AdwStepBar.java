/*
 * Builds a vertical step indicator: a row of equal-width segments above an optional
 * "current/total" text. The constructor reads XML attributes, creates the segment row, and then
 * adds the text beneath it. Three shared drawables paint the segments: one for completed steps,
 * one for the current step and one for later steps. `setStep` rebuilds the row and assigns a
 * drawable to each segment. The row is always kept at child index 0 and the text at index 1.
 */
package com.syvonix.ui.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.syvonix.ui.widget.R;
import com.syvonix.ui.widget.util.UiUtil;

public class AdwStepBar extends LinearLayout {

    public final LinearLayout stepContainer;

    /**
     * Each of these drawables is shared by every segment in its state, so tinting one recolors all
     * segments that show it.
     */
    public Drawable originDrawable;
    public Drawable progressDrawable;
    public Drawable secondaryDrawable;

    public final TextView stepText;
    public float lineHeight;
    public int totalStep;
    /**
     * Used only for the initial `setStep` call in the constructor; later steps are passed to
     * `setStep` directly.
     */
    public final int currentStep;

    public AdwStepBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        // attrs
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AdwStepBar);

        // read
        int finishedColor = readFinishedColor(attributes);
        int upcomingColor = readUpcomingColor(attributes);
        int inprogressColor = readInProgressColor(attributes);
        float radius = attributes.getDimension(R.styleable.AdwStepBar_steps_border_radius, getResources().getDimension(R.dimen.comp_steps_steps_steps_border_radius));
        boolean showStepText = attributes.getBoolean(R.styleable.AdwStepBar_steps_show_step_text, false);
        int stepTextColor = readLabelTextColor(attributes);
        int stepTextTypography = attributes.getResourceId(R.styleable.AdwStepBar_steps_label_text_typography, R.style.comp_steps_steps_steps_label_text_typography);
        int stepTextGravity = attributes.getInteger(R.styleable.AdwStepBar_step_step_text_gravity, Gravity.NO_GRAVITY);
        lineHeight = attributes.getDimension(R.styleable.AdwStepBar_steps_line_height, UiUtil.dpToPx(4));
        // Defaults to five segments with step 0, so by default the first segment shows as current.
        this.totalStep = attributes.getInteger(R.styleable.AdwStepBar_steps_total_step, 5);
        this.currentStep = attributes.getInteger(R.styleable.AdwStepBar_steps_current_step, 0);

        // free
        attributes.recycle();

        // 步骤条
        stepContainer = new LinearLayout(context);
        stepContainer.setOrientation(HORIZONTAL);
        setTotalStep(totalStep);// 默认5
        // Runs before the text view exists, so the row ends up as this layout's only child at
        // index 0.
        rebuildSteps();
        // `setRadius` replaces all three drawables, so the tints must come after it; the reverse
        // order would lose the colors.
        setRadius(radius);
        setStepProgressColor(finishedColor);
        setStepSecondaryColor(inprogressColor);
        setStepOriginColor(upcomingColor);

        // 步骤文本
        stepText = new TextView(context);
        ViewGroup.MarginLayoutParams textParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int textMarginTop = UiUtil.dimenToPx(getResources(), 8);
        textParams.setMargins(0, textMarginTop, 0, 0);
        stepText.setLayoutParams(textParams);

        // add
        addView(stepText, 1);
        setShowStepText(showStepText);
        setStepTextGravity(stepTextGravity);
        setStepTextColor(stepTextColor);
        setStepTextTypography(context, stepTextTypography);
        // Must come after the drawables are tinted and the text exists, because it writes the text
        // and assigns drawables to the rebuilt segments.
        setStep(currentStep);
    }

    public final void rebuildSteps() {

        // Rebuilding from scratch lets a changed `totalStep` take effect; each call makes fresh
        // image views.
        if (stepContainer.getChildCount() > 0) {
            stepContainer.removeAllViews();
        }

        // Each segment has weight 1 and width 0, so with a weight sum of `totalStep` every segment
        // gets an equal share of the row's width.
        stepContainer.setWeightSum(totalStep);

        // 动态创建子元素
        for (int i = 0; i < totalStep; i++) {
            ImageView imageView = createStepView(getContext(), i);
            stepContainer.addView(imageView);
        }

        // 重新设置
        removeView(stepContainer);
        // Removing and re-adding at index 0 keeps the row above the text even after the text view
        // has been added.
        addView(stepContainer, 0);
    }

    public int readUpcomingColor(TypedArray attributes) {
        return attributes.getColor(R.styleable.AdwStepBar_steps_upcoming_color, getResources().getColor(R.color.comp_steps_steps_steps_upcoming_color));
    }

    public int readFinishedColor(TypedArray attributes) {
        return attributes.getColor(R.styleable.AdwStepBar_steps_finished_color, getResources().getColor(R.color.comp_steps_steps_steps_finished_color));
    }

    public int readInProgressColor(TypedArray attributes) {
        return attributes.getColor(R.styleable.AdwStepBar_steps_inprogress_color, getResources().getColor(R.color.comp_steps_steps_steps_finished_color));
    }

    public int readLabelTextColor(TypedArray attributes) {
        return attributes.getColor(R.styleable.AdwStepBar_steps_label_text_color, getResources().getColor(R.color.comp_steps_steps_steps_label_text_color));
    }

    public final GradientDrawable createStepDrawable(float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        // Gives only an intrinsic size; the `FIT_XY` image views stretch the drawable to each
        // segment's bounds.
        gradientDrawable.setSize(300, 15);
        return gradientDrawable;
    }

    public final ImageView createStepView(Context context, int index) {
        // 动态创建子元素
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(0, (int) lineHeight, 1);
        imageView.setLayoutParams(imageParams);
        // The gaps between segments come from 2-unit inner padding: the first segment pads only
        // its right side, the last only its left, and middle ones both. With a single segment,
        // only the first branch applies.
        if (index ==0) {
            imageView.setPadding(0, 0, UiUtil.dimenToPx(getResources(), 2), 0);
        }else if (index == totalStep -1) {
            imageView.setPadding(UiUtil.dimenToPx(getResources(), 2), 0, 0, 0);
        }else {
            imageView.setPadding(UiUtil.dimenToPx(getResources(), 2), 0, UiUtil.dimenToPx(getResources(), 2), 0);
        }
        return imageView;
    }

    /**
     * 样式更新函数
     */
    public void setRadius(float radius) {
        // New, untinted instances replace the old ones, and segments built earlier keep the
        // previous drawables until `setStep` runs again.
        progressDrawable = createStepDrawable(radius);
        secondaryDrawable = createStepDrawable(radius);
        originDrawable = createStepDrawable(radius);
    }
    public void setShowStepText(boolean isShow) {
        stepText.setVisibility(isShow ? VISIBLE : GONE);
    }
    public void setStep(int step) {
        // The text is written before clamping, so a step above the total leaves the old text,
        // while a negative step still shows, for example "-1/5".
        if (step <= this.totalStep){
            stepText.setText("" + step + "/" + totalStep);
        }
        // Segments are recreated on each call, so every segment gets one of the three drawables
        // below.
        rebuildSteps();
        ImageView imageView = null;
        // The step is clamped to the range 0 to `totalStep`, so the loops below only touch
        // existing children.
        if (step > totalStep) {
            step = totalStep;
        }

        if (step < 0) {
            step = 0;
        }

        // For example, with 5 steps and step 2, segments 0 and 1 get the completed drawable.
        for (int i=0; i< step; i++) {
            imageView = (ImageView) stepContainer.getChildAt(i);
            imageView .setImageDrawable(progressDrawable);
        }

        // Runs at most once, marking segment `step` as current, and is skipped when `step` equals
        // `totalStep`, so all segments stay completed.
        for (int i=step; i == step && i<= totalStep-1; i++) {
            imageView = (ImageView) stepContainer.getChildAt(i);
            imageView .setImageDrawable(secondaryDrawable);
        }

        // Walks down from the last segment to just above `step`, so in the 5-step, step-2 example
        // segments 4 and 3 show as upcoming.
        for (int i=totalStep-1; i > step; i--) {
            imageView = (ImageView) stepContainer.getChildAt(i);
            imageView .setImageDrawable(originDrawable);
        }
    }
    public void setStepOriginColor(int color) {
        // The tint applies to the one shared instance, which reaches every upcoming segment that
        // displays it.
        originDrawable.setTint(color);
    }
    public void setStepProgressColor(int color) {
        progressDrawable.setTint(color);
    }
    public void setStepSecondaryColor(int color) {
        secondaryDrawable.setTint(color);
    }
    public void setStepTextColor(int color) {
        stepText.setTextColor(color);
    }
    public void setStepTextGravity(int gravity) {
        switch (gravity) {
            case 1:
                stepText.setGravity(Gravity.END);
                break;
            case 2:
                stepText.setGravity(Gravity.CENTER);
                break;
            default:
                stepText.setGravity(Gravity.START);
                break;
        }
    }
    public void setStepTextTypography(Context context, int textAppearanceId) {
        stepText.setTextAppearance(context, textAppearanceId);
    }
    public void setTotalStep(int total) {
        // Zero or negative totals are ignored and the previous count stays; the row is only
        // rebuilt later, by `rebuildSteps` or `setStep`.
        if (total > 0) {
            this.totalStep = total;
        }
    }

}
