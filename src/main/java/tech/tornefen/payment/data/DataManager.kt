/*
 * Sets up the SDK's data layer in one pass at startup. init stores the connection settings, opens
 * the Room database and builds the network ServiceProvider with a debug-only interceptor chain. It
 * then hands the DAOs, the API and the mappers to each repository singleton. All of this lives in
 * lateinit fields of one object, so init must run before anything reads them. initRepositories
 * depends on db, serviceProvider and connectionSettings already being assigned. One lazily built
 * Gson is shared by the service provider and SavePaymentMapper.
 */
package tech.tornefen.payment.data

import android.content.Context
import android.content.pm.ApplicationInfo
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import tech.tornefen.payment.config.ConnectionSettings
import tech.tornefen.payment.data.local.SdkDatabase
import tech.tornefen.payment.data.remote.ServiceProvider
import tech.tornefen.payment.data.remote.mapper.BrowserAuthMapper
import tech.tornefen.payment.data.remote.mapper.BrowserResultMapper
import tech.tornefen.payment.data.remote.mapper.CheckCvvAndStatusMapper
import tech.tornefen.payment.data.remote.mapper.GooglePayDataMapper
import tech.tornefen.payment.data.remote.mapper.SavePaymentMapper
import tech.tornefen.payment.data.remote.mapper.ThreeDsAuthMapper
import tech.tornefen.payment.data.remote.mapper.ThreeDsResultMapper
import tech.tornefen.payment.data.repository.BrowserFlowRepositoryImpl
import tech.tornefen.payment.data.repository.CustomerInfoRepositoryImpl
import tech.tornefen.payment.data.repository.MainRemoteRepositoryImpl
import tech.tornefen.payment.data.repository.PaymentTokenRepositoryImpl
import tech.tornefen.payment.data.repository.ThreeDsRepositoryImpl
import tech.tornefen.payment.data.repository.TokenTransactionDetailsRepositoryImpl
import tech.tornefen.payment.data.repository.TokenTransactionRepositoryImpl
import tech.tornefen.payment.utils.Base64Formatter

internal object DataManager {

    /**
     * These are assigned only in init, and reading any of them before init has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var db: SdkDatabase
    private lateinit var serviceProvider: ServiceProvider
    private lateinit var connectionSettings: ConnectionSettings

    /**
     * Gson is built on first access and then reused, so the network layer and SavePaymentMapper
     * get the same instance.
     */
    private val gson: Gson by lazy { GsonBuilder().create() }

    fun init(context: Context, connectionSettings: ConnectionSettings) {
        // The settings are stored first because initRepositories reads the public key from them.
        this.connectionSettings = connectionSettings

        db = SdkDatabase.create(context)

        val chuckerInterceptor = ChuckerInterceptor(context)
        val headersInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS }
        val bodyInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

        // FLAG_DEBUGGABLE is a single bit in flags, so masking with and gives non-zero, and so
        // true, only for a debuggable build.
        val isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // In release builds no interceptors are attached and traffic is neither captured nor
        // logged. In debug builds requests pass through Chucker, then header logging, then full
        // body logging, in list order.
        val interceptors = if (isDebuggable) {
            listOf(chuckerInterceptor, headersInterceptor, bodyInterceptor)
        } else {
            emptyList<Interceptor>()
        }

        serviceProvider = ServiceProvider(interceptors, gson, this.connectionSettings)

        // This call must come last, because the repositories take db and serviceProvider, which
        // are assigned just above.
        initRepositories()
    }

    private fun initRepositories() {
        CustomerInfoRepositoryImpl.init(db.customerInfoDao)
        PaymentTokenRepositoryImpl.init(db.paymentTokenDao, db.customerInfoDao)

        // SavePaymentMapper is set up with the key and Gson before MainRemoteRepositoryImpl
        // receives it below.
        SavePaymentMapper.init(connectionSettings.publicKey, gson, Base64Formatter)
        MainRemoteRepositoryImpl.init(serviceProvider.api, CheckCvvAndStatusMapper, SavePaymentMapper, GooglePayDataMapper)
        ThreeDsRepositoryImpl.init(serviceProvider.api, ThreeDsAuthMapper, ThreeDsResultMapper)
        BrowserFlowRepositoryImpl.init(serviceProvider.api, BrowserAuthMapper, BrowserResultMapper)

        TokenTransactionRepositoryImpl.init(db.tokenTransactionDao)
        TokenTransactionDetailsRepositoryImpl.init(db.tokenTransactionDetailsDao)

    }

}
