/*
 * Holds the SDK's process-wide state and allows a single initialization that checks a signed JSON
 * license. initialize parses the license bytes, runs every validator in the chain on the parsed
 * object and decodes it into a License. When mobile use is enabled, it also checks the transaction
 * counting token over HTTP, then initializes each configured library. Only after all of that
 * succeeds are the session components and the library list stored, and those two fields are what
 * isInitialized, hasLibrary and getSession read. Every public method synchronizes on the same
 * state object, so calls from different threads run one at a time.
 */
package com.bribetra.dot.core

import com.bribetra.dot.core.license.License
import com.bribetra.dot.support.AppComponents
import com.bribetra.dot.support.InstallationChecker
import com.bribetra.dot.support.LibraryId
import com.bribetra.dot.support.LicenseStatus
import com.bribetra.dot.support.SdkState
import com.bribetra.dot.support.SignedLicense
import com.bribetra.dot.support.TokenCheckResult
import com.bribetra.dot.support.TimedContext
import com.bribetra.dot.support.ValidatorChain
import com.bribetra.dot.support.HttpRequestFactory
import com.bribetra.dot.support.execute
import com.bribetra.dot.support.isMobileEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import okhttp3.OkHttpClient
import java.io.File

object DotSdk {
    /**
     * Serves as both the data holder and the lock; events being non-null is the sole marker of a
     * completed initialization.
     */
    private val state: SdkState

    /**
     * Runs once, on first access to the object, so the HTTP client and JSON parser exist before
     * any public method runs.
     */
    init {
        val httpClient = OkHttpClient.Builder().build()
        state = SdkState(
            Json { ignoreUnknownKeys = true },
            httpClient,
            ValidatorChain(),
            InstallationChecker(),
        )
    }

    /**
     * DOT SDK version name
     */
    val version = "8.16.1"

    /**
     * Returns state of initialization
     */
    fun isInitialized() = synchronized(state) { state.events != null }

    /**
     * Checks if specified library [libraryId] is available.
     */
    fun hasLibrary(libraryId: LibraryId): Boolean = synchronized(state) {
        // Before initialization events is null, so every library query answers false rather than
        // throwing.
        val libraries = state.events ?: return false
        libraries.any { it.id == libraryId }
    }

