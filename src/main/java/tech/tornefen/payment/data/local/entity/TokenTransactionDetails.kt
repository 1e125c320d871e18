/*
 * Stores the processing result of one TokenTransaction. Its primary key is the parent transaction
 * id, so each transaction has at most one details row, and that row is removed when the
 * transaction is deleted.
 */
package tech.tornefen.payment.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import tech.tornefen.payment.domain.models.PaymentSystem
import java.time.ZonedDateTime

@Entity(
  foreignKeys = [
    ForeignKey(
      entity = TokenTransaction::class,
      parentColumns = ["id"],
      childColumns = ["token_transaction_id"],
      onDelete = ForeignKey.CASCADE
    )
  ]
)
/**
 * Only resultDescription and tokenTransactionId must be non-null. Room needs type converters to
 * store authDate, paymentSystem and the customDetails map.
 */
data class TokenTransactionDetails(
  @ColumnInfo("resultCode") val resultCode: String?,
  @ColumnInfo("result_description") val resultDescription: String,
  @ColumnInfo("rrn") val rrn: String?,
  @PrimaryKey @ColumnInfo("token_transaction_id") val tokenTransactionId: String,
  @ColumnInfo("external_rrn") val externalRrn: String?,
  @ColumnInfo("auth_id") val authId: String?,
  @ColumnInfo("auth_date") val authDate: ZonedDateTime?,
  @ColumnInfo("masked_pan") val maskedPan: String?,
  @ColumnInfo("payment_system") val paymentSystem: PaymentSystem?,
  @ColumnInfo("custom_details") val customDetails: Map<String, String>?,
)
