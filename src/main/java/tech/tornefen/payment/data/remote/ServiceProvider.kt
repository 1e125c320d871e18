/*
 * Builds the Retrofit PaymentGatewayApi on first use, over an OkHttpClient that takes its base
 * URL, timeouts and extra headers from ConnectionSettings. The three lazy properties form a chain:
 * reading api builds httpClient, which in turn builds the OkHttp builder. Each is built once per
 * ServiceProvider.
 */
package tech.tornefen.payment.data.remote

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import tech.tornefen.payment.config.ConnectionSettings

internal class ServiceProvider(
    private val interceptors: List<Interceptor>,
    private val gson: Gson,
    private val connectionSettings: ConnectionSettings,
) {

    private val httpClient: OkHttpClient by lazy {
        trustedCertificateBuilder.apply {
            connectTimeout(connectionSettings.timeoutRequest, TimeUnit.SECONDS)
            readTimeout(connectionSettings.timeoutRequest, TimeUnit.SECONDS)
            writeTimeout(connectionSettings.timeoutRequest, TimeUnit.SECONDS)
            // The whole call may last twice the per-phase timeout; for example, a timeoutRequest
            // of 30 allows 60 seconds in total.
            callTimeout(connectionSettings.timeoutRequest * 2, TimeUnit.SECONDS)
            interceptors.forEach(::addInterceptor)
            // The header interceptor is added after the given interceptors, so it runs after them.
            // addHeader appends, so a header that is already set is kept alongside the new one
            // rather than replaced.
            interceptors().add { chain ->
                val requestBuilder = chain.request().newBuilder()
                connectionSettings.headers.forEach { (header, value) ->
                    requestBuilder.addHeader(header, value)
                }
                chain.proceed(requestBuilder.build())
            }
        }.build()
    }

    // Uses the platform's default certificate and hostname verification
    private val trustedCertificateBuilder: OkHttpClient.Builder by lazy {
        try {
            OkHttpClient.Builder()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    val api: PaymentGatewayApi by lazy {
        Retrofit.Builder().baseUrl(connectionSettings.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson)).client(httpClient).build()
            .create(PaymentGatewayApi::class.java)
    }

}
