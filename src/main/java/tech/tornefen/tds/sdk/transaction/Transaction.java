package tech.tornefen.tds.sdk.transaction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.emvco3ds.sdk.spec.ChallengeStatusReceiver;
import com.emvco3ds.sdk.spec.InvalidInputException;
import com.emvco3ds.sdk.spec.SDKRuntimeException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.util.JSONObjectUtils;

import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.SecretKey;

import tech.tornefen.tds.sdk.R;
import tech.tornefen.tds.sdk.challenge.ChallengeDataCallback;
import tech.tornefen.tds.sdk.challenge.ChallengeDataCallbackRegistry;
import tech.tornefen.tds.sdk.crypto.Crypto;
import tech.tornefen.tds.sdk.crypto.TransactionCertificates;
import tech.tornefen.tds.sdk.error.ChallengeAcsErrorException;
import tech.tornefen.tds.sdk.error.ChallengeProtocolException;
import tech.tornefen.tds.sdk.error.ChallengeRuntimeException;
import tech.tornefen.tds.sdk.error.ErrorCode;
import tech.tornefen.tds.sdk.error.SdkProtocolErrorEvent;
import tech.tornefen.tds.sdk.error.SdkRuntimeErrorEvent;
import tech.tornefen.tds.sdk.http.HttpClient;
import tech.tornefen.tds.sdk.http.TdsClient;
import tech.tornefen.tds.sdk.log.LogLevel;
import tech.tornefen.tds.sdk.log.Logger;
import tech.tornefen.tds.sdk.model.CReq;
import tech.tornefen.tds.sdk.model.CRes;
import tech.tornefen.tds.sdk.model.ChallengeCancellation;
import tech.tornefen.tds.sdk.model.ChallengeCompletionIndicator;
import tech.tornefen.tds.sdk.model.ChallengeNoEntry;
import tech.tornefen.tds.sdk.model.ErrorMessage;
import tech.tornefen.tds.sdk.model.MessageExtension;
import tech.tornefen.tds.sdk.model.ResendChallengeIndicator;
import tech.tornefen.tds.sdk.model.TransactionStatus;
import tech.tornefen.tds.sdk.task.AsyncTaskRunner;
import tech.tornefen.tds.sdk.ui.SdkProgressDialog;
import tech.tornefen.tds.sdk.ui.UiElementType;
import tech.tornefen.tds.sdk.ui.activity.ChallengeActivity;
import tech.tornefen.tds.sdk.ui.activity.HtmlChallengeActivity;
import tech.tornefen.tds.sdk.ui.activity.MultiSelectChallengeActivity;
import tech.tornefen.tds.sdk.ui.activity.OutOfBandChallengeActivity;
import tech.tornefen.tds.sdk.ui.activity.SingleSelectChallengeActivity;
import tech.tornefen.tds.sdk.ui.activity.TextChallengeActivity;
import tech.tornefen.tds.sdk.ui.customization.SdkUiCustomization;
import tech.tornefen.tds.sdk.utils.CommonUtils;
import tech.tornefen.tds.sdk.validation.CResValidator;


/**
 * One instance per transaction; implementing ChallengeDataCallback lets challenge activities find
 * it in ChallengeDataCallbackRegistry by transaction id and send user input back into the exchange
 * loop.
 */
