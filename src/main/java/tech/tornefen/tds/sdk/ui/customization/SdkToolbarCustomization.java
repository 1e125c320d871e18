/*
 * Toolbar settings layered on the shared text settings: header text, button text, and a background
 * colour with a dark variant. Only the two colour setters validate; the texts are stored as given.
 */
package tech.tornefen.tds.sdk.ui.customization;

import com.emvco3ds.sdk.spec.InvalidInputException;
import com.emvco3ds.sdk.spec.ToolbarCustomization;

import java.io.Serializable;

public class SdkToolbarCustomization extends SdkTextCustomization implements ToolbarCustomization, Serializable {
    private String headerText;
    private String buttonText;
    private String backgroundColor;
    private String backgroundColorDark;

    @Override
    public String getBackgroundColor() {
        // Returns null when unset, unlike the empty-string default in SdkButtonCustomization.
        return this.backgroundColor;
    }

    @Override
    public String getButtonText() {
        return this.buttonText;
    }

    @Override
    public String getHeaderText() {
        return this.headerText;
    }

    @Override
    public void setBackgroundColor(String hexColorCode) throws InvalidInputException {
        validateHexColorCode(hexColorCode);
        this.backgroundColor = hexColorCode;
    }

    @Override
    public void setButtonText(String buttonText) throws InvalidInputException {
        this.buttonText = buttonText;
    }

    @Override
    public void setHeaderText(String headerText) throws InvalidInputException {
        this.headerText = headerText;
    }

    public String getBackgroundColorDark() {
        return backgroundColorDark;
    }

    public void setBackgroundColorDark(String backgroundColorDark) throws InvalidInputException {
        validateHexColorCode(backgroundColorDark);
        this.backgroundColorDark = backgroundColorDark;
    }
}
