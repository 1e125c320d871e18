/*
 * Builds an error message whose fields are exposed through getters. The type is fixed, and the
 * defaults say the SDK component is reporting about a CRes. All other fields start as null until
 * they are set.
 */
package tech.tornefen.tds.sdk.model;

public class ErrorMessage {

    /**
     * Final with no setter, so every instance reports type "Erro".
     */
    private final String messageType = MessageType.ERROR.toString();
    private String acsTransID;
    private String dsTransactionId;
    private String errorCode;
    /**
     * Defaults to "C" from ComponentType.SDK. The setter can replace it.
     */
    private String errorComponent = ComponentType.SDK.toString();
    private String errorDescription;
    private String errorDetail;
    /**
     * Defaults to "CRes" from MessageType.CRES. Change it when the error concerns a different
     * message type.
     */
    private String errorMessageType = MessageType.CRES.toString();
    /**
     * No default, unlike CReq, so it stays null unless set.
     */
    private String messageVersion;
    private String sdkTransID;
    private String threeDSServerTransID;

    public String getAcsTransID() {
        return acsTransID;
    }

    public String getDsTransactionId() {
        return dsTransactionId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorComponent() {
        return errorComponent;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public String getErrorMessageType() {
        return errorMessageType;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageVersion() {
        return messageVersion;
    }

    public String getSdkTransID() {
        return sdkTransID;
    }

    public String getThreeDSServerTransID() {
        return threeDSServerTransID;
    }

    public void setAcsTransID(String acsTransID) {
        this.acsTransID = acsTransID;
    }

    public void setDsTransactionId(String dsTransactionId) {
        this.dsTransactionId = dsTransactionId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorComponent(String errorComponent) {
        this.errorComponent = errorComponent;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setErrorMessageType(String errorMessageType) {
        this.errorMessageType = errorMessageType;
    }

    public void setMessageVersion(String messageVersion) {
        this.messageVersion = messageVersion;
    }

    public void setSdkTransID(String sdkTransID) {
        this.sdkTransID = sdkTransID;
    }

    public void setThreeDSServerTransID(String threeDSServerTransID) {
        this.threeDSServerTransID = threeDSServerTransID;
    }
}
