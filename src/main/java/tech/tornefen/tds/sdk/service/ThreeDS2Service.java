/*
 * Entry point of the SDK. initialize sets up the locale, a configured Jackson ObjectMapper, the
 * context, UI customization, configuration and a one-time security scan, and an AtomicBoolean
 * gates every other spec method behind that call. createTransaction builds device data plus
 * warning codes as JSON, encrypts it as JWE with the directory server's device-info certificate
 * key, and hands the result and shared state to a new Transaction. cleanup clears the flag so
 * initialize can run again. The certificates provider is set separately and must be in place
 * before createTransaction.
 */
package tech.tornefen.tds.sdk.service;

import android.content.Context;

import com.emvco3ds.sdk.spec.InvalidInputException;
import com.emvco3ds.sdk.spec.SDKAlreadyInitializedException;
import com.emvco3ds.sdk.spec.SDKNotInitializedException;
import com.emvco3ds.sdk.spec.SDKRuntimeException;
import com.emvco3ds.sdk.spec.UiCustomization;
import com.emvco3ds.sdk.spec.Warning;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;

import java.security.Key;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import tech.tornefen.tds.sdk.crypto.CertificatesProvider;
import tech.tornefen.tds.sdk.crypto.Crypto;
import tech.tornefen.tds.sdk.crypto.TransactionCertificates;
import tech.tornefen.tds.sdk.devicedata.DeviceDataCollector;
import tech.tornefen.tds.sdk.log.LogLevel;
import tech.tornefen.tds.sdk.log.Logger;
import tech.tornefen.tds.sdk.model.DeviceInfo;
import tech.tornefen.tds.sdk.security.SdkSecurityChecker;
import tech.tornefen.tds.sdk.transaction.Transaction;
import tech.tornefen.tds.sdk.ui.customization.SdkUiCustomization;

public final class ThreeDS2Service implements com.emvco3ds.sdk.spec.ThreeDS2Service {

    /**
     * Cleared by cleanup, by a failing security scan in initialize, and by a failure while
     * building device data; in each case initialize must be called again.
     */
    private final AtomicBoolean inited;
    private com.emvco3ds.sdk.spec.ConfigParameters configParameters;
    private Context applicationContext;
    private SdkUiCustomization uiCustomization;
    private CertificatesProvider certificatesProvider;
    private ObjectMapper objectMapper;
    private SdkSecurityChecker sdkSecurityChecker;
    private Locale locale;

    public ThreeDS2Service() {
        inited = new AtomicBoolean(false);
    }

    /**
     * Reads sdkAppId from group "common" and collects device data through DeviceDataCollector. It
     * then wraps the collected and unavailable entries, as read-only maps, together with the
     * current warning IDs into a DeviceInfo, which the service's mapper serializes with null
     * fields left out.
     */
    private String calcDeviceDataJson(String sdkReferenceNumber, String sdkTransId) throws JsonProcessingException {

        String sdkAppId = configParameters.getParamValue("common", "sdkAppId");
        DeviceDataCollector deviceDataCollector = new DeviceDataCollector(objectMapper,
                                                                                     applicationContext,
                                                                                     sdkAppId,
                                                                                     "1.1.5",
                                                                                     sdkReferenceNumber,
                                                                                     sdkTransId,
                                                                                     locale);
        deviceDataCollector.collect();
        List<String> warningCodes = new ArrayList<>();
        // getWarnings checks initialization again. Each code comes from Warning.getID, for example
        // "SW04" for an attached debugger.
        for (Warning w : getWarnings()) {
            warningCodes.add(w.getID());
        }
        DeviceInfo deviceInfo = new DeviceInfo(Collections.unmodifiableMap(deviceDataCollector.getData()),
                                               Collections.unmodifiableMap(deviceDataCollector.getNotAvailableData()),
                                               warningCodes);
        return objectMapper.writeValueAsString(deviceInfo);
    }

    private void checkInitialized() {
        if (!inited.get()) {
            throw new SDKNotInitializedException("You must call initialize first.");
        }
    }

    /**
     * Chooses the JWE variant from the device-info certificate's key type. An EC key also receives
     * the directory server ID and an RSA key does not; any other key type is logged with its
     * algorithm name and rejected with SDKRuntimeException.
     */
    private String encryptDeviceData(TransactionCertificates transactionCertificates, String directoryServerId, String data) throws SDKRuntimeException {
        Key deviceInfoCertitificatePublicKey = transactionCertificates.getDeviceInfoCertificate().getPublicKey();
        if (deviceInfoCertitificatePublicKey instanceof ECPublicKey) {
            return Crypto.jweEncrypt(data, (ECPublicKey) deviceInfoCertitificatePublicKey, directoryServerId);
        }
        if (deviceInfoCertitificatePublicKey instanceof RSAPublicKey) {
            return Crypto.jweEncrypt(data, (RSAPublicKey) deviceInfoCertitificatePublicKey);
        }

        String msg = "Unable to create transaction: key for '" + directoryServerId + "' has unknown format";
        Logger.log(LogLevel.ERROR, msg + " (" + deviceInfoCertitificatePublicKey.getAlgorithm() + ")" + ". Must be either RSAPublicKey (RSA) of ECPublicKey (EC).");
        throw new SDKRuntimeException(msg);
    }

