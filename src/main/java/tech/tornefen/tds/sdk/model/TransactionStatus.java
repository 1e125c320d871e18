/*
 * Maps each authentication status to its one-letter wire code. Jackson writes that code through
 * toString, and fromString turns a code back into a constant.
 */
package tech.tornefen.tds.sdk.model;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Transaction status conveys information about the status of an authentication.
 */
public enum TransactionStatus {
    AUTH_SUCCESS("Y"),
    AUTH_DENIED("N"),
    AUTH_COULD_NOT_BE_PERFORMED("U"),
    ATTEMPTS_PERFORMED("A"),
    CHALLENGE_REQUIRED("C"),
    DECOUPLED_CHALLENGE_REQUIRED("D"),
    AUTH_REJECTED("R"),
    INFORMATIONAL("I");

    private final String jsonValue;

    TransactionStatus(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    /**
     * The match ignores case, so "y" gives AUTH_SUCCESS. Null, or an unlisted code such as "X",
     * matches no constant and ends in IllegalArgumentException.
     */
    public static TransactionStatus fromString(String status) {
        for (TransactionStatus ts : values()) {
            if (ts.jsonValue.equalsIgnoreCase(status)) {
                return ts;
            }
        }

        throw new IllegalArgumentException("Unable to create enum for value " + status);
    }

    @JsonValue
    @Override
    public String toString() {
        return jsonValue;
    }
}
