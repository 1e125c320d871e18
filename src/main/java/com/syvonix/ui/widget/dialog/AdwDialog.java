/*
 * Builds and shows a configurable alert dialog. Callers fill an AdwDialog.Builder through chained
 * setters or its public fields. build() copies every value into the dialog's own fields, and
 * onCreate, which Dialog runs on first creation, applies them to the views of adw_custom_dialog. A
 * value of -1 (colors, corner radius, icon) or one not above 0 (styles, shadow, margin, padding)
 * means unset and leaves a default in place. The button row is inflated only when some button text
 * exists, and its click handlers read the dismiss flag and listener at the moment of the click.
 */
package com.syvonix.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.syvonix.ui.widget.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.shadow.ShadowLayout;
import com.syvonix.ui.widget.util.UiUtil;

/**
 * AdwDialog
 *
 * 自定义弹窗
 */
public class AdwDialog extends Dialog {

    /**
     * Copied from the builder and used for header drawables, text appearances, button styles and
     * the layout inflater in onCreate.
     */
    public Context context;
    public boolean cancelable;
    /**
     * The int -1 is the not-set marker, so a color whose ARGB int equals -1 (0xFFFFFFFF) also
     * leaves the layout background unchanged.
     */
    public int backgroundColor;
    /**
     * -1 selects the 16dp default in onCreate; any other value, including 0, is passed to the
     * ShadowLayout as it is.
     */
    public int cornerRadius = -1;
    public float shadowOffsetX;
    public float shadowOffsetY;
    /**
     * Only a value above 0 turns on the custom shadow with the offsets and color below; 0 or less
     * hides the shadow on all four sides, and those other shadow fields then have no effect.
     */
    public int shadowLimit;
    public int shadowColor;
    public int iconStyle;     // 头部图样式，0：icon样式，非0：bg样式
    /**
     * -1 means no header image, whatever iconStyle holds; both header image views keep their
     * layout visibility.
     */
    public @DrawableRes int iconRes = -1;
    public String title;
    public int titleColor;
    public int titleAppearance;
    public String content;
    public int contentColor;
    public int contentAppearance;
    public int buttonOrientation;  // 0：水平排列，非0：垂直排列
    /**
     * Added to the placeholder frame in onCreate, so it must not already have a parent:
     * FrameLayout.addView throws IllegalStateException in that case.
     */
    public View customView;
    public String primaryText;
    public BtnClickListener primaryListener;
    public int primaryLabelStyle;
    /**
     * Style resource passed to AdwCustomButton.changeCustomStyle when above 0, even when
     * primaryText is empty and the button stays hidden.
     */
    public int primaryButtonStyle;
    public String secondaryText;
    public BtnClickListener secondaryListener;
    public int secondaryLabelStyle;
    public int secondaryButtonStyle;
    /**
     * Read when the button is clicked: when true the dialog is dismissed first and the listener
     * runs after that.
     */
    public boolean dismissOnPrimary = true;
    public boolean dismissOnSecondary = true;
    /**
     * Assigned straight to the secondary button's LayoutParams.topMargin, so it is a pixel value;
     * the builder sets it only through its public field.
     */
    public int secondaryTopMargin;
    /**
     * Each positive value is handed to the primary button's setHorizontalPadding, with
     * paddingStart applied before paddingEnd.
     */
    public int paddingStart;
    public int paddingEnd;

    /**
     * 点击弹窗按钮时回调接口
     */
    public interface BtnClickListener {
        /**
         * Called with no arguments after the optional dismiss, so a handler that needs the dialog
         * must keep its own reference to it.
         */
        void onClick();
    }

