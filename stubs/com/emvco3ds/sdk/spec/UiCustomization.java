// Stand-in for the EMVCo 3-D Secure SDK specification API (com.emvco3ds.sdk.spec), which no public registry serves.
// Only the members the tds SDK and the payment SDK use.
package com.emvco3ds.sdk.spec;

public interface UiCustomization {
    enum ButtonType { SUBMIT, CONTINUE, NEXT, CANCEL, RESEND }

    void setButtonCustomization(ButtonCustomization buttonCustomization, ButtonType buttonType) throws InvalidInputException;

    void setButtonCustomization(ButtonCustomization buttonCustomization, String buttonType) throws InvalidInputException;

    void setToolbarCustomization(ToolbarCustomization toolbarCustomization) throws InvalidInputException;

    void setLabelCustomization(LabelCustomization labelCustomization) throws InvalidInputException;

    void setTextBoxCustomization(TextBoxCustomization textBoxCustomization) throws InvalidInputException;

    ButtonCustomization getButtonCustomization(ButtonType buttonType) throws InvalidInputException;

    ButtonCustomization getButtonCustomization(String buttonType) throws InvalidInputException;

    ToolbarCustomization getToolbarCustomization();

    LabelCustomization getLabelCustomization();

    TextBoxCustomization getTextBoxCustomization();
}
