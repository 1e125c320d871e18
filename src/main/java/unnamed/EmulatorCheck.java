/*
 * Looks for signs that the app runs under an emulator by comparing Build fields, telephony
 * identifiers, system property values, directory paths, file contents and a device rule scan
 * against string lists from StringTable and strings built at run time by decodeBytes2. Each check
 * calls addFinding with a label and the matched value when it hits, then returns true. start hands
 * off to runChecks, which runs every check and folds the results into three groups that it stores,
 * negated, in a SyncState. Each string is decoded into a fresh local buffer right before it is
 * used, so the checks share no decoded state and can run in any order.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Detect emulation incidents.
 *
 * <i>Analyzes the {@link Build} fields for;</i><br>
 * <ol>
 * <li>{@link Build#BOARD}</li>
 * <li>{@link Build#BOOTLOADER}</li>
 * <li>{@link Build#BRAND}</li>
 * <li>{@link Build#DEVICE}</li>
 * <li>{@link Build#FINGERPRINT}</li>
 * <li>{@link Build#HARDWARE}</li>
 * <li>{@link Build#MANUFACTURER}</li>
 * <li>{@link Build#MODEL}</li>
 * <li>{@link Build#PRODUCT}</li>
 * <li>{@link Build#SERIAL}</li>
 * </ol>
 */
public class EmulatorCheck extends AbstractSecurityModule {

    /**
     * Passes the reporter, bit mask and store straight to the superclass; the addFinding and
     * addDetail calls below depend on what the superclass keeps from them.
     */
    public EmulatorCheck(@NonNull final ThreatReporter threatReporter,
                         @NonNull final BitMask bitMask,
                         @NonNull final SecurityStore securityStore) {
        super(threatReporter, bitMask, securityStore);
    }

