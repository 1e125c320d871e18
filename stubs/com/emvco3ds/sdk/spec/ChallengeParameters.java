// Stand-in for the EMVCo 3-D Secure SDK specification API (com.emvco3ds.sdk.spec), which no public registry serves.
// Only the members the tds SDK and the payment SDK use.
package com.emvco3ds.sdk.spec;

public interface ChallengeParameters {
    void set3DSServerTransactionID(String threeDSServerTransactionID);

    void setAcsTransactionID(String acsTransactionID);

    void setAcsRefNumber(String acsRefNumber);

    void setAcsSignedContent(String acsSignedContent);

    void setThreeDSRequestorAppURL(String threeDSRequestorAppURL);

    String get3DSServerTransactionID();

    String getAcsTransactionID();

    String getAcsRefNumber();

    String getAcsSignedContent();

    String getThreeDSRequestorAppURL();
}
