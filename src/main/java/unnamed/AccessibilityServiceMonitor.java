/*
 * Watches which accessibility services are enabled on the device and tells registered listeners
 * whether every enabled one belongs to an allowed package. Adding the first listener starts a
 * background task that runs every three seconds. Each run calls pollServices, which compares
 * enabled service packages with the configured and built-in allowlists, records a finding when the
 * set of disallowed packages changes, and hands the result to reportState and notifyListeners.
 * Listeners hear only of changes in that result, and removing the last listener stops the polling.
 * The allowlist entries and the text labels are byte arrays turned into strings by decodeBytes.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallador.talsec_security.security.api.TalsecWarning;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Handler for accessibility services inspection.
 */
public class AccessibilityServiceMonitor extends BaseHandler {
    /**
     * Set once in the static initializer from bytes run through decodeBytes.
     */
    public static final String label;
    /**
     * Lazily created by getInstance with double-checked locking; volatile so other threads see a
     * fully built object once the field is non-null.
     */
    @Nullable
    public static volatile AccessibilityServiceMonitor instance;
    /**
     * Fixed at construction from the reporter; decides whether pollServices puts the disallowed
     * package names into its finding or leaves them out.
     */
    public final boolean detailsSupported;

    /**
     * Handle of the repeating poll; assigned together with pollExecutor when the first listener is
     * added, and cancelled when the last one is removed.
     */
    public ScheduledFuture<?> pollTask;
    /**
     * A new executor is created each time the listener set goes from empty to one entry, so the
     * monitor can be stopped and restarted.
     */
    public ScheduledExecutorService pollExecutor;
    public final AccessibilityManager accessibilityManager;
    // allowed accessibility service packages
    public final SecurityInfo.NetworkInfo allowlistSource;
    // did we already report accessibility warning for the given packages
    public Set<String> reportedPackages = new HashSet<>();
    // registered update listeners
    public final HashSet<UpdateListener> listeners = new HashSet<>();
    /**
     * Last result sent to listeners: null until the first poll finishes, then true when no
     * disallowed service was found.
     */
    public Boolean lastState = null;
    /**
     * Holds the 43 entries built in the static initializer; getAllowedPackages combines it with
     * the configured list.
     */
    public static final List<String> builtInAllowlist;

    /**
     * Only wires fields together; no polling starts until addListener is called.
     */
    public AccessibilityServiceMonitor(@NonNull AccessibilityManager accessibilityManager,
                                       @NonNull ThreatReporter threatReporter,
                                       @NonNull SecurityInfo.NetworkInfo allowlistSource) {
        super(threatReporter);
        this.detailsSupported = threatReporter.isSupported();
        this.accessibilityManager = accessibilityManager;
        this.allowlistSource = allowlistSource;
    }

    /**
     * Builds the whole reporting chain (session, device info, cryptogram provider, threat
     * reporter) only on the first successful call. If the security info has no network info, no
     * monitor is created and null is returned, so a later call builds the chain again.
     */
    @Nullable
    public static AccessibilityServiceMonitor getInstance(@NonNull AccessibilityManager accessibilityManager, @NonNull Context context) {
        // The first check skips the lock on the common path once the instance exists; the second
        // check, under the lock, stops two threads from both building it.
        if (AccessibilityServiceMonitor.instance == null) {
            synchronized (AccessibilityServiceMonitor.class) {
                if (AccessibilityServiceMonitor.instance == null) {
                    SecurityInfo info = SecurityInfoImpl.getInstance(context);

                    AppSession appSession = AppSession.getInstance(
                            new StoreHolder(context), context, info.getOsInfo());

                    AssetExtractor assetExtractor = new AssetExtractor(context);
                    String assetsDir = assetExtractor.path;
                    DeviceInfo3 deviceInfo = new DeviceInfo3(context);
                    ContentWrapper contentWrapper = new ContentWrapper(deviceInfo);
                    SessionJson sessionJson = new SessionJson(appSession, deviceInfo, assetsDir != null);
                    CryptogramProvider cryptogramProvider = CryptogramProvider.getInstance(context.getApplicationContext(), info, sessionJson);
                    ThreatReporter threatReporter = new ThreatReporter(
                            appSession,
                            contentWrapper,
                            assetsDir,
                            info,
                            cryptogramProvider
                    );

                    // The network info provides the configured allowlist, so the monitor cannot
                    // exist without it.
                    if (info.getNetworkInfo() != null) {
                        AccessibilityServiceMonitor.instance = new AccessibilityServiceMonitor(accessibilityManager, threatReporter, info.getNetworkInfo());

                    }
                }
            }
        }

        return AccessibilityServiceMonitor.instance;
    }