    /**
     * Initializes DOT SDK with specified [configuration]. Can be only called once for each process.
     * Once initialized, SDK will no longer accept requests to reinitialize.
     *
     * @throws IllegalStateException if reinitialization is requested
     * @throws IllegalArgumentException if license is not valid.
     */
    fun initialize(configuration: DotSdkConfiguration) = synchronized(state) {
        // Because events is assigned only as the last step of this method, a second call after
        // success fails here with IllegalStateException, while a call after a failed attempt gets
        // through.
        check(state.events == null) {
            val seed = Integer.parseInt("-87")
            byteArrayOf(
                (seed + 155).toByte(), (seed + 166).toByte(), (seed + 171).toByte(), (seed + 119).toByte(),
                (seed + 170).toByte(), (seed + 155).toByte(), (seed + 162).toByte(), (seed + 119).toByte(),
                (seed + 192).toByte(), (seed + 202).toByte(), (seed + 119).toByte(), (seed + 184).toByte(),
                (seed + 195).toByte(), (seed + 201).toByte(), (seed + 188).toByte(), (seed + 184).toByte(),
                (seed + 187).toByte(), (seed + 208).toByte(), (seed + 119).toByte(), (seed + 192).toByte(),
                (seed + 197).toByte(), (seed + 192).toByte(), (seed + 203).toByte(), (seed + 192).toByte(),
                (seed + 184).toByte(), (seed + 195).toByte(), (seed + 192).toByte(), (seed + 209).toByte(),
                (seed + 188).toByte(), (seed + 187).toByte(), (seed + 133).toByte()
            ).decodeToString()
        }

        // the application's data directory must be where the package name places it
        val appFiles = configuration.context.filesDir.parentFile!!.parentFile!!
        // The directory is built from the grandparent of filesDir plus the package name; if either
        // parentFile is null, the non-null assertions above throw NullPointerException.
        val appPackage = configuration.context.packageName
        val appDirectory = File(File(appFiles, appPackage), byteArrayOf().decodeToString()).absolutePath
        // Initialization stops with IllegalStateException unless this existence check on the built
        // path returns true.
        check(state.dispatcher.exists(appDirectory)) {
            val seed = Integer.parseInt("12")
            byteArrayOf(
                (seed + 56).toByte(), (seed + 67).toByte(), (seed + 72).toByte(), (seed + 20).toByte(),
                (seed + 71).toByte(), (seed + 56).toByte(), (seed + 63).toByte(), (seed + 20).toByte(),
                (seed + 93).toByte(), (seed + 103).toByte(), (seed + 20).toByte(), (seed + 98).toByte(),
                (seed + 99).toByte(), (seed + 104).toByte(), (seed + 20).toByte(), (seed + 93).toByte(),
                (seed + 98).toByte(), (seed + 93).toByte(), (seed + 104).toByte(), (seed + 93).toByte(),
                (seed + 85).toByte(), (seed + 96).toByte(), (seed + 93).toByte(), (seed + 110).toByte(),
                (seed + 89).toByte(), (seed + 88).toByte(), (seed + 34).toByte()
            ).decodeToString()
        }

        // The bytes are read as UTF-8 text and parsed as JSON; text that is not valid JSON throws
        // here, before any validator runs.
        val file = state.context.parseToJsonElement(configuration.licenseBytes.decodeToString())

        // jsonObject throws IllegalArgumentException when the root element is not a JSON object.
        val header = file.jsonObject
        // Every validator must accept the whole license object; the first rejection throws
        // IllegalArgumentException whose message is that validator's algorithm, and later
        // validators are skipped.
        state.validatorChain.validators.forEach { validator ->
            require(validator.verify(configuration.context, header)) { validator.algorithm }
        }

        // ignoreUnknownKeys lets the license carry fields that License does not declare without
        // failing decoding.
        val license = state.context.decodeFromJsonElement<License>(file)
        // Keeps the raw signed bytes together with the decoded license, and this pair is what each
        // library receives.
        val license2 = SignedLicense(configuration.licenseBytes, license)

        val dateTimeBasedIdentifier = configuration.transactionCountingToken
        val licenseInfo = license2.license

        // verify transaction counting token
        val status =
            if (isMobileEnabled(licenseInfo) && dateTimeBasedIdentifier == null)
                // Mobile use enabled with no token fails without any network call; with mobile use
                // disabled, a null token is fine and yields VALID.
                LicenseStatus.MISSING_TOKEN
            else if (isMobileEnabled(licenseInfo)) {
                // The request is built from the token and state.storage and paired with
                // Dispatchers.IO as the context it runs on.
                val request = TimedContext(
                    HttpRequestFactory.newRequest(state.storage, dateTimeBasedIdentifier!!),
                    Dispatchers.IO
                )
                // runBlocking blocks the calling thread, which still holds the state lock, until
                // the token check finishes; any result other than SUCCESS marks the token invalid.
                if (runBlocking(request.dispatcher) { request.execute() } != TokenCheckResult.SUCCESS)
                    LicenseStatus.INVALID_TOKEN
                else
                    LicenseStatus.VALID
            } else
                LicenseStatus.VALID
        // Both failure branches throw IllegalStateException through error, so libraries are never
        // initialized and no state is stored.
        when (status) {
            LicenseStatus.VALID -> Unit
            LicenseStatus.MISSING_TOKEN -> {
                val seed = Integer.parseInt("-119")
                error(
                    byteArrayOf(
                        (seed + 196).toByte(), (seed + 224).toByte(), (seed + 234).toByte(), (seed + 234).toByte(),
                        (seed + 224).toByte(), (seed + 229).toByte(), (seed + 222).toByte(), (seed + 151).toByte(),
                        (seed + 235).toByte(), (seed + 233).toByte(), (seed + 216).toByte(), (seed + 229).toByte(),
                        (seed + 234).toByte(), (seed + 216).toByte(), (seed + 218).toByte(), (seed + 235).toByte(),
                        (seed + 224).toByte(), (seed + 230).toByte(), (seed + 229).toByte(), (seed + 151).toByte(),
                        (seed + 218).toByte(), (seed + 230).toByte(), (seed + 236).toByte(), (seed + 229).toByte(),
                        (seed + 235).toByte(), (seed + 224).toByte(), (seed + 229).toByte(), (seed + 222).toByte(),
                        (seed + 151).toByte(), (seed + 235).toByte(), (seed + 230).toByte(), (seed + 226).toByte(),
                        (seed + 220).toByte(), (seed + 229).toByte(), (seed + 165).toByte()
                    ).decodeToString()
                )
            }
            LicenseStatus.INVALID_TOKEN -> {
                val seed = Integer.parseInt("44")
                error(
                    byteArrayOf(
                        (seed + 29).toByte(), (seed + 66).toByte(), (seed + 74).toByte(), (seed + 53).toByte(),
                        (seed + 64).toByte(), (seed + 61).toByte(), (seed + 56).toByte(), (seed - 12).toByte(),
                        (seed + 72).toByte(), (seed + 70).toByte(), (seed + 53).toByte(), (seed + 66).toByte(),
                        (seed + 71).toByte(), (seed + 53).toByte(), (seed + 55).toByte(), (seed + 72).toByte(),
                        (seed + 61).toByte(), (seed + 67).toByte(), (seed + 66).toByte(), (seed - 12).toByte(),
                        (seed + 55).toByte(), (seed + 67).toByte(), (seed + 73).toByte(), (seed + 66).toByte(),
                        (seed + 72).toByte(), (seed + 61).toByte(), (seed + 66).toByte(), (seed + 59).toByte(),
                        (seed - 12).toByte(), (seed + 72).toByte(), (seed + 67).toByte(), (seed + 63).toByte(),
                        (seed + 57).toByte(), (seed + 66).toByte(), (seed + 2).toByte()
                    ).decodeToString()
                )
            }
        }

        // register libraries after successful license verification
        configuration.libraries.forEach { library ->
            library.initialize(configuration.context, license2)
        }

        // Built only after every library initialized without throwing; if one throws, libraries
        // before it stay initialized but components and events remain null.
        state.components = AppComponents(
            configuration.transactionCountingToken,
            state.storage,
            license2.license,
            configuration.context.packageName,
        )
        // Assigned last, so isInitialized and hasLibrary report true only once every earlier step
        // has succeeded.
        state.events = configuration.libraries
    }

    /**
     * Throws IllegalStateException until initialize has completed, since components is set only at
     * the end of a successful run.
     */
    fun getSession(): AppComponents = synchronized(state) {
        checkNotNull(state.components) {
            val seed = Integer.parseInt("71")
            byteArrayOf(
                (seed - 3).toByte(), (seed + 8).toByte(), (seed + 13).toByte(), (seed - 39).toByte(),
                (seed + 12).toByte(), (seed - 3).toByte(), (seed + 4).toByte(), (seed - 39).toByte(),
                (seed + 34).toByte(), (seed + 44).toByte(), (seed - 39).toByte(), (seed + 39).toByte(),
                (seed + 40).toByte(), (seed + 45).toByte(), (seed - 39).toByte(), (seed + 34).toByte(),
                (seed + 39).toByte(), (seed + 34).toByte(), (seed + 45).toByte(), (seed + 34).toByte(),
                (seed + 26).toByte(), (seed + 37).toByte(), (seed + 34).toByte(), (seed + 51).toByte(),
                (seed + 30).toByte(), (seed + 29).toByte(), (seed - 25).toByte()
            ).decodeToString()
        }
    }
}
