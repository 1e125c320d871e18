/*
 * Supplies key-protection objects backed by a loaded platform KeyStore. getSecondText first calls
 * loadKeyStore, then picks one of three implementations by Build.VERSION.SDK_INT (31 and up, 28 to
 * 30, below 28) and hands each a SecretKeyParams from buildParams together with the loaded store.
 * Every string the class uses, including the KeyStore type name and the error message, comes from
 * decodeBytes rewriting a byte array in place, after which the bytes are read as UTF-8 and
 * interned. decodeBytes keeps all of its progress in local variables, so calls share no state.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class KeyStoreProvider {
    /**
     * Both constants are set once during class initialization from decoded bytes; no method shown
     * here reads them.
     */
    public static final String firstText;
    public static final String secondText;

    static {
        byte[] byArray = {};
        // decodeBytes returns nothing and changes the array in place, so it must run before the
        // array is turned into a String.
        decodeBytes(byArray, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        firstText = new String(byArray, charset).intern();
        byte[] byArray2 = {};
        decodeBytes(byArray2, new byte[]{});
        secondText = new String(byArray2, charset).intern();
    }

    /**
     * Each call decodes three strings of its own rather than reusing the static constants, and
     * passes them with the caller's string and the fixed values 16 and 1, in that argument order,
     * to SecretKeyParams.
     */
    @NonNull
    public static SecretKeyProtectionStrategy.SecretKeyParams buildParams(@NonNull String string) {
        byte[] byArray = {};
        decodeBytes(byArray, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        String firstValue = new String(byArray, charset).intern();
        byte[] byArray2 = {};
        decodeBytes(byArray2, new byte[]{});
        String secondValue = new String(byArray2, charset).intern();
        byte[] byArray3 = {};
        decodeBytes(byArray3, new byte[]{});
        String thirdValue = new String(byArray3, charset).intern();
        return new SecretKeyProtectionStrategy.SecretKeyParams(string, 16, firstValue, 1, secondValue, thirdValue);
    }

    /**
     * The KeyStore is loaded before the SDK check, so a load failure surfaces as
     * ErrorCodeException -7772 before any implementation is built; each branch decodes its own
     * string for buildParams.
     */
    @NonNull
    public static SecureKeyStore getSecondText() throws ErrorCodeException {
        KeyStore keyStore = loadKeyStore();
        int sdkInt = Build.VERSION.SDK_INT;
        // Levels 31 and above are tested first, so the check below only sees levels 28 to 30.
        if (sdkInt >= 31) {
            byte[] byArray = {};
            decodeBytes(byArray, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            SecretKeyProtectionStrategy.SecretKeyParams secretKeyParams = buildParams(new String(byArray, charset).intern());
            return new HardwareKeyStoreKey(secretKeyParams, keyStore);
        }
        if (sdkInt >= 28) {
            byte[] byArray = {};
            decodeBytes(byArray, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            SecretKeyProtectionStrategy.SecretKeyParams secretKeyParams = buildParams(new String(byArray, charset).intern());
            return new KeyStoreSecretKeyCheck(secretKeyParams, keyStore);
        }
        // Levels below 28 fall through to the base strategy.
        byte[] byArray = {};
        decodeBytes(byArray, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        SecretKeyProtectionStrategy.SecretKeyParams secretKeyParams = buildParams(new String(byArray, charset).intern());
        return new SecretKeyProtectionStrategy(secretKeyParams, keyStore);
    }

    // Transforms the input bytes in place, word by word, using the key bytes; driven by a state machine.
    public static void decodeBytes(byte[] inputBytes, byte[] keyBytes) {
        // The loop is a state machine whose only exit is case 769572960. Whole 4-byte words are
        // mixed from position 0 upward, and the trailing length % 4 bytes are handled one at a
        // time. key is indexed with the same positions as data, so a key shorter than data would
        // throw ArrayIndexOutOfBoundsException.
        byte[] source = inputBytes;
        byte[] data = null;
        int state = -585497720;
        int tailIndex = 0;
        int position = 0;
        int remainder = 0;
        byte[] key = null;
        while (true) {
            // These steps derive the switch label from state through fixed bit arithmetic, so the
            // constants assigned to state in the cases are not labels themselves; an unmatched
            // label resets state in the default case.
            int mixed = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int folded = ~((~shifted | 0xf1cb17fb | mixed) - (shifted & 0xf1cb17fb | mixed));
            int reduced = -1081514022 - (folded & 2 | -10362931 - folded);
            int next = IntOps.multiplySubtract(reduced | 0xe67a7917, 2, reduced, -428181225);
            int flag = 1;
            switch (next) {
                case -1819084085:
                    {
                        int length = data.length;
                        int negTail = 0 - tailIndex;
                        int length1 = data.length;
                        int tailOffset = 0 - negTail;
                        // (a & ~b) - (~a & b) equals a - b, so this reads data[length -
                        // tailIndex]; the key index and write index below reduce to the same
                        // position, e.g. for 7 bytes tailIndex 3, 2, 1 reaches bytes 4, 5, 6.
                        byte dataByte = data[(length1 & ~tailOffset) - (~length1 & tailOffset)];
                        int length2 = data.length;
                        byte keyByte = key[(length2 | negTail) - (~negTail & 0x9bfb9859 & length2) + ((0x9bfb9859 | negTail) & length2)];
                        // 2*(k | d) - k - d equals k ^ d, so the tail byte is XORed with the key
                        // byte at the same index.
                        data[(length | negTail) * 2 - (length ^ negTail)] = (byte) ((byte) ((byte) ((byte) 2 * (byte) (keyByte | dataByte))
                                - (byte) keyByte) - (byte) dataByte);
                        // Precedence makes this 4 - ((5 - tailIndex) | (tailIndex & 2)); for
                        // tailIndex 3, 2, 1 it gives 2, 1, 0, that is tailIndex - 1.
                        remainder = 4 - (5 - tailIndex | tailIndex & 2);
                        long current = tailIndex;
                        long limit = 2;
                        // The comparison yields -1, 0 or 1 and only -1 has its top bit set, so
                        // less is 1 exactly when current < limit.
                        int less = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        state = less != 0 ? 2100390411 : -897645243;
                        if (less != 0) {
                            continue;
                        }
                        break;
                    }
                case -1350640889:
                    {
                        int length = inputBytes.length;
                        int negRemainder = 0 - inputBytes.length % 4;
                        // The masked expression reduces to length - length % 4, the byte count of
                        // whole words; for a 3-byte array it is 0, so flag drops to 0.
                        if ((length | negRemainder) - (~negRemainder & 0x3831aa16 & length) + ((0x3831aa16 | negRemainder) & length) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -897645243 : 1251644638;
                        if (flag != 0) {
                            state = -1469476344;
                        }
                        // The working references and word position are set here, before any word
                        // or tail step reads them.
                        key = keyBytes;
                        data = source;
                        position = 0;
                        continue;
                    }
                case -477594107:
                    {
                        int length = data.length;
                        int negTail = 0 - tailIndex;
                        // keyIndex reduces to length - tailIndex, and otherByte below reads that
                        // same index, so the new key byte depends only on its old value.
                        int keyIndex = (length | negTail) - (~negTail & 0xe14783f0 & length) + ((0xe14783f0 | negTail) & length);
                        byte currentByte = key[keyIndex];
                        int length1 = data.length;
                        byte otherByte = key[(negTail | length1) * 2 - (length1 ^ negTail)];
                        int negated = (byte) 0 - (byte) currentByte;
                        int combined = negated | otherByte;
                        key[keyIndex] = (byte) ((byte) ((byte) combined - (byte) ((byte) 2 * (byte) negated))
                                + (byte) (otherByte ^ negated ^ combined));
                        state = -1057239115;
                        continue;
                    }
                case 769572960:
                    // The only way out of the loop.
                    return;
                case 783648904:
                    {
                        // For a position that is a multiple of 4, ~position | 0xfffffffc is -1, so
                        // index3 is position + 3; index2 and index1 likewise become position + 2
                        // and position + 1, e.g. position 8 gives 9, 10, 11.
                        int index3 = position + 4 + (-1 - position | 0xfffffffc);
                        byte keyHigh = (byte) key[index3];
                        int keyWord3 = (keyHigh & 0x1000000) * (keyHigh | 0x1000000) + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                        int bit2 = position & 2;
                        int index2 = position + 2 - bit2;
                        int keyByte2 = key[index2] & 0xff;
                        int keyWord2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((~keyWord2 | 0x1bdaa809 | keyWord3) - (keyWord2 & 0x1bdaa809 | keyWord3));
                        int index1 = position + 1 - (position & 1);
                        int keyByte1 = key[index1] & 0xff;
                        int keyWord1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyPartial = ~((keyUpper | (~keyWord1 | 0x4f34c9ef)) - (keyWord1 & 0x4f34c9ef | keyUpper));
                        int keyByte0 = key[position] & 0xff;
                        int keyWord = IntSum.sum(keyPartial, keyByte0, 1, -1 - keyPartial | -1 - keyByte0);
                        byte dataHigh = (byte) data[index3];
                        int dataWord3 = (dataHigh & 0x1000000) * (dataHigh | 0x1000000) + (0xfeffffff & dataHigh) * (~dataHigh & 0x1000000);
                        int dataByte2 = data[index2] & 0xff;
                        int dataWord2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = IntMath3.combine(~dataWord3 & 0x622bed86 & dataWord2, dataWord2, dataWord3, (0x622bed86 | dataWord3) & dataWord2);
                        int dataByte1 = data[index1] & 0xff;
                        int dataWord1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataPartial = ~((dataUpper | (~dataWord1 | 0x853f6546)) - (0x853f6546 & dataWord1 | dataUpper));
                        int dataByte0 = data[position] & 0xff;
                        int dataWord = IntSum.sum(dataPartial, dataByte0, 1, -1 - dataPartial | -1 - dataByte0);
                        double keyValue = keyWord;
                        // Every comparison with Double.NaN is false, so the ternary yields 1, 1
                        // >>> 31 is 0, and shiftedKey equals keyWord.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2*(a & b) equals a ^ b, so the data word is XORed with the key
                        // word.
                        int result = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        // The mixed word goes back low byte first into the same four slots it was
                        // read from.
                        data[position] = (byte) result;
                        data[index1] = (byte) (result >>> 8);
                        data[index2] = (byte) (result >>> 16);
                        data[index3] = (byte) (result >>> 24);
                        // With bit2 0 this is -11 - (-15 - position), i.e. position + 4, advancing
                        // one word.
                        position = -11 - (-15 - position | bit2);
                        int length = data.length;
                        int tail = RemainderHelper.compute(data.length, 4, 0, 0);
                        long current = position;
                        // 2*(a & ~b) - (a ^ b) reduces to a - b, so the bound is data.length minus
                        // the value RemainderHelper.compute returns.
                        long limit = (length & ~tail) * 2 - (length ^ tail);
                        int less = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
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
                        int length = data.length;
                        int negRemainder = 0 - remainder;
                        double keyValue = (byte) key[(length | negRemainder) - (0x310b7971 & ~negRemainder & length)
                                + ((negRemainder | 0x310b7971) & length)];
                        // Comparing against NaN is false both ways, giving 1, so flag stays 1 and
                        // state becomes -1057239115 whatever the key byte is.
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -1057239115;
                        } else {
                            state = -897645243;
                        }
                        tailIndex = remainder;
                        continue;
                    }
                case 2013813686:
                    {
                        // remainder counts the bytes after the last whole word, 0 to 3; less is 1
                        // only when it is 0.
                        remainder = data.length % 4;
                        long current = remainder;
                        long limit = 1;
                        int less = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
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
            // Reached only when a case breaks out of the switch: the tail step with tailIndex of 2
            // or more, or the remainder check with a nonzero remainder.
            state = -2079636786;
        }
    }

    /**
     * Each call creates and loads a new KeyStore instance, decoding the type name for getInstance
     * every time.
     */
    @NonNull
    public static KeyStore loadKeyStore() throws ErrorCodeException {
        try {
            byte[] byArray = {};
            decodeBytes(byArray, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            KeyStore keyStore = KeyStore.getInstance(new String(byArray, charset).intern());
            // A KeyStore must be loaded before use; null supplies no input stream, so nothing is
            // read from a stream.
            keyStore.load(null);
            return keyStore;
        } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException exception) {
            // Any of the four checked failures from getInstance or load becomes ErrorCodeException
            // with code -7772 and a decoded message, with the caught exception passed along.
            byte[] byArray = {};
            decodeBytes(byArray, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            String string = new String(byArray, charset).intern();
            throw new ErrorCodeException(-7772, string, exception);
        }
    }
}
