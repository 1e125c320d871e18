/*
 * Base class for the text-bearing customizations. It holds font name, size and style, a text
 * colour with a dark variant, and a width plus four margins that the activity copies onto layout
 * params. validateHexColorCode is the shared check that subclasses call before storing a colour,
 * so a rejected colour never replaces the stored one.
 */
package tech.tornefen.tds.sdk.ui.customization;

import android.graphics.Color;
import android.graphics.Typeface;

import com.emvco3ds.sdk.spec.Customization;
import com.emvco3ds.sdk.spec.InvalidInputException;

import java.io.Serializable;

public class SdkTextCustomization implements Customization, Serializable {
    private String textFontName;
    private int textFontSize;
    private String textColor;
    private String textColorDark;
    /**
     * Defaults to Typeface.NORMAL, so a style that is never set means regular text.
     */
    private int textFontStyle = Typeface.NORMAL;
    /**
     * Width and margins default to 0, which TextChallengeActivity treats as not set. When set,
     * they are applied as pixels.
     */
    private int width = 0;
    private int leftMargin = 0;
    private int topMargin = 0;
    private int rightMargin = 0;
    private int bottomMargin = 0;

    @Override
    public String getTextColor() {
        return this.textColor;
    }

    @Override
    public String getTextFontName() {
        return this.textFontName;
    }

    @Override
    public int getTextFontSize() {
        return this.textFontSize;
    }

    /**
     * Reports empty when the font name is null or blank, no colour is set, and the size is 1 or
     * less. Style, dark colour, width and margins are ignored, so setting only a size of 14
     * already makes this non-empty.
     */
    public boolean isTextCustomizationEmpty() {
        return ((this.textFontName == null || this.textFontName.trim().isEmpty())
                && this.textColor == null
                && this.textFontSize <= 1);
    }

    @Override
    public void setTextColor(String hexColorCode) throws InvalidInputException {
        validateHexColorCode(hexColorCode);
        this.textColor = hexColorCode;
    }

    @Override
    public void setTextFontName(String s) throws InvalidInputException {
        this.textFontName = s;
    }

    @Override
    public void setTextFontSize(int i) throws InvalidInputException {
        this.textFontSize = i;
    }

    /**
     * Any exception from Color.parseColor becomes an InvalidInputException naming the rejected
     * value. The method returns nothing on success.
     */
    public void validateHexColorCode(String hexCode) throws InvalidInputException {
        try {
            Color.parseColor(hexCode);
        } catch (Exception ex) {
            throw new InvalidInputException("Invalid color format: " + hexCode);
        }
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) throws InvalidInputException {
        this.width = width;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) throws InvalidInputException {
        this.leftMargin = leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) throws InvalidInputException {
        this.topMargin = topMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) throws InvalidInputException {
        this.rightMargin = rightMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) throws InvalidInputException {
        this.bottomMargin = bottomMargin;
    }

    public int getTextFontStyle() {
        return textFontStyle;
    }

    public void setTextFontStyle(int textFontStyle) throws InvalidInputException {
        this.textFontStyle = textFontStyle;
    }

    public String getTextColorDark() {
        return textColorDark;
    }

    public void setTextColorDark(String textColorDark) throws InvalidInputException {
        validateHexColorCode(textColorDark);
        this.textColorDark = textColorDark;
    }
}
