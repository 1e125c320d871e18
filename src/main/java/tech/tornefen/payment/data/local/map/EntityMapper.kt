/*
 * Converts payment data between the local storage entities and the domain models, with one pair of
 * extension functions per type. mapToData turns an entity into its domain model, and mapToEntity
 * turns a domain model back into the entity. Each function copies every field one to one, so a
 * round trip yields the same values. Entity and domain classes share their simple names, so the
 * entity side is written with its full package name.
 */
package tech.tornefen.payment.data.local.map

import tech.tornefen.payment.domain.models.CustomerInfo
import tech.tornefen.payment.domain.models.PaymentToken
import tech.tornefen.payment.domain.models.TokenTransaction
import tech.tornefen.payment.domain.models.TokenTransactionDetails

fun tech.tornefen.payment.data.local.entity.CustomerInfo.mapToData() = CustomerInfo(
    id = id,
    accountId = accountId,
    embossingName = embossingName,
    email = email,
    accountNumber = accountNumber,
)

/**
 * The entity field originalPayment goes into the domain field originalPaymentId. This is the only
 * field whose name differs, so a rename on either side must also be made in the reverse
 * PaymentToken.mapToEntity.
 */
fun tech.tornefen.payment.data.local.entity.PaymentToken.mapToData() = PaymentToken(
    id = id,
    token = token,
    tokenType = tokenType,
    integrityHash = integrityHash,
    customerInfoId = customerInfoId,
    originalPaymentId = originalPayment,
    validFrom = validFrom,
    validTo = validTo,
    blocked = blocked,
    blockDate = blockDate,
    maskedPan = maskedPan,
)

fun tech.tornefen.payment.data.local.entity.TokenTransaction.mapToData() = TokenTransaction(
    id = id,
    status = status,
    amount = amount,
    currency = currency,
    paymentTokenId = paymentTokenId,
    creationDate = creationDate,
    paymentId = paymentId,
    requestId = requestId,
    fee = fee,
    paymentType = paymentType,
    tokenGenerationRequested = tokenGenerationRequested,
    withoutAuthenticate = withoutAuthenticate,
)

/**
 * No id is passed in either direction. The details are tied to their transaction only through
 * tokenTransactionId, which is copied as is.
 */
fun tech.tornefen.payment.data.local.entity.TokenTransactionDetails.mapToData() = TokenTransactionDetails(
    resultCode = resultCode,
    resultDescription = resultDescription,
    rrn = rrn,
    tokenTransactionId = tokenTransactionId,
    externalRrn = externalRrn,
    authId = authId,
    authDate = authDate,
    maskedPan = maskedPan,
    paymentSystem = paymentSystem,
    customDetails = customDetails,
)

fun CustomerInfo.mapToEntity() = tech.tornefen.payment.data.local.entity.CustomerInfo(
    id = id,
    accountId = accountId,
    embossingName = embossingName,
    email = email,
    accountNumber = accountNumber,
)

fun PaymentToken.mapToEntity() = tech.tornefen.payment.data.local.entity.PaymentToken(
    id = id,
    token = token,
    tokenType = tokenType,
    integrityHash = integrityHash,
    customerInfoId = customerInfoId,
    originalPayment = originalPaymentId,
    validFrom = validFrom,
    validTo = validTo,
    blocked = blocked,
    blockDate = blockDate,
    maskedPan = maskedPan,
)

fun TokenTransaction.mapToEntity() = tech.tornefen.payment.data.local.entity.TokenTransaction(
    id = id,
    status = status,
    amount = amount,
    currency = currency,
    paymentTokenId = paymentTokenId,
    creationDate = creationDate,
    paymentId = paymentId,
    requestId = requestId,
    fee = fee,
    paymentType = paymentType,
    tokenGenerationRequested = tokenGenerationRequested,
    withoutAuthenticate = withoutAuthenticate,
)

/**
 * A field added to a model or entity needs matching edits in both directions. If the new field has
 * a default value, leaving out an edit still compiles, and the value is lost on a save or a load.
 */
fun TokenTransactionDetails.mapToEntity() =
    tech.tornefen.payment.data.local.entity.TokenTransactionDetails(
        resultCode = resultCode,
        resultDescription = resultDescription,
        rrn = rrn,
        tokenTransactionId = tokenTransactionId,
        externalRrn = externalRrn,
        authId = authId,
        authDate = authDate,
        maskedPan = maskedPan,
        paymentSystem = paymentSystem,
        customDetails = customDetails,
    )