    /**
     * Registers a listener and, if it is the first one, starts polling with no initial delay. A
     * listener added after a result is already known gets that result right away instead of
     * waiting for the next change.
     */
    public void addListener(@NonNull UpdateListener listener) {
        if (listeners.contains(listener)) {
            return;
        }

        TalsecWarning warning = TalsecWarning.INSTANCE;
        // Passes the allowlist timestamp to TalsecWarning.logIfExpired before the listener is
        // registered.
        warning.logIfExpired(allowlistSource.getTimestamp());

        // Locks on the class, as notifyListeners and removeListener do, so adding a listener,
        // broadcasting and stopping the poll are serialised.
        synchronized (AccessibilityServiceMonitor.class) {
            listeners.add(listener);
            if (lastState != null) {
                //if last state is known, notify the listener
                listener.update(lastState);
            }

            // A size of exactly one means this listener is the first after an empty set, which is
            // the only moment a poll is started.
            if (listeners.size() == 1) {
                // The task is scheduled with a fixed delay, so the next run starts three seconds
                // after the previous one ends and runs never overlap.
                pollExecutor = Executors.newScheduledThreadPool(4);
                pollTask = pollExecutor.scheduleWithFixedDelay(
                        createPollTask(),
                        0,
                        3L,
                        TimeUnit.SECONDS);
            }
        }
    }

    /**
     * Broadcasts only when the result differs from lastState. For example, successive polls of
     * true, true, false notify twice: once for the first true and once for false.
     */
    public void notifyListeners(boolean areRunning) {
        if (lastState == null || !lastState.equals(areRunning)) {
            synchronized (AccessibilityServiceMonitor.class) {
                for (UpdateListener listener : listeners) {
                    listener.update(areRunning);
                }
                // Updated inside the lock after every listener has been called, so a listener
                // added during a broadcast cannot receive the same value twice.
                lastState = areRunning;
            }
        }
    }

    /**
     * Unregisters a listener; when none remain, the running poll is cancelled with interruption
     * and its executor is shut down.
     */
    public void removeListener(@NonNull UpdateListener listener) {
        if (!listeners.contains(listener)) {
            return;
        }

        synchronized (AccessibilityServiceMonitor.class) {
            this.listeners.remove(listener);
            // Only the last removal stops polling; a later addListener creates a fresh executor
            // and task.
            if (listeners.isEmpty()) {
                // if no listeners, no reason to run this
                pollTask.cancel(true);
                pollExecutor.shutdown();
            }
        }
    }