    /**
     * XOR-decodes {@code outBuf} in place with {@code inBuf}, driven by a flattened state machine.
     */
    private static void decodeBytes2(byte[] outBuf, byte[] inBuf) {
        // keyBuf and dataBuf start as null and are only set in the setup case, so that case has to
        // run before any case that indexes them.
        byte[] keyBuf = null;
        int index = 0;
        int nextIndex = 0;
        // The loop picks its next case only from this state value; each case either sets state and
        // uses continue, or breaks so that state becomes nextState at the bottom of the loop.
        int state = -1850458006;
        byte[] dataBuf = null;
        while (true) {
            // selector is recomputed from state on every pass through these bit mixes, so which
            // case runs next depends on nothing but the current state.
            int high = state >>> 8;
            int flag = 1;
            int mixed = high - 1 - (~((0x1000000 & state) * (state | 0x1000000) + (0xfeffffff & state) * (~state & 0x1000000)) | high);
            int selector = -1700147435 - (mixed & 2 | 2028104049 - mixed);
            // These defaults are reset on every pass: a case that breaks moves on to nextState
            // unless it overrides it, and exitState is the value the cases use to leave.
            int nextState = 614229416;
            state = 1985663266;
            int exitState = -1396193641;
            // Each case label is one step; the result of this expression must match a label
            // exactly, or the default case sends the loop to its exit state.
            switch (0xaebb822b ^ ~selector + (selector | 1) * 2) {
                case -1940167324:
                    {
                        // This rewrites the key byte as value minus its negation, which is twice
                        // the value in byte arithmetic; for example 3 becomes 6, and 100 becomes
                        // 200, which wraps to -56.
                        byte value = keyBuf[index];
                        int negated = (byte) 0 - (byte) value;
                        keyBuf[index] = (byte) ((byte) (value & ~negated) - (byte) (~value & negated));
                        break;
                    }
                case -360299937:
                    {
                        // Comparisons against NaN are always false, so this three-way compare
                        // yields 1 and flag stays 1; index then moves to nextIndex for the next
                        // byte.
                        double d = (byte) keyBuf[nextIndex];
                        if ((d < Double.NaN ? -1 : d == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            exitState = 427928065;
                        }
                        if (flag == 0) {
                            nextState = exitState;
                        }
                        index = nextIndex;
                        break;
                    }
                // Returning here is the only way out of the loop, and it leaves outBuf holding
                // whatever has been written into it so far.
                case 399486784:
                    return;
                // Setup step: it binds both buffers, starts at byte 0 and, when outBuf has no
                // bytes, switches to the exit state so that no element is read.
                case 585276366:
                    dataBuf = outBuf;
                    if (outBuf.length <= 0) {
                        flag = 0;
                    }
                    if (flag == 0) {
                        state = -1396193641;
                    }
                    keyBuf = inBuf;
                    nextIndex = 0;
                    continue;
                case 1733787683:
                    {
                        byte dataByte = dataBuf[index];
                        byte keyByte = keyBuf[index];
                        // key + data - 2*(key & data) equals key XOR data, so each output byte
                        // becomes its own value XORed with the key byte at the same index; for
                        // example 0x0F and 0x05 give 0x0A.
                        dataBuf[index] = (byte) ((byte) ((byte) keyByte + (byte) dataByte) - (byte) ((byte) 2 * (byte) (keyByte & dataByte)));
                        // (index ^ 1) + (index & 1) * 2 is index + 1: index 4 gives 5 + 0 = 5, and
                        // index 5 gives 4 + 2 = 6.
                        nextIndex = (index ^ 1) + (index & 1) * 2;
                        long position = nextIndex;
                        long length = dataBuf.length;
                        // The shift keeps only the sign bit of the compare result, so the loop
                        // continues exactly when nextIndex is still below dataBuf.length;
                        // otherwise control falls into the default case and heads for the exit.
                        if (((position < length ? -1 : position == length ? 0 : 1) >>> 31 & 1) != 0) {
                            continue;
                        }
                    }
                // Both unknown selector values and the end of the data arrive here, and both set
                // state to the value that leads to the return.
                default:
                    state = -1396193641;
                    continue;
            }
            // Only the cases that break reach this line; they move the loop to nextState, which is
            // 614229416 unless the case replaced it with exitState.
            state = nextState;
        }
    }

    /**
     * Emulator detection task.
     *
     * @param context for system services and application context
     */
    @Override
    public void start(@NonNull final Context context) {
        // start holds no logic of its own, so any change to what the module checks belongs in
        // runChecks.
        runChecks(context);
    }

    /**
     * Runs all emulator checks and stores the combined result.
     *
     * @param context to access system services
     */
    public void runChecks(@NonNull final Context context) {
        // The result is built inside the lambda passed to createRequest and then handed to
        // applyResult; when and on which thread the lambda runs is decided by those superclass
        // methods.
        applyResult(createRequest(() -> {
            final boolean basic, advanced, mTags;

            {
                // The non-short-circuit | forces every check to run even after one has matched, so
                // every hit records its own finding; replacing it with || would drop the findings
                // of the later checks.
                basic = checkProduct() | checkManufacturer() | checkBrand() | checkDevice() | checkModel() | checkHardware() | checkFingerprint() | checkSuspiciousDirectories() | checkProcessList() | checkBoard() | checkBootloader() | checkSerialNumber() | checkSystemPropertyValue() | checkSingleProperty() | checkKeywordFile()
                        | checkProcFile();

                // Telephony is kept apart from the basic checks, and checkTelephony stops at its
                // first hit because it uses ||.
                advanced = (checkTelephony(context));

                mTags = (checkRules());
            }

            // Each flag is negated, so true in the SyncState means that group found nothing; for
            // example, a single manufacturer hit makes the first argument false.
            return new SyncState((!basic), (!advanced), (!mTags));
        }));
    }

    /**
     * System properties emulator detection
     *
     * @return boolean
     */
    public final boolean checkSingleProperty() {
        var buf1 = new byte[]{};
        decodeBytes2(buf1, new byte[]{});
        var buf1str = new String(buf1, StandardCharsets.UTF_8);

        var buf2 = new byte[]{};
        decodeBytes2(buf2, new byte[]{});
        var buf2str = new String(buf2, StandardCharsets.UTF_8);

        var buf3 = new byte[]{};
        decodeBytes2(buf3, new byte[]{});
        var buf3str = new String(buf3, StandardCharsets.UTF_8);

        // The expected value is passed as a one-element array, so checkPropertyMatch compares
        // against exactly one value; false selects the finding branch.
        return (checkPropertyMatch((buf1str.intern())
                , (new String[]{(buf2str.intern())})
                , (buf3str.intern())
                , false));
    }

    /**
     * System properties emulator detection
     *
     * @return boolean
     */
    public final boolean checkSystemPropertyValue() {
        var buf1 = new byte[]{};
        decodeBytes2(buf1, new byte[]{});
        var buf1str = new String(buf1, StandardCharsets.UTF_8);

        // This list supplies the values that count as a hit; checkPropertyMatch compares them in
        // order, ignoring case, and stops at the first match.
        var values = StringTable.stringsThree;

        var buf2 = new byte[]{};
        decodeBytes2(buf2, new byte[]{});
        var buf2str = new String(buf2, StandardCharsets.UTF_8);

        return (checkPropertyMatch((buf1str.intern())
                , values
                , (buf2str.intern())
                , false));
    }

    /**
     * {@link Build#MANUFACTURER}
     *
     * @return boolean
     */
    public final boolean checkManufacturer() {
        // The loop reports only the first listed name found in MANUFACTURER; contains is
        // case-sensitive here because the field is not lower-cased, unlike in checkBoard.
        for (var name : StringTable.stringsFive) {
            if (Build.MANUFACTURER.contains(name)) {
                var buf = new byte[]{};
                decodeBytes2(buf, new byte[]{});
                var bufstr = new String(buf, StandardCharsets.UTF_8);

                addFinding(bufstr.intern(), name);
                return true;
            }
        }

        return false;
    }

    /**
     * {@link Build#SERIAL}
     */
    @SuppressLint("HardwareIds")
    public final boolean checkSerialNumber() {
        // SERIAL is checked for null before it is lower-cased so that the call cannot throw.
        String serial = Build.SERIAL;
        if (serial != null) {
            String lower = serial.toLowerCase(Locale.ENGLISH);

            var buf1 = new byte[]{};
            decodeBytes2(buf1, new byte[]{});
            var buf1str = new String(buf1, StandardCharsets.UTF_8);

            if (lower.contains(buf1str.intern())) {
                var buf2 = new byte[]{};
                decodeBytes2(buf2, new byte[]{});
                var buf2str = new String(buf2, StandardCharsets.UTF_8);

                var buf3 = new byte[]{};
                decodeBytes2(buf3, new byte[]{});
                var buf3str = new String(buf3, StandardCharsets.UTF_8);

                addFinding(buf2str.intern(), buf3str.intern());
                return true;
            }
        }

        return false;
    }

    /**
     * @param context for system services and application context
     * @return boolean
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkTelephony(@NonNull final Context context) {

        // A null manager means either Android 10 or later or a permission that was not granted; in
        // both cases the whole telephony group counts as not detected.
        @Nullable final var manager = getTelephonyManager(context);
        if (manager == null) return false;

        return (checkLine1Number(manager)
                || checkSubscriberId(manager)
                || checkSimSerial(manager)
                || checkVoiceMailNumber(manager));
    }

    /**
     * {@link TelephonyManager#getLine1Number()}
     *
     * @param telephonyManager the system telephony manager
     * @return boolean
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkLine1Number(@NonNull TelephonyManager telephonyManager) {
        // The getter may return null, for example when no number is stored, which is why the check
        // below tests for null before contains.
        String line1Number = telephonyManager.getLine1Number();

        var buf1 = new byte[]{};
        decodeBytes2(buf1, new byte[]{});
        var buf1str = new String(buf1, StandardCharsets.UTF_8);

        if (line1Number != null && line1Number.contains(buf1str.intern())) {
            var buf2 = new byte[]{};
            decodeBytes2(buf2, new byte[]{});
            var buf2str = new String(buf2, StandardCharsets.UTF_8);

            // The finding records a second call to getLine1Number rather than the value tested
            // above.
            addFinding(buf2str.intern(), telephonyManager.getLine1Number());
            return true;
        }

        return false;
    }

    /**
     * {@link Build#HARDWARE}
     */
    public final boolean checkHardware() {
        // The loop reports only the first entry of this list found in HARDWARE; the comparison is
        // case-sensitive.
        for (var name : StringTable.stringsSevenB) {
            if (Build.HARDWARE.contains(name)) {
                var buf = new byte[]{};
                decodeBytes2(buf, new byte[]{});
                var bufstr = new String(buf, StandardCharsets.UTF_8);

                addFinding(bufstr.intern(), name);
                return true;
            }
        }

        return false;
    }

    /**
     * {@link Build#MODEL}
     */
    public final boolean checkModel() {
        // Only the first matching model string is recorded; MODEL is compared as it is, without
        // lower-casing.
        for (var name : StringTable.modelStrings) {
            if (Build.MODEL.contains(name)) {
                var buf = new byte[]{};
                decodeBytes2(buf, new byte[]{});
                var bufstr = new String(buf, StandardCharsets.UTF_8);

                addFinding(bufstr.intern(), name);
                return true;
            }
        }

        return false;
    }

    /**
     * Retrieve a reference to the system telephony service.
     * <ul>
     * <li>Returns null for Android 10 and later (Q+).</li>
     * <li>First verifies that a permission is granted.</li>
     * </ul>
     *
     * @param context for system services and application context
     * @return manager or null
     */
    @Nullable
    public final TelephonyManager getTelephonyManager(@NonNull final Context context) {

        // Below Android 10 (Q) the service is looked up; at Q or later this method skips straight
        // to returning null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            var buf8 = new byte[]{};
            decodeBytes2(buf8, new byte[]{});
            var buf8str = new String(buf8, StandardCharsets.UTF_8);

            // A result of 0 is PackageManager.PERMISSION_GRANTED, so the service is only requested
            // when the decoded permission is granted.
            if (context.checkSelfPermission(buf8str.intern()) == 0) {
                var buf9 = new byte[]{};
                decodeBytes2(buf9, new byte[]{});
                var buf9str = new String(buf9, StandardCharsets.UTF_8);

                return (TelephonyManager) context.getSystemService(buf9str.intern());
            }
        }

        return null;
    }

