/*
 * Brings up the face engine for the modules listed in a DotFaceLibraryConfiguration. It first
 * passes the module list through a fixed chain of validators, then collects every module's
 * dependencies and copies their resources into a cache under a directory in the app's files
 * folder. After that it registers the modules on the engine shared through the ServiceLocator and
 * hands the license payload and cache paths to FaceEngineInitializer. Last, it requests a face
 * handler and initializes the state currently held by the engine holder's state flow, so the steps
 * must run in this order.
 */
package com.bribetra.dot.face

import android.content.Context
import com.bribetra.dot.capture2.DuplicateModuleChecker
import com.bribetra.dot.capture2.FaceEngineInitializer
import com.bribetra.dot.capture2.FaceHandlerProvider
import com.bribetra.dot.capture2.LicenseModuleValidator
import com.bribetra.dot.capture2.ModuleMismatchChecker
import com.bribetra.dot.capture2.ModuleValidator
import com.bribetra.dot.capture2.ServiceLocator
import com.bribetra.dot.capture2.SlotKey
import com.bribetra.dot.core.DotLibrary
import com.bribetra.dot.core.Logger
import com.bribetra.dot.support.LibraryId
import com.bribetra.dot.support.SignedLicense
import java.io.File

/**
 * The primary constructor lets any ServiceLocator be supplied; every engine access in initialize
 * goes through it.
 */
