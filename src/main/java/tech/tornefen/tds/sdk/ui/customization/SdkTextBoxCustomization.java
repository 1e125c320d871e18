/*
 * Describes how the text entry field is styled: border, background and cursor colours with dark
 * variants, border width, corner radius, height, whether the field's default background line is
 * removed, and the Android input type. TextChallengeActivity.applyTextBoxCustomization reads these
 * getters and skips zero, null or empty values. The colour setters throw InvalidInputException for
 * unparsable values and keep the previous value. The numeric setters accept any int.
 */
package tech.tornefen.tds.sdk.ui.customization;

import android.text.InputType;

import com.emvco3ds.sdk.spec.InvalidInputException;
import com.emvco3ds.sdk.spec.TextBoxCustomization;

import java.io.Serializable;

public class SdkTextBoxCustomization extends SdkTextCustomization implements TextBoxCustomization, Serializable {
    private String borderColor;
    private String borderColorDark;
    /**
     * Border width in dp. Only a positive value lets the activity switch to the bordered
     * background drawable.
     */
    private int borderWidth;
    private int cornerRadius;
    private String backgroundColor;
    private String backgroundColorDark;
    /**
     * Height in dp. The activity converts it with the screen density and ignores 0.
     */
    private int height = 0;
    private String cursorColor;
    private String cursorColorDark;
    /**
     * Unlike the other fields, this one is package-private; it is read through getDisableLine.
     */
    boolean disableLine = false;
    /**
     * The activity applies this value unconditionally, so an unconfigured field gets
     * TYPE_CLASS_TEXT.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;

    @Override
    public String getBorderColor() {
        // An unset border colour reads as an empty string, whereas getBorderColorDark returns
        // null.
        return this.borderColor != null ? this.borderColor : "";
    }

    @Override
    public int getBorderWidth() {
        return this.borderWidth;
    }

    @Override
    public int getCornerRadius() {
        return this.cornerRadius;
    }

    public String getCursorColor() {
        // Uses the same empty-string default as getBorderColor; getCursorColorDark returns null
        // instead.
        return this.cursorColor != null ? this.cursorColor : "";
    }

    public void setCursorColor(String cursorColor) throws InvalidInputException {
        validateHexColorCode(cursorColor);
        this.cursorColor = cursorColor;
    }

    public boolean getDisableLine() {
        return disableLine;
    }

    public void setDisableLine(boolean disableLine) {
        this.disableLine = disableLine;
    }

    @Override
    public void setBorderColor(String hexColorCode) throws InvalidInputException {
        validateHexColorCode(hexColorCode);
        this.borderColor = hexColorCode;
    }

    @Override
    public void setBorderWidth(int borderWidth) throws InvalidInputException {
        this.borderWidth = borderWidth;
    }

    @Override
    public void setCornerRadius(int cornerRadius) throws InvalidInputException {
        this.cornerRadius = cornerRadius;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) throws InvalidInputException {
        validateHexColorCode(backgroundColor);
        this.backgroundColor = backgroundColor;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) throws InvalidInputException {
        this.height = height;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) throws InvalidInputException {
        this.inputType = inputType;
    }

    public String getCursorColorDark() {
        return cursorColorDark;
    }

    public void setCursorColorDark(String cursorColorDark) throws InvalidInputException {
        validateHexColorCode(cursorColorDark);
        this.cursorColorDark = cursorColorDark;
    }

    public String getBackgroundColorDark() {
        return backgroundColorDark;
    }

    public void setBackgroundColorDark(String backgroundColorDark) throws InvalidInputException {
        validateHexColorCode(backgroundColorDark);
        this.backgroundColorDark = backgroundColorDark;
    }

    public String getBorderColorDark() {
        return borderColorDark;
    }

    public void setBorderColorDark(String borderColorDark) throws InvalidInputException {
        validateHexColorCode(borderColorDark);
        this.borderColorDark = borderColorDark;
    }
}
