/*
 * Holds the fields of an incoming response message as plain strings, lists and image references.
 * Most fields carry Length and Required annotations that declare size bounds and mandatory
 * presence. The class itself has no logic: it only stores values through getters and setters.
 */
package tech.tornefen.tds.sdk.model;

import java.util.ArrayList;

import tech.tornefen.tds.sdk.validation.Length;
import tech.tornefen.tds.sdk.validation.Required;

public class CRes {

    /**
     * min and max are both 3, so the declared length is exactly three characters.
     */
    @Length(max = 3, min = 3)
    @Required
    private String acsCounterAtoS;

    /**
     * The limit is 100 * 1024 = 102400 characters.
     */
    @Length(max = 100 * 1024)
    private String acsHTML;

    /**
     * Has the same 102400-character limit as acsHTML.
     */
    @Length(max = 100 * 1024)
    private String acsHTMLRefresh;

    /**
     * Exactly 36 characters, the length of a hyphenated UUID string.
     */
    @Length(max = 36, min = 36)
    @Required
    private String acsTransID;

    /**
     * Kept as a raw string with no enum or length annotation, so any value is stored as received.
     */
    private String acsUiType;

    /**
     * Declared at most 256 characters.
     */
    @Length(max = 256)
    private String challengeAddInfo;

    /**
     * Required, but held as a String rather than ChallengeCompletionIndicator. Use
     * ChallengeCompletionIndicator.fromString to turn "Y" or "N" into the enum, which throws for
     * any other value.
     */
    @Required
    private String challengeCompletionInd;

    /**
     * Header, label and other short UI strings here are limited to 45 characters.
     */
    @Length(max = 45)
    private String challengeInfoHeader;

    @Length(max = 45)
    private String challengeInfoLabel;

    /**
     * Declared at most 350 characters, more than the 45 allowed for the header and label.
     */
    @Length(max = 350)
    private String challengeInfoText;

    /**
     * No bounds are declared, so the raw indicator string is kept as is.
     */
    private String challengeInfoTextIndicator;

    /**
     * A concrete ArrayList, unlike the List used in CReq, so callers that pass a different List
     * type must copy it in.
     */
    private ArrayList<ChallengeSelectInfoItem> challengeSelectInfo;

    /**
     * Declared at most 45 characters.
     */
    @Length(max = 45)
    private String expandInfoLabel;

    /**
     * Declared at most 256 characters.
     */
    @Length(max = 256)
    private String expandInfoText;

    /**
     * Holds the issuer image; psImage below uses the same ImageUrls type.
     */
    private ImageUrls issuerImage;

    /**
     * Has no size annotation, so any number of extensions is accepted.
     */
    private ArrayList<MessageExtension> messageExtension;

    /**
     * Exactly four characters, which fits the four-letter values MessageType produces, e.g.
     * "CRes".
     */
    @Length(max = 4, min = 4)
    @Required
    private String messageType;

    /**
     * Declared as 5 to 8 characters. "2.1.0" is 5 characters, which is the lower bound.
     */
    @Length(max = 8, min = 5)
    @Required
    private String messageVersion;

    /**
     * Has no length annotation, unlike the other labels.
     */
    private String oobContinueLabel;

    private ImageUrls psImage;

    @Length(max = 45)
    private String resendInformationLabel;

    /**
     * Like acsTransID, exactly 36 characters and required.
     */
    @Length(max = 36, min = 36)
    @Required
    private String sdkTransID;

    /**
     * Declared at most 45 characters.
     */
    @Length(max = 45)
    private String submitAuthenticationLabel;

    /**
     * Also exactly 36 characters and required.
     */
    @Length(max = 36, min = 36)
    @Required
    private String threeDSServerTransID;
    /**
     * Not marked Required and has no bounds, so it may be null.
     */
    private String transStatus;

    /**
     * Declared at most 64 characters.
     */
    @Length(max = 64)
    private String whitelistingInfoText;

    /**
     * Declared at most 45 characters.
     */
    @Length(max = 45)
    private String whyInfoLabel;

    /**
     * Declared at most 256 characters.
     */
    @Length(max = 256)
    private String whyInfoText;

    public String getAcsCounterAtoS() {
        return acsCounterAtoS;
    }

    public String getAcsHTML() {
        return acsHTML;
    }

    public String getAcsHTMLRefresh() {
        return acsHTMLRefresh;
    }

    public String getAcsTransID() {
        return acsTransID;
    }

    public String getAcsUiType() {
        return acsUiType;
    }

    public String getChallengeAddInfo() {
        return challengeAddInfo;
    }

    public String getChallengeCompletionInd() {
        return challengeCompletionInd;
    }

    public String getChallengeInfoHeader() {
        return challengeInfoHeader;
    }

