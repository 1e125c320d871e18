/*
 * Builds a horizontal progress bar with an optional percentage label beneath it, inflating both
 * from a layout and styling them from XML attributes. The constructor inflates the views first,
 * then reads the attributes and pushes each value through the public setters, so code and XML
 * share one path. The background and fill are two `GradientDrawable` fields wrapped once into a
 * layered drawable. Later color and radius calls change those same objects in place. The `max`
 * field mirrors the bar's maximum so `updateLabel` can turn progress into a percentage.
 */
package com.syvonix.ui.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvonix.ui.widget.R;
import com.syvonix.ui.widget.util.UiUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class AdwProgress extends LinearLayout {

    public ProgressBar progressBar;

    public TextView progressLabel;

    /**
     * Created in `applyAttributes` and shared with the layered drawable, so the color and radius
     * setters fail if called before that method has run.
     */
    public GradientDrawable bgDrawable;
    public GradientDrawable progressDrawable;

    /**
     * Kept in step with the bar's own maximum by `setProgressMax` and read by `updateLabel` as the
     * percentage divisor.
     */
    public int max;

    /**
     * Bar height in pixels, taken from the line-height attribute or 2dp; it is applied to the
     * bar's layout params and not re-read afterwards.
     */
    public float lineHeight;

    public AdwProgress(Context context) {
        this(context, null);
    }

    /**
     * `initViews` must run first, because `applyAttributes` reads and styles `progressBar` and
     * `progressLabel`, which are null until the layout is inflated.
     */
    public AdwProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(context, attrs);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_progress, this, true);

        progressBar = findViewById(R.id.progress_bar);
        progressLabel = findViewById(R.id.tv_progress);
    }

    public int readUnfinishedColor(TypedArray attributes) {
        return attributes.getColor(R.styleable.AdwProgress_linear_unfinished_color, getResources().getColor(R.color.comp_linear_linear_linear_unfinished_color));
    }

    public int readFinishedColor(TypedArray attributes) {
        return attributes.getColor(R.styleable.AdwProgress_linear_finished_color, getResources().getColor(R.color.comp_linear_linear_linear_finished_color));
    }

    public int readLabelTextColor(TypedArray attributes) {
        return attributes.getColor(R.styleable.AdwProgress_linear_label_text_color, getResources().getColor(R.color.comp_linear_linear_linear_label_text_color));
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        int resourceFinishedColor;
        int resourceUnfinishedColor;
        float resourceRadius;
        int resourceMax;
        int resourceProgress;
        boolean resourceTextShow;
        int resourceTextGravity;
        int resourceTextColor;
        int resourceTextTypography;

        // Each value falls back to a default when missing: 100 for max, 50 for progress, label
        // hidden, no gravity, and the library's color and typography resources.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AdwProgress);

        // Read
        resourceFinishedColor = readFinishedColor(attributes);
        resourceUnfinishedColor = readUnfinishedColor(attributes);
        resourceRadius = attributes.getDimension(R.styleable.AdwProgress_linear_border_radius, 0);
        resourceMax = attributes.getInteger(R.styleable.AdwProgress_android_max, 100);
        resourceProgress = attributes.getInteger(R.styleable.AdwProgress_linear_process, 50);
        resourceTextShow = attributes.getBoolean(R.styleable.AdwProgress_linear_label_text_show, false);
        resourceTextGravity = attributes.getInteger(R.styleable.AdwProgress_linear_label_text_gravity, Gravity.NO_GRAVITY);
        resourceTextColor = readLabelTextColor(attributes);

        // Typography
        resourceTextTypography = attributes.getResourceId(R.styleable.AdwProgress_linear_label_text_typography, R.style.comp_linear_linear_linear_label_text_typography);

        // Line height
        lineHeight = attributes.getDimension(R.styleable.AdwProgress_liner_line_height, UiUtil.dpToPx(2));

        // free TypedArray
        attributes.recycle();

        // Both drawables must exist before the color, radius and layering steps below, which all
        // use these fields.
        bgDrawable = new GradientDrawable();
        progressDrawable = new GradientDrawable();

        // 调整进度条高度
        ViewGroup.LayoutParams progressParams = progressBar.getLayoutParams();
        ((LayoutParams) progressParams).height = (int) lineHeight;
        // The cast requires the bar's layout params to be the `LinearLayout` kind; only the height
        // changes here.
        progressBar.setLayoutParams(progressParams);

        // 样式配置
        setProgressColor(resourceFinishedColor);
        setProgressBgColor(resourceUnfinishedColor);
        setRadius(resourceRadius);
        // Max is set before progress so the bar does not clamp the initial progress against its
        // old maximum, and so the label divides by the attribute's max.
        setProgressMax(resourceMax);
        setProgress(resourceProgress);
        // Wraps the drawables only after color and radius are set; because the same instances are
        // layered, later setter calls still show on the bar.
        initProgressDrawable();

        setTextShow(resourceTextShow);
        updateLabel();

        setTextGravity(resourceTextGravity);
        setTextColor(resourceTextColor);

        setTextTypography(context, resourceTextTypography);
    }

    public final void initProgressDrawable() {
        // The fill is clipped from the left edge, so the visible width follows the level the bar
        // sets from progress over max.
        ClipDrawable progress = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        Drawable[] layers = new Drawable[]{bgDrawable, progress};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // The bar looks up its track and fill layers by these standard ids, which is why each
        // layer gets one.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
    }

    /**
     * 刷新文本
     */
    public final void updateLabel() {
        int currentProgress = progressBar.getProgress();
        // The cast to float avoids integer division. For example, progress 1 with max 3 gives
        // 33.33, and progress 50 with max 100 gives 50.0.
        float process = (float) currentProgress / max *100;
        NumberFormat ratioFormat = new DecimalFormat("0");
        String fractionText = ratioFormat.format(process);
        // The "0" pattern drops decimals with rounding, so 33.33 becomes "33% completed" and 66.67
        // becomes "67% completed".
        progressLabel.setText(fractionText + "% completed");
    }

    /**
     * 样式更新函数
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // Reads progress back from the bar, so the label shows the value after the bar clamps it
        // to its range.
        updateLabel();
    }
    public void setProgressBgColor(int bgColor) {
        bgDrawable.setColor(bgColor);
    }
    public void setProgressColor(int color) {
        progressDrawable.setColor(color);
    }
    /**
     * The field is written before the bar so that `updateLabel`, called right after, divides by
     * the new maximum.
     */
    public void setProgressMax(int max) {
        this.max = max;
        progressBar.setMax(max);
        updateLabel();
    }
    /**
     * Both layers are rounded alike, so the fill's ends match the track's.
     */
    public void setRadius(float radius) {
        bgDrawable.setCornerRadius(radius);
        progressDrawable.setCornerRadius(radius);
    }
    public void setTextColor(int color) {
        progressLabel.setTextColor(color);
    }
    /**
     * The attribute value 1 maps to end and 2 to center; any other value, including the default
     * `NO_GRAVITY`, falls back to start.
     */
    public void setTextGravity(int gravity) {
        switch (gravity) {
            case 1:
                progressLabel.setGravity(Gravity.END);
                break;
            case 2:
                progressLabel.setGravity(Gravity.CENTER);
                break;
            default:
                progressLabel.setGravity(Gravity.START);
                break;
        }
    }
    /**
     * `GONE` rather than `INVISIBLE` lets the hidden label take no space under the bar.
     */
    public void setTextShow(boolean isShow) {
        progressLabel.setVisibility(isShow ? VISIBLE : GONE);
    }
    public void setTextTypography(Context context, int textAppearanceId) {
        progressLabel.setTextAppearance(context, textAppearanceId);
    }

}