    /**
     * Copies each builder value once, so changing the builder after build() does not affect this
     * dialog; customView and the two listeners are shared references, not copies. The window theme
     * is R.style.DialogTransparent.
     */
    private AdwDialog(AdwDialog.Builder builder) {
        super(AdwDialog.Builder.getContext(builder), R.style.DialogTransparent);
        context = AdwDialog.Builder.getContext(builder);
        cancelable = AdwDialog.Builder.getCancelable(builder);
        backgroundColor = AdwDialog.Builder.getBackgroundColor(builder);
        cornerRadius = AdwDialog.Builder.getCornerRadius(builder);
        shadowOffsetX = AdwDialog.Builder.getShadowOffsetX(builder);
        shadowOffsetY = AdwDialog.Builder.getShadowOffsetY(builder);
        shadowLimit = AdwDialog.Builder.getShadowLimit(builder);
        shadowColor = AdwDialog.Builder.getShadowColor(builder);
        iconStyle = AdwDialog.Builder.getIconStyle(builder);
        iconRes = AdwDialog.Builder.getIconRes(builder);
        title = AdwDialog.Builder.getTitle(builder);
        titleColor = AdwDialog.Builder.getTitleColor(builder);
        titleAppearance = AdwDialog.Builder.getTitleAppearance(builder);
        content = AdwDialog.Builder.getContent(builder);
        contentColor = AdwDialog.Builder.getContentColor(builder);
        contentAppearance = AdwDialog.Builder.getContentAppearance(builder);
        buttonOrientation = AdwDialog.Builder.getButtonOrientation(builder);
        customView = AdwDialog.Builder.getCustomView(builder);
        primaryText = AdwDialog.Builder.getPrimaryText(builder);
        primaryListener = AdwDialog.Builder.getPrimaryListener(builder);
        primaryLabelStyle = AdwDialog.Builder.getPrimaryLabelStyle(builder);
        primaryButtonStyle = AdwDialog.Builder.getPrimaryButtonStyle(builder);
        secondaryText = AdwDialog.Builder.getSecondaryText(builder);
        secondaryListener = AdwDialog.Builder.getSecondaryListener(builder);
        secondaryLabelStyle = AdwDialog.Builder.getSecondaryLabelStyle(builder);
        secondaryButtonStyle = AdwDialog.Builder.getSecondaryButtonStyle(builder);
        dismissOnPrimary = AdwDialog.Builder.getDismissOnPrimary(builder);
        dismissOnSecondary = AdwDialog.Builder.getDismissOnSecondary(builder);
        secondaryTopMargin = AdwDialog.Builder.getSecondaryTopMargin(builder);
        paddingStart = AdwDialog.Builder.getPaddingStart(builder);
        paddingEnd = AdwDialog.Builder.getPaddingEnd(builder);
    }

