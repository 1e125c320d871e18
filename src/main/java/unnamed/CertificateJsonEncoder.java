/*
 * Builds a JSON object describing an X.509 certificate. certificateToJson stores the issuer and
 * subject distinguished names, the issuer and subject alternative names, both unique IDs and the
 * serial number under key names that decodeBytes produces at run time. The alternative-name
 * helpers turn each name entry into one string inside a JSONArray, and booleansToString renders a
 * unique-ID bit array as a single string with one decoded piece per bit. decodeBytes rewrites a
 * byte array in place using a key, and the static initializer runs it once for each key field when
 * the class loads. Every constant inside decodeBytes is computed from the length of the class's
 * fully qualified name, so renaming the class or moving its package changes what it produces.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts certificates to JSON
 */
public abstract class CertificateJsonEncoder implements JsonCallback {
    /**
     * These key fields are final and are assigned only in the static initializer below, each from
     * its own decoded byte array. All seven receive their values in declaration order while the
     * class loads.
     */
    public static final String keyIssuerDn;
    public static final String keyIssuerAltNames;
    public static final String keyIssuerUniqueId;
    public static final String keySerialNumber;

    public static final String keySubjectDn;
    public static final String keySubjectAltNames;
    public static final String keySubjectUniqueId;

    /**
     * Decodes {@code data} in place with {@code key}. The control flow is flattened into a
     * state machine whose constants depend on the length of this class's name.
     */
    public static void decodeBytes(byte[] data, byte[] key) {
        // notLength is the bitwise complement of the class-name length, and many expressions below
        // pair the length with its complement. Every starting value here (index, limit, first,
        // second, sum, round and state) depends only on that length and on
        // NameLengthUtil.remainingLength. None of them depends on data or key.
        int notLength = ~CertificateJsonEncoder.class.getName().length();
        int index = (~((CertificateJsonEncoder.class.getName().length() | 0x42fdd19 | notLength) - (notLength | CertificateJsonEncoder.class.getName().length() & 0xfbd022e6))
                & 0x8a042208) + (CertificateJsonEncoder.class.getName().length() & 0x400c0008 | 0x41280820) ^ 0xcb2c2a28;
        int mixed = NameLengthUtil.remainingLength(CertificateJsonEncoder.class, -1);
        int limit = (mixed | 0x954fecc5) - ((0x14decc5 | mixed) ^ 0x9402a001)
                + ((CertificateJsonEncoder.class.getName().length() | 0x6bfdfffd) - 1811808253 | 0x20081002) ^ 0xb40ab003;
        int first = ((~CertificateJsonEncoder.class.getName().length() | 0xdda24923) & 0x10824042)
                + (CertificateJsonEncoder.class.getName().length() & 0x9040 | 0x40019001) ^ 0x5083d043;
        int second = ((~CertificateJsonEncoder.class.getName().length() | 0xbafdfd77) & 0x68a830cc)
                + (CertificateJsonEncoder.class.getName().length() & 0x4003889a | 0x80138c12) ^ 0xe8bbbcde;
        int partial = (~CertificateJsonEncoder.class.getName().length() | 0xe06fe760) & 0x1b3d9201;
        int lengthForSum = CertificateJsonEncoder.class.getName().length();
        // sum is set up from the name length and partial alone. The block-load case later assigns
        // sum again before any round reads it.
        int sum = 0x9b7d9791 ^ (0x1b101411 & lengthForSum ^ 0x80400590) + (lengthForSum & 0x410) + partial;
        int round = (~CertificateJsonEncoder.class.getName().length() | 0xffefbfff) + 689325073
                + (CertificateJsonEncoder.class.getName().length() & 0x82104800 | 0x824008a8) ^ 0xab564cb8;
        int masked = (~CertificateJsonEncoder.class.getName().length() | 0x5776618) & 0xc02c8254;
        int lengthForState = CertificateJsonEncoder.class.getName().length();
        // state picks the switch case on the first pass. Because state is derived from the name
        // length, a rename that changes the length can send the loop into a different case or into
        // default.
        int state = masked + (0x905020 | (lengthForState | 0xc088c064) - (lengthForState ^ 0xc088c064)) ^ 0x58fd1772;
        // keyWords stays null until the allocating case runs. The key-expansion case that fills it
        // and the round case that reads it depend on that case having run first, otherwise
        // indexing would throw a NullPointerException.
        short[] keyWords = null;
        // Each pass runs one case, which does a small step of work and picks the next state. Most
        // cases assign state and continue. Two cases break to the assignment after the switch, and
        // one case returns.
        while (true) {
            // These are scratch values for the next state. Each case computes a base and a key and
            // combines them, mostly with XOR, so no transition is written as a plain literal.
            int stateBase;
            int stateKey;
            int addend;
            int rest;
            int carryMask;
            int altBase;
            int altKey;
            int loopBase;
            int loopKey;
            switch (state) {
                // This is the block-loop test. While index is below limit, the next state leads on
                // to another block. Otherwise loopBase and loopKey are set, and the break hands
                // them to the shared assignment after the switch.
                case -2143294076:
                    {
                        int inverted = ~CertificateJsonEncoder.class.getName().length();
                        if (index < limit) {
                            int high = CertificateJsonEncoder.class.getName().length() & 0x10001102 | 0x11001200;
                            int low = -((inverted | 0xa365f19a) - ((0xa365f098 | inverted) ^ 0x20004192));
                            state = (~low & high) * 2 - (low ^ high) ^ 0xa529586b;
                            continue;
                        }
                        loopBase = ((inverted | 0xd3761f18) & 0x91010410)
                                + (CertificateJsonEncoder.class.getName().length() & 0x40010002 | 0x42900022);
                        loopKey = -375509041;
                        break;
                    }
                // This case runs one round on the current pair of 16-bit halves. second is updated
                // from first shifted both ways, two key words and sum. first then has a mix of the
                // new second, sum and two more key words subtracted from it, so the two updates
                // must stay in this order. Last, sum drops by a name-derived step and round is
                // counted.
                case -2038999444:
                    {
                        int inverted = ~CertificateJsonEncoder.class.getName().length();
                        int shiftBase = ((~inverted & CertificateJsonEncoder.class.getName().length() & 0x2f85c3d8) + 797295576 + inverted
                                - ((CertificateJsonEncoder.class.getName().length() | inverted) & 0x2f85c3d8) & 0x9a04001)
                                + (CertificateJsonEncoder.class.getName().length() & 0x80200029 | 0x800000ac);
                        int mixedFirst = (short) ((first << IntOps.multiplySubtract(shiftBase | 0x89a040a9, 2, -1985986391, shiftBase)) + keyWords[((~CertificateJsonEncoder.class
                                .getName().length() | 0xbf452a29) & 0x4045f890)
                                + (CertificateJsonEncoder.class.getName().length() & 0x6020d290 | 0x28300240) ^ 0x6875fad2]) ^ first + sum;
                        int invertedAgain = ~CertificateJsonEncoder.class.getName().length();
                        int shiftedFirst = first >>> ((~((CertificateJsonEncoder.class.getName().length() | 0x255d135a | invertedAgain)
                                - (CertificateJsonEncoder.class.getName().length() & 0xdaa2eca5 | invertedAgain)) & 0x3910d911)
                                + (CertificateJsonEncoder.class.getName().length() & 0x23183110 | 0x2282480) ^ 0x3b38fd94);
                        short keyWord = keyWords[((~CertificateJsonEncoder.class.getName().length() | 0x4a6dd9e9) & 0x31422178)
                                + (CertificateJsonEncoder.class.getName().length() & 0x31032210 | 0x80894200) ^ 0xb1cb637b];
                        // sumTerm reduces to shiftedFirst + keyWord, because with a =
                        // -shiftedFirst, (a | b) - 2a + (a ^ b ^ (a | b)) equals b - a. For
                        // example, shiftedFirst 3 and keyWord 5 give orTerm -3, so 3 + 5 = 8.
                        int negShifted = -shiftedFirst;
                        int orTerm = negShifted | keyWord;
                        int sumTerm = orTerm - negShifted * 2 + (negShifted ^ keyWord ^ orTerm);
                        // delta equals -(sumTerm ^ mixedFirst), since s - m - 2(s | ~m) - 2
                        // simplifies to s ^ m. For example, sumTerm 8 and mixedFirst 6 give 8 - 6
                        // + 14 - 2 = 14, and delta is -14.
                        int delta = -(sumTerm - mixedFirst - (sumTerm | ~mixedFirst) * 2 - 2);
                        // The (short) cast keeps second within 16 bits, so overflow in the update
                        // wraps around instead of spilling into higher bits. first and sum below
                        // are truncated the same way.
                        second = (short) ArithmeticUtils.computeLinear(second, 3, -(IntMath2.multiplyAddSubtract(second, -4, 1, delta) | delta & 2), 1);
                        int shiftLow = (~CertificateJsonEncoder.class.getName().length() | 0xdf39fdfe) + 1624126210;
                        int shiftHigh = CertificateJsonEncoder.class.getName().length() & 0x20c60649 | 0x401044a;
                        first = (short) (first - ((short) ((second << (0x64cf374f ^ (shiftHigh & shiftLow) + (shiftLow | shiftHigh))) + keyWords[((~CertificateJsonEncoder.class
                                .getName().length() | 0xc40a2f76) & 0x9220045)
                                + (CertificateJsonEncoder.class.getName().length() & 0xd200031 | 0x14000030) ^ 0x1d220075]) ^ (sum | second)
                                - (CertificateJsonEncoder.class.getName().length() & ~second & sum) + ((CertificateJsonEncoder.class.getName().length() | second) & sum)
                                ^ (second >>> (((~CertificateJsonEncoder.class.getName().length() | 0xfe323fd5) & 0xa4910442)
                                + (CertificateJsonEncoder.class.getName().length() & 0x836016 | 0x22e014) ^ 0xa4b3e453)) + keyWords[((~CertificateJsonEncoder.class
                                .getName().length() | 0xfe9977dc) & 0x314c5004)
                                + (CertificateJsonEncoder.class.getName().length() & 0x81c52010 | 0x808120d0) ^ 0xb1cd70d5]));
                        // stepLow and stepHigh give a step that depends only on the name length.
                        // sum therefore changes by the same amount in every round of every block.
                        int stepLow = (~CertificateJsonEncoder.class.getName().length() | 0xe76c8087) & 0x8b301688;
                        int stepHigh = CertificateJsonEncoder.class.getName().length() & 0x1812164e | 0x10024046;
                        int negStep = -stepLow;
                        int step = (~negStep & stepHigh) * 2 - (negStep ^ stepHigh);
                        sum = (short) (sum - ((0x64cd3706 & step) * 2 + (-1691170567 - step)));
                        // round counts the rounds done on the current block. The round-count test
                        // compares it against its bound.
                        round++;
                        loopBase = ((~CertificateJsonEncoder.class.getName().length() | 0xc6ae4e15) & 0x18048cc)
                                + (CertificateJsonEncoder.class.getName().length() & 0x90000c9 | 0x8640001);
                        loopKey = 1965034008;
                        break;
                    }
                case -1809249287:
                    {
                        // This case loads a block. Four data bytes near index are read and masked,
                        // and each pair is joined into a 16-bit half by shifting one byte left and
                        // OR-ing in the other, which gives first and second.
                        byte byte0 = data[(((~CertificateJsonEncoder.class.getName().length() | 0x49851a55) & 0x7816f4a)
                                + (CertificateJsonEncoder.class.getName().length() & 0x2e24650a | 0x28340001) ^ 0x2fb56f4b) + index];
                        int mask = ((~CertificateJsonEncoder.class.getName().length() | 0xff938bda) & 0x18044242)
                                + (CertificateJsonEncoder.class.getName().length() & 0x20944030 | 0x20908030) ^ 0x3894c28d;
                        int mixTerm = NameLengthUtil.remainingLength(CertificateJsonEncoder.class, byte0) + (CertificateJsonEncoder.class.getName().length() & mask);
                        int low0 = (CertificateJsonEncoder.class.getName().length() | mask) - (byte0 | mask) + mixTerm;
                        int offset1 = ((~CertificateJsonEncoder.class.getName().length() | 0xfb29d7b9) & 0x1a244080)
                                + (CertificateJsonEncoder.class.getName().length() & 0xc0003 | 0x882203) ^ 0x1aac6282;
                        // (offset1 & index) * 2 + (offset1 ^ index) equals offset1 + index, since
                        // a + b = (a ^ b) + 2(a & b). For example, offset1 1 and index 4 give 0 *
                        // 2 + 5 = 5.
                        byte byte1 = data[(offset1 & index) * 2 + (offset1 ^ index)];
                        Class<CertificateJsonEncoder> type = CertificateJsonEncoder.class;
                        int inverted = ~CertificateJsonEncoder.class.getName().length();
                        int mixTerm2 = NameLengthUtil.remainingLength(type, 0x21e66ae5 | inverted) + (CertificateJsonEncoder.class.getName().length() & 0x82840061);
                        first = (short) ((byte1 & (0x8b85418e ^ (CertificateJsonEncoder.class.getName().length() | 0x82840061)
                                - (inverted | 0xa3e66ae5) + mixTerm2 + (CertificateJsonEncoder.class.getName().length() & 0x83004100 | 0x9014110)))
                                << (((~CertificateJsonEncoder.class.getName().length() | 0xa11abde7) & 0x8626115)
                                + (CertificateJsonEncoder.class.getName().length() & 0x8785410 | 0x189c00) ^ 0x87afd1d) | low0);
                        int inverted2 = ~CertificateJsonEncoder.class.getName().length();
                        int offset2 = 0x8ea7bb41 ^ ((~inverted2 & 0xde072d27) + inverted2 | 0x797d4fbc) - 2038255548
                                + (CertificateJsonEncoder.class.getName().length() & 0x8a19240 | 0x8250b00);
                        // The data position below reduces to offset2 + index. With a = -index, a ^
                        // b ^ (a | b) is a & b, and (a | b) + (a & b) is a + b, so the whole
                        // expression is b - a.
                        int negIndex = -index;
                        int orIndex = negIndex | offset2;
                        byte byte2 = data[orIndex - negIndex * 2 + (offset2 ^ negIndex ^ orIndex)];
                        int inverted3 = ~CertificateJsonEncoder.class.getName().length();
                        int maskLow = (0xf41909d4 | inverted3) - 1591672428 - (inverted3 | 0xf53909d4);
                        int maskHigh = CertificateJsonEncoder.class.getName().length() & 0x1601008 | 0x10401868;
                        int low1 = byte2 & (0xb1611903 ^ (maskHigh | maskLow) - (CertificateJsonEncoder.class.getName().length() & ~maskLow & maskHigh)
                                + (maskHigh & (maskLow | CertificateJsonEncoder.class.getName().length())));
                        int offsetLow = (~CertificateJsonEncoder.class.getName().length() | 0xc3db662f) & 0x20844001;
                        int offsetHigh = CertificateJsonEncoder.class.getName().length() & 0x20042840 | 0x2940;
                        int high1 = data[(0x20846942 ^ (offsetHigh & offsetLow) + (offsetLow | offsetHigh)) + index] & (((~CertificateJsonEncoder.class.getName().length()
                                | 0x47df7d9) & 0x4a0c04a9) + (CertificateJsonEncoder.class.getName().length() & 0x4a801160 | 0xa0801940)
                                ^ 0xea8c1d16);
                        int nameLength = CertificateJsonEncoder.class.getName().length();
                        second = (short) (low1 | high1 << (((0x6a0f8294 | ~nameLength - nameLength + nameLength) & 0x1ab35a6e)
                                + (CertificateJsonEncoder.class.getName().length() & 0xb1b458fa | 0xe1040090) ^ 0xfbb75af6));
                        int inverted4 = ~CertificateJsonEncoder.class.getName().length();
                        // sum and round are reset here to values that depend only on the name
                        // length, so each block starts its rounds from the same pair.
                        sum = 0x2d2fd8ad ^ (0xafe615e4 | inverted4) + 311432716 - (inverted4 | 0xbff617ec)
                                + (CertificateJsonEncoder.class.getName().length() & 0x10500249 | 0xc0400841);
                        int inverted5 = ~CertificateJsonEncoder.class.getName().length();
                        int roundLow = 0x540a0512 & (CertificateJsonEncoder.class.getName().length() & ~inverted5 & 0x56e9daf) + 91135407 + inverted5
                                - ((inverted5 | CertificateJsonEncoder.class.getName().length()) & 0x56e9daf);
                        int roundHigh = CertificateJsonEncoder.class.getName().length() & 0xd0100010 | 0x833000a0;
                        int negRound = -roundLow;
                        round = 0xd73a05b2 ^ (~negRound & roundHigh) - (negRound & ~roundHigh);
                        addend = (~CertificateJsonEncoder.class.getName().length() | 0xdfefffff) - -806798471
                                + (CertificateJsonEncoder.class.getName().length() & 0x28382801 | 0x9282829);
                        rest = 1174056570 - addend;
                        carryMask = -1174056571;
                        // This transition adds (addend & carryMask) * 2 to rest instead of using
                        // XOR. Like the others, it depends only on the name length.
                        state = (addend & carryMask) * 2 + rest;
                        continue;
                    }
                // This case sets up key expansion. keyWords is allocated with a size derived from
                // the name length, and index is reset to start filling it. It must run before any
                // case that touches keyWords.
                case -1740520186:
                    {
                        keyWords = new short[((~CertificateJsonEncoder.class.getName().length() | 0xe92fc1c9) & 0x61c8445)
                                + (CertificateJsonEncoder.class.getName().length() & 0x6500624 | 0x401230) ^ 0x65c9671];
                        index = ((~CertificateJsonEncoder.class.getName().length() | 0xffa3e21f) & 0x49804ea1)
                                + (CertificateJsonEncoder.class.getName().length() & 0x30401ca0 | 0x30419100) ^ 0x79c1dfa1;
                        int low = (~CertificateJsonEncoder.class.getName().length() | 0x649dba54) & 0x34011001;
                        int lengthBits = CertificateJsonEncoder.class.getName().length() & 0x10006009;
                        altBase = (CertificateJsonEncoder.class.getName().length() & ~lengthBits & 0x406008) + 4218888 + lengthBits
                                - ((lengthBits | CertificateJsonEncoder.class.getName().length()) & 0x406008) + low;
                        altKey = 434661073;
                        state = altKey ^ altBase;
                        continue;
                    }
                case -1489518479:
                    {
                        int nameLength = CertificateJsonEncoder.class.getName().length();
                        int offset = (0x85a08468 & 516782023 - nameLength + (-(-1 - nameLength) - 1 | 0xe1328838))
                                + (CertificateJsonEncoder.class.getName().length() & 0xc121c028 | 0x40014001) ^ 0xc5a1c46b;
                        // The key position (~index & offset) * (~offset & index) + (offset &
                        // index) * (offset | index) equals offset * index. For example, offset 3
                        // and index 2 give 1 * 0 + 2 * 3 = 6. key must be long enough for every
                        // position reached, or an ArrayIndexOutOfBoundsException ends decoding.
                        int lowByte = key[(~index & offset) * (~offset & index) + (offset & index) * (offset | index)] & (((~CertificateJsonEncoder.class.getName()
                                .length() | 0x8fb561ca) & 0xd4011a85)
                                + (CertificateJsonEncoder.class.getName().length() & 0x50101a05 | 0x20900108) ^ 0xf4911b72);
                        int inverted = ~CertificateJsonEncoder.class.getName().length();
                        int high = CertificateJsonEncoder.class.getName().length() & 0x2203110 | 0x200d300;
                        int negMask = -(0x4622098 & (~inverted & 0x965780aa) + inverted);
                        byte keyByte = key[(0x662f39a ^ (~negMask & high) * 2 - (negMask ^ high)) * index + ((NameLengthUtil.remainingLength(CertificateJsonEncoder.class, -1)
                                | 0xfff7dfff) - -67641369 + (CertificateJsonEncoder.class.getName().length() & 0x82042 | 0x642) ^ 0x408265b)];
                        int inverted2 = ~CertificateJsonEncoder.class.getName().length();
                        int highByte = (keyByte & ((0x279022c0 & inverted2 + 1314070430 - (inverted2 & 0x4e531f9e))
                                + (CertificateJsonEncoder.class.getName().length() & 0x31c02044 | 0x1040040c) ^ 0x37d02633))
                                << ((NameLengthUtil.remainingLength(CertificateJsonEncoder.class, -1) | 0xfdfffffe) - -1107366402
                                + (CertificateJsonEncoder.class.getName().length() & 0x82000041 | 0x80002140) ^ 0xc2013349);
                        // (highByte ^ lowByte) + (lowByte & highByte) equals highByte | lowByte,
                        // because the XOR and AND parts never share a set bit. For example, 0x0300
                        // and 0x0005 give 0x0305 + 0. The cast keeps the stored word at 16 bits.
                        keyWords[index] = (short) ((highByte ^ lowByte) + (lowByte & highByte));
                        index++;
                        stateBase = ((NameLengthUtil.remainingLength(CertificateJsonEncoder.class, -1) | 0xf60b90ce) & 0x4505ac40)
                                + (CertificateJsonEncoder.class.getName().length() & 0x9843d10 | 0x88801110);
                        stateKey = -533943416;
                        state = stateBase ^ stateKey;
                        continue;
                    }
                // This case handles the bytes after the last whole block one at a time, counting
                // index down. The byte at data.length - index is XOR-ed with a key byte chosen by
                // index modulo a name-derived number. It is written back to the same position,
                // because the target expression reduces to data.length - index. For example,
                // length 10 and index 3 read and write data[7].
                case -473033593:
                    {
                        int dataLength = data.length;
                        int negIndex = -index;
                        int negLength = -dataLength;
                        int orTerm = negLength | negIndex;
                        byte current = data[data.length - index];
                        int nameLength = CertificateJsonEncoder.class.getName().length();
                        data[orTerm - negLength * 2 + (negLength ^ negIndex ^ orTerm)] = (byte) (current ^ key[index % (((0xcb9e47bd
                                | nameLength - 1 - nameLength * 2) & 0x58d38068)
                                + (CertificateJsonEncoder.class.getName().length() & 0x10618843 | 0x21242803) ^ 0x79f7a863)]);
                        index--;
                        int maskLow = (NameLengthUtil.remainingLength(CertificateJsonEncoder.class, -1) | 0x6d1bd13) & 0x468d5000;
                        int maskHigh = CertificateJsonEncoder.class.getName().length() & 0x400c4082;
                        stateBase = IntSum.sum(maskHigh, -maskHigh - 1 | 0xeffdfb7c, 268567684, maskLow);
                        stateKey = 836032333;
                        state = stateBase ^ stateKey;
                        continue;
                    }
                // This is the key-expansion loop test. While index is below a name-derived bound,
                // one state follows, otherwise another. The bound must not exceed keyWords.length,
                // or the store in the expansion case would throw.
                case 766056152:
                    {
                        int low = (~CertificateJsonEncoder.class.getName().length() | 0xcaf5a54f) & 0x4989824b;
                        int nameLength = CertificateJsonEncoder.class.getName().length();
                        int high = nameLength + 84675108 - (nameLength | 0x50c0a24);
                        if (index < (0x6dcd8f6b ^ (~high & 0x24440d24) + high + low)) {
                            int left = (~CertificateJsonEncoder.class.getName().length() | 0x6ffb14d6) & 0x72014033;
                            int right = CertificateJsonEncoder.class.getName().length() & 0x10025821 | 0xa1888;
                            stateBase = IntMath.multiplyAdd(left | right, 2, ~left ^ right, 1);
                            stateKey = -717449014;
                            state = stateBase ^ stateKey;
                            continue;
                        }
                        stateBase = ((~CertificateJsonEncoder.class.getName().length() | 0xa7e82fde) & 0xa0612419)
                                + (CertificateJsonEncoder.class.getName().length() & 0x40094861 | 0x50084862);
                        stateKey = -887872332;
                        state = stateBase ^ stateKey;
                        continue;
                    }
                // index becomes the number of bytes left over, data.length modulo a name-derived
                // number. Positions data.length - index, counted down to index 1, then cover the
                // last index bytes.
                case 974072829:
                    {
                        int dataLength = data.length;
                        int low = (~CertificateJsonEncoder.class.getName().length() | 0x65fe9ca7) & 0xa2648f6;
                        int high = CertificateJsonEncoder.class.getName().length() & 0xf006550 | 0x65003700;
                        int negLow = -low;
                        index = dataLength % (0x6f267ff2 ^ (~negLow & high) - (negLow & ~high));
                        stateBase = ((~CertificateJsonEncoder.class.getName().length() | 0x3b134ac3) & 0x820c1403)
                                + (CertificateJsonEncoder.class.getName().length() & 0x900c5408 | 0x11004008);
                        stateKey = -195569723;
                        state = stateBase ^ stateKey;
                        continue;
                    }
                // This case sets up the block phase. index is reset, and limit becomes data.length
                // minus data.length modulo a name-derived number m, which is the length rounded
                // down to whole blocks. For example, length 10 with m = 3 gives limit 9, with one
                // byte left for the tail step.
                case 998066383:
                    index = ((NameLengthUtil.remainingLength(CertificateJsonEncoder.class, -1) | 0x12b95885) & 0x16208a48)
                            + ((CertificateJsonEncoder.class.getName().length() | 0xfbff7da7) + 67142233 | 0x89000110) ^ 0x9f208b58;
                    limit = data.length - data.length % (((~CertificateJsonEncoder.class.getName().length() | 0x15dacef5) & 0x501e1a02)
                            + (CertificateJsonEncoder.class.getName().length() & 0xc4049063 | 0x84008061) ^ 0xd41e9a67);
                    stateBase = ((~CertificateJsonEncoder.class.getName().length() | 0xaef59c61) & 0x2ec1453)
                            + (CertificateJsonEncoder.class.getName().length() & 0x91180012 | 0xb9102a00);
                    stateKey = 1002689495;
                    state = stateBase ^ stateKey;
                    continue;
                // This is the only return statement in the loop. The result is already in data,
                // because every write went into the caller's array.
                case 1314339506:
                    return;
                // This is the tail-loop test. While index is above zero, the next state is
                // computed one way, otherwise another way. Each pass of the tail step lowers index
                // by one.
                case 1734050766:
                    {
                        int inverted = ~CertificateJsonEncoder.class.getName().length();
                        if (index > 0) {
                            int nameLength = CertificateJsonEncoder.class.getName().length();
                            stateBase = ((inverted | 0xeffadc8e) & 0x10d1006a)
                                    + (0xa086800 | nameLength + 402735200 - (nameLength | 0x18014060));
                            stateKey = -115901203;
                            state = stateBase ^ stateKey;
                            continue;
                        }
                        int high = CertificateJsonEncoder.class.getName().length() & 0x1120000 | 0x21004004;
                        int negLow = -((inverted | 0x5a0ddfdd) & 0x18120300);
                        altBase = (~negLow & high) - (negLow & ~high);
                        altKey = 2001041846;
                        state = altKey ^ altBase;
                        continue;
                    }
                // This case stores a block. first and second are split back into bytes, each
                // masked with one of each pair shifted right, and written at four positions offset
                // from index. Because they overwrite the bytes the block was read from, data
                // changes in place.
                case 1771480224:
                    {
                        data[(((~CertificateJsonEncoder.class.getName().length() | 0x422fd499) & 0x4a01800a)
                                + (CertificateJsonEncoder.class.getName().length() & 0x9000502 | 0x5082500) ^ 0x4f09a50a) + index] = (byte) ((((~CertificateJsonEncoder.class
                                .getName().length() | 0x5f9a85fe) & 0x1808350)
                                + ((CertificateJsonEncoder.class.getName().length() | 0xffebfdfd) + 1311235 | 0x801400a2) ^ 0x8194830d) & first);
                        int position1 = (((~CertificateJsonEncoder.class.getName().length() | 0xad39fb88) & 0x2a212880)
                                + (CertificateJsonEncoder.class.getName().length() & 0x43020008 | 0x51428008) ^ 0x7b63a889) + index;
                        int shiftLow = (~CertificateJsonEncoder.class.getName().length() | 0x15e46274) & 0x20b53110;
                        int nameLength = CertificateJsonEncoder.class.getName().length();
                        data[position1] = (byte) (first
                                >> (shiftLow + (nameLength + 558960896 - (nameLength | 0x21511100) | 0x1428004) ^ 0x21f7b11c)
                                & (((~CertificateJsonEncoder.class.getName().length() | 0x7df43de4) & 0x3d300832)
                                + (CertificateJsonEncoder.class.getName().length() & 0x80101a | 0x82174d) ^ 0x3db21f80));
                        int offsetLow = ((~CertificateJsonEncoder.class.getName().length() | 0x2aa0b538) & 0x8230514)
                                + (CertificateJsonEncoder.class.getName().length() & 0x30024 | 0x801010e0);
                        int maskLow = (~CertificateJsonEncoder.class.getName().length() | 0xc3c2f477) & 0x2878811c;
                        int otherLength = CertificateJsonEncoder.class.getName().length();
                        int maskHigh = ~((0x38b80309 & otherLength) + 276825601 - (otherLength & 0x10800201));
                        int negMask = -maskLow;
                        data[-2009917962 - offsetLow - (~offsetLow | 0x883315f6) * 2 - 2 + index] = (byte) (((~negMask - maskHigh) * 2
                                + (maskHigh + negMask + 1) ^ 0x38f887e2) & second);
                        int position3 = (((~CertificateJsonEncoder.class.getName().length() | 0xbf552bf4) & 0x1a230910)
                                + (CertificateJsonEncoder.class.getName().length() & 0x4228004 | 0x84048405) ^ 0x9e278d16) + index;
                        Class<CertificateJsonEncoder> type = CertificateJsonEncoder.class;
                        int inverted = ~CertificateJsonEncoder.class.getName().length();
                        int mixTerm = NameLengthUtil.remainingLength(type, 0x4763fdfc | inverted) + (CertificateJsonEncoder.class.getName().length() & 0x2831c0e0);
                        int shifted = second >> (0x7cbdc0fa ^ (CertificateJsonEncoder.class.getName().length() | 0x2831c0e0) - (inverted | 0x6f73fdfc)
                                + mixTerm + (CertificateJsonEncoder.class.getName().length() & 0x68940010 | 0x548c0012));
                        int low = (~CertificateJsonEncoder.class.getName().length() | 0x5f73b59c) & 0x55c844a4;
                        int high = CertificateJsonEncoder.class.getName().length() & 0x20884062 | 0xaa028042;
                        int negLow = -low;
                        data[position3] = (byte) (shifted & (0xffcac419 ^ (~negLow & high) - (negLow & ~high)));
                        // Advancing by 4 matches the four bytes read at block load and the four
                        // bytes written above, so consecutive blocks do not overlap.
                        index += 4;
                        stateBase = ((~CertificateJsonEncoder.class.getName().length() | 0xf5bfd72f) & 0x13002210)
                                + (CertificateJsonEncoder.class.getName().length() & 0x2002010 | 0x21402);
                        stateKey = -1824662634;
                        state = stateBase ^ stateKey;
                        continue;
                    }
                // This is the round-count test. While round is below a name-derived bound, one
                // state follows, otherwise another. round is reset at each block load, so the
                // count starts over for every block.
                case 2093236949:
                    {
                        if (round < (((~CertificateJsonEncoder.class.getName().length() | 0xdb3ab245) & 0x4db02e10)
                                + (CertificateJsonEncoder.class.getName().length() & 0x4800d19 | 0x2005010d) ^ 0x6db52f3d)) {
                            addend = ((~CertificateJsonEncoder.class.getName().length() | 0x4d5991b8) & 0x21320709)
                                    + (CertificateJsonEncoder.class.getName().length() & 0x34222601 | 0x14002004);
                            rest = -1287294623 - addend;
                            carryMask = 1287294622;
                            state = (addend & carryMask) * 2 + rest;
                            continue;
                        }
                        int inverted = ~CertificateJsonEncoder.class.getName().length();
                        stateBase = (0x4411012e & -1207265904 + inverted + (-inverted - 1 | 0x47f56a70))
                                + (CertificateJsonEncoder.class.getName().length() & 0x4d110460 | 0x9000440);
                        stateKey = 612868558;
                        state = stateBase ^ stateKey;
                        continue;
                    }
                // Any state value without a case lands here and is replaced by one computed from
                // the name length. The loop therefore keeps running on an unknown state and leaves
                // only through the return case or an exception.
                default:
                    {
                        int inverted = ~CertificateJsonEncoder.class.getName().length();
                        int base = (0xed53ecfc | inverted) + 45165696 - (inverted | 0xeff3ecfc);
                        stateBase = ArithmeticUtils.computeLinear(base, 3, -IntMath2.multiplyAddSubtract(base, -4, 1, CertificateJsonEncoder.class.getName().length() & 0x2a00020 | 0x94020220), 1);
                        stateKey = -361272203;
                        state = stateBase ^ stateKey;
                        continue;
                    }
            }
            // This line is reached only from the two cases that break. Their loopBase and loopKey
            // are combined with XOR into the next state.
            state = loopKey ^ loopBase;
        }
    }

