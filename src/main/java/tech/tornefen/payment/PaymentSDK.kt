package tech.tornefen.payment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.annotation.VisibleForTesting
import java.time.ZonedDateTime
import javax.security.cert.X509Certificate
import tech.tornefen.payment.config.ConnectionSettings
import tech.tornefen.payment.config.Language
import tech.tornefen.payment.config.PaymentSDKConfiguration
import tech.tornefen.payment.config.Theme
import tech.tornefen.payment.config.WritingDirection
import tech.tornefen.payment.data.DataManager
import tech.tornefen.payment.data.repository.CustomerInfoRepositoryImpl
import tech.tornefen.payment.data.repository.PaymentTokenRepositoryImpl
import tech.tornefen.payment.data.repository.TokenTransactionRepositoryImpl
import tech.tornefen.payment.domain.Interactor
import tech.tornefen.payment.domain.models.CertAlgorithm
import tech.tornefen.payment.domain.models.PaymentDetails
import tech.tornefen.payment.domain.models.PaymentToken
import tech.tornefen.payment.domain.models.PaymentType
import tech.tornefen.payment.domain.models.TokenTransaction
import tech.tornefen.payment.domain.use_cases.TransferPaymentTokens
import tech.tornefen.payment.exception.SdkAlreadyInitializedException
import tech.tornefen.payment.exception.SdkInvalidArgumentException
import tech.tornefen.payment.exception.SdkNotInitializedException
import tech.tornefen.payment.ui.PaymentActivity
import tech.tornefen.tds.sdk.ui.customization.SdkUiCustomization

@SuppressLint("StaticFieldLeak")
object PaymentSDK {

    /**
     * Set only by initialize or testInitialize. Public methods call checkSdkInitialization first,
     * so they never read it before it is set.
     */
    internal lateinit var config: PaymentSDKConfiguration
    /**
     * Nothing resets this flag, so initialize succeeds at most once per process.
     */
    private var isSdkInitialized: Boolean = false
    /**
     * processPayment replaces both callbacks. A later call overwrites the callbacks of a payment
     * already started.
     */
    internal var onSuccess: (() -> Unit)? = null
    internal var onError: ((errorMessage: String) -> Unit)? = null
    internal var sdkExitCallback: ((Context, () -> Unit) -> Unit)? = null

    @SuppressLint("StaticFieldLeak")
    internal lateinit var context: Context

    internal fun testResults(
        onSuccess: (() -> Unit)? = null,
        onError: ((errorMessage: String) -> Unit)? = null
    ) {
        this.onSuccess = onSuccess
        this.onError = onError
    }

    /**
     * Initializes the PaymentSDK with the necessary context and configuration.
     * This method must be called before using any other SDK features.
     *
     * @param context The application context required for initializing the SDK.
     * @param paymentSDKConfiguration The configuration object required to set up the SDK.
     *
     * @throws SdkAlreadyInitializedException if the SDK has already been initialized.
     */
    @Throws(SdkAlreadyInitializedException::class)
    fun initialize(
        context: Context,
        paymentSDKConfiguration: PaymentSDKConfiguration,
        sdkExitCallback: ((Context, () -> Unit) -> Unit)?
    ) {
        if (isSdkInitialized) {
            throw SdkAlreadyInitializedException()
        }
        // The flag is set before updateDataManager runs. If that call throws for missing
        // connection settings, the SDK still counts as initialized, and calling initialize again
        // throws SdkAlreadyInitializedException.
        isSdkInitialized = true
        this.sdkExitCallback = sdkExitCallback
        // Must be assigned before updateDataManager, which passes this context to
        // DataManager.init.
        this.context = context
        config = paymentSDKConfiguration
        updateDataManager()
    }

    @VisibleForTesting
    @Throws(SdkAlreadyInitializedException::class)
    internal fun testInitialize(
        context: Context,
        paymentSDKConfiguration: PaymentSDKConfiguration
    ) {
        if (isSdkInitialized) {
            throw SdkAlreadyInitializedException()
        }
        // Unlike initialize, this sets no exit callback and leaves DataManager untouched.
        isSdkInitialized = true
        this.context = context
        config = paymentSDKConfiguration
    }

