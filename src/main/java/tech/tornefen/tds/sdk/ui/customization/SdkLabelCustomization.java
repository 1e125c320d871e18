/*
 * Adds heading text settings for labels to the shared text settings: font name, size, colour and a
 * dark-mode colour. The colour setters validate through validateHexColorCode, while font name and
 * size are stored as given.
 */
package tech.tornefen.tds.sdk.ui.customization;

import com.emvco3ds.sdk.spec.InvalidInputException;
import com.emvco3ds.sdk.spec.LabelCustomization;

import java.io.Serializable;

public class SdkLabelCustomization extends SdkTextCustomization implements LabelCustomization, Serializable {
    private String headingTextFontName;
    private int headingTextFontSize;
    private String headingTextColor;
    private String headingTextColorDark;

    @Override
    public String getHeadingTextColor() {
        return this.headingTextColor;
    }

    @Override
    public String getHeadingTextFontName() {
        return this.headingTextFontName;
    }

    @Override
    public int getHeadingTextFontSize() {
        return this.headingTextFontSize;
    }

    public boolean isHeadingTextCustomizationEmpty() {
        // Reports empty when the heading font name is null or blank, no heading colour is set, and
        // the size is 1 or less. The dark heading colour is not checked, so setting only that
        // colour still reports empty.
        return ((this.headingTextFontName == null || this.headingTextFontName.trim().isEmpty()) && this.headingTextColor == null && this.headingTextFontSize <= 1);
    }

    @Override
    public void setHeadingTextColor(String hexColorCode) throws InvalidInputException {
        validateHexColorCode(hexColorCode);
        this.headingTextColor = hexColorCode;
    }

    @Override
    public void setHeadingTextFontName(String s) throws InvalidInputException {
        this.headingTextFontName = s;
    }

    @Override
    public void setHeadingTextFontSize(int i) throws InvalidInputException {
        this.headingTextFontSize = i;
    }

    public String getHeadingTextColorDark() {
        return headingTextColorDark;
    }

    public void setHeadingTextColorDark(String headingTextColorDark) throws InvalidInputException {
        validateHexColorCode(headingTextColorDark);
        this.headingTextColorDark = headingTextColorDark;
    }
}
