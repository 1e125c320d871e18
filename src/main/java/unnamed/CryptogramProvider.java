/*
 * Produces a string cryptogram for a message by taking a public key and certificate from the
 * SecurityInfo key provider, serializing the network-info timestamp through SessionJson,
 * checksumming those bytes with CRC32 and passing everything to NativeGuard.callNative.
 * getInstance lazily builds one process-wide instance under double-checked locking.
 * encryptAfterInit blocks on the one-count ready latch before it delegates to encrypt. Results
 * come back as CryptogramResult Success or Error, and the StringMapper transform(String) reduces
 * them to a string or null. Fixed texts such as error messages and the error prefix are produced
 * at each call site by the static byte-array transform.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallador.talsec_security.security.api.CryptogramResult;
import com.zallador.talsec_security.security.api.TalsecWarning;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

public class CryptogramProvider implements StringMapper {

    /**
     * The field holds a Context, which is what the StaticFieldLeak lint warning flags; volatile
     * lets the double-checked lock in getInstance publish a fully constructed object.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile CryptogramProvider instance = null;
    /**
     * Pad that xorBytes cycles over, indexed by i % EMPTY.length.
     */
    public static final byte[] EMPTY = new byte[] { };

    public final @NonNull SecurityInfo keyProvider;
    public final @NonNull Context context;
    public final @NonNull SessionJson resolver;
    /**
     * Created with a count of one per instance; encryptAfterInit waits on it and getReadyLatch
     * exposes it so it can be counted down.
     */
    public final @NonNull CountDownLatch ready;

    public CryptogramProvider(@NonNull Context context,
                              @NonNull SecurityInfo keyProvider,
                              @NonNull SessionJson sessionJson) {
        this.keyProvider = keyProvider;
        this.context = context;
        this.resolver = sessionJson;
        this.ready = new CountDownLatch(1);
    }

    /**
     * Arguments matter only on the first call that creates the instance; every later call returns
     * that same object and ignores its arguments.
     */
    public static @NonNull CryptogramProvider getInstance(@NonNull Context context,
                                                          @NonNull SecurityInfo keyProvider,
                                                          @NonNull SessionJson sessionJson) {
        if (instance == null) {
            synchronized (CryptogramProvider.class) {
                if (instance == null) {
                    instance = new CryptogramProvider(context, keyProvider, sessionJson);
                }
            }
        }
        return instance;
    }

    // Decodes an embedded string in place with the given key; written as a flattened state machine.
    public static void transform(byte[] input, byte[] key) {
        // source aliases input, so every data write lands in the caller's array; one step also
        // writes into key, so a key array is changed by the call.
        byte[] source = input;
        byte[] data = null;
        int state = -585497720;
        int tailOffset = 0;
        int position = 0;
        int remainder = 0;
        byte[] mask = null;
        while (true) {
            // Each pass folds state through bit arithmetic into dispatch; only the switch value
            // matters, and any value with no case is sent back through default.
            int highBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int folded = ~((~shifted | 0xf1cb17fb | highBit) - (shifted & 0xf1cb17fb | highBit));
            int mixed = -1081514022 - (folded & 2 | -10362931 - folded);
            int dispatch = IntOps.multiplySubtract(mixed | 0xe67a7917, 2, mixed, -428181225);
            int flag = 1;
            switch (dispatch) {
                case -1819084085: {
                    int length = data.length;
                    int negTail = 0 - tailOffset;
                    int lengthB = data.length;
                    int tail = 0 - negTail;
                    byte current = data[(lengthB & ~tail) - (~lengthB & tail)];
                    int lengthC = data.length;
                    byte maskByte = mask[(lengthC | negTail) - (~negTail & 0x9bfb9859 & lengthC) + ((0x9bfb9859 | negTail) & lengthC)];
                    // Both indexes reduce to length - tailOffset, and 2(a | b) - a - b equals a ^
                    // b, so the tail byte becomes maskByte ^ current.
                    data[(length | negTail) * 2 - (length ^ negTail)] = (byte) ((byte) ((byte) ((byte) 2 * (byte) (maskByte | current))
                            - (byte) maskByte) - (byte) current);
                    // Counts tailOffset down by one: 3 gives 2, 2 gives 1, 1 gives 0.
                    remainder = 4 - (5 - tailOffset | tailOffset & 2);
                    long left = tailOffset;
                    long right = 2;
                    int below = (left < right ? -1 : left == right ? 0 : 1) >>> 31 & 1;
                    state = below != 0 ? 2100390411 : -897645243;
                    if (below != 0) {
                        continue;
                    }
                    break;
                }
                case -1350640889: {
                    int length = input.length;
                    int negRemainder = 0 - input.length % 4;
                    // The left side equals length - length % 4; for a 3-byte input it is 0, so no
                    // four-byte word is processed.
                    if ((length | negRemainder) - (~negRemainder & 0x3831aa16 & length) + ((0x3831aa16 | negRemainder) & length) <= 0) {
                        flag = 0;
                    }
                    state = flag != 0 ? -897645243 : 1251644638;
                    if (flag != 0) {
                        state = -1469476344;
                    }
                    // Binds the working arrays and resets position before any word or tail step
                    // runs.
                    mask = key;
                    data = source;
                    position = 0;
                    continue;
                }
                case -477594107: {
                    int length = data.length;
                    int negTail = 0 - tailOffset;
                    int maskIndex = (length | negTail) - (~negTail & 0xe14783f0 & length) + ((0xe14783f0 | negTail) & length);
                    byte current = mask[maskIndex];
                    int lengthB = data.length;
                    byte other = mask[(negTail | lengthB) * 2 - (lengthB ^ negTail)];
                    int negated = (byte) 0 - (byte) current;
                    int merged = negated | other;
                    // Both reads use index length - tailOffset, and the formula reduces to other +
                    // current, so the key byte there is replaced by twice its value, wrapped to a
                    // byte.
                    mask[maskIndex] = (byte) ((byte) ((byte) merged - (byte) ((byte) 2 * (byte) negated))
                            + (byte) (other ^ negated ^ merged));
                    state = -1057239115;
                    continue;
                }
                case 769572960:
                    // The only exit from the loop.
                    return;
                case 783648904: {
                    // For position a multiple of four this equals position + 3; index2 and index1
                    // below give position + 2 and position + 1.
                    int index3 = position + 4 + (-1 - position | 0xfffffffc);
                    byte maskTop = mask[index3];
                    int maskHigh = (maskTop & 0x1000000) * (maskTop | 0x1000000) + (maskTop & 0xfeffffff) * (~maskTop & 0x1000000);
                    int bit2 = position & 2;
                    int index2 = position + 2 - bit2;
                    int maskByte2 = mask[index2] & 0xff;
                    int maskMid = maskByte2 * (~maskByte2 & 0x10000);
                    int maskUpper = ~((~maskMid | 0x1bdaa809 | maskHigh) - (maskMid & 0x1bdaa809 | maskHigh));
                    int index1 = position + 1 - (position & 1);
                    int maskByte1 = mask[index1] & 0xff;
                    int maskLow = maskByte1 * (~maskByte1 & 0x100);
                    int maskPartial = ~((maskUpper | (~maskLow | 0x4f34c9ef)) - (maskLow & 0x4f34c9ef | maskUpper));
                    int maskByte0 = mask[position] & 0xff;
                    // Together with the shifts above, the mask word is byte0 | byte1 << 8 | byte2
                    // << 16 | byte3 << 24, and the data word is built the same way.
                    int maskWord = IntSum.sum(maskPartial, maskByte0, 1, -1 - maskPartial | -1 - maskByte0);
                    byte dataTop = data[index3];
                    int dataHigh = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (0xfeffffff & dataTop) * (~dataTop & 0x1000000);
                    int dataByte2 = data[index2] & 0xff;
                    int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                    int dataUpper = IntMath3.combine(~dataHigh & 0x622bed86 & dataMid, dataMid, dataHigh, (0x622bed86 | dataHigh) & dataMid);
                    int dataByte1 = data[index1] & 0xff;
                    int dataLow = dataByte1 * (~dataByte1 & 0x100);
                    int dataPartial = ~((dataUpper | (~dataLow | 0x853f6546)) - (0x853f6546 & dataLow | dataUpper));
                    int dataByte0 = data[position] & 0xff;
                    int dataWord = IntSum.sum(dataPartial, dataByte0, 1, -1 - dataPartial | -1 - dataByte0);
                    double maskValue = maskWord;
                    // Every comparison with NaN is false, so the ternary yields 1 and 1 >>> 31 is
                    // 0: the mask word is shifted by zero.
                    int shiftedMask = maskWord << ((maskValue < Double.NaN ? -1 : maskValue == Double.NaN ? 0 : 1) >>> 31);
                    // a + b - 2(a & b) equals a ^ b, so the data word is XORed with the mask word
                    // and written back low byte first.
                    int result = shiftedMask + dataWord - (shiftedMask & dataWord) * 2;
                    data[position] = (byte) result;
                    data[index1] = (byte) (result >>> 8);
                    data[index2] = (byte) (result >>> 16);
                    data[index3] = (byte) (result >>> 24);
                    // With bit2 zero this is position + 4; for example 0 becomes 4.
                    position = -11 - (-15 - position | bit2);
                    int length = data.length;
                    int alignment = RemainderHelper.compute(data.length, 4, 0, 0);
                    long left = position;
                    // This equals length - alignment, and the word loop keeps going while position
                    // is below it.
                    long right = (length & ~alignment) * 2 - (length ^ alignment);
                    int below = (left < right ? -1 : left == right ? 0 : 1) >>> 31 & 1;
                    if (below != 0) {
                        state = -897645243;
                    } else {
                        state = 1251644638;
                    }
                    if (below != 0) {
                        state = -1469476344;
                    }
                    continue;
                }
                case 1758587480: {
                    int length = data.length;
                    int negRemainder = 0 - remainder;
                    double probe = mask[(length | negRemainder) - (0x310b7971 & ~negRemainder & length) + ((negRemainder | 0x310b7971) & length)];
                    // A comparison with NaN is never less, so flag stays 1 and state always
                    // becomes -1057239115 here; tailOffset then takes remainder.
                    if ((probe < Double.NaN ? -1 : probe == Double.NaN ? 0 : 1) <= -1) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = -1057239115;
                    } else {
                        state = -897645243;
                    }
                    tailOffset = remainder;
                    continue;
                }
                case 2013813686: {
                    // The count of bytes past the last full word; a 10-byte input gives 2.
                    remainder = data.length % 4;
                    long left = remainder;
                    long right = 1;
                    int below = (left < right ? -1 : left == right ? 0 : 1) >>> 31 & 1;
                    state = below != 0 ? 2100390411 : -897645243;
                    if (below != 0) {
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

    /**
     * The result has the input's length and a fresh array, and each byte is XORed with the pad
     * byte at the same index modulo the pad length.
     */
    public static @NonNull byte[] xorBytes(@NonNull byte[] targetBytes) {
        byte[] result = new byte[targetBytes.length];
        for (int i = 0; i < targetBytes.length; i++) {
            byte targetByte = targetBytes[i];
            result[i] = (byte) (targetByte ^ EMPTY[i % EMPTY.length]);
        }
        return result;
    }

    @Override
    public @Nullable String transform(@NonNull String source) {
        // Success returns its a() text. Error and any other result type return null after decoding
        // two strings whose values are not kept; Error's a() is read and ignored.
        CryptogramResult encryptedKey = encrypt(source);
        if (encryptedKey instanceof CryptogramResult.Success) {
            return ((CryptogramResult.Success) encryptedKey).a();
        } else if (encryptedKey instanceof CryptogramResult.Error) {
            byte[] first = {};
            transform(first, new byte[] {});
            new String(first, StandardCharsets.UTF_8).intern();
            byte[] second = {};
            transform(second, new byte[] {});
            new String(second, StandardCharsets.UTF_8).intern();
            ((CryptogramResult.Error) encryptedKey).a();
            return null;
        } else {
            byte[] first = {};
            transform(first, new byte[] {});
            new String(first, StandardCharsets.UTF_8).intern();
            byte[] second = {};
            transform(second, new byte[] {});
            new String(second, StandardCharsets.UTF_8).intern();
            return null;
        }
    }

    public @NonNull CountDownLatch getReadyLatch() {
        return ready;
    }

    public @NonNull CryptogramResult encrypt(@NonNull String targetMessage) {
        // The cast needs getVendorInfo to return a SecurityInfoImpl.KeyConfig; any other type
        // throws ClassCastException here.
        SecurityInfoImpl.KeyConfig keyConfig = (SecurityInfoImpl.KeyConfig) keyProvider.getVendorInfo();
        Key publicKey = keyConfig.getPublicKey();
        String packageCertificate = keyConfig.getCertificate();
        // Without a key or certificate the method returns an Error before any serialization or
        // native call.
        if (publicKey == null || packageCertificate == null) {
            byte[] encoded = {};
            transform(encoded, new byte[] {});
            String result = new String(encoded, StandardCharsets.UTF_8).intern();
            return new CryptogramResult.Error(result);
        }
        byte[] decryptedKey = new byte[0];
        try {
            // Serializes the network timestamp, or null when there is no network info; any
            // exception leaves decryptedKey as the empty array.
            decryptedKey = (keyProvider.getNetworkInfo() == null) ? resolver.toJson(null).toString().getBytes(StandardCharsets.UTF_8)
                    : resolver.toJson(keyProvider.getNetworkInfo().getTimestamp()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception ex) {
        }
        CRC32 crc32 = new CRC32();
        crc32.update(decryptedKey);
        // Checksum of the serialized bytes before the XOR; for the empty array CRC32 gives 0.
        long metadataCheckSum = crc32.getValue();
        // Arguments go in this order: context, encoded public key, certificate, UTF-8 message
        // bytes, XORed metadata, checksum.
        String result = NativeGuard.callNative(context, publicKey.getEncoded(), packageCertificate, targetMessage.getBytes(StandardCharsets.UTF_8), xorBytes(decryptedKey), metadataCheckSum);

        // A null from the native call becomes an Error.
        if (result == null) {
            byte[] encoded = {};
            transform(encoded, new byte[] {});
            String sl = new String(encoded, StandardCharsets.UTF_8).intern();
            return new CryptogramResult.Error(sl);
        }
        byte[] prefix = {};
        transform(prefix, new byte[] {});
        // A native result that starts with the decoded prefix is an Error carrying the native text
        // itself; anything else is a Success.
        if (result.startsWith(new String(prefix, StandardCharsets.UTF_8).intern())) {
            return new CryptogramResult.Error(result);
        }
        return new CryptogramResult.Success(result);
    }

    public @NonNull CryptogramResult encryptAfterInit(@NonNull String targetMessage) {
        // Logs against the network timestamp before waiting, and only when network info is
        // present.
        if (keyProvider.getNetworkInfo() != null) {
            TalsecWarning.INSTANCE.logIfExpired(keyProvider.getNetworkInfo().getTimestamp());
        }
        try {
            // await returns false after 120 seconds without a countdown, which becomes an Error
            // instead of encrypting.
            if (!ready.await(120L, TimeUnit.SECONDS)) {
                byte[] encoded = {};
                transform(encoded, new byte[] {});
                String abortString = new String(encoded, StandardCharsets.UTF_8).intern();
                return new CryptogramResult.Error(abortString);
            }
        } catch (InterruptedException ex) {
            // An interrupted wait also yields an Error rather than an exception.
            byte[] encoded = {};
            transform(encoded, new byte[] {});
            String tString = new String(encoded, StandardCharsets.UTF_8).intern();
            return new CryptogramResult.Error(tString);
        }
        return encrypt(targetMessage);
    }
}
