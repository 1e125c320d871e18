/*
 * Sends requests that carry parameters in the URL query and a raw byte body, returning the
 * response text or an error string. postForm builds the query and passes the URL to doRequest.
 * doRequest opens a connection (bypassing the system proxy unless AppConfig.flagSixteen is set)
 * and wraps it for Firebase performance monitoring. When the URL protocol matches a decoded name,
 * doRequest treats it as HTTPS and calls applyTls. It then sets headers, method, content type and
 * timeouts before writing the body and reading the status.
 */
package com.alipay.android.network;

import com.alipay.android.config.AppConfig;
import com.alipay.android.support.Logger2;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class HttpClient2 {

    private static final String keyName = decodeString("", 36);
    /**
     * Single-entry list that TlsSocketFactory enables on each socket it creates while
     * AppConfig.flagEleven is set.
     */
    private static final String[] protocols = new String[]{decodeString("", 14)};
    /**
     * One shared verifier instance, installed only on connections whose TLS mode is 2.
     */
    protected static final HostnameVerifier hostnameVerifier = new LocalHostnameVerifier();

    // Decodes a hex-encoded string obfuscated with a rolling XOR.
    private static String decodeString(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (seed ^ 0x47);
            byte current = (byte) (bytes[0] ^ 0x68);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Appends each pair with a non-null value as key, separator, URL-encoded value and trailing
     * separator; params must not be null, and content becomes the request body.
     */
    public static String postForm(String url, Map headerFields, Map params, byte[] content, int tlsSecIntfc, ResponseCallback callback) throws Exception {
        StringBuilder buf = new StringBuilder();
        Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            if (entry.getValue() == null)
                continue;
            buf.append(entry.getKey()).append(decodeString("", 74)).append(URLEncoder.encode(entry.getValue(), decodeString("", 78)))
                    .append(decodeString("", 125));
        }
        // Removes the separator left after the last pair.
        if (!params.isEmpty()) {
            buf.deleteCharAt(buf.length() - 1);
        }
        // The query string is joined to the URL with the same decoded separator that sits between
        // each key and value.
        url = url + decodeString("", 74) + buf.toString();
        return doRequest(new URL(url), headerFields, content, decodeString("", 33), tlsSecIntfc, callback);
    }

    /**
     * Returns the body on status 200; any other status is logged and returned as a message of a
     * decoded prefix plus the code instead of being thrown, while I/O failures do propagate.
     */
    private static String doRequest(URL url, Map headerFields, byte[] content, String contentType, int tlsSecIntfctInd, ResponseCallback callback) throws Exception {

        HttpURLConnection hc;
        if (decodeString("", 3).equals(url.getProtocol())) {
            // The instrumented connection is cast back to HttpsURLConnection so applyTls can
            // change its verifier and socket factory before it connects.
            hc = (HttpsURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(AppConfig.flagSixteen ? url.openConnection() : url.openConnection(Proxy.NO_PROXY));
            applyTls((HttpsURLConnection) hc, tlsSecIntfctInd);
        } else {
            hc = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(AppConfig.flagSixteen ? url.openConnection() : url.openConnection(Proxy.NO_PROXY));
        }
        // Headers, content type and method must all be set before getOutputStream opens the
        // connection; setRequestProperty fails on a connection that is already open.
        applyHeaders(hc, headerFields);
        // configure runs after applyHeaders, so its content type replaces any Content-Type entry
        // in headerFields.
        configure(hc, contentType);
        hc.setRequestMethod(decodeString("", 4));
        // Opening the output stream connects, and content must be non-null for the write to
        // succeed.
        OutputStream os = hc.getOutputStream();
        os.write(content);
        os.flush();
        // Blocks until the server replies or the read timeout from configure expires, and throws
        // on network failure.
        int statusCode = hc.getResponseCode();
        if (statusCode == 200) {
            // A failing callback is swallowed so it cannot stop the body from being read.
            try {
                if (callback != null) {
                    callback.onHeaders(hc.getHeaderFields());
                }
            } catch (Exception e) {
            }
            InputStream is = hc.getInputStream();
            InputStreamReader rin = new InputStreamReader(is, decodeString("", 49));
            BufferedReader reader = new BufferedReader(rin);
            StringBuilder buf = new StringBuilder();
            String str;
            // readLine drops line terminators, so a body of several lines comes back joined into
            // one string.
            while ((str = reader.readLine()) != null) {
                buf.append(str);
            }
            is.close();
            os.close();

            return buf.toString();
        }
        String error = decodeString("", 18) + statusCode;
        Logger2.logError(error);
        return error;
    }

    /**
     * Uses AppConfig.retryDelayMs as both the connect and read timeout, and enables output so a
     * body can be written.
     */
    public static void configure(HttpURLConnection httpURLConnection, String contentType) {
        httpURLConnection.setRequestProperty(decodeString("", 106), contentType);
        httpURLConnection.setConnectTimeout(AppConfig.retryDelayMs);
        httpURLConnection.setReadTimeout(AppConfig.retryDelayMs);
        httpURLConnection.setDoOutput(true);
    }

    /**
     * Does nothing for a null connection or a null or empty map; each entry replaces any value
     * already set for its key.
     */
    public static void applyHeaders(HttpURLConnection httpConn, Map headerFields) {
        if (httpConn == null) {
            return;
        }
        if (headerFields == null || headerFields.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, String>> entrys = headerFields.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            httpConn.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Mode 2 installs the shared LocalHostnameVerifier and other values keep the default one; when
     * AppConfig.flagEleven is set, the connection also gets a new TlsSocketFactory.
     */
    public static void applyTls(HttpsURLConnection httpsConn, int tlsSecIntfc) {
        if (tlsSecIntfc == 2) {
            httpsConn.setHostnameVerifier(hostnameVerifier);
        }
        if (AppConfig.flagEleven) {
            httpsConn.setSSLSocketFactory(new TlsSocketFactory(null, null, null));
        }
    }

    /**
     * Receives the response header map only on status 200, before the body is read.
     */
    public interface ResponseCallback {
        void onHeaders(Map headerFields);

    }

    /**
     * Passes every call to the socket factory of its own SSLContext and, while
     * AppConfig.flagEleven is set, enables only the protocols from getProtocols on each new
     * socket.
     */
    public static class TlsSocketFactory extends SSLSocketFactory {

        private SSLContext sslContext;

        /**
         * Null arguments make SSLContext.init use the platform's default key managers, trust
         * managers and random source; a failure is swallowed and leaves sslContext null.
         */
        public TlsSocketFactory(KeyManager[] keyManagers, TrustManager[] trustManagers, SecureRandom secureRandom) {
            try {
                sslContext = SSLContext.getInstance(decodeString("", 56));
                sslContext.init(keyManagers, trustManagers, secureRandom);
            } catch (Exception e) {
            }
        }

        // Decodes a hex-encoded string obfuscated with a rolling XOR.
        private static String decodeString(String encoded, int seed) {
            try {
                int length = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[length];
                for (int index = 0; index < length; index++) {
                    int pos = index * 2;
                    int high = "".indexOf(chars[pos]) << 4;
                    bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                }
                // Same chaining as the enclosing decoders, with its own constants.
                byte mask = (byte) (seed ^ 0x61);
                byte current = (byte) (bytes[0] ^ 0x66);
                bytes[0] = current;
                for (int index = 1; index < length; index++) {
                    current = (byte) (current ^ bytes[index] ^ mask);
                    bytes[index] = current;
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return sslContext.getSocketFactory().getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return sslContext.getSocketFactory().getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
            // The cast to SSLSocket holds because the delegate factory comes from an SSLContext;
            // the same applies to every overload below.
            SSLSocket s = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port);
            if (AppConfig.flagEleven) {
                s.setEnabledProtocols(getProtocols());
            }
            return s;
        }


        @Override
        public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException, UnknownHostException {
            SSLSocket s = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port);
            if (AppConfig.flagEleven) {
                s.setEnabledProtocols(getProtocols());
            }
            return s;
        }

        @Override
        public Socket createSocket(InetAddress address, int port) throws IOException {
            SSLSocket s = (SSLSocket) sslContext.getSocketFactory().createSocket(address, port);
            if (AppConfig.flagEleven) {
                s.setEnabledProtocols(getProtocols());
            }
            return s;
        }


        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            SSLSocket s = (SSLSocket) sslContext.getSocketFactory().createSocket(address, port, localAddress, localPort);
            if (AppConfig.flagEleven) {
                s.setEnabledProtocols(getProtocols());
            }
            return s;
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
            // Layers TLS over a socket that is already connected; autoClose decides whether
            // closing the TLS socket also closes the underlying one.
            SSLSocket s = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
            if (AppConfig.flagEleven) {
                s.setEnabledProtocols(getProtocols());
            }
            return s;
        }

    }

    /**
     * Returns the shared array itself, so changing an element changes the protocols on sockets
     * created afterward.
     */
    public static String[] getProtocols() {
        return protocols;
    }
}
