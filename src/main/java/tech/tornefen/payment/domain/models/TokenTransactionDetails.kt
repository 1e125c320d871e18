package tech.tornefen.payment.domain.models

import android.os.Parcelable
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize

/**
 * Детали платежной транзакции, выполненной по токену.
 */
@Parcelize
data class TokenTransactionDetails(
   /**
    * Код результата обработки транзакции.
    */
   val resultCode: String?,
   /** Описание результата */
   val resultDescription: String,
   /** Ссылочный номер в платежной системе банка-эквайера */
   val rrn: String?,
   /**
    * Идентификатор транзакции по токену
    */
   val tokenTransactionId: String,
   val externalRrn: String?,
   val authId: String?,
   /**
    * Дата транзакции авторизации
    */
   val authDate: ZonedDateTime?,
   val maskedPan: String?,
   val paymentSystem: PaymentSystem?,
   val customDetails: Map<String, String>?,
) : Parcelable
