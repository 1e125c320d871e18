/*
 * Provides Room type converters for SdkDatabase. They turn BigDecimal, ZonedDateTime, string maps
 * and the payment enums into strings on write and back on read. Each pair passes null through as
 * null.
 */
package tech.tornefen.payment.data.local

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import java.time.ZonedDateTime
import tech.tornefen.payment.domain.models.PaymentSystem
import tech.tornefen.payment.domain.models.PaymentTokenType
import tech.tornefen.payment.domain.models.PaymentType
import tech.tornefen.payment.ui.utils.toDatetimeString
import tech.tornefen.payment.ui.utils.toZonedDateTime

internal object Converters {

    /**
     * toPlainString avoids exponent notation, so 1E+3 is stored as "1000" rather than "1E+3".
     */
    @TypeConverter
    fun bigDecimalToString(input: BigDecimal?): String? = input?.toPlainString()

    /**
     * Blank or unparsable text reads back as null instead of throwing, so both "" and "abc" give
     * null.
     */
    @TypeConverter
    fun stringToBigDecimal(input: String?): BigDecimal? = if (input.isNullOrBlank()) null else input.toBigDecimalOrNull()

    @TypeConverter
    fun toZonedDateTime(value: String?): ZonedDateTime? = value?.toZonedDateTime()

    @TypeConverter
    fun toString(value: ZonedDateTime?): String? = value?.toDatetimeString()

    /**
     * The map is stored as a JSON object, so mapOf("a" to "b") becomes {"a":"b"}.
     */
    @TypeConverter @JvmStatic
    fun fromStringMap(map: Map<String, String>?): String? {
        if (map == null) return null
        return Gson().toJson(map)
    }

    @TypeConverter @JvmStatic
    fun fromString(value: String?): Map<String, String>? {
        if (value == null) return null

        // The anonymous TypeToken subclass keeps the generic Map<String, String> type, which a
        // plain class literal would lose to erasure.
        val mapType = object : TypeToken<Map<String, String>>() {}.type

        return Gson().fromJson(value, mapType)
    }

    /************************* Enum converters **************************************************/

    @TypeConverter
    fun fromPaymentTokenType(value: PaymentTokenType?): String? = value?.name

    /**
     * Enums are stored by name, and valueOf throws IllegalArgumentException on a stored name that
     * no longer matches a constant, so renaming a constant affects old rows.
     */
    @TypeConverter
    fun toPaymentTokenType(value: String?): PaymentTokenType? = value?.let { PaymentTokenType.valueOf(it) }

    @TypeConverter
    fun fromPaymentType(value: PaymentType?): String? = value?.name

    @TypeConverter
    fun toPaymentType(value: String?): PaymentType? = value?.let { PaymentType.valueOf(it) }

    @TypeConverter
    fun fromPaymentSystem(value: PaymentSystem?): String? = value?.name

    @TypeConverter
    fun toPaymentSystem(value: String?): PaymentSystem? = value?.let { PaymentSystem.valueOf(it) }


}
