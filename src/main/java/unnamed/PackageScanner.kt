/*
 * Scans installed packages and flags those that match configured package lists or file hashes,
 * hold a fully granted permission group, or come from an installer outside the accepted set.
 * scanInstalledApps runs the companion's scanInstalledPackages inside createRequest. That loop
 * skips packages CacheManager already knows and asks findSuspicionReason for a reason, and each
 * check that fires writes its evidence into a per-package JsonEntryRegistry. Clean packages are
 * cached by update time. Flagged ones become SuspiciousAppInfo entries passed to
 * storage.reportApps, and non-empty registries are added as one detail. A null config makes the
 * scan return before anything runs or is reported.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.zallador.talsec_security.security.api.SuspiciousAppInfo
import java.io.File
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * config supplies every list the checks read. When guard is present and reports ready, each scan
 * first clears CacheManager's primary and secondary stores.
 */
class PackageScanner(
    reporter: ThreatReporter,
    store: SecurityStore,
    val config: StringLists?,
    val guard: StateCallback?
) : BaseTask(reporter, store) {

    /**
     * Formats one byte with a pattern held in a constant string; toHexString joins these pieces
     * with no separator.
     */
    private fun formatByte(b: Byte): CharSequence {
        val s = String(byteArrayOf(), StandardCharsets.UTF_8).intern()
        return String.format(s, b)
    }

    fun ByteArray.toHexString(): String {
        return joinToString(separator = "") { formatByte(it) }
    }

    /**
     * Streams the file in 8192-byte chunks, so a large APK is never held whole in memory; the
     * algorithm name comes from a constant string. Any failure, such as an unknown algorithm or an
     * unreadable file, yields null.
     */
    fun hashFile(file: File): String? {
        return try {
            val digest = MessageDigest.getInstance(String(byteArrayOf(), StandardCharsets.UTF_8).intern())
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                var bytesRead: Int
                // Only bytesRead bytes are fed to the digest, because the last chunk is usually
                // partial; read returns -1 at end of stream.
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    digest.update(buffer, 0, bytesRead)
                }
            }
            digest.digest().toHexString()
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Updated system apps count as system too; a package with no applicationInfo is not treated as
     * one.
     */
    fun isSystemApp(info: PackageInfo): Boolean {
        val appInfo = info.applicationInfo ?: return false
        val isSystemFlag = (appInfo.flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0
        val isUpdatedSystemFlag = (appInfo.flags and android.content.pm.ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
        return isSystemFlag || isUpdatedSystemFlag
    }

    /**
     * True when sourceDir starts with either of two constant prefixes; a null sourceDir gives
     * false, since null == true is false.
     */
    fun isInSuspiciousPath(info: PackageInfo): Boolean {
        val sourceDir = info.applicationInfo?.sourceDir
        return sourceDir?.startsWith(String(byteArrayOf(), StandardCharsets.UTF_8).intern()) == true ||
                sourceDir?.startsWith(String(byteArrayOf(), StandardCharsets.UTF_8).intern()) == true
    }

    /**
     * An installer is accepted only if it equals one constant name or appears in config.aliases;
     * with no aliases, only the constant passes.
     */
    fun isUntrustedInstaller(name: String): Boolean {
        return name != String(byteArrayOf(), StandardCharsets.UTF_8).intern() &&
                config?.aliases?.contains(name) != true
    }

    /**
     * From API 30 the initiating package is used; earlier versions use the deprecated installer
     * name. A null result or any exception falls back to the same constant, which
     * isUntrustedInstaller then judges.
     */
    private fun getInstallerName(pm: PackageManager, packageName: String): String {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val installSource = pm.getInstallSourceInfo(packageName)
                installSource.initiatingPackageName ?: String(byteArrayOf(), StandardCharsets.UTF_8).intern()
            } else {
                @Suppress("DEPRECATION")
                pm.getInstallerPackageName(packageName) ?: String(byteArrayOf(), StandardCharsets.UTF_8).intern()
            }
        } catch (_: Exception) {
            String(byteArrayOf(), StandardCharsets.UTF_8).intern()
        }
    }

    /**
     * Packages passing either test are exempt from the installer check in hasUntrustedInstaller.
     */
    fun isTrustedPackage(info: PackageInfo): Boolean {
        return if (isSystemApp(info)) true else if (isInSuspiciousPath(info)) true else false
    }

    fun hasSuspiciousPermissions(pkg: PackageInfo, registry: JsonEntryRegistry): Boolean {
        val p = pkg.requestedPermissions
        val flags = pkg.requestedPermissionsFlags
        val groups = config?.groups
        if (groups.isNullOrEmpty() || p == null || flags == null) {
            return false
        }
        // Only permissions that have actually been granted count
        val js = mutableListOf<String>()
        // requestedPermissions and requestedPermissionsFlags are parallel arrays read by the same
        // index.
        for (i in p.indices) {
            if (flags[i] and PackageInfo.REQUESTED_PERMISSION_GRANTED != 0) {
                js.add(p[i])
            }
        }
        val k = js.toSet()
        // A group matches only when every permission in it was granted; empty groups are skipped,
        // because all on an empty set is true. Example: groups [[A,B],[C]] with granted {A,C} fail
        // on [A,B] and match [C], which is recorded.
        for (set in groups) {
            if (set.isEmpty()) continue
            if (set.all(k::contains)) {
                registry.register(JsonStringArrayField(String(byteArrayOf(), StandardCharsets.UTF_8).intern(), set))
                return true
            }
        }
        return false
    }

    fun hasListedHash(pkg: PackageInfo, registry: JsonEntryRegistry): Boolean {
        val l = config?.labels
        if (l.isNullOrEmpty()) return false
        val sourceDir = pkg.applicationInfo?.sourceDir ?: return false
        // Hashes the base APK at sourceDir and compares the result against config.labels; on a
        // match the hash is stored as evidence.
        val fileHash = hashFile(File(sourceDir))
        return if (l.contains(fileHash)) {
            registry.register(NamedValue(String(byteArrayOf(), StandardCharsets.UTF_8).intern(), fileHash))
            true
        } else {
            false
        }
    }

    fun isListedPackage(pkg: PackageInfo, registry: JsonEntryRegistry): Boolean {
        val c = config?.items
        if (c.isNullOrEmpty()) return false
        // The evidence is the package's index in config.items, not its name; a package at position
        // 2 records "2".
        val i = c.indexOf(pkg.packageName)
        return if (i >= 0) {
            registry.register(NamedValue(String(byteArrayOf(), StandardCharsets.UTF_8).intern(), i.toString()))
            true
        } else {
            false
        }
    }

    fun hasUntrustedInstaller(pm: PackageManager, pkg: PackageInfo, registry: JsonEntryRegistry): Boolean {
        if (isTrustedPackage(pkg)) return false
        val installerName = getInstallerName(pm, pkg.packageName)
        if (isUntrustedInstaller(installerName)) {
            registry.register(NamedValue(String(byteArrayOf(), StandardCharsets.UTF_8).intern(), installerName))
            return true
        }
        return false
    }

    fun findSuspicionReason(
        pm: PackageManager,
        pkg: PackageInfo,
        registry: JsonEntryRegistry
    ): String? {
        // Checks run in order and stop at the first match. If a permission group matches but the
        // installer is accepted, the group entry stays in the registry while the reason is null,
        // and the caller then drops the registry.
        return when {
            isListedPackage(pkg, registry) -> String(byteArrayOf(), StandardCharsets.UTF_8).intern()
            hasListedHash(pkg, registry) -> String(byteArrayOf(), StandardCharsets.UTF_8).intern()

            hasSuspiciousPermissions(pkg, registry) &&
                    hasUntrustedInstaller(pm, pkg, registry) ->
                String(byteArrayOf(), StandardCharsets.UTF_8).intern()

            hasUntrustedInstaller(pm, pkg, registry) ->
                String(byteArrayOf(), StandardCharsets.UTF_8).intern()

            else -> null
        }?.intern()
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun scanInstalledApps(context: Context) {
        if (config == null) {
            return
        }
        val entries = mutableSetOf<JsonEntryRegistry>()
        val suspicious = mutableSetOf<SuspiciousAppInfo>()
        val pm = context.packageManager
        val result = createRequest {
            scanInstalledPackages(pm, this, entries, suspicious)
        }
        bindRequest(result)
        storage.reportApps(String(byteArrayOf(), StandardCharsets.UTF_8).intern(), ArrayList(suspicious))
    }

    override fun start(context: Context) {
        scanInstalledApps(context)
    }

    companion object {
        private fun scanInstalledPackages(
            pm: PackageManager,
            scanner: PackageScanner,
            entries: MutableSet<JsonEntryRegistry>,
            suspicious: MutableSet<SuspiciousAppInfo>
        ): SyncState {
            // GET_PERMISSIONS | GET_META_DATA
            val packages = pm.getInstalledPackages(4224)
            // Clearing both stores here forces every package through the checks again in this
            // pass.
            if (scanner.guard != null && scanner.guard.isReady()) {
                CacheManager.clearPrimary()
                CacheManager.clearSecondary()
            }
            for (pkg in packages) {
                val pkgName = pkg.packageName
                // Skip packages already known to be clean since their last update
                if (CacheManager.containsKey(pkgName) || CacheManager.matchesLong(pkgName, pkg.lastUpdateTime)) continue
                val registry = JsonEntryRegistry()
                val reason = scanner.findSuspicionReason(pm, pkg, registry)
                if (reason != null) {
                    // The registry is kept only if some check recorded evidence.
                    if (registry.entries.isNotEmpty()) {
                        entries.add(registry)
                    }
                    suspicious.add(SuspiciousAppInfo(pkg, reason))
                } else {
                    // Stores lastUpdateTime under the package name, the value matchesLong is
                    // checked against on later scans.
                    CacheManager.putLong(pkgName, pkg.lastUpdateTime)
                }
            }
            if (entries.isNotEmpty()) {
                scanner.addDetail(ItemSetJsonWriter(entries))
            }
            // The first flag is true only when nothing was flagged; the other two are always true.
            return SyncState(suspicious.isEmpty(), true, true)
        }
    }
}
