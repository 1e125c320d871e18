/*
 * Adds skin support to AdwCustomButton. It remembers the resource ids behind the background color,
 * text color and start/end icons, and resolves them again through SkinCompatResources whenever
 * applySkin runs. readStyleAttributes captures the ids from XML and applies them once.
 * readDefaultStyle replaces the default colors with skin-resolved ones. setStartAndEndIcon maps
 * each icon id to its skin counterpart before handing it to the parent.
 */
package com.syvonix.ui.skin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.syvonix.ui.skin.support.content.res.SkinCompatResources;
import com.syvonix.ui.skin.support.widget.SkinCompatHelper;
import com.syvonix.ui.skin.support.widget.SkinCompatSupportable;
import com.syvonix.ui.widget.button.AdwCustomButton;

public class AdwSkinButton extends AdwCustomButton implements SkinCompatSupportable {

    public final String tag = "AdwSkinButton";
    /**
     * Color ids read from XML. applyResources passes each through checkResourceId, keeps the
     * result, and applies it only when nonzero, so a value of 0 leaves the parent's color as it
     * is.
     */
    public int backgroundColorRes;
    public int textColorRes;

    public AdwSkinButton(Context context) {
        this(context, null);
    }

    /**
     * Sets no skin ids itself; they are assigned only in the readStyleAttributes override.
     */
    public AdwSkinButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyResources() {
        backgroundColorRes = SkinCompatHelper.checkResourceId(backgroundColorRes);
        if (backgroundColorRes != 0) {
            int backgroundColor = SkinCompatResources.getColor(getContext(), backgroundColorRes);
            // backgroundOpacity and textOpacity are inherited values, so the skinned color is
            // applied with the opacity the button already has.
            setBackgroundColor(backgroundOpacity, backgroundColor);
        }

        textColorRes = SkinCompatHelper.checkResourceId(textColorRes);
        if (textColorRes != 0) {
            int textColor = SkinCompatResources.getColor(getContext(), textColorRes);
            setButtonTextColor(textOpacity, textColor);
        }

        // The icons are sent again on every apply; the setStartAndEndIcon override below does the
        // skin lookup.
        setStartAndEndIcon(getContext(), startIconRes, endIconRes);
    }

    @Override
    public void applySkin() {
        applyResources();
    }

    @Override
    public void readStyleAttributes(Context context, TypedArray typedArray) {
        // The ids are read before super.readStyleAttributes so they are already set when
        // applyResources runs. Running applyResources afterwards lets the skinned colors override
        // whatever super set from the same attributes.
        textColorRes = typedArray.getResourceId(com.syvonix.ui.widget.R.styleable.AdwCustomButton_button_text_color, 0);
        backgroundColorRes = typedArray.getResourceId(com.syvonix.ui.widget.R.styleable.AdwCustomButton_button_background_color, 0);
        // The icon ids go into the inherited startIconRes and endIconRes fields so that
        // applyResources can send them again on each skin change.
        startIconRes = typedArray.getResourceId(com.syvonix.ui.widget.R.styleable.AdwCustomButton_button_start_icon, 0);
        endIconRes = typedArray.getResourceId(com.syvonix.ui.widget.R.styleable.AdwCustomButton_button_end_icon, 0);

        super.readStyleAttributes(context, typedArray);
        applyResources();
    }

    @Override
    public void readDefaultStyle(Context context, int buttonStyle) {
        super.readDefaultStyle(context, buttonStyle);
        // Reads the default colors from the button style through SkinCompatResources. When the
        // style has no color attribute, the filled-enabled default color resources are used
        // instead, and these are still resolved through the skin.
        TypedArray typedArray = context.obtainStyledAttributes(buttonStyle, R.styleable.AdwCustomButton);
        if (typedArray != null) {
            int backgroundColorResId = typedArray.getResourceId(R.styleable.AdwCustomButton_button_background_color, 0);
            if (backgroundColorResId != 0) {
                defaultBackgroundColor = SkinCompatResources.getColor(context, backgroundColorResId);
            } else {
                defaultBackgroundColor = SkinCompatResources.getColor(context, R.color.comp_button_filled_enabled_background_color);
            }

            int textColorResId = typedArray.getResourceId(R.styleable.AdwCustomButton_button_text_color, 0);
            if (textColorResId != 0) {
                defaultTextColor = SkinCompatResources.getColor(context, textColorResId);
            } else {
                defaultTextColor = SkinCompatResources.getColor(context, R.color.comp_button_filled_enabled_text_color);
            }

            typedArray.recycle(); // 回收 TypedArray
        }
    }

    @Override
    public void setStartAndEndIcon(Context context, int startIconRes, int endIconRes) {
        int skinStartIconRes = SkinCompatResources.getInstance().getTargetResId(getContext(), startIconRes);
        skinStartIconRes = skinStartIconRes != 0 ? skinStartIconRes : startIconRes;

        int skinEndIconRes = SkinCompatResources.getInstance().getTargetResId(getContext(), endIconRes);
        skinEndIconRes = skinEndIconRes != 0 ? skinEndIconRes : endIconRes;

        super.setStartAndEndIcon(context, skinStartIconRes, skinEndIconRes);
    }
}
