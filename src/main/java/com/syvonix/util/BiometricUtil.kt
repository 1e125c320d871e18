/*
 * Detects fingerprint enrollment changes and runs BiometricPrompt authentications bound to an
 * AndroidKeyStore AES key. A non-null key name becomes the keystore alias by appending the
 * CipherHelper suffix, and that same string is also the KvUtils key holding the fingerprint count
 * recorded for it. A null name uses the bare suffix as the alias and "fingerprint_count" as the
 * count key. createCipher reuses or creates the key, and on creation it records the current
 * enrolled count, which checkEnrollmentChange later compares with the live count. On Android N and
 * later the key is invalidated by new enrollments, so a swapped fingerprint with an unchanged
 * count still surfaces as a change.
 */
package com.syvonix.util

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.syvonix.monitor.exception.MonitorWrapperUtil
import java.lang.ref.WeakReference
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Shared instance comes from getInstance, but the constructor stays public, so separate instances
 * can also be created.
 */
open class BiometricUtil {

    companion object{
        /**
         * Synchronized lazy initialisation, so concurrent first calls to getInstance receive the
         * same object.
         */
        private val lazyInstance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        private fun createInstance(): BiometricUtil {
            return BiometricUtil()
        }

        fun getInstance(): BiometricUtil {
            return lazyInstance.value
        }

    }

    /**
     * 获取已注册的指纹数量
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun getEnrolledFingerprintCount(context: Context): Int {
        val fingerprintManager = context.getSystemService(FingerprintManager::class.java)
        // Any throwable from the lookup or the reflective call leaves this at 0, which callers
        // cannot tell apart from a device with no fingerprints enrolled.
        var enrolledFingerprintCount = 0
        try { // 因为系统没有 API 可以直接查询指纹数量，而反射调用是一种常见的方法来访问私有方法
            val method = FingerprintManager::class.java.getDeclaredMethod("getEnrolledFingerprints")
            val result = method.invoke(fingerprintManager)
            enrolledFingerprintCount = (result as List<*>).size
        } catch (e: Throwable) {
            e.printStackTrace()
            // 反射调用失败
        }
        return enrolledFingerprintCount
    }


    /**
     * 检查生物识别注册变化
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun checkEnrollmentChange(
        context: Context,
        keyName: String?,
        result: (BiometricOperationType) -> Unit
    ){
        val currentCount = getEnrolledFingerprintCount(context)

        //如果设备没有生物识别功能,建议使用PIN
        if(currentCount == 0 && !isBiometricAvailable(context)){
            result(BiometricOperationType.USE_PIN)
            return
        }

        // Reads the baseline stored by createCipher or setFingerprintCount under the same key; it
        // is 0 when nothing was stored, so a first check with 2 fingerprints enrolled reports ADD.
        val lastCount =  if(keyName == null) KvUtils.getInt("fingerprint_count", 0)
        else KvUtils.getInt(keyName + "com.syvonix.util.platform.fingerprint.CipherHelper", 0)

        try {

            // Stored 2 and current 3 gives ADD; stored 3 and current 2 gives DELETE. This method
            // does not update the stored count, so the same result repeats until a caller stores
            // the new one.
            if (lastCount != currentCount) {
                when (currentCount > lastCount) {
                    true -> {
                        result(BiometricOperationType.ADD)
                    }

                    else -> {
                        result(BiometricOperationType.DELETE)
                    }
                }

                return
            }

            //指纹数量相同，检查是否需要更新状态
            createCipher(context, if(keyName == null) null else keyName + "com.syvonix.util.platform.fingerprint.CipherHelper")


            // Reached only when createCipher succeeded: either equal counts with a valid key, or a
            // missing key that was just created together with a freshly stored count.
            result(BiometricOperationType.NO_CHANGE)

        } catch (e: KeyPermanentlyInvalidatedException){
            //密钥已失效，需要重新创建
            e.printStackTrace()
            // cipher.init throws this for a key invalidated by a new enrollment, which covers a
            // fingerprint swapped while the count stayed the same; that case is reported as ADD.
            result(BiometricOperationType.ADD)
        } catch (e: Throwable){
            // Any other failure, such as a keystore error, falls back to USE_PIN.
            e.printStackTrace()
            //PIN备用方案
            result(BiometricOperationType.USE_PIN)
        }
    }

    /**
     * 判断设备是否支持生物识别功能
     */
    fun isBiometricAvailable(context: Context): Boolean {
        return try {
            // 0 is BIOMETRIC_SUCCESS, so only a device with strong biometrics enrolled and ready
            // counts as available; any thrown exception counts as unavailable.
            BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == 0
        } catch (e: Exception){
            e.printStackTrace()
            false
        }
    }

