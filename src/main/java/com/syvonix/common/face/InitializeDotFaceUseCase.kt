/*
 * Sets up the document and face SDK on a background dispatcher. invoke builds a configuration from
 * the context, a raw license resource and a library list, then passes it to the SDK. The face
 * library carries four modules: background uniformity, balanced detection, verification and
 * passive liveness. The SDK and the dispatcher are constructor parameters, so they can be
 * replaced.
 */
package com.syvonix.common.face

import android.content.Context
import android.content.res.Resources

import com.syvonix.lib.common.R

import com.bribetra.dot.core.DotLibrary
import com.bribetra.dot.core.DotSdk
import com.bribetra.dot.core.DotSdkConfiguration
import com.bribetra.dot.document.DotDocumentLibrary
import com.bribetra.dot.face.DotFaceLibrary
import com.bribetra.dot.face.DotFaceLibraryConfiguration
import com.bribetra.dot.face.backgrounduniformity.DotFaceBackgroundUniformityModule
import com.bribetra.dot.face.detection.balanced.DotFaceDetectionBalancedModule
import com.bribetra.dot.face.modules.DotFaceModule
import com.bribetra.dot.face.passiveliveness.DotFacePassiveLivenessModule
import com.bribetra.dot.face.verification.DotFaceVerificationModule

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitializeDotFaceUseCase(
    private val dotSdk: DotSdk = DotSdk,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Switching to ioDispatcher keeps the blocking resource reads and SDK setup off the caller's
     * thread; the value returned is whatever initialize returns.
     */
    suspend operator fun invoke(context: Context) = withContext(ioDispatcher) {
        val configuration = createSdkConfiguration(context)
        dotSdk.initialize(configuration)
    }

    /**
     *  ##start select & configure Sdk functions
     *
     * **/
    private fun createSdkConfiguration(context: Context): DotSdkConfiguration {
        val resources = context.resources
        val license = loadLicense(context, resources)
        // The document and face libraries are registered together in one configuration.
        val libraries = listOf<DotLibrary>(DotDocumentLibrary(), createFaceLibrary())
        return DotSdkConfiguration(context, license, libraries)
    }

    private fun createFaceLibrary(): DotFaceLibrary {
        val faceModules = createFaceModules()
        val configuration = DotFaceLibraryConfiguration(faceModules)
        return DotFaceLibrary(configuration)
    }

    private fun createFaceModules(): List<DotFaceModule> {
        return listOf(
            DotFaceBackgroundUniformityModule.create(),
            DotFaceDetectionBalancedModule.create(),
            DotFaceVerificationModule.create(),
            DotFacePassiveLivenessModule.create(),
        )
    }
    /**
     * Picks the test license when the package name contains "test" anywhere, for example
     * com.example.test or com.example.latest, and the production license otherwise; use closes the
     * stream after all bytes are read.
     */
    private fun loadLicense(context: Context, resources: Resources): ByteArray = if (context.packageName.contains("test")) {
        resources.openRawResource(R.raw.dot_face_license_test).use { it.readBytes() }
    } else {
        resources.openRawResource(R.raw.dot_face_license).use { it.readBytes() }
    }
    /**
     *  ##end select & configure Sdk functions
     *
     * **/
}