    /**
     * Dialog calls this on the first show() or create(). Each field is read only here, so public
     * fields changed before that point take effect, and later changes do not reach the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adw_custom_dialog);
        setCancelable(cancelable);

        // A transparent window background lets only the ShadowLayout's rounded, shadowed shape
        // show instead of the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ShadowLayout root = findViewById(R.id.sl_root);
        ImageView headBg = findViewById(R.id.img_head_bg);
        ImageView headIcon = findViewById(R.id.img_head_icon);
        TextView contentTitle = findViewById(R.id.tv_title);
        TextView contentText = findViewById(R.id.tv_content);

        // 背景颜色
        if (backgroundColor != -1) {
            root.setLayoutBackground(backgroundColor);
        }

        // 四个角的圆角半径值
        if (cornerRadius != -1) {
            root.setCornerRadius(cornerRadius);
        } else {
            // Default radius when cornerRadius is -1: 16.0F converted through UiUtil.dpToPx.
            root.setCornerRadius(UiUtil.dpToPx(16.0F));
        }

        // 自定义阴影造型
        if (shadowLimit > 0) {
            root.setShadowLimit(shadowLimit);
            root.setShadowOffsetX(shadowOffsetX);
            root.setShadowOffsetY(shadowOffsetY);
            root.setShadowColor(shadowColor);
        } else {
            // With shadowLimit 0 or negative, every side of the shadow is hidden, so
            // shadowOffsetX, shadowOffsetY and shadowColor are ignored.
            root.setShadowHiddenLeft(true);
            root.setShadowHiddenRight(true);
            root.setShadowHiddenBottom(true);
            root.setShadowHiddenTop(true);
        }

        // 弹窗头部图配置
        if (iconRes != -1) {
            // iconStyle 0 sets the drawable as the image of img_head_icon. Any other value sets it
            // as the background of img_head_bg, which stretches to that view's bounds. Only the
            // chosen view is made visible.
            if (iconStyle == 0) {
                headIcon.setVisibility(View.VISIBLE);
                if (context != null) {
                    headIcon.setImageDrawable(ContextCompat.getDrawable(context, iconRes));
                }
            } else {
                headBg.setVisibility(View.VISIBLE);
                if (context != null) {
                    headBg.setBackground(ContextCompat.getDrawable(context, iconRes));
                }
            }
        }

        // 配置标题
        contentTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // Together with the visibility line above, a null or empty title hides tv_title and sets
        // its text to "", so setText never gets null.
        contentTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        if (titleColor != -1) {
            contentTitle.setTextColor(titleColor);
        }
        // The color is set before the appearance, so a textColor defined in the titleAppearance
        // style replaces titleColor.
        if (titleAppearance > 0) {
            contentTitle.setTextAppearance(context, titleAppearance);
        }

        // 配置内容
        contentText.setText(TextUtils.isEmpty(content) ? "" : content);
        // Unlike the title, empty content never hides tv_content. The view only becomes visible
        // for non-empty text and otherwise keeps the visibility the layout declares.
        if (!TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.VISIBLE);
        }
        if (contentColor != -1) {
            contentText.setTextColor(contentColor);
        }
        // Same order as the title: a textColor inside contentAppearance overrides contentColor.
        if (contentAppearance > 0) {
            contentText.setTextAppearance(context, contentAppearance);
        }

        // Obtained before the button check but only used to inflate the button row below.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout viewPlaceholder = findViewById(R.id.view_placeholder);

        // 自定义内容View
        if (customView != null) {
            viewPlaceholder.setVisibility(View.VISIBLE);
            viewPlaceholder.addView(customView);
        }

        // 按钮样式设置
        LinearLayout btnContainer = findViewById(R.id.ll_btn);
        // With both texts null or empty, the container is hidden and no row layout is inflated, so
        // btn_primary and btn_secondary are never looked up.
        if (TextUtils.isEmpty(primaryText) && TextUtils.isEmpty(secondaryText)) {
            // 如果主按钮和次要按钮配置内容都为空，未进行任何按钮配置时，隐藏按钮容器
            btnContainer.setVisibility(View.GONE);
        } else {
            // 配置按钮容器方向
            if (buttonOrientation == 0) {
                btnContainer.setOrientation(LinearLayout.HORIZONTAL);
                // Inflating with btnContainer as root attaches the row's views to it, and that is
                // what lets the findViewById calls below find the two buttons.
                inflater.inflate(R.layout.adw_dialog_btn_horizontal, btnContainer);
            } else {
                btnContainer.setOrientation(LinearLayout.VERTICAL);
                inflater.inflate(R.layout.adw_dialog_btn_vertical, btnContainer);
            }
            // Looked up only after inflation. Both the horizontal and the vertical row layouts
            // must define btn_primary and btn_secondary, because the style calls below use them
            // without a null check.
            AdwCustomButton btnPrimary = findViewById(R.id.btn_primary);
            AdwCustomButton btnSecondary = findViewById(R.id.btn_secondary);

            // 主按钮样式
            if (primaryButtonStyle > 0) {
                btnPrimary.changeCustomStyle(context, primaryButtonStyle);
            }
            if (!TextUtils.isEmpty(primaryText)) {
                // A button is made visible only when its text is non-empty; otherwise it keeps the
                // visibility given by the inflated row layout.
                btnPrimary.setVisibility(View.VISIBLE);
                btnPrimary.setButtonText(primaryText);
                btnPrimary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both the flag and the listener are read through the static accessors at
                        // click time, so values assigned to the public fields after onCreate still
                        // apply. Dismissing happens before the listener call.
                        if (AdwDialog.getDismissOnPrimary(AdwDialog.this)) {
                            dismiss();
                        }

                        if (AdwDialog.getPrimaryListener(AdwDialog.this) != null) {
                            AdwDialog.getPrimaryListener(AdwDialog.this).onClick();
                        }
                    }
                });
            }

            // 次级按钮样式
            if (secondaryButtonStyle > 0) {
                // As for the primary button, the style is applied whenever it is above 0,
                // regardless of whether secondaryText is set.
                btnSecondary.changeCustomStyle(context, secondaryButtonStyle);
            }
            if (!TextUtils.isEmpty(secondaryText)) {
                btnSecondary.setVisibility(View.VISIBLE);
                btnSecondary.setButtonText(secondaryText);
                btnSecondary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same order as the primary button: optional dismiss first, then the
                        // secondary listener if one is set.
                        if (AdwDialog.getDismissOnSecondary(AdwDialog.this)) {
                            dismiss();
                        }

                        if (AdwDialog.getSecondaryListener(AdwDialog.this) != null) {
                            AdwDialog.getSecondaryListener(AdwDialog.this).onClick();
                        }
                    }
                });
            }

            // 两按钮垂直排列且有间距配置时
            if (buttonOrientation == LinearLayout.VERTICAL && secondaryTopMargin > 0) {
                // The margin needs buttonOrientation to be exactly LinearLayout.VERTICAL (1). Any
                // other nonzero value still inflates the vertical row but leaves the margin as the
                // layout defines it. The existing params object is changed in place.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)btnSecondary.getLayoutParams();
                params.topMargin = secondaryTopMargin;
            }

            // 按钮内容与按钮左右间距
            if (paddingStart > 0) {
                // Each positive value goes to btnPrimary only; when both are positive the
                // paddingEnd call runs second.
                btnPrimary.setHorizontalPadding(paddingStart);
            }
            if (paddingEnd > 0) {
                btnPrimary.setHorizontalPadding(paddingEnd);
            }
        }
    }

    /**
     * AdwDialog的构建器类<br>
     * 使用 {@link #build()}回传AdwDialog的实例化对象
     *
     * @see {@link #cancelable} {@link #title} {@link #content}}
     *      {@link #iconStyle} {@link #iconRes} {@link #customView} {@link #backgroundColor}
     *      {@link #buttonOrientation} {@link #primaryText} {@link #primaryListener}
     *      {@link #primaryLabelStyle} {@link #secondaryText} {@link #secondaryListener}
     *      {@link #secondaryLabelStyle} {@link #titleColor} {@link #titleAppearance}
     *      {@link #contentColor} {@link #contentAppearance} {@link #dismissOnPrimary}
     *      {@link #dismissOnSecondary} {@link #secondaryTopMargin}
     */
    public static class Builder {
        /**
         * Final, and reused as the dialog's own Context when build() passes this builder to the
         * dialog constructor.
         */
        public final Context context;
        public boolean cancelable;
        /**
         * These -1 defaults are the unset markers that onCreate checks. The dialog's field
         * defaults do not matter, because the constructor overwrites all of them.
         */
        public int backgroundColor = -1;
        public int cornerRadius = -1;
        /**
         * The shadow fields, secondaryTopMargin, paddingStart and paddingEnd have no setter here
         * and are set by assigning these public fields.
         */
        public float shadowOffsetX;
        public float shadowOffsetY;
        public int shadowLimit;
        public int shadowColor;
        public int iconStyle;     // 头部图样式，0：icon样式，非0：bg样式
        public @DrawableRes int iconRes = -1;
        public String title;
        public int titleColor = -1;
        public int titleAppearance;
        public String content;
        public int contentColor = -1;
        public int contentAppearance;
        public int buttonOrientation;  // 0：水平排列，非0：垂直排列
        public View customView;
        public String primaryText;
        public BtnClickListener primaryListener;
        public int primaryLabelStyle;
        public int primaryButtonStyle;
        public String secondaryText;
        public BtnClickListener secondaryListener;
        public int secondaryLabelStyle;
        public int secondaryButtonStyle;
        /**
         * By default either button dismisses the dialog before its listener runs.
         */
        public boolean dismissOnPrimary = true;
        public boolean dismissOnSecondary = true;
        public int secondaryTopMargin;
        public int paddingStart;
        public int paddingEnd;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Static read accessors that the AdwDialog constructor uses to copy each value; they
         * return the public field unchanged.
         */
        public static float getShadowOffsetY(Builder builder) {
            return builder.shadowOffsetY;
        }

