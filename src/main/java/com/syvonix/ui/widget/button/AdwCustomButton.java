package com.syvonix.ui.widget.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.StyleRes;

import com.syvonix.ui.widget.R;
import com.syvonix.ui.widget.text.DrawableCenterTextView;
import com.syvonix.ui.widget.util.UiUtil;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.Arrays;

/**
 * @apiNote <p> Button drawn on a {@link MaterialShapeDrawable}, with optional start and end icons,
 * an optional shadow and a loading spinner.
 * Its look is described by the following {@link R.styleable#AdwCustomButton} attributes:
 * <ol>
 *     <li>Background Opacity {@link R.styleable#AdwCustomButton_button_opacity}</li>
 *     <li>Border Width: {@link R.styleable#AdwCustomButton_button_border_width}</li>
 *     <li>Border Color: {@link R.styleable#AdwCustomButton_button_border_color}</li>
 *     <li>Border Radius: {@link R.styleable#AdwCustomButton_button_border_radius}</li>
 *     <li>Background Color: {@link R.styleable#AdwCustomButton_button_background_color} or {@link R.styleable#AdwCustomButton_button_background_drawable}</li>
 *     <li>Text Color: {@link R.styleable#AdwCustomButton_button_text_color}</li>
 *     <li>Text Opacity: {@link R.styleable#AdwCustomButton_button_text_opacity}</li>
 *     <li>Typography: {@link R.styleable#AdwCustomButton_button_typography}</li>
 *     <li>Text Size: {@link R.styleable#AdwCustomButton_button_text_size}</li>
 *     <li>Padding: {@link R.styleable#AdwCustomButton_button_padding_start_and_end} and {@link R.styleable#AdwCustomButton_button_padding_top_and_bottom}</li>
 *     <li>Icons: {@link R.styleable#AdwCustomButton_button_start_icon} and {@link R.styleable#AdwCustomButton_button_end_icon}</li>
 *     <li>Loading Drawable: {@link R.styleable#AdwCustomButton_button_loading_drawable}</li>
 *     <li>Shadow: {@link R.styleable#AdwCustomButton_button_shadow_color},
 *     {@link R.styleable#AdwCustomButton_button_shadow_offX} and {@link R.styleable#AdwCustomButton_button_shadow_offY}</li>
 * </ol>
 * <b> Button Size </b>
 *      There are 3 button sizes: {@link AdwCustomButton#LARGE}, {@link AdwCustomButton#MEDIUM}, {@link AdwCustomButton#SMALL}.
 *      The size picks the start and end padding when no padding is set.
 *
 * <b> States </b>
 *      {@link AdwCustomButton#setState(Context, String)} takes [filled | outlined | text]_[enabled | disabled | pressed | loading].
 *      Disabled states make the button disabled and not clickable.
 *      Loading states hide the text and show the loading spinner in the center of the button.
 *
 * @apiNote <b> Customize the button </b>
 * <p> Any style with these attributes can be applied with {@link AdwCustomButton#changeCustomStyle(Context, int)}.
 */

public class AdwCustomButton extends RelativeLayout {

    public static final int LARGE = 0;
    public static final int MEDIUM = 1;
    public static final int SMALL = 2;
    public final String tag = "AdwCustomButton";

    //layout
    public RelativeLayout container;
    public DrawableCenterTextView textView;
    public ImageView loadingView;
    public ImageView shadowView;
    public Animation loadingAnimation;
    public boolean layoutDone = false;

    // attributes for drawing shadow
    public int shadowColor;
    public Paint shadowPaint;
    public MaterialShapeDrawable shapeDrawable;
    public MaterialShapeDrawable shadowDrawable;
    public ShapeAppearanceModel shapeAppearance;

    // attributes
    public float layoutWidth;

    public int buttonStyle;
    public int buttonSize;
    public int backgroundDrawableRes;
    public float backgroundOpacity;
    public float borderWidth;
    public int borderColor;
    public float borderRadius;
    public float horizontalPadding;
    public float verticalPadding;
    public int textColor;
    public int typographyRes;
    public int defaultTypographyRes;
    public float textSize;
    public int startIconRes;
    public int endIconRes;
    public float textOpacity;

    public int backgroundColor;
    public int defaultBackgroundColor;
    public int defaultTextColor;

