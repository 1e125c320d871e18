/*
 * Supplies the SDK's cryptographic steps on top of Nimbus JOSE and BouncyCastle. These are:
 * validating the X.509 chain in a JWS x5c header against a CA, verifying the JWS signature with
 * the first x5c certificate, deriving a shared key by ECDH over P-256 plus Concat KDF, and
 * building or opening compact JWE messages with that key or an RSA key. All methods are static and
 * share only the JCA provider set up when the class loads. Chain checking and signature checking
 * are separate calls, and neither performs the other. Failures are logged and rethrown as
 * SDKRuntimeException, except in decryptJwe.
 */
package tech.tornefen.tds.sdk.crypto;

import com.emvco3ds.sdk.spec.SDKRuntimeException;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.ECDSAVerifier;
import com.nimbusds.jose.crypto.RSAEncrypter;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jose.crypto.bc.BouncyCastleProviderSingleton;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.crypto.impl.ECDH;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.util.Base64;
import com.nimbusds.jose.util.Base64URL;
import com.nimbusds.jose.util.X509CertUtils;
import com.nimbusds.jwt.EncryptedJWT;
import com.nimbusds.jwt.JWTClaimsSet;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import javax.crypto.SecretKey;

import tech.tornefen.tds.sdk.error.ChallengeRuntimeException;
import tech.tornefen.tds.sdk.error.ErrorCode;
import tech.tornefen.tds.sdk.log.LogLevel;
import tech.tornefen.tds.sdk.log.Logger;
import tech.tornefen.tds.sdk.transaction.TransactionEncrypter;

public class Crypto {

  static {
    // Replace the platform's BC provider with the bundled one
    Security.removeProvider("BC");
    // The removal must come first, because Security.addProvider refuses a provider whose name is
    // already installed and would leave the platform's BC in place.
    Security.addProvider(BouncyCastleProviderSingleton.getInstance());
  }

  /**
   * Checks the validity period against the current time, then the signature against the issuer's
   * public key. Any verification exception, such as a wrong key or bad signature, becomes one
   * generic SDKRuntimeException whose cause is only logged.
   */
  private static void checkAcsCertificate(
      X509Certificate acsCertificate, X509Certificate caCertificate)
      throws SDKRuntimeException {
    try {
      acsCertificate.checkValidity();
    } catch (CertificateExpiredException e) {
      Logger.log(LogLevel.ERROR, "ACS certificate expired", e);
      throw new SDKRuntimeException("ACS certificate expired");
    } catch (CertificateNotYetValidException e) {
      Logger.log(LogLevel.ERROR, "ACS certificate not yet valid", e);
      throw new SDKRuntimeException("ACS certificate not yet valid");
    }
    try {
      acsCertificate.verify(caCertificate.getPublicKey());
    } catch (Exception e) {
      Logger.log(LogLevel.ERROR, "ACS certificate verification failed", e);
      throw new SDKRuntimeException("ACS certificate verification failed");
    }
  }

  /**
   * Checks if X509 certificate is valid and not expired
   *
   * @param jws           JSON Web Signature
   * @param caCertificate CA Certificate
   */
  public static void checkCertificate(
      JWSObject jws, X509Certificate caCertificate) throws SDKRuntimeException {
    List<Base64> x5chain = jws.getHeader().getX509CertChain();
    // A JWS without an x5c header, or with an empty one, is rejected before any certificate is
    // examined.
    if (x5chain == null || x5chain.isEmpty()) {
      Logger.log(LogLevel.ERROR, "ACS certificate chain missing");
      throw new SDKRuntimeException("ACS certificate chain missing");
    }
    X509Certificate issuerCertificate = caCertificate;
    // Walks from the last entry to index 0, verifying each certificate with the key of the one
    // after it, starting with caCertificate. For a chain [leaf, intermediate], the intermediate is
    // checked against the CA, then the leaf against the intermediate.
    for (int i = x5chain.size() - 1; i >= 0; i--) {
      X509Certificate acsCertificate = X509CertUtils.parse(x5chain.get(i).decode());
      // X509CertUtils.parse reports malformed DER by returning null rather than throwing, hence
      // the explicit check.
      if (acsCertificate == null) {
        Logger.log(LogLevel.ERROR, "ACS certificate parsing failed");
        throw new SDKRuntimeException("ACS certificate parsing failed");
      }
      checkAcsCertificate(acsCertificate, issuerCertificate);
      issuerCertificate = acsCertificate;
    }
  }

