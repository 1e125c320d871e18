/*
 * Accepts a TLS connection only when the requested name ends with one of two allowed suffixes and
 * the session's peer host ends with one of two others. The platform's default verifier must also
 * accept the certificate for that name. A failure at any step returns false, and the connection is
 * refused.
 */
package com.alipay.android.network;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class LocalHostnameVerifier implements HostnameVerifier {

    public LocalHostnameVerifier() {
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
            byte mask = (byte) (seed ^ 0x5b);
            byte current = (byte) (bytes[0] ^ 0x26);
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
    public boolean verify(String hostName, SSLSession sslSession) {
        // A null or empty name is rejected before any suffix check.
        if (TextUtils.isEmpty(hostName)) {
            return false;
        }
        if (!hostName.endsWith(decodeString("", 95)) && !hostName.endsWith(decodeString("", 120))) {
            return false;
        }
        // This check uses the host the session was opened to, which can differ from hostName, so
        // both names must pass their own suffix test.
        String host = sslSession.getPeerHost();
        if (!(host.endsWith(decodeString("", 97)) || host.endsWith(decodeString("", 28)))) {
            return false;
        }
        // The suffix checks only narrow what is accepted; the certificate must still match
        // hostName under the default rules.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, sslSession);
    }
}