    public float shadowOffsetX;
    public float shadowOffsetY;

    public String buttonText;
    public int loadingDrawableRes;

    public float maxHeight;

    //status
    public boolean needsSetup = true;
    public boolean loading = false;


    public AdwCustomButton(Context context) {
        super(context);
        initViews(context);
        readDefaultStyle(context,
                R.style.adw_button_filled_enabled);
        applyStyle(context, R.style.adw_button_filled_enabled);
    }

    public AdwCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        // Defaults must be read before the layout attributes, because readStyleAttributes falls
        // back to defaultTextColor, defaultBackgroundColor and defaultTypographyRes.
        readDefaultStyle(context,
                R.style.adw_button_filled_enabled);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        @SuppressLint("Recycle")
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.AdwCustomButton);
        // The text is read before readStyleAttributes, since that method recycles the array.
        buttonText = typedArray.getString(R.styleable.AdwCustomButton_button_text);
        readStyleAttributes(context, typedArray);

        setButtonText(buttonText);
        // This runs after the first setView. A matching style name calls setState, which reads the
        // style again through applyStyle with needsSetup already false.
        applyStyleState(context, attrs);
    }

    /**
     * Creates the container, the text view, the shadow and loading images and the loading animation.
     */
    private void initViews(Context context) {
        // Both this layout and the container stop clipping, so a shadow moved by its offset can
        // draw outside their bounds.
        setClipChildren(false);

        //create paint
        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);

        this.container = new RelativeLayout(context);
        this.textView = new DrawableCenterTextView(context);
        this.shadowView = new ImageView(context);
        this.loadingView = new ImageView(context);
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.adw_rotate_counter_clockwise);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        this.container.setClipChildren(false);
    }

    /**
     * Method called to show the image of loading, and if it is not null, the loading animation is executed.
     */
    private void showLoading() {
        loadingView.setVisibility(VISIBLE);
        if (loadingView != null && loadingAnimation != null) {
            loadingView.startAnimation(loadingAnimation);
        }
    }

    /**
     * Applies the read attributes to the inner views; the loading image starts in the GONE state.
     * Padding, radius and text layout params are only set on the first call.
     */
    private void setView(Context context) {
        //region SET ATTRIBUTES FOR INNER SHADOW
        shadowPaint.setColor(shadowColor);
        //endregion

        // region BUTTON DRAWABLE
        //--style
        setButtonTextAppearance(context, typographyRes);
        // Color and size must come after setTextAppearance, because a text appearance also sets
        // text color and size and would override them.
        setButtonTextColor(textOpacity, textColor);
        setButtonTextSize(textSize);
        setStartAndEndIcon(context,startIconRes, endIconRes);

        // Padding and radius are set only on the first call. Later styles keep the first
        // shapeAppearance, so a different border radius in them has no effect.
        if (needsSetup) {
            //--padding
            if (maxHeight == -1) {
                setButtonPadding((int)verticalPadding);
            }

            //--style
            setBorderRadius(borderRadius);
        }

        // --background opacity & color
        shapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        // shapeDrawable is new on every call, so stroke and fill must be set after it is created.
        // No stroke from a previous style carries over.
        setBorderWidthAndColor(borderWidth, borderColor);
        setBackgroundColor(backgroundOpacity, backgroundColor);
        setBackground(shapeDrawable);
        // A background drawable resource replaces the shape set just above, and setBackgroundColor
        // is then skipped.
        setBackgroundDrawable(backgroundDrawableRes);
        //endregion

        //----------------------------------------------------------------------------------------
        //region SHADOW VIEW
        applyShadow();
        setShadowOffset(shadowOffsetX, shadowOffsetY);
        //endregion

        //----------------------------------------------------------------------------------------
        //region LAYOUT PARAMS
        RelativeLayout.LayoutParams cLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(cLayoutParams);

        // --loading view
        int size = UiUtil.dimenToPx(getResources(), 22f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(params);
        // Every setView hides the loading image. setState therefore shows or hides it only after
        // applyStyle has run.
        loadingView.setVisibility(View.GONE);
        loadingView.setImageDrawable(getResources().getDrawable(loadingDrawableRes));

        // --text view
        if (needsSetup) {
            // A max height of -1 means unset. Since MATCH_PARENT is also -1, a match_parent max
            // height is treated the same way.
            int height = maxHeight != -1 ? (int)maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
            RelativeLayout.LayoutParams layoutParams;

            // -1 is match_parent and -2 is wrap_content. 0 is treated like match_parent, and any
            // other value is used as a width in pixels.
            if (layoutWidth == -1 || layoutWidth == 0) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else {
                if (layoutWidth == -2) {
                    layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                } else {
                    layoutParams = new RelativeLayout.LayoutParams((int) layoutWidth, height);
                }
            }

            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
        }

        //region ADD VIEWS AND CHILDREN
        if (container.getChildCount() == 0) {
            // The shadow is added before the text so that it draws beneath it. The child count
            // check stops views from being added twice when setView runs again.
            container.addView(shadowView);
            container.addView(textView);
        }

        if (getChildCount() == 0) {
            addView(container);
            // The loading image is added after the container, so it draws on top of the text,
            // centered in this layout.
            addView(loadingView);
        }
        //endregion

        needsSetup = false;
    }

    /**
     * Applies the given style resource to the button.
     */
    public void changeCustomStyle(Context context, @StyleRes int styleRes) {
        // Every attribute is read again with its default, so an attribute missing from the style
        // goes back to its default rather than keeping its current value.
        applyStyle(context, styleRes);
    }

    /**
     * Method that turns off the visibility of the loading
     */
    public void dismissLoading() {
        loadingView.setVisibility(View.GONE);
        if (loadingView != null && loadingAnimation != null) {
            loadingAnimation.cancel();
        }
    }

    /**
     * <p> Looks up the style set in the layout in the button style names
     * and applies the matching state.
     */
    public void applyStyleState(Context context, AttributeSet attrs) {
        // This is 0 when the layout sets no style attribute, and then no state is applied.
        int styleId = attrs.getStyleAttribute();

        if (styleId == 0) {
            return;
        }

        String style = context.getResources().getResourceEntryName(styleId);

        if (TextUtils.isEmpty(style)) {
            return;
        }

        Resources res = getResources();
        // These are parallel arrays: the style name at index i maps to the state string at index
        // i.
        String[] styleNames = res.getStringArray(R.array.button_disabled_style_name);
        String[] styleState = res.getStringArray(R.array.button_type_disabled_name);

        //both arrays must have the same length
        if (styleNames.length != styleState.length) {
            return;
        }

        // A style name missing from the array leaves the attributes as read and sets no state.
        int pos = Arrays.asList(styleNames).indexOf(style);
        if (pos != -1) {
            setState(context,styleState[pos]);
        }
    }

    public final Bitmap createBitmap(int width, int height, Drawable drawable) {
        // Drawables that are not opaque get ARGB_4444 to keep an alpha channel. Opaque ones get
        // RGB_565, which has no alpha.
        Bitmap bitmap =
                Bitmap.createBitmap(width,
                        height, drawable.getOpacity() != PixelFormat.OPAQUE ?
                                Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        // This changes the bounds of the drawable that was passed in, not a copy.
        drawable.setBounds(0,0,width,height);
        drawable.draw(canvas);
        return bitmap;
    }

    public final void applyShadow() {
        // shadowColor defaults to transparent, so no shadow is built unless a shadow color is set.
        if (shadowColor != Color.TRANSPARENT) {
            shadowDrawable = new MaterialShapeDrawable(shapeAppearance);
            // The shadow fill takes its alpha from backgroundOpacity, not from a shadow opacity.
            shadowDrawable.setFillColor(ColorStateList.valueOf(UiUtil.withAlpha(backgroundOpacity, shadowColor)));

            container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // layoutDone is never reset, so the shadow bitmap is built at most once per
                    // button. Listeners added by later applyShadow calls only remove themselves.
                    if (!layoutDone) {
                        layoutDone = true;

                        int height = container.getMeasuredHeight();
                        int width = container.getMeasuredWidth();

                        // This is the same LayoutParams object the text view holds. Setting width
                        // and height here also resizes the text view to the measured container
                        // size, and then the shadow view shares that object.
                        ViewGroup.LayoutParams params = textView.getLayoutParams();
                        params.width = width;
                        params.height = height;

                        shadowView.setLayoutParams(params);

                        // Bitmap.createBitmap throws on a zero width or height, so no shadow is
                        // drawn while the container has not been measured yet.
                        if (width > 0 && height > 0) {
                            Bitmap bitmap = createBitmap(width, height, shadowDrawable);
                            Canvas canvas = new Canvas(bitmap);

                            shadowView.setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);
                            // The blur radius is 10 px, and the rect has zero corner radius, so
                            // the blurred fill covers the full container size. The shape drawn
                            // just before it keeps the rounded corners.
                            final BlurMaskFilter filter = new BlurMaskFilter( 10, BlurMaskFilter.Blur.NORMAL);
                            shadowPaint.setMaskFilter(filter);

                            RectF rectF = new RectF(0, 0, width, height);
                            canvas.drawRoundRect(rectF, 0, 0, shadowPaint);
                            shadowView.setBackground(new BitmapDrawable(bitmap));
                        }
                    }

                    // The listener removes itself after its first callback, whether or not it
                    // built the bitmap. Without this it would run on every layout pass of the
                    // window's view tree.
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            });
        }

    }

    public void readStyleAttributes(Context context, TypedArray typedArray) {
        //style
        buttonStyle = typedArray.getInteger(R.styleable.AdwCustomButton_button_style, 0);
        // buttonSize uses the LARGE, MEDIUM and SMALL values, and 0 is LARGE.
        buttonSize = typedArray.getInteger(R.styleable.AdwCustomButton_button_size, 0);

        //background drawable
        backgroundDrawableRes =
                typedArray.getResourceId(R.styleable.AdwCustomButton_button_background_drawable, -1);
        backgroundOpacity = typedArray.getFloat(R.styleable.AdwCustomButton_button_opacity, 1.0f);
        borderWidth = typedArray.getDimension(R.styleable.AdwCustomButton_button_border_width, 0);
        borderColor = typedArray.getColor(R.styleable.AdwCustomButton_button_border_color, Color.WHITE);
        borderRadius = typedArray.getDimension(R.styleable.AdwCustomButton_button_border_radius,
                getResources().getDimensionPixelSize(R.dimen.adw_radius_full));

        //text
        textColor = typedArray.getColor(R.styleable.AdwCustomButton_button_text_color, defaultTextColor);

        backgroundColor = typedArray.getColor(R.styleable.AdwCustomButton_button_background_color, defaultBackgroundColor);


        typographyRes = typedArray.getResourceId(R.styleable.AdwCustomButton_button_typography, defaultTypographyRes);
        textOpacity = typedArray.getFloat(R.styleable.AdwCustomButton_button_text_opacity,1.0f);
        // 0 means no size attribute was set, and the typography size is kept.
        textSize = typedArray.getDimension(R.styleable.AdwCustomButton_button_text_size, 0);


        //loading
        loadingDrawableRes =
                typedArray.getResourceId(R.styleable.AdwCustomButton_button_loading_drawable, R.drawable.img_loading);

        //padding
        verticalPadding = typedArray.getDimension(R.styleable.AdwCustomButton_button_padding_top_and_bottom, getResources().getDimensionPixelSize(R.dimen.adw_spacing_s));
        // -1 marks start and end padding as not set.
        horizontalPadding = typedArray.getDimension(R.styleable.AdwCustomButton_button_padding_start_and_end, -1);

        //icons
        startIconRes = typedArray.getResourceId(R.styleable.AdwCustomButton_button_start_icon, -1);
        endIconRes = typedArray.getResourceId(R.styleable.AdwCustomButton_button_end_icon, -1);

        //shadow
        shadowOffsetX = typedArray.getFloat(R.styleable.AdwCustomButton_button_shadow_offX, 0f);
        // Offsets are read as plain floats, not dimensions, so they are pixel values with no
        // density scaling.
        shadowOffsetY = typedArray.getFloat(R.styleable.AdwCustomButton_button_shadow_offY, 0f);
        shadowColor = typedArray.getColor(R.styleable.AdwCustomButton_button_shadow_color, Color.TRANSPARENT);

        layoutWidth = typedArray.getLayoutDimension(R.styleable.AdwCustomButton_android_layout_width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // -1 means no max height. The text view then wraps its content and gets vertical padding.
        maxHeight = typedArray.getLayoutDimension(R.styleable.AdwCustomButton_button_max_height, -1);
        // The array is recycled here, so callers must not read from it after this call.
        typedArray.recycle();

        // setView runs on every read, so each style change rebuilds the background, the icons and
        // the loading image.
        setView(context);
    }

    public final void applyStyle(Context context, @StyleRes int styleRes) {
        readStyleAttributes(context,
                context.obtainStyledAttributes(styleRes,
                        R.styleable.AdwCustomButton));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * Reads the default background color, text color and typography from the given style.
     */
    public void readDefaultStyle(Context context, int styleRes) {
        @SuppressLint("Recycle")
        TypedArray typedArray = context.obtainStyledAttributes(styleRes, R.styleable.AdwCustomButton);

        if (typedArray != null) {
            defaultBackgroundColor = typedArray.getColor(R.styleable.AdwCustomButton_button_background_color,
                    getResources().getColor(R.color.comp_button_filled_enabled_background_color));

            defaultTextColor = typedArray.getColor(R.styleable.AdwCustomButton_button_text_color,
                    getResources().getColor(R.color.comp_button_filled_enabled_text_color));

            defaultTypographyRes = typedArray.getResourceId(R.styleable.AdwCustomButton_button_typography,
                    R.style.comp_button_filled_enabled_typography);

            typedArray.recycle();
        }
    }

    /**
     * Change the color of the background and the opacity, this is done if there is no background drawable.
     */
    public void setBackgroundColor(float view_opacity, int color) {
        // With a background drawable resource set, the fill color is not applied at all.
        if (backgroundDrawableRes != -1) return;

        // A color of 0 forces zero opacity, whatever opacity was given.
        if (color == 0) {
            view_opacity = 0;
        }

        shapeDrawable.setFillColor(
                ColorStateList.valueOf(UiUtil.withAlpha(view_opacity,color)));
    }

    /**
     * Sets the drawable resource as background, if one is given
     * */
    public void setBackgroundDrawable(int res){
        if (res != -1) {
            setBackground(getResources().getDrawable(res));
        }
    }


    /**
     * builds the shape with rounded corners of the given radius, used by the next background drawable.
     */
    public void setBorderRadius(float radius) {
        shapeAppearance = ShapeAppearanceModel.builder()
                .setAllCorners(CornerFamily.ROUNDED, radius)
                .build();
    }

    /**
     * modifies the stroke of the background shape of the button and its color, only for the outlined style
     */
    public void setBorderWidthAndColor(float width, int color) {
        //border width
        if (buttonStyle == 1) {
            // Only style value 1 gets a stroke.
            shapeDrawable.setStroke(width, color);
        }
    }

    /**
     * sets the top and bottom padding of the text; start and end come from the padding attribute
     * or else from the button size
     */
    public void setButtonPadding(int verticalPadding) {
        if (horizontalPadding != -1) {
            int padding = (int) horizontalPadding;
            textView.setPadding(padding,verticalPadding,padding,verticalPadding);
        } else {
            int horzSpacing = 24;
            // MEDIUM gives 12, SMALL gives 8, and LARGE or any other value keeps 24, each passed
            // to UiUtil.dimenToPx.
            switch (buttonSize) {
                case 1:
                    horzSpacing = 12;
                    break;
                case 2:
                    horzSpacing = 8;
                    break;
            }

            textView.setPadding(
                    UiUtil.dimenToPx(getResources(), horzSpacing), verticalPadding,
                    UiUtil.dimenToPx(getResources(), horzSpacing), verticalPadding);
        }
    }

    /**
     * sets the text of the view example "OK"
     */
    public void setButtonText(String text){
        textView.setText(text);
    }

    /**
     * modifies the Typography or appearance of the text
     */
    public void setButtonTextAppearance(Context context, int typography) {
        textView.setTextAppearance(context,typography);
    }

    /**
     * sets the color of the text and its opacity
     */
    public void setButtonTextColor(float text_opacity, int color) {
        textView.setTextColor(UiUtil.withAlpha(text_opacity,color));
    }

    /**
     * sets the size of the text in pixels
     */
    public void setButtonTextSize(float size) {
        if (size != 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * changes the start and end padding of the text
     */
    public void setHorizontalPadding(int horizontalPadding) {
        // This stores the value, but setView sets padding only on its first call, so later style
        // changes do not reapply it.
        this.horizontalPadding = horizontalPadding;
        int paddingTop = textView.getPaddingTop();
        int paddingBottom = textView.getPaddingBottom();
        textView.setPadding(horizontalPadding,paddingTop,horizontalPadding,paddingBottom);
    }

    /**
     * sets the position of the shadow inside the button layout
     */
    public void setShadowOffset(float x, float y) {
        shadowView.setX(x);
        shadowView.setY(y);
    }

    /**
     * creates the icons that will appear at the beginning or end to the left or right of the text
     */
    public void setStartAndEndIcon(Context context, int startIcon, int endIcon) {

        // With no icons, this returns early and the compound drawables from an earlier style stay
        // on the text view.
        if (startIcon == -1 && endIcon == -1) return;

        Drawable startDrawable = null;
        if (startIcon != -1) {
            startDrawable = context.getDrawable(startIcon);
            // setCompoundDrawablesRelative uses the drawable's current bounds, so the bounds must
            // be set first, here 16 by 16 through UiUtil.dimenToPx.
            startDrawable.setBounds(0, 0,
                    UiUtil.dimenToPx(getResources(),16),
                    UiUtil.dimenToPx(getResources(),16));
        }

        Drawable endDrawable = null;
        if (endIcon != -1) {
            endDrawable = context.getDrawable(endIcon);
            endDrawable.setBounds(0, 0,
                    UiUtil.dimenToPx(getResources(),16),
                    UiUtil.dimenToPx(getResources(),16));
        }

        textView.setCompoundDrawablesRelative(startDrawable,null,endDrawable,null);
        textView.setCompoundDrawablePadding(UiUtil.dimenToPx(getResources(), 4));
    }

    /**
     * This function sets the click, appearance, if it's enable, and the state of the loading
     * indicator.
     */
    public void setState(Context context, String state_style) {
        //region STYLE
            switch (state_style) {
                // A string matching no case applies no style. The enabled and loading steps below
                // still run on it.
                case "filled_enabled": {
                    setClickable(true);
                    applyStyle(context, R.style.adw_button_filled_enabled);
                    break;
                }
                case "filled_disabled": {
                    setClickable(false);
                    applyStyle(context, R.style.adw_button_filled_disabled);
                    break;
                }
                case "filled_loading": {
                    setClickable(true);
                    applyStyle(context, R.style.adw_button_filled_loading);
                    break;
                }
                case "filled_pressed": {
                    setClickable(true);
                    applyStyle(context, R.style.adw_button_filled_pressed);
                    break;
                }

                case "outlined_enabled": {
                    setClickable(true);
                    applyStyle(context, R.style.adw_button_outlined_enabled);
                    break;
                }
                case "outlined_disabled": {
                    setClickable(false);
                    applyStyle(context, R.style.adw_button_outlined_disabled);
                    break;
                }
                case "outlined_loading": {
                    setClickable(true);
                    applyStyle(context, R.style.adw_button_outlined_loading);
                    break;
                }

                case "outlined_pressed": {
                    setClickable(true);
                    applyStyle(context, R.style.adw_button_outlined_pressed);
                    break;
                }

                case "text_enabled": {
                    setClickable(true);
                    applyStyle(context, R.style.adw_button_text_enabled);
                    break;
                }
                case "text_disabled": {
                    setClickable(false);
                    applyStyle(context, R.style.adw_button_text_disabled);
                    break;
                }
                case "text_loading": {
                    setClickable(true);
                    applyStyle(context, R.style.adw_button_text_loading);
                    break;
                }
                case "text_pressed": {
                    setClickable(true);
                    applyStyle(context, R.style.adw_button_text_pressed);
                    break;
                }

            }
        //endregion

        //region DISABLED STATE
        setEnabled(!state_style.contains("disabled"));
        //endregion

        //region LOADING VIEW
        loading = state_style.contains("loading");
        // INVISIBLE keeps the text's space, so the button keeps its size while the spinner shows.
        // Loading states stay clickable.
        textView.setVisibility(loading ? INVISIBLE : VISIBLE);
        if (loading) {
            showLoading();
        } else {
            dismissLoading();
        }
        //endregion
    }

}
