/*
 * Runs a batch of device environment checks for a security module: file and path probes,
 * environment and system property reads, shell command output matches, installed package, running
 * process and usage-stats scans, and calls through Natives.a whose replies verifyResponse checks
 * against one-byte random seeds. performChecks, reached through start, ORs a fixed list of checks
 * into two flags, wraps them in a SyncState, stores it in result and hands it to applyResult.
 * checkAsync reruns only the package-manager scan unless the stored result reports isPartial. A
 * check that hits usually passes a tag and a detail string to addFinding before returning true.
 * Tags, commands and paths come from byte tables that decodeString rewrites in place just before
 * use, and useFallback decides whether a detail names the matched item.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.random.Random;

import com.zallador.talsec_security.security.Natives;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Hands the three constructor collaborators to AbstractSecurityModule and overrides start,
 * isRunning and isEnabled. The check methods are public final and return true on a hit, so a
 * caller can also run one check alone.
 */
public class CaptureController
        extends AbstractSecurityModule {

    /**
     * Read once from the store's device info in the constructor and may be null; performChecks
     * runs the extra command probe only when it holds 2 or 3.
     */
    @Nullable
    public final Integer platformType;

    /**
     * Stores the package name cached by checkQueriedActivities; checkPackageManager rechecks that
     * cached name before doing a full activity query, and clears it when the package no longer
     * matches.
     */
    @NonNull
    public final Preferences resultStore;

    /**
     * Copied from the reporter's isSupported at construction. When true, finding details name the
     * matched command, package or process. When false, the package, process and usage scans and
     * isSuspiciousPackage replace the name with a separately decoded string, and
     * checkCommandResults keeps the bare command.
     */
    public final boolean useFallback;

    /**
     * The last request built by performChecks, and null until performChecks has run. checkAsync
     * skips its rerun while this is non-null and reports isPartial.
     */
    @Nullable
    public SyncState result;

    /**
     * Takes platformType from the store's device info and useFallback from the reporter once, so
     * later changes in either object do not reach these final fields; the base class receives the
     * reporter, mask and store as passed.
     */
    public CaptureController(
            @NonNull ThreatReporter c,
            @NonNull BitMask k,
            @NonNull SecurityStore f,
            @NonNull Preferences preferences
    ) {
        super(c, k, f);
        SecurityInfo.DeviceInfo info = f.getDeviceInfo();
        platformType = info.getValueP();
        // isSupported is sampled here and not re-read by any check method.
        useFallback = c.isSupported();
        resultStore = preferences;
    }

    @Override
    public void start(@NonNull Context c) {
        // start delegates to performChecks; the context is captured by the check lambda built
        // there.
        performChecks(c);
    }

    /**
     * Reads one environment variable, splits it on a decoded separator and looks for a decoded
     * file name inside each listed directory. It records that directory and stops at the first
     * directory containing the file, and returns false when the variable is unset or no directory
     * has it.
     */
    public final boolean checkEnvPaths() {
        byte[] envName = {};
        decodeString(envName, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        // getenv returns null for an unset variable, which skips the scan and returns false.
        String envP5 = System.getenv(new String(envName, charset).intern());
        if (envP5 != null) {
            byte[] separatorBytes = {-70};
            decodeString(separatorBytes, new byte[]{});
            String envPath6 = new String(separatorBytes, charset).intern();
            // String.split treats the separator as a regular expression and drops trailing empty
            // pieces, so a value ending in the separator adds no extra empty directory.
            String[] parts = envP5.split(envPath6);
            for (String path : parts) {
                byte[] fileName = {17, -45};
                decodeString(fileName, new byte[]{});
                // new File(parent, child) joins directory and file name with the platform
                // separator, so each piece is probed as its own directory.
                File f = new File(path, new String(fileName, charset).intern());
                if (f.exists()) {
                    byte[] tagBytes = {};
                    decodeString(tagBytes, new byte[]{});
                    addFinding(new String(tagBytes, charset).intern(), path);
                    // Returning here means later directories are not probed and this method
                    // records one finding at most.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads a system property as an integer through ShellCommands and counts a hit only when the
     * value equals 1. The detail is the key, a decoded separator and the value, so a key K yields
     * K + separator + "1".
     */
    public final boolean checkPropertyFlag() {
        byte[] keyBytes = {};
        decodeString(keyBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        String key = new String(keyBytes, charset).intern();
        Integer bVal = ShellCommands.getSystemPropertyAsInt(key);
        // equals(1) compares against a boxed Integer 1, so only a value of exactly 1 matches; 0, 2
        // and other numbers return false.
        if (bVal.equals(1)) {
            byte[] tagBytes = {};
            decodeString(tagBytes, new byte[]{});
            String tag = new String(tagBytes, charset).intern();
            byte[] separatorBytes = {};
            decodeString(separatorBytes, new byte[]{});
            addFinding(tag, key + new String(separatorBytes, charset).intern() + bVal);
            return true;
        }
        return false;
    }

    /**
     * Tries four command and expected-output pairs in order through checkCommandOutput and stops
     * at the first pair whose output matches. match starts true and is cleared only when all four
     * miss. Because the pairs are nested, one call records at most one finding.
     */
    public final boolean checkCommandPairs() {
        boolean match = true;
        byte[] cmd7 = {};
        decodeString(cmd7, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        String command7 = new String(cmd7, charset).intern();
        byte[] expected7 = {};
        decodeString(expected7, new byte[]{});
        // A match here skips the other three pairs and leaves match true.
        if (!checkCommandOutput(command7, new String(expected7, charset).intern())) {
            byte[] cmd8 = {};
            decodeString(cmd8, new byte[]{});
            String command8 = new String(cmd8, charset).intern();
            byte[] expected8 = {};
            decodeString(expected8, new byte[]{});
            if (!checkCommandOutput(command8, new String(expected8, charset).intern())) {
                byte[] cmd9 = {};
                decodeString(cmd9, new byte[]{});
                String command9 = new String(cmd9, charset).intern();
                byte[] expected9 = {};
                decodeString(expected9, new byte[]{});
                if (!checkCommandOutput(command9, new String(expected9, charset).intern())) {
                    byte[] cmd10 = {};
                    decodeString(cmd10, new byte[]{});
                    String command10 = new String(cmd10, charset).intern();
                    byte[] expected10 = {-79};
                    decodeString(expected10, new byte[]{});
                    if (!checkCommandOutput(command10, new String(expected10, charset).intern())) {
                        // Reached only when all four commands missed.
                        match = false;
                    }
                }
            }
        }
        return match;
    }

    /**
     * Uses each string of the key array as a suffix and tries it against every prefix in the value
     * array through checkPathSuffix, returning at the first path that exists. On a full miss this
     * costs suffixes times prefixes File.exists calls, for example 3 suffixes and 4 prefixes give
     * 12 probes.
     */
    public final boolean checkSuspiciousPrefixes() {
        for (String s : ObfuscatedStrings.key) {
            if (checkPathSuffix(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends the suffix straight onto each prefix with no separator added here, so "/a/" + "b"
     * gives "/a/b" while "/a" + "b" gives "/ab". The first combined path that exists is recorded
     * as the detail.
     */
    public final boolean checkPathSuffix(String suffix) {
        for (String path4 : ObfuscatedStrings.value) {
            String candidate = path4 + suffix;
            if (new File(candidate).exists()) {
                byte[] tagBytes = {};
                decodeString(tagBytes, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                addFinding(new String(tagBytes, charset).intern(), path4 + suffix);
                return true;
            }
        }
        return false;
    }

    /**
     * Probes each path of the tag array with File.canWrite and records the first writable one.
     * canWrite returns false for a path that does not exist, so missing paths count as misses.
     */
    public final boolean checkWritablePaths() {
        for (String path10 : ObfuscatedStrings.tag) {
            // canWrite reflects this process's own access rights, so the same path can pass for
            // one app and fail for another.
            if (new File(path10).canWrite()) {
                byte[] tagBytes = {};
                decodeString(tagBytes, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                addFinding(new String(tagBytes, charset).intern(), path10);
                return true;
            }
        }
        return false;
    }

    /**
     * Records the first path of the name array that exists; File.exists does not tell files and
     * directories apart, so either counts.
     */
    public final boolean checkBinaryPaths() {
        for (String path5 : ObfuscatedStrings.name) {
            File f = new File(path5);
            if (f.exists()) {
                byte[] tagBytes = {};
                decodeString(tagBytes, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                addFinding(new String(tagBytes, charset).intern(), path5);
                return true;
            }
        }
        return false;
    }

    /**
     * Counts a command as runnable when ShellCommands.runCommand returns a non-null stream,
     * whatever the stream holds; a null result or any exception thrown by the call gives false.
     */
    public final boolean canRunCommand(@NonNull String c) {
        try {
            java.io.InputStream output = ShellCommands.runCommand(c);
            return output != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Prepends a decoded prefix to the command, runs it through runCommandSafely and requires the
     * returned string to equal the expected text exactly; contains is not enough, and a null
     * result is a miss. On a hit the detail is command, separator and expected text, which tells
     * callers which pair matched.
     */
    public final boolean checkCommandOutput(
            @NonNull String command,
            @NonNull String expected
    ) {
        byte[] prefixBytes = {};
        decodeString(prefixBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        // The prefix goes directly in front of the command with no separator inserted here.
        String raw = ShellCommands.runCommandSafely(new String(prefixBytes, charset).intern() + command);
        boolean found = raw != null && raw.equals(expected);
        if (found) {
            byte[] tagBytes = {};
            decodeString(tagBytes, new byte[]{});
            String tag = new String(tagBytes, charset).intern();
            byte[] separatorBytes = {};
            decodeString(separatorBytes, new byte[]{});
            addFinding(tag, command + new String(separatorBytes, charset).intern() + expected);
        }
        return found;
    }

    /**
     * Looks for a decoded marker substring in Build.TAGS; a null TAGS value counts as a miss. The
     * detail is the full tags string, not just the marker.
     */
    public final boolean checkBuildTags() {
        String tags = Build.TAGS;
        boolean found;
        if (tags != null) {
            byte[] markerBytes = {};
            decodeString(markerBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            found = tags.contains(new String(markerBytes, charset).intern());
        } else {
            found = false;
        }
        if (found) {
            byte[] tagBytes = {};
            decodeString(tagBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            // tags is non-null here, since found can only be true on the non-null branch.
            addFinding(new String(tagBytes, charset).intern(), tags);
        }
        return found;
    }

    /**
     * For each entry of the label array, builds entry + separator + c and runs it with
     * runCommandSafely. Any non-null output counts as a hit; the output text itself is not
     * inspected. The recorded detail uses its own decoded separator, not the one in the command.
     */
    public final boolean checkDirectoryPatterns(@NonNull String c) {
        for (String path : ObfuscatedStrings.label) {
            byte[] separatorBytes = {42};
            decodeString(separatorBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            String full = path + new String(separatorBytes, charset).intern() + c;
            String output = ShellCommands.runCommandSafely(full);
            if (output != null) {
                byte[] tagBytes = {};
                decodeString(tagBytes, new byte[]{});
                String tag = new String(tagBytes, charset).intern();
                byte[] detailSeparatorBytes = {4};
                decodeString(detailSeparatorBytes, new byte[]{});
                addFinding(tag, path + new String(detailSeparatorBytes, charset).intern() + c);
                return true;
            }
        }
        return false;
    }

    /**
     * Works the other way round from the other file checks: a finding is recorded and true
     * returned when the decoded path does not exist. The detail is a fixed decoded string rather
     * than the path.
     */
    public final boolean checkFlagFile() {
        byte[] pathBytes = {};
        decodeString(pathBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        String path = new String(pathBytes, charset).intern();
        boolean found = new File(path).exists();
        if (!found) {
            byte[] tagBytes = {};
            decodeString(tagBytes, new byte[]{});
            String tag = new String(tagBytes, charset).intern();
            byte[] detailBytes = {};
            decodeString(detailBytes, new byte[]{});
            addFinding(tag, new String(detailBytes, charset).intern());
        }
        // Returning the negation of exists means true stands for an absent file.
        return !found;
    }

    /**
     * Runs three decoded commands and scans each output for substrings in a fixed order: the
     * noString entries when isPermissive, then the message entries, then one decoded marker. The
     * first match of any kind records a finding and returns true, so later commands are not run.
     * performChecks passes isPermissive false, which leaves the noString pass out.
     */
    public final boolean checkCommandResults(boolean isPermissive) {
        byte[] tagBytes = {};
        decodeString(tagBytes, new byte[]{});
        String[] commands = new String[3];
        Charset charset = StandardCharsets.UTF_8;
        String tag = new String(tagBytes, charset).intern();
        byte[] command0 = {-124, 108};
        decodeString(command0, new byte[]{});
        commands[0] = new String(command0, charset).intern();
        byte[] command1 = {};
        decodeString(command1, new byte[]{});
        commands[1] = new String(command1, charset).intern();
        byte[] command2 = {};
        decodeString(command2, new byte[]{});
        commands[2] = new String(command2, charset).intern();

        // Commands run in index order 0, 1, 2; reassigning the loop variable below changes only
        // the detail text, not the array.
        for (String command : commands) {
            String responseString = ShellCommands.runCommandSafely(command);
            // A command whose output is null is skipped and the next command is tried.
            if (responseString == null) continue;

            // The noString entries are checked only in permissive mode, and before the message
            // entries.
            if (isPermissive) {
                for (String pkg : ObfuscatedStrings.noString) {
                    if (responseString.contains(pkg)) {
                        if (useFallback) {
                            byte[] separatorBytes = {52};
                            decodeString(separatorBytes, new byte[]{});
                            // With useFallback the detail becomes command + separator + matched
                            // entry; without it the detail is the bare command.
                            command = command + new String(separatorBytes, charset).intern() + pkg;
                        }
                        addFinding(tag, command);
                        return true;
                    }
                }
            }

            for (String msg : ObfuscatedStrings.message) {
                if (responseString.contains(msg)) {
                    if (useFallback) {
                        byte[] separatorBytes = {41};
                        decodeString(separatorBytes, new byte[]{});
                        command = command + new String(separatorBytes, charset).intern() + msg;
                    }
                    addFinding(tag, command);
                    return true;
                }
            }

            byte[] markerBytes = {};
            decodeString(markerBytes, new byte[]{});
            // The marker is tested after both lists, so a line matching a list entry and the
            // marker is reported under the list entry.
            if (responseString.contains(new String(markerBytes, charset).intern())) {
                if (useFallback) {
                    byte[] separatorBytes = {-13};
                    decodeString(separatorBytes, new byte[]{});
                    String separator = new String(separatorBytes, charset).intern();
                    byte[] suffixBytes = {};
                    decodeString(suffixBytes, new byte[]{});
                    command = command + separator + new String(suffixBytes, charset).intern();
                }
                addFinding(tag, command);
                return true;
            }
        }

        return false;
    }

    /**
     * A null manager returns false at once. Otherwise the cached package name is confirmed first
     * with a single getPackageInfo call inside isSuspiciousPackage; when it no longer matches, the
     * cache is cleared and the full activity query in checkQueriedActivities runs, which may cache
     * a new name.
     */
    public final boolean checkPackageManager(@Nullable PackageManager manager) {
        if (manager == null) return false;

        String cachedPkg = resultStore.getValue();
        if (cachedPkg != null) {
            if (isSuspiciousPackage(manager, cachedPkg)) return true;
            // Clearing before the query means a stale name is not retried on the next call if the
            // query finds nothing.
            resultStore.clearValue();
        }

        return checkQueriedActivities(manager);
    }

    /**
     * Looks up candidate package names with getAppInfoOrNull and records the first one installed:
     * noString entries first when isPermissive, then message entries. Matching is by exact package
     * name, unlike the process and usage scans, which use contains.
     */
    public final boolean checkInstalledPackages(
            @NonNull Context c,
            boolean isPermissive
    ) {
        byte[] labelBytes = {};
        decodeString(labelBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        String apkLabel = new String(labelBytes, charset).intern();
        if (isPermissive) {
            for (String pkg : ObfuscatedStrings.noString) {
                ApplicationInfo app = getAppInfoOrNull(c, pkg);
                if (app != null) {
                    // Without useFallback the detail shows a decoded string in place of the
                    // package name; the match itself is unaffected.
                    if (!useFallback) {
                        byte[] hiddenBytes = {};
                        decodeString(hiddenBytes, new byte[]{});
                        pkg = new String(hiddenBytes, charset).intern();
                    }
                    addFinding(apkLabel, pkg);
                    return true;
                }
            }
        }

        for (String pkg : ObfuscatedStrings.message) {
            ApplicationInfo app = getAppInfoOrNull(c, pkg);
            if (app != null) {
                if (!useFallback) {
                    byte[] hiddenBytes = {};
                    decodeString(hiddenBytes, new byte[]{});
                    pkg = new String(hiddenBytes, charset).intern();
                }
                addFinding(apkLabel, pkg);
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the ActivityManager by a decoded service name and scans the processes from
     * getRunningAppProcesses by substring. Per process it tries the noString entries when
     * isPermissive, then the message entries, then one decoded marker, and the first hit ends the
     * whole scan.
     */
    public final boolean checkRunningProcesses(
            @NonNull Context c,
            boolean isPermissive
    ) {
        byte[] tagBytes = {};
        decodeString(tagBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        String runtimeTag = new String(tagBytes, charset).intern();
        byte[] serviceBytes = {};
        decodeString(serviceBytes, new byte[]{});
        ActivityManager am = (ActivityManager) c.getSystemService(
                new String(serviceBytes, charset).intern()
        );
        // A null service or a null process list leaves nothing to scan and returns false.
        if (am == null) return false;

        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        if (procs == null) return false;

        for (ActivityManager.RunningAppProcessInfo proc : procs) {
            String procName = proc.processName;
            // Processes without a name are skipped rather than failing the contains calls.
            if (procName == null) continue;

            if (isPermissive) {
                for (String pkg : ObfuscatedStrings.noString) {
                    if (procName.contains(pkg)) {
                        if (!useFallback) {
                            byte[] hiddenBytes = {};
                            decodeString(hiddenBytes, new byte[]{});
                            procName = new String(hiddenBytes, charset).intern();
                        }
                        addFinding(runtimeTag, procName);
                        return true;
                    }
                }
            }

            for (String msg : ObfuscatedStrings.message) {
                if (procName.contains(msg)) {
                    if (!useFallback) {
                        byte[] hiddenBytes = {};
                        decodeString(hiddenBytes, new byte[]{});
                        procName = new String(hiddenBytes, charset).intern();
                    }
                    addFinding(runtimeTag, procName);
                    return true;
                }
            }

            byte[] markerBytes = {};
            decodeString(markerBytes, new byte[]{});
            if (procName.contains(new String(markerBytes, charset).intern())) {
                // As in the list passes, useFallback false swaps the process name in the detail
                // for a decoded string.
                if (!useFallback) {
                    byte[] hiddenBytes = {};
                    decodeString(hiddenBytes, new byte[]{});
                    procName = new String(hiddenBytes, charset).intern();
                }
                addFinding(runtimeTag, procName);
                return true;
            }
        }
        return false;
    }

    /**
     * Queries daily usage stats for a window ending now and scans each package name with the same
     * three substring passes as checkRunningProcesses. Without usage access the platform returns
     * an empty list, and the method then returns false.
     */
    public final boolean checkUsageStats(
            @NonNull Context c,
            boolean isPermissive
    ) {
        byte[] tagBytes = {};
        decodeString(tagBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        String usageTag = new String(tagBytes, charset).intern();
        byte[] serviceBytes = {};
        decodeString(serviceBytes, new byte[]{});
        UsageStatsManager usm = (UsageStatsManager) c.getSystemService(
                new String(serviceBytes, charset).intern()
        );
        if (usm == null) return false;

        long now = System.currentTimeMillis();
        // The start of the window is now minus 1000 * 1000 * 100 = 100,000,000 ms; the product is
        // computed in int, fits, and is widened for the long subtraction, giving 100,000 seconds,
        // about 27.8 hours.
        List<UsageStats> stats = usm.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                now - 1000 * 1000 * 100,
                now
        );
        if (stats == null) return false;

        for (UsageStats us : stats) {
            String pkg = us.getPackageName();
            // Entries with a null package name are skipped.
            if (pkg == null) continue;

            if (isPermissive) {
                for (String knownPkg : ObfuscatedStrings.noString) {
                    if (pkg.contains(knownPkg)) {
                        if (!useFallback) {
                            byte[] hiddenBytes = {};
                            decodeString(hiddenBytes, new byte[]{});
                            pkg = new String(hiddenBytes, charset).intern();
                        }
                        addFinding(usageTag, pkg);
                        return true;
                    }
                }
            }

            for (String msg : ObfuscatedStrings.message) {
                if (pkg.contains(msg)) {
                    if (!useFallback) {
                        byte[] hiddenBytes = {};
                        decodeString(hiddenBytes, new byte[]{});
                        pkg = new String(hiddenBytes, charset).intern();
                    }
                    addFinding(usageTag, pkg);
                    return true;
                }
            }

            byte[] markerBytes = {};
            decodeString(markerBytes, new byte[]{});
            if (pkg.contains(new String(markerBytes, charset).intern())) {
                if (!useFallback) {
                    byte[] hiddenBytes = {};
                    decodeString(hiddenBytes, new byte[]{});
                    pkg = new String(hiddenBytes, charset).intern();
                }
                addFinding(usageTag, pkg);
                return true;
            }
        }

        return false;
    }

    /**
     * Draws two random bytes, passes them to Natives.a.m and then to verifyResponse together with
     * the returned bytes and a decoded label. A hit needs verifyResponse to return TRUE; a null or
     * false result is a miss. The same two seed values must reach both calls.
     */
    public final boolean checkNativeStatus() {
        Random random = Random.Default;
        // nextBytes(1) returns a one-byte array and first takes that byte, so each seed is a
        // random value from -128 to 127, drawn anew on each call.
        byte seedA = kotlin.collections.ArraysKt.first(random.nextBytes(1));
        byte seedB = kotlin.collections.ArraysKt.first(random.nextBytes(1));
        byte[] nativeResp = Natives.a.m(seedA, seedB);
        byte[] labelBytes = {};
        decodeString(labelBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        Boolean res = verifyResponse(
                nativeResp,
                seedA,
                seedB,
                new String(labelBytes, charset).intern()
        );
        // res is a Boolean, so the null test guards the unboxing in the second operand.
        if (res != null && res) {
            byte[] tagBytes = {};
            decodeString(tagBytes, new byte[]{});
            String tag = new String(tagBytes, charset).intern();
            byte[] detailBytes = {};
            decodeString(detailBytes, new byte[]{});
            addFinding(tag, new String(detailBytes, charset).intern());
            return true;
        }

        return false;
    }

    /**
     * Same flow as checkNativeStatus with Natives.a.a and its own label; its result feeds the
     * second flag in performChecks, not the first.
     */
    public final boolean checkNativeHash() {
        Random random = Random.Default;
        byte seedA = kotlin.collections.ArraysKt.first(random.nextBytes(1));
        byte seedB = kotlin.collections.ArraysKt.first(random.nextBytes(1));
        byte[] nativeResp = Natives.a.a(seedA, seedB);
        byte[] labelBytes = {};
        decodeString(labelBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        Boolean res = verifyResponse(
                nativeResp,
                seedA,
                seedB,
                new String(labelBytes, charset).intern()
        );
        if (res != null && res) {
            byte[] tagBytes = {};
            decodeString(tagBytes, new byte[]{});
            String tag = new String(tagBytes, charset).intern();
            byte[] detailBytes = {};
            decodeString(detailBytes, new byte[]{});
            addFinding(tag, new String(detailBytes, charset).intern());
            return true;
        }

        return false;
    }

    /**
     * Round trip through Natives.a with one pair of random seeds: the reply of b is turned into
     * package names by fetchNames, getSourceDirs maps installed names to APK paths, encodeNames
     * packs those paths with the seeds, c answers, and verifyResponse decides. A null from
     * fetchNames returns false before c is called.
     */
    public final boolean checkPackagesNative(@NonNull Context c) {
        Random random = Random.Default;
        byte seedA = kotlin.collections.ArraysKt.first(random.nextBytes(1));
        byte seedB = kotlin.collections.ArraysKt.first(random.nextBytes(1));
        byte[] requiredList = Natives.a.b(seedA, seedB);

        byte[] labelBytes = {};
        decodeString(labelBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        String[] names = fetchNames(
                requiredList,
                seedA,
                seedB,
                new String(labelBytes, charset).intern()
        );
        if (names == null) return false;

        // Names that are not installed are dropped here, so the encoded list can be shorter than
        // the name list.
        String[] sourceDirs = getSourceDirs(c, names);
        byte[] sizesList = encodeNames(sourceDirs, seedA, seedB);
        // The same seeds used for b go into c and verifyResponse, so all three steps of one call
        // share them.
        byte[] response = Natives.a.c(sizesList, seedA, seedB);

        byte[] verifyLabelBytes = {};
        decodeString(verifyLabelBytes, new byte[]{});
        Boolean res = verifyResponse(
                response,
                seedA,
                seedB,
                new String(verifyLabelBytes, charset).intern()
        );

        if (res != null && res) {
            byte[] tagBytes = {};
            decodeString(tagBytes, new byte[]{});
            String tag = new String(tagBytes, charset).intern();
            byte[] detailBytes = {};
            decodeString(detailBytes, new byte[]{});
            addFinding(tag, new String(detailBytes, charset).intern());
            return true;
        }

        return false;
    }

    /**
     * Resolves activities handling a decoded intent action and tests each owning package with
     * isSuspiciousPackage, caching the first match in resultStore. MATCH_ALL asks the package
     * manager not to filter the results. Any exception raised by the query or the checks is
     * swallowed and gives false.
     */
    public final boolean checkQueriedActivities(@NonNull PackageManager manager) {
        try {
            byte[] actionBytes = {};
            decodeString(actionBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            String action = new String(actionBytes, charset).intern();
            Intent intent = new Intent(action);
            List<ResolveInfo> resolveList =
                    manager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
            // queryIntentActivities returns an empty list when nothing resolves, so the loop body
            // does not run.
            for (ResolveInfo info : resolveList) {
                ActivityInfo act = info.activityInfo;
                if (act == null) continue;

                String pkg = act.packageName;
                if (pkg == null) continue;
                // One package can own several resolved activities and is then checked once per
                // activity, until one passes.
                if (!isSuspiciousPackage(manager, pkg)) continue;

                // isSuspiciousPackage has already recorded the finding, so this step only caches
                // the name for checkPackageManager.
                resultStore.setValue(pkg);
                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Matches a package by shape rather than name: it must be non-system, declare exactly 2
     * activities, 2 services, 1 receiver and 1 provider, request at least 8 permissions including
     * every entry of one of three decoded sets, and have an APK of 20 to 40 KB or 9,216 to 20,480
     * KB. A failed test returns false at once, as does any exception; on success it records its
     * own finding.
     */
    public final boolean isSuspiciousPackage(
            @NonNull PackageManager manager,
            @NonNull String packageName
    ) {
        try {
            // The flags request component and permission lists; without them those arrays come
            // back null and the component test below would fail.
            PackageInfo info = manager.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_PROVIDERS |
                            PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES
                            | PackageManager.GET_PERMISSIONS
            );
            if (info == null) return false;

            ApplicationInfo app = info.applicationInfo;
            if (app == null) return false;

            // A package with FLAG_SYSTEM set is not reported by this method.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) return false;

            ActivityInfo[] activities = info.activities;
            ServiceInfo[] services = info.services;
            ActivityInfo[] receivers = info.receivers;
            ProviderInfo[] providers = info.providers;

            // A package with no component of some kind has a null array for it, so it fails here
            // rather than at the counts.
            if (activities == null || services == null || receivers == null
                    || providers == null) return false;

            // Counts must match exactly: 2 activities, 2 services, 1 receiver and 1 provider pass,
            // while 3 activities or 0 providers fail.
            if (activities.length != 2 ||
                    services.length != 2 ||
                    receivers.length != 1 ||
                    providers.length != 1) {
                return false;
            }

            String[] perms = info.requestedPermissions;
            // A null list or fewer than 8 requested permissions fails before any set is built.
            if (perms == null || perms.length < 8) return false;

            Charset charset = StandardCharsets.UTF_8;
            String[] requiredList = new String[9];
            byte[] requiredPerm0 = {};
            decodeString(requiredPerm0, new byte[]{});
            requiredList[0] = new String(requiredPerm0, charset).intern();
            byte[] requiredPerm1 = {};
            decodeString(requiredPerm1, new byte[]{});
            requiredList[1] = new String(requiredPerm1, charset).intern();
            byte[] requiredPerm2 = {};
            decodeString(requiredPerm2, new byte[]{});
            requiredList[2] = new String(requiredPerm2, charset).intern();
            byte[] requiredPerm3 = {};
            decodeString(requiredPerm3, new byte[]{});
            requiredList[3] = new String(requiredPerm3, charset).intern();
            byte[] requiredPerm4 = {};
            decodeString(requiredPerm4, new byte[]{});
            requiredList[4] = new String(requiredPerm4, charset).intern();
            byte[] requiredPerm5 = {};
            decodeString(requiredPerm5, new byte[]{});
            requiredList[5] = new String(requiredPerm5, charset).intern();
            byte[] requiredPerm6 = {};
            decodeString(requiredPerm6, new byte[]{});
            requiredList[6] = new String(requiredPerm6, charset).intern();
            byte[] requiredPerm7 = {};
            decodeString(requiredPerm7, new byte[]{});
            requiredList[7] = new String(requiredPerm7, charset).intern();
            byte[] requiredPerm8 = {};
            decodeString(requiredPerm8, new byte[]{});
            requiredList[8] = new String(requiredPerm8, charset).intern();
            // Duplicate strings collapse in the HashSet, so the set can hold fewer than 9 entries.
            Set<String> requiredPerms = new HashSet<>(Arrays.asList(requiredList));

            String[] optionalList = new String[9];
            byte[] optionalPerm0 = {};
            decodeString(optionalPerm0, new byte[]{});
            optionalList[0] = new String(optionalPerm0, charset).intern();
            byte[] optionalPerm1 = {};
            decodeString(optionalPerm1, new byte[]{});
            optionalList[1] = new String(optionalPerm1, charset).intern();
            byte[] optionalPerm2 = {};
            decodeString(optionalPerm2, new byte[]{});
            optionalList[2] = new String(optionalPerm2, charset).intern();
            byte[] optionalPerm3 = {};
            decodeString(optionalPerm3, new byte[]{});
            optionalList[3] = new String(optionalPerm3, charset).intern();
            byte[] optionalPerm4 = {};
            decodeString(optionalPerm4, new byte[]{});
            optionalList[4] = new String(optionalPerm4, charset).intern();
            byte[] optionalPerm5 = {};
            decodeString(optionalPerm5, new byte[]{});
            optionalList[5] = new String(optionalPerm5, charset).intern();
            byte[] optionalPerm6 = {};
            decodeString(optionalPerm6, new byte[]{});
            optionalList[6] = new String(optionalPerm6, charset).intern();
            byte[] optionalPerm7 = {};
            decodeString(optionalPerm7, new byte[]{});
            optionalList[7] = new String(optionalPerm7, charset).intern();
            byte[] optionalPerm8 = {};
            decodeString(optionalPerm8, new byte[]{});
            optionalList[8] = new String(optionalPerm8, charset).intern();
            Set<String> optionalPerms = new HashSet<>(Arrays.asList(optionalList));

            String[] alternativeList = new String[8];
            byte[] alternativePerm0 = {};
            decodeString(alternativePerm0, new byte[]{});
            alternativeList[0] = new String(alternativePerm0, charset).intern();
            byte[] alternativePerm1 = {};
            decodeString(alternativePerm1, new byte[]{});
            alternativeList[1] = new String(alternativePerm1, charset).intern();
            byte[] alternativePerm2 = {};
            decodeString(alternativePerm2, new byte[]{});
            alternativeList[2] = new String(alternativePerm2, charset).intern();
            byte[] alternativePerm3 = {};
            decodeString(alternativePerm3, new byte[]{});
            alternativeList[3] = new String(alternativePerm3, charset).intern();
            byte[] alternativePerm4 = {};
            decodeString(alternativePerm4, new byte[]{});
            alternativeList[4] = new String(alternativePerm4, charset).intern();
            byte[] alternativePerm5 = {};
            decodeString(alternativePerm5, new byte[]{});
            alternativeList[5] = new String(alternativePerm5, charset).intern();
            byte[] alternativePerm6 = {};
            decodeString(alternativePerm6, new byte[]{});
            alternativeList[6] = new String(alternativePerm6, charset).intern();
            byte[] alternativePerm7 = {};
            decodeString(alternativePerm7, new byte[]{});
            alternativeList[7] = new String(alternativePerm7, charset).intern();
            Set<String> alternativePerms = new HashSet<>(Arrays.asList(alternativeList));

            Set<String> requested = new HashSet<>(Arrays.asList(
                    info.requestedPermissions
            ));
            // containsAll needs every string of a set to be requested; extra requested permissions
            // are allowed, and one complete set of the three is enough.
            boolean hasKnownSet =
                    requested.containsAll(requiredPerms)
                            || requested.containsAll(optionalPerms)
                            || requested.containsAll(alternativePerms);
            if (!hasKnownSet) return false;

            String sourceDir = app.sourceDir;
            File apk = new File(sourceDir);
            // Integer division truncates: a 41,000-byte file is 40 KB and passes the small range,
            // while a 41,984-byte file is 41 KB and fails. A file that does not exist has length
            // 0, so 0 KB, which fails.
            long sizeKb = apk.length() / 1024;

            // Two inclusive ranges: 20 to 40 KB, or 9 * 1024 = 9,216 to 20 * 1024 = 20,480 KB,
            // that is 9 to 20 MiB.
            boolean validApkSize = (sizeKb >= 20 && sizeKb <= 40) ||
                    (sizeKb >= 9 * 1024 && sizeKb <= 20 * 1024);
            if (!validApkSize) return false;

            byte[] sizeTagBytes = {};
            decodeString(sizeTagBytes, new byte[]{});
            String sizeTag = new String(sizeTagBytes, charset).intern();
            // Without useFallback the detail shows a decoded string instead of the package name;
            // reassigning the parameter does not affect the caller's string.
            if (!useFallback) {
                byte[] hiddenBytes = {};
                decodeString(hiddenBytes, new byte[]{});
                packageName = new String(hiddenBytes, charset).intern();
            }

            addFinding(sizeTag, packageName);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Returns null instead of throwing when the package is not installed or getPackageManager
     * returns null. From API 33 (TIRAMISU) the ApplicationInfoFlags overload is used and older
     * levels use the int overload, both with no extra flags. Exceptions other than
     * NameNotFoundException are not caught here.
     */
    @Nullable
    public final ApplicationInfo getAppInfoOrNull(
            @NonNull Context c,
            @NonNull String packageName
    ) {
        try {
            PackageManager pm = c.getPackageManager();
            if (pm == null) return null;

            return Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT ?
                    pm.getApplicationInfo(
                            packageName,
                            PackageManager.ApplicationInfoFlags.of(0L)
                    ) :
                    pm.getApplicationInfo(
                            packageName,
                            0
                    );
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Keeps input order but skips names that are not installed or have a null sourceDir, so the
     * result can be shorter; three names whose second is missing give two paths, from the first
     * and third.
     */
    @NonNull
    public final String[] getSourceDirs(
            @NonNull Context c,
            @NonNull String[] packageNames
    ) {
        List<String> dirs = new ArrayList<>();

        for (String name : packageNames) {
            ApplicationInfo appInfo = getAppInfoOrNull(c, name);
            if (appInfo != null) {
                String dir = appInfo.sourceDir;
                if (dir != null) dirs.add(dir);
            }
        }

        // toArray with an array of exactly the right size fills and returns that same array.
        return dirs.toArray(new String[dirs.size()]);
    }

    /**
     * Reruns only the package-manager scan and wraps its outcome as SyncState(!f, true, true), so
     * the second and third flags are fixed true here. It does nothing while the stored result
     * exists and reports isPartial, and it does not replace the result field.
     */
    public void checkAsync(@NonNull Context c) {
        if (result != null && result.isPartial()) return;
        // getPackageManager is called when the lambda runs, not when checkAsync is entered.
        super.applyResult(createRequest(() -> {
            boolean f = false;
            f |= checkPackageManager(c.getPackageManager());
            return new SyncState(!f, true, true);
        }));
    }

    /**
     * Builds the main request, stores it in result, where checkAsync later reads isPartial, then
     * passes it to applyResult. Inside the lambda, checks joined by a single | all run even after
     * one hits, since | on booleans evaluates both sides, so one pass can record several findings.
     * f gathers the general checks and g gathers checkNativeHash, checkDirectoryPatterns and
     * checkCommandPairs.
     */
    public void performChecks(@NonNull Context c) {
        result = createRequest(() -> {
            boolean f = false;
            // Each |= statement evaluates its right side in full, so a hit here does not skip the
            // checks that follow.
            f |= checkBuildTags();
            f |= checkPackagesNative(c);
            byte[] cmd5 = {};
            decodeString(cmd5, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            String command5 = new String(cmd5, charset).intern();
            byte[] expected5 = {-14};
            decodeString(expected5, new byte[]{});
            // A single command and expected output, checked apart from the four pairs in
            // checkCommandPairs.
            f |= checkCommandOutput(command5, new String(expected5, charset).intern());

            // Both path scans run because | does not short-circuit.
            f |= checkBinaryPaths() | checkSuspiciousPrefixes();

            f |= checkEnvPaths();

            // platformType is an Integer; the null test comes first because comparing a null
            // Integer with 2 would unbox it and throw NullPointerException.
            if (platformType != null &&
                    (platformType == 2 || platformType == 3)) {
                byte[] probeBytes = {-98, -75};
                decodeString(probeBytes, new byte[]{});
                String probeCommand = new String(probeBytes, charset).intern();
                f |= checkAndReport(probeCommand);
            }

            // isPermissive is false in all four scans that take it, so their noString passes are
            // skipped.
            f |= checkFlagFile() | checkWritablePaths() |
                    checkRunningProcesses(c, false)
                    | checkCommandResults(false)
                    | checkInstalledPackages(c, false) |
                    checkUsageStats(c, false) | checkNativeStatus()
                    | checkPropertyFlag();

            boolean g = false;
            g |= checkNativeHash();
            byte[] patternBytes = {101, 7};
            decodeString(patternBytes, new byte[]{});
            g |= checkDirectoryPatterns(new String(patternBytes, charset).intern()) |
                    checkCommandPairs();

            // The first argument is true only when no f check hit and the second only when no g
            // check hit; a single hit in checkBuildTags with all g checks missing gives
            // SyncState(false, true, true).
            return new SyncState(!f, !g, true);
        });
        super.applyResult(result);
    }

    /**
     * Counts a command as present when canRunCommand gets a stream for it, and records the command
     * itself as the detail.
     */
    public final boolean checkAndReport(@NonNull String command) {
        boolean found = canRunCommand(command);

        if (found) {
            byte[] tagBytes = {};
            decodeString(tagBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            addFinding(new String(tagBytes, charset).intern(), command);
        }

        return found;
    }

    @Override
    public boolean isRunning() {
        // Comes from the reporter's current state rather than from this module's checks.
        return reporter.getState().isRestricted();
    }

    @Override
    public boolean isEnabled() {
        // Constant true; the module does not switch itself off.
        return true;
    }

    // Decodes data in place using key.
    private static void decodeString(byte[] data, byte[] key) {
        // Runs as a state machine: state selects a case, each case computes the next state from
        // constants mixed with the length of this class's name, and the return case is the loop's
        // only normal exit. Because getName().length() feeds every index, bound and state,
        // renaming or moving the class changes how this routine behaves.
        if (data.length == 0) return; // a blanked table: nothing to decode
        // The starting pos, limit, high, low, delta, round and state all come from bit operations
        // on the class name length, so they are fixed for a given class name.
        int invLength = ~CaptureController.class.getName().length();
        int pos = (~((CaptureController.class.getName().length() | 0x42fdd19 | invLength) - (invLength | CaptureController.class.getName().length() & 0xfbd022e6))
                & 0x8a042208) + (CaptureController.class.getName().length() & 0x400c0008 | 0x41280820) ^ 0xcb2c2a28;
        // remainingLength is called with the class and -1; its result feeds limit and several
        // later indexes.
        int classMix = NameLengthUtil.remainingLength(CaptureController.class, -1);
        int limit = (classMix | 0x954fecc5) - ((0x14decc5 | classMix) ^ 0x9402a001)
                + ((CaptureController.class.getName().length() | 0x6bfdfffd) - 1811808253 | 0x20081002) ^ 0xb40ab003;
        int high = ((~CaptureController.class.getName().length() | 0xdda24923) & 0x10824042)
                + (CaptureController.class.getName().length() & 0x9040 | 0x40019001) ^ 0x5083d043;
        int low = ((~CaptureController.class.getName().length() | 0xbafdfd77) & 0x68a830cc)
                + (CaptureController.class.getName().length() & 0x4003889a | 0x80138c12) ^ 0xe8bbbcde;
        int lengthMask = (~CaptureController.class.getName().length() | 0xe06fe760) & 0x1b3d9201;
        int nameLength = CaptureController.class.getName().length();
        int delta = 0x9b7d9791 ^ (0x1b101411 & nameLength ^ 0x80400590) + (nameLength & 0x410) + lengthMask;
        int round = (~CaptureController.class.getName().length() | 0xffefbfff) + 689325073
                + (CaptureController.class.getName().length() & 0x82104800 | 0x824008a8) ^ 0xab564cb8;
        int stateMask = (~CaptureController.class.getName().length() | 0x5776618) & 0xc02c8254;
        int stateLength = CaptureController.class.getName().length();
        int state = stateMask + (0x905020 | (stateLength | 0xc088c064) - (stateLength ^ 0xc088c064)) ^ 0x58fd1772;
        // words starts null and is assigned only in the case that allocates it; the cases that
        // read or write words need that case to have run first, or they throw
        // NullPointerException.
        short[] words = null;
        while (true) {
            int nextLeft;
            int nextRight;
            int sumLeft;
            int sumRight;
            int sumMask;
            int xorLeft;
            int xorRight;
            int breakLeft;
            int breakRight;
            // A case either returns, sets state and continues, or sets breakLeft and breakRight
            // and breaks to the XOR after the switch.
            switch (state) {
                case -2143294076:
                    {
                        // Compares pos with limit; while pos is below limit it picks the next
                        // state directly, otherwise it leaves through the shared breakLeft and
                        // breakRight exit.
                        int inv = ~CaptureController.class.getName().length();
                        if (pos < limit) {
                            int bits = CaptureController.class.getName().length() & 0x10001102 | 0x11001200;
                            int negBits = -((inv | 0xa365f19a) - ((0xa365f098 | inv) ^ 0x20004192));
                            state = (~negBits & bits) * 2 - (negBits ^ bits) ^ 0xa529586b;
                            continue;
                        }
                        breakLeft = ((inv | 0xd3761f18) & 0x91010410)
                                + (CaptureController.class.getName().length() & 0x40010002 | 0x42900022);
                        breakRight = -375509041;
                        break;
                    }
                case -2038999444:
                    {
                        // Mixes high and low with fixed slots of words and with delta, then
                        // subtracts a step from delta and increments round; the words indexes are
                        // computed from the class name length alone.
                        int inv = ~CaptureController.class.getName().length();
                        int shiftArg = ((~inv & CaptureController.class.getName().length() & 0x2f85c3d8) + 797295576 + inv
                                - ((CaptureController.class.getName().length() | inv) & 0x2f85c3d8) & 0x9a04001)
                                + (CaptureController.class.getName().length() & 0x80200029 | 0x800000ac);
                        int mixedHigh = (short) ((high << IntOps.multiplySubtract(shiftArg | 0x89a040a9, 2, -1985986391, shiftArg)) + words[((~CaptureController.class
                                .getName().length() | 0xbf452a29) & 0x4045f890)
                                + (CaptureController.class.getName().length() & 0x6020d290 | 0x28300240) ^ 0x6875fad2]) ^ high + delta;
                        int invShift = ~CaptureController.class.getName().length();
                        int shiftedHigh = high >>> ((~((CaptureController.class.getName().length() | 0x255d135a | invShift)
                                - (CaptureController.class.getName().length() & 0xdaa2eca5 | invShift)) & 0x3910d911)
                                + (CaptureController.class.getName().length() & 0x23183110 | 0x2282480) ^ 0x3b38fd94);
                        short word = words[((~CaptureController.class.getName().length() | 0x4a6dd9e9) & 0x31422178)
                                + (CaptureController.class.getName().length() & 0x31032210 | 0x80894200) ^ 0xb1cb637b];
                        int negShifted = -shiftedHigh;
                        int wordUnion = negShifted | word;
                        int wordSum = wordUnion - negShifted * 2 + (negShifted ^ word ^ wordUnion);
                        int mixedLow = -(wordSum - mixedHigh - (wordSum | ~mixedHigh) * 2 - 2);
                        // low and high are cast back to short after each update, so their values
                        // wrap to 16 bits.
                        low = (short) ArithmeticUtils.computeLinear(low, 3, -(IntMath2.multiplyAddSubtract(low, -4, 1, mixedLow) | mixedLow & 2), 1);
                        int shiftBase = (~CaptureController.class.getName().length() | 0xdf39fdfe) + 1624126210;
                        int shiftBits = CaptureController.class.getName().length() & 0x20c60649 | 0x401044a;
                        high = (short) (high - ((short) ((low << (0x64cf374f ^ (shiftBits & shiftBase) + (shiftBase | shiftBits))) + words[((~CaptureController.class
                                .getName().length() | 0xc40a2f76) & 0x9220045)
                                + (CaptureController.class.getName().length() & 0xd200031 | 0x14000030) ^ 0x1d220075]) ^ (delta | low)
                                - (CaptureController.class.getName().length() & ~low & delta) + ((CaptureController.class.getName().length() | low) & delta)
                                ^ (low >>> (((~CaptureController.class.getName().length() | 0xfe323fd5) & 0xa4910442)
                                + (CaptureController.class.getName().length() & 0x836016 | 0x22e014) ^ 0xa4b3e453)) + words[((~CaptureController.class
                                .getName().length() | 0xfe9977dc) & 0x314c5004)
                                + (CaptureController.class.getName().length() & 0x81c52010 | 0x808120d0) ^ 0xb1cd70d5]));
                        int stepMask = (~CaptureController.class.getName().length() | 0xe76c8087) & 0x8b301688;
                        int stepBits = CaptureController.class.getName().length() & 0x1812164e | 0x10024046;
                        int negStep = -stepMask;
                        int step = (~negStep & stepBits) * 2 - (negStep ^ stepBits);
                        delta = (short) (delta - ((0x64cd3706 & step) * 2 + (-1691170567 - step)));
                        // round counts passes through this case; the comparison on round in the
                        // 2093236949 case bounds how often it runs.
                        round++;
                        breakLeft = ((~CaptureController.class.getName().length() | 0xc6ae4e15) & 0x18048cc)
                                + (CaptureController.class.getName().length() & 0x90000c9 | 0x8640001);
                        breakRight = 1965034008;
                        break;
                    }
                case -1809249287:
                    {
                        // Reads four data bytes at offsets from pos and packs them into the 16-bit
                        // high and low values, then reloads delta and round before picking the
                        // next state.
                        byte first = data[(((~CaptureController.class.getName().length() | 0x49851a55) & 0x7816f4a)
                                + (CaptureController.class.getName().length() & 0x2e24650a | 0x28340001) ^ 0x2fb56f4b) + pos];
                        int firstMask = ((~CaptureController.class.getName().length() | 0xff938bda) & 0x18044242)
                                + (CaptureController.class.getName().length() & 0x20944030 | 0x20908030) ^ 0x3894c28d;
                        int firstMix = NameLengthUtil.remainingLength(CaptureController.class, first) + (CaptureController.class.getName().length() & firstMask);
                        int firstValue = (CaptureController.class.getName().length() | firstMask) - (first | firstMask) + firstMix;
                        int secondOffset = ((~CaptureController.class.getName().length() | 0xfb29d7b9) & 0x1a244080)
                                + (CaptureController.class.getName().length() & 0xc0003 | 0x882203) ^ 0x1aac6282;
                        // (x & y) * 2 + (x ^ y) equals x + y, so this reads data[secondOffset +
                        // pos].
                        byte second = data[(secondOffset & pos) * 2 + (secondOffset ^ pos)];
                        Class<CaptureController> type = CaptureController.class;
                        int invName = ~CaptureController.class.getName().length();
                        int secondMix = NameLengthUtil.remainingLength(type, 0x21e66ae5 | invName) + (CaptureController.class.getName().length() & 0x82840061);
                        high = (short) ((second & (0x8b85418e ^ (CaptureController.class.getName().length() | 0x82840061)
                                - (invName | 0xa3e66ae5) + secondMix + (CaptureController.class.getName().length() & 0x83004100 | 0x9014110)))
                                << (((~CaptureController.class.getName().length() | 0xa11abde7) & 0x8626115)
                                + (CaptureController.class.getName().length() & 0x8785410 | 0x189c00) ^ 0x87afd1d) | firstValue);
                        int invThird = ~CaptureController.class.getName().length();
                        int thirdOffset = 0x8ea7bb41 ^ ((~invThird & 0xde072d27) + invThird | 0x797d4fbc) - 2038255548
                                + (CaptureController.class.getName().length() & 0x8a19240 | 0x8250b00);
                        int negPos = -pos;
                        int offsetUnion = negPos | thirdOffset;
                        // By the identity (x | y) + (x & y) = x + y, the index reduces to
                        // thirdOffset + pos.
                        byte third = data[offsetUnion - negPos * 2 + (thirdOffset ^ negPos ^ offsetUnion)];
                        int invMask = ~CaptureController.class.getName().length();
                        int maskBase = (0xf41909d4 | invMask) - 1591672428 - (invMask | 0xf53909d4);
                        int maskBits = CaptureController.class.getName().length() & 0x1601008 | 0x10401868;
                        int thirdValue = third & (0xb1611903 ^ (maskBits | maskBase) - (CaptureController.class.getName().length() & ~maskBase & maskBits)
                                + (maskBits & (maskBase | CaptureController.class.getName().length())));
                        int fourthBase = (~CaptureController.class.getName().length() | 0xc3db662f) & 0x20844001;
                        int fourthBits = CaptureController.class.getName().length() & 0x20042840 | 0x2940;
                        int fourthValue = data[(0x20846942 ^ (fourthBits & fourthBase) + (fourthBase | fourthBits)) + pos] & (((~CaptureController.class.getName().length()
                                | 0x47df7d9) & 0x4a0c04a9) + (CaptureController.class.getName().length() & 0x4a801160 | 0xa0801940)
                                ^ 0xea8c1d16);
                        int lowLength = CaptureController.class.getName().length();
                        low = (short) (thirdValue | fourthValue << (((0x6a0f8294 | ~lowLength - lowLength + lowLength) & 0x1ab35a6e)
                                + (CaptureController.class.getName().length() & 0xb1b458fa | 0xe1040090) ^ 0xfbb75af6));
                        int invDelta = ~CaptureController.class.getName().length();
                        delta = 0x2d2fd8ad ^ (0xafe615e4 | invDelta) + 311432716 - (invDelta | 0xbff617ec)
                                + (CaptureController.class.getName().length() & 0x10500249 | 0xc0400841);
                        int invRound = ~CaptureController.class.getName().length();
                        int roundBase = 0x540a0512 & (CaptureController.class.getName().length() & ~invRound & 0x56e9daf) + 91135407 + invRound
                                - ((invRound | CaptureController.class.getName().length()) & 0x56e9daf);
                        int roundBits = CaptureController.class.getName().length() & 0xd0100010 | 0x833000a0;
                        int negRound = -roundBase;
                        round = 0xd73a05b2 ^ (~negRound & roundBits) - (negRound & ~roundBits);
                        sumLeft = (~CaptureController.class.getName().length() | 0xdfefffff) - -806798471
                                + (CaptureController.class.getName().length() & 0x28382801 | 0x9282829);
                        sumRight = 1174056570 - sumLeft;
                        sumMask = -1174056571;
                        state = (sumLeft & sumMask) * 2 + sumRight;
                        continue;
                    }
                case -1740520186:
                    {
                        // Allocates words and resets pos before the words table is filled from the
                        // key.
                        words = new short[((~CaptureController.class.getName().length() | 0xe92fc1c9) & 0x61c8445)
                                + (CaptureController.class.getName().length() & 0x6500624 | 0x401230) ^ 0x65c9671];
                        pos = ((~CaptureController.class.getName().length() | 0xffa3e21f) & 0x49804ea1)
                                + (CaptureController.class.getName().length() & 0x30401ca0 | 0x30419100) ^ 0x79c1dfa1;
                        int wordMask = (~CaptureController.class.getName().length() | 0x649dba54) & 0x34011001;
                        int wordBits = CaptureController.class.getName().length() & 0x10006009;
                        xorLeft = (CaptureController.class.getName().length() & ~wordBits & 0x406008) + 4218888 + wordBits
                                - ((wordBits | CaptureController.class.getName().length()) & 0x406008) + wordMask;
                        xorRight = 434661073;
                        state = xorRight ^ xorLeft;
                        continue;
                    }
                case -1489518479:
                    {
                        int nameLen = CaptureController.class.getName().length();
                        int lowIndex = (0x85a08468 & 516782023 - nameLen + (-(-1 - nameLen) - 1 | 0xe1328838))
                                + (CaptureController.class.getName().length() & 0xc121c028 | 0x40014001) ^ 0xc5a1c46b;
                        // Uses the identity x * y = (x & y)(x | y) + (x & ~y)(~x & y), so the key
                        // index is lowIndex * pos.
                        int lowByte = key[(~pos & lowIndex) * (~lowIndex & pos) + (lowIndex & pos) * (lowIndex | pos)] & (((~CaptureController.class.getName()
                                .length() | 0x8fb561ca) & 0xd4011a85)
                                + (CaptureController.class.getName().length() & 0x50101a05 | 0x20900108) ^ 0xf4911b72);
                        int invIndex = ~CaptureController.class.getName().length();
                        int indexBits = CaptureController.class.getName().length() & 0x2203110 | 0x200d300;
                        int negIndex = -(0x4622098 & (~invIndex & 0x965780aa) + invIndex);
                        byte highSource = key[(0x662f39a ^ (~negIndex & indexBits) * 2 - (negIndex ^ indexBits)) * pos + ((NameLengthUtil.remainingLength(CaptureController.class, -1)
                                | 0xfff7dfff) - -67641369 + (CaptureController.class.getName().length() & 0x82042 | 0x642) ^ 0x408265b)];
                        int invHigh = ~CaptureController.class.getName().length();
                        int highByte = (highSource & ((0x279022c0 & invHigh + 1314070430 - (invHigh & 0x4e531f9e))
                                + (CaptureController.class.getName().length() & 0x31c02044 | 0x1040040c) ^ 0x37d02633))
                                << ((NameLengthUtil.remainingLength(CaptureController.class, -1) | 0xfdfffffe) - -1107366402
                                + (CaptureController.class.getName().length() & 0x82000041 | 0x80002140) ^ 0xc2013349);
                        // (a ^ b) + (a & b) equals a | b, since the XOR bits and the AND bits
                        // never overlap; 0x0100 and 0x0034 give 0x0134.
                        words[pos] = (short) ((highByte ^ lowByte) + (lowByte & highByte));
                        pos++;
                        nextLeft = ((NameLengthUtil.remainingLength(CaptureController.class, -1) | 0xf60b90ce) & 0x4505ac40)
                                + (CaptureController.class.getName().length() & 0x9843d10 | 0x88801110);
                        nextRight = -533943416;
                        state = nextLeft ^ nextRight;
                        continue;
                    }
                case -473033593:
                    {
                        // XORs one data byte with a key byte chosen by pos modulo a computed size,
                        // writes it back and moves pos one step down.
                        int dataLength = data.length;
                        int negPos = -pos;
                        int negLength = -dataLength;
                        int lengthUnion = negLength | negPos;
                        // pos must lie between 1 and data.length here, or the index data.length -
                        // pos falls outside the array.
                        byte source = data[data.length - pos];
                        int nameLen = CaptureController.class.getName().length();
                        // With a = -length and b = -pos, the write index (a | b) - 2a + (a ^ b ^
                        // (a | b)) is (a | b) + (a & b) - 2a = b - a = length - pos, the same slot
                        // just read; length 10 and pos 3 give 7.
                        data[lengthUnion - negLength * 2 + (negLength ^ negPos ^ lengthUnion)] = (byte) (source ^ key[pos % (((0xcb9e47bd
                                | nameLen - 1 - nameLen * 2) & 0x58d38068)
                                + (CaptureController.class.getName().length() & 0x10618843 | 0x21242803) ^ 0x79f7a863)]);
                        pos--;
                        int stepMask = (NameLengthUtil.remainingLength(CaptureController.class, -1) | 0x6d1bd13) & 0x468d5000;
                        int stepBits = CaptureController.class.getName().length() & 0x400c4082;
                        nextLeft = IntSum.sum(stepBits, -stepBits - 1 | 0xeffdfb7c, 268567684, stepMask);
                        nextRight = 836032333;
                        state = nextLeft ^ nextRight;
                        continue;
                    }
                case 766056152:
                    {
                        // Compares pos with a computed bound and selects one of two next states
                        // from the result.
                        int boundMask = (~CaptureController.class.getName().length() | 0xcaf5a54f) & 0x4989824b;
                        int nameLen = CaptureController.class.getName().length();
                        int boundBase = nameLen + 84675108 - (nameLen | 0x50c0a24);
                        if (pos < (0x6dcd8f6b ^ (~boundBase & 0x24440d24) + boundBase + boundMask)) {
                            int loopMask = (~CaptureController.class.getName().length() | 0x6ffb14d6) & 0x72014033;
                            int loopBits = CaptureController.class.getName().length() & 0x10025821 | 0xa1888;
                            nextLeft = IntMath.multiplyAdd(loopMask | loopBits, 2, ~loopMask ^ loopBits, 1);
                            nextRight = -717449014;
                            state = nextLeft ^ nextRight;
                            continue;
                        }
                        nextLeft = ((~CaptureController.class.getName().length() | 0xa7e82fde) & 0xa0612419)
                                + (CaptureController.class.getName().length() & 0x40094861 | 0x50084862);
                        nextRight = -887872332;
                        state = nextLeft ^ nextRight;
                        continue;
                    }
                case 974072829:
                    {
                        // Sets pos to data.length modulo a computed divisor.
                        int dataLength = data.length;
                        int modMask = (~CaptureController.class.getName().length() | 0x65fe9ca7) & 0xa2648f6;
                        int modBits = CaptureController.class.getName().length() & 0xf006550 | 0x65003700;
                        int negMod = -modMask;
                        pos = dataLength % (0x6f267ff2 ^ (~negMod & modBits) - (negMod & ~modBits));
                        nextLeft = ((~CaptureController.class.getName().length() | 0x3b134ac3) & 0x820c1403)
                                + (CaptureController.class.getName().length() & 0x900c5408 | 0x11004008);
                        nextRight = -195569723;
                        state = nextLeft ^ nextRight;
                        continue;
                    }
                case 998066383:
                    // Sets pos and sets limit to data.length minus data.length modulo a computed
                    // divisor, which makes limit the largest multiple of that divisor not above
                    // the data length.
                    pos = ((NameLengthUtil.remainingLength(CaptureController.class, -1) | 0x12b95885) & 0x16208a48)
                            + ((CaptureController.class.getName().length() | 0xfbff7da7) + 67142233 | 0x89000110) ^ 0x9f208b58;
                    limit = data.length - data.length % (((~CaptureController.class.getName().length() | 0x15dacef5) & 0x501e1a02)
                            + (CaptureController.class.getName().length() & 0xc4049063 | 0x84008061) ^ 0xd41e9a67);
                    nextLeft = ((~CaptureController.class.getName().length() | 0xaef59c61) & 0x2ec1453)
                            + (CaptureController.class.getName().length() & 0x91180012 | 0xb9102a00);
                    nextRight = 1002689495;
                    state = nextLeft ^ nextRight;
                    continue;
                case 1314339506:
                    // The only return in the loop; the other cases set a new state.
                    return;
                case 1734050766:
                    {
                        // Branches on whether pos is still positive, choosing between two next
                        // states.
                        int inv = ~CaptureController.class.getName().length();
                        if (pos > 0) {
                            int nameLen = CaptureController.class.getName().length();
                            nextLeft = ((inv | 0xeffadc8e) & 0x10d1006a)
                                    + (0xa086800 | nameLen + 402735200 - (nameLen | 0x18014060));
                            nextRight = -115901203;
                            state = nextLeft ^ nextRight;
                            continue;
                        }
                        int endBits = CaptureController.class.getName().length() & 0x1120000 | 0x21004004;
                        int negEnd = -((inv | 0x5a0ddfdd) & 0x18120300);
                        xorLeft = (~negEnd & endBits) - (negEnd & ~endBits);
                        xorRight = 2001041846;
                        state = xorRight ^ xorLeft;
                        continue;
                    }
                case 1771480224:
                    {
                        // Writes high and low back into four data bytes at offsets from pos,
                        // masking and shifting each value into a single byte.
                        data[(((~CaptureController.class.getName().length() | 0x422fd499) & 0x4a01800a)
                                + (CaptureController.class.getName().length() & 0x9000502 | 0x5082500) ^ 0x4f09a50a) + pos] = (byte) ((((~CaptureController.class
                                .getName().length() | 0x5f9a85fe) & 0x1808350)
                                + ((CaptureController.class.getName().length() | 0xffebfdfd) + 1311235 | 0x801400a2) ^ 0x8194830d)
                                & high);
                        int secondIndex = (((~CaptureController.class.getName().length() | 0xad39fb88) & 0x2a212880)
                                + (CaptureController.class.getName().length() & 0x43020008 | 0x51428008) ^ 0x7b63a889) + pos;
                        int shiftMask = (~CaptureController.class.getName().length() | 0x15e46274) & 0x20b53110;
                        int nameLen = CaptureController.class.getName().length();
                        data[secondIndex] = (byte) (high
                                >> (shiftMask + (nameLen + 558960896 - (nameLen | 0x21511100) | 0x1428004) ^ 0x21f7b11c)
                                & (((~CaptureController.class.getName().length() | 0x7df43de4) & 0x3d300832)
                                + (CaptureController.class.getName().length() & 0x80101a | 0x82174d) ^ 0x3db21f80));
                        int thirdBase = ((~CaptureController.class.getName().length() | 0x2aa0b538) & 0x8230514)
                                + (CaptureController.class.getName().length() & 0x30024 | 0x801010e0);
                        int lowMaskBase = (~CaptureController.class.getName().length() | 0xc3c2f477) & 0x2878811c;
                        int lowLength = CaptureController.class.getName().length();
                        int lowMaskBits = ~((0x38b80309 & lowLength) + 276825601 - (lowLength & 0x10800201));
                        int negLowMask = -lowMaskBase;
                        data[-2009917962 - thirdBase - (~thirdBase | 0x883315f6) * 2 - 2 + pos] = (byte) (((~negLowMask - lowMaskBits) * 2
                                + (lowMaskBits + negLowMask + 1) ^ 0x38f887e2) & low);
                        int fourthIndex = (((~CaptureController.class.getName().length() | 0xbf552bf4) & 0x1a230910)
                                + (CaptureController.class.getName().length() & 0x4228004 | 0x84048405) ^ 0x9e278d16) + pos;
                        Class<CaptureController> type = CaptureController.class;
                        int invName = ~CaptureController.class.getName().length();
                        int shiftMix = NameLengthUtil.remainingLength(type, 0x4763fdfc | invName) + (CaptureController.class.getName().length() & 0x2831c0e0);
                        int shiftedLow = low >> (0x7cbdc0fa ^ (CaptureController.class.getName().length() | 0x2831c0e0) - (invName | 0x6f73fdfc)
                                + shiftMix + (CaptureController.class.getName().length() & 0x68940010 | 0x548c0012));
                        int byteMaskBase = (~CaptureController.class.getName().length() | 0x5f73b59c) & 0x55c844a4;
                        int byteMaskBits = CaptureController.class.getName().length() & 0x20884062 | 0xaa028042;
                        int negByteMask = -byteMaskBase;
                        data[fourthIndex] = (byte) (shiftedLow & (0xffcac419 ^ (~negByteMask & byteMaskBits) - (negByteMask & ~byteMaskBits)));
                        // pos moves past the four bytes just written, so the next block starts
                        // four bytes further on.
                        pos += 4;
                        nextLeft = ((~CaptureController.class.getName().length() | 0xf5bfd72f) & 0x13002210)
                                + (CaptureController.class.getName().length() & 0x2002010 | 0x21402);
                        nextRight = -1824662634;
                        state = nextLeft ^ nextRight;
                        continue;
                    }
                case 2093236949:
                    {
                        // Loops back while round is below a computed bound, otherwise moves on to
                        // the next stage.
                        if (round < (((~CaptureController.class.getName().length() | 0xdb3ab245) & 0x4db02e10)
                                + (CaptureController.class.getName().length() & 0x4800d19 | 0x2005010d) ^ 0x6db52f3d)) {
                            sumLeft = ((~CaptureController.class.getName().length() | 0x4d5991b8) & 0x21320709)
                                    + (CaptureController.class.getName().length() & 0x34222601 | 0x14002004);
                            sumRight = -1287294623 - sumLeft;
                            sumMask = 1287294622;
                            state = (sumLeft & sumMask) * 2 + sumRight;
                            continue;
                        }
                        int inv = ~CaptureController.class.getName().length();
                        nextLeft = (0x4411012e & -1207265904 + inv + (-inv - 1 | 0x47f56a70))
                                + (CaptureController.class.getName().length() & 0x4d110460 | 0x9000440);
                        nextRight = 612868558;
                        state = nextLeft ^ nextRight;
                        continue;
                    }
                default:
                    {
                        // Reached for a state value without its own case; it computes a
                        // replacement state and goes around the loop again.
                        int inv = ~CaptureController.class.getName().length();
                        int fallback = (0xed53ecfc | inv) + 45165696 - (inv | 0xeff3ecfc);
                        nextLeft = ArithmeticUtils.computeLinear(fallback, 3, -IntMath2.multiplyAddSubtract(fallback, -4, 1, CaptureController.class.getName().length() & 0x2a00020 | 0x94020220), 1);
                        nextRight = -361272203;
                        state = nextLeft ^ nextRight;
                        continue;
                    }
            }
            // Shared exit for the cases that break: the next state is the XOR of the two values
            // they set.
            state = breakRight ^ breakLeft;
        }
    }
}
