/*
 * Holds the fields of an outgoing message whose type is fixed to "CReq" and whose version defaults
 * to "2.1.0". The class-level NON_EMPTY rule leaves null or empty values out of the JSON. Two
 * entry fields override that rule.
 */
package tech.tornefen.tds.sdk.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * NON_EMPTY drops nulls, empty strings and empty lists, so an unset or empty messageExtension is
 * left out entirely.
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class CReq {

    private String acsTransID;

    /**
     * Serialized through the enum's JSON value, e.g. BY_CARDHOLDER becomes "01".
     */
    private ChallengeCancellation challengeCancel;
    /**
     * NON_NULL here means an empty string "" is still sent, while the class rule would drop it.
     * Only null leaves the field out.
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    private String challengeDataEntry;
    private String challengeHTMLDataEntry;

    private String challengeNoEntry;
    private List<MessageExtension> messageExtension;

    /**
     * Preset to "CReq". The setter can replace it, so keep it unchanged for this message.
     */
    private String messageType = MessageType.CREQ.toString();

    /**
     * Defaults to "2.1.0" from MessageVersion.V2_1_0. Set it to "2.2.0" through setMessageVersion
     * for the other version.
     */
    private String messageVersion = MessageVersion.V2_1_0.toString();
    /**
     * A Boolean rather than a boolean, so it stays null and is left out unless it is set.
     */
    private Boolean oobContinue;
    /**
     * Serialized as "Y" or "N" through ResendChallengeIndicator.
     */
    private ResendChallengeIndicator resendChallenge;
    private String sdkCounterStoA;
    private String sdkTransID;

    private String threeDSRequestorAppURL;

    private String threeDSServerTransID;
    /**
     * Like challengeDataEntry, an empty string is kept and only null is dropped.
     */
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    private String whitelistingDataEntry;

    public String getAcsTransID() {
        return acsTransID;
    }

    public ChallengeCancellation getChallengeCancel() {
        return challengeCancel;
    }

    public String getChallengeDataEntry() {
        return challengeDataEntry;
    }

    public String getChallengeHTMLDataEntry() {
        return challengeHTMLDataEntry;
    }

    public String getChallengeNoEntry() {
        return challengeNoEntry;
    }


    public List<MessageExtension> getMessageExtension() {
        return messageExtension;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageVersion() {
        return messageVersion;
    }

    public Boolean getOobContinue() {
        return oobContinue;
    }

    public ResendChallengeIndicator getResendChallenge() {
        return resendChallenge;
    }

    public String getSdkCounterStoA() {
        return sdkCounterStoA;
    }

    public String getSdkTransID() {
        return sdkTransID;
    }

    public String getThreeDSRequestorAppURL() {
        return threeDSRequestorAppURL;
    }

    public String getThreeDSServerTransID() {
        return threeDSServerTransID;
    }

    public String getWhitelistingDataEntry() {
        return whitelistingDataEntry;
    }

    public void setAcsTransID(String acsTransID) {
        this.acsTransID = acsTransID;
    }

    public void setChallengeCancel(ChallengeCancellation challengeCancel) {
        this.challengeCancel = challengeCancel;
    }

    public void setChallengeDataEntry(String challengeDataEntry) {
        this.challengeDataEntry = challengeDataEntry;
    }

    public void setChallengeHTMLDataEntry(String challengeHTMLDataEntry) {
        this.challengeHTMLDataEntry = challengeHTMLDataEntry;
    }

    public void setChallengeNoEntry(String challengeNoEntry) {
        this.challengeNoEntry = challengeNoEntry;
    }



    public void setMessageExtension(List<MessageExtension> messageExtension) {
        this.messageExtension = messageExtension;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMessageVersion(String messageVersion) {
        this.messageVersion = messageVersion;
    }

    public void setOobContinue(Boolean oobContinue) {
        this.oobContinue = oobContinue;
    }

    public void setResendChallenge(ResendChallengeIndicator resendChallenge) {
        this.resendChallenge = resendChallenge;
    }

    public void setSdkCounterStoA(String sdkCounterStoA) {
        this.sdkCounterStoA = sdkCounterStoA;
    }

    public void setSdkTransID(String sdkTransID) {
        this.sdkTransID = sdkTransID;
    }

    public void setThreeDSRequestorAppURL(String threeDSRequestorAppURL) {
        this.threeDSRequestorAppURL = threeDSRequestorAppURL;
    }

    public void setThreeDSServerTransID(String threeDSServerTransID) {
        this.threeDSServerTransID = threeDSServerTransID;
    }

    public void setWhitelistingDataEntry(String whitelistingDataEntry) {
        this.whitelistingDataEntry = whitelistingDataEntry;
    }
}