    /**
     * Updates the SDK configuration with a new language setting.
     *
     * @param language The new language to be applied to the SDK configuration.
     */
    fun updateConfiguration(language: Language) {
        checkSdkInitialization()
        // Only the config changes here, and DataManager keeps its current settings. The overloads
        // that touch connection settings re-initialize it.
        config = config.copy(language = language)
    }

    /**
     * Updates the SDK configuration with a new writing direction.
     *
     * @param writingDirection The new writing direction (LTR or RTL) to be applied to the SDK.
     */
    fun updateConfiguration(writingDirection: WritingDirection) {
        checkSdkInitialization()
        config = config.copy(writingDirection = writingDirection)
    }

    /**
     * Updates the SDK configuration with a new skipResultScreen boolean.
     *
     * @param skipResultScreen a Boolean indicate if we should skip the Result screen or not
     */
    fun updateConfiguration(skipResultScreen: Boolean) {
        checkSdkInitialization()
        config = config.copy(skipResultScreen = skipResultScreen)
    }

    /**
     * Updates the SDK configuration with a new TDSS UI customization.
     *
     * @param tdssUICustomization The new customization settings for the UI.
     */
    fun updateConfiguration(tdssUICustomization: SdkUiCustomization) {
        checkSdkInitialization()
        config = config.copy(tdssUICustomization = tdssUICustomization)
    }

    /**
     * Updates the SDK theme based on the provided [theme].
     *
     * @param theme The [Theme] to apply (e.g., Light or Dark).
     */
    fun updateConfiguration(theme: Theme) {
        checkSdkInitialization()
        config = config.copy(theme = theme)
    }

    /**
     * Updates the SDK's configuration with new connection settings, replacing the current ones.
     *
     * @param connectionSettings New connection settings to apply.
     */
    fun updateConfiguration(connectionSettings: ConnectionSettings) {
        checkSdkInitialization()
        config = config.copy(connectionSettings = connectionSettings)
        // The parameter is non-null, so updateDataManager cannot hit its missing-settings throw
        // here.
        updateDataManager()
    }

    /**
     * Replaces the SDK configuration with values from a new one.
     * Missing connection settings and TDSS UI customization fall back to the current values;
     * the current skipResultScreen value is kept.
     *
     * @param paymentSDKConfiguration The new payment SDK configuration.
     */
    fun updateConfiguration(paymentSDKConfiguration: PaymentSDKConfiguration) {
        checkSdkInitialization()
        // skipResultScreen is not copied, so it keeps its current value. updateDataManager throws
        // only when both the new and the current connection settings are null.
        config = config.copy(
            language = paymentSDKConfiguration.language,
            writingDirection = paymentSDKConfiguration.writingDirection,
            theme = paymentSDKConfiguration.theme,
            connectionSettings = paymentSDKConfiguration.connectionSettings ?: config.connectionSettings,
            tdssUICustomization = paymentSDKConfiguration.tdssUICustomization ?: config.tdssUICustomization
        )
        updateDataManager()
    }

    /**
     * Sets the base URL for the payment gateway.
     *
     * @param baseUrl The URL of the payment gateway.
     */
    fun setPaymentGatewayBaseUrl(baseUrl: String) {
        checkSdkInitialization()
        // When the config has no connection settings, the safe call leaves them null and the URL
        // is dropped. updateDataManager then throws SdkInvalidArgumentException.
        config = config.copy(connectionSettings = config.connectionSettings?.copy(baseUrl = baseUrl))
        updateDataManager();
    }

    /**
     * Sets the public key for the payment gateway.
     *
     * @param publicKey The public key of the payment gateway.
     */
    fun setPaymentGatewayPublicKey(publicKey: String) {
        checkSdkInitialization()
        config = config.copy(connectionSettings = config.connectionSettings?.copy(publicKey = publicKey))
        updateDataManager()
    }


    /**
     * Sets the certificate for a specified payment scheme.
     *
     * @param scheme The identifier or name of the payment scheme.
     * @param certificate The X509Certificate object to be set for the scheme.
     */
    fun setPaymentSchemaCertificate(
        scheme: String,
        certificate: X509Certificate,
        certAlgorithm: CertAlgorithm = CertAlgorithm.RSA
    ) {
        checkSdkInitialization()
        // The existing map is copied rather than changed in place. Setting a scheme that already
        // has a certificate replaces that certificate.
        val certificates = (config.connectionSettings?.certificates?: mutableMapOf()).toMutableMap()
        certificates[scheme] = certificate
        config = config.copy(
            connectionSettings = config.connectionSettings?.copy(certificates = certificates)
        )
        updateDataManager()
    }