    /**
     * {@link TelephonyManager#getSimSerialNumber()}
     *
     * @param telephonyManager the system telephony manager
     * @return boolean
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkSimSerial(@NonNull TelephonyManager telephonyManager) {
        // A null SIM serial, for example when there is no SIM, makes this check false without
        // running contains.
        String simSerialNumber = telephonyManager.getSimSerialNumber();

        var buf1 = new byte[]{};
        decodeBytes2(buf1, new byte[]{});
        var buf1str = new String(buf1, StandardCharsets.UTF_8);

        if (simSerialNumber != null && simSerialNumber.contains(buf1str.intern())) {
            var buf2 = new byte[]{};
            decodeBytes2(buf2, new byte[]{});
            var buf2str = new String(buf2, StandardCharsets.UTF_8);

            addFinding(buf2str.intern(), telephonyManager.getSimSerialNumber());
            return true;
        }

        return false;
    }

    /**
     * {@link TelephonyManager#getSubscriberId()}
     *
     * @param telephonyManager the system telephony manager
     * @return boolean
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkSubscriberId(@NonNull TelephonyManager telephonyManager) {
        // As in the other telephony checks, null is handled before contains, and the finding
        // records a fresh call to the getter.
        String subscriberId = telephonyManager.getSubscriberId();

        var buf1 = new byte[]{};
        decodeBytes2(buf1, new byte[]{});
        var buf1str = new String(buf1, StandardCharsets.UTF_8);

        if (subscriberId != null && subscriberId.contains(buf1str.intern())) {
            var buf2 = new byte[]{};
            decodeBytes2(buf2, new byte[]{});
            var buf2str = new String(buf2, StandardCharsets.UTF_8);

            addFinding(buf2str.intern(), telephonyManager.getSubscriberId());
            return true;
        }

        return false;
    }

    /**
     * {@link TelephonyManager#getVoiceMailNumber()}
     *
     * @param telephonyManager the system telephony manager
     * @return boolean
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public final boolean checkVoiceMailNumber(@NonNull TelephonyManager telephonyManager) {
        // Voicemail is the last telephony check, so it runs only when the three checks before it
        // have found nothing.
        String voiceMailNumber = telephonyManager.getVoiceMailNumber();

        var buf1 = new byte[]{};
        decodeBytes2(buf1, new byte[]{});
        var buf1str = new String(buf1, StandardCharsets.UTF_8);

        if (voiceMailNumber != null && voiceMailNumber.contains(buf1str.intern())) {
            var buf2 = new byte[]{};
            decodeBytes2(buf2, new byte[]{});
            var buf2str = new String(buf2, StandardCharsets.UTF_8);

            addFinding(buf2str.intern(), telephonyManager.getVoiceMailNumber());
            return true;
        }

        return false;
    }

    /**
     * {@link Build#FINGERPRINT}
     *
     * @return boolean
     */
    public final boolean checkFingerprint() {
        // The loop stops at the first list entry found in FINGERPRINT and records that entry as
        // the matched value.
        for (var name : StringTable.stringsFour) {
            if (Build.FINGERPRINT.contains(name)) {
                var buf = new byte[]{};
                decodeBytes2(buf, new byte[]{});
                var bufstr = new String(buf, StandardCharsets.UTF_8);

                addFinding(bufstr.intern(), name);
                return true;
            }
        }

        return false;
    }