  /**
   * Converts a key pair to {@code JWK}
   *
   * @param ecKeyPair KeyPair
   * @return {@code JWK}
   */
  public static JWK convertKeyPairEcToJwk(KeyPair ecKeyPair) throws SDKRuntimeException {
    try {
      // A key pair that is not EC fails these casts and surfaces as the wrapped exception. The
      // curve is always labelled P-256, matching generateEphemeralKeyPairEc.
      return new ECKey.Builder(Curve.P_256, (ECPublicKey) ecKeyPair.getPublic())
          .privateKey((ECPrivateKey) ecKeyPair.getPrivate())
          .build();
    } catch (Exception e) {
      Logger.log(LogLevel.ERROR, "Unable to convert key pair to JWK", e);
      throw new SDKRuntimeException("Unable to convert key pair to JWK", e);
    }
  }

  /**
   * Decrypt a JWE message
   *
   * @param content Serialized encrypted message
   * @param key     Decryption key
   * @return String decrypted message
   * @throws ChallengeRuntimeException parsing error
   */
  public static String decryptJwe(String content, SecretKey key)
      throws ChallengeRuntimeException {
    try {
      final JWEObject jweObject = JWEObject.parse(content);
      // Uses direct decryption with the shared key. An unsupported key length, a bad
      // authentication tag or malformed serialization all map to RECEIVED_MESSAGE_INVALID.
      jweObject.decrypt(new DirectDecrypter(key));

      return jweObject.getPayload().toString();
    } catch (ParseException | JOSEException e) {
      Logger.log(LogLevel.ERROR, "Error on parse JWE object", e);
      throw new ChallengeRuntimeException(
          ErrorCode.RECEIVED_MESSAGE_INVALID, "Error on parse JWE object");
    }
  }

  /**
   * Encrypts a payload in a JWE
   *
   * @param payload    Payload
   * @param keyId      Key id
   * @param key        Key to encrypt
   * @param encDirMode Encryption direction
   * @return Serialized JWE
   */
  public static String encryptJwe(String payload, String keyId, SecretKey key,
      byte encDirMode) {
    try {
      // Uses the dir algorithm with A128CBC_HS256, so no key is wrapped and the receiver must
      // already hold the same key, which it selects through keyID.
      JWEHeader header = new JWEHeader.Builder(
          JWEAlgorithm.DIR,
          EncryptionMethod.A128CBC_HS256)
          .keyID(keyId)
          .build();
      JWEObject jweObject = new JWEObject(
          header,
          new Payload(payload));

      // A128CBC_HS256 needs a 256-bit key, hence the first 32 bytes. Arrays.copyOfRange zero-fills
      // if the encoded key is shorter. The direction byte is passed through to
      // TransactionEncrypter.
      jweObject.encrypt(
          new TransactionEncrypter(
              Arrays.copyOfRange(key.getEncoded(), 0, 32),
              encDirMode));

      return jweObject.serialize();
    } catch (JOSEException e) {
      Logger.log(LogLevel.ERROR, "Error on parse JWE object", e);
      throw new SDKRuntimeException("Error on parse JWE object");
    }
  }

