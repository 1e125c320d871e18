/*
 * Immutable holder for the values returned for an authentication request: device data, transaction
 * and app ids, ephemeral public key, reference number and message version. Each getter returns its
 * constructor argument unchanged and nothing is validated, so nulls pass through.
 */
package tech.tornefen.tds.sdk.transaction;

public class AuthenticationRequestParameters implements com.emvco3ds.sdk.spec.AuthenticationRequestParameters {

    private final String deviceData;
    private final String sdkTransactionId;
    private final String sdkEphemeralPublicKey;
    private final String sdkAppId;
    private final String sdkReferenceNumber;
    private final String messageVersion;

    /**
     * The argument order differs from the field order: the transaction id comes first and device
     * data second, so callers passing arguments by position must follow this signature.
     */
    public AuthenticationRequestParameters(String sdkTransactionId, String deviceData, String sdkEphemeralPublicKey,
            String sdkAppId, String sdkReferenceNumber, String messageVersion) {
        this.deviceData = deviceData;
        this.sdkTransactionId = sdkTransactionId;
        this.sdkEphemeralPublicKey = sdkEphemeralPublicKey;
        this.sdkAppId = sdkAppId;
        this.sdkReferenceNumber = sdkReferenceNumber;
        this.messageVersion = messageVersion;
    }

    @Override
    public String getDeviceData() {
        return deviceData;
    }

    @Override
    public String getMessageVersion() {
        return messageVersion;
    }

    @Override
    public String getSDKAppID() {
        return sdkAppId;
    }

    @Override
    public String getSDKEphemeralPublicKey() {
        return sdkEphemeralPublicKey;
    }

    @Override
    public String getSDKReferenceNumber() {
        return sdkReferenceNumber;
    }

    @Override
    public String getSDKTransactionID() {
        return sdkTransactionId;
    }
}
