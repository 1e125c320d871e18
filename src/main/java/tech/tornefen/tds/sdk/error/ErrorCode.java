/*
 * Maps each error condition to its three-digit code string, which Jackson writes in place of the
 * constant name and fromString reads back.
 */
package tech.tornefen.tds.sdk.error;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ErrorCode {
    RECEIVED_MESSAGE_INVALID("101"),
    REQUIRED_DATA_MISSING("201"),
    CRITICAL_EXTENSION_NOT_RECOGNIZED("202"),
    DATA_FORMAT_INVALID("203"),
    TRANSACTION_ID_NOT_RECOGNIZED("301"),
    DATA_DECRYPTION_FAILURE("302"),
    TRANSACTION_TIMED_OUT("402"),
    PERMANENT_SYSTEM_FAILURE("404"),
    SYSTEM_CONNECTION_FAILURE("405");

    private final String value;

    ErrorCode(String value) {
        this.value = value;
    }

    /**
     * Scans all constants comparing case-insensitively: "402" yields TRANSACTION_TIMED_OUT, while
     * "999" or null matches nothing and throws IllegalArgumentException.
     */
    public static ErrorCode fromString(String text) {
        for (ErrorCode code : ErrorCode.values()) {
            if (code.value.equalsIgnoreCase(text)) {
                return code;
            }
        }

        throw new IllegalArgumentException("Unable to create enum for value " + text);
    }

    @JsonValue
    @Override
    public String toString() {
        return value;
    }
}
