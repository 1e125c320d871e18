/*
 * Maps each cancellation reason to the two-digit code it is serialized as.
 */
package tech.tornefen.tds.sdk.model;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ChallengeCancellation {

    /**
     * The codes are not consecutive (01, 03, 06, 07, 08), so don't derive them from ordinal().
     */
    BY_CARDHOLDER("01"),
    DECOUPLED_AUTH_TRANSACTION_TIMEOUT("03"),
    TRANSACTION_ERROR("06"),
    UNKNOWN("07"),
    SDK_TRANSACTION_TIMEOUT("08");
    private final String jsonValue;

    ChallengeCancellation(final String jsonVal) {
        this.jsonValue = jsonVal;
    }

    @JsonValue
    @Override
    public String toString() {
        return jsonValue;
    }
}
