/*
 * Builds and holds one instance of each device and environment check, giving each the same
 * ThreatReporter and SecurityStore and, for some, the shared BitMask. The constructor creates
 * everything eagerly except the optional toggle feature. startSession adds a PackageScanner later
 * on demand. getComponents hands callers the checks as a new list in a fixed order and leaves the
 * session out.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ComponentFactory {

    @NonNull
    public final CaptureController configStore;
    @NonNull
    public final TamperDetector2 contentLoader;
    @NonNull
    public final EmulatorCheck eventDispatcher;
    @NonNull
    public final AccountManager accountManager;
    @NonNull
    public final TamperDetector networkClient;
    @NonNull
    public final RootDetectionCheck syncManager;
    @NonNull
    public final EnvironmentCheck storageHelper;
    @NonNull
    public final ReflectiveChecker activityTracker;
    @Nullable
    public final LocaleUpdater notifier;
    /**
     * Stays null when no screen-lock checker is available, and then appears as a null entry in
     * getComponents.
     */
    @Nullable
    public ToggleFeature toggleFeature;
    @NonNull
    public final AdbEnabledCheck deviceInfo;
    @NonNull
    public final SecureSettingCheck logger;
    @NonNull
    public final VpnDetector preferences;
    @NonNull
    public final KeyStoreManager locationTracker;
    @NonNull
    public final DecodingBaseComponent pushTokenHandler;
    @NonNull
    public final Updater updater;
    @NonNull
    public final SecurityChecker throttler;

    @NonNull
    public final ThreatReporter environment;

    @NonNull
    public final SecurityStore repository;

    /**
     * Null until startSession creates it, and never included in getComponents.
     */
    @Nullable
    public PackageScanner session;

    /**
     * The same environment and repository references are passed to every component, so all checks
     * report through one reporter and work against one store.
     */
    public ComponentFactory(@NonNull Context context, @NonNull BitMask bitMask,
                     @NonNull ThreatReporter environment,
                     @NonNull RequestContext requestContext,
                     @NonNull SecurityInfo securityInfo,
                     @NonNull SecurityStore repository) {
        this.environment = environment;
        this.repository = repository;
        // The result is null-checked below; when it is null, toggleFeature is never created.
        ScreenLockChecker screenLockChecker = ScreenLockChecker.fromContext(context);
        // This Preferences instance is passed only to the capture controller.
        Preferences preferences = new Preferences(context);
        this.configStore = new CaptureController(environment, bitMask, repository, preferences);
        this.contentLoader = new TamperDetector2(environment, bitMask, repository);
        this.eventDispatcher = new EmulatorCheck(environment, bitMask, repository);
        this.accountManager = new AccountManager(environment, bitMask, repository);
        // getResult is called separately for each check that needs it.
        this.networkClient = new TamperDetector(environment, bitMask, repository, requestContext.getResult(), securityInfo);
        this.syncManager = new RootDetectionCheck(environment, bitMask, repository, requestContext.getResult());
        this.storageHelper = new EnvironmentCheck(environment, context);
        this.locationTracker = new KeyStoreManager(environment, repository, context, requestContext.getChannel());
        this.notifier = new LocaleUpdater(context, bitMask, repository);
        activityTracker = new ReflectiveChecker(environment, repository);
        if (screenLockChecker != null) {
            this.toggleFeature = new ToggleFeature(screenLockChecker, bitMask, repository);
        }
        this.deviceInfo = new AdbEnabledCheck(environment, repository);
        this.logger = new SecureSettingCheck(environment, repository);
        this.preferences = new VpnDetector(environment, repository);
        // Each of these two components gets its own HashedPreferences built from the same context;
        // whether getInstance hands back a shared decoder is up to StringDecoder.
        this.pushTokenHandler = new DecodingBaseComponent(environment, repository, StringDecoder.getInstance(new HashedPreferences(context)));
        this.updater = new Updater(environment, repository, StringDecoder.getInstance(new HashedPreferences(context)));
        this.throttler = new SecurityChecker(environment, repository);
    }

    /**
     * Creates the scanner at most once. A null lists argument does nothing, and once a session
     * exists, later calls are ignored even with different lists or callbacks.
     */
    public void startSession(@Nullable StringLists lists, @Nullable StateCallback callback) {
        if (session == null && lists != null) {
            this.session = new PackageScanner(environment, repository, lists, callback);
        }
    }

    /**
     * toggleFeature can be a null entry here, because Arrays.asList accepts nulls.
     */
    public List<ServiceController> getComponents() {
        final List<ServiceController> tasks =
                Arrays.asList(
                        networkClient,
                        contentLoader,
                        syncManager,
                        eventDispatcher,
                        configStore,
                        accountManager,
                        activityTracker,
                        notifier,
                        toggleFeature,
                        locationTracker,
                        storageHelper,
                        deviceInfo,
                        logger,
                        preferences,
                        pushTokenHandler,
                        updater,
                        throttler
                );
        // Copying into an ArrayList gives a resizable list, unlike the fixed-size view from
        // Arrays.asList. Each call returns a new list, so changes made by one caller do not affect
        // another.
        return new ArrayList<>(tasks);
    }
}
