/*
 * Holds button styling on top of the shared text settings: background colour and its dark variant,
 * corner radius, height, and light and dark background images given either as resource ids or as
 * bitmaps. The colour setters throw InvalidInputException for values Color.parseColor cannot read
 * and keep the old value. The remaining setters store what they are given.
 */
package tech.tornefen.tds.sdk.ui.customization;

import android.graphics.Bitmap;

import com.emvco3ds.sdk.spec.ButtonCustomization;
import com.emvco3ds.sdk.spec.InvalidInputException;

import java.io.Serializable;

import tech.tornefen.tds.sdk.model.SerializableBitmap;

public class SdkButtonCustomization extends SdkTextCustomization implements ButtonCustomization, Serializable {
    private String backgroundColor;
    private String backgroundColorDark;
    private int cornerRadius;
    private int backgroundDrawableRes;
    private SerializableBitmap backgroundDrawable;
    private int backgroundDrawableDarkRes;
    private SerializableBitmap backgroundDrawableDark;
    private int height = 0;

    @Override
    public String getBackgroundColor() {
        // An unset colour reads as an empty string, not null.
        return this.backgroundColor != null ? this.backgroundColor : "";
    }

    @Override
    public int getCornerRadius() {
        return this.cornerRadius;
    }

    @Override
    public void setBackgroundColor(String hexColorCode) throws InvalidInputException {
        validateHexColorCode(hexColorCode);
        this.backgroundColor = hexColorCode;
    }

    @Override
    public void setCornerRadius(int cornerRadius) throws InvalidInputException {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Only the background colour and corner radius are checked, so a button with just a drawable
     * or a height still reports empty. A radius of zero or less counts as unset.
     */
    public boolean isEmpty() {
        return (this.backgroundColor == null && this.cornerRadius <= 0);
    }

    public int getBackgroundDrawableRes() {
        return backgroundDrawableRes;
    }

    public void setBackgroundDrawableRes(int backgroundDrawableRes) throws InvalidInputException {
        this.backgroundDrawableRes = backgroundDrawableRes;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) throws InvalidInputException {
        this.height = height;
    }

    public SerializableBitmap getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setBackgroundDrawable(Bitmap backgroundDrawable) throws InvalidInputException {
        // android.graphics.Bitmap is not Serializable, so the bitmap is wrapped in
        // SerializableBitmap to keep this object serializable.
        this.backgroundDrawable = new SerializableBitmap(backgroundDrawable);
    }

    public int getBackgroundDrawableDarkRes() {
        return backgroundDrawableDarkRes;
    }

    public void setBackgroundDrawableDarkRes(int backgroundDrawableDarkRes) throws InvalidInputException {
        this.backgroundDrawableDarkRes = backgroundDrawableDarkRes;
    }

    public SerializableBitmap getBackgroundDrawableDark() {
        return backgroundDrawableDark;
    }

    public void setBackgroundDrawableDark(Bitmap backgroundDrawableDark) throws InvalidInputException {
        this.backgroundDrawableDark = new SerializableBitmap(backgroundDrawableDark);
    }

    public String getBackgroundColorDark() {
        // Unlike getBackgroundColor, this returns null when unset.
        return backgroundColorDark;
    }

    public void setBackgroundColorDark(String backgroundColorDark) throws InvalidInputException {
        validateHexColorCode(backgroundColorDark);
        this.backgroundColorDark = backgroundColorDark;
    }
}
