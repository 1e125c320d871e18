/*
 * Builds challenge request and error messages for one transaction. Every message carries the same
 * message version and the server, ACS and SDK transaction ids fixed at construction.
 */
package tech.tornefen.tds.sdk.transaction;

import tech.tornefen.tds.sdk.error.ErrorCode;
import tech.tornefen.tds.sdk.model.CReq;
import tech.tornefen.tds.sdk.model.ErrorMessage;

public class TransactionMessageFactory {

    private final String threeDSServerTransID;
    private final String acsTransID;
    private final String sdkTransID;
    private final String messageVersion;
    private String threeDSRequestorAppURL;

    public TransactionMessageFactory(String threeDSServerTransID, String acsTransID, String sdkTransID,
            String messageVersion, String threeDSRequestorAppURL) {
        this.threeDSServerTransID = threeDSServerTransID;
        this.acsTransID = acsTransID;
        this.sdkTransID = sdkTransID;
        this.messageVersion = messageVersion;
        this.threeDSRequestorAppURL = threeDSRequestorAppURL;
    }

    /**
     * Each call returns a new CReq. Only the version, the three transaction ids and the requestor
     * app URL are set here.
     */
    public CReq createCReq() {
        CReq cReq = new CReq();
        cReq.setMessageVersion(messageVersion);
        cReq.setSdkTransID(sdkTransID);
        cReq.setAcsTransID(acsTransID);
        cReq.setThreeDSServerTransID(threeDSServerTransID);
        cReq.setThreeDSRequestorAppURL(threeDSRequestorAppURL);
        return cReq;
    }

    /**
     * The requestor app URL is not copied into error messages. The error code is stored in its
     * toString form, and the description and detail pass through unchecked.
     */
    public ErrorMessage createErrorMessage(ErrorCode errorCode, String errorDescription, String errorDetail) {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.setMessageVersion(messageVersion);
        errorMessage.setErrorCode(errorCode.toString());
        errorMessage.setErrorDescription(errorDescription);
        errorMessage.setErrorDetail(errorDetail);
        errorMessage.setSdkTransID(sdkTransID);
        errorMessage.setAcsTransID(acsTransID);
        errorMessage.setThreeDSServerTransID(threeDSServerTransID);
        return errorMessage;
    }

}
