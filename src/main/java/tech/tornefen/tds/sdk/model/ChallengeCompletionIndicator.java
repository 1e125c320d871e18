/*
 * Two-way mapping between YES/NO and "Y"/"N", used for JSON output and for parsing strings.
 */
package tech.tornefen.tds.sdk.model;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ChallengeCompletionIndicator {

    YES("Y"),
    NO("N");

    private final String jsonValue;

    ChallengeCompletionIndicator(final String jsonValue) {
        this.jsonValue = jsonValue;
    }

    /**
     * Matches case-insensitively, so "y" gives YES. An unknown value or null matches no constant
     * and throws IllegalArgumentException.
     */
    public static ChallengeCompletionIndicator fromString(final String val) {
        for (ChallengeCompletionIndicator indicator : ChallengeCompletionIndicator.values()) {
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
