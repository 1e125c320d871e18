/*
 * ThreatResponder receives security verdicts through the SecurityStore methods and turns them into
 * actions: doing nothing, sending in-process broadcasts that carry a package name or a list of
 * suspicious apps, or ending the app at once or after a delay. Each intent action, extra key and
 * system service name is built at run time by passing a byte table and a key through decode, which
 * rewrites the table in place before it is read as UTF-8. storeStatus maps a status code to
 * broadcasts and exits, reportApps forwards to sendSuspiciousApps, and exitApp stops the optional
 * StateCallback before finishing tasks and ending the process.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zallador.talsec_security.security.api.SuspiciousAppInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Holds the context, broadcast manager and callbacks given to the constructor; all fields are
 * final, so the instance never changes after construction.
 */
public class ThreatResponder implements SecurityStore {
    /**
     * Both constants are set once in the static initializer below, each from its own byte table
     * run through decode.
     */
    public static final String firstDecoded;
    public static final String secondDecoded;
    /**
     * Obtained for the constructor's context and shared by sendBroadcast and sendSuspiciousApps,
     * so both post only to receivers registered with the same LocalBroadcastManager.
     */
    public final LocalBroadcastManager localBroadcastManager;

    /**
     * Returned unchanged by getDeviceInfo.
     */
    @NonNull
    public final SecurityInfo.DeviceInfo callback;
    /**
     * May be null; setThreatLevel and exitApp both check for null before using it.
     */
    @Nullable
    public final StateCallback exitHandler;

    /**
     * Decides how exitApp ends the app: an Activity is finished through its affinity, while any
     * other context goes through ActivityManager and the process is killed.
     */
    @NonNull
    public final Context context;
    static {
        // decode changes the array in place, so it must run before the bytes are turned into a
        // String; reversing the two steps would produce the undecoded text.
        byte[] data =  {};

        decode(data, new byte[] {});
        firstDecoded = new String(data, StandardCharsets.UTF_8).intern();


        byte[] data1 =  {};

        decode(data1, new byte[] {});
        secondDecoded = new String(data1, StandardCharsets.UTF_8).intern();
    }

    /**
     * The broadcast manager is fetched here once rather than per send.
     */
    public ThreatResponder(@NonNull Context context, @NonNull SecurityInfo.DeviceInfo callback, @Nullable StateCallback exitHandler, @Nullable ContentWrapper.Options scanResult) {
        this.context = context;
        this.localBroadcastManager = LocalBroadcastManager.getInstance(context);
        this.callback = callback;
        this.exitHandler = exitHandler;
    }

