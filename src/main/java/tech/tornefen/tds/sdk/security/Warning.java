/*
 * Immutable warning that implements the spec interface, holding a Type, a message and a severity
 * fixed at construction. getID exposes the Type's code, which ThreeDS2Service gathers into the
 * device data.
 */
package tech.tornefen.tds.sdk.security;

public class Warning implements com.emvco3ds.sdk.spec.Warning{

    private final Type warningType;
    private final String message;
    private final com.emvco3ds.sdk.spec.Warning.Severity severity;

    public Warning(Type warningType, String message, com.emvco3ds.sdk.spec.Warning.Severity severity) {
        this.warningType = warningType;
        this.message = message;
        this.severity = severity;
    }

    @Override
    public String getID() {
        // Uses Type.toString, so RUNNING_IN_EMULATOR yields "SW03" rather than the constant name.
        return warningType.toString();
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public com.emvco3ds.sdk.spec.Warning.Severity getSeverity() {
        return severity;
    }

    public enum Type {
        DEVICE_JAILBROKEN("SW01"),
        SDK_TAMPERED("SW02"),
        RUNNING_IN_EMULATOR("SW03"),
        DEBUGGER_ATTACHED("SW04"),
        OS_NOT_SUPPORTED("SW05");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
