/*
 * Has one constant, YES, which is written as "Y" and parsed back from "Y".
 */
package tech.tornefen.tds.sdk.model;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ChallengeNoEntry {

    YES("Y");

    private final String jsonValue;

    ChallengeNoEntry(final String jsonValue) {
        this.jsonValue = jsonValue;
    }

    /**
     * Only "Y" or "y" succeeds. "N", null and any other value throw IllegalArgumentException.
     */
    public static ChallengeNoEntry fromString(final String val) {
        for (ChallengeNoEntry indicator : ChallengeNoEntry.values()) {
            if (indicator.jsonValue.equalsIgnoreCase(val)) {
                return indicator;
            }
        }
        throw new IllegalArgumentException("Unable to create enum for value " + val);
    }

    @JsonValue
    @Override
    public String toString() {
        return jsonValue;
    }
}
