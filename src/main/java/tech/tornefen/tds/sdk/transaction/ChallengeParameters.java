/*
 * Mutable holder for the challenge data the app supplies: server and ACS transaction ids, ACS
 * signed content, ACS reference number and requestor app URL. Every field starts null and each
 * setter stores its argument without checks, so a getter returns null until its matching setter
 * has been called.
 */
package tech.tornefen.tds.sdk.transaction;

public class ChallengeParameters implements com.emvco3ds.sdk.spec.ChallengeParameters {

    /**
     * The field is spelled out in words because a Java identifier cannot start with a digit; it
     * backs get3DSServerTransactionID and set3DSServerTransactionID.
     */
    private String threeDSServerTransactionID;
    private String acsTransactionID;
    private String acsSignedContent;
    private String threeDSRequestorAppURL;
    private String acsRefNumber;

    @Override
    public String get3DSServerTransactionID() {
        return threeDSServerTransactionID;
    }

    @Override
    public String getAcsRefNumber() {
        return acsRefNumber;
    }

    @Override
    public String getAcsSignedContent() {
        return acsSignedContent;
    }

    @Override
    public String getAcsTransactionID() {
        return acsTransactionID;
    }

    @Override
    public String getThreeDSRequestorAppURL() {
        return threeDSRequestorAppURL;
    }

    @Override
    public void set3DSServerTransactionID(String threeDSServerTransactionID) {
        this.threeDSServerTransactionID = threeDSServerTransactionID;
    }

    @Override
    public void setAcsRefNumber(String acsRefNumber) {
        this.acsRefNumber = acsRefNumber;
    }

    @Override
    public void setAcsSignedContent(String acsSignedContent) {
        this.acsSignedContent = acsSignedContent;
    }

    @Override
    public void setAcsTransactionID(String acsTransactionID) {
        this.acsTransactionID = acsTransactionID;
    }

    @Override
    public void setThreeDSRequestorAppURL(String threeDSRequestorAppURL) {
        this.threeDSRequestorAppURL = threeDSRequestorAppURL;
    }

}
