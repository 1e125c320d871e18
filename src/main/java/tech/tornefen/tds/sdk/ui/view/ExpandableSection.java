/*
 * A clickable frame with a header text and arrow above a body text that starts hidden. Every click
 * toggles the body's visibility and animates the arrow between 0 and 180 degrees. A divider line
 * is shown with the body only after customization has drawn a bordered background. customization
 * applies light or dark colors, fonts, border and top margin from the SDK's UI customization.
 * expand opens the body without animation.
 */
package tech.tornefen.tds.sdk.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tech.tornefen.tds.sdk.R;
import tech.tornefen.tds.sdk.ui.customization.SdkTextBoxCustomization;
import tech.tornefen.tds.sdk.ui.customization.SdkTextCustomization;
import tech.tornefen.tds.sdk.ui.customization.SdkUiCustomization;
import tech.tornefen.tds.sdk.utils.UIUtils;

/**
 * View class for expandable information display by the 3DS SDK.
 */
public final class ExpandableSection extends FrameLayout {

    /**
     * Container that receives the bordered background and the top margin.
     */
    private LinearLayout expandableSection;
    private TextView buttonText;
    private TextView expandableSectionText;
    private ImageView imageArrow;
    /**
     * Divider that clicks reveal with the body only when showLine is true.
     */
    private View expandableSectionLine;
    /**
     * Set to true by customization when it draws a border, and otherwise left false.
     */
    private Boolean showLine;


    /**
     * Every constructor sets showLine before init because onButtonClick unboxes it, which needs a
     * non-null value.
     */
    public ExpandableSection(@NonNull Context context) {
        super(context);
        this.showLine = false;
        init(context, null);
    }

    public ExpandableSection(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.showLine = false;
        init(context, attrs);
    }

    public ExpandableSection(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.showLine = false;
        init(context, attrs);
    }

    public ExpandableSection(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.showLine = false;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views directly to this frame.
        View view = inflater.inflate(R.layout.expandable_section, this);

        expandableSection = view.findViewById(R.id.llExpandable);
        buttonText = view.findViewById(R.id.expandButtonText);
        imageArrow = view.findViewById(R.id.expandButtonArrowImage);
        expandableSectionText = view.findViewById(R.id.expandSectionText);
        // The body starts collapsed, so the first click expands it.
        expandableSectionText.setVisibility(View.GONE);
        expandableSectionLine = view.findViewById(R.id.expandSectionLine);


        setClickListener();
    }

