/*
 * Shows a modal loading indicator: a rotating image with an optional message inside a ShadowLayout
 * card. AdwProgressDialog.Builder collects the message, cancelable flag and shadow values, and
 * build() copies them into the dialog. onCreate applies them when Dialog first creates its views
 * and loads the rotation. show() starts the rotation only after super.show(), and dismiss()
 * cancels it.
 */
package com.syvonix.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvonix.ui.widget.R;
import com.syvonix.ui.widget.shadow.ShadowLayout;
import com.syvonix.ui.widget.util.UiUtil;

public class AdwProgressDialog extends Dialog {

    public Context context;
    public boolean cancelable;
    public String message;
    public float shadowOffsetX;
    public float shadowOffsetY;
    public int shadowLimit;
    public int cornerRadius;
    public int shadowColor;
    public ImageView loadingImage;
    public Animation rotateAnimation;

    private AdwProgressDialog(Builder builder) {
        super(Builder.getContext(builder), R.style.DialogTransparent);
        context = Builder.getContext(builder);
        cancelable = Builder.getCancelable(builder);
        message = Builder.getMessage(builder);
        shadowOffsetX = Builder.getShadowOffsetX(builder);
        shadowOffsetY = Builder.getShadowOffsetY(builder);
        shadowLimit = Builder.getShadowLimit(builder);
        cornerRadius = Builder.getCornerRadius(builder);
        shadowColor = Builder.getShadowColor(builder);
    }

    /**
     * Only stores the text. onCreate reads it, so a call before the first show changes what
     * appears, while a later call leaves the TextView as it is.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void dismiss() {
        // The null check covers dismiss() before any show(), when onCreate has not yet assigned
        // loadingImage and rotateAnimation.
        super.dismiss();
        if (loadingImage != null && rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adw_custom_progress_dialog);
        setCancelable(cancelable);
        LinearLayout toastLayout = findViewById(R.id.ll_toast);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ShadowLayout mShadowLayout = findViewById(R.id.sl_root);

        // 自定义阴影造型
        if (shadowLimit > 0) {
            // A shadowLimit above 0 applies the color, radius, offsets and limit. Otherwise only
            // setShadowHidden(false) is called, so cornerRadius is applied only in this branch.
            mShadowLayout.setShadowColor(shadowColor);
            mShadowLayout.setCornerRadius(cornerRadius);
            mShadowLayout.setShadowOffsetX(shadowOffsetX);
            mShadowLayout.setShadowOffsetY(shadowOffsetY);
            mShadowLayout.setShadowLimit(shadowLimit);
        } else {
            mShadowLayout.setShadowHidden(false);
        }

        ImageView loadingIcon = findViewById(R.id.img_icon);
        loadingImage = findViewById(R.id.img_loading);
        loadingIcon.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        // The animation is only loaded here and started later in show(). The LinearInterpolator
        // gives a constant rotation speed with no easing at the start or end of each turn.
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.adw_rotate_counter_clockwise);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        TextView hint = findViewById(R.id.tv_msg);
        hint.setText(message);
        hint.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // Sizes depend on whether a message exists. With no message, padding is 24 and the minimum
        // size is 80 by 80; with a message, padding is 16 and the minimum size is 96 by 96. Each
        // value goes through UiUtil.dimenToPx.
        int layoutPadding = UiUtil.dimenToPx(getContext().getResources(), TextUtils.isEmpty(message) ? 24.0F : 16.0F);
        toastLayout.setPadding(layoutPadding, layoutPadding, layoutPadding, layoutPadding);
        toastLayout.setMinimumHeight(UiUtil.dimenToPx(getContext().getResources(), TextUtils.isEmpty(message) ? 80.0F : 96.0F));
        toastLayout.setMinimumWidth(UiUtil.dimenToPx(getContext().getResources(), TextUtils.isEmpty(message) ? 80.0F : 96.0F));
    }

    @Override
    public void show() {
        // super.show() must come first: on the first call it runs onCreate, which assigns
        // loadingImage and rotateAnimation, so starting before it would find both null.
        super.show();
        if (loadingImage != null && rotateAnimation != null) {
            loadingImage.startAnimation(rotateAnimation);
        }
    }

    public static class Builder {
        public final Context context;
        public boolean cancelable;
        public String message;
        public float shadowOffsetX;
        public float shadowOffsetY;
        public int shadowLimit;
        public int cornerRadius;
        public int shadowColor;

        /**
         * Only cancelable and message have setters. The shadow values and cornerRadius come from
         * the public fields, and with shadowLimit left at 0 no custom shadow is applied.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static boolean getCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static String getMessage(Builder builder) {
            return builder.message;
        }

        public static float getShadowOffsetX(Builder builder) {
            return builder.shadowOffsetX;
        }

        public static float getShadowOffsetY(Builder builder) {
            return builder.shadowOffsetY;
        }

        public static int getShadowLimit(Builder builder) {
            return builder.shadowLimit;
        }

        public static int getCornerRadius(Builder builder) {
            return builder.cornerRadius;
        }

        public static int getShadowColor(Builder builder) {
            return builder.shadowColor;
        }

        /**
         * Returns a new dialog with the values copied at this moment; later changes to the builder
         * do not reach it.
         */
        public AdwProgressDialog build() {
            return new AdwProgressDialog(Builder.this);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
    }
}
