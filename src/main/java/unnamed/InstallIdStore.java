/*
 * Keeps a per-install identifier and one Base64-encoded byte payload in the store provided by
 * HashedPreferences, through its getValue, put and contains calls. The constructor reads the
 * stored id, or generates and stores a random UUID string when none is present. It then builds an
 * AssetExtractor, so constructing this object also performs the asset copy and check. saveBytes
 * and loadBytes round-trip bytes through unwrapped Base64. Every preference key is decoded at run
 * time by this class's own decodeBytes.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Handle installation id
 */
public final class InstallIdStore extends HashedPreferences {

    /**
     * Key names are decoded once at class load; the methods below decode their own copies instead
     * of reading these fields.
     */
    public static final String idKey;
    /**
     * Identifier read from storage, or freshly generated on first construction; it does not change
     * afterwards for this object.
     */
    @NonNull
    public final String installId;
    public static final String payloadKey;
    /**
     * Created during construction; its path is null when extraction or the digest check failed.
     */
    @NonNull
    public final AssetExtractor assetExtractor;

    static {
        byte[] out = {};
        byte[] keyBytes = new byte[]{};
        decodeBytes(out, keyBytes);
        idKey = new String(out, StandardCharsets.UTF_8).intern();
        out = new byte[]{};
        keyBytes = new byte[]{};
        decodeBytes(out, keyBytes);
        payloadKey = new String(out, StandardCharsets.UTF_8).intern();
    }

    public InstallIdStore(@NonNull Context ctx) {
        super(ctx);
        // super(ctx) has already run here, so the getValue and put calls below can use the store.
        byte[] out = {};
        byte[] keyBytes = new byte[]{};
        decodeBytes(out, keyBytes);
        // A null from getValue is taken to mean that no id has been stored yet.
        String installId = this.getValue(new String(out, StandardCharsets.UTF_8).intern());
        if (installId == null) {
            // A random version 4 UUID, in its 36-character string form, becomes the id and is
            // written under a separately decoded key.
            installId = UUID.randomUUID().toString();
            out = new byte[]{};
            keyBytes = new byte[]{};
            decodeBytes(out, keyBytes);
            this.put(new String(out, StandardCharsets.UTF_8).intern(), installId);
        }

        this.installId = installId;
        this.assetExtractor = new AssetExtractor(ctx);
    }

    public void saveBytes(@NonNull byte[] bytes) {
        byte[] out = new byte[]{};
        byte[] keyBytes = new byte[]{};
        decodeBytes(out, keyBytes);
        // Flag 2 is Base64.NO_WRAP, which matches the flag loadBytes decodes with, so the bytes
        // round-trip exactly.
        this.put(new String(out, StandardCharsets.UTF_8).intern(), Base64.encodeToString(bytes, 2));
    }

    @NonNull
    public byte[] loadBytes() {
        byte[] out = {};
        byte[] keyBytes = new byte[]{};
        decodeBytes(out, keyBytes);
        // When nothing is stored yet, a fresh two-byte zero array is returned rather than null;
        // for example, a first call yields {0, 0}.
        if (!this.contains(new String(out, StandardCharsets.UTF_8).intern())) {
            return new byte[2];
        }
        byte[] valueKey = {};
        byte[] valueKeyBytes = new byte[]{};
        decodeBytes(valueKey, valueKeyBytes);
        // The value key is decoded separately from the presence key. Base64.decode throws
        // IllegalArgumentException on malformed text.
        return Base64.decode(this.getValue(new String(valueKey, StandardCharsets.UTF_8).intern()), 2);
    }