    /**
     * Processes a payment with the provided payment details, success and error callbacks.
     *
     * @param paymentDetails The details of the payment to be processed.
     * @param onSuccess A callback function to be invoked when the payment is successful.
     * @param onError A callback function to be invoked with an error message when the payment fails.
     */
    @Throws(SdkInvalidArgumentException::class)
    fun processPayment(
        paymentDetails: PaymentDetails,
        onSuccess: () -> Unit,
        onError: (errorMessage: String) -> Unit
    ) {
        checkSdkInitialization()
        // Token payments need a non-null, non-empty token. Other payment types skip this check.
        if (paymentDetails.paymentMethod.paymentType == PaymentType.PAYMENT_TOKEN && paymentDetails.paymentMethod.paymentToken.isNullOrEmpty()) {
            throw SdkInvalidArgumentException("Missing payment token!")
        }
        this.onSuccess = onSuccess
        this.onError = onError
        Intent(context, PaymentActivity::class.java).let {
            // Required for startActivity from a non-Activity context such as the application
            // context.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.putExtra("PAYMENT_DETAILS", paymentDetails)
            context.startActivity(it)
        }
    }

    /**
     * Transfers a list of payment tokens from their old IDs to an account ID.
     *
     * This function interacts with a use case that processes the transfer of payment tokens,
     * and it returns a result containing the updated list of tokens and a success or failure flag.
     *
     * @param accountId The ID of the account to which the payment tokens should be transferred.
     * @param tokens A list of payment tokens to be transferred.
     *
     * @return A [TransferPaymentTokensResult] object containing the updated list of payment tokens
     *         and a `result` flag indicating whether the transfer was successful.
     */
    suspend fun transferPaymentTokens(
        accountId: String,
        tokens: List<PaymentToken>
    ): TransferPaymentTokensResult {
        checkSdkInitialization()
        return Interactor.transferPaymentTokensUseCase.invoke(
            TransferPaymentTokens.Params(
                accountId,
                tokens
            )
        )
    }

    /**
     * Retrieves a list of payment tokens associated with a given account ID.
     *
     * @param accountId The ID of the account for which to retrieve payment tokens.
     * @return A list of [PaymentToken] objects associated with the provided [accountId].
     *         If no customer is found for the given [accountId], an empty list is returned.
     */
    suspend fun getPaymentTokens(accountId: String): List<PaymentToken> {
        checkSdkInitialization()
        // Returns an empty list when no customer matches the account or the customer's id is null.
        return CustomerInfoRepositoryImpl.getByAccount(accountId)?.id?.let {
            PaymentTokenRepositoryImpl.getByCustomerId((it))
        } ?: emptyList()
    }

    /**
     * Retrieves the latest transactions associated with a given payment token.
     *
     * @param paymentToken The payment token object for which to retrieve transactions.
     * @return A list of [TokenTransaction] objects associated with the provided [paymentToken].
     */
    suspend fun getLatestTokenTransactions(paymentToken: PaymentToken): List<TokenTransaction> {
        checkSdkInitialization()
        return TokenTransactionRepositoryImpl.getTokenTransaction(paymentToken.id)
    }


    /**
     * Blocks the given payment token as of the current time.
     *
     * @param paymentToken: The payment token to be blocked.
     */
    suspend fun blockPaymentToken(paymentToken: PaymentToken) {
        checkSdkInitialization()
        // The block time is the current time in the device's default time zone.
        PaymentTokenRepositoryImpl.blockPaymentToken(paymentToken, ZonedDateTime.now())
    }

    private fun updateDataManager() {
        // A config without connection settings throws SdkInvalidArgumentException instead of
        // initializing DataManager.
        config.connectionSettings?.let { ConnectionSettings ->
            DataManager.init(
                context,
                ConnectionSettings
            )
        }
            ?: throw SdkInvalidArgumentException("Missing ConnectionSettings!")
    }

    /**
     * Guards the lateinit config and context. Without this call they would throw
     * UninitializedPropertyAccessException on first read.
     */
    private fun checkSdkInitialization(){
        if(!isSdkInitialized){
            throw  SdkNotInitializedException()
        }
    }
}