public final class Transaction implements
        com.emvco3ds.sdk.spec.Transaction,
        ChallengeDataCallback {

    private final String messageVersion;
    private final String transactionId;
    private final String sdkAppId;
    private final String sdkReferenceNumber;
    /**
     * Created once in the constructor; its public half goes into the authentication request
     * parameters as a JWK and its private half feeds the ECDH derivation in doChallenge, so both
     * steps use the same pair.
     */
    private final KeyPair transactionKeyPair;
    private final String deviceData;

    /**
     * Set from the challenge parameters in doChallenge; CRes validation compares each response
     * against it.
     */
    private String threeDSServerTransactionId;

    /**
     * Set in doChallenge before any handler runs; the error handlers, the timeout action and
     * onCancelled all call it without a null check.
     */
    private ChallengeStatusReceiver challengeStatusReceiver;
    private final TdsClient tdsClient;
    private final HttpClient httpClient;

    private final SdkUiCustomization uiCustomization;
    /**
     * Null until doChallenge derives it by ECDH; processCReq and sendCancel2Acs pass it to
     * TdsClient for every CReq.
     */
    private SecretKey secretKey;
    private String acsTransactionId;
    private String acsUrl;
    private SdkProgressDialog sdkProgressDialog;
    /**
     * Passed to CResValidator before being incremented, so the first CRes is validated against 0,
     * the second against 1, and so on.
     */
    private byte sdkCounterAtoS;
    /**
     * Written into each CReq as three digits and incremented after the CReq is built, including
     * for the cancel CReq; the first CReq carries "000".
     */
    private int sdkCounterStoA = 0;
    private final TransactionCertificates transactionCertificates;
    private final Context applicationContext;
    /**
     * Null until doChallenge builds it from the challenge parameters; the timeout action and the
     * error handlers use it to build error messages for the ACS.
     */
    private TransactionMessageFactory messageFactory;
    private ImageDownloader imageDownloader;
    private TimeoutTimer timeoutTimer;
    /**
     * Null until the first CRes passes checkUiType; doChallengeExchange treats null as the first
     * challenge message, and later CRes types must be compatible with the stored one.
     */
    private UiElementType transactionUiType;
    /**
     * Set once by close; checkClosed reads it, so public entry points that call checkClosed fail
     * after that.
     */
    private final AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * Milliseconds to wait before starting the first challenge activity and dismissing the
     * progress dialog; each posted runnable resets it to 0, so later rounds start their activity
     * without this wait.
     */
    private long dismissDelay;

    /**
     * Stores the identifiers, creates the ephemeral key pair and the HTTP clients; the same
     * HttpClient later backs both TdsClient and the ImageDownloader built in doChallenge.
     */
    public Transaction(String transactionId,
                       String sdkReferenceNumber,
                       String threeDSServerTransactionId,
                       String messageVersion,
                       String deviceData,
                       String sdkAppId,
                       SdkUiCustomization uiCustomization,
                       ObjectMapper mapper,
                       TransactionCertificates transactionCertificates,
                       Context context) throws SDKRuntimeException {
        this.messageVersion = messageVersion;
        this.deviceData = deviceData;
        this.sdkAppId = sdkAppId;
        this.sdkReferenceNumber = sdkReferenceNumber;
        this.transactionId = transactionId;

        // The only place the key pair is generated, so every use in this transaction sees the same
        // keys.
        this.transactionKeyPair = Crypto.generateEphemeralKeyPairEc();


        this.sdkCounterAtoS = 0;
        this.uiCustomization = uiCustomization;

        this.applicationContext = context;

        this.transactionCertificates = transactionCertificates;
        this.httpClient = new HttpClient();
        this.tdsClient = new TdsClient(httpClient, mapper);

    }

    /**
     * Optional field: null passes, but a present value that is blank after trimming, such as "
     * ", fails as DATA_FORMAT_INVALID.
     */
    private void checkAcsHtmlRefresh(CRes cRes) throws ChallengeProtocolException {
        if ((cRes.getAcsHTMLRefresh() != null) && (cRes.getAcsHTMLRefresh().trim().isEmpty())) {
            throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID, "Data element not in the required format", "acsHTMLRefresh");
        }
    }

    /**
     * Same rule as acsHTMLRefresh: absent is fine, whitespace only is a format error.
     */
    private void checkChallengeAddInfo(CRes cRes) throws ChallengeProtocolException {
        if ((cRes.getChallengeAddInfo() != null) && (cRes.getChallengeAddInfo().trim().isEmpty())) {
            throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID, "Data element not in the required format", "challengeAddInfo");
        }
    }

    /**
     * Returns true only when the indicator parses to YES; any other value that parses means the
     * challenge goes on; an unparseable value is a format error and a null or blank one counts as
     * missing.
     */
    private boolean checkChallengeCompletionIndicator(CRes cRes) throws ChallengeProtocolException {
        if (cRes.getChallengeCompletionInd() != null && !cRes.getChallengeCompletionInd().trim().isEmpty()) {
            try {
                boolean equals =
                        ChallengeCompletionIndicator.YES == ChallengeCompletionIndicator.fromString(cRes.getChallengeCompletionInd());
                return equals;
            } catch (IllegalArgumentException e) {
                throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID, "Data element not in the required format", "challengeCompletionInd");
            }
        } else throw new ChallengeProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing", "challengeCompletionInd");
    }

    /**
     * Required only for the HTML UI; an empty string counts as missing, but whitespace is not
     * trimmed here.
     */
    private void checkChallengeHtmlParameters(CRes cRes) throws ChallengeProtocolException {
        if (cRes.getAcsHTML() == null || cRes.getAcsHTML().isEmpty()) {
            throw new ChallengeProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing", "acsHtml");
        }
    }

    /**
     * Header, label and text share this rule: null or empty fails as REQUIRED_DATA_MISSING, and a
     * whitespace-only value passes because nothing is trimmed.
     */
    private void checkChallengeInfoHeader(CRes cRes) throws ChallengeProtocolException {
        if (cRes.getChallengeInfoHeader() == null || cRes.getChallengeInfoHeader().isEmpty()) {
            throw new ChallengeProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing", "challengeInfoHeader");
        }
    }

    private void checkChallengeInfoLabel(CRes cRes) throws ChallengeProtocolException {
        if (cRes.getChallengeInfoLabel() == null || cRes.getChallengeInfoLabel().isEmpty()) {
            throw new ChallengeProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing", "challengeInfoLabel");
        }
    }

    private void checkChallengeInfoText(CRes cRes) throws ChallengeProtocolException {
        if (cRes.getChallengeInfoText() == null || cRes.getChallengeInfoText().isEmpty()) {
            throw new ChallengeProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing", "challengeInfoText");
        }
    }

    /**
     * Accepts null or "Y"/"N" in any case; for "y" the first clause is false and it passes, while
     * for "X" both clauses are true and it throws.
     */
    private void checkChallengeInfoTextIndicator(CRes cRes) throws ChallengeProtocolException {
        if ((cRes.getChallengeInfoTextIndicator() != null && !"Y".equalsIgnoreCase(cRes.getChallengeInfoTextIndicator())) &&
                (!"N".equalsIgnoreCase(cRes.getChallengeInfoTextIndicator()))) {
            throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID, "Data element not in the required format", "challengeInfoTextIndicator");
        }
    }

    /**
     * The individual checks run first, so a CRes lacking the header reports only
     * challengeInfoHeader, before the combined check.
     */
    private void checkChallengeOutOfBandParameters(CRes cRes) throws ChallengeProtocolException {
        checkOobContinueLabel(cRes);

        checkChallengeInfoHeader(cRes);

        checkChallengeInfoText(cRes);

        if (((cRes.getChallengeInfoHeader() == null) || (cRes.getChallengeInfoHeader().isEmpty())) &&
                ((cRes.getChallengeInfoText() == null) || (cRes.getChallengeInfoText().isEmpty()))) {
            throw new ChallengeProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing", "challengeInfoHeader, challengeInfoText");
        }
    }

    /**
     * Only these four fields are required; threeDSRequestorAppURL may be null and is read later as
     * is.
     */
    private void checkChallengeParametersParam(com.emvco3ds.sdk.spec.ChallengeParameters challengeParameters) throws InvalidInputException {
        if (challengeParameters == null) {
            throw new InvalidInputException("Challenge parameters cannot be null");
        }
        if (challengeParameters.getAcsTransactionID() == null) {
            throw new InvalidInputException("ACS transaction id cannot be null");
        }
        if (challengeParameters.get3DSServerTransactionID() == null) {
            throw new InvalidInputException("3DS server transaction id cannot be null");
        }
        if (challengeParameters.getAcsRefNumber() == null) {
            throw new InvalidInputException("ACS reference number cannot be null");
        }
        if (challengeParameters.getAcsSignedContent() == null) {
            throw new InvalidInputException("ACS content cannot be null");
        }
    }

    /**
     * Single- and multi-select screens need the submit label, header, text, label and a non-empty
     * list of options to build the intent.
     */
    private void checkChallengeSelectInfoParameters(CRes cRes) throws ChallengeProtocolException {
        checkSubmitAuthenticationLabel(cRes);

        checkChallengeInfoHeader(cRes);

        checkChallengeInfoText(cRes);

        checkChallengeInfoLabel(cRes);

        if (cRes.getChallengeSelectInfo() == null || cRes.getChallengeSelectInfo().isEmpty()) {
            throw new ChallengeProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing", "challengeSelectInfo");
        }
    }

    /**
     * The combined check runs first so a CRes lacking all three fields names all three in one
     * error; otherwise the single checks report the first gap in the order header, text, label.
     */
    private void checkChallengeTextParameters(CRes cRes) throws ChallengeProtocolException {
        checkSubmitAuthenticationLabel(cRes);

        if (((cRes.getChallengeInfoHeader() == null) || (cRes.getChallengeInfoHeader().isEmpty())) &&
                ((cRes.getChallengeInfoLabel() == null) || (cRes.getChallengeInfoLabel().isEmpty())) &&
                ((cRes.getChallengeInfoText() == null) || (cRes.getChallengeInfoText().isEmpty()))) {
            throw new ChallengeProtocolException(ErrorCode.REQUIRED_DATA_MISSING,
                    "Required message element is missing", "challengeInfoHeader, challengeInfoLabel, challengeInfoText");
        }
        checkChallengeInfoHeader(cRes);

        checkChallengeInfoText(cRes);

        checkChallengeInfoLabel(cRes);
    }

    /**
     * Throws SDKRuntimeException once close has run; close itself calls this, so a second close
     * throws instead of repeating the cleanup.
     */
    private void checkClosed() throws SDKRuntimeException {
        if (closed.get()) {
            Logger.log(LogLevel.ERROR, "Transaction closed");
            throw new SDKRuntimeException("Transaction closed");
        }
    }

    /**
     * Shared by doChallenge and getProgressView, both of which need an activity to show UI on.
     */
    private void checkCurrentActivityParam(Activity currentActivity) throws InvalidInputException {
        if (currentActivity == null) {
            throw new InvalidInputException("Activity cannot be null");
        }
    }

    /**
     * An absent list passes; a present one must hold 1 to 10 entries, each with id and name of at
     * most 64 characters, a non-null criticality flag and data whose string values measure at most
     * 8059. Critical ids are gathered over the whole list and reported together afterwards, so an
     * oversized field in a later entry is reported before any critical one.
     */
    private void checkMessageExtension(CRes cRes) throws ChallengeProtocolException {
        if (cRes.getMessageExtension() != null) {
            ArrayList<String> criticalExt = new ArrayList<>();
            if (cRes.getMessageExtension().isEmpty() || cRes.getMessageExtension().size() > 10) {
                throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID, "Data element not in the required format", "messagExtension");
            }
            for (MessageExtension extension : cRes.getMessageExtension()) {
                if (extension.id.length() > 64) {
                    throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID, "Data element not in the required format", "messagExtension.id");
                }
                if (extension.name.length() > 64) {
                    throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID, "Data element not in the required format", "messagExtension.name");
                }
                if (extension.criticalityIndicator == null) {
                    throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID, "Data element not in the required format", "messagExtension.criticalityIndicator");
                }
                if (extension.criticalityIndicator) {
                    criticalExt.add(extension.id);
                }
                int mapStringValuesLength = CommonUtils.getMapStringValuesLength((Map) extension.data);
                if (mapStringValuesLength > 8059) {
                    throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID, "Data element not in the required format", "messagExtension.data");
                }
            }
            // No extension is handled here, so any entry flagged critical ends the exchange with
            // CRITICAL_EXTENSION_NOT_RECOGNIZED listing the critical ids.
            if (!criticalExt.isEmpty()) {
                throw new ChallengeProtocolException(ErrorCode.CRITICAL_EXTENSION_NOT_RECOGNIZED, "Critical message extension not recognized", CommonUtils.toCommaSeparatedString(criticalExt));
            }
        }
    }

    private void checkOobContinueLabel(CRes cRes) throws ChallengeProtocolException {
        if (cRes.getOobContinueLabel() == null || cRes.getOobContinueLabel().isEmpty()) {
            throw new ChallengeProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing", "oobContinueLabel");
        }
    }

    /**
     * Optional like acsHTMLRefresh: null passes, a whitespace-only value is a format error.
     */
    private void checkResendInformationLabel(CRes cRes) throws ChallengeProtocolException {
        if (cRes.getResendInformationLabel() != null && cRes.getResendInformationLabel().trim().isEmpty()) {
            throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID, "Data element not in the required format", "resendInformationLabel");
        }
    }

    private void checkSubmitAuthenticationLabel(CRes cRes) throws ChallengeProtocolException {
        if (cRes.getSubmitAuthenticationLabel() == null || cRes.getSubmitAuthenticationLabel().isEmpty()) {
            throw new ChallengeProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing", "submitAuthenticationLabel");
        }
    }

    /**
     * The timeout is in minutes; 4 is rejected, 5 is accepted and becomes 300000 ms in the timer.
     */
    private void checkTimeoutParam(int timeOut) throws InvalidInputException {
        if (timeOut < 5) {
            throw new InvalidInputException("Timeout parameter cannot be less than 5 minutes");
        }
    }

    /**
     * Read only once the challenge is complete; a missing or blank status is REQUIRED_DATA_MISSING
     * and a value TransactionStatus cannot parse is DATA_FORMAT_INVALID.
     */
    private TransactionStatus checkTransactionStatus(CRes cRes) throws ChallengeProtocolException {
        if (cRes.getTransStatus() != null && !cRes.getTransStatus().trim().isEmpty()) {
            try {
                TransactionStatus transactionStatus = TransactionStatus.fromString(cRes.getTransStatus());
                return transactionStatus;
            } catch (IllegalArgumentException e) {
                throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID, "Data element not in the required format", "transStatus");
            }
        } else throw new ChallengeProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing", "transStatus");
    }

    /**
     * The first valid acsUiType fixes transactionUiType for the transaction; a later one must pass
     * isCompatibleWith, and the early return keeps the stored type unchanged.
     */
    private void checkUiType(CRes cRes) throws ChallengeProtocolException {
        if (cRes.getAcsUiType() == null || cRes.getAcsUiType().isEmpty()) {
            throw new ChallengeProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing", "acsUiType");
        }
        try {
            UiElementType newUiType = UiElementType.fromString(cRes.getAcsUiType());
            if (transactionUiType != null) {
                if (!transactionUiType.isCompatibleWith(newUiType)) {
                    throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID, "UI type cannot be changed from during challenge process", "acsUiType");
                }
                return;
            } else {
                transactionUiType = newUiType;
            }
        } catch (IllegalArgumentException e) {
            throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID, "Data element not in the required format", "acsUiType");
        }
    }

    /**
     * Cleanup followed by the TRANSACTION_CLOSED broadcast; if the transaction is already closed,
     * close throws from checkClosed and the broadcast does not happen.
     */
    private void closeTransaction() {
        close();
        notifyTransactionClosed();
    }

    /**
     * Fetches images, validates the CRes for its UI type and packs everything the chosen activity
     * shows into the intent; any check failing throws ChallengeProtocolException, which
     * doChallengeExchange turns into an error for the ACS and the receiver.
     */
    private Intent createChallengeActivityIntent(CRes cRes, Activity currentActivity) throws ChallengeProtocolException {
        imageDownloader.fetchImages(cRes);
        String acsImagePath = imageDownloader.getIssuerImagePath(cRes);
        String psImagePath = imageDownloader.getPsImagePath(cRes);
        // On the first CRes this call also fixes transactionUiType, which doChallengeExchange
        // reads to detect later rounds and to pick the HTML data field.
        checkUiType(cRes);

        // Parsed again after checkUiType has accepted the value, to select the activity class
        // below.
        UiElementType newUiType = null;
        try {
            newUiType = UiElementType.fromString(cRes.getAcsUiType());
        } catch (IllegalArgumentException e) {
            throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID,
                    "Required message element is invalid", "acsUiType");
        }
        // Get specific activity class
        Class<? extends ChallengeActivity> challengeActivity;
        // Each UI type runs its own required-field checks before its activity class is chosen; a
        // type with no branch is a format error.
        if (newUiType == UiElementType.TEXT) {
            checkChallengeTextParameters(cRes);
            challengeActivity = TextChallengeActivity.class;
        } else if (newUiType == UiElementType.SINGLE_SELECT) {
            checkChallengeSelectInfoParameters(cRes);
            challengeActivity = SingleSelectChallengeActivity.class;
        } else if (newUiType == UiElementType.MULTI_SELECT) {
            checkChallengeSelectInfoParameters(cRes);
            challengeActivity = MultiSelectChallengeActivity.class;
        } else if (newUiType == UiElementType.OOB) {
            checkChallengeOutOfBandParameters(cRes);
            challengeActivity = OutOfBandChallengeActivity.class;
        } else if (newUiType == UiElementType.HTML) {
            checkChallengeHtmlParameters(cRes);
            challengeActivity = HtmlChallengeActivity.class;
        } else {
            throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID,
                    "Required message element is invalid", "acsUiType");
        }

        // These checks cover optional fields common to all UI types and run after the
        // type-specific ones.
        checkChallengeInfoTextIndicator(cRes);
        checkResendInformationLabel(cRes);
        checkAcsHtmlRefresh(cRes);
        checkChallengeAddInfo(cRes);
        checkMessageExtension(cRes);


        // Create intent with the extra data required to launch the challenge activity
        Intent challengeActivityIntent = new Intent(currentActivity, challengeActivity);
        challengeActivityIntent.putExtra("sdkTransactionId", transactionId);
        challengeActivityIntent.putExtra("messageVersion", messageVersion);
        challengeActivityIntent.putExtra("challengeInfoText", cRes.getChallengeInfoText());
        challengeActivityIntent.putExtra("challengeInfoTextIndicator", cRes.getChallengeInfoTextIndicator());
        challengeActivityIntent.putExtra("challengeInfoHeader", cRes.getChallengeInfoHeader());
        challengeActivityIntent.putExtra("challengeInfoLabel", cRes.getChallengeInfoLabel());
        // OOB screens show oobContinueLabel under the same key the other screens use for their
        // submit label.
        String label = cRes.getSubmitAuthenticationLabel();
        if (newUiType == UiElementType.OOB) {
            label = cRes.getOobContinueLabel();
        }
        challengeActivityIntent.putExtra("submitAuthenticationLabel", label);
        // Only text screens get the resend label and only select screens get the option list;
        // other types carry neither extra.
        if (newUiType == UiElementType.TEXT) {
            challengeActivityIntent.putExtra("resendInformationLabel", cRes.getResendInformationLabel());
        } else if (newUiType == UiElementType.SINGLE_SELECT || newUiType == UiElementType.MULTI_SELECT) {
            challengeActivityIntent.putParcelableArrayListExtra("challengeSelectInfo", cRes.getChallengeSelectInfo());
        }
        challengeActivityIntent.putExtra("whyInfoLabel", cRes.getWhyInfoLabel());
        challengeActivityIntent.putExtra("whyInfoText", cRes.getWhyInfoText());
        challengeActivityIntent.putExtra("whitelistingInfoText", cRes.getWhitelistingInfoText());
        challengeActivityIntent.putExtra("expandInfoLabel", cRes.getExpandInfoLabel());
        challengeActivityIntent.putExtra("expandInfoText", cRes.getExpandInfoText());
        challengeActivityIntent.putExtra("issuerLogoPath", acsImagePath);
        challengeActivityIntent.putExtra("psLogoPath", psImagePath);
        challengeActivityIntent.putExtra("acsHtml", cRes.getAcsHTML());
        challengeActivityIntent.putExtra("acsHTMLRefresh", cRes.getAcsHTMLRefresh());
        challengeActivityIntent.putExtra("challengeAddInfo", cRes.getChallengeAddInfo());
        challengeActivityIntent.putExtra("uiCustomization", uiCustomization);

        return challengeActivityIntent;
    }

    /**
     * Converts minutes to milliseconds, e.g. 5 becomes 5 * 60 * 1000 = 300000. On expiry the
     * action closes first, so if the transaction was already closed close throws, the catch logs
     * it, and no error is sent or reported.
     */
    private void createTransactionTimeoutTimer(int timeOut, ChallengeStatusReceiver statusReceiver) {
        timeoutTimer = new TimeoutTimer(
                transactionId,
                timeOut * 60 * 1000,
                () -> {
                    try {
                        closeTransaction();
                        ErrorMessage errorMessage =
                                messageFactory.createErrorMessage(
                                        ErrorCode.TRANSACTION_TIMED_OUT,
                                        "Transaction timed out", "Transaction timeout expired");
                        // Sent to the ACS URL taken from the signed content; the receiver is told
                        // through timedout rather than runtimeError.
                        tdsClient.sendAsyncError(acsUrl, errorMessage);
                        statusReceiver.timedout();
                    } catch (Exception e) {
                        Logger.log(LogLevel.ERROR, "Error executing onTimeout action", e);
                    }
                });
        timeoutTimer.start();
    }

    /**
     * Synchronized so two rounds never interleave their counter updates or UI-type state. One
     * round: build the CReq, send it and validate the CRes, then finish the transaction or open
     * the next challenge screen.
     */
    private synchronized void doChallengeExchange(
            Activity currentActivity,
            String challengeData,
            ResendChallengeIndicator resendChallenge,
            boolean oobContinue,
            String whitelistingData) {

        // transactionUiType is still null before the first CRes passes checkUiType, so this marks
        // the round started from doChallenge.
        boolean firstChallengeMessage = false;
        if (transactionUiType == null) {
            firstChallengeMessage = true;
        }

        CReq cReq = messageFactory.createCReq();
        // Formats the counter as three digits, e.g. 0 becomes "000" and 12 becomes "012".
        cReq.setSdkCounterStoA(String.format(Locale.US, "%03d", sdkCounterStoA));
        // The data path runs when input is non-empty, on the first message, or for OOB; a resend
        // request takes priority and sends no data, HTML input goes in the HTML field and other
        // input in the plain field. An empty text entry in a later round instead sends
        // challengeNoEntry.
        if ((challengeData != null) && (!challengeData.isEmpty()) || (firstChallengeMessage)
                || (transactionUiType == UiElementType.OOB)) {
            if (resendChallenge == ResendChallengeIndicator.YES) {
                cReq.setResendChallenge(resendChallenge);
            } else {
                if (transactionUiType == UiElementType.HTML) {
                    cReq.setChallengeHTMLDataEntry(challengeData);
                } else {
                    cReq.setChallengeDataEntry(challengeData);
                }
            }
        } else {
            cReq.setChallengeNoEntry(ChallengeNoEntry.YES.toString());

        }
        // Left null rather than FALSE when the user did not press continue.
        cReq.setOobContinue(oobContinue ? Boolean.TRUE : null);
        if (whitelistingData != null) {
            cReq.setWhitelistingDataEntry(whitelistingData);
        }

        // Captured before the network call so the progress minimum counts the whole round trip.
        long startTime = System.currentTimeMillis();
        sdkCounterStoA++;
        // Both counters move even when processCReq fails; that failure is already reported, so a
        // null result only closes the transaction.
        CRes cRes = processCReq(cReq);
        sdkCounterAtoS++;

        if (cRes == null) {
            closeTransaction();
            return;
        }

        // Used here only to put the payment system logo on the progress dialog, which must be
        // changed on the UI thread.
        imageDownloader.fetchImages(cRes);
        String acsImagePath = imageDownloader.getIssuerImagePath(cRes);
        String psImagePath = imageDownloader.getPsImagePath(cRes);

        if (sdkProgressDialog != null) {
            currentActivity.runOnUiThread(() -> sdkProgressDialog.setLogo(psImagePath));
        }

        try {
            // A completed challenge waits out the progress minimum, then reads the final status,
            // reports it and closes; no activity is started.
            boolean challengeCompleted = checkChallengeCompletionIndicator(cRes);
            if (challengeCompleted) {
                sleepForProgressDialog(startTime);
                TransactionStatus transactionStatus = checkTransactionStatus(cRes);
                challengeStatusReceiver.completed(
                        new TransactionCompletionEvent(transactionId, transactionStatus));
                closeTransaction();
                return;
            }
            Intent challengeActivityIntent = createChallengeActivityIntent(cRes, currentActivity);

            // Check if we need a progress dialog and wait
            ChallengeDataCallbackRegistry.registerCallback(transactionId, Transaction.this);
            // The first round skips this wait; doChallenge instead delays the activity start and
            // dialog dismissal by dismissDelay.
            if (!firstChallengeMessage) {
                sleepForProgressDialog(startTime);
            }

            String className = challengeActivityIntent.getComponent().getClassName();
            Logger.log(LogLevel.DEBUG, "Starting new challenge activity " + className);

            // Start the activity after a specific delay
            Handler handler = new Handler(Looper.getMainLooper());
            // Runs on the main looper after dismissDelay and resets it to 0, so the next round's
            // activity starts without waiting.
            handler.postDelayed(() -> {
                dismissDelay = 0;
                if (currentActivity != null) {
                    currentActivity.startActivity(challengeActivityIntent);
                }
            }, dismissDelay);


            Logger.log(LogLevel.DEBUG, "New activity started");

        } catch (ChallengeProtocolException e) {
            handleChallengeProtocolException(e);
            closeTransaction();
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, e);
            ErrorMessage errorMessage = messageFactory.createErrorMessage(ErrorCode.RECEIVED_MESSAGE_INVALID,
                    "Unknown error", e.getMessage());
            tdsClient.sendAsyncError(acsUrl, errorMessage);
            challengeStatusReceiver.runtimeError(new SdkRuntimeErrorEvent(ErrorCode.RECEIVED_MESSAGE_INVALID,
                    "Unknown error: " + e.getMessage()));
            closeTransaction();
        }
    }

    /**
     * Extracts the JWS payload; on failure it closes, reports RECEIVED_MESSAGE_INVALID and
     * rethrows so doChallenge stops.
     */
    private String getAcsContent(JWSObject content) throws SDKRuntimeException {
        String acsContent;
        try {
            acsContent = Crypto.parseJws(content);
        } catch (SDKRuntimeException e) {
            Logger.log(LogLevel.ERROR, "getAcsContent: " + e);
            closeTransaction();
            challengeStatusReceiver.runtimeError(new SdkRuntimeErrorEvent(ErrorCode.RECEIVED_MESSAGE_INVALID,
                    "JWS parse error"));
            throw e;
        }
        return acsContent;
    }

    /**
     * Unlike the protocol handler, sends nothing to the ACS; after the progress minimum it passes
     * the exception's code, message and detail on as a protocol error tied to the ACS transaction
     * id.
     */
    private void handleChallengeAcsErrorException(ChallengeAcsErrorException e) {
        Logger.log(LogLevel.ERROR, "handleChallengeAcsErrorException: " + e.getErrorCode() + " : " + e.getMessage());
        long startTime = System.currentTimeMillis();
        sleepForProgressDialog(startTime);

        tech.tornefen.tds.sdk.error.ErrorMessage errorMessage = new tech.tornefen.tds.sdk.error.ErrorMessage(acsTransactionId, e.getErrorCode(),
                e.getMessage(), e.getErrorDetail());
        challengeStatusReceiver.protocolError(new SdkProtocolErrorEvent(transactionId, errorMessage));
    }

    /**
     * Sends an error message to the ACS and reports the same code as a protocol error; the
     * receiver's copy carries the code as a string.
     */
    private void handleChallengeProtocolException(ChallengeProtocolException e) {
        Logger.log(LogLevel.ERROR, "handleChallengeProtocolException: " + e.getErrorCode() + " : " + e.getMessage());
        long startTime = System.currentTimeMillis();
        sleepForProgressDialog(startTime);

        ErrorMessage errorMessage = messageFactory.createErrorMessage(e.getErrorCode(),
                e.getMessage(), e.getErrorDetail());
        tdsClient.sendAsyncError(acsUrl, errorMessage);
        tech.tornefen.tds.sdk.error.ErrorMessage errorMessage1 = new tech.tornefen.tds.sdk.error.ErrorMessage(acsTransactionId, e.getErrorCode().toString(),
                e.getMessage(), e.getErrorDetail());
        challengeStatusReceiver.protocolError(new SdkProtocolErrorEvent(transactionId, errorMessage1));
    }

    /**
     * A socket timeout is reported at once, with no progress wait; other codes wait out the
     * minimum, send an error to the ACS only for the three message and decryption codes, and are
     * all reported as runtime errors.
     */
    private void handleChallengeRuntimeException(ChallengeRuntimeException e) {
        Logger.log(LogLevel.ERROR, "handleChallengeRuntimeException: " + e.getErrorCode() + " : " + e.getMessage());
        if (e.getErrorCode() == ErrorCode.TRANSACTION_TIMED_OUT) {
            ErrorMessage errorMessage =
                    messageFactory.createErrorMessage(ErrorCode.TRANSACTION_TIMED_OUT,
                            "Transaction timed out", "Socket timout");
            tdsClient.sendAsyncError(acsUrl, errorMessage);
            challengeStatusReceiver.runtimeError(new SdkRuntimeErrorEvent(ErrorCode.TRANSACTION_TIMED_OUT,
                    "ACS server connection timeout"));
            return;
        }

        long startTime = System.currentTimeMillis();
        sleepForProgressDialog(startTime);

        if (e.getErrorCode() == ErrorCode.RECEIVED_MESSAGE_INVALID ||
                e.getErrorCode()== ErrorCode.DATA_FORMAT_INVALID ||
                e.getErrorCode() == ErrorCode.DATA_DECRYPTION_FAILURE) {
            ErrorMessage errorMessage =
                    messageFactory.createErrorMessage(e.getErrorCode(), e.getMessage(), e.getMessage());
            tdsClient.sendAsyncError(acsUrl, errorMessage);
        }
        challengeStatusReceiver.runtimeError(new SdkRuntimeErrorEvent(e.getErrorCode(), e.getMessage()));
    }

    /**
     * Broadcasts the close with the transaction id; a failure here is only logged so the close
     * path is not interrupted.
     */
    private void notifyTransactionClosed() {
        try {
            Intent intent = new Intent("tech.tornefen.tds.sdk.transaction.TRANSACTION_CLOSED_ACTION");
            intent.putExtra("sdkTransactionId", transactionId);
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent);
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, e);
        }
    }

    /**
     * Sends the CReq and validates the CRes against the message version, both transaction ids, the
     * ACS transaction id and the ACS-to-SDK counter. Every failure is handled and reported here
     * and the method returns null, so the caller only has to close.
     */
    private CRes processCReq(CReq cReq) {
        try {
            CRes cRes = tdsClient.sendCReq(acsUrl, cReq, secretKey);
            CResValidator.validate(cRes, messageVersion, transactionId, acsTransactionId,
                    threeDSServerTransactionId, sdkCounterAtoS);
            return cRes;
        } catch (ChallengeRuntimeException e) {
            handleChallengeRuntimeException(e);

        } catch (ChallengeAcsErrorException e) {
            handleChallengeAcsErrorException(e);

        } catch (ChallengeProtocolException e) {
            handleChallengeProtocolException(e);

        } catch (Throwable t) {
            // An empty detail replaces a null message so the runtime error event always gets a
            // string.
            String errorDetail = "";
            if (t.getMessage() != null) {
                errorDetail = t.getMessage();

            }
            Logger.log(LogLevel.ERROR, "processCReq: " + errorDetail);
            challengeStatusReceiver.runtimeError(new SdkRuntimeErrorEvent(ErrorCode.PERMANENT_SYSTEM_FAILURE, errorDetail));
        }
        return null;
    }

    /**
     * Builds a cancel CReq with the current counter, then increments it and sends without waiting
     * for a reply; failures are logged only. It still has the key and factory after close, which
     * onCancelled calls first.
     */
    private void sendCancel2Acs() {
        try {
            CReq cReq = messageFactory.createCReq();
            cReq.setSdkCounterStoA(String.format(Locale.US, "%03d", sdkCounterStoA));
            cReq.setChallengeCancel(ChallengeCancellation.BY_CARDHOLDER);
            sdkCounterStoA++;
            tdsClient.sendAsyncCReq(acsUrl, cReq, secretKey);
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, "Error sending cancel CReq to ACS", e);
        }
    }

    /**
     * Blocks the calling thread until at least 3000 ms have passed since startTime, so the
     * progress dialog is seen; started 1200 ms ago it sleeps 1800 ms, started 3500 ms ago it does
     * not sleep. An interrupt ends the wait early.
     */
    private void sleepForProgressDialog(long startTime) {
        Date now = new Date();
        long diff = now.getTime() - startTime;
        if (diff < 3000) {
            Logger.log(LogLevel.INFO, "Sleeping for progressDialog " + diff + " ms");
            try {
                Thread.sleep(3000 - Math.abs(diff));
            } catch (InterruptedException e) {
                // Do nothing
            }
        }
    }

    /**
     * JWS compact form uses unpadded base64url, so a trailing "=" or any "+", "/" or newline is
     * rejected before parsing; on rejection the transaction closes, the receiver is told and the
     * exception is rethrown.
     */
    private void validateAcsSignedContent(String acsSignedContent) throws SDKRuntimeException {
        try {
            if (acsSignedContent.endsWith("=")) {
                throw new SDKRuntimeException("Required message element ends with padding");
            }

            String[] invalidChars = new String[]{"+", "/", "\n"};

            for (String addFailChar : invalidChars) {
                if (acsSignedContent.contains(addFailChar)) {
                    throw new SDKRuntimeException("invalid data");
                }
            }
        } catch (SDKRuntimeException e) {
            Logger.log(LogLevel.ERROR, "validateAcsSignedContent: " + e);
            closeTransaction();
            challengeStatusReceiver.runtimeError(new SdkRuntimeErrorEvent(ErrorCode.RECEIVED_MESSAGE_INVALID,
                    "JWS parse error"));
            throw e;
        }

    }

    /**
     * Runs after acsURL is read, so a failed check can still send DATA_DECRYPTION_FAILURE to the
     * ACS before closing and reporting.
     */
    private void verifyAcsContent(JWSObject content, X509Certificate cert) throws SDKRuntimeException { // DS signature Verification - verify ACS content
        try {
            Crypto.checkCertificate(content, cert);
        } catch (SDKRuntimeException e) {
            Logger.log(LogLevel.ERROR, "verifyAcsContent: " + e);
            ErrorMessage errorMessage =
                    messageFactory.createErrorMessage(ErrorCode.DATA_DECRYPTION_FAILURE,
                            "ACS certificate verification error", e.getMessage());
            tdsClient.sendAsyncError(acsUrl, errorMessage);
            closeTransaction();
            challengeStatusReceiver.runtimeError(new SdkRuntimeErrorEvent(ErrorCode.RECEIVED_MESSAGE_INVALID,
                    "JWS parse error"));
            throw e;
        }
    }

    /**
     * Frees what this transaction holds: stops the timer, closes the image downloader and removes
     * the registry callback. Either of the first two may still be null if doChallenge never
     * reached them. It neither dismisses the progress dialog nor broadcasts; closeTransaction adds
     * the broadcast.
     */
    @Override
    public void close() {
        Logger.log(LogLevel.DEBUG, "Closing transaction " + transactionId);
        checkClosed();
        closed.set(true);
        if (imageDownloader != null) {
            imageDownloader.close();
        }
        if (timeoutTimer != null) {
            timeoutTimer.stop();
        }
        ChallengeDataCallbackRegistry.unregisterCallback(transactionId);
    }

    /**
     * Order matters: receiver, timer and progress dialog first, then input checks, then parsing
     * and verifying the signed content and deriving the key, and only then the first exchange,
     * which needs acsUrl, secretKey and messageFactory. Each failure closes the transaction,
     * reports to the receiver and rethrows.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void doChallenge(Activity currentActivity,
                            com.emvco3ds.sdk.spec.ChallengeParameters challengeParameters,
                            ChallengeStatusReceiver challengeStatusReceiver,
                            int timeOut) throws InvalidInputException, SDKRuntimeException {
        Logger.log(LogLevel.INFO, "Starting challenge for transaction " + transactionId);

        // With no receiver there is nothing to notify, so it only closes and throws.
        if (challengeStatusReceiver == null) {
            Logger.log(LogLevel.ERROR, "Callback for challenge flow cannot be null");
            close();
            throw new InvalidInputException("Callback for challenge flow cannot be null");
        }
        this.challengeStatusReceiver = challengeStatusReceiver;
        InvalidInputException invalidInputException;
        SDKRuntimeException sdkRuntimeException;


        // Started before the input checks; if a check fails, closeTransaction stops the timer.
        createTransactionTimeoutTimer(timeOut, challengeStatusReceiver);

        // Read null-safely because the parameters have not been checked yet.
        String threeDSRequestorAppURL = challengeParameters != null ? challengeParameters.getThreeDSRequestorAppURL() : null;

        // Replace any existing progress dialog with a new one
        if (currentActivity != null) currentActivity.runOnUiThread(() -> {
            if (sdkProgressDialog != null) {
                try {
                    sdkProgressDialog.dismiss();
                } catch (Exception e) {
                    Logger.log(LogLevel.ERROR, "sdkProgressDialog.dismiss(): " + e.getMessage());
                } finally {
                    sdkProgressDialog = null;
                }
            }
            sdkProgressDialog =
                    (SdkProgressDialog) getProgressView(currentActivity);

            sdkProgressDialog.showWithoutTimeAttach();
        });

        // Do initial validations
        try {
            // A failure here closes the transaction and reports REQUIRED_DATA_MISSING before
            // rethrowing.
            checkCurrentActivityParam(currentActivity);
            checkChallengeParametersParam(challengeParameters);
            checkTimeoutParam(timeOut);
        } catch (InvalidInputException e) {
            Logger.log(LogLevel.ERROR, e.getMessage());
            closeTransaction();
            challengeStatusReceiver.runtimeError(new SdkRuntimeErrorEvent(ErrorCode.REQUIRED_DATA_MISSING,
                    e.getMessage()));
            throw e;
        }

        try {
            String acsSignedContent = challengeParameters.getAcsSignedContent();
            Logger.log(LogLevel.DEBUG, "ACS signed content: " + acsSignedContent);
            // Check acsSignedContent correctness
            validateAcsSignedContent(acsSignedContent);

            // Parse the acsSignedContent String into a JWS object
            JWSObject jwsObject = Crypto.parseContentToJWS(acsSignedContent);

            String acsContentString = getAcsContent(jwsObject);
            Logger.log(LogLevel.DEBUG, "acsContentString: " + acsContentString);

            // Stored before the message factory and CRes validation, both of which depend on them.
            acsTransactionId = challengeParameters.getAcsTransactionID();
            threeDSServerTransactionId = challengeParameters.get3DSServerTransactionID();

            // Create the factory for ThreeDS messages
            threeDSRequestorAppURL = challengeParameters.getThreeDSRequestorAppURL();
            Logger.log(LogLevel.DEBUG, "threeDSRequestorAppURL: " + threeDSRequestorAppURL);
            messageFactory = new TransactionMessageFactory(threeDSServerTransactionId,
                    acsTransactionId,
                    transactionId,
                    messageVersion,
                    threeDSRequestorAppURL);

            // Extract acsURL
            Map<String, Object> acsContent;
            // Any parse failure, not just ParseException, becomes InvalidInputException so it
            // takes the same close and report path below.
            try {
                acsContent = JSONObjectUtils.parse(acsContentString);
            } catch (ParseException e) {
                Logger.log(LogLevel.ERROR, "acsContent is invalid", e);
                throw new InvalidInputException("acsContent is invalid");
            }
            catch (Throwable e){
                throw new InvalidInputException("acsContent is invalid test");
            }

            // acsURL is required; every CReq and error message of this transaction goes to it.
            acsUrl = (String) acsContent.get("acsURL");
            if (acsUrl == null) {
                Logger.log(LogLevel.ERROR, "acsUrl is missing");
                throw new InvalidInputException("acsUrl is missing");
            }
            // The signature is checked against the DS CA certificate only after acsURL is known,
            // so a failure can be reported to the ACS.
            X509Certificate dsCertificate = transactionCertificates.getDsCaCertificate();
            verifyAcsContent(jwsObject, dsCertificate);

            // Extract secretKey;
            Map<String, Object> tagEphPub;
            try {
                // The ACS ephemeral key is expected as a JSON object in JWK form; a value of
                // another kind fails the cast and is reported as an extraction failure.
                tagEphPub = (Map<String, Object>) acsContent.get("acsEphemPubKey");
            } catch (Exception e) {
                Logger.log(LogLevel.ERROR, "acsEphemPubKey", e);
                throw new InvalidInputException("Unable to extract acsEphemPubKey");
            }
            if (tagEphPub != null) {
                ECPublicKey acsPublicKey;
                // Initializing Public Key element
                try {
                    acsPublicKey = ECKey.parse(tagEphPub).toECPublicKey();
                } catch (Exception e) {
                    Logger.log(LogLevel.ERROR, "Unable to extract ACS public key", e);
                    throw new InvalidInputException("Unable to extract ACS public key");
                }

                try {
                    // Generates shared secret key
                    secretKey = Crypto.generateECDHSecret(
                            acsPublicKey,
                            (ECPrivateKey) transactionKeyPair.getPrivate(),
                            sdkReferenceNumber);
                } catch (Exception e) {
                    Logger.log(LogLevel.ERROR, e);
                    throw new InvalidInputException(e.getMessage());
                }
            } else {
                Logger.log(LogLevel.ERROR, "No acsEphemPubKey was found");
                throw new InvalidInputException("No acsEphemPubKey was found");
            }


        } catch (InvalidInputException inputException) {

            invalidInputException = inputException;
            closeTransaction();
            challengeStatusReceiver.runtimeError(new SdkRuntimeErrorEvent(ErrorCode.REQUIRED_DATA_MISSING, inputException.getMessage()));
            Logger.log(LogLevel.ERROR, invalidInputException.getMessage());
            throw invalidInputException;
        } catch (SDKRuntimeException e) {

            sdkRuntimeException = e;
            closeTransaction();
            challengeStatusReceiver.runtimeError(new SdkRuntimeErrorEvent(ErrorCode.REQUIRED_DATA_MISSING, e.getMessage()));
            Logger.log(LogLevel.ERROR, sdkRuntimeException.getMessage());
            throw sdkRuntimeException;
        }

        // Built only after setup succeeds; it caches logos in the activity cache directory at the
        // screen density.
        imageDownloader =
                new ImageDownloader(currentActivity.getCacheDir().getPath(),
                        currentActivity.getResources().getDisplayMetrics().densityDpi,
                        httpClient);
        // From a worker thread the runnable above may not have assigned sdkProgressDialog yet; a
        // dialog not yet shown needs no delay.
        dismissDelay = sdkProgressDialog != null ? sdkProgressDialog.getDismissDelayTime() : 0;
        // The first round runs synchronously on the caller's thread; later rounds come through
        // onChallengeData on a worker thread.
        doChallengeExchange(currentActivity, null, ResendChallengeIndicator.NO, false, null);

        // Posted with the same delay the first activity start was posted with, so the dialog
        // closes as the first challenge screen opens.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            dismissDelay = 0;
            if (sdkProgressDialog != null) {
                try {
                    sdkProgressDialog.dismiss();
                } catch (Exception e) {
                    Logger.log(LogLevel.ERROR, "sdkProgressDialog.dismiss() delayed: " + e.getMessage());
                } finally {
                    sdkProgressDialog = null;
                }
            }
        }, dismissDelay);
    }

    /**
     * Refuses to run once closed; toPublicJWK drops the private part, so only the public key goes
     * into the parameters.
     */
    @Override
    public AuthenticationRequestParameters getAuthenticationRequestParameters() throws SDKRuntimeException {
        checkClosed();
        JWK jwk = Crypto.convertKeyPairEcToJwk(transactionKeyPair);
        try {
            return new AuthenticationRequestParameters(transactionId, deviceData, jwk.toPublicJWK().toJSONString(),
                    sdkAppId, sdkReferenceNumber, messageVersion);
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, "Unable to create AReq params", e);
            throw new SDKRuntimeException("Unable to create AReq params");
        }
    }

    /**
     * Each call replaces sdkProgressDialog, the dialog doChallengeExchange updates and doChallenge
     * dismisses; the bar colour is used only when the customization, its progress bar part and the
     * colour are all set.
     */
    @Override
    public ProgressDialog getProgressView(Activity currentActivity) throws InvalidInputException {
        checkClosed();
        checkCurrentActivityParam(currentActivity);
        String color = null;
        if (uiCustomization != null && uiCustomization.getProgressBarCustomization() != null && uiCustomization.getProgressBarCustomization().getColor() != null) {
            color = uiCustomization.getProgressBarCustomization().getColor();
        }
        sdkProgressDialog = new SdkProgressDialog(currentActivity, R.style.SdkProgressDialogTheme, color);
        return sdkProgressDialog;
    }

    /**
     * Closes first so the timer stops and the callback is removed, then sends the cancel CReq and
     * notifies the receiver; if already closed, close throws and the rest is skipped and logged.
     */
    @Override
    public void onCancelled() {
        try {
            close();
            sendCancel2Acs();
            challengeStatusReceiver.cancelled();
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, "Error on cancelling transaction", e);
        }
    }

    /**
     * Runs the next round off the calling thread; checkClosed rejects input after close. Any
     * failure becomes PERMANENT_SYSTEM_FAILURE, and the activity that sent the data is finished in
     * all cases, since the next round starts its own activity.
     */
    @Override
    public void onChallengeData(
            Activity activity, String challengeDataEntry,
            ResendChallengeIndicator resendChallenge,
            boolean oobContinue,
            String whitelistingData) {
        AsyncTaskRunner.executeAsync(() -> {
            try {
                checkClosed();
                doChallengeExchange(activity, challengeDataEntry,
                        resendChallenge, oobContinue, whitelistingData);
            } catch (Exception e) {
                challengeStatusReceiver.runtimeError(new SdkRuntimeErrorEvent(
                        ErrorCode.PERMANENT_SYSTEM_FAILURE,
                        e.getMessage()));
            } finally {

                ((ChallengeActivity) activity).finish();
            }
        });
    }
}