    public String getChallengeInfoLabel() {
        return challengeInfoLabel;
    }

    public String getChallengeInfoText() {
        return challengeInfoText;
    }

    public String getChallengeInfoTextIndicator() {
        return challengeInfoTextIndicator;
    }

    public ArrayList<ChallengeSelectInfoItem> getChallengeSelectInfo() {
        return challengeSelectInfo;
    }

    public String getExpandInfoLabel() {
        return expandInfoLabel;
    }

    public String getExpandInfoText() {
        return expandInfoText;
    }

    public ImageUrls getIssuerImage() {
        return issuerImage;
    }

    public ArrayList<MessageExtension> getMessageExtension() {
        return messageExtension;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageVersion() {
        return messageVersion;
    }

    public String getOobContinueLabel() {
        return oobContinueLabel;
    }

    public ImageUrls getPsImage() {
        return psImage;
    }

    public String getResendInformationLabel() {
        return resendInformationLabel;
    }

    public String getSdkTransID() {
        return sdkTransID;
    }

    public String getSubmitAuthenticationLabel() {
        return submitAuthenticationLabel;
    }

    public String getThreeDSServerTransID() {
        return threeDSServerTransID;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public String getWhitelistingInfoText() {
        return whitelistingInfoText;
    }

    public String getWhyInfoLabel() {
        return whyInfoLabel;
    }

    public String getWhyInfoText() {
        return whyInfoText;
    }

    public void setAcsCounterAtoS(String acsCounterAtoS) {
        this.acsCounterAtoS = acsCounterAtoS;
    }

    public void setAcsHTML(String acsHTML) {
        this.acsHTML = acsHTML;
    }

    public void setAcsHTMLRefresh(String acsHTMLRefresh) {
        this.acsHTMLRefresh = acsHTMLRefresh;
    }

    public void setAcsTransID(String acsTransID) {
        this.acsTransID = acsTransID;
    }

    public void setAcsUiType(String acsUiType) {
        this.acsUiType = acsUiType;
    }

    public void setChallengeAddInfo(String challengeAddInfo) {
        this.challengeAddInfo = challengeAddInfo;
    }

    public void setChallengeCompletionInd(String challengeCompletionInd) {
        this.challengeCompletionInd = challengeCompletionInd;
    }

    public void setChallengeInfoHeader(String challengeInfoHeader) {
        this.challengeInfoHeader = challengeInfoHeader;
    }

    public void setChallengeInfoLabel(String challengeInfoLabel) {
        this.challengeInfoLabel = challengeInfoLabel;
    }

    public void setChallengeInfoText(String challengeInfoText) {
        this.challengeInfoText = challengeInfoText;
    }

    public void setChallengeInfoTextIndicator(String challengeInfoTextIndicator) {
        this.challengeInfoTextIndicator = challengeInfoTextIndicator;
    }

    public void setChallengeSelectInfo(ArrayList<ChallengeSelectInfoItem> challengeSelectInfo) {
        this.challengeSelectInfo = challengeSelectInfo;
    }

    public void setExpandInfoLabel(String expandInfoLabel) {
        this.expandInfoLabel = expandInfoLabel;
    }

    public void setExpandInfoText(String expandInfoText) {
        this.expandInfoText = expandInfoText;
    }

    public void setIssuerImage(ImageUrls issuerImage) {
        this.issuerImage = issuerImage;
    }

    public void setMessageExtension(ArrayList<MessageExtension> messageExtension) {
        this.messageExtension = messageExtension;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMessageVersion(String messageVersion) {
        this.messageVersion = messageVersion;
    }

    public void setOobContinueLabel(String oobContinueLabel) {
        this.oobContinueLabel = oobContinueLabel;
    }

    public void setPsImage(ImageUrls psImage) {
        this.psImage = psImage;
    }

    public void setResendInformationLabel(String resendInformationLabel) {
        this.resendInformationLabel = resendInformationLabel;
    }

    public void setSdkTransID(String sdkTransID) {
        this.sdkTransID = sdkTransID;
    }

    public void setSubmitAuthenticationLabel(String submitAuthenticationLabel) {
        this.submitAuthenticationLabel = submitAuthenticationLabel;
    }

    public void setThreeDSServerTransID(String threeDSServerTransID) {
        this.threeDSServerTransID = threeDSServerTransID;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public void setWhitelistingInfoText(String whitelistingInfoText) {
        this.whitelistingInfoText = whitelistingInfoText;
    }

    public void setWhyInfoLabel(String whyInfoLabel) {
        this.whyInfoLabel = whyInfoLabel;
    }

    public void setWhyInfoText(String whyInfoText) {
        this.whyInfoText = whyInfoText;
    }
}