        public static int getShadowLimit(Builder builder) {
            return builder.shadowLimit;
        }

        public static int getShadowColor(Builder builder) {
            return builder.shadowColor;
        }

        public static int getIconStyle(Builder builder) {
            return builder.iconStyle;
        }

        public static int getIconRes(Builder builder) {
            return builder.iconRes;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static boolean getCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static int getTitleColor(Builder builder) {
            return builder.titleColor;
        }

        public static int getTitleAppearance(Builder builder) {
            return builder.titleAppearance;
        }

        public static String getContent(Builder builder) {
            return builder.content;
        }

        public static int getContentColor(Builder builder) {
            return builder.contentColor;
        }

        public static int getContentAppearance(Builder builder) {
            return builder.contentAppearance;
        }

        public static int getButtonOrientation(Builder builder) {
            return builder.buttonOrientation;
        }

        public static View getCustomView(Builder builder) {
            return builder.customView;
        }

        public static String getPrimaryText(Builder builder) {
            return builder.primaryText;
        }

        public static BtnClickListener getPrimaryListener(Builder builder) {
            return builder.primaryListener;
        }

        public static int getBackgroundColor(Builder builder) {
            return builder.backgroundColor;
        }

        public static int getPrimaryLabelStyle(Builder builder) {
            return builder.primaryLabelStyle;
        }

        public static int getPrimaryButtonStyle(Builder builder) {
            return builder.primaryButtonStyle;
        }

        public static String getSecondaryText(Builder builder) {
            return builder.secondaryText;
        }

        public static BtnClickListener getSecondaryListener(Builder builder) {
            return builder.secondaryListener;
        }

        public static int getSecondaryLabelStyle(Builder builder) {
            return builder.secondaryLabelStyle;
        }

        public static int getSecondaryButtonStyle(Builder builder) {
            return builder.secondaryButtonStyle;
        }

        public static boolean getDismissOnPrimary(Builder builder) {
            return builder.dismissOnPrimary;
        }

        public static boolean getDismissOnSecondary(Builder builder) {
            return builder.dismissOnSecondary;
        }

        public static int getSecondaryTopMargin(Builder builder) {
            return builder.secondaryTopMargin;
        }

        public static int getPaddingStart(Builder builder) {
            return builder.paddingStart;
        }

        public static int getCornerRadius(Builder builder) {
            return builder.cornerRadius;
        }

        public static int getPaddingEnd(Builder builder) {
            return builder.paddingEnd;
        }

        public static float getShadowOffsetX(Builder builder) {
            return builder.shadowOffsetX;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * iconStyle 0 places the drawable in the head icon view, any other value in the head
         * background view; iconRes -1 shows neither.
         */
        public Builder setIcon(int iconStyle, @DrawableRes int iconRes) {
            this.iconStyle = iconStyle;
            this.iconRes = iconRes;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPrimaryText(String primaryText) {
            this.primaryText = primaryText;
            return this;
        }

        public Builder setPrimaryListener(BtnClickListener primaryListener) {
            this.primaryListener = primaryListener;
            return this;
        }

        /**
         * primaryButtonStyle is applied in onCreate only when it is above 0.
         */
        public Builder setPrimaryStyle(int primaryLabelStyle, int primaryButtonStyle) {
            this.primaryLabelStyle = primaryLabelStyle;
            this.primaryButtonStyle = primaryButtonStyle;
            return this;
        }

        public Builder setSecondaryText(String secondaryText) {
            this.secondaryText = secondaryText;
            return this;
        }

        public Builder setSecondaryListener(BtnClickListener secondaryListener) {
            this.secondaryListener = secondaryListener;
            return this;
        }

        public Builder setSecondaryStyle(int secondaryLabelStyle, int secondaryButtonStyle) {
            this.secondaryLabelStyle = secondaryLabelStyle;
            this.secondaryButtonStyle = secondaryButtonStyle;
            return this;
        }

        /**
         * 0 gives a horizontal button row and any other value a vertical one; secondaryTopMargin
         * needs the value LinearLayout.VERTICAL.
         */
        public Builder setButtonOrientation(int buttonOrientation) {
            this.buttonOrientation = buttonOrientation;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleAppearance(int titleAppearance) {
            this.titleAppearance = titleAppearance;
            return this;
        }

        public Builder setContentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public Builder setContentAppearance(int contentAppearance) {
            this.contentAppearance = contentAppearance;
            return this;
        }

        public Builder setDismissOnPrimary(boolean dismissOnPrimary) {
            this.dismissOnPrimary = dismissOnPrimary;
            return this;
        }

        public Builder setDismissOnSecondary(boolean dismissOnSecondary) {
            this.dismissOnSecondary = dismissOnSecondary;
            return this;
        }

        /**
         * Each call returns a new dialog holding the current values, and the caller still has to
         * call show(). Two dialogs built with the same customView share that view, so creating the
         * second one throws in addView.
         */
        public AdwDialog build() {
            return new AdwDialog(Builder.this);
        }
    }

    /**
     * Static readers that the button click handlers in onCreate use to fetch the current listener
     * and dismiss flag.
     */
    public static BtnClickListener getPrimaryListener(AdwDialog dialog) {
        return dialog.primaryListener;
    }

    public static boolean getDismissOnPrimary(AdwDialog dialog) {
        return dialog.dismissOnPrimary;
    }

    public static BtnClickListener getSecondaryListener(AdwDialog dialog) {
        return dialog.secondaryListener;
    }

    public static boolean getDismissOnSecondary(AdwDialog dialog) {
        return dialog.dismissOnSecondary;
    }
}
