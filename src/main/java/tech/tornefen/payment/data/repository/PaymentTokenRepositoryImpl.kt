/*
 * Stores and reads payment tokens in local storage through two DAOs, converting between domain
 * PaymentToken objects and stored entities with mapToEntity and mapToData. The DAOs are handed in
 * once through init, which must run before any method is called. Every method is a suspend
 * function that delegates to a DAO and maps the result. Only the account lookup uses the customer
 * DAO, to turn an account id into a customer id.
 */
package tech.tornefen.payment.data.repository

import java.time.ZonedDateTime
import tech.tornefen.payment.data.local.dao.CustomerInfoDao
import tech.tornefen.payment.data.local.dao.PaymentTokenDao
import tech.tornefen.payment.data.local.map.mapToData
import tech.tornefen.payment.data.local.map.mapToEntity
import tech.tornefen.payment.domain.models.PaymentToken
import tech.tornefen.payment.domain.repository.PaymentTokenRepository

internal object PaymentTokenRepositoryImpl : PaymentTokenRepository {
    private lateinit var paymentTokenDao: PaymentTokenDao
    private lateinit var customerInfoDao: CustomerInfoDao

    override suspend fun savePaymentToken(token: PaymentToken) {
        paymentTokenDao.insert(token.mapToEntity())
    }

    override suspend fun savePaymentTokens(token: List<PaymentToken>) {
        // The whole list is mapped first and then passed to a single insert call; an empty list
        // still reaches the DAO.
        paymentTokenDao.insert(token.map { it.mapToEntity() })
    }

    override suspend fun getAll(): List<PaymentToken> {
        return paymentTokenDao
            .getAll()
            .map {
                it.mapToData()
            }
    }

    override suspend fun getByCustomerId(customerId: String): List<PaymentToken> {
        return paymentTokenDao
            .getByCustomerId(customerId)
            .map {
                it.mapToData()
            }
    }

    override suspend fun getById(paymentTokenId: String): PaymentToken? {
        return paymentTokenDao.getById(paymentTokenId)?.mapToData()
    }

    override suspend fun getByToken(paymentTokenId: String): PaymentToken? {
        return paymentTokenDao.getByToken(paymentTokenId)?.mapToData()
    }

    override suspend fun getByTokenAndAccount(
        paymentTokenId: String,
        accountId: String
    ): PaymentToken? {
        // If no customer matches the account, customer?.id is null and the token query still runs
        // with a null customer id.
        val customer = customerInfoDao.getByAccount(accountId)
        return paymentTokenDao
            .getByTokenAndCustomer(
                paymentTokenId,
                customer?.id
            )
            ?.mapToData()
    }

    override suspend fun getByIntegrityHash(
        integrityHash: String,
        customerId: String
    ): List<PaymentToken> {
        return paymentTokenDao
            .getByIntegrityHash(
                integrityHash,
                customerId
            )
            .map {
                it.mapToData()
            }
    }

    override suspend fun blockPaymentToken(
        paymentToken: PaymentToken,
        blockDateTime: ZonedDateTime
    ) {
        // Only the token's id is passed on; the other fields of paymentToken are not used.
        paymentTokenDao.blockPaymentToken(
            paymentToken.id,
            blockDateTime
        )
    }

    internal fun init(
        dao: PaymentTokenDao,
        customerDao: CustomerInfoDao
    ) {
        paymentTokenDao = dao
        customerInfoDao = customerDao
    }
}
