/*
 * Plain holder for a progress bar colour and its dark-mode variant. Unlike the text-based
 * customizations, its setters store any string without validating it.
 */
package tech.tornefen.tds.sdk.ui.customization;

import java.io.Serializable;

public class SdkProgressBarCustomization implements Serializable {
    private String color;
    private String colorDark;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColorDark() {
        return colorDark;
    }

    public void setColorDark(String colorDark) {
        this.colorDark = colorDark;
    }
}
