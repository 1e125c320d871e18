/*
 * Gives the component code "C" for the SDK. ErrorMessage uses it as its default errorComponent.
 */
package tech.tornefen.tds.sdk.model;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ComponentType {
    SDK("C");

    private final String value;
    ComponentType(final String val) {
        this.value = val;
    }

    @JsonValue
    @Override
    public String toString() {
        return value;
    }
}