    /**
     * {@link Build#BRAND}
     */
    public final boolean checkBrand() {
        // BRAND is matched case-sensitively against each entry, and only the first hit is
        // recorded.
        for (var name : StringTable.stringsEight) {
            if (Build.BRAND.contains(name)) {
                var buf = new byte[]{};
                decodeBytes2(buf, new byte[]{});
                var bufstr = new String(buf, StandardCharsets.UTF_8);

                addFinding(bufstr.intern(), name);
                return true;
            }
        }

        return false;
    }

    /**
     * {@link Build#BOARD}
     */
    public final boolean checkBoard() {
        // BOARD is tested for null before it is lower-cased; the finding's label and value come
        // from two separately decoded strings, not from the board value.
        String board = Build.BOARD;
        if (board != null) {
            String lower = board.toLowerCase(Locale.ENGLISH);

            var buf1 = new byte[]{};
            decodeBytes2(buf1, new byte[]{});
            var buf1str = new String(buf1, StandardCharsets.UTF_8);

            if (lower.contains(buf1str.intern())) {
                var buf2 = new byte[]{};
                decodeBytes2(buf2, new byte[]{});
                var buf2str = new String(buf2, StandardCharsets.UTF_8);

                var buf3 = new byte[]{};
                decodeBytes2(buf3, new byte[]{});
                var buf3str = new String(buf3, StandardCharsets.UTF_8);

                addFinding(buf2str.intern(), buf3str.intern());
                return true;
            }
        }

        return false;
    }