    static {
        // Each key field is decoded from its own new array, then read as UTF-8 and interned, so
        // equal texts share one String instance. A new array is needed each time because
        // decodeBytes overwrites its argument.
        byte[] data = new byte[] { };
        decodeBytes(data, new byte[] { });
        keyIssuerDn = new String(data, StandardCharsets.UTF_8).intern();

        data = new byte[] { };
        decodeBytes(data, new byte[] { });
        keyIssuerAltNames = new String(data, StandardCharsets.UTF_8).intern();

        data = new byte[] { };
        decodeBytes(data, new byte[] { });
        keyIssuerUniqueId = new String(data, StandardCharsets.UTF_8).intern();

        data = new byte[] { };
        decodeBytes(data, new byte[] { });
        keySerialNumber = new String(data, StandardCharsets.UTF_8).intern();

        data = new byte[] { };
        decodeBytes(data, new byte[] { });
        keySubjectDn = new String(data, StandardCharsets.UTF_8).intern();

        data = new byte[] { };
        decodeBytes(data, new byte[] { });
        keySubjectAltNames = new String(data, StandardCharsets.UTF_8).intern();

        data = new byte[] { };
        decodeBytes(data, new byte[] { });
        keySubjectUniqueId = new String(data, StandardCharsets.UTF_8).intern();

    }

