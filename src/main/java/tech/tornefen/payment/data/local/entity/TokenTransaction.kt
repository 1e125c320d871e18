/*
 * Defines the Room row for one token payment transaction, linked by payment_token_id to a
 * PaymentToken row and deleted along with it.
 */
package tech.tornefen.payment.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import tech.tornefen.payment.domain.models.PaymentType
import java.math.BigDecimal
import java.time.ZonedDateTime

/**
 * Because of the cascade, deleting a PaymentToken removes its transactions, and
 * TokenTransactionDetails' own cascade then removes their details too.
 */
@Entity(
  foreignKeys = [
    ForeignKey(
      entity = PaymentToken::class,
      parentColumns = ["id"],
      childColumns = ["payment_token_id"],
      onDelete = ForeignKey.CASCADE
    )
  ]
)
/**
 * Only id and paymentType are non-null. SQLite skips the foreign-key check when payment_token_id
 * is null.
 */
data class TokenTransaction(
  @PrimaryKey @ColumnInfo("id") val id: String,
  @ColumnInfo("status") val status: String?,
  @ColumnInfo("amount") val amount: BigDecimal?,
  @ColumnInfo("currency") val currency: String?,
  @ColumnInfo("payment_token_id") val paymentTokenId: String?,
  @ColumnInfo("creation_date") val creationDate: ZonedDateTime?,
  @ColumnInfo("payment_id") val paymentId: String?,
  @ColumnInfo("request_id") val requestId: String?,
  @ColumnInfo("fee") val fee: BigDecimal?,
  @ColumnInfo("payment_type") val paymentType: PaymentType,
  @ColumnInfo("token_generation_requested") val tokenGenerationRequested: Boolean?,
  @ColumnInfo("without_authenticate") val withoutAuthenticate: Boolean?,
)