    /**
     * {@link Build#DEVICE}
     *
     * @return boolean
     */
    public final boolean checkDevice() {
        // DEVICE is compared against each entry as it is, and the loop returns on the first hit.
        for (var name : StringTable.stringsNine) {
            if (Build.DEVICE.contains(name)) {
                var buf = new byte[]{};
                decodeBytes2(buf, new byte[]{});
                var bufstr = new String(buf, StandardCharsets.UTF_8);

                addFinding(bufstr.intern(), name);
                return true;
            }
        }

        return false;
    }

    /**
     * Searches a file for a keyword.
     *
     * @return boolean
     */
    public final boolean checkProcFile() {
        var buf10 = new byte[]{};
        decodeBytes2(buf10, new byte[]{});
        var buf10str = new String(buf10, StandardCharsets.UTF_8);

        var buf11 = new byte[]{};
        decodeBytes2(buf11, new byte[]{});
        var buf11str = new String(buf11, StandardCharsets.UTF_8);

        var buf12 = new byte[]{};
        decodeBytes2(buf12, new byte[]{});
        var buf12str = new String(buf12, StandardCharsets.UTF_8);

        // The arguments are, in order, the file path, the finding label and the keyword; the
        // keyword has to be lowercase to match, because checkFileForKeyword lower-cases only the
        // lines.
        return (checkFileForKeyword((buf10str.intern())
                , (buf11str.intern())
                , (buf12str.intern())));
    }

    /**
     * {@link Build#BOOTLOADER}
     */
    public final boolean checkBootloader() {
        // Same pattern as checkBoard: null guard, lower-casing with Locale.ENGLISH, then a single
        // substring test.
        String bootloader = Build.BOOTLOADER;
        if (bootloader != null) {
            String lower = bootloader.toLowerCase(Locale.ENGLISH);

            var buf1 = new byte[]{};
            decodeBytes2(buf1, new byte[]{});
            var buf1str = new String(buf1, StandardCharsets.UTF_8);

            if (lower.contains(buf1str.intern())) {
                var buf2 = new byte[]{};
                decodeBytes2(buf2, new byte[]{});
                var buf2str = new String(buf2, StandardCharsets.UTF_8);

                var buf3 = new byte[]{};
                decodeBytes2(buf3, new byte[]{});
                var buf3str = new String(buf3, StandardCharsets.UTF_8);

                addFinding(buf2str.intern(), buf3str.intern());
                return true;
            }
        }

        return false;
    }

