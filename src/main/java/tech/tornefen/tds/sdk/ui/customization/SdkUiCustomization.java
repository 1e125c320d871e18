/*
 * Holds the look of the challenge screens behind the UiCustomization interface: toolbar, labels,
 * text boxes, per-button styles, progress bar, page background and an optional info text. The
 * constructor fills each part with defaults. Each public setter then merges the caller's object
 * into the stored one field by field, copying only values that are set, so fields the caller
 * leaves unset keep their earlier values. Interface-typed setters cast to the Sdk subtypes and
 * hand off to typed overloads. Button styles live in a map keyed by the button type's enum name,
 * so the enum and string overloads share one entry. Getters return the stored objects themselves,
 * so changes made through them take effect at once.
 */
package tech.tornefen.tds.sdk.ui.customization;

import android.graphics.Color;
import android.text.TextUtils;

import com.emvco3ds.sdk.spec.ButtonCustomization;
import com.emvco3ds.sdk.spec.InvalidInputException;
import com.emvco3ds.sdk.spec.LabelCustomization;
import com.emvco3ds.sdk.spec.TextBoxCustomization;
import com.emvco3ds.sdk.spec.ToolbarCustomization;
import com.emvco3ds.sdk.spec.UiCustomization;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SdkUiCustomization implements UiCustomization, Serializable {

    /**
     * Keyed by button type name such as "SUBMIT", and matching is case-sensitive, so "submit"
     * finds nothing. The map is created on the first setButtonCustomization call, which is why the
     * getter treats a null map as having no entry.
     */
    private Map<String, SdkButtonCustomization> buttonCustomizationMap;
    /**
     * These four parts are final and built once in the constructor. Their setters copy values into
     * them rather than replacing them, so an object handed out earlier by a getter stays the one
     * in use.
     */
    private final SdkToolbarCustomization toolbarCustomization;
    private final SdkLabelCustomization labelCustomization;
    private final SdkTextBoxCustomization textBoxCustomization;
    private final SdkProgressBarCustomization progressBarCustomization;
    /**
     * Stays null until setChallengeInfoText is called; the constructor gives it no default.
     */
    private String challengeInfoText;
    /**
     * Assigned only in setChallengeInfoTextColor, after Color.parseColor accepted the value, so it
     * only ever holds a parseable colour.
     */
    private String challengeInfoTextColor;
    private boolean showChallengeInfoTextIndicator;
    /**
     * Stored exactly as passed to setBackgroundColor, with no parse check, unlike the info text
     * colour.
     */
    private String backgroundColor;

    /**
     * setChallengeInfoTextColor runs during construction, so its colour check also applies to the
     * default value. The button loop reuses the public merge path, which creates the map and
     * stores copies of each default.
     */
    public SdkUiCustomization() {
        toolbarCustomization = new SdkToolbarCustomization();
        labelCustomization = new SdkLabelCustomization();
        textBoxCustomization = new SdkTextBoxCustomization();
        progressBarCustomization = new SdkProgressBarCustomization();
        backgroundColor = "#FFFFFF";
        showChallengeInfoTextIndicator = true;

        // Default settings
        setChallengeInfoTextColor("#99121212");

        // Toolbar defaults
        toolbarCustomization.setBackgroundColor("#FFFFFF");
        toolbarCustomization.setTextColor("#313131");
        toolbarCustomization.setTextColorDark("#313131");
        toolbarCustomization.setHeaderText("Secure Checkout");
        toolbarCustomization.setButtonText("Cancel");
        toolbarCustomization.setTextFontSize(18);
        toolbarCustomization.setTextFontName("@font/sdk_araboto_400.ttf");

        // Textbox defaults
        textBoxCustomization.setTextFontSize(14);
        // Android colour strings with eight hex digits read as #AARRGGBB, so "#DE121212" is colour
        // 121212 at alpha 0xDE, which is 222 of 255 or about 87% opacity.
        textBoxCustomization.setTextColor("#DE121212");
        textBoxCustomization.setTextColorDark("#DE121212");
        textBoxCustomization.setBackgroundColor("#FFFFFF");
        textBoxCustomization.setBackgroundColorDark("#FFFFFF");
        textBoxCustomization.setTextFontName("@font/sdk_araboto_400.ttf");
        textBoxCustomization.setCornerRadius(12);
        textBoxCustomization.setBorderWidth(1);
        // Alpha 0x14 is 20 of 255, so this border colour is about 8% opaque.
        textBoxCustomization.setBorderColor("#14121212");
        textBoxCustomization.setBorderColorDark("#14121212");
        textBoxCustomization.setHeight(48);
        textBoxCustomization.setTopMargin(16);

        // Label defaults
        labelCustomization.setTextColor("#313131");
        labelCustomization.setTextColorDark("#313131");
        labelCustomization.setTextFontSize(16);
        labelCustomization.setTextFontName("@font/sdk_araboto_400.ttf");
        labelCustomization.setTopMargin(24);
        labelCustomization.setHeadingTextColor("#313131");
        labelCustomization.setHeadingTextColorDark("#313131");
        labelCustomization.setHeadingTextFontSize(16);

        // Button defaults
        ButtonType[] buttonTypes = {ButtonType.SUBMIT, ButtonType.CONTINUE, ButtonType.NEXT, ButtonType.CANCEL, ButtonType.RESEND};
        // Each of the five types gets its own object. CANCEL gets a fully transparent background
        // (alpha 00) and radius 3. The other four get radius 12: RESEND and NEXT share one
        // background colour, and CONTINUE and SUBMIT share another.
        for (ButtonType buttonType : buttonTypes) {
            // bcustom only serves as a template. setButtonCustomization copies its set fields into
            // a fresh object held in the map, so later changes to bcustom would not reach the
            // stored style.
            SdkButtonCustomization bcustom = new SdkButtonCustomization();
            if (buttonType == ButtonType.CANCEL) {
                bcustom.setBackgroundColor("#00000000");
                bcustom.setTextColor("#DE121212");
                bcustom.setTextFontSize(14);
                bcustom.setTextFontName("@font/sdk_araboto_400.ttf");
                bcustom.setCornerRadius(3);
            } else {
                bcustom.setTextFontName("@font/sdk_araboto_400.ttf");
                bcustom.setTextColor("#22211F");
                bcustom.setTextFontSize(14);
                bcustom.setTextFontName("");
                bcustom.setCornerRadius(12);
                if (buttonType == ButtonType.RESEND || buttonType == ButtonType.NEXT) {
                    bcustom.setBackgroundColor("#E6E6E6");
                    bcustom.setBackgroundColor("#E6E6E6");
                } else if (buttonType == ButtonType.CONTINUE || buttonType == ButtonType.SUBMIT) {
                    bcustom.setBackgroundColor("#F0CB17");
                    bcustom.setBackgroundColor("#F0CB17");
                }
            }
            // The cast selects the interface overload, which casts back and goes through the null
            // check and the merge. Empty strings and zero numbers are skipped there, so any field
            // left empty here keeps the fresh object's own value.
            setButtonCustomization((ButtonCustomization) bcustom, buttonType);
        }
    }

    /**
     * Returns "#FFFFFF" unless setBackgroundColor has replaced it.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * getButtonCustomization
     *
     * @param buttonType Type of button
     * @return SdkButtonCustomization object
     */
    @Override
    public SdkButtonCustomization getButtonCustomization(ButtonType buttonType) {
        // Uses the enum's name as the key, so ButtonType.SUBMIT and the string "SUBMIT" reach the
        // same entry. A null type returns null instead of throwing.
        return buttonType != null ? getButtonCustomization(buttonType.name()) : null;
    }

    /**
     * Returns the SdkButtonCustomization object.
     *
     * @param buttonType Type of button. Predefined values:
     *                   SUBMIT: "SUBMIT",
     *                   NEXT: "NEXT",
     *                   CONTINUE: "CONTINUE",
     *                   RESEND: "RESEND",
     *                   CANCEL: "CANCEL"
     */
    @Override
    public SdkButtonCustomization getButtonCustomization(String buttonType) throws InvalidInputException {
        // Returns the stored object itself, not a copy. An unknown key returns null from
        // HashMap.get. Editing the returned object changes the style directly and bypasses the
        // merge's empty and zero filtering.
        return buttonCustomizationMap != null ? buttonCustomizationMap.get(buttonType) : null;
    }

    public String getChallengeInfoText() {
        return challengeInfoText;
    }

    public String getChallengeInfoTextColor() {
        return challengeInfoTextColor;
    }

    @Override
    public SdkLabelCustomization getLabelCustomization() {
        return labelCustomization;
    }

    /**
     * Returns the live progress bar object, whose colour setProgressBarCustomization updates in
     * place.
     */
    public SdkProgressBarCustomization getProgressBarCustomization() {
        return progressBarCustomization;
    }

    @Override
    public SdkTextBoxCustomization getTextBoxCustomization() {
        return textBoxCustomization;
    }

    @Override
    public SdkToolbarCustomization getToolbarCustomization() {
        return toolbarCustomization;
    }

    /**
     * True unless setShowChallengeInfoTextIndicator(false) has been called, because the
     * constructor sets it.
     */
    public boolean isShowChallengeInfoTextIndicator() {
        return showChallengeInfoTextIndicator;
    }

    /**
     * setBackgroundColor
     *
     * @param backgroundColor String
     */
    public void setBackgroundColor(String backgroundColor) throws InvalidInputException {
        // The value is not checked with Color.parseColor, so a string that parseColor would reject
        // is still stored.
        this.backgroundColor = backgroundColor;
    }

    /**
     * setButtonCustomization
     *
     * @param buttonCustomization SdkButtonCustomization
     * @param buttonType          Type of button
     */
    @Override
    public void setButtonCustomization(ButtonCustomization buttonCustomization, ButtonType buttonType) throws InvalidInputException {
        // The argument must be an SdkButtonCustomization. Any other implementation of the spec
        // interface fails the cast with ClassCastException before anything is merged.
        setButtonCustomization((SdkButtonCustomization) buttonCustomization, buttonType);
    }

    /**
     * setButtonCustomization
     *
     * @param buttonCustomization SdkButtonCustomization
     * @param buttonType          Type of button
     */
    @Override
    public void setButtonCustomization(ButtonCustomization buttonCustomization, String buttonType) throws InvalidInputException {
        // Same cast rule applies. The string goes straight to the merging overload, so keys other
        // than the five predefined names are stored as well.
        setButtonCustomization((SdkButtonCustomization) buttonCustomization, buttonType);
    }

    /**
     * setButtonCustomization
     *
     * @param buttonCustomization SdkButtonCustomization
     * @param buttonType          Type of button
     */
    public void setButtonCustomization(SdkButtonCustomization buttonCustomization, ButtonType buttonType) throws InvalidInputException {
        // A null type or null customization returns silently and leaves the stored styles
        // unchanged.
        if (buttonType != null && buttonCustomization != null) {
            this.setButtonCustomization(buttonCustomization, buttonType.name());
        }
    }

    /**
     * setButtonCustomization
     *
     * @param buttonCustomization SdkButtonCustomization
     * @param buttonType          Type of button. Predefined values:
     *                            SUBMIT: "SUBMIT",
     *                            NEXT: "NEXT",
     *                            CONTINUE: "CONTINUE",
     *                            RESEND: "RESEND",
     *                            CANCEL: "CANCEL"
     * @throws InvalidInputException
     */
    public void setButtonCustomization(SdkButtonCustomization buttonCustomization, String buttonType) throws InvalidInputException {
        // A null key or null customization is ignored with no exception.
        if (buttonType != null && buttonCustomization != null) {
            if (buttonCustomizationMap == null) {
                buttonCustomizationMap = new HashMap<>();
            }
            SdkButtonCustomization newButton;
            // An existing entry is updated in place, so calls for the same type add up. For
            // example, a first call that sets only the text colour and a second that sets only the
            // height leave both values in place.
            if (buttonCustomizationMap.containsKey(buttonType)) {
                newButton = buttonCustomizationMap.get(buttonType);
            } else {
                // A new entry starts as a fresh object rather than the caller's. The caller keeps
                // ownership of what it passed, and later edits to that object do not leak into
                // this configuration.
                newButton = new SdkButtonCustomization();
                buttonCustomizationMap.put(buttonType, newButton);
            }

            if (newButton != null) {
                // A string is copied only when TextUtils.isEmpty is false, meaning it is neither
                // null nor "", and a number only when it is non-zero. For example, passing text
                // colour "#FFFFFF" with font size 0 for SUBMIT changes the colour and keeps the
                // default size 14. No field can be cleared back to empty or zero through this
                // method.
                if (!TextUtils.isEmpty(buttonCustomization.getTextColor())) {
                    newButton.setTextColor(buttonCustomization.getTextColor());
                }
                if (!TextUtils.isEmpty(buttonCustomization.getTextColorDark())) {
                    newButton.setTextColorDark(buttonCustomization.getTextColorDark());
                }
                if (!TextUtils.isEmpty(buttonCustomization.getTextFontName())) {
                    newButton.setTextFontName(buttonCustomization.getTextFontName());
                }
                if (buttonCustomization.getTextFontSize() != 0) {
                    newButton.setTextFontSize(buttonCustomization.getTextFontSize());
                }
                if (buttonCustomization.getTextFontStyle() != 0) {
                    newButton.setTextFontStyle(buttonCustomization.getTextFontStyle());
                }
                if (buttonCustomization.getHeight() != 0) {
                    newButton.setHeight(buttonCustomization.getHeight());
                }
                if (!TextUtils.isEmpty(buttonCustomization.getBackgroundColor())) {
                    newButton.setBackgroundColor(buttonCustomization.getBackgroundColor());
                }
                if (!TextUtils.isEmpty(buttonCustomization.getBackgroundColorDark())) {
                    newButton.setBackgroundColorDark(buttonCustomization.getBackgroundColorDark());
                }
                // A positive resource id wins: the drawable object is then ignored even if it is
                // also set. Otherwise the bitmap of the supplied drawable is copied, and when
                // neither is set the stored background is left alone.
                if (buttonCustomization.getBackgroundDrawableRes() > 0) {
                    newButton.setBackgroundDrawableRes(buttonCustomization.getBackgroundDrawableRes());
                } else if (buttonCustomization.getBackgroundDrawable() != null) {
                    newButton.setBackgroundDrawable(buttonCustomization.getBackgroundDrawable().getBitmap());
                }
                // Same precedence for the dark variant: the resource id first, then the drawable's
                // bitmap.
                if (buttonCustomization.getBackgroundDrawableDarkRes() > 0) {
                    newButton.setBackgroundDrawableDarkRes(buttonCustomization.getBackgroundDrawableDarkRes());
                } else if (buttonCustomization.getBackgroundDrawableDark() != null) {
                    newButton.setBackgroundDrawableDark(buttonCustomization.getBackgroundDrawableDark().getBitmap());
                }
                if (buttonCustomization.getCornerRadius() != 0) {
                    newButton.setCornerRadius(buttonCustomization.getCornerRadius());
                }
                if (buttonCustomization.getWidth() != 0) {
                    newButton.setWidth(buttonCustomization.getWidth());
                }
                // Margins are copied whenever they are non-zero, so negative values are copied
                // too.
                if (buttonCustomization.getLeftMargin() != 0) {
                    newButton.setLeftMargin(buttonCustomization.getLeftMargin());
                }
                if (buttonCustomization.getTopMargin() != 0) {
                    newButton.setTopMargin(buttonCustomization.getTopMargin());
                }
                if (buttonCustomization.getRightMargin() != 0) {
                    newButton.setRightMargin(buttonCustomization.getRightMargin());
                }
                if (buttonCustomization.getBottomMargin() != 0) {
                    newButton.setBottomMargin(buttonCustomization.getBottomMargin());
                }
            }
        }
    }

    /**
     * Sets the string to show as the challenge info text
     *
     * @param infoText string
     */
    public void setChallengeInfoText(String infoText) {
        // Stored as given; null is accepted and clears the text.
        challengeInfoText = infoText;
    }

    /**
     * Sets the challenge info text color
     *
     * @param color string
     */
    public void setChallengeInfoTextColor(String color) throws InvalidInputException {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and a small set of colour names, and
        // anything else, null included, makes it throw. Catching Exception turns either failure
        // into InvalidInputException.
        try {
            Color.parseColor(color);
        } catch (Exception e) {
            throw new InvalidInputException("Invalid color format: " + color);
        }
        // Assigned only after the check passes, so a rejected colour leaves the previous value in
        // place.
        challengeInfoTextColor = color;
    }

    /**
     * setLabelCustomization
     *
     * @param labelCustomization SdkLabelCustomization
     */
    @Override
    public void setLabelCustomization(LabelCustomization labelCustomization) throws InvalidInputException {
        // The argument must be an SdkLabelCustomization, or the cast throws ClassCastException.
        setLabelCustomization((SdkLabelCustomization) labelCustomization);
    }

    /**
     * setLabelCustomization
     *
     * @param labelCustomization SdkLabelCustomization
     */
    public void setLabelCustomization(SdkLabelCustomization labelCustomization) throws InvalidInputException {
        // A null argument is ignored; otherwise each set field overwrites the stored label value.
        if (labelCustomization != null) {
            if (!TextUtils.isEmpty(labelCustomization.getHeadingTextColor())) {
                this.labelCustomization.setHeadingTextColor(labelCustomization.getHeadingTextColor());
            }
            // Only null is tested here, unlike the isEmpty test on the heading colour above, so an
            // empty dark heading colour replaces the stored one.
            if (labelCustomization.getHeadingTextColorDark() != null) {
                this.labelCustomization.setHeadingTextColorDark(labelCustomization.getHeadingTextColorDark());
            }
            if (!TextUtils.isEmpty(labelCustomization.getHeadingTextFontName())) {
                this.labelCustomization.setHeadingTextFontName(labelCustomization.getHeadingTextFontName());
            }
            // A heading font size of zero means unset and keeps the default 16.
            if (labelCustomization.getHeadingTextFontSize() != 0) {
                this.labelCustomization.setHeadingTextFontSize(labelCustomization.getHeadingTextFontSize());
            }
            if (labelCustomization.getTextFontStyle() != 0) {
                this.labelCustomization.setTextFontStyle(labelCustomization.getTextFontStyle());
            }
            if (!TextUtils.isEmpty(labelCustomization.getTextColor())) {
                this.labelCustomization.setTextColor(labelCustomization.getTextColor());
            }
            if (!TextUtils.isEmpty(labelCustomization.getTextColorDark())) {
                this.labelCustomization.setTextColorDark(labelCustomization.getTextColorDark());
            }
            if (!TextUtils.isEmpty(labelCustomization.getTextFontName())) {
                this.labelCustomization.setTextFontName(labelCustomization.getTextFontName());
            }
            if (labelCustomization.getTextFontSize() != 0) {
                this.labelCustomization.setTextFontSize(labelCustomization.getTextFontSize());
            }
            if (labelCustomization.getWidth() != 0) {
                this.labelCustomization.setWidth(labelCustomization.getWidth());
            }
            if (labelCustomization.getLeftMargin() != 0) {
                this.labelCustomization.setLeftMargin(labelCustomization.getLeftMargin());
            }
            if (labelCustomization.getTopMargin() != 0) {
                this.labelCustomization.setTopMargin(labelCustomization.getTopMargin());
            }
            if (labelCustomization.getRightMargin() != 0) {
                this.labelCustomization.setRightMargin(labelCustomization.getRightMargin());
            }
            if (labelCustomization.getBottomMargin() != 0) {
                this.labelCustomization.setBottomMargin(labelCustomization.getBottomMargin());
            }
        }
    }

    public void setProgressBarCustomization(SdkProgressBarCustomization progressBarCustomization) {
        // Only the colour is merged; an empty or null colour keeps the current value.
        if (!TextUtils.isEmpty(progressBarCustomization.getColor())) {
            this.progressBarCustomization.setColor(progressBarCustomization.getColor());
        }
    }

    /**
     * Shows or hides the challenge info text indicator
     *
     * @param show boolean
     */
    public void setShowChallengeInfoTextIndicator(boolean show) {
        showChallengeInfoTextIndicator = show;
    }

    @Override
    public void setTextBoxCustomization(TextBoxCustomization textBoxCustomization) throws InvalidInputException {
        // The argument must be an SdkTextBoxCustomization, or the cast throws ClassCastException.
        setTextBoxCustomization((SdkTextBoxCustomization) textBoxCustomization);
    }

    /**
     * setTextBoxCustomization
     *
     * @param textBoxCustomization SdkTextBoxCustomization
     */
    public void setTextBoxCustomization(SdkTextBoxCustomization textBoxCustomization) throws InvalidInputException {
        // A null argument is ignored; otherwise each set field overwrites the stored text box
        // value.
        if (textBoxCustomization != null) {
            if (!TextUtils.isEmpty(textBoxCustomization.getBorderColor())) {
                this.textBoxCustomization.setBorderColor(textBoxCustomization.getBorderColor());
            }
            // The dark variants in this method are tested only for null, so an empty string passes
            // and overwrites the stored value.
            if (textBoxCustomization.getBorderColorDark() != null) {
                this.textBoxCustomization.setBorderColorDark(textBoxCustomization.getBorderColorDark());
            }
            if (!TextUtils.isEmpty(textBoxCustomization.getCursorColor())) {
                this.textBoxCustomization.setCursorColor(textBoxCustomization.getCursorColor());
            }
            if (textBoxCustomization.getCursorColorDark() != null) {
                this.textBoxCustomization.setCursorColorDark(textBoxCustomization.getCursorColorDark());
            }
            if (textBoxCustomization.getBorderWidth() != 0) {
                this.textBoxCustomization.setBorderWidth(textBoxCustomization.getBorderWidth());
            }
            if (textBoxCustomization.getCornerRadius() != 0) {
                this.textBoxCustomization.setCornerRadius(textBoxCustomization.getCornerRadius());
            }
            if (textBoxCustomization.getHeight() != 0) {
                this.textBoxCustomization.setHeight(textBoxCustomization.getHeight());
            }
            // The input type is copied on every call with no unset check, so it always takes the
            // argument's value, even when the caller never set it.
            this.textBoxCustomization.setInputType(textBoxCustomization.getInputType());
            if (!TextUtils.isEmpty(textBoxCustomization.getTextColor())) {
                this.textBoxCustomization.setTextColor(textBoxCustomization.getTextColor());
            }
            if (textBoxCustomization.getTextColorDark() != null) {
                this.textBoxCustomization.setTextColorDark(textBoxCustomization.getTextColorDark());
            }
            if (!TextUtils.isEmpty(textBoxCustomization.getBackgroundColor())) {
                this.textBoxCustomization.setBackgroundColor(textBoxCustomization.getBackgroundColor());
            }
            if (textBoxCustomization.getBackgroundColorDark() != null) {
                this.textBoxCustomization.setBackgroundColorDark(textBoxCustomization.getBackgroundColorDark());
            }
            if (!TextUtils.isEmpty(textBoxCustomization.getTextFontName())) {
                this.textBoxCustomization.setTextFontName(textBoxCustomization.getTextFontName());
            }
            if (textBoxCustomization.getTextFontSize() != 0) {
                this.textBoxCustomization.setTextFontSize(textBoxCustomization.getTextFontSize());
            }
            // Only true is copied, so once the line is disabled, a later call with false cannot
            // turn it back on.
            if (textBoxCustomization.getDisableLine()) {
                this.textBoxCustomization.setDisableLine(textBoxCustomization.getDisableLine());
            }
            if (textBoxCustomization.getWidth() != 0) {
                this.textBoxCustomization.setWidth(textBoxCustomization.getWidth());
            }
            if (textBoxCustomization.getLeftMargin() != 0) {
                this.textBoxCustomization.setLeftMargin(textBoxCustomization.getLeftMargin());
            }
            if (textBoxCustomization.getTopMargin() != 0) {
                this.textBoxCustomization.setTopMargin(textBoxCustomization.getTopMargin());
            }
            if (textBoxCustomization.getRightMargin() != 0) {
                this.textBoxCustomization.setRightMargin(textBoxCustomization.getRightMargin());
            }
            if (textBoxCustomization.getBottomMargin() != 0) {
                this.textBoxCustomization.setBottomMargin(textBoxCustomization.getBottomMargin());
            }
        }
    }

    @Override
    public void setToolbarCustomization(ToolbarCustomization toolbarCustomization) throws InvalidInputException {
        // The argument must be an SdkToolbarCustomization, or the cast throws ClassCastException.
        setToolbarCustomization((SdkToolbarCustomization) toolbarCustomization);
    }

    /**
     * setToolbarCustomization
     *
     * @param toolbarCustomization SdkToolbarCustomization
     */
    public void setToolbarCustomization(SdkToolbarCustomization toolbarCustomization) throws InvalidInputException {
        // A null argument is ignored. Only the fields tested below are merged into the stored
        // toolbar.
        if (toolbarCustomization != null) {
            if (!TextUtils.isEmpty(toolbarCustomization.getBackgroundColor())) {
                this.toolbarCustomization.setBackgroundColor(toolbarCustomization.getBackgroundColor());
            }
            // Tested only for null, so an empty dark background colour still overwrites the stored
            // one.
            if (toolbarCustomization.getBackgroundColorDark() != null) {
                this.toolbarCustomization.setBackgroundColorDark(toolbarCustomization.getBackgroundColorDark());
            }
            if (!TextUtils.isEmpty(toolbarCustomization.getButtonText())) {
                this.toolbarCustomization.setButtonText(toolbarCustomization.getButtonText());
            }
            if (!TextUtils.isEmpty(toolbarCustomization.getHeaderText())) {
                this.toolbarCustomization.setHeaderText(toolbarCustomization.getHeaderText());
            }
            if (!TextUtils.isEmpty(toolbarCustomization.getTextColor())) {
                this.toolbarCustomization.setTextColor(toolbarCustomization.getTextColor());
            }
            if (!TextUtils.isEmpty(toolbarCustomization.getTextFontName())) {
                this.toolbarCustomization.setTextFontName(toolbarCustomization.getTextFontName());
            }
            // A font size of zero means unset and keeps the default 18.
            if (toolbarCustomization.getTextFontSize() != 0) {
                this.toolbarCustomization.setTextFontSize(toolbarCustomization.getTextFontSize());
            }
        }
    }
}