    /**
     * Builds the repeating job. Each run polls the services, reports the state, and then notifies
     * listeners. Any exception is caught, so one failed run does not stop later scheduled runs.
     */
    public final Runnable createPollTask() {
        final AccessibilityServiceMonitor context = this;

        return () -> {
            try {
                // True when every enabled service belongs to an allowed package, or when no
                // services are enabled.
                final boolean allowed = context.pollServices();

                byte[] keyBytes = {};
                decodeBytes(keyBytes, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                // The state goes to reportState before listeners are notified, so it is reported
                // on every run, even when listeners are not told because nothing changed.
                context.reportState(new String(keyBytes, charset).intern(), new SyncState(true, allowed, true));

                context.notifyListeners(allowed);
            } catch (Exception e) {
                // ignore
                byte[] firstBytes = {};
                decodeBytes(firstBytes, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                new String(firstBytes, charset).intern();
                byte[] secondBytes = {};
                decodeBytes(secondBytes, new byte[]{});
                new String(secondBytes, charset).intern();
            }
        };
    }

    /**
     * Returns a new list on every call, holding the configured packages followed by the built-in
     * ones; duplicates do no harm because callers only use contains.
     */
    @NonNull
    public final List<String> getAllowedPackages() {
        // merge allowed packages with the predefined allowlist
        final List<String> allowed = new LinkedList<>(Arrays.asList(allowlistSource.getAddresses()));
        // Copying into a LinkedList is needed because Arrays.asList returns a fixed-size list that
        // cannot take addAll.
        allowed.addAll(builtInAllowlist);
        return allowed;
    }

    /**
     * Collects the packages of enabled services that are missing from the allowlist and returns
     * true only if there are none. A finding is added only when that set is non-empty and differs
     * from the one last reported.
     */
    public final boolean pollServices() {
        // FEEDBACK_ALL_MASK asks for enabled services of every feedback type.
        List<AccessibilityServiceInfo> enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        HashSet<String> newlyFoundPackages = new HashSet<>();
        boolean areServicesEmpty = true;
        final List<String> allowed = getAllowedPackages();

        // A package with several disallowed services is counted once, because the result is a set.
        for (AccessibilityServiceInfo service : enabledServices) {
            final String servicePackage = service.getResolveInfo().serviceInfo.applicationInfo.packageName;
            final boolean isAllowedService = allowed.contains(servicePackage);
            if (!isAllowedService) {
                newlyFoundPackages.add(service.getResolveInfo().serviceInfo.applicationInfo.packageName);
                areServicesEmpty = false;
            }
        }

        // Example: a first poll finding {p} reports it. A second poll finding {p} again is
        // skipped. A poll finding {p, q} reports again. A poll finding nothing leaves
        // reportedPackages unchanged, so if only {p} comes back later it is not reported a second
        // time.
        if (!areServicesEmpty && !reportedPackages.equals(newlyFoundPackages)) {
            String label;
            List<String> collectedPackages;
            // When the reporter supports details, the finding carries the package names; otherwise
            // it carries an empty list.
            if (detailsSupported) {
                byte[] labelBytes = {};
                decodeBytes(labelBytes, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                label = new String(labelBytes, charset).intern();
                collectedPackages = new LinkedList<>(newlyFoundPackages);
            } else {
                byte[] labelBytes = {};
                decodeBytes(labelBytes, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                label = new String(labelBytes, charset).intern();
                collectedPackages = new LinkedList<>();
            }

            // Package names are joined with commas, for example [p, q] becomes "p,q", and an empty
            // list becomes an empty string.
            addFinding(label, String.join(",", collectedPackages));

            // Remembered so the same set of disallowed packages is not reported on every
            // three-second poll.
            reportedPackages = newlyFoundPackages;
            byte[] messageBytes = {};
            decodeBytes(messageBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            android.util.Log.i(AccessibilityServiceMonitor.class.getSimpleName(), new String(messageBytes, charset).intern());
        }

        // A finding being added does not change the return value; only whether disallowed packages
        // were present does.
        return areServicesEmpty;
    }

    /**
     * Intentionally empty: work begins in addListener, not here.
     */
    @Override
    public void start(@NonNull Context context) {
        // do nothing here
    }

    @Override
    public boolean isEnabled() {
        // Reports false no matter whether a poll is running.
        return false;
    }

    @Override
    public boolean isRunning() {
        // Returns false even while the poll task is scheduled.
        return false;
    }

    // init class attributes
    static {
        byte[] labelBytes = {};
        decodeBytes(labelBytes, new byte[]{});
        // Holds exactly 43 slots, and every slot is filled below, so the resulting list has no
        // null entries.
        String[] entries = new String[43];
        Charset charset = StandardCharsets.UTF_8;
        label = new String(labelBytes, charset).intern();
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[0] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[1] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[2] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[3] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[4] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[5] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[6] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[7] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[8] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[9] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[10] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[11] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[12] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[13] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[14] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[15] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[16] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[17] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[18] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[19] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[20] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[21] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[22] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[23] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[24] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[25] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[26] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[27] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[28] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[29] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[30] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[31] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[32] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[33] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[34] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[35] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[36] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[37] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[38] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[39] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[40] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[41] = new String(bytes, charset).intern();
        }
        {
            byte[] bytes = {};
            decodeBytes(bytes, new byte[]{});
            entries[42] = new String(bytes, charset).intern();
        }
        // Arrays.asList wraps the array in a fixed-size list, which is why getAllowedPackages
        // copies it before adding to it.
        builtInAllowlist = Arrays.asList(entries);
    }

    /**
     * Decodes the given bytes in place using the key bytes.
     */
    public static void decodeBytes(byte[] data, byte[] key) {
        // Runs as a state machine: each pass of the loop computes the next case from state. Apart
        // from the bytes written to data, the method has no effect outside itself.
        byte[] keyBytes = null;
        int index = 0;
        int nextIndex = 0;
        int state = -1850458006;
        byte[] target = null;
        while (true) {
            int high = state >>> 8;
            int flag = 1;
            int mixed = high - 1 - (~((0x1000000 & state) * (state | 0x1000000) + (0xfeffffff & state) * (~state & 0x1000000)) | high);
            int selector = -1700147435 - (mixed & 2 | 2028104049 - mixed);
            int nextState = 614229416;
            state = 1985663266;
            int fallbackState = -1396193641;
            switch (0xaebb822b ^ ~selector + (selector | 1) * 2) {
                case -1940167324:
                    {
                        byte value = keyBytes[index];
                        int negated = (byte) 0 - (byte) value;
                        keyBytes[index] = (byte) ((byte) (value & ~negated) - (byte) (~value & negated));
                        break;
                    }
                case -360299937:
                    {
                        double current = (byte) keyBytes[nextIndex];
                        if ((current < Double.NaN ? -1 : current == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            fallbackState = 427928065;
                        }
                        if (flag == 0) {
                            nextState = fallbackState;
                        }
                        index = nextIndex;
                        break;
                    }
                case 399486784:
                    return;
                case 585276366:
                    target = data;
                    // For an empty data array, the loop is steered so that no byte is read.
                    if (data.length <= 0) {
                        flag = 0;
                    }
                    if (flag == 0) {
                        state = -1396193641;
                    }
                    // The key is read at the same index as data, so it must be at least as long as
                    // data or indexing throws.
                    keyBytes = key;
                    nextIndex = 0;
                    continue;
                case 1733787683:
                    {
                        byte value = target[index];
                        byte keyValue = keyBytes[index];
                        // Since (k + v) - 2*(k & v) equals k ^ v, each data byte is replaced in
                        // place by its XOR with the key byte at the same position.
                        target[index] = (byte) ((byte) ((byte) keyValue + (byte) value) - (byte) ((byte) 2 * (byte) (keyValue & value)));
                        // Always comes out as index + 1. For example, index 2 gives 3 + 0 = 3, and
                        // index 3 gives 2 + 2 = 4.
                        nextIndex = (index ^ 1) + (index & 1) * 2;
                        long position = nextIndex;
                        long length = target.length;
                        // The comparison yields -1 while position is below length, and its sign
                        // bit sends the loop back for the next byte. When the end is reached,
                        // control falls through to the default case.
                        if (((position < length ? -1 : position == length ? 0 : 1) >>> 31 & 1) != 0) {
                            continue;
                        }
                    }
                default:
                    state = -1396193641;
                    continue;
            }
            state = nextState;
        }
    }
}