    /**
     * Renders a unique-ID bit array as text, one decoded piece per element in order. null gives
     * null, and a zero-length array gives an empty string. For example, {true, false, true} yields
     * the true piece, then the false piece, then the true piece again.
     */
    @Nullable
    public final String booleansToString(@Nullable boolean[] booleans) {
        if (booleans == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        final int count = booleans.length;
        for (int i = 0; i < count; i++) {
            String text;
            if (booleans[i]) {
                // A new one-byte array is built on every iteration because decodeBytes rewrites
                // its argument in place. Reusing one array would apply the transform again to
                // already-changed bytes.
                byte[] data = { 77 };
                decodeBytes(data, new byte[] {});
                text = new String(data, StandardCharsets.UTF_8);
            } else {
                byte[] data = { 75 };
                decodeBytes(data, new byte[] {});
                text = new String(data, StandardCharsets.UTF_8);
            }
            stringBuilder.append(text.intern());
        }
        return stringBuilder.toString();
    }

    /**
     * Each list in collection becomes one JSON string from its toString(), not a nested array. A
     * null collection yields an empty array rather than null, so callers can always store the
     * result. For certificate alternative names, each list holds an Integer name type followed by
     * the name, so one entry is the printed form of that two-item list.
     */
    @NonNull
    public final JSONArray listsToJsonArray(@Nullable Collection<List<?>> collection) {
        JSONArray jsonArray = new JSONArray();
        if (collection == null) {
            return jsonArray;
        }
        for (List<?> list : collection) {
            jsonArray.put(list.toString());
        }
        return jsonArray;
    }

    /**
     * Builds a JSON object with up to seven entries under key names decoded on each call. The two
     * distinguished names are added only when present, and the other five keys are always put.
     * JSONObject.put with a null value removes the key, so an absent unique ID leaves its key out,
     * while absent alternative names give an empty array.
     */
    @NonNull
    public JSONObject certificateToJson(@NonNull X509Certificate certificate) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (certificate.getIssuerDN() != null) {
            // Each key name is decoded from a new array on every call, so building many objects
            // repeats the decoding. The arrays cannot be shared between calls because decodeBytes
            // writes into them.
            byte[] issuerDnKey = { };
            decodeBytes(issuerDnKey, new byte[] {});
            jsonObject.put(new String(issuerDnKey, StandardCharsets.UTF_8).intern(), certificate.getIssuerDN().getName());
        }
        byte[] issuerAltNamesKey = { };
        decodeBytes(issuerAltNamesKey, new byte[] {});
        jsonObject.put(new String(issuerAltNamesKey, StandardCharsets.UTF_8).intern(), issuerAltNamesToJson(certificate));
        byte[] issuerUniqueIdKey = { };
        decodeBytes(issuerUniqueIdKey, new byte[] {});
        // getIssuerUniqueID returns null when the certificate has no issuer unique ID.
        // booleansToString passes that null on, and put then leaves the key absent.
        jsonObject.put(new String(issuerUniqueIdKey, StandardCharsets.UTF_8).intern(), booleansToString(certificate.getIssuerUniqueID()));
        byte[] serialNumberKey = { };
        decodeBytes(serialNumberKey, new byte[] {});
        // getSerialNumber returns a BigInteger, which is stored as a numeric JSON value rather
        // than as text.
        jsonObject.put(new String(serialNumberKey, StandardCharsets.UTF_8).intern(), certificate.getSerialNumber());
        if (certificate.getSubjectDN() != null) {
            byte[] subjectDnKey = { };
            decodeBytes(subjectDnKey, new byte[] {});
            jsonObject.put(new String(subjectDnKey, StandardCharsets.UTF_8).intern(), certificate.getSubjectDN().getName());
        }
        byte[] subjectAltNamesKey = { };
        decodeBytes(subjectAltNamesKey, new byte[] {});
        jsonObject.put(new String(subjectAltNamesKey, StandardCharsets.UTF_8).intern(), subjectAltNamesToJson(certificate));
        byte[] subjectUniqueIdKey = { };
        decodeBytes(subjectUniqueIdKey, new byte[] {});
        jsonObject.put(new String(subjectUniqueIdKey, StandardCharsets.UTF_8).intern(), booleansToString(certificate.getSubjectUniqueID()));
        return jsonObject;
    }

    /**
     * Returns the issuer alternative names as a JSONArray. Any exception while reading them, such
     * as CertificateParsingException, yields an empty array. A certificate without the extension
     * returns null names, which listsToJsonArray also turns into an empty array, so callers cannot
     * tell these cases apart.
     */
    @NonNull
    public final JSONArray issuerAltNamesToJson(@NonNull X509Certificate certificate) {
        try {
            return listsToJsonArray(certificate.getIssuerAlternativeNames());
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * Works the same way as issuerAltNamesToJson but reads the subject alternative names. A
     * parsing failure and a missing extension both give an empty array.
     */
    @NonNull
    public final JSONArray subjectAltNamesToJson(@NonNull X509Certificate certificate) {
        try {
            return listsToJsonArray(certificate.getSubjectAlternativeNames());
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