    /** Decodes {@code data} in place using {@code key}; the control flow is flattened into a state machine. */
    public static void decode(byte[] data, byte[] key) {
        if (data.length == 0) return; // a blanked table: nothing to decode
        // Every starting value in this method is computed from the length of this class's runtime
        // name, which includes the package, so moving or renaming the class changes the states and
        // constants and the loop no longer follows the same path.
        int invLength = ~ThreatResponder.class.getName().length();
        int index = (~((ThreatResponder.class.getName().length() | 0x42fdd19 | invLength) - (invLength | ThreatResponder.class.getName().length() & 0xfbd022e6))
                & 0x8a042208) + (ThreatResponder.class.getName().length() & 0x400c0008 | 0x41280820) ^ 0xcb2c2a28;
        int probe = NameLengthUtil.remainingLength(ThreatResponder.class, -1);
        int limit = (probe | 0x954fecc5) - ((0x14decc5 | probe) ^ 0x9402a001)
                + ((ThreatResponder.class.getName().length() | 0x6bfdfffd) - 1811808253 | 0x20081002) ^ 0xb40ab003;
        int v0 = ((~ThreatResponder.class.getName().length() | 0xdda24923) & 0x10824042)
                + (ThreatResponder.class.getName().length() & 0x9040 | 0x40019001) ^ 0x5083d043;
        int v1 = ((~ThreatResponder.class.getName().length() | 0xbafdfd77) & 0x68a830cc)
                + (ThreatResponder.class.getName().length() & 0x4003889a | 0x80138c12) ^ 0xe8bbbcde;
        int sumSeed = (~ThreatResponder.class.getName().length() | 0xe06fe760) & 0x1b3d9201;
        int nameLength = ThreatResponder.class.getName().length();
        int sum = 0x9b7d9791 ^ (0x1b101411 & nameLength ^ 0x80400590) + (nameLength & 0x410) + sumSeed;
        int round = (~ThreatResponder.class.getName().length() | 0xffefbfff) + 689325073
                + (ThreatResponder.class.getName().length() & 0x82104800 | 0x824008a8) ^ 0xab564cb8;
        int stateSeed = (~ThreatResponder.class.getName().length() | 0x5776618) & 0xc02c8254;
        int classNameLength = ThreatResponder.class.getName().length();
        int state = stateSeed + (0x905020 | (classNameLength | 0xc088c064) - (classNameLength ^ 0xc088c064)) ^ 0x58fd1772;
        // words stays null until the state that allocates it runs; the round state reads from it,
        // so the allocation and fill states must come first on the path.
        short[] words = null;
        // Each pass runs the case selected by state. Most cases build the next state as the XOR of
        // a base and a key and continue, while the cases that break out of the switch set state
        // from exitKey and exitBase at the bottom of the loop.
        while (true) {
            int nextBase;
            int nextKey;
            int sumLeft;
            int sumRest;
            int sumMask;
            int altBase;
            int altKey;
            int exitBase;
            int exitKey;
            switch (state) {
                // Loop test for whole blocks: while index is below limit another block is read,
                // otherwise control leaves the block phase.
                case -2143294076:
                    {
                        int inverted = ~ThreatResponder.class.getName().length();
                        if (index < limit) {
                            int mask = ThreatResponder.class.getName().length() & 0x10001102 | 0x11001200;
                            int negSeed = -((inverted | 0xa365f19a) - ((0xa365f098 | inverted) ^ 0x20004192));
                            state = (~negSeed & mask) * 2 - (negSeed ^ mask) ^ 0xa529586b;
                            continue;
                        }
                        exitBase = ((inverted | 0xd3761f18) & 0x91010410)
                                + (ThreatResponder.class.getName().length() & 0x40010002 | 0x42900022);
                        exitKey = -375509041;
                        break;
                    }
                case -2038999444:
                    {
                        int inverted = ~ThreatResponder.class.getName().length();
                        int shiftSeed = ((~inverted & ThreatResponder.class.getName().length() & 0x2f85c3d8) + 797295576 + inverted
                                - ((ThreatResponder.class.getName().length() | inverted) & 0x2f85c3d8) & 0x9a04001)
                                + (ThreatResponder.class.getName().length() & 0x80200029 | 0x800000ac);
                        // One mixing round: mixed combines v0 shifted left, a word from the table,
                        // and v0 plus the running sum, and is then folded into v1.
                        int mixed = (short) ((v0 << IntOps.multiplySubtract(shiftSeed | 0x89a040a9, 2, -1985986391, shiftSeed)) + words[((~ThreatResponder.class
                                .getName().length() | 0xbf452a29) & 0x4045f890)
                                + (ThreatResponder.class.getName().length() & 0x6020d290 | 0x28300240) ^ 0x6875fad2]) ^ v0 + sum;
                        int complement = ~ThreatResponder.class.getName().length();
                        int shifted = v0 >>> ((~((ThreatResponder.class.getName().length() | 0x255d135a | complement)
                                - (ThreatResponder.class.getName().length() & 0xdaa2eca5 | complement)) & 0x3910d911)
                                + (ThreatResponder.class.getName().length() & 0x23183110 | 0x2282480) ^ 0x3b38fd94);
                        short word = words[((~ThreatResponder.class.getName().length() | 0x4a6dd9e9) & 0x31422178)
                                + (ThreatResponder.class.getName().length() & 0x31032210 | 0x80894200) ^ 0xb1cb637b];
                        int negShifted = -shifted;
                        int combined = negShifted | word;
                        // This expression works out to word plus shifted, written with OR and XOR
                        // instead of a plain addition.
                        int added = combined - negShifted * 2 + (negShifted ^ word ^ combined);
                        int delta = -(added - mixed - (added | ~mixed) * 2 - 2);
                        v1 = (short) ArithmeticUtils.computeLinear(v1, 3, -(IntMath2.multiplyAddSubtract(v1, -4, 1, delta) | delta & 2), 1);
                        int shiftBase = (~ThreatResponder.class.getName().length() | 0xdf39fdfe) + 1624126210;
                        int shiftMask = ThreatResponder.class.getName().length() & 0x20c60649 | 0x401044a;
                        // v0 is then updated from the new v1, two table words and sum, so each
                        // half depends on the other within a single round.
                        v0 = (short) (v0 - ((short) ((v1 << (0x64cf374f ^ (shiftMask & shiftBase) + (shiftBase | shiftMask))) + words[((~ThreatResponder.class
                                .getName().length() | 0xc40a2f76) & 0x9220045)
                                + (ThreatResponder.class.getName().length() & 0xd200031 | 0x14000030) ^ 0x1d220075]) ^ (sum | v1)
                                - (ThreatResponder.class.getName().length() & ~v1 & sum) + ((ThreatResponder.class.getName().length() | v1) & sum)
                                ^ (v1 >>> (((~ThreatResponder.class.getName().length() | 0xfe323fd5) & 0xa4910442)
                                + (ThreatResponder.class.getName().length() & 0x836016 | 0x22e014) ^ 0xa4b3e453)) + words[((~ThreatResponder.class
                                .getName().length() | 0xfe9977dc) & 0x314c5004)
                                + (ThreatResponder.class.getName().length() & 0x81c52010 | 0x808120d0) ^ 0xb1cd70d5]));
                        int stepSeed = (~ThreatResponder.class.getName().length() | 0xe76c8087) & 0x8b301688;
                        int stepMask = ThreatResponder.class.getName().length() & 0x1812164e | 0x10024046;
                        int negStep = -stepSeed;
                        int step = (~negStep & stepMask) * 2 - (negStep ^ stepMask);
                        // sum moves by a derived step and round counts up by one, and the
                        // round-limit state compares round against its bound.
                        sum = (short) (sum - ((0x64cd3706 & step) * 2 + (-1691170567 - step)));
                        round++;
                        exitBase = ((~ThreatResponder.class.getName().length() | 0xc6ae4e15) & 0x18048cc)
                                + (ThreatResponder.class.getName().length() & 0x90000c9 | 0x8640001);
                        exitKey = 1965034008;
                        break;
                    }
                case -1809249287:
                    {
                        // Reads four consecutive bytes starting at an offset from index; the first
                        // two form v0 and the last two form v1, each byte masked before packing so
                        // sign extension of Java bytes does not spill into the other half.
                        byte first = data[(((~ThreatResponder.class.getName().length() | 0x49851a55) & 0x7816f4a)
                                + (ThreatResponder.class.getName().length() & 0x2e24650a | 0x28340001) ^ 0x2fb56f4b) + index];
                        int mask = ((~ThreatResponder.class.getName().length() | 0xff938bda) & 0x18044242)
                                + (ThreatResponder.class.getName().length() & 0x20944030 | 0x20908030) ^ 0x3894c28d;
                        int masked = NameLengthUtil.remainingLength(ThreatResponder.class, first) + (ThreatResponder.class.getName().length() & mask);
                        int lowBits = (ThreatResponder.class.getName().length() | mask) - (first | mask) + masked;
                        int offset = ((~ThreatResponder.class.getName().length() | 0xfb29d7b9) & 0x1a244080)
                                + (ThreatResponder.class.getName().length() & 0xc0003 | 0x882203) ^ 0x1aac6282;
                        // (offset & index) * 2 + (offset ^ index) equals offset + index, so this
                        // reads the byte just after a fixed offset from index.
                        byte second = data[(offset & index) * 2 + (offset ^ index)];
                        Class<ThreatResponder> type = ThreatResponder.class;
                        int inverted = ~ThreatResponder.class.getName().length();
                        int adjusted = NameLengthUtil.remainingLength(type, 0x21e66ae5 | inverted) + (ThreatResponder.class.getName().length() & 0x82840061);
                        v0 = (short) ((second & (0x8b85418e ^ (ThreatResponder.class.getName().length() | 0x82840061)
                                - (inverted | 0xa3e66ae5) + adjusted + (ThreatResponder.class.getName().length() & 0x83004100 | 0x9014110)))
                                << (((~ThreatResponder.class.getName().length() | 0xa11abde7) & 0x8626115)
                                + (ThreatResponder.class.getName().length() & 0x8785410 | 0x189c00) ^ 0x87afd1d) | lowBits);
                        int complement = ~ThreatResponder.class.getName().length();
                        int thirdOffset = 0x8ea7bb41 ^ ((~complement & 0xde072d27) + complement | 0x797d4fbc) - 2038255548
                                + (ThreatResponder.class.getName().length() & 0x8a19240 | 0x8250b00);
                        int negIndex = -index;
                        int combined = negIndex | thirdOffset;
                        // The subscript simplifies to thirdOffset + index, the third byte of the
                        // current block.
                        byte third = data[combined - negIndex * 2 + (thirdOffset ^ negIndex ^ combined)];
                        int inverse = ~ThreatResponder.class.getName().length();
                        int maskBase = (0xf41909d4 | inverse) - 1591672428 - (inverse | 0xf53909d4);
                        int maskBits = ThreatResponder.class.getName().length() & 0x1601008 | 0x10401868;
                        int thirdBits = third & (0xb1611903 ^ (maskBits | maskBase) - (ThreatResponder.class.getName().length() & ~maskBase & maskBits)
                                + (maskBits & (maskBase | ThreatResponder.class.getName().length())));
                        int fourthSeed = (~ThreatResponder.class.getName().length() | 0xc3db662f) & 0x20844001;
                        int fourthMask = ThreatResponder.class.getName().length() & 0x20042840 | 0x2940;
                        int fourthBits = data[(0x20846942 ^ (fourthMask & fourthSeed) + (fourthSeed | fourthMask)) + index] & (((~ThreatResponder.class.getName().length()
                                | 0x47df7d9) & 0x4a0c04a9) + (ThreatResponder.class.getName().length() & 0x4a801160 | 0xa0801940)
                                ^ 0xea8c1d16);
                        int currentLength = ThreatResponder.class.getName().length();
                        // The fourth byte is shifted above the third, so v1 holds both as one
                        // 16-bit value.
                        v1 = (short) (thirdBits | fourthBits << (((0x6a0f8294 | ~currentLength - currentLength + currentLength) & 0x1ab35a6e)
                                + (ThreatResponder.class.getName().length() & 0xb1b458fa | 0xe1040090) ^ 0xfbb75af6));
                        int sumInverted = ~ThreatResponder.class.getName().length();
                        // sum and round are reset for every block, so each block of four bytes
                        // starts its rounds from the same values.
                        sum = 0x2d2fd8ad ^ (0xafe615e4 | sumInverted) + 311432716 - (sumInverted | 0xbff617ec)
                                + (ThreatResponder.class.getName().length() & 0x10500249 | 0xc0400841);
                        int roundInverted = ~ThreatResponder.class.getName().length();
                        int roundSeed = 0x540a0512 & (ThreatResponder.class.getName().length() & ~roundInverted & 0x56e9daf) + 91135407 + roundInverted
                                - ((roundInverted | ThreatResponder.class.getName().length()) & 0x56e9daf);
                        int roundMask = ThreatResponder.class.getName().length() & 0xd0100010 | 0x833000a0;
                        int negRoundSeed = -roundSeed;
                        round = 0xd73a05b2 ^ (~negRoundSeed & roundMask) - (negRoundSeed & ~roundMask);
                        sumLeft = (~ThreatResponder.class.getName().length() | 0xdfefffff) - -806798471
                                + (ThreatResponder.class.getName().length() & 0x28382801 | 0x9282829);
                        sumRest = 1174056570 - sumLeft;
                        sumMask = -1174056571;
                        state = (sumLeft & sumMask) * 2 + sumRest;
                        continue;
                    }
                case -1740520186:
                    {
                        // Allocates the word table and resets index so the fill state writes from
                        // its first slot.
                        words = new short[((~ThreatResponder.class.getName().length() | 0xe92fc1c9) & 0x61c8445)
                                + (ThreatResponder.class.getName().length() & 0x6500624 | 0x401230) ^ 0x65c9671];
                        index = ((~ThreatResponder.class.getName().length() | 0xffa3e21f) & 0x49804ea1)
                                + (ThreatResponder.class.getName().length() & 0x30401ca0 | 0x30419100) ^ 0x79c1dfa1;
                        int seed = (~ThreatResponder.class.getName().length() | 0x649dba54) & 0x34011001;
                        int bits = ThreatResponder.class.getName().length() & 0x10006009;
                        altBase = (ThreatResponder.class.getName().length() & ~bits & 0x406008) + 4218888 + bits
                                - ((bits | ThreatResponder.class.getName().length()) & 0x406008) + seed;
                        altKey = 434661073;
                        state = altKey ^ altBase;
                        continue;
                    }
                case -1489518479:
                    {
                        int currentLength = ThreatResponder.class.getName().length();
                        int offset = (0x85a08468 & 516782023 - currentLength + (-(-1 - currentLength) - 1 | 0xe1328838))
                                + (ThreatResponder.class.getName().length() & 0xc121c028 | 0x40014001) ^ 0xc5a1c46b;
                        // The key subscript follows the identity that works out to index times
                        // offset, so each word draws on its own pair of key bytes; the low byte is
                        // masked before use.
                        int lowByte = key[(~index & offset) * (~offset & index) + (offset & index) * (offset | index)] & (((~ThreatResponder.class.getName()
                                .length() | 0x8fb561ca) & 0xd4011a85)
                                + (ThreatResponder.class.getName().length() & 0x50101a05 | 0x20900108) ^ 0xf4911b72);
                        int inverted = ~ThreatResponder.class.getName().length();
                        int mask = ThreatResponder.class.getName().length() & 0x2203110 | 0x200d300;
                        int negSeed = -(0x4622098 & (~inverted & 0x965780aa) + inverted);
                        // The second key byte is masked and shifted up to become the high half of
                        // the word.
                        byte high = key[(0x662f39a ^ (~negSeed & mask) * 2 - (negSeed ^ mask)) * index + ((NameLengthUtil.remainingLength(ThreatResponder.class, -1)
                                | 0xfff7dfff) - -67641369 + (ThreatResponder.class.getName().length() & 0x82042 | 0x642) ^ 0x408265b)];
                        int complement = ~ThreatResponder.class.getName().length();
                        int highBits = (high & ((0x279022c0 & complement + 1314070430 - (complement & 0x4e531f9e))
                                + (ThreatResponder.class.getName().length() & 0x31c02044 | 0x1040040c) ^ 0x37d02633))
                                << ((NameLengthUtil.remainingLength(ThreatResponder.class, -1) | 0xfdfffffe) - -1107366402
                                + (ThreatResponder.class.getName().length() & 0x82000041 | 0x80002140) ^ 0xc2013349);
                        // (a ^ b) + (a & b) equals a | b, so the word is the high and low parts
                        // OR-ed together.
                        words[index] = (short) ((highBits ^ lowByte) + (lowByte & highBits));
                        index++;
                        nextBase = ((NameLengthUtil.remainingLength(ThreatResponder.class, -1) | 0xf60b90ce) & 0x4505ac40)
                                + (ThreatResponder.class.getName().length() & 0x9843d10 | 0x88801110);
                        nextKey = -533943416;
                        state = nextBase ^ nextKey;
                        continue;
                    }
                // Tail step: rewrites one byte counted back from the end of data by XOR-ing it
                // with a key byte chosen by index modulo a derived length.
                case -473033593:
                    {
                        int dataLength = data.length;
                        int negIndex = -index;
                        int negLength = -dataLength;
                        int combined = negLength | negIndex;
                        byte source = data[data.length - index];
                        int currentLength = ThreatResponder.class.getName().length();
                        // The target subscript simplifies to data.length - index, the same
                        // position that was just read, so the byte is replaced where it stands.
                        data[combined - negLength * 2 + (negLength ^ negIndex ^ combined)] = (byte) (source ^ key[index % (((0xcb9e47bd
                                | currentLength - 1 - currentLength * 2) & 0x58d38068)
                                + (ThreatResponder.class.getName().length() & 0x10618843 | 0x21242803) ^ 0x79f7a863)]);
                        // Counting down moves one byte toward the end of data on each pass, and
                        // the loop state stops once index reaches zero.
                        index--;
                        int probeMask = (NameLengthUtil.remainingLength(ThreatResponder.class, -1) | 0x6d1bd13) & 0x468d5000;
                        int lengthBits = ThreatResponder.class.getName().length() & 0x400c4082;
                        nextBase = IntSum.sum(lengthBits, -lengthBits - 1 | 0xeffdfb7c, 268567684, probeMask);
                        nextKey = 836032333;
                        state = nextBase ^ nextKey;
                        continue;
                    }
                // Loop test for filling the word table: while index is below the bound, control
                // returns to the fill state.
                case 766056152:
                    {
                        int mask = (~ThreatResponder.class.getName().length() | 0xcaf5a54f) & 0x4989824b;
                        int currentLength = ThreatResponder.class.getName().length();
                        int bits = currentLength + 84675108 - (currentLength | 0x50c0a24);
                        if (index < (0x6dcd8f6b ^ (~bits & 0x24440d24) + bits + mask)) {
                            int branchSeed = (~ThreatResponder.class.getName().length() | 0x6ffb14d6) & 0x72014033;
                            int branchMask = ThreatResponder.class.getName().length() & 0x10025821 | 0xa1888;
                            nextBase = IntMath.multiplyAdd(branchSeed | branchMask, 2, ~branchSeed ^ branchMask, 1);
                            nextKey = -717449014;
                            state = nextBase ^ nextKey;
                            continue;
                        }
                        nextBase = ((~ThreatResponder.class.getName().length() | 0xa7e82fde) & 0xa0612419)
                                + (ThreatResponder.class.getName().length() & 0x40094861 | 0x50084862);
                        nextKey = -887872332;
                        state = nextBase ^ nextKey;
                        continue;
                    }
                // Sets index to data.length modulo a derived constant, which then serves as the
                // count for the byte-by-byte XOR loop.
                case 974072829:
                    {
                        int dataLength = data.length;
                        int seed = (~ThreatResponder.class.getName().length() | 0x65fe9ca7) & 0xa2648f6;
                        int mask = ThreatResponder.class.getName().length() & 0xf006550 | 0x65003700;
                        int negSeed = -seed;
                        index = dataLength % (0x6f267ff2 ^ (~negSeed & mask) - (negSeed & ~mask));
                        nextBase = ((~ThreatResponder.class.getName().length() | 0x3b134ac3) & 0x820c1403)
                                + (ThreatResponder.class.getName().length() & 0x900c5408 | 0x11004008);
                        nextKey = -195569723;
                        state = nextBase ^ nextKey;
                        continue;
                    }
                // Resets index and sets limit to data.length rounded down to a multiple of a
                // derived constant, so the block loop never reads past the last full block.
                case 998066383:
                    index = ((NameLengthUtil.remainingLength(ThreatResponder.class, -1) | 0x12b95885) & 0x16208a48)
                            + ((ThreatResponder.class.getName().length() | 0xfbff7da7) + 67142233 | 0x89000110) ^ 0x9f208b58;
                    limit = data.length - data.length % (((~ThreatResponder.class.getName().length() | 0x15dacef5) & 0x501e1a02)
                            + (ThreatResponder.class.getName().length() & 0xc4049063 | 0x84008061) ^ 0xd41e9a67);
                    nextBase = ((~ThreatResponder.class.getName().length() | 0xaef59c61) & 0x2ec1453)
                            + (ThreatResponder.class.getName().length() & 0x91180012 | 0xb9102a00);
                    nextKey = 1002689495;
                    state = nextBase ^ nextKey;
                    continue;
                // The only exit from the loop.
                case 1314339506:
                    return;
                case 1734050766:
                    {
                        int inverted = ~ThreatResponder.class.getName().length();
                        // Continues the tail loop while bytes remain; at zero control moves on to
                        // the next phase.
                        if (index > 0) {
                            int currentLength = ThreatResponder.class.getName().length();
                            nextBase = ((inverted | 0xeffadc8e) & 0x10d1006a)
                                    + (0xa086800 | currentLength + 402735200 - (currentLength | 0x18014060));
                            nextKey = -115901203;
                            state = nextBase ^ nextKey;
                            continue;
                        }
                        int mask = ThreatResponder.class.getName().length() & 0x1120000 | 0x21004004;
                        int negSeed = -((inverted | 0x5a0ddfdd) & 0x18120300);
                        altBase = (~negSeed & mask) - (negSeed & ~mask);
                        altKey = 2001041846;
                        state = altKey ^ altBase;
                        continue;
                    }
                case 1771480224:
                    {
                        // Writes v0 and v1 back over the four bytes they were read from, low byte
                        // first and then the byte shifted down from each half.
                        data[(((~ThreatResponder.class.getName().length() | 0x422fd499) & 0x4a01800a)
                                + (ThreatResponder.class.getName().length() & 0x9000502 | 0x5082500) ^ 0x4f09a50a) + index] = (byte) ((((~ThreatResponder.class
                                .getName().length() | 0x5f9a85fe) & 0x1808350)
                                + ((ThreatResponder.class.getName().length() | 0xffebfdfd) + 1311235 | 0x801400a2) ^ 0x8194830d)
                                & v0);
                        int second = (((~ThreatResponder.class.getName().length() | 0xad39fb88) & 0x2a212880)
                                + (ThreatResponder.class.getName().length() & 0x43020008 | 0x51428008) ^ 0x7b63a889) + index;
                        int shiftSeed = (~ThreatResponder.class.getName().length() | 0x15e46274) & 0x20b53110;
                        int currentLength = ThreatResponder.class.getName().length();
                        data[second] = (byte) (v0
                                >> (shiftSeed + (currentLength + 558960896 - (currentLength | 0x21511100) | 0x1428004) ^ 0x21f7b11c)
                                & (((~ThreatResponder.class.getName().length() | 0x7df43de4) & 0x3d300832)
                                + (ThreatResponder.class.getName().length() & 0x80101a | 0x82174d) ^ 0x3db21f80));
                        int thirdSeed = ((~ThreatResponder.class.getName().length() | 0x2aa0b538) & 0x8230514)
                                + (ThreatResponder.class.getName().length() & 0x30024 | 0x801010e0);
                        int thirdMask = (~ThreatResponder.class.getName().length() | 0xc3c2f477) & 0x2878811c;
                        int maskLength = ThreatResponder.class.getName().length();
                        int invertedMask = ~((0x38b80309 & maskLength) + 276825601 - (maskLength & 0x10800201));
                        int negMask = -thirdMask;
                        data[-2009917962 - thirdSeed - (~thirdSeed | 0x883315f6) * 2 - 2 + index] = (byte) (((~negMask - invertedMask) * 2
                                + (invertedMask + negMask + 1) ^ 0x38f887e2) & v1);
                        int fourth = (((~ThreatResponder.class.getName().length() | 0xbf552bf4) & 0x1a230910)
                                + (ThreatResponder.class.getName().length() & 0x4228004 | 0x84048405) ^ 0x9e278d16) + index;
                        Class<ThreatResponder> type = ThreatResponder.class;
                        int inverted = ~ThreatResponder.class.getName().length();
                        int adjusted = NameLengthUtil.remainingLength(type, 0x4763fdfc | inverted) + (ThreatResponder.class.getName().length() & 0x2831c0e0);
                        int highShifted = v1 >> (0x7cbdc0fa ^ (ThreatResponder.class.getName().length() | 0x2831c0e0) - (inverted | 0x6f73fdfc)
                                + adjusted + (ThreatResponder.class.getName().length() & 0x68940010 | 0x548c0012));
                        int byteSeed = (~ThreatResponder.class.getName().length() | 0x5f73b59c) & 0x55c844a4;
                        int byteMask = ThreatResponder.class.getName().length() & 0x20884062 | 0xaa028042;
                        int negByteSeed = -byteSeed;
                        data[fourth] = (byte) (highShifted & (0xffcac419 ^ (~negByteSeed & byteMask) - (negByteSeed & ~byteMask)));
                        // Advances to the next block of four bytes.
                        index += 4;
                        nextBase = ((~ThreatResponder.class.getName().length() | 0xf5bfd72f) & 0x13002210)
                                + (ThreatResponder.class.getName().length() & 0x2002010 | 0x21402);
                        nextKey = -1824662634;
                        state = nextBase ^ nextKey;
                        continue;
                    }
                case 2093236949:
                    {
                        // Runs further mixing rounds until round reaches the derived bound, then
                        // moves on to store the block.
                        if (round < (((~ThreatResponder.class.getName().length() | 0xdb3ab245) & 0x4db02e10)
                                + (ThreatResponder.class.getName().length() & 0x4800d19 | 0x2005010d) ^ 0x6db52f3d)) {
                            sumLeft = ((~ThreatResponder.class.getName().length() | 0x4d5991b8) & 0x21320709)
                                    + (ThreatResponder.class.getName().length() & 0x34222601 | 0x14002004);
                            sumRest = -1287294623 - sumLeft;
                            sumMask = 1287294622;
                            state = (sumLeft & sumMask) * 2 + sumRest;
                            continue;
                        }
                        int inverted = ~ThreatResponder.class.getName().length();
                        nextBase = (0x4411012e & -1207265904 + inverted + (-inverted - 1 | 0x47f56a70))
                                + (ThreatResponder.class.getName().length() & 0x4d110460 | 0x9000440);
                        nextKey = 612868558;
                        state = nextBase ^ nextKey;
                        continue;
                    }
                // A state that matches no case still computes a fixed next state, so the loop
                // keeps running instead of stopping.
                default:
                    {
                        int inverted = ~ThreatResponder.class.getName().length();
                        int seed = (0xed53ecfc | inverted) + 45165696 - (inverted | 0xeff3ecfc);
                        nextBase = ArithmeticUtils.computeLinear(seed, 3, -IntMath2.multiplyAddSubtract(seed, -4, 1, ThreatResponder.class.getName().length() & 0x2a00020 | 0x94020220), 1);
                        nextKey = -361272203;
                        state = nextBase ^ nextKey;
                        continue;
                    }
            }
            // Only the branches that break out of the switch reach this line.
            state = exitKey ^ exitBase;
        }
    }

