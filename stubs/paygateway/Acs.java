package paygateway;

// Stands in for the card issuer's access control server (ACS) of 3-D Secure 2, which can't be had: an HTTPS server on
// 127.0.0.1 (port from wallet.acs.port, 0 = any free port; TLS certificate made at start, see PayGateway.trustStore())
// that runs the app-based text/OTP challenge. For each authentication it makes an ephemeral P-256 key, signs its
// acsURL and keys (JWS, PS256, x5c chain to the DS CA), derives the session key from the SDK's ephemeral key
// (ECDH + Concat KDF, SHA-256, party V = SDK reference number), decrypts each JWE CReq and answers with a JWE CRes.
// The one-time code is made per challenge; a right code ends with transStatus Y, a wrong one with N.

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.crypto.impl.ECDH;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.util.Base64;
import com.nimbusds.jose.util.Base64URL;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import org.bouncycastle.asn1.x509.GeneralName;

import javax.crypto.SecretKey;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class Acs {
    static final String REFERENCE_NUMBER = "3DS_LOA_ACS_WALLET_TEST_01";
    private static final String VERSION = "2.1.0";

    final PayGateway gateway;
    final HttpsServer server;
    final String url;
    final String trustStore;
    final KeyPair signingKey = PayGateway.rsa();
    final X509Certificate signingCert;
    final Map<String, Tx> transactions = new ConcurrentHashMap<>();
    final Gson gson = new Gson();

    static class Tx {
        final String acsTransId = UUID.randomUUID().toString(), serverTransId = UUID.randomUUID().toString();
        final String paymentId, sdkTransId;
        byte[] key;
        String signedContent, otp, transStatus;
        int counterStoA, counterAtoS;

        Tx(String paymentId, String sdkTransId) {
            this.paymentId = paymentId;
            this.sdkTransId = sdkTransId;
        }
    }

    Acs(PayGateway gateway, int port) throws Exception {
        this.gateway = gateway;
        signingCert = PayGateway.certificate("CN=Test ACS", signingKey, gateway.caKey, gateway.caCert, false);
        KeyPair tlsKey = PayGateway.rsa();
        X509Certificate tlsCert = PayGateway.certificate("CN=127.0.0.1", tlsKey, tlsKey, null, false, new GeneralName(GeneralName.iPAddress, "127.0.0.1"));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("acs", tlsKey.getPrivate(), new char[0], new Certificate[]{tlsCert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, new char[0]);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        // the JDK's TLS tables are set up now, from the JDK's providers: a host that later puts its own provider first
        // (Robolectric's Conscrypt) would otherwise break them for this server
        tls.createSSLEngine();

        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("acs", tlsCert);
        File file = File.createTempFile("acs-trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            trust.store(out, "changeit".toCharArray());
        }
        trustStore = file.getPath();

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/acs/challenge", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(2));
        server.start();
        url = "https://127.0.0.1:" + server.getAddress().getPort() + "/acs/challenge";
    }

    /** Starts an authentication for the SDK's ephemeral key: the session key and the signed ACS content. */
    Tx begin(String paymentId, String sdkTransId, String sdkReferenceNumber, ECKey sdkKey) throws Exception {
        Tx tx = new Tx(paymentId, sdkTransId);
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
        g.initialize(Curve.P_256.toECParameterSpec());
        KeyPair eph = g.generateKeyPair();
        SecretKey z = ECDH.deriveSharedSecret(sdkKey.toECPublicKey(), (ECPrivateKey) eph.getPrivate(), null);
        tx.key = new ConcatKDF("SHA-256").deriveKey(z, 256,
                ConcatKDF.encodeStringData(null),
                ConcatKDF.encodeDataWithLength((Base64URL) null),
                ConcatKDF.encodeDataWithLength(Base64URL.encode(sdkReferenceNumber)),
                ConcatKDF.encodeIntData(256),
                ConcatKDF.encodeNoData()).getEncoded();
        JsonObject content = new JsonObject();
        content.addProperty("acsURL", url);
        content.add("acsEphemPubKey", gson.toJsonTree(new ECKey.Builder(Curve.P_256, (ECPublicKey) eph.getPublic()).build().toJSONObject()));
        content.add("sdkEphemPubKey", gson.toJsonTree(sdkKey.toPublicJWK().toJSONObject()));
        JWSObject jws = new JWSObject(new JWSHeader.Builder(JWSAlgorithm.PS256)
                .x509CertChain(Collections.singletonList(Base64.encode(signingCert.getEncoded()))).build(),
                new Payload(gson.toJson(content)));
        jws.sign(new RSASSASigner(signingKey.getPrivate()));
        tx.signedContent = jws.serialize();
        transactions.put(tx.acsTransId, tx);
        return tx;
    }

    private void serve(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        String type = "application/jose; charset=utf-8";
        try {
            if (body.startsWith("{")) {
                // the SDK's error message: the transaction ends without authentication
                JsonObject error = gson.fromJson(body, JsonObject.class);
                Tx tx = transactions.get(PayGateway.str(error, "acsTransID"));
                if (tx != null && tx.transStatus == null) tx.transStatus = "U";
                answer = "{}";
                type = "application/json; charset=utf-8";
            } else {
                answer = challenge(JWEObject.parse(body));
            }
        } catch (ProtocolError e) {
            answer = gson.toJson(e.message);
            type = "application/json; charset=utf-8";
        } catch (Exception e) {
            answer = gson.toJson(error(null, "203", "Data element not in the required format", String.valueOf(e.getMessage())));
            type = "application/json; charset=utf-8";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static class ProtocolError extends Exception {
        final JsonObject message;

        ProtocolError(JsonObject message) {
            super(PayGateway.str(message, "errorDescription"));
            this.message = message;
        }
    }

    private String challenge(JWEObject jwe) throws Exception {
        Tx tx = transactions.get(String.valueOf(jwe.getHeader().getKeyID()));
        if (tx == null) throw new ProtocolError(error(null, "301", "Transaction ID not recognized", "acsTransID"));
        try {
            jwe.decrypt(new DirectDecrypter(tx.key));
        } catch (Exception e) {
            throw new ProtocolError(error(tx, "302", "Data could not be decrypted", "CReq"));
        }
        JsonObject creq = gson.fromJson(jwe.getPayload().toString(), JsonObject.class);
        if (!"CReq".equals(PayGateway.str(creq, "messageType"))) throw new ProtocolError(error(tx, "101", "Message is not CReq", "messageType"));
        if (!tx.sdkTransId.equals(PayGateway.str(creq, "sdkTransID")) || !tx.serverTransId.equals(PayGateway.str(creq, "threeDSServerTransID"))
                || !tx.acsTransId.equals(PayGateway.str(creq, "acsTransID"))) {
            throw new ProtocolError(error(tx, "301", "Transaction ID not recognized", "sdkTransID"));
        }
        if (!String.format("%03d", tx.counterStoA).equals(PayGateway.str(creq, "sdkCounterStoA"))) {
            throw new ProtocolError(error(tx, "302", "Data could not be decrypted", "sdkCounterStoA"));
        }
        if (tx.transStatus != null) throw new ProtocolError(error(tx, "101", "Challenge already completed", "acsTransID"));
        tx.counterStoA++;

        JsonObject cres = new JsonObject();
        String entry = PayGateway.str(creq, "challengeDataEntry");
        if (creq.has("challengeCancel")) {
            tx.transStatus = "N";
        } else if ("Y".equals(PayGateway.str(creq, "resendChallenge")) || tx.otp == null) {
            tx.otp = String.format("%06d", PayGateway.random.nextInt(1_000_000));
            System.out.println("[acs] OTP for payment " + tx.paymentId + ": " + tx.otp);
        } else if (entry != null) {
            tx.transStatus = entry.equals(tx.otp) ? "Y" : "N";
        }
        if (tx.transStatus == null) {
            cres.addProperty("acsUiType", "01");
            cres.addProperty("challengeInfoHeader", "Confirm your payment");
            cres.addProperty("challengeInfoLabel", "Enter the code");
            cres.addProperty("challengeInfoText", "We sent a one-time code to the phone number of your card. Enter it to continue.");
            cres.addProperty("submitAuthenticationLabel", "Submit");
            cres.addProperty("resendInformationLabel", "Send a new code");
            cres.addProperty("challengeCompletionInd", "N");
        } else {
            cres.addProperty("challengeCompletionInd", "Y");
            cres.addProperty("transStatus", tx.transStatus);
        }
        cres.addProperty("messageType", "CRes");
        cres.addProperty("messageVersion", VERSION);
        cres.addProperty("acsTransID", tx.acsTransId);
        cres.addProperty("sdkTransID", tx.sdkTransId);
        cres.addProperty("threeDSServerTransID", tx.serverTransId);
        cres.addProperty("acsCounterAtoS", String.format("%03d", tx.counterAtoS++));
        JWEObject out = new JWEObject(new JWEHeader.Builder(JWEAlgorithm.DIR, EncryptionMethod.A128CBC_HS256).keyID(tx.acsTransId).build(),
                new Payload(gson.toJson(cres)));
        out.encrypt(new DirectEncrypter(tx.key));
        return out.serialize();
    }

    private static JsonObject error(Tx tx, String code, String description, String detail) {
        JsonObject e = new JsonObject();
        e.addProperty("messageType", "Erro");
        e.addProperty("messageVersion", VERSION);
        e.addProperty("errorCode", code);
        e.addProperty("errorComponent", "A");
        e.addProperty("errorDescription", description);
        e.addProperty("errorDetail", detail);
        e.addProperty("errorMessageType", "CReq");
        if (tx != null) {
            e.addProperty("acsTransID", tx.acsTransId);
            e.addProperty("sdkTransID", tx.sdkTransId);
            e.addProperty("threeDSServerTransID", tx.serverTransId);
        }
        return e;
    }
}