    /**
     * Search for suspicious directories relating to emulators
     *
     * @return result
     */
    public final boolean checkSuspiciousDirectories() {
        // Paths are tried in list order, and the method returns at the first one that exists and
        // is a directory.
        var sdCardPaths = StringTable.sdCardPaths;
        for (var path : sdCardPaths) {
            final var pathFind = new File(path);
            try {
                // A SecurityException from exists or isDirectory is caught below, so a path that
                // cannot be read is skipped instead of ending the scan.
                if (pathFind.exists() && pathFind.isDirectory()) {
                    var buf21 = new byte[]{};
                    decodeBytes2(buf21, new byte[]{});
                    var buf21str = new String(buf21, StandardCharsets.UTF_8);

                    var buf22 = new byte[]{};
                    decodeBytes2(buf22, new byte[]{});
                    var buf22str = new String(buf22, StandardCharsets.UTF_8);

                    addFinding((buf21str.intern()), (buf22str.intern()));

                    return true;
                }
            } catch (SecurityException ex) {
                // inaccessible path, try the next one
            }
        }

        return false;
    }

    /**
     * {@link Build#PRODUCT}
     *
     * @return boolean
     */
    public final boolean checkProduct() {
        // The null test sits inside the loop, so a null PRODUCT simply lets every entry fail; the
        // first entry that matches is recorded.
        for (var name : StringTable.stringsTen) {
            String product = Build.PRODUCT;
            if (product != null && product.contains(name)) {
                var buf = new byte[]{};
                decodeBytes2(buf, new byte[]{});
                var bufstr = new String(buf, StandardCharsets.UTF_8);

                addFinding(bufstr.intern(), name);
                return true;
            }
        }

        return false;
    }

    /**
     * Analyze each system property
     *
     * @return state
     */
    public final boolean checkRules() {
        // mTags accumulates with |=, so every rule is evaluated and the result is true if any rule
        // matched.
        boolean mTags = false;
        for (var rule : StringTable.keyedPairs) {
            var buf21 = new byte[]{};
            decodeBytes2(buf21, new byte[]{});
            var buf21str = new String(buf21, StandardCharsets.UTF_8);

            // The decoded prefix is joined to the rule name to form the command; a null result
            // means no value was read and the rule is skipped.
            @Nullable final String property = ShellCommands.runCommandSafely((buf21str.intern()) + rule.getName());
            if (property == null) continue;

            // Rules without values count on the property's presence alone; rules with values need
            // an exact match on one of them.
            mTags |= (rule.getValues() == null ? checkTaggedName(rule, property) : checkTaggedValues(rule, property));
        }

        return mTags;
    }

    /**
     * Called when applying a simple rule wherein only the name
     * of a property is necessary for a positive emulator indication.
     *
     * @param taggedStrings containing the abstracted description and rule values
     * @param property      value read for the rule
     * @return boolean
     */
    public final boolean checkTaggedName(@NonNull final TaggedStrings taggedStrings,
                                         @NonNull final String property) {
        // Any non-empty output counts as a hit; empty output is treated as the property being
        // absent.
        if (property.isEmpty() == false) {
            var buf22 = new byte[]{};
            decodeBytes2(buf22, new byte[]{});
            var buf22str = new String(buf22, StandardCharsets.UTF_8);

            addFinding((buf22str.intern()), taggedStrings.getName());
            return true;
        }

        return false;
    }

    /**
     * Called when applying a rule wherein the value of the provided property
     * is relevant to any potential positive emulator indication results.
     *
     * @param taggedStrings containing the abstracted description and rule values
     * @param property      value read for the rule
     * @return boolean
     */
    public final boolean checkTaggedValues(@NonNull final TaggedStrings taggedStrings,
                                           @NonNull final String property) {

        @Nullable final var values = taggedStrings.getValues();
        // checkRules never reaches this method with null values, but the guard keeps any other
        // caller from iterating over null.
        if (values == null) return false;

        boolean result = false;

        // The loop does not stop at the first match, so duplicate entries in the values produce
        // one finding each.
        for (var value : values) {

            // The comparison here is case-sensitive, unlike the equalsIgnoreCase used in
            // checkPropertyMatch.
            if (property.equals(value)) {
                var buf22 = new byte[]{};
                decodeBytes2(buf22, new byte[]{});
                var buf22str = new String(buf22, StandardCharsets.UTF_8);

                var name = taggedStrings.getName();

                var buf23 = new byte[]{};
                decodeBytes2(buf23, new byte[]{});
                var buf23str = new String(buf23, StandardCharsets.UTF_8);

                // The finding value joins the rule name, a decoded separator and the property
                // value read.
                addFinding((buf22str.intern()), name + (buf23str.intern()) + property);

                result = true;
            }
        }

        return result;
    }