    @NonNull
    @Override
    public SecurityInfo.DeviceInfo getDeviceInfo() {
        return callback;
    }

    @Nullable
    @Override
    public ContentWrapper.Options getRiskReport() {
        return null;
    }

    @Override
    public void setThreatLevel(@Nullable Integer threatLevel) {
        if (exitHandler != null && (threatLevel == null || threatLevel.intValue() == 3 || threatLevel.intValue() == 2)) {
            String decoded;
            if (exitHandler.isReady()) {
                byte[] data =  {};

                decode(data, new byte[] {});
                new String(data, StandardCharsets.UTF_8).intern();

                byte[] data1 =  {};

                decode(data1, new byte[] {});
                decoded = new String(data1, StandardCharsets.UTF_8);
            }  else {
                byte[] data =  {};

                decode(data, new byte[] {});
                new String(data, StandardCharsets.UTF_8).intern();

                byte[] data1 =  {};

                decode(data1, new byte[] {});
                decoded = new String(data1, StandardCharsets.UTF_8);
            }
            decoded.intern();
        }
    }

    @Override
    public void reportApps(@NonNull String intentStamp, @NonNull ArrayList<SuspiciousAppInfo> infos) {
        sendSuspiciousApps(intentStamp, infos);
    }

    @Override
    public void storeStatus(@Nullable Integer integer, @NonNull String packageName) {
        // A missing status is treated like the most severe case, so exitApp runs here too.
        if (integer == null) {
            byte[] data =  {};

            decode(data, new byte[] {});
            new String(data, StandardCharsets.UTF_8).intern();

            byte[] data1 =  {};

            decode(data1, new byte[] {});
            new String(data1, StandardCharsets.UTF_8).intern();

            exitApp();
            return;
        }

        switch (integer) {
            case 0:
                return;
            case 1:
                sendBroadcast(packageName);
                return;
            // The broadcast is sent before the delayed exit is scheduled, so receivers get it
            // while the app is still running.
            case 2:
                sendBroadcast(packageName);
                exitAppDelayed();
                return;
            case 3:
                exitApp();
                return;
            // Unknown codes are not ignored; after decoding two strings they fall through to
            // exitApp.
            default:

            {
                byte[] data =  {};

                decode(data, new byte[] {});
                new String(data, StandardCharsets.UTF_8).intern();

                byte[] data1 =  {};

                decode(data1, new byte[] {});
                new String(data1, StandardCharsets.UTF_8).intern();
            }
            exitApp();
            break;
        }
    }