    /**
     * Toggles on the body's current visibility rather than a stored flag, so it stays consistent
     * after expand(). Collapsing always hides the divider. Expanding shows it only when showLine
     * is set.
     */
    private void onButtonClick() {
        this.showLine.toString();
        rotateArrow();
        if (expandableSectionText.getVisibility() == View.GONE) {
            expandableSectionText.setVisibility(View.VISIBLE);
            if(this.showLine) {
                expandableSectionLine.setVisibility(View.VISIBLE);
            }
        } else {

            expandableSectionText.setVisibility(View.GONE);
            expandableSectionLine.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the target angle from the current rotation: exactly 0 turns to 180, and any other
     * angle goes back to 0. A click during a running animation reads a mid-way angle, which is not
     * 0, so the arrow animates back to 0.
     */
    private void rotateArrow() {

        if (imageArrow.getRotation() == 0) {
            imageArrow.animate().rotation(180).start();
        } else {

            imageArrow.animate().rotation(0).start();
        }
    }

    private void setClickListener() {
        // The whole frame is the click target, so a tap anywhere on the section toggles it.
        setClickable(true);
        setOnClickListener(view -> onButtonClick());
    }

    /**
     * The border is drawn only if, for the current mode, the border and background colors are both
     * set and the border width is positive. Otherwise the background and showLine stay as they
     * were. Colors are strings passed to Color.parseColor, which throws IllegalArgumentException
     * on a malformed value.
     */
    public void customization(SdkUiCustomization uiCustomization, boolean isDarkMode) {
        SdkTextCustomization sdkTextCustomization = uiCustomization.getLabelCustomization();
        SdkTextBoxCustomization sdkTextBoxCustomization = uiCustomization.getTextBoxCustomization();

        if (isDarkMode && sdkTextBoxCustomization.getBorderColorDark() != null && sdkTextBoxCustomization.getBorderWidth() > 0 && sdkTextBoxCustomization.getBackgroundColorDark() != null) {
            this.showLine = true;
            // Border width and corner radius are given in dp and converted to pixels. The divider
            // gets the same border color so it matches the frame.
            LayerDrawable layerDrawable = UIUtils.getBackgroundWithBorder(Color.parseColor(sdkTextBoxCustomization.getBorderColorDark()),
                    Color.parseColor(sdkTextBoxCustomization.getBackgroundColorDark()),
                    dpToPx(sdkTextBoxCustomization.getBorderWidth()),
                    dpToPx(sdkTextBoxCustomization.getCornerRadius()));
            expandableSection.setBackground(layerDrawable);
            expandableSectionLine.setBackgroundColor(Color.parseColor(sdkTextBoxCustomization.getBorderColorDark()));
        } else {
            if (!isDarkMode && sdkTextBoxCustomization.getBorderColor() != null && sdkTextBoxCustomization.getBorderWidth() > 0 && sdkTextBoxCustomization.getBackgroundColor() != null) {
                this.showLine = true;
                LayerDrawable layerDrawable = UIUtils.getBackgroundWithBorder(Color.parseColor(sdkTextBoxCustomization.getBorderColor()),
                        Color.parseColor(sdkTextBoxCustomization.getBackgroundColor()),
                        dpToPx(sdkTextBoxCustomization.getBorderWidth()),
                        dpToPx(sdkTextBoxCustomization.getCornerRadius()));
                expandableSection.setBackground(layerDrawable);
                expandableSectionLine.setBackgroundColor(Color.parseColor(sdkTextBoxCustomization.getBorderColor()));
            }
        }

        // In dark mode with no dark text color, the else branch applies the light text color if
        // one is set.
        if (isDarkMode && sdkTextCustomization.getTextColorDark() != null) {
            buttonText.setTextColor(Color.parseColor(sdkTextCustomization.getTextColorDark()));
            expandableSectionText.setTextColor(Color.parseColor(sdkTextCustomization.getTextColorDark()));
        } else {
            if (sdkTextCustomization.getTextColor() != null) {
                buttonText.setTextColor(Color.parseColor(sdkTextCustomization.getTextColor()));
                expandableSectionText.setTextColor(Color.parseColor(sdkTextCustomization.getTextColor()));
            }
        }

        // The size is applied in sp, so it follows the user's font scale. Zero or a negative value
        // keeps the existing size.
        if (sdkTextCustomization.getTextFontSize() > 0) {
            buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sdkTextCustomization.getTextFontSize());
            expandableSectionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sdkTextCustomization.getTextFontSize());

        }

        // Both views get the same font name and style.
        if (sdkTextCustomization.getTextFontName() != null) {
            buttonText.setTypeface(Typeface.create(sdkTextCustomization.getTextFontName(), sdkTextCustomization.getTextFontStyle()));
            expandableSectionText.setTypeface(Typeface.create(sdkTextCustomization.getTextFontName(), sdkTextCustomization.getTextFontStyle()));

        }

        // Only a nonzero top margin is applied, converted from dp to pixels.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) expandableSection.getLayoutParams();
        if (params != null && sdkTextBoxCustomization.getTopMargin() != 0) {
            params.topMargin = dpToPx(sdkTextBoxCustomization.getTopMargin());
        }

        // Needed so the changed layout params take effect.
        expandableSection.requestLayout();
    }

    /**
     * Multiplies by the display density and truncates. For example, 4 dp at density 2.625 gives
     * 10.5, returned as 10.
     */
    public int dpToPx(float dps) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
    }

    /**
     * Opens the body directly, with no animation and no divider. A later click sees the body
     * visible, so it collapses the body and rotates the arrow from 180 back to 0.
     */
    public void expand() {
        imageArrow.setRotation(180);
        expandableSectionText.setVisibility(View.VISIBLE);
    }

    public void setButtonText(String text) {
        buttonText.setText(text);
    }

    public void setButtonText(CharSequence text) {
        buttonText.setText(text);
    }

    public void setExpandableText(String text) {
        expandableSectionText.setText(text);
    }
}