    /**
     * Checks the device rule set and reports the first detection.
     *
     * @return true if anything was detected
     */
    public final boolean checkProcessList() {
        // scan works on its own rule set; only the first detection's label and JSON are reported,
        // even when there are several.
        final var killer = new DeviceRuleSet();

        @NonNull final var detections = killer.scan();

        // scan is annotated as never null, so only emptiness is tested before get(0).
        if (detections.isEmpty() == false) {

            var buf24 = new byte[]{};
            decodeBytes2(buf24, new byte[]{});
            var buf24str = new String(buf24, StandardCharsets.UTF_8);

            addFinding(buf24str.intern(), detections.get(0).label);

            buf24 = new byte[]{};
            decodeBytes2(buf24, new byte[]{});
            buf24str = new String(buf24, StandardCharsets.UTF_8);

            // buf24str is reassigned above, so it is not effectively final and the lambda could
            // not capture it; detailKey and first are the final copies that the lambda uses.
            final String detailKey = buf24str.intern();
            final DeviceRuleSet.Detection first = detections.get(0);
            // The lambda adds the first detection's JSON under detailKey; when it runs depends on
            // addDetail.
            addDetail(json -> json.put(detailKey, first.toJson()));

            return true;
        }
        return false;
    }

    /**
     * Reads the given file line by line and reports when a line contains the value.
     *
     * @param fname the name or location of the file to read
     * @param name  to write to the document store
     * @param value to find in the provided file
     * @return true if the value was found
     */
    public final boolean checkFileForKeyword(@NonNull final String fname,
                                             @NonNull final String name,
                                             @NonNull final String value) {

        // Try-with-resources closes the reader on both the early return and an exception.
        try (var reader = new BufferedReader(new FileReader(fname))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Only the line is lower-cased, so a value containing uppercase letters can never
                // match; the finding records the value, not the line.
                if (line.toLowerCase(Locale.ENGLISH).contains(value)) {
                    addFinding(name, value);
                    return true;
                }
            }
        } catch (Exception ignore) {
        }

        return false;
    }

    /**
     * Searches a file for a keyword.
     *
     * @return boolean
     */
    public final boolean checkKeywordFile() {
        var buf16 = new byte[]{};
        decodeBytes2(buf16, new byte[]{});
        var buf16str = new String(buf16, StandardCharsets.UTF_8);

        var buf17 = new byte[]{};
        decodeBytes2(buf17, new byte[]{});
        var buf17str = new String(buf17, StandardCharsets.UTF_8);

        var buf18 = new byte[]{};
        decodeBytes2(buf18, new byte[]{});
        var buf18str = new String(buf18, StandardCharsets.UTF_8);

        // Same shape as checkProcFile: path, label, then a lowercase keyword.
        return (checkFileForKeyword((buf16str.intern())
                , (buf17str.intern())
                , (buf18str.intern())));
    }

    /**
     * Reads a system property and reports it when it equals one of the given values.
     *
     * @param property the system property to analyze
     * @param suffix   values to look for
     * @param name     to write to the document store
     * @param dir      selects which kind of finding is written
     * @return boolean
     */
    public final boolean checkPropertyMatch(@NonNull final String property,
                                            @NonNull final String[] suffix,
                                            @NonNull final String name,
                                            final boolean dir) {
        var buf = new byte[]{};
        decodeBytes2(buf, new byte[]{});
        var bufstr = new String(buf, StandardCharsets.UTF_8);

        // The decoded prefix joined with the property name is run as a shell command; a null
        // result makes the check false before any comparison.
        final String value = ShellCommands.runCommandSafely((bufstr.intern()) + property);
        if (value == null) return false;

        // An empty array means nothing can match, so the method returns false; otherwise it
        // returns at the first value equal to the output.
        for (final String look : suffix) {
            // equalsIgnoreCase needs the whole output to equal the value; a value that only
            // contains it, such as a longer string, does not count.
            if (value.equalsIgnoreCase(look)) {
                if (dir) {
                    addFinding(name, look);
                } else {
                    addFinding(name, look);
                }
                return true;
            }
        }

        return false;
    }
}