  /**
   * Generates a shared ECDH secret
   *
   * @param serverPublicKey  Server public key
   * @param sdkPrivateKey    Sdk private key
   * @param agreementPartyV  AgreementPartyV
   * @return ECDH secret
   */
  public static SecretKey generateECDHSecret(
      ECPublicKey serverPublicKey,
      ECPrivateKey sdkPrivateKey,
      String agreementPartyV) {

    try {
      // Computes the raw ECDH shared secret with the default JCA provider (the null argument).
      final SecretKey ecdhkey = ECDH.deriveSharedSecret(serverPublicKey, sdkPrivateKey, null);

      // Runs Concat KDF with SHA-256 for a 256-bit key. PartyUInfo is empty, PartyVInfo is the
      // base64url-encoded agreementPartyV, and SuppPubInfo is 256 as a 32-bit integer. The peer
      // must use the same agreementPartyV to derive the same key.
      return new ConcatKDF("SHA-256")
          .deriveKey(ecdhkey,
              256,
              ConcatKDF.encodeStringData(null),
              ConcatKDF.encodeDataWithLength((Base64URL) null),
              ConcatKDF.encodeDataWithLength(Base64URL.encode(agreementPartyV)),
              ConcatKDF.encodeIntData(256),
              ConcatKDF.encodeNoData());
    } catch (Exception e) {
      throw new SDKRuntimeException("Unable to generate ECDH secret", e);
    }
  }

  /**
   * Generate an ephemeral key pair
   *
   * @return Key pair
   */
  public static KeyPair generateEphemeralKeyPairEc()
      throws SDKRuntimeException {

    // Selects the P-256 curve by its standard name, secp256r1, so the key matches the curve
    // assumed by convertKeyPairEcToJwk and the epk header.
    final ECGenParameterSpec ecNistSpec = new ECGenParameterSpec(Curve.P_256.getStdName());

    try {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
      generator.initialize(ecNistSpec, new SecureRandom());

      return generator.generateKeyPair();
    } catch (Exception e) {
      Logger.log(LogLevel.ERROR, "Unable to generate ephemeral key pair", e);
      throw new SDKRuntimeException("Unable to generate ephemeral key pair", e);
    }
  }

  /**
   * Builds a 16-byte IV filled with base, with the counter in the last byte. For example,
   * getGcmIvAtoS((byte) 3) yields fifteen 0xFF bytes then 0x03, while getGcmIvStoA((byte) 3)
   * yields fifteen zero bytes then 0x03. The counter being one byte allows 256 distinct IVs per
   * direction.
   */
  private static byte[] getGcmIv(byte base, byte increment) {
    byte[] iv = new byte[16];
    Arrays.fill(iv, base);
    iv[15] = increment;
    return iv;
  }

  public static byte[] getGcmIvAtoS(byte increment) {
    return getGcmIv((byte) 0xFF, increment);
  }

  public static byte[] getGcmIvStoA(byte increment) {
    return getGcmIv((byte) 0x00, increment);
  }

  public static String jweEncrypt(String encode, ECPublicKey serverPublicKey,
      String agreementPartyV) throws SDKRuntimeException {
    try {
      // Parsing only checks that the input is a JSON claims set. The parsed value is unused, and
      // the original string is what gets encrypted.
      JWTClaimsSet jwtClaimsSet = JWTClaimsSet.parse(encode);
      KeyPair ecKeys = Crypto.generateEphemeralKeyPairEc();
      SecretKey secret =
          Crypto.generateECDHSecret(
              serverPublicKey, (ECPrivateKey) ecKeys.getPrivate(), agreementPartyV);
      // Builds the public key alone, without the private part. The JSON round trip gives the
      // header its own copy, so the ephemeral private key never leaves this method.
      JWK ephPub = new ECKey.Builder(Curve.P_256, (ECPublicKey) ecKeys.getPublic()).build();
      // Places the ephemeral public key in the epk header so the receiver can repeat the ECDH
      // derivation with its private key. Content is encrypted directly with the derived secret.
      JWEHeader jweHeader =
          new JWEHeader.Builder(JWEAlgorithm.DIR, EncryptionMethod.A128CBC_HS256)
              .ephemeralPublicKey(ECKey.parse(ephPub.toJSONString()))
              .build();
      JWEObject jJe = new JWEObject(jweHeader, new Payload(encode));
      DirectEncrypter JWEencrypter = new DirectEncrypter(secret);
      jJe.encrypt(JWEencrypter);
      String jweString = jJe.serialize();
      return jweString;
    } catch (Exception e) {
      Logger.log(LogLevel.ERROR, "Unable to encrypt data", e);
      throw new SDKRuntimeException("Unable to encrypt data", e);
    }
  }

