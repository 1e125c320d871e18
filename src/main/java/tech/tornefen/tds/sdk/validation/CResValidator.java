package tech.tornefen.tds.sdk.validation;

import java.lang.reflect.Field;
import java.util.Locale;

import tech.tornefen.tds.sdk.error.ChallengeProtocolException;
import tech.tornefen.tds.sdk.error.ErrorCode;
import tech.tornefen.tds.sdk.model.CRes;
import tech.tornefen.tds.sdk.model.MessageType;

/**
 * Checks a decrypted CRes against the transaction it answers: its @Required and @Length elements,
 * its message type and version, the three transaction ids and the ACS-to-SDK counter.
 */
public final class CResValidator {
    private CResValidator() {
    }

    public static void validate(CRes cRes, String messageVersion, String sdkTransactionId, String acsTransactionId,
                                String threeDSServerTransactionId, byte sdkCounterAtoS) throws ChallengeProtocolException {
        for (Field field : CRes.class.getDeclaredFields()) {
            Required required = field.getAnnotation(Required.class);
            Length length = field.getAnnotation(Length.class);
            if (required == null && length == null) {
                continue;
            }
            Object value;
            try {
                field.setAccessible(true);
                value = field.get(cRes);
            } catch (IllegalAccessException e) {
                throw new ChallengeProtocolException(ErrorCode.RECEIVED_MESSAGE_INVALID, "Message is invalid", field.getName());
            }
            if (value == null || value.toString().isEmpty()) {
                if (required != null) {
                    throw new ChallengeProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing", field.getName());
                }
                continue;
            }
            if (length != null && (value.toString().length() < length.min() || value.toString().length() > length.max())) {
                throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID, "Data element not in the required format", field.getName());
            }
        }
        if (!MessageType.CRES.toString().equals(cRes.getMessageType())) {
            throw new ChallengeProtocolException(ErrorCode.RECEIVED_MESSAGE_INVALID, "Message is not CRes", "messageType");
        }
        if (!cRes.getMessageVersion().equals(messageVersion)) {
            throw new ChallengeProtocolException(ErrorCode.DATA_FORMAT_INVALID, "Data element not in the required format", "messageVersion");
        }
        if (!cRes.getSdkTransID().equals(sdkTransactionId)) {
            throw new ChallengeProtocolException(ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED, "Transaction ID not recognized", "sdkTransID");
        }
        if (!cRes.getAcsTransID().equals(acsTransactionId)) {
            throw new ChallengeProtocolException(ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED, "Transaction ID not recognized", "acsTransID");
        }
        if (!cRes.getThreeDSServerTransID().equals(threeDSServerTransactionId)) {
            throw new ChallengeProtocolException(ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED, "Transaction ID not recognized", "threeDSServerTransID");
        }
        if (!String.format(Locale.US, "%03d", sdkCounterAtoS).equals(cRes.getAcsCounterAtoS())) {
            throw new ChallengeProtocolException(ErrorCode.DATA_DECRYPTION_FAILURE, "Data could not be decrypted", "acsCounterAtoS");
        }
    }
}
