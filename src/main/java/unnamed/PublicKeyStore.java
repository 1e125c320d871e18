/*
 * Persists a string and a public key in a HashedPreferences instance and reads them back,
 * rebuilding the key from its stored X.509 bytes. Every preference key, and the KeyFactory
 * algorithm name, is produced at the point of use: decode rewrites a byte array, and the result is
 * read as UTF-8 and interned. The string is stored as given and the public key as NO_WRAP Base64.
 * The readers first check a presence key with contains, return null when it is absent, and only
 * then fetch the value under a second decoded key. decode is a standalone in-place routine, used
 * by the static initializer and by every accessor.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class PublicKeyStore {

        /**
         * Interned UTF-8 string built in the static block from the output of decode.
         */
        public static final String presenceKey;
        public static final String valueKey;

        /**
         * Backing store for every read and write, built from the Context passed to the
         * constructor.
         */
        public final HashedPreferences storage;

        static {
            byte[] presenceBytes = {};
            // decode returns nothing and rewrites its first argument in place, so the String must
            // be built from the same array after the call.
            decode(presenceBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            // intern returns the pooled canonical instance, so equal decoded names share one
            // String object.
            presenceKey = new String(presenceBytes, charset).intern();
            byte[] valueBytes = {};
            decode(valueBytes, new byte[]{});
            valueKey = new String(valueBytes, charset).intern();
        }

        /**
         * Wraps the given Context in a new HashedPreferences; no other state is set up.
         */
        public PublicKeyStore(@NonNull Context prefsName) {
            this.storage = new HashedPreferences(prefsName);
        }

        /**
         * Decodes the given bytes in place with the given key.
         */
        public static void decode(byte[] data, byte[] key) {
            // A state machine. Each pass derives a selector from state, the switch runs one step,
            // and that step sets the next state. The steps cover: setup, rewriting data four bytes
            // at a time, counting the length % 4 trailing bytes, rewriting one trailing byte,
            // adjusting one key byte, and returning. Both data and key are changed in place.
            byte[] source = data;
            byte[] keyBytes = null;
            int tailCursor = 0;
            int pos = 0;
            int tailCount = 0;
            int state = 1516727821;
            byte[] target = null;
            while (true) {
                // These lines only turn state into a case selector; no data or key bytes pass
                // through them.
                int masked = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
                int shifted = state >>> 8;
                int mixed = IntMath3.combine(0x26cc2060 & ~masked & shifted, shifted, masked, (masked | 0x26cc2060) & shifted);
                int selector = (mixed ^ 0x264c5215) + (mixed & 0x264c5215) * 2;
                state = -365117735;
                int flag = 1;
                switch (~selector + (selector | 1) * 2 ^ 0x3962f1ef) {
                    case -1896910703:
                        {
                            // index works out to target.length - tailCursor, because (a ^ b) + (a
                            // & b) * 2 equals a + b.
                            int length = target.length;
                            int negCursor = 0 - tailCursor;
                            int index = (length ^ negCursor) + (length & negCursor) * 2;
                            byte current = keyBytes[index];
                            int length1 = target.length;
                            int cursor = 0 - negCursor;
                            int combined = cursor | length1;
                            byte previous = keyBytes[ArithmeticUtils.computeLinear(cursor, 2, combined, length1 ^ cursor ^ combined)];
                            // 2 * (a | b) - (a ^ b) equals a + b, so the key byte at index becomes
                            // the sum, modulo 256, of itself and another key byte; a key array
                            // shared by callers changes with it.
                            keyBytes[index] = (byte) ((byte) ((byte) 2 * (byte) (previous | current)) - (byte) (previous ^ current));
                            state = -746753280;
                            continue;
                        }
                    case -1725904394:
                        {
                            // tailCount is the number of bytes left after the whole words, 0 to 3.
                            // The comparison gives -1 only when tailCount is below 1, so the
                            // branch is taken when there is no tail.
                            tailCount = target.length % 4;
                            long count = tailCount;
                            long one = 1;
                            if (((count < one ? -1 : count == one ? 0 : 1) >>> 31 & 1) != 0) {
                                state = -458924450;
                                continue;
                            }
                            break;
                        }
                    case -1399959314:
                        {
                            // The four indexes cover pos to pos + 3. Key and data bytes are packed
                            // little-endian, with the byte at pos lowest and each byte shifted up
                            // by 8, 16 or 24 bits.
                            int index3 = IntMath3.combine(0xb82b9fa4 & pos, pos, 3, 0xb82b9fa7 & pos);
                            byte keyByte3 = (byte) keyBytes[index3];
                            int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                            int posMinusOne = pos - 1;
                            int index2 = posMinusOne - (pos | 0xfffffffd);
                            int keyByte2 = keyBytes[index2] & 0xff;
                            int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                            int keyUpper = IntSum.sum(keyMid, keyHigh, 1, -1 - keyMid | -1 - keyHigh);
                            int index1 = posMinusOne - (pos | 0xfffffffe);
                            int keyByte1 = keyBytes[index1] & 0xff;
                            int keyLow = keyByte1 * (~keyByte1 & 0x100);
                            int keyPartial = keyLow - 1 - (~keyUpper | keyLow);
                            int keyByte0 = keyBytes[pos] & 0xff;
                            int keyWord = IntSum.sum(keyPartial, keyByte0, 1, -1 - keyPartial | -1 - keyByte0);
                            byte dataByte3 = (byte) target[index3];
                            int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (0xfeffffff & dataByte3) * (~dataByte3 & 0x1000000);
                            int dataByte2 = target[index2] & 0xff;
                            int dataUpper = (dataByte2 * (~dataByte2 & 0x10000) & ~dataHigh) + dataHigh;
                            int dataByte1 = target[index1] & 0xff;
                            int dataLow = dataByte1 * (~dataByte1 & 0x100);
                            int dataPartial = ~((~dataLow | 0x3652d953 | dataUpper) - (0x3652d953 & dataLow | dataUpper));
                            int dataByte0 = target[pos] & 0xff;
                            int dataWord = ~((~dataPartial | 0x557285b4 | dataByte0) - (0x557285b4 & dataPartial | dataByte0));
                            double keyValue = keyWord;
                            // A comparison with NaN is always false, so the ternary yields 1; 1
                            // >>> 31 is 0, so the key word is shifted by zero bits.
                            int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                            int offsetKey = -1254002618 - (shiftedKey & 2 | -1672003491 - shiftedKey);
                            // a + b - 2 * (a & b) equals a ^ b, so each data word is XORed with a
                            // value derived from the key word.
                            int result = offsetKey + dataWord - (offsetKey & dataWord) * 2;
                            // Writes the result back little-endian over the same four data bytes.
                            target[pos] = (byte) result;
                            target[index1] = (byte) (result >>> 8);
                            target[index2] = (byte) (result >>> 16);
                            target[index3] = (byte) (result >>> 24);
                            // Equal to pos + 4, the start of the next word.
                            pos = (pos ^ 4) + (pos & 4) * 2;
                            int length = target.length;
                            int negRemainder = 0 - target.length % 4;
                            long position = pos;
                            // limit is derived from the length and its remainder mod 4; the word
                            // step repeats while pos stays below limit.
                            long limit = ArithmeticUtil.combine(0, length & 2 | IntMath2.multiplyAddSubtract(negRemainder, -4, 1, length), negRemainder * 3, 1);
                            int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                            state = more != 0 ? -1605440657 : -365117735;
                            if (more != 0) {
                                continue;
                            }
                            state = -169475207;
                            continue;
                        }
                    case -1135475043:
                        return;
                    case 180635757:
                        {
                            int length = data.length;
                            int negRemainder = 0 - data.length % 4;
                            // The left side equals length - length % 4. For example, a length of 3
                            // gives 0, so flag is 0 and the word step is skipped; a length of 6
                            // gives 4, so at least one word is processed.
                            if ((length ^ ~negRemainder) + (length | negRemainder) * 2 + 1 <= 0) {
                                flag = 0;
                            }
                            if (flag != 0) {
                                state = -1605440657;
                            }
                            if (flag == 0) {
                                state = -169475207;
                            }
                            // keyBytes and target refer to the caller's arrays; no copy is made,
                            // which is why the changes are in place.
                            keyBytes = key;
                            target = source;
                            pos = 0;
                            continue;
                        }
                    case 511524454:
                        {
                            int length = target.length;
                            int negCursor = 0 - tailCursor;
                            int cursor = 0 - negCursor;
                            int length1 = target.length;
                            // Both indexes equal target.length - tailCursor, counting back from
                            // the end of the array.
                            byte dataByte = target[(length1 | negCursor) * 2 - (length1 ^ negCursor)];
                            int length2 = target.length;
                            byte keyByte = keyBytes[(negCursor ^ length2) + (length2 & negCursor) * 2];
                            // (k - d) + 2 * (~k & d) equals k ^ d, so the trailing data byte is
                            // XORed with the key byte at the same offset.
                            target[(length ^ cursor) - (~length & cursor) * 2] = (byte) ((byte) ((byte) keyByte - (byte) dataByte)
                                    + (byte) ((byte) 2 * (byte) (~keyByte & dataByte)));
                            tailCount = IntMath.multiplyAdd(tailCursor, 3, ~tailCursor * 2, 1);
                            long cursorValue = tailCursor;
                            long two = 2;
                            // When tailCursor is below 2, this takes the same next state as an
                            // empty tail in the counting step.
                            if (((cursorValue < two ? -1 : cursorValue == two ? 0 : 1) >>> 31 & 1) != 0) {
                                state = -458924450;
                                continue;
                            }
                            state = -365117735;
                            continue;
                        }
                    case 961838909:
                        {
                            int length = target.length;
                            int negCount = 0 - tailCount;
                            double value = (byte) keyBytes[(length | negCount) - (0x9dab291 & ~negCount & length) + ((negCount | 0x9dab291) & length)];
                            // A comparison with NaN is never below -1, so flag stays 1 whatever
                            // the key byte is.
                            if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                                flag = 0;
                            }
                            if (flag == 0) {
                                state = 1093626513;
                            }
                            if (flag != 0) {
                                state = -746753280;
                            }
                            // tailCursor takes over the trailing-byte count for the byte steps
                            // that follow.
                            tailCursor = tailCount;
                            continue;
                        }
                    default:
                        break;
                }
                state = -365117735;
            }
        }

        /**
         * Saves the string unchanged under a preference key built by decode.
         */
        public void storeKey(@NonNull String storedKey) {
            byte[] keyBytes = {};
            decode(keyBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            this.storage.put(new String(keyBytes, charset).intern(), storedKey);
        }

        public void storePublicKey(@NonNull PublicKey keys) {
            // Flag 2 is Base64.NO_WRAP, so the text has no line breaks; getPublicKey decodes it
            // with the same flag.
            String encodedPubKey = Base64.encodeToString(keys.getEncoded(), 2);
            byte[] keyBytes = {};
            decode(keyBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            this.storage.put(new String(keyBytes, charset).intern(), encodedPubKey);
        }

        public boolean hasStoredKey() {
            byte[] keyBytes = {};
            decode(keyBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            // Reports only whether the decoded key is present, without reading the value.
            return this.storage.contains(new String(keyBytes, charset).intern());
        }

        @Nullable
        public String getStoredKey() {
            byte[] presenceBytes = {};
            decode(presenceBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            // Returns null when the presence key is missing; otherwise the value is read under a
            // separately decoded key.
            if (!this.storage.contains(new String(presenceBytes, charset).intern())) {
                return null;
            }
            byte[] valueBytes = {};
            decode(valueBytes, new byte[]{});
            return this.storage.getValue(new String(valueBytes, charset).intern());
        }

        @Nullable
        public PublicKey getPublicKey() {
            // ret stays null when the presence key is absent.
            PublicKey ret = null;
            byte[] presenceBytes = {};
            decode(presenceBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            if(this.storage.contains(new String(presenceBytes, charset).intern())) {
                byte[] valueBytes = {};
                decode(valueBytes, new byte[]{});
                // Turns the stored text back into the X.509 encoded bytes that storePublicKey
                // wrote.
                byte[] publicKeyBytes = Base64.decode(this.storage.getValue(new String(valueBytes, charset).intern()), 2);

                try {
                    byte[] algorithmBytes = {};
                    decode(algorithmBytes, new byte[]{});
                    // The KeyFactory algorithm name also comes from decode.
                    KeyFactory kf = KeyFactory.getInstance(new String(algorithmBytes, charset).intern());
                    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
                    ret = kf.generatePublic(keySpec);
                } catch (Exception e) {
                    // Any failure inside the block, such as an unknown algorithm or a malformed
                    // key spec, yields null instead of an exception.
                    return null;
                }
            }

            return ret;
        }
    }
