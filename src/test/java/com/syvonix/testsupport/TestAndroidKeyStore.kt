package com.syvonix.testsupport

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The device's "AndroidKeyStore" (absent under Robolectric) for the app's biometric keys: AES keys made by
 * KeyGenerator with a KeyGenParameterSpec are kept in memory under their alias; BouncyCastle serves the
 * AES/CBC/PKCS7Padding cipher the app asks for.
 */
object TestAndroidKeyStore {
    internal val keys = ConcurrentHashMap<String, SecretKey>()

    @JvmStatic
    fun install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreProvider())
        if (Security.getProvider("BC") == null) Security.addProvider(org.bouncycastle.jce.provider.BouncyCastleProvider())
    }
}

class AndroidKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "test key store") {
    init {
        put("KeyStore.AndroidKeyStore", KeyStoreStandIn::class.java.name)
        put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
    }
}

class AesKeyGenerator : KeyGeneratorSpi() {
    private var alias: String? = null
    override fun engineInit(random: SecureRandom?) {}
    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        alias = (params as KeyGenParameterSpec).keystoreAlias
    }
    override fun engineInit(keysize: Int, random: SecureRandom?) {}
    override fun engineGenerateKey(): SecretKey {
        val key = SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES")
        alias?.let { TestAndroidKeyStore.keys[it] = key }
        return key
    }
}

class KeyStoreStandIn : KeyStoreSpi() {
    override fun engineGetKey(alias: String, password: CharArray?): Key? = TestAndroidKeyStore.keys[alias]
    override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
    override fun engineGetCertificate(alias: String?): Certificate? = null
    override fun engineGetCreationDate(alias: String?): Date? = null
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
        TestAndroidKeyStore.keys[alias] = key as SecretKey
    }
    override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
    override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
    override fun engineDeleteEntry(alias: String) { TestAndroidKeyStore.keys.remove(alias) }
    override fun engineAliases(): Enumeration<String> = Collections.enumeration(TestAndroidKeyStore.keys.keys.toList())
    override fun engineContainsAlias(alias: String): Boolean = TestAndroidKeyStore.keys.containsKey(alias)
    override fun engineSize(): Int = TestAndroidKeyStore.keys.size
    override fun engineIsKeyEntry(alias: String): Boolean = TestAndroidKeyStore.keys.containsKey(alias)
    override fun engineIsCertificateEntry(alias: String?): Boolean = false
    override fun engineGetCertificateAlias(cert: Certificate?): String? = null
    override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    override fun engineLoad(stream: InputStream?, password: CharArray?) {}
}