    /**
     * The action and extra key are decoded again on every call rather than cached, and the package
     * name is stored under that key. LocalBroadcastManager delivers only to receivers inside this
     * app's process.
     */
    public final void sendBroadcast(@NonNull String packageName) {
        String action;
        byte[] data =  {};

        decode(data, new byte[] {});
        action = new String(data, StandardCharsets.UTF_8).intern();

        Intent intent = new Intent(action);
        byte[] data1 =  {};

        decode(data1, new byte[] {});
        intent.putExtra(new String(data1, StandardCharsets.UTF_8).intern(), packageName);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Same pattern as sendBroadcast with a third decoded key for the list.
     * putParcelableArrayListExtra requires the elements to be Parcelable, so SuspiciousAppInfo
     * must implement it for this call to compile.
     */
    public final void sendSuspiciousApps(@NonNull String packageName, @NonNull ArrayList<SuspiciousAppInfo> suspiciousAppInfos) {
        String action;
        byte[] data =  {};

        decode(data, new byte[] {});
        action = new String(data, StandardCharsets.UTF_8).intern();

        Intent intent = new Intent(action);
        byte[] data1 =  {};

        decode(data1, new byte[] {});
        intent.putExtra(new String(data1, StandardCharsets.UTF_8).intern(), packageName);
        byte[] data2 =  {};

        decode(data2, new byte[] {});
        intent.putParcelableArrayListExtra(new String(data2, StandardCharsets.UTF_8).intern(), suspiciousAppInfos);
        localBroadcastManager.sendBroadcast(intent);
    }

    public final void exitApp() {
        // The handler is stopped first, so it is told before any task or process teardown begins.
        if(exitHandler != null) {
            exitHandler.stop();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            // finishAffinity finishes this activity and the activities below it in the task that
            // share its affinity.
            activity.finishAffinity();
        } else {
            // A non-Activity context cannot finish activities directly, so the app's tasks are
            // removed through ActivityManager and the process is then killed by its own pid.
            byte[] data =  {};

            decode(data, new byte[] {});
            ActivityManager am = (ActivityManager) context.getSystemService(new String(data, StandardCharsets.UTF_8).intern());

            // getSystemService can return null, and in that case task removal is skipped while the
            // process is still killed.
            if (am != null) {
                for (ActivityManager.AppTask task : am.getAppTasks())
                    task.finishAndRemoveTask();
            }

            android.os.Process.killProcess(android.os.Process.myPid());
        }

        // Reached on the Activity path after finishAffinity, so the JVM exits even if activities
        // are still closing.
        System.exit(0);
    }

    public final void exitAppDelayed() {
        // Posting to the main looper makes exitApp run on the UI thread, whichever thread calls
        // this method.
        Handler handler = new Handler(Looper.getMainLooper());

        // Schedules exitApp for 7000 ms later; the Handler is not kept, so the exit cannot be
        // cancelled, and the app keeps running until then.
        handler.postDelayed(this::exitApp, 7000L);
    }
}
