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

    /**
     * Timeouts are in seconds: 30 to connect, 10 to read and 10 to write.
     */
    public HttpClient() {
        httpClient = buildOkHttp(30L, 10L, 10L);
    }

    private static OkHttpClient buildOkHttp(long connectTimeout, long readTimeout, long writeTimeout) {
        // This is the only connection spec given, so connections use TLS 1.2 with the three listed
        // cipher suites.
        ConnectionSpec specs = new ConnectionSpec.Builder(ConnectionSpec.i)
                .f(TlsVersion.TLS_1_2)
                .c(CipherSuite.a1, CipherSuite.e1, CipherSuite.l0)
                .a();
        // The pool keeps up to 5 idle connections for connectTimeout * 2 seconds, here 60.
        return new OkHttpClient.Builder()
                .d(connectTimeout, TimeUnit.SECONDS)
                .Q(readTimeout, TimeUnit.SECONDS)
                .O(writeTimeout, TimeUnit.SECONDS)
                .e(new ConnectionPool(5, connectTimeout * 2L, TimeUnit.SECONDS)).f(Collections.singletonList(specs))
                .b();
    }

    /**
     * This call is synchronous, so on Android it must run off the main thread. The caller owns the
     * returned Response and must close it.
     */
    public Response get(String url) throws IOException {
        Request request = new Request.Builder().j(url).b();
        return httpClient.newCall(request).execute();
    }

    public Response post(String url, String data, MediaType mediaType) throws IOException {
        // data is encoded with the platform default charset, and a null data throws.
        Request request = new Request.Builder().j(url).f(RequestBody.create(mediaType, data.getBytes())).b();
        return httpClient.newCall(request).execute();
    }

}
