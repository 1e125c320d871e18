/*
 * Builds a set of security components from one configuration and starts them in a fixed order; the
 * static block first loads a native library whose name is restored by decrypt. The constructor
 * picks a remote-config fetcher and builds a threat responder, a cryptogram store, a reporter and
 * a ComponentFactory that holds the components. start() runs enabled components on the caller's
 * thread, then starts a thread for remote configuration, a recurring StartupTask and a second
 * thread that starts the remaining components in two passes and sends device info. Every instance
 * field is final except remoteChecker, which the remote-config thread writes; the static
 * refreshTask is replaced on every start call.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallador.talsec_security.security.api.RemoteConfigHandler;
import com.zallador.talsec_security.security.api.TalsecWarning;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SecurityMonitor {
    // The native library name is stored encrypted and decrypted in place before loading.
    static {
        // The name bytes are kept only in encrypted form here and the key array is built inline,
        // so decrypt must finish on libraryName before the bytes are turned into a String.
        byte[] libraryName = {-98, 64, 31, 36, 107, -26, -10, -64};
        decrypt(libraryName, new byte[]{63, -114, 66, -23, -59, 18, -11, -50});
        Charset charset = StandardCharsets.UTF_8;
        try {
            // System.loadLibrary takes the bare name, and Android maps it to the platform's
            // library file name before searching the app's native library paths.
            System.loadLibrary(new String(libraryName, charset).intern());
        } catch (UnsatisfiedLinkError ignored) {
            // without the library the class still loads; its native calls fail where they are made
        }
    }
    /**
     * Application context handed to every component start and to the background threads.
     */
    @NonNull public final Context context;

    /**
     * Fetcher chosen in the constructor; null when neither a handler nor both stored keys are
     * available, and start and startInBackground check for that.
     */
    @Nullable public final StateCallback monitor;

    /**
     * Taken from the configuration; start only passes its timestamp to TalsecWarning when it is
     * present.
     */
    @Nullable public final SecurityInfo.NetworkInfo warningInfo;

    /**
     * Holds the component list that the three start passes walk, plus the content loader and the
     * session.
     */
    @NonNull public final ComponentFactory checkRunner;

    @NonNull public final SecurityInfo config;

    /**
     * Shared instance from getInstance; its ready latch is counted down at the end of
     * runPreChecks.
     */
    @NonNull public final CryptogramProvider protectionStore;

    @NonNull public final SettingsHolder deviceInfo;

    @NonNull public final ThreatReporter reporter;

    /**
     * Stays null unless initRemoteConfig finds a primary or fallback config; it is written on the
     * remote-config thread.
     */
    @Nullable public StateCallback remoteChecker = null;

    /**
     * Static, so a second start on any instance replaces the handle to the earlier schedule, whose
     * executor keeps running.
     */
    public static ScheduledFuture<?> refreshTask;

    public SecurityMonitor(
            @NonNull Context context,
            @NonNull BitMask config,
            @Nullable String snapshot,
            @NonNull RequestContext requestContext,
            @NonNull SecurityInfo talsecConfig,
            @Nullable RemoteConfigHandler remoteConfig) {
        // One DeviceInfo3 is shared by appInfo and sessionJson so both read the same device data.
        DeviceInfo3 deviceInfo = new DeviceInfo3(context);
        ContentWrapper appInfo =
                new ContentWrapper(deviceInfo, null);
        SessionJson sessionJson =
                new SessionJson(requestContext, deviceInfo, snapshot != null);
        // An explicit handler takes priority; the ConfigSource fallback is used only when both
        // static keys are non-null, and a single missing key leaves monitor null.
        if (remoteConfig != null) {
            monitor = new RemoteConfigFetcher2(remoteConfig, talsecConfig, context);
        } else if (ConfigKeys.primaryKey != null && ConfigKeys.secondaryKey != null) {
            monitor = new RemoteConfigFetcher2(new ConfigSource(),
                    talsecConfig, context);
        } else {
            monitor = null;
        }
        // The responder receives monitor even when it is null and is handed on only to
        // ComponentFactory.
        ThreatResponder responder = new ThreatResponder(
                context,
                talsecConfig.getDeviceInfo(),
                monitor,
                null);

        this.config = talsecConfig;
        this.context = context;
        this.warningInfo = talsecConfig.getNetworkInfo();
        // protectionStore has to be set before the reporter is built because the reporter reads
        // this.protectionStore.
        this.protectionStore = CryptogramProvider.getInstance(context, talsecConfig, sessionJson);

        this.deviceInfo = new SettingsHolder(talsecConfig);
        this.reporter = new ThreatReporter(
                requestContext,
                appInfo,
                snapshot,
                talsecConfig,
                this.protectionStore);
        // Here config is the BitMask parameter, which shadows the SecurityInfo field, so
        // ComponentFactory gets the bitmask while the SecurityInfo goes in separately as
        // talsecConfig; reporter must already be set at this point.
        this.checkRunner =
                new ComponentFactory(context, config, reporter, requestContext, talsecConfig, responder);
    }

    // Decrypts data in place with the given key; the control flow is flattened into a state machine.
    public static void decrypt(byte[] data, byte[] key) {
        // Every start value, state number, index offset and mask below is derived from the length
        // of this class's fully qualified name, so renaming or moving the class changes all of
        // them and the states no longer match their cases.
        int inverted = ~SecurityMonitor.class.getName().length();
        int index = (~((SecurityMonitor.class.getName().length() | 0x42fdd19 | inverted) - (inverted | SecurityMonitor.class.getName().length() & 0xfbd022e6))
                & 0x8a042208) + (SecurityMonitor.class.getName().length() & 0x400c0008 | 0x41280820) ^ 0xcb2c2a28;
        int classHash = NameLengthUtil.remainingLength(SecurityMonitor.class, -1);
        int limit = (classHash | 0x954fecc5) - ((0x14decc5 | classHash) ^ 0x9402a001)
                + ((SecurityMonitor.class.getName().length() | 0x6bfdfffd) - 1811808253 | 0x20081002) ^ 0xb40ab003;
        int left = ((~SecurityMonitor.class.getName().length() | 0xdda24923) & 0x10824042)
                + (SecurityMonitor.class.getName().length() & 0x9040 | 0x40019001) ^ 0x5083d043;
        int right = ((~SecurityMonitor.class.getName().length() | 0xbafdfd77) & 0x68a830cc)
                + (SecurityMonitor.class.getName().length() & 0x4003889a | 0x80138c12) ^ 0xe8bbbcde;
        int partial = (~SecurityMonitor.class.getName().length() | 0xe06fe760) & 0x1b3d9201;
        int nameLength = SecurityMonitor.class.getName().length();
        int sum = 0x9b7d9791 ^ (0x1b101411 & nameLength ^ 0x80400590) + (nameLength & 0x410) + partial;
        int round = (~SecurityMonitor.class.getName().length() | 0xffefbfff) + 689325073
                + (SecurityMonitor.class.getName().length() & 0x82104800 | 0x824008a8) ^ 0xab564cb8;
        int base = (~SecurityMonitor.class.getName().length() | 0x5776618) & 0xc02c8254;
        int stateLength = SecurityMonitor.class.getName().length();
        int state = base + (0x905020 | (stateLength | 0xc088c064) - (stateLength ^ 0xc088c064)) ^ 0x58fd1772;
        // keyWords is null until the allocation case runs, so every case that indexes it relies on
        // the state sequence having passed through that allocation first.
        short[] keyWords = null;
        // The loop ends only through the return case; other cases either set state and continue,
        // or fill exitBase and exitMask and break to the assignment at the bottom.
        while (true) {
            int nextBase;
            int nextMask;
            int jumpBase;
            int jumpOffset;
            int jumpMask;
            int altBase;
            int altMask;
            int exitBase;
            int exitMask;
            // Case values are plain int constants, and each transition rebuilds the next one from
            // class-name arithmetic instead of naming it.
            switch (state) {
                case -2143294076:
                    {
                        int inv = ~SecurityMonitor.class.getName().length();
                        // Loop test for the block region: while index is below limit, it moves to
                        // the next block; otherwise it leaves through the exit values computed
                        // below.
                        if (index < limit) {
                            int high = SecurityMonitor.class.getName().length() & 0x10001102 | 0x11001200;
                            int low = -((inv | 0xa365f19a) - ((0xa365f098 | inv) ^ 0x20004192));
                            state = (~low & high) * 2 - (low ^ high) ^ 0xa529586b;
                            continue;
                        }
                        exitBase = ((inv | 0xd3761f18) & 0x91010410)
                                + (SecurityMonitor.class.getName().length() & 0x40010002 | 0x42900022);
                        exitMask = -375509041;
                        break;
                    }
                case -2038999444:
                    {
                        int inv = ~SecurityMonitor.class.getName().length();
                        int shiftBits = ((~inv & SecurityMonitor.class.getName().length() & 0x2f85c3d8) + 797295576 + inv
                                - ((SecurityMonitor.class.getName().length() | inv) & 0x2f85c3d8) & 0x9a04001)
                                + (SecurityMonitor.class.getName().length() & 0x80200029 | 0x800000ac);
                        // One round step: right is first updated from left shifted both ways,
                        // selected keyWords entries and sum; left is then updated from the new
                        // right. The (short) casts make both wrap at 16 bits.
                        int mixedLeft = (short) ((left << IntOps.multiplySubtract(shiftBits | 0x89a040a9, 2, -1985986391, shiftBits)) + keyWords[((~SecurityMonitor.class
                                .getName().length() | 0xbf452a29) & 0x4045f890)
                                + (SecurityMonitor.class.getName().length() & 0x6020d290 | 0x28300240) ^ 0x6875fad2]) ^ left + sum;
                        int invAgain = ~SecurityMonitor.class.getName().length();
                        int shiftedLeft = left >>> ((~((SecurityMonitor.class.getName().length() | 0x255d135a | invAgain)
                                - (SecurityMonitor.class.getName().length() & 0xdaa2eca5 | invAgain)) & 0x3910d911)
                                + (SecurityMonitor.class.getName().length() & 0x23183110 | 0x2282480) ^ 0x3b38fd94);
                        short word = keyWords[((~SecurityMonitor.class.getName().length() | 0x4a6dd9e9) & 0x31422178)
                                + (SecurityMonitor.class.getName().length() & 0x31032210 | 0x80894200) ^ 0xb1cb637b];
                        int negShifted = -shiftedLeft;
                        int orValue = negShifted | word;
                        // orValue - 2*negShifted + (negShifted ^ word ^ orValue) reduces to word -
                        // negShifted, that is word + shiftedLeft, because (a|b) ^ (a^b) equals
                        // a&b.
                        int combined = orValue - negShifted * 2 + (negShifted ^ word ^ orValue);
                        int delta = -(combined - mixedLeft - (combined | ~mixedLeft) * 2 - 2);
                        right = (short) ArithmeticUtils.computeLinear(right, 3, -(IntMath2.multiplyAddSubtract(right, -4, 1, delta) | delta & 2), 1);
                        int maskA = (~SecurityMonitor.class.getName().length() | 0xdf39fdfe) + 1624126210;
                        int maskB = SecurityMonitor.class.getName().length() & 0x20c60649 | 0x401044a;
                        left = (short) (left - ((short) ((right << (0x64cf374f ^ (maskB & maskA) + (maskA | maskB))) + keyWords[((~SecurityMonitor.class
                                .getName().length() | 0xc40a2f76) & 0x9220045)
                                + (SecurityMonitor.class.getName().length() & 0xd200031 | 0x14000030) ^ 0x1d220075]) ^ (sum | right)
                                - (SecurityMonitor.class.getName().length() & ~right & sum)
                                + ((SecurityMonitor.class.getName().length() | right) & sum) ^ (right >>> (((~SecurityMonitor.class.getName()
                                .length() | 0xfe323fd5) & 0xa4910442)
                                + (SecurityMonitor.class.getName().length() & 0x836016 | 0x22e014) ^ 0xa4b3e453))
                                + keyWords[((~SecurityMonitor.class.getName().length() | 0xfe9977dc) & 0x314c5004)
                                + (SecurityMonitor.class.getName().length() & 0x81c52010 | 0x808120d0) ^ 0xb1cd70d5]));
                        int partA = (~SecurityMonitor.class.getName().length() | 0xe76c8087) & 0x8b301688;
                        int partB = SecurityMonitor.class.getName().length() & 0x1812164e | 0x10024046;
                        int negPart = -partA;
                        // 2*(partB & ~negPart) - (negPart ^ partB) equals partB - negPart, so step
                        // is partA + partB.
                        int step = (~negPart & partB) * 2 - (negPart ^ partB);
                        // sum moves by an amount fixed by step on each round and is truncated to
                        // 16 bits like left and right.
                        sum = (short) (sum - ((0x64cd3706 & step) * 2 + (-1691170567 - step)));
                        // round counts completed rounds for the bound check in case 2093236949.
                        round++;
                        exitBase = ((~SecurityMonitor.class.getName().length() | 0xc6ae4e15) & 0x18048cc)
                                + (SecurityMonitor.class.getName().length() & 0x90000c9 | 0x8640001);
                        exitMask = 1965034008;
                        break;
                    }
                case -1809249287:
                    {
                        // Loads one block: four data bytes at index plus fixed offsets are masked
                        // and shifted in pairs into the 16-bit left and right words. The masks
                        // matter because Java bytes are signed and would otherwise extend into the
                        // high bits.
                        byte first = data[(((~SecurityMonitor.class.getName().length() | 0x49851a55) & 0x7816f4a)
                                + (SecurityMonitor.class.getName().length() & 0x2e24650a | 0x28340001) ^ 0x2fb56f4b) + index];
                        int mask = ((~SecurityMonitor.class.getName().length() | 0xff938bda) & 0x18044242)
                                + (SecurityMonitor.class.getName().length() & 0x20944030 | 0x20908030) ^ 0x3894c28d;
                        int hashed = NameLengthUtil.remainingLength(SecurityMonitor.class, first) + (SecurityMonitor.class.getName().length() & mask);
                        int lowBits = (SecurityMonitor.class.getName().length() | mask) - (first | mask) + hashed;
                        int offset = ((~SecurityMonitor.class.getName().length() | 0xfb29d7b9) & 0x1a244080)
                                + (SecurityMonitor.class.getName().length() & 0xc0003 | 0x882203) ^ 0x1aac6282;
                        // (offset & index)*2 + (offset ^ index) equals offset + index, since a + b
                        // = (a ^ b) + 2(a & b); with offset 1 and index 4 this reads data[5].
                        byte second = data[(offset & index) * 2 + (offset ^ index)];
                        Class<SecurityMonitor> owner = SecurityMonitor.class;
                        int inv = ~SecurityMonitor.class.getName().length();
                        int hashedOwner = NameLengthUtil.remainingLength(owner, 0x21e66ae5 | inv) + (SecurityMonitor.class.getName().length() & 0x82840061);
                        left = (short) ((second & (0x8b85418e ^ (SecurityMonitor.class.getName().length() | 0x82840061)
                                - (inv | 0xa3e66ae5) + hashedOwner + (SecurityMonitor.class.getName().length() & 0x83004100 | 0x9014110)))
                                << (((~SecurityMonitor.class.getName().length() | 0xa11abde7) & 0x8626115)
                                + (SecurityMonitor.class.getName().length() & 0x8785410 | 0x189c00) ^ 0x87afd1d) | lowBits);
                        int invSecond = ~SecurityMonitor.class.getName().length();
                        int thirdOffset = 0x8ea7bb41 ^ ((~invSecond & 0xde072d27) + invSecond | 0x797d4fbc) - 2038255548
                                + (SecurityMonitor.class.getName().length() & 0x8a19240 | 0x8250b00);
                        int negIndex = -index;
                        int orValue = negIndex | thirdOffset;
                        // With a = -index and b = thirdOffset, (a|b) - 2a + (a ^ b ^ (a|b)) =
                        // (a|b) + (a&b) - 2a = b - a, so this reads data[thirdOffset + index].
                        byte third = data[orValue - negIndex * 2 + (thirdOffset ^ negIndex ^ orValue)];
                        int invThird = ~SecurityMonitor.class.getName().length();
                        int maskA = (0xf41909d4 | invThird) - 1591672428 - (invThird | 0xf53909d4);
                        int maskB = SecurityMonitor.class.getName().length() & 0x1601008 | 0x10401868;
                        int lowRight = third & (0xb1611903 ^ (maskB | maskA) - (SecurityMonitor.class.getName().length() & ~maskA & maskB)
                                + (maskB & (maskA | SecurityMonitor.class.getName().length())));
                        int partA = (~SecurityMonitor.class.getName().length() | 0xc3db662f) & 0x20844001;
                        int partB = SecurityMonitor.class.getName().length() & 0x20042840 | 0x2940;
                        int highRight = data[(0x20846942 ^ (partB & partA) + (partA | partB)) + index] & (((~SecurityMonitor.class.getName().length()
                                | 0x47df7d9) & 0x4a0c04a9) + (SecurityMonitor.class.getName().length() & 0x4a801160 | 0xa0801940)
                                ^ 0xea8c1d16);
                        int len = SecurityMonitor.class.getName().length();
                        right = (short) (lowRight | highRight << (((0x6a0f8294 | ~len - len + len) & 0x1ab35a6e)
                                + (SecurityMonitor.class.getName().length() & 0xb1b458fa | 0xe1040090) ^ 0xfbb75af6));
                        int invSum = ~SecurityMonitor.class.getName().length();
                        // sum and round are reset here, so every block starts its rounds from the
                        // same values whatever the previous block left behind.
                        sum = 0x2d2fd8ad ^ (0xafe615e4 | invSum) + 311432716 - (invSum | 0xbff617ec)
                                + (SecurityMonitor.class.getName().length() & 0x10500249 | 0xc0400841);
                        int invRound = ~SecurityMonitor.class.getName().length();
                        int partC = 0x540a0512 & (SecurityMonitor.class.getName().length() & ~invRound & 0x56e9daf) + 91135407 + invRound
                                - ((invRound | SecurityMonitor.class.getName().length()) & 0x56e9daf);
                        int partD = SecurityMonitor.class.getName().length() & 0xd0100010 | 0x833000a0;
                        int negPartC = -partC;
                        round = 0xd73a05b2 ^ (~negPartC & partD) - (negPartC & ~partD);
                        jumpBase = (~SecurityMonitor.class.getName().length() | 0xdfefffff) - -806798471
                                + (SecurityMonitor.class.getName().length() & 0x28382801 | 0x9282829);
                        jumpOffset = 1174056570 - jumpBase;
                        jumpMask = -1174056571;
                        state = (jumpBase & jumpMask) * 2 + jumpOffset;
                        continue;
                    }
                case -1740520186:
                    {
                        // Allocates the key schedule and resets index so the schedule loop fills
                        // keyWords from its first slot.
                        keyWords = new short[((~SecurityMonitor.class.getName().length() | 0xe92fc1c9) & 0x61c8445)
                                + (SecurityMonitor.class.getName().length() & 0x6500624 | 0x401230) ^ 0x65c9671];
                        index = ((~SecurityMonitor.class.getName().length() | 0xffa3e21f) & 0x49804ea1)
                                + (SecurityMonitor.class.getName().length() & 0x30401ca0 | 0x30419100) ^ 0x79c1dfa1;
                        int mask = (~SecurityMonitor.class.getName().length() | 0x649dba54) & 0x34011001;
                        int lowBits = SecurityMonitor.class.getName().length() & 0x10006009;
                        altBase = (SecurityMonitor.class.getName().length() & ~lowBits & 0x406008) + 4218888 + lowBits
                                - ((lowBits | SecurityMonitor.class.getName().length()) & 0x406008) + mask;
                        altMask = 434661073;
                        state = altMask ^ altBase;
                        continue;
                    }
                case -1489518479:
                    {
                        int len = SecurityMonitor.class.getName().length();
                        int offset = (0x85a08468 & 516782023 - len + (-(-1 - len) - 1 | 0xe1328838))
                                + (SecurityMonitor.class.getName().length() & 0xc121c028 | 0x40014001) ^ 0xc5a1c46b;
                        // The index uses x*y = (x&y)*(x|y) + (x&~y)*(~x&y), so it is simply
                        // key[offset * index]; key must be long enough for every position the
                        // schedule reads, or an ArrayIndexOutOfBoundsException ends decrypt with
                        // data partly changed.
                        int low = key[(~index & offset) * (~offset & index) + (offset & index) * (offset | index)] & (((~SecurityMonitor.class.getName()
                                .length() | 0x8fb561ca) & 0xd4011a85)
                                + (SecurityMonitor.class.getName().length() & 0x50101a05 | 0x20900108) ^ 0xf4911b72);
                        int inv = ~SecurityMonitor.class.getName().length();
                        int partA = SecurityMonitor.class.getName().length() & 0x2203110 | 0x200d300;
                        int negPart = -(0x4622098 & (~inv & 0x965780aa) + inv);
                        byte next = key[(0x662f39a ^ (~negPart & partA) * 2 - (negPart ^ partA)) * index + ((NameLengthUtil.remainingLength(SecurityMonitor.class, -1)
                                | 0xfff7dfff) - -67641369 + (SecurityMonitor.class.getName().length() & 0x82042 | 0x642)
                                ^ 0x408265b)];
                        int invNext = ~SecurityMonitor.class.getName().length();
                        int high = (next & ((0x279022c0 & invNext + 1314070430 - (invNext & 0x4e531f9e))
                                + (SecurityMonitor.class.getName().length() & 0x31c02044 | 0x1040040c) ^ 0x37d02633))
                                << ((NameLengthUtil.remainingLength(SecurityMonitor.class, -1) | 0xfdfffffe) - -1107366402
                                + (SecurityMonitor.class.getName().length() & 0x82000041 | 0x80002140) ^ 0xc2013349);
                        // (high ^ low) + (low & high) equals high | low; for example high 0x0100
                        // and low 0x0034 give 0x0134.
                        keyWords[index] = (short) ((high ^ low) + (low & high));
                        // Advances the schedule position; case 766056152 compares it against the
                        // schedule bound.
                        index++;
                        nextBase = ((NameLengthUtil.remainingLength(SecurityMonitor.class, -1) | 0xf60b90ce) & 0x4505ac40)
                                + (SecurityMonitor.class.getName().length() & 0x9843d10 | 0x88801110);
                        nextMask = -533943416;
                        state = nextBase ^ nextMask;
                        continue;
                    }
                case -473033593:
                    {
                        // Tail pass: bytes after the block region are XORed one at a time with key
                        // bytes, from data.length - index forward as index counts down. XOR with
                        // the same key byte restores the byte, so this step is its own inverse.
                        int dataLength = data.length;
                        int negIndex = -index;
                        int negLength = -dataLength;
                        int orValue = negLength | negIndex;
                        byte value = data[data.length - index];
                        int len = SecurityMonitor.class.getName().length();
                        data[orValue - negLength * 2 + (negLength ^ negIndex ^ orValue)] = (byte) (value ^ key[index % (((0xcb9e47bd
                                | len - 1 - len * 2) & 0x58d38068)
                                + (SecurityMonitor.class.getName().length() & 0x10618843 | 0x21242803) ^ 0x79f7a863)]);
                        // Counting down ends the tail when case 1734050766 sees index reach zero.
                        index--;
                        int mask = (NameLengthUtil.remainingLength(SecurityMonitor.class, -1) | 0x6d1bd13) & 0x468d5000;
                        int lowBits = SecurityMonitor.class.getName().length() & 0x400c4082;
                        nextBase = IntSum.sum(lowBits, -lowBits - 1 | 0xeffdfb7c, 268567684, mask);
                        nextMask = 836032333;
                        state = nextBase ^ nextMask;
                        continue;
                    }
                case 766056152:
                    {
                        int mask = (~SecurityMonitor.class.getName().length() | 0xcaf5a54f) & 0x4989824b;
                        int len = SecurityMonitor.class.getName().length();
                        int lowBits = len + 84675108 - (len | 0x50c0a24);
                        // Key schedule loop test: while index is below this bound, another
                        // keyWords entry is built.
                        if (index < (0x6dcd8f6b ^ (~lowBits & 0x24440d24) + lowBits + mask)) {
                            int partA = (~SecurityMonitor.class.getName().length() | 0x6ffb14d6) & 0x72014033;
                            int partB = SecurityMonitor.class.getName().length() & 0x10025821 | 0xa1888;
                            nextBase = IntMath.multiplyAdd(partA | partB, 2, ~partA ^ partB, 1);
                            nextMask = -717449014;
                            state = nextBase ^ nextMask;
                            continue;
                        }
                        nextBase = ((~SecurityMonitor.class.getName().length() | 0xa7e82fde) & 0xa0612419)
                                + (SecurityMonitor.class.getName().length() & 0x40094861 | 0x50084862);
                        nextMask = -887872332;
                        state = nextBase ^ nextMask;
                        continue;
                    }
                case 974072829:
                    {
                        int dataLength = data.length;
                        int partA = (~SecurityMonitor.class.getName().length() | 0x65fe9ca7) & 0xa2648f6;
                        int partB = SecurityMonitor.class.getName().length() & 0xf006550 | 0x65003700;
                        int negPart = -partA;
                        // index becomes the remainder of data.length against a fixed modulus, the
                        // count of trailing bytes the tail pass handles; an array whose length
                        // divides evenly gets no tail pass.
                        index = dataLength % (0x6f267ff2 ^ (~negPart & partB) - (negPart & ~partB));
                        nextBase = ((~SecurityMonitor.class.getName().length() | 0x3b134ac3) & 0x820c1403)
                                + (SecurityMonitor.class.getName().length() & 0x900c5408 | 0x11004008);
                        nextMask = -195569723;
                        state = nextBase ^ nextMask;
                        continue;
                    }
                case 998066383:
                    // Starts the block pass: index is reset and limit is data.length rounded down
                    // to a multiple of a fixed modulus, so indexes below limit cover whole units
                    // only.
                    index = ((NameLengthUtil.remainingLength(SecurityMonitor.class, -1) | 0x12b95885) & 0x16208a48)
                            + ((SecurityMonitor.class.getName().length() | 0xfbff7da7) + 67142233 | 0x89000110) ^ 0x9f208b58;
                    limit = data.length - data.length % (((~SecurityMonitor.class.getName().length() | 0x15dacef5) & 0x501e1a02)
                            + (SecurityMonitor.class.getName().length() & 0xc4049063 | 0x84008061) ^ 0xd41e9a67);
                    nextBase = ((~SecurityMonitor.class.getName().length() | 0xaef59c61) & 0x2ec1453)
                            + (SecurityMonitor.class.getName().length() & 0x91180012 | 0xb9102a00);
                    nextMask = 1002689495;
                    state = nextBase ^ nextMask;
                    continue;
                case 1314339506:
                    // The only way out of decrypt; data has been rewritten in place and nothing is
                    // returned.
                    return;
                case 1734050766:
                    {
                        int inv = ~SecurityMonitor.class.getName().length();
                        // Tail loop test: bytes remain while index is positive, and a zero
                        // remainder skips straight to the exit path.
                        if (index > 0) {
                            int len = SecurityMonitor.class.getName().length();
                            nextBase = ((inv | 0xeffadc8e) & 0x10d1006a)
                                    + (0xa086800 | len + 402735200 - (len | 0x18014060));
                            nextMask = -115901203;
                            state = nextBase ^ nextMask;
                            continue;
                        }
                        int partB = SecurityMonitor.class.getName().length() & 0x1120000 | 0x21004004;
                        int negPart = -((inv | 0x5a0ddfdd) & 0x18120300);
                        altBase = (~negPart & partB) - (negPart & ~partB);
                        altMask = 2001041846;
                        state = altMask ^ altBase;
                        continue;
                    }
                case 1771480224:
                    {
                        // Stores the block back: left and right are each masked and split over two
                        // data bytes at index plus fixed offsets, the reverse of the load in case
                        // -1809249287.
                        data[(((~SecurityMonitor.class.getName().length() | 0x422fd499) & 0x4a01800a)
                                + (SecurityMonitor.class.getName().length() & 0x9000502 | 0x5082500) ^ 0x4f09a50a) + index] = (byte) ((((~SecurityMonitor.class
                                .getName().length() | 0x5f9a85fe) & 0x1808350)
                                + ((SecurityMonitor.class.getName().length() | 0xffebfdfd) + 1311235 | 0x801400a2) ^ 0x8194830d)
                                & left);
                        int secondIndex = (((~SecurityMonitor.class.getName().length() | 0xad39fb88) & 0x2a212880)
                                + (SecurityMonitor.class.getName().length() & 0x43020008 | 0x51428008) ^ 0x7b63a889) + index;
                        int mask = (~SecurityMonitor.class.getName().length() | 0x15e46274) & 0x20b53110;
                        int len = SecurityMonitor.class.getName().length();
                        data[secondIndex] = (byte) (left
                                >> (mask + (len + 558960896 - (len | 0x21511100) | 0x1428004) ^ 0x21f7b11c)
                                & (((~SecurityMonitor.class.getName().length() | 0x7df43de4) & 0x3d300832)
                                + (SecurityMonitor.class.getName().length() & 0x80101a | 0x82174d) ^ 0x3db21f80));
                        int partA = ((~SecurityMonitor.class.getName().length() | 0x2aa0b538) & 0x8230514)
                                + (SecurityMonitor.class.getName().length() & 0x30024 | 0x801010e0);
                        int partB = (~SecurityMonitor.class.getName().length() | 0xc3c2f477) & 0x2878811c;
                        int lenAgain = SecurityMonitor.class.getName().length();
                        int invMask = ~((0x38b80309 & lenAgain) + 276825601 - (lenAgain & 0x10800201));
                        int negPart = -partB;
                        data[-2009917962 - partA - (~partA | 0x883315f6) * 2 - 2 + index] = (byte) (((~negPart - invMask) * 2
                                + (invMask + negPart + 1) ^ 0x38f887e2) & right);
                        int fourthIndex = (((~SecurityMonitor.class.getName().length() | 0xbf552bf4) & 0x1a230910)
                                + (SecurityMonitor.class.getName().length() & 0x4228004 | 0x84048405) ^ 0x9e278d16) + index;
                        Class<SecurityMonitor> owner = SecurityMonitor.class;
                        int inv = ~SecurityMonitor.class.getName().length();
                        int hashedOwner = NameLengthUtil.remainingLength(owner, 0x4763fdfc | inv) + (SecurityMonitor.class.getName().length() & 0x2831c0e0);
                        int shiftedRight = right >> (0x7cbdc0fa ^ (SecurityMonitor.class.getName().length() | 0x2831c0e0) - (inv | 0x6f73fdfc)
                                + hashedOwner + (SecurityMonitor.class.getName().length() & 0x68940010 | 0x548c0012));
                        int partC = (~SecurityMonitor.class.getName().length() | 0x5f73b59c) & 0x55c844a4;
                        int partD = SecurityMonitor.class.getName().length() & 0x20884062 | 0xaa028042;
                        int negPartC = -partC;
                        data[fourthIndex] = (byte) (shiftedRight & (0xffcac419 ^ (~negPartC & partD) - (negPartC & ~partD)));
                        // Blocks are four bytes wide, matching the four positions written above.
                        index += 4;
                        nextBase = ((~SecurityMonitor.class.getName().length() | 0xf5bfd72f) & 0x13002210)
                                + (SecurityMonitor.class.getName().length() & 0x2002010 | 0x21402);
                        nextMask = -1824662634;
                        state = nextBase ^ nextMask;
                        continue;
                    }
                case 2093236949:
                    {
                        // Round bound check: below the bound another round runs; otherwise the
                        // state moves on to storing the block.
                        if (round < (((~SecurityMonitor.class.getName().length() | 0xdb3ab245) & 0x4db02e10)
                                + (SecurityMonitor.class.getName().length() & 0x4800d19 | 0x2005010d) ^ 0x6db52f3d)) {
                            jumpBase = ((~SecurityMonitor.class.getName().length() | 0x4d5991b8) & 0x21320709)
                                    + (SecurityMonitor.class.getName().length() & 0x34222601 | 0x14002004);
                            jumpOffset = -1287294623 - jumpBase;
                            jumpMask = 1287294622;
                            state = (jumpBase & jumpMask) * 2 + jumpOffset;
                            continue;
                        }
                        int inv = ~SecurityMonitor.class.getName().length();
                        nextBase = (0x4411012e & -1207265904 + inv + (-inv - 1 | 0x47f56a70))
                                + (SecurityMonitor.class.getName().length() & 0x4d110460 | 0x9000440);
                        nextMask = 612868558;
                        state = nextBase ^ nextMask;
                        continue;
                    }
                default:
                    {
                        // A state with no matching case does not throw; a fresh state is computed
                        // from the name length and the loop continues.
                        int inv = ~SecurityMonitor.class.getName().length();
                        int mask = (0xed53ecfc | inv) + 45165696 - (inv | 0xeff3ecfc);
                        nextBase = ArithmeticUtils.computeLinear(mask, 3, -IntMath2.multiplyAddSubtract(mask, -4, 1, SecurityMonitor.class.getName().length() & 0x2a00020 | 0x94020220), 1);
                        nextMask = -361272203;
                        state = nextBase ^ nextMask;
                        continue;
                    }
            }
            // Only the index-limit check and the round step break out of the switch; their
            // exitBase and exitMask give the next state here.
            state = exitMask ^ exitBase;
        }
    }


    /**
     * Order matters: the fetcher starts first, then the expiry log, then enabled components run
     * synchronously on the caller's thread before any background thread exists. The remote-config
     * thread, the 180-second schedule and the background pass are started last and then run
     * concurrently.
     */
    public void start() {
        if (monitor != null) {
            monitor.start();
        }

        if (warningInfo != null) {
            // Only the network info's timestamp is passed; what counts as expired is decided
            // inside TalsecWarning.
            TalsecWarning.INSTANCE.logIfExpired(warningInfo.getTimestamp());
        }
        runEnabledChecks(context);
        // Cancels any kill that ProcessKiller had scheduled before the new thread and schedule are
        // started.
        ProcessKiller.cancelScheduledKill();
        startRemoteConfigThread(context);
        schedulePeriodicCheck(context);
        startInBackground(context);
    }



    /**
     * Null entries in the component list are skipped; only components whose isEnabled is true are
     * started.
     */
    public final void runEnabledChecks(@NonNull Context context) {
        for (ServiceController component : checkRunner.getComponents()) {
            if (component != null) {
                if (component.isEnabled()) {
                    component.start(context);
                }
            }
        }
    }

    /**
     * Starts components that are disabled but report running. Across runEnabledChecks, this pass
     * and runPostChecks each non-null component falls in exactly one group, so each starts once if
     * isEnabled and isRunning do not change between the passes.
     */
    public final void runPreChecks() {
        for (ServiceController component : checkRunner.getComponents()) {
            if (component != null) {
                if (!component.isEnabled()) {
                    if (component.isRunning()) {
                        component.start(context);
                    }
                }
            }
        }
        // The latch is counted down only after the loop, so waiters resume after this pass; if a
        // component's start throws, the exception leaves the method and the countdown does not
        // happen.
        protectionStore.getReadyLatch().countDown();
    }

    /**
     * Starts the last group, components neither enabled nor running, then has the content loader
     * run its checks with the same context.
     */
    public final void runPostChecks() {
        for (ServiceController component : checkRunner.getComponents()) {
            if (component != null) {
                if (!component.isEnabled()) {
                    if (!component.isRunning()) {
                        component.start(context);
                    }
                }
            }
        }
        checkRunner.contentLoader.runChecks(context);
    }

    public final void initRemoteConfig(Context context) {
        // CacheManager is initialised before the ConfigCache lookup, and a null cache skips both
        // the remote fetcher and the session.
        CacheManager.INSTANCE.init(context);
        final ConfigCache cache = ConfigCache.Companion.getInstance(context);
        if (cache != null) {
            // Here config is the SecurityInfo field; a fetcher is built only when app info exists
            // and has a primary or a fallback config.
            if ((config.getAppInfo() != null) && ((config.getAppInfo().getPrimaryConfig() != null)
                    || (config.getAppInfo().getFallbackConfig() != null))) {
                final RemoteConfigFetcher2 remoteTalsecController =
                        new RemoteConfigFetcher2(new AgentInfo(config.getAppInfo()), cache, context);
                remoteChecker = remoteTalsecController;
                remoteTalsecController.start();
            }

            // startSession receives remoteChecker even when no fetcher was built here, in which
            // case it is null or whatever an earlier call stored.
            checkRunner.startSession(cache, remoteChecker);
            if (checkRunner.session != null) {
                checkRunner.session.start(context);
            }
        }
    }

    public final void startRemoteConfigThread(@NonNull Context context) {
        // Each call spawns a new plain thread, so calling it twice runs initRemoteConfig twice
        // concurrently.
        new Thread(() -> initRemoteConfig(context)).start();
    }

    public final void schedulePeriodicCheck(@NonNull Context context) {
        StartupTask startupTask = new StartupTask(checkRunner, context);
        // A single-thread pool is created on each call; with a fixed delay the first run starts
        // 180 s after scheduling and the next starts 180 s after a run ends, so a 5-second run at
        // t=180 is followed by one at t=365.
        refreshTask = Executors.newScheduledThreadPool(1)
                .scheduleWithFixedDelay(startupTask, 180, 180, TimeUnit.SECONDS);
    }

    public final void startInBackground(@NonNull Context context) {
        // The pre-check pass runs before the post-check pass, so the store's latch is released
        // before the last group of components and the content checks start; device info goes out
        // only after both passes, then monitor.isReady is called if a monitor exists.
        new Thread(() -> {
            runPreChecks();
            runPostChecks();
            reporter.sendDeviceInfo(context);
            if (monitor != null) {
                monitor.isReady();
            }
        }).start();
    }
}