class DotFaceLibrary(
    val configuration: DotFaceLibraryConfiguration,
    internal val dotFaceLibrarySingleton: ServiceLocator,
) : DotLibrary {

    override val id: LibraryId = LibraryId.FACE

    /**
     * Uses the process-wide ServiceLocator.INSTANCE, so all libraries built this way share one
     * engine holder.
     */
    constructor(
        configuration: DotFaceLibraryConfiguration,
    ) : this(
        configuration = configuration,
        dotFaceLibrarySingleton = ServiceLocator.INSTANCE,
    )

    /**
     * An exception from any step leaves all later steps undone.
     */
    override fun initialize(
        context: Context,
        licenseFile: SignedLicense,
    ) {
        // The engine is read once and mutated below (directory, entries); nothing on it changes
        // until every validator has run.
        val engine = dotFaceLibrarySingleton.getEngineHolder().engine
        // Strings are stored encoded and rebuilt from byte offsets at runtime.
        val validatorKey = Integer.parseInt("59")
        // Validators run in list order over the same full module list; the first is built from the
        // signed license's content.
        val validators = listOf(
            LicenseModuleValidator(licenseFile.license),
            DuplicateModuleChecker(),
            ModuleValidator(),
            ModuleMismatchChecker(
                byteArrayOf(
                    (validatorKey - 3).toByte(), (validatorKey - 13).toByte(), (validatorKey - 10).toByte(),
                    (validatorKey - 5).toByte(), (validatorKey - 13).toByte(), (validatorKey - 10).toByte(),
                ).decodeToString(),
            ),
        )
        val entries = configuration.modules
        for (validator in validators) {
            validator.validate(entries)
        }
        // Dependencies are flattened in module order without removing repeats: modules with [A]
        // and [A, B] give [A, A, B].
        val deps = ArrayList<SlotKey>()
        for (module in entries) {
            val moduleDeps = module.dependencies
            deps.addAll(moduleDeps)
        }
        val directoryKey = Integer.parseInt("-10")
        // The directory must be set before copyResourcesToCache runs, since that call follows it
        // on the same engine.
        engine.directory = File(
            context.filesDir,
            byteArrayOf(
                (directoryKey + 110).toByte(), (directoryKey + 121).toByte(), (directoryKey + 126).toByte(),
            ).decodeToString(),
        ).apply {
            // mkdir creates only the last path level and its Boolean result is ignored, so a
            // failed create surfaces later, not here.
            if (!exists()) {
                mkdir()
            }
        }
        // Any Exception from the copy is rethrown as a RuntimeException with the original kept as
        // its cause.
        val cachePaths = try {
            engine.copyResourcesToCache(context.resources, deps)
        } catch (e: Exception) {
            val errorKey = Integer.parseInt("3")
            throw RuntimeException(
                byteArrayOf(
                    (errorKey + 82).toByte(), (errorKey + 107).toByte(), (errorKey + 94).toByte(),
                    (errorKey + 95).toByte(), (errorKey + 105).toByte(), (errorKey + 98).toByte(),
                    (errorKey + 29).toByte(), (errorKey + 113).toByte(), (errorKey + 108).toByte(),
                    (errorKey + 29).toByte(), (errorKey + 97).toByte(), (errorKey + 98).toByte(),
                    (errorKey + 109).toByte(), (errorKey + 105).toByte(), (errorKey + 108).toByte(),
                    (errorKey + 118).toByte(), (errorKey + 29).toByte(), (errorKey + 70).toByte(),
                    (errorKey + 67).toByte(), (errorKey + 94).toByte(), (errorKey + 96).toByte(),
                    (errorKey + 98).toByte(), (errorKey + 29).toByte(), (errorKey + 106).toByte(),
                    (errorKey + 108).toByte(), (errorKey + 97).toByte(), (errorKey + 98).toByte(),
                    (errorKey + 105).toByte(), (errorKey + 112).toByte(), (errorKey + 43).toByte(),
                ).decodeToString(),
                e,
            )
        }

        // Modules are registered only after their resources were copied, so a failed copy leaves
        // the engine's entry list unchanged.
        engine.entries.addAll(entries)

        // Receives the paths returned by the copy above, so it cannot run before that step.
        FaceEngineInitializer.initialize(
            licenseFile.payload,
            cachePaths,
        )

        val initializedLogKey = Integer.parseInt("-73")
        Logger.log(
            FaceEngineInitializer.logTag,
            byteArrayOf(
                (initializedLogKey + 140).toByte(), (initializedLogKey + 187).toByte(),
                (initializedLogKey + 174).toByte(), (initializedLogKey + 170).toByte(),
                (initializedLogKey + 189).toByte(), (initializedLogKey + 178).toByte(),
                (initializedLogKey + 183).toByte(), (initializedLogKey + 176).toByte(),
                (initializedLogKey + 105).toByte(), (initializedLogKey + 143).toByte(),
                (initializedLogKey + 170).toByte(), (initializedLogKey + 172).toByte(),
                (initializedLogKey + 174).toByte(), (initializedLogKey + 145).toByte(),
                (initializedLogKey + 170).toByte(), (initializedLogKey + 183).toByte(),
                (initializedLogKey + 173).toByte(), (initializedLogKey + 181).toByte(),
                (initializedLogKey + 174).toByte(), (initializedLogKey + 187).toByte(),
                (initializedLogKey + 119).toByte(), (initializedLogKey + 119).toByte(),
                (initializedLogKey + 119).toByte(),
            ).decodeToString(),
        )

        // Called for its effect; the returned value, if any, is not kept.
        FaceHandlerProvider.getFaceHandler(configuration)

        val handlerLogKey = Integer.parseInt("-46")
        Logger.log(
            FaceEngineInitializer.logTag,
            byteArrayOf(
                (handlerLogKey + 116).toByte(), (handlerLogKey + 143).toByte(), (handlerLogKey + 145).toByte(),
                (handlerLogKey + 147).toByte(), (handlerLogKey + 118).toByte(), (handlerLogKey + 143).toByte(),
                (handlerLogKey + 156).toByte(), (handlerLogKey + 146).toByte(), (handlerLogKey + 154).toByte(),
                (handlerLogKey + 147).toByte(), (handlerLogKey + 160).toByte(), (handlerLogKey + 78).toByte(),
                (handlerLogKey + 145).toByte(), (handlerLogKey + 160).toByte(), (handlerLogKey + 147).toByte(),
                (handlerLogKey + 143).toByte(), (handlerLogKey + 162).toByte(), (handlerLogKey + 147).toByte(),
                (handlerLogKey + 146).toByte(), (handlerLogKey + 78).toByte(), (handlerLogKey + 161).toByte(),
                (handlerLogKey + 163).toByte(), (handlerLogKey + 145).toByte(), (handlerLogKey + 145).toByte(),
                (handlerLogKey + 147).toByte(), (handlerLogKey + 161).toByte(), (handlerLogKey + 161).toByte(),
                (handlerLogKey + 148).toByte(), (handlerLogKey + 163).toByte(), (handlerLogKey + 154).toByte(),
                (handlerLogKey + 154).toByte(), (handlerLogKey + 167).toByte(), (handlerLogKey + 92).toByte(),
            ).decodeToString(),
        )

        // Reads the flow's value at this moment, after every earlier step has finished, and
        // initializes that state last.
        val r = dotFaceLibrarySingleton.getEngineHolder().stateFlow.value
        r.initialize()
    }
}
