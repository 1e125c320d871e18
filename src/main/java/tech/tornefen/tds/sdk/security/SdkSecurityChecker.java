/*
 * Runs a fixed set of device checks and records a warning for each one that fires: root detection
 * through RootBeer, emulator heuristics over android.os.Build fields, an attached debugger, and
 * two further checks. collectSecurityWarnings fills the instance list and getWarnings returns that
 * same list, so callers see warnings only after collection has run.
 */
package tech.tornefen.tds.sdk.security;

import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.scottyab.rootbeer.RootBeer;

import java.util.ArrayList;
import java.util.List;

public class SdkSecurityChecker {

    private static boolean isDebuggerConnected() {
        return Debug.isDebuggerConnected();
    }

    /**
     * Returns true if either every test in the first group matches a Google sdk_gphone image, or
     * any single later test matches; a fingerprint starting with "generic" is enough on its own.
     */
    private static boolean isRunningInEmulator() {
        final String fing = Build.FINGERPRINT;
        return (  fing.startsWith("google/sdk_gphone_")
                  && fing.endsWith(":user/release-keys")
                  && Build.MANUFACTURER.equals("Google")
                  && Build.PRODUCT.startsWith("sdk_gphone_")
                  && Build.BRAND.equals("google")
                  && Build.MODEL.startsWith("sdk_gphone_")
        )
               || fing.startsWith("generic")
               || fing.startsWith("unknown")
               || Build.MODEL.contains("google_sdk")
               || Build.MODEL.contains("Emulator")
               || Build.MODEL.contains("Android SDK built for x86")
               || ("QC_Reference_Phone".equals(Build.BOARD) && !"Xiaomi".equalsIgnoreCase(Build.MANUFACTURER))
               || Build.MANUFACTURER.contains("Genymotion")
               || Build.HOST.startsWith("Build")
               || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
               || Build.PRODUCT.equals("google_sdk")
               || ("1".equals(System.getProperty("ro.kernel.qemu")));
    }

    private static boolean isSdkIntegrityTampered() {
        return false;
    }

    private static boolean isSupportedOsVersion() {
        return true;
    }

    /**
     * The list is only appended to and never cleared, so calling collectSecurityWarnings twice on
     * one instance records each firing check twice.
     */
    private final List<Warning> warnings = new ArrayList<>();

    /**
     * Checks run in a fixed order, so the list order is root, tampering, emulator, debugger, OS.
     * Only the debugger warning gets MEDIUM severity; all the others get HIGH.
     */
    public void collectSecurityWarnings(Context context) {
        if (new RootBeer(context).isRooted()) {
            warnings.add(new Warning(Warning.Type.DEVICE_JAILBROKEN,
                                     "The device is jailbroken",
                                     com.emvco3ds.sdk.spec.Warning.Severity.HIGH));
        }

        if (isSdkIntegrityTampered()) {
            warnings.add(new Warning(Warning.Type.SDK_TAMPERED,
                                     "The integrity of the SDK has been tampered",
                                     com.emvco3ds.sdk.spec.Warning.Severity.HIGH));
        }

        if (SdkSecurityChecker.isRunningInEmulator()) {
            warnings.add(new Warning(Warning.Type.RUNNING_IN_EMULATOR,
                                     "An emulator has been used to run the application",
                                     com.emvco3ds.sdk.spec.Warning.Severity.HIGH));
        }

        if (SdkSecurityChecker.isDebuggerConnected()) {
            warnings.add(new Warning(Warning.Type.DEBUGGER_ATTACHED,
                                     "The debugger is attached to the application",
                                     com.emvco3ds.sdk.spec.Warning.Severity.MEDIUM));
        }

        if (!SdkSecurityChecker.isSupportedOsVersion()) {
            // OS version not supported
            warnings.add(new Warning(Warning.Type.OS_NOT_SUPPORTED,
                                     "Android version is not supported",
                                     com.emvco3ds.sdk.spec.Warning.Severity.HIGH));
        }
    }

    /**
     * Returns the internal list itself, so later collection calls change what earlier callers
     * hold.
     */
    public List<? extends com.emvco3ds.sdk.spec.Warning> getWarnings() {
        return warnings;
    }
}
