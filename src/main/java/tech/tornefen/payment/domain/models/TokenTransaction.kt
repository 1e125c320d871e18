package tech.tornefen.payment.domain.models

import android.os.Parcelable
import java.math.BigDecimal
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize

/**
 * Платежная транзакция для списания средств по токену.
 */
@Parcelize
data class TokenTransaction(

   /** Идентификатор платежной транзакции */
   val id: String,
   val status: String?,
   val amount: BigDecimal?,
   val currency: String?,
   val paymentTokenId: String?,
   /**
    * Дата транзакции
    */
   val creationDate: ZonedDateTime?,
   val paymentId: String?,
   val requestId: String?,
   val fee: BigDecimal?,
   val paymentType: PaymentType,
   val tokenGenerationRequested: Boolean?,
   val withoutAuthenticate: Boolean?,
) : Parcelable