    /**
     * Decodes the bytes of {@code out} in place, using {@code flatBuf} as key material.
     */
    public static void decodeBytes(byte[] out, byte[] flatBuf) {
        // A loop whose state value picks the next step does all the work: set-up, one step per
        // whole 4-byte word, then steps for the 0 to 3 leftover bytes. Both out and flatBuf are
        // modified in place, and flatBuf must be at least as long as out.
        byte[] target = out;
        byte[] buf = null;
        int state = -585497720;
        int tailIdx = 0;
        int wordIdx = 0;
        int tailCount = 0;
        byte[] keyBuf = null;
        while (true) {
            // The switch value is derived from state by these bitwise steps; an unknown value
            // falls to the default, which sets a fixed next state.
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int mixed = ~((~shifted | 0xf1cb17fb | high) - (shifted & 0xf1cb17fb | high));
            int masked = -1081514022 - (mixed & 2 | -10362931 - mixed);
            int next = IntOps.multiplySubtract(masked | 0xe67a7917, 2, masked, -428181225);
            int flag = 1;
            switch (next) {
                case -1819084085:
                    {
                        // Every index here reduces to buf.length - tailIdx, because (a & ~b) - (~a
                        // & b) equals a - b and (a | b) * 2 - (a ^ b) equals a + b.
                        int length = buf.length;
                        int negIdx = 0 - tailIdx;
                        int lengthB = buf.length;
                        int posIdx = 0 - negIdx;
                        byte dataByte = buf[(lengthB & ~posIdx) - (~lengthB & posIdx)];
                        int lengthC = buf.length;
                        byte keyByte = keyBuf[(lengthC | negIdx) - (~negIdx & 0x9bfb9859 & lengthC) + ((0x9bfb9859 | negIdx) & lengthC)];
                        // 2 * (k | d) - k - d equals k ^ d, so the tail byte is XORed with the key
                        // byte at the same position; for example, k 5 and d 3 give 6.
                        buf[(length | negIdx) * 2 - (length ^ negIdx)] = (byte) ((byte) ((byte) ((byte) 2 * (byte) (keyByte | dataByte))
                                - (byte) keyByte) - (byte) dataByte);
                        // & binds before |, so this yields tailIdx - 1. For example, 3 gives 4 -
                        // (2 | 2) = 2, 2 gives 4 - (3 | 2) = 1, and 1 gives 4 - 4 = 0.
                        tailCount = 4 - (5 - tailIdx | tailIdx & 2);
                        long left = tailIdx;
                        long right = 2;
                        int less = (left < right ? -1 : left == right ? 0 : 1) >>> 31 & 1;
                        state = less != 0 ? 2100390411 : -897645243;
                        if (less != 0) {
                            continue;
                        }
                        break;
                    }
                case -1350640889:
                    {
                        int length = out.length;
                        int negRem = 0 - out.length % 4;
                        // The expression reduces to length + negRem, which is out.length rounded
                        // down to a multiple of 4. Lengths 0 to 3 give 0, which clears flag and
                        // skips the word steps.
                        if ((length | negRem) - (~negRem & 0x3831aa16 & length) + ((0x3831aa16 | negRem) & length) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -897645243 : 1251644638;
                        if (flag != 0) {
                            state = -1469476344;
                        }
                        keyBuf = flatBuf;
                        buf = target;
                        wordIdx = 0;
                        continue;
                    }
                case -477594107:
                    {
                        int length = buf.length;
                        int negIdx = 0 - tailIdx;
                        // keyIdx and the index used for other both reduce to buf.length - tailIdx,
                        // so other is the same byte as current.
                        int keyIdx = (length | negIdx) - (~negIdx & 0xe14783f0 & length) + ((0xe14783f0 | negIdx) & length);
                        byte current = keyBuf[keyIdx];
                        int lengthB = buf.length;
                        byte other = keyBuf[(negIdx | lengthB) * 2 - (lengthB ^ negIdx)];
                        int negCurrent = (byte) 0 - (byte) current;
                        int combined = negCurrent | other;
                        // Writing n for negCurrent and o for other, combined - 2n + (o ^ n ^
                        // combined) equals o - n, which here is 2 * current in byte arithmetic.
                        // For example, 3 becomes 6, so flatBuf is changed in place.
                        keyBuf[keyIdx] = (byte) ((byte) ((byte) combined - (byte) ((byte) 2 * (byte) negCurrent))
                                + (byte) (other ^ negCurrent ^ combined));
                        state = -1057239115;
                        continue;
                    }
                case 769572960:
                    return;
                case 783648904:
                    {
                        // For a word-aligned wordIdx, the low two bits of -1 - wordIdx are set, so
                        // the OR gives -1 and idx3 is wordIdx + 3. With idx2 and idx1 as wordIdx +
                        // 2 and + 1, wordIdx 8 gives positions 8, 9, 10 and 11.
                        int idx3 = wordIdx + 4 + (-1 - wordIdx | 0xfffffffc);
                        byte keyTop = (byte) keyBuf[idx3];
                        int keyHigh = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int bitTwo = wordIdx & 2;
                        int idx2 = wordIdx + 2 - bitTwo;
                        int keyB2 = keyBuf[idx2] & 0xff;
                        // keyB2 is at most 255, so ~keyB2 has bit 16 set and the product is keyB2
                        // << 16.
                        int keyShift2 = keyB2 * (~keyB2 & 0x10000);
                        int keyPart = ~((~keyShift2 | 0x1bdaa809 | keyHigh) - (keyShift2 & 0x1bdaa809 | keyHigh));
                        int idx1 = wordIdx + 1 - (wordIdx & 1);
                        int keyB1 = keyBuf[idx1] & 0xff;
                        int keyShift1 = keyB1 * (~keyB1 & 0x100);
                        int keyUpper = ~((keyPart | (~keyShift1 | 0x4f34c9ef)) - (keyShift1 & 0x4f34c9ef | keyPart));
                        int keyB0 = keyBuf[wordIdx] & 0xff;
                        int keyWord = IntSum.sum(keyUpper, keyB0, 1, -1 - keyUpper | -1 - keyB0);
                        byte dataTop = (byte) buf[idx3];
                        int dataHigh = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (0xfeffffff & dataTop) * (~dataTop & 0x1000000);
                        int dataB2 = buf[idx2] & 0xff;
                        int dataShift2 = dataB2 * (~dataB2 & 0x10000);
                        int dataPart = IntMath3.combine(~dataHigh & 0x622bed86 & dataShift2, dataShift2, dataHigh, (0x622bed86 | dataHigh) & dataShift2);
                        int dataB1 = buf[idx1] & 0xff;
                        int dataShift1 = dataB1 * (~dataB1 & 0x100);
                        int dataUpper = ~((dataPart | (~dataShift1 | 0x853f6546)) - (0x853f6546 & dataShift1 | dataPart));
                        int dataB0 = buf[wordIdx] & 0xff;
                        int dataWord = IntSum.sum(dataUpper, dataB0, 1, -1 - dataUpper | -1 - dataB0);
                        double keyAsDouble = keyWord;
                        // Comparisons with NaN are false, so the shift amount is 1 >>> 31, which
                        // is zero.
                        int shiftedKey = keyWord << ((keyAsDouble < Double.NaN ? -1 : keyAsDouble == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2 * (a & b) equals a ^ b, so the data word is XORed with the key
                        // word and written back low byte first.
                        int result = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        buf[wordIdx] = (byte) result;
                        buf[idx1] = (byte) (result >>> 8);
                        buf[idx2] = (byte) (result >>> 16);
                        buf[idx3] = (byte) (result >>> 24);
                        // With bitTwo 0 this is -11 - (-15 - wordIdx), which equals wordIdx + 4.
                        wordIdx = -11 - (-15 - wordIdx | bitTwo);
                        int length = buf.length;
                        int rem = RemainderHelper.compute(buf.length, 4, 0, 0);
                        long left = wordIdx;
                        long right = (length & ~rem) * 2 - (length ^ rem);
                        int less = (left < right ? -1 : left == right ? 0 : 1) >>> 31 & 1;
                        if (less != 0) {
                            state = -897645243;
                        } else {
                            state = 1251644638;
                        }
                        if (less != 0) {
                            state = -1469476344;
                        }
                        continue;
                    }
                case 1758587480:
                    {
                        int length = buf.length;
                        int negCount = 0 - tailCount;
                        // The index reduces to buf.length - tailCount. Comparing with NaN yields
                        // 1, so flag stays 1.
                        double keyValue = (byte) keyBuf[(length | negCount) - (0x310b7971 & ~negCount & length) + ((negCount | 0x310b7971) & length)];
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -1057239115;
                        } else {
                            state = -897645243;
                        }
                        // Tail processing begins with tailIdx equal to the leftover count.
                        tailIdx = tailCount;
                        continue;
                    }
                case 2013813686:
                    {
                        // Counts the 0 to 3 bytes left after the whole words; the comparison with
                        // 1 sends the zero case to a different next state.
                        tailCount = buf.length % 4;
                        long left = tailCount;
                        long right = 1;
                        int less = (left < right ? -1 : left == right ? 0 : 1) >>> 31 & 1;
                        state = less != 0 ? 2100390411 : -897645243;
                        if (less != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    state = -897645243;
                    continue;
            }
            state = -2079636786;
        }
    }

}