  public static String jweEncrypt(String jweContent, RSAPublicKey serverPublicKey)
      throws SDKRuntimeException {
    try {
      JWTClaimsSet jwtClaimsSet = JWTClaimsSet.parse(jweContent);
      // The claims set is re-serialized inside the encrypted JWT, so the payload is its JSON form
      // rather than the original string. RSA-OAEP-256 wraps a random content key for
      // serverPublicKey.
      EncryptedJWT encryptedJWT =
          new EncryptedJWT(
              new JWEHeader(JWEAlgorithm.RSA_OAEP_256, EncryptionMethod.A128CBC_HS256),
              jwtClaimsSet);
      RSAEncrypter encrypter = new RSAEncrypter(serverPublicKey);
      encryptedJWT.encrypt(encrypter);
      return encryptedJWT.serialize();
    } catch (Exception e) {
      Logger.log(LogLevel.ERROR, "Unable to encrypt data", e);
      throw new SDKRuntimeException("Unable to encrypt data", e);
    }
  }

  public static String jwsValidateSignatureAndReturnBody(JWSObject jws)
      throws SDKRuntimeException {
    try {
      JWSAlgorithm alg = jws.getHeader().getAlgorithm();
      // Requires an x5c header. The verification key is taken from its first entry, the
      // certificate checkCertificate validates last.
      List<Base64> x5chain = jws.getHeader().getX509CertChain();

      JWSVerifier verifier;
      // PS256 and RS256 both use an RSA verifier and ES256 an ECDSA one, and every other algorithm
      // is refused before any verification.
      if (alg.equals(JWSAlgorithm.PS256) || alg.equals(JWSAlgorithm.RS256)) {
        verifier =
            new RSASSAVerifier(
                (RSAPublicKey)
                    X509CertUtils.parse(x5chain.get(0).decode())
                        .getPublicKey());
      } else if (alg.equals(JWSAlgorithm.ES256)) {
        verifier =
            new ECDSAVerifier(
                (ECPublicKey)
                    X509CertUtils.parse(x5chain.get(0).decode())
                        .getPublicKey());
      } else {
        Logger.log(LogLevel.ERROR, "Unsupported algorithm: " + alg);
        throw new SDKRuntimeException("Unsupported algorithm");
      }

      // Forces the bundled BouncyCastle provider for the signature check, regardless of provider
      // order.
      verifier.getJCAContext().setProvider(BouncyCastleProviderSingleton.getInstance());
      // The payload is returned only after the signature verifies, and a false result becomes an
      // exception like any other failure.
      if (!jws.verify(verifier)) {
        Logger.log(LogLevel.ERROR, "JWS validation failed");
        throw new SDKRuntimeException("JWS validation failed");
      }
      return jws.getPayload().toString();
    } catch (JOSEException e) {
      Logger.log(LogLevel.ERROR, "JWS validation error", e);
      throw new SDKRuntimeException("JWS validation error");
    }
  }

  public static JWSObject parseContentToJWS(String content)
      throws SDKRuntimeException {
    try {
      // Parses only. The signature and certificates are not checked until
      // jwsValidateSignatureAndReturnBody or checkCertificate is called.
      return JWSObject.parse(content);
    } catch (ParseException e) {
      Logger.log(LogLevel.ERROR, "JWS parse error", e);
      throw new SDKRuntimeException("JWS parsing failed");
    }
  }

  public static String parseJws(JWSObject jwsObject) throws SDKRuntimeException {
    // Delegates to jwsValidateSignatureAndReturnBody, so it verifies the signature but not the
    // certificate chain.
    return Crypto.jwsValidateSignatureAndReturnBody(jwsObject);
  }
}
