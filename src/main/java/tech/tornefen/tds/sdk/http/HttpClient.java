/*
 * Wraps one OkHttpClient built in the constructor and reused for every call. get and post run each
 * request synchronously on the calling thread and hand back the raw Response; network IOExceptions
 * go straight to the caller.
 */
package tech.tornefen.tds.sdk.http;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;

public final class HttpClient {

    private final OkHttpClient httpClient;

    public HttpClient() {
        // Timeouts are in seconds: 30 to connect, 10 each for reading and writing.
        httpClient = buildOkHttp(30L, 10L, 10L);
    }

    private static OkHttpClient buildOkHttp(long connectTimeout, long readTimeout, long writeTimeout) {
        // This is the only spec given to the builder, so connections have to negotiate TLS 1.2
        // with one of these three ECDHE AES-GCM suites.
        ConnectionSpec specs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384)
                .build();
        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(5, connectTimeout * 2L, TimeUnit.SECONDS)).connectionSpecs(Collections.singletonList(specs))
                .build();
    }

    public Response get(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        return httpClient.newCall(request).execute();
    }

    public Response post(String url, String data, MediaType mediaType) throws IOException {
        // getBytes uses the platform default charset, UTF-8 on Android, matching the charset in
        // the media types TdsClient passes.
        Request request = new Request.Builder().url(url).post(RequestBody.create(mediaType, data.getBytes())).build();
        return httpClient.newCall(request).execute();
    }

}
