/*
 * Room table of payment tokens, each tied to one customer row, with its block state and validity
 * window kept alongside the token value.
 */
package tech.tornefen.payment.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.time.ZonedDateTime
import tech.tornefen.payment.domain.models.PaymentTokenType

/**
 * Deleting a customer removes its tokens through the cascade, and a token whose customer_info_id
 * names no customer row fails to insert.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = CustomerInfo::class,
            parentColumns = ["id"],
            childColumns = ["customer_info_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * ZonedDateTime fields need a type converter, since Room has no built-in mapping for them.
 */
data class PaymentToken(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "token")
    val token: String,

    @ColumnInfo(name = "token_type")
    val tokenType: PaymentTokenType,

    @ColumnInfo(name = "integrity_hash")
    val integrityHash: String?,

    @ColumnInfo(name = "customer_info_id")
    val customerInfoId: String,

    @ColumnInfo(name = "original_payment")
    val originalPayment: String?,

    @ColumnInfo(name = "valid_from")
    val validFrom: ZonedDateTime?,

    @ColumnInfo(name = "valid_to")
    val validTo: ZonedDateTime,

    @ColumnInfo(name = "blocked")
    var blocked: Boolean,

    @ColumnInfo(name = "block_date")
    val blockDate: ZonedDateTime?,

    @ColumnInfo(name = "masked_pan")
    val maskedPan: String
)