    /**
     * 删除密钥
     *
     */
    fun deleteKey(name: String?) {
        try {
            val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
                // Uses the same suffix rule as createCipher for the alias; the fingerprint count
                // stored in KvUtils is left untouched.
                keyStore.deleteEntry(if(name == null) "com.syvonix.util.platform.fingerprint.CipherHelper" else name + "com.syvonix.util.platform.fingerprint.CipherHelper")
        } catch (e: Exception) {
            // Exceptions are recorded here and not rethrown, so callers cannot tell whether the
            // deletion happened.
            MonitorWrapperUtil.recordExceptionMap(
                "util_BiometricUtil_exception",
                e,
                mapOf("scene" to "BiometricUtil","function" to "deleteKey")
            )
            e.printStackTrace()
        }
    }

    /**
     * 生物识别android页面
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun encryptionForActivity(
        activity: WeakReference<FragmentActivity?>?,
        keyName: String?,
        title: String?,
        subTitle: String?,
        buttonText: String?,
        success: ((BiometricPrompt.AuthenticationResult) -> Unit)?,
        error: ((Int, CharSequence?) -> Unit)?
    ) {
        // A null reference or an already collected activity returns without invoking either
        // callback, so the caller gets no signal in that case.
        activity ?: return

        try {
            val fragmentActivity = activity.get()
            fragmentActivity ?: return

            val builder = BiometricPrompt.PromptInfo.Builder()
            // Each text falls back to a string resource when null, so the prompt always gets a
            // title, subtitle and negative button; without negative button text, build() would
            // throw.
            if (title == null || builder.setTitle(title) == null) {
                builder.setTitle(fragmentActivity.getString(R.string.verify_fingerprint_title))
            }
            if (subTitle == null || builder.setSubtitle(subTitle) == null) {
                builder.setSubtitle(fragmentActivity.getString(R.string.verify_fingerprint_subtitle))
            }
            if (buttonText == null || builder.setNegativeButtonText(buttonText) == null) {
                builder.setNegativeButtonText(fragmentActivity.getString(R.string.verify_fingerprint_button_text))
            }

            val promptInfo = builder.build()
            // Callbacks run on the main executor, and only error and success are forwarded, so a
            // non-matching fingerprint reported through onAuthenticationFailed reaches neither
            // callback.
            val biometricPrompt = BiometricPrompt(
                fragmentActivity,
                ContextCompat.getMainExecutor(fragmentActivity),
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        error?.invoke(errorCode, errString)
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        success?.invoke(result)
                    }
                })

            // The key requires user authentication, so this cipher becomes usable only after the
            // prompt succeeds, and it comes back through the result's CryptoObject.
            val cipher = createCipher(fragmentActivity, if(keyName == null) null else keyName + "com.syvonix.util.platform.fingerprint.CipherHelper")
            biometricPrompt.authenticate(
                promptInfo,
                BiometricPrompt.CryptoObject(cipher)
            )
            return
        } catch (e: Throwable) {
            /**
             * 加解密出现异常时，回调错误并上报
             */
            e.printStackTrace()
            // The code passed is the throwable's hashCode, not a BiometricPrompt error constant; a
            // KeyPermanentlyInvalidatedException thrown by createCipher also ends up here.
            error?.invoke(e.hashCode(), e.message)
            // activity.get() may already be null here, in which case reportError records the
            // exception unconditionally.
            reportError(activity.get()?.applicationContext, "BiometricUtil_encryptionForActivity", e)
        }
    }

    /**
     * 生物识别fragment页面
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun encryptionForFragment(
        fragment: WeakReference<Fragment?>?,
        keyName: String?,
        title: String?,
        subTitle: String?,
        buttonText: String?,
        success: ((BiometricPrompt.AuthenticationResult) -> Unit),
        error: ((Int, CharSequence?) -> Unit)
    ) {
        // Follows the same flow as encryptionForActivity, but both callbacks are required, and a
        // fragment with no context (not attached) returns silently.
        fragment ?: return

        try {
            val f = fragment.get()
            f ?: return

            val context = f.context
            context ?: return

            val builder = BiometricPrompt.PromptInfo.Builder()
            if (title == null || builder.setTitle(title) == null) {
                builder.setTitle(context.getString(R.string.verify_fingerprint_title))
            }
            if (subTitle == null || builder.setSubtitle(subTitle) == null) {
                builder.setSubtitle(context.getString(R.string.verify_fingerprint_subtitle))
            }
            if (buttonText == null || builder.setNegativeButtonText(buttonText) == null) {
                builder.setNegativeButtonText(context.getString(R.string.verify_fingerprint_button_text))
            }

            val promptInfo = builder.build()
            // f still holds the fragment strongly, so this second get() returns the same non-null
            // fragment.
            val biometricPrompt = BiometricPrompt(
                fragment.get()!!,
                ContextCompat.getMainExecutor(context),
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        error.invoke(errorCode, errString)
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        success.invoke(result)
                    }
                })

            val cipher = createCipher(context, if(keyName == null) null else keyName + "com.syvonix.util.platform.fingerprint.CipherHelper")
            biometricPrompt.authenticate(
                promptInfo,
                BiometricPrompt.CryptoObject(cipher)
            )
            return
        } catch (e: Throwable) {
            /**
             * 加解密出现异常时，回调错误并上报
             */
            e.printStackTrace()
            // As in the activity variant, the code passed is the throwable's hashCode.
            error.invoke(e.hashCode(), e.message)
            reportError(fragment.get()?.context, "BiometricUtil_encryptionForFragment", e)
        }
    }



    /**
     * 获取保存的指纹数量
     */
    fun getFingerprintCount(phoneNumber: String?): Int {
        // Uses the same key rule as checkEnrollmentChange, so this reads the baseline it compares
        // against; it returns 0 when nothing was stored.
        return if(phoneNumber == null) KvUtils.getInt("fingerprint_count", 0)
        else{
            KvUtils.getInt(phoneNumber+ "com.syvonix.util.platform.fingerprint.CipherHelper",0)
        }
    }

    /**
     * 设置指纹数量
     */
    fun setFingerprintCount(
        phoneNumber: String?,
        count: Int
    ){
        // Writing the current enrolled count here makes the next checkEnrollmentChange compare
        // equal and move on to the key check.
        if(phoneNumber == null)
            KvUtils.put("fingerprint_count",count)
        else{
            KvUtils.put(phoneNumber+ "com.syvonix.util.platform.fingerprint.CipherHelper",count)
        }
    }

    /**
     * 创建cipher
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun createCipher(context: Context, keyName: String?): Cipher {
        // callers in this class have already appended the suffix before passing keyName; null maps
        // to the bare suffix alias.
        var key = getSecretKey(if(keyName == null) "com.syvonix.util.platform.fingerprint.CipherHelper" else keyName)
        return if (key != null) {
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            // For an existing key, init can throw KeyPermanentlyInvalidatedException after an
            // enrollment change, and that exception propagates to the caller.
            cipher.init(Cipher.ENCRYPT_MODE, key)
            cipher
        } else {
            // Records the enrolled count under the alias string itself, or fingerprint_count for
            // null; for example, creating the key with 2 fingerprints stores 2. The count is
            // written before generation, so it remains stored even if generation below throws.
            KvUtils.put(if(keyName == null) "fingerprint_count" else keyName, getEnrolledFingerprintCount(context))
            /**
             * 当密钥不存在时，会重新创建一个密钥
             */
            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                "AndroidKeyStore"
            )
            // Purposes, block mode and padding match the AES/CBC/PKCS7Padding transformation; no
            // validity window is set, so every use needs a fresh authentication through the
            // CryptoObject.
            val builder = KeyGenParameterSpec.Builder(
                if(keyName == null) "com.syvonix.util.platform.fingerprint.CipherHelper" else keyName,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
            // On API M, where this setter does not exist, the call is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //指纹更改时，密钥是否需要失效。默认true密钥失效，false表示不失效。出于安全考虑，设置为true。
                builder.setInvalidatedByBiometricEnrollment(true)
            }
            keyGenerator.init(builder.build())
            key = keyGenerator.generateKey()
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            cipher
        }
    }

    fun getSecretKey(name: String?): SecretKey? {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        // Returns null when the alias is absent, which createCipher treats as the signal to
        // generate a new key.
        return keyStore.getKey(name, null) as SecretKey?
    }

    /**
     * 上报错误日志，设备无硬件、硬件不可用或未录入时不上报
     */
    fun reportError(context: Context?, scene:String, e: Throwable) {
        // Without a context the biometric status cannot be checked, so the exception is always
        // recorded.
        if(context == null) {
            MonitorWrapperUtil.recordExceptionMap(
                "util_BiometricUtil_exception",
                e,
                mapOf("scene" to scene))
            return
        }
        val status = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        // For example, BIOMETRIC_ERROR_NONE_ENROLLED records nothing, while a keystore error on a
        // device whose status is BIOMETRIC_SUCCESS is recorded.
        if (status != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
            && status != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
            && status != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            MonitorWrapperUtil.recordExceptionMap(
                "util_BiometricUtil_exception",
                e,
                mapOf("scene" to scene))
        }
    }

}