    @Override
    public void cleanup(Context context) throws SDKNotInitializedException {
        checkInitialized();
        // Only the flag and the mapper are reset; the other fields keep their values until the
        // next initialize overwrites them.
        inited.set(false);
        objectMapper = null;
    }

    @Override
    public Transaction createTransaction(String directoryServerId, String messageVersion) throws InvalidInputException, SDKNotInitializedException, SDKRuntimeException {
        checkInitialized();
        // Only the exact strings "2.1.0" and "2.2.0" are accepted, so null or "2.1" throws
        // InvalidInputException.
        if (!"2.1.0".equals(messageVersion) && !"2.2.0".equals(messageVersion)) {
            throw new InvalidInputException("Message version " + messageVersion + " not supported");
        }
        String sdkAppId = configParameters.getParamValue("common", "sdkAppId");
        // Needs setCertificatesProvider to have been called first, since nothing else assigns
        // certificatesProvider.
        TransactionCertificates transactionCertificates = certificatesProvider.getCerts(directoryServerId);

        // A fresh random UUID for each transaction, used both inside the device data and in the
        // returned Transaction.
        String sdkTransId = UUID.randomUUID().toString();
        String sdkReferenceNumber = "3DS_LOA_SDK_FITC_020200_01013";
        String deviceDataJson;
        try {
            deviceDataJson = calcDeviceDataJson(sdkReferenceNumber, sdkTransId);
            Logger.log(LogLevel.DEBUG, deviceDataJson);
        } catch (Exception e) {
            // Any failure while collecting or serializing device data marks the service
            // uninitialized before rethrowing, so later calls throw SDKNotInitializedException
            // until initialize runs again.
            inited.set(false);
            throw new SDKRuntimeException(e);
        }
        // Encryption runs outside the try, so a key of unknown type throws without clearing the
        // initialized flag.
        String deviceData = encryptDeviceData(transactionCertificates, directoryServerId, deviceDataJson);

        return new Transaction(sdkTransId,
                               sdkReferenceNumber,
                               directoryServerId,
                               messageVersion,
                               deviceData,
                               sdkAppId,
                               uiCustomization,
                               objectMapper,
                               transactionCertificates,
                               applicationContext);
    }

    public CertificatesProvider getCertificatesProvider() {
        return certificatesProvider;
    }

    @Override
    public String getSDKVersion() throws SDKNotInitializedException, SDKRuntimeException {
        checkInitialized();
        return "1.1.5";
    }

    /**
     * Returns the security checker's own list, which was collected once during initialize.
     */
    @Override
    public List<Warning> getWarnings() throws SDKNotInitializedException {
        checkInitialized();
        return (List<Warning>) sdkSecurityChecker.getWarnings();
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public void initialize(Context applicationContext,
                           com.emvco3ds.sdk.spec.ConfigParameters configParameters,
                           String locale,
                           UiCustomization uiCustomization) throws InvalidInputException, SDKAlreadyInitializedException, SDKRuntimeException {
        // Casts to SdkUiCustomization, so a non-null UiCustomization of another implementation
        // throws ClassCastException here.
        initialize(applicationContext, configParameters, locale, (SdkUiCustomization) uiCustomization);
    }

    @SuppressWarnings("NullableProblems")
    public void initialize(Context applicationContext,
                           com.emvco3ds.sdk.spec.ConfigParameters configParameters,
                           String locale,
                           SdkUiCustomization uiCustomization) throws InvalidInputException, SDKAlreadyInitializedException, SDKRuntimeException {
        // compareAndSet lets exactly one caller flip the flag. A second call, concurrent or later,
        // throws until cleanup or a failure clears it.
        if (!inited.compareAndSet(false, true)) {
            throw new SDKAlreadyInitializedException("Already initialized");
        }
        // Two characters become a language, e.g. "en". Five characters containing '-' or '_'
        // become a language and a country, so "fr-CA" gives fr and CA. Anything else, null
        // included, uses the default locale.
        if (locale != null && locale.length() == 2) {
            this.locale = new Locale(locale);
        } else if (locale != null && locale.length() == 5 && (locale.contains("_") || locale.contains("-"))) {
            String[] parts = locale.replace("-", "_").split("_");
            this.locale = new Locale(parts[0], parts[1]);
        } else {
            this.locale = Locale.getDefault();
        }
        // Each initialize builds a new mapper. When reading, empty strings become null objects,
        // nulls for primitives and duplicate keys in tree reads fail, and unknown properties are
        // ignored; when writing, null fields are omitted.
        objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
        objectMapper.configure(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES, true);
        objectMapper.configure(DeserializationFeature.FAIL_ON_READING_DUP_TREE_KEY, true);
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

        this.applicationContext = applicationContext;

        this.uiCustomization = uiCustomization;
        this.configParameters = configParameters;

        try {
            sdkSecurityChecker = new SdkSecurityChecker();
            sdkSecurityChecker.collectSecurityWarnings(applicationContext);
        } catch (Exception e) {
            // A failing security scan resets the flag so that initialize may be retried.
            inited.set(false);
            throw new SDKRuntimeException(e);
        }
    }

    public void setCertificatesProvider(CertificatesProvider certificatesProvider) {
        this.certificatesProvider = certificatesProvider;
    }
}
