package tech.tornefen.tds.sdk.devicedata;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Определяет причину, по которой данные не могли быть получены.
 */
public enum UnavailabilityReason {
    /**
     * Данное значение используется в случае, если запрашиваемые данные недоступны из-за ограничений,
     * связанных с географическим или юридическим статусом региона или текущей ситуацией на рынке.
     */
    MARKET_OR_REGIONAL_RESTRICTION("RE01"),

    /**
     * Данное значение используется в случае, если ссылки на данные не существует.
     */
    PARAM_NOT_SUPPORTED("RE02"),

    /**
     * Данное значение используется в случае, если для получения запрошенных данных требуется предоставление насстройке безопасности Android.
     */
    PERMISSION_REQUIRED("RE03"),

    /**
     * Данное значение используется в случае, если запрашиваемые данные пусты.
     */
    VALUE_IS_BLANK("RE04");

    private final String value;

    UnavailabilityReason(String value) {
        this.value = value;
    }

    /**
     * Jackson writes the code instead of the constant name, so PERMISSION_REQUIRED becomes "RE03".
     * Renaming a constant keeps the wire format; changing a code changes it.
     */
    @Override
    @JsonValue
    @NonNull
    public String toString() {
        return value;
    }
}
