/*
 * Listens for broadcasts that match one action and reacts to a few string extras, and it can
 * unregister itself. The extra names, the compared values and the filter's action all come from
 * byte arrays. unscrambleBytes rewrites each array in place, and the result is decoded as UTF-8
 * and interned. onReceive checks the extras in a fixed order and sends the first matching value
 * either to checkAction or to a comparison that leads to unregister. unregister is also reached
 * from onPause through the stored context field, and it relies on the registered flag so that it
 * unregisters at most once per registration.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallador.talsec_security.security.LifecycleObserver;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/* BroadcastReceiver that reacts to string extras and can unregister itself. */
public class BroadcastGuardReceiver extends BroadcastReceiver implements LifecycleObserver.LifecycleCallback {

    /**
     * Set once in the static initializer: a byte array is unscrambled in place with an empty key
     * array, then decoded as UTF-8 and interned, so equal strings share one instance.
     */
    public static final String EXTRA_KEY_PRIMARY;
    public static final String EXTRA_KEY_SECONDARY;
    public static final String EXTRA_KEY_TERTIARY;
    public static final String EXTRA_KEY_QUATERNARY;
    public static final String EXTRA_KEY_QUINARY;

    /**
     * Built in the static initializer from a single decoded action string, so the filter matches
     * broadcasts carrying that one action.
     */
    public static final IntentFilter intentFilter;

    /**
     * Read by onPause, which passes it to unregister; the annotation declares it non-null, but
     * nothing in this class assigns it.
     */
    @NonNull
    public Context context;
    /**
     * Guards unregister: while it is false, unregister returns without touching the system, and
     * unregister sets it back to false after a successful unregisterReceiver call.
     */
    public boolean registered;

    static {
        // Every constant follows the same three steps (fill an array, unscramble it with an empty
        // key, decode as UTF-8) in the textual order of the static block.
        byte[] bs = {};
        unscrambleBytes(bs, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        EXTRA_KEY_PRIMARY = new String(bs, charset).intern();
        byte[] bs1 = {};
        unscrambleBytes(bs1, new byte[]{});
        EXTRA_KEY_SECONDARY = new String(bs1, charset).intern();
        byte[] bs2 = {};
        unscrambleBytes(bs2, new byte[]{});
        EXTRA_KEY_TERTIARY = new String(bs2, charset).intern();
        byte[] bs3 = {};
        unscrambleBytes(bs3, new byte[]{});
        EXTRA_KEY_QUATERNARY = new String(bs3, charset).intern();
        // This is the only field input here that is not empty; its two bytes are changed in place
        // before decoding.
        byte[] bs4 = {-64, -72};
        unscrambleBytes(bs4, new byte[]{});
        EXTRA_KEY_QUINARY = new String(bs4, charset).intern();
        byte[] bs5 = {};
        unscrambleBytes(bs5, new byte[]{});
        String action = new String(bs5, charset).intern();
        // The action string is used only to build the filter and is not kept.
        intentFilter = new IntentFilter(action);
    }

    // Unscrambles the work bytes in place, using the copy bytes as key
    public static void unscrambleBytes(byte[] work, byte[] copy) {
        // Runs as a state machine. On each loop pass, seed is mixed by fixed bit operations into a
        // case selector, and each case sets seed to pick the next case. The cases set up data and
        // key, rework whole 4-byte words from the front, count the trailing bytes, rework those
        // bytes one at a time, and return. work is changed in place, and copy is read and can also
        // be written, because key aliases it.
        byte[] source = work;
        byte[] key = null;
        int seed = -1003175592;
        int remainder = 0;
        int tailIndex = 0;
        int offset = 0;
        byte[] data = null;
        while (true) {
            // high equals seed << 24: when bit 24 is set the first product yields it, otherwise
            // the second product does, and the other product is zero.
            int high = (seed & 0x1000000) * (seed | 0x1000000) + (seed & 0xfeffffff) * (~seed & 0x1000000);
            int shifted = seed >>> 8;
            int mixed = ~((~shifted | 0xbeb383ec | high) - (shifted & 0xbeb383ec | high));
            int folded = -1171264002 - (mixed & 2 | -130029571 - mixed);
            int nextSeed = -1216566512;
            seed = 935800592;
            // The selector depends only on seed. Any selector with no matching case falls to
            // default and loops again with the seed assigned at the top of this pass.
            switch (0xbdd888e4 ^ ~folded + (folded | 1) * 2) {
                case -1922532006: {
                    int length = data.length;
                    int negRemainder = 0 - remainder;
                    double value = (byte) key[ArithmeticUtil.combine(0, length & 2 | IntMath2.multiplyAddSubtract(negRemainder, -4, 1, length), negRemainder * 3, 1)];
                    if (((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1 ? 0 : 1) == 0) {
                        seed = -1671996003;
                    }
                    // tailIndex takes the number of trailing bytes still to do, and the tail steps
                    // use it to address position data.length - tailIndex.
                    tailIndex = remainder;
                    continue;
                }
                case -1486048729: {
                    // adjust equals work.length % 4, and the test below computes length - adjust,
                    // so hasWords is 1 only when at least one full 4-byte word exists; length 10
                    // gives 10 - 2 = 8, length 3 gives 0.
                    int length = work.length;
                    int adjust = 0 - (0 - work.length % 4);
                    int hasWords;
                    if ((length & ~adjust) - (~length & adjust) <= 0) {
                        hasWords = 0;
                    } else {
                        hasWords = 1;
                    }
                    seed = hasWords != 0 ? -1515449616 : 935800592;
                    if (hasWords == 0) {
                        seed = -10521562;
                    }
                    // From here on, key aliases copy and data aliases work, so every later write
                    // lands in the caller's arrays.
                    key = copy;
                    data = source;
                    offset = 0;
                    continue;
                }
                case -497756741: {
                    int length = data.length;
                    int negTail = 0 - tailIndex;
                    int tailPos = (length | negTail) * 2 - (length ^ negTail);
                    // Rewrites the key byte at data.length - tailIndex. Both index expressions
                    // reduce to that position, because (a | b) * 2 - (a ^ b) equals a + b.
                    byte current = key[tailPos];
                    int length1 = data.length;
                    byte other = key[(negTail | length1) - (~negTail & 0x45569591 & length1) + ((0x45569591 | negTail) & length1)];
                    key[tailPos] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) ((byte) 2 * (byte) (other | current))) + (byte) 1);
                    continue;
                }
                case 256719606: {
                    // With offset a multiple of 4, offset | 0xfffffffc is -4, so byte3Index is
                    // offset + 3. byte2Index and byte1Index reduce the same way to offset + 2 and
                    // offset + 1.
                    int byte3Index = offset - 1 - (offset | 0xfffffffc);
                    byte keyHigh = (byte) key[byte3Index];
                    // Each shifted value moves one byte into its place in a little-endian word.
                    // For v in 0..255, ~v & 0x10000 is 0x10000, so v * (~v & 0x10000) is v << 16
                    // (0x12 becomes 0x120000). The signed top byte ends up as v << 24.
                    int keyHighShifted = (keyHigh & 0x1000000) * (keyHigh | 0x1000000) + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                    int offsetPlusTwo = offset + 2;
                    int byte2Index = offsetPlusTwo - (offset & 2);
                    int keyByte2 = key[byte2Index] & 0xff;
                    int keyByte2Shifted = keyByte2 * (~keyByte2 & 0x10000);
                    int keyUpper = IntSum.sum(keyByte2Shifted, keyHighShifted, 1, -1 - keyByte2Shifted | -1 - keyHighShifted);
                    int byte1Index = offsetPlusTwo + (-1 - offset | 0xfffffffe);
                    int keyByte1 = key[byte1Index] & 0xff;
                    int keyByte1Shifted = keyByte1 * (~keyByte1 & 0x100);
                    int keyUpperThree = keyByte1Shifted - 1 - (~keyUpper | keyByte1Shifted);
                    int keyByte0 = key[offset] & 0xff;
                    // keyWord assembles key[offset..offset+3] into one int, and the data bytes
                    // below are assembled into dataWord the same way.
                    int keyWord = ~((keyByte0 | (~keyUpperThree | 0xd2faa664)) - (keyUpperThree & 0xd2faa664 | keyByte0));
                    byte dataHigh = (byte) data[byte3Index];
                    int dataHighShifted = (dataHigh & 0x1000000) * (dataHigh | 0x1000000) + (0xfeffffff & dataHigh) * (~dataHigh & 0x1000000);
                    int dataByte2 = data[byte2Index] & 0xff;
                    int dataByte1 = data[byte1Index] & 0xff;
                    int dataByte1Shifted = dataByte1 * (~dataByte1 & 0x100);
                    int dataByte0 = data[offset] & 0xff;
                    int dataByte2Shifted = dataByte2 * (~dataByte2 & 0x10000);
                    double keyValue = keyWord;
                    int keyShifted = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                    int partial = -659933419 - (dataHighShifted & 2 | 1983400305 - dataHighShifted);
                    int withByte2 = (partial ^ ~dataByte2Shifted) + (partial | dataByte2Shifted) * 2 + 1;
                    int withByte0 = (withByte2 ^ dataByte0) + (withByte2 & dataByte0) * 2;
                    int dataWord = (withByte0 | dataByte1Shifted) - (0x8249843b & ~dataByte1Shifted & withByte0) + ((dataByte1Shifted | 0x8249843b) & withByte0);
                    // The key word and the data word are merged through IntOps.multiplySubtract,
                    // and the result replaces the data word.
                    int result = IntOps.multiplySubtract(keyShifted | dataWord, 2, keyShifted, dataWord);
                    // The result is stored back little-endian over the same four data bytes, with
                    // the lowest byte at offset.
                    data[offset] = (byte) result;
                    data[byte1Index] = (byte) (result >>> 8);
                    data[byte2Index] = (byte) (result >>> 16);
                    data[byte3Index] = (byte) (result >>> 24);
                    // (a ^ b) + 2 * (a & b) equals a + b, so offset advances by exactly 4.
                    offset = (offset ^ 4) + (offset & 4) * 2;
                    int length = data.length;
                    int negRemainder = 0 - data.length % 4;
                    long current = offset;
                    // limit is length + negRemainder, which is data.length rounded down to a
                    // multiple of 4. With length 10, words start at 0 and 4, and the word loop
                    // stops once offset reaches 8.
                    long limit = (length | negRemainder) * 2 - (length ^ negRemainder);
                    int more = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                    if (more != 0) {
                        seed = -1515449616;
                    } else {
                        seed = 935800592;
                    }
                    if (more != 0) {
                        continue;
                    }
                    seed = -10521562;
                    continue;
                }
                case 1429728656: {
                    // Trailing byte count, 0 to 3. When it is 0, below is 1 and seed takes
                    // nextSeed; otherwise the break sends control to the seed assigned after the
                    // switch.
                    remainder = data.length % 4;
                    long count = remainder;
                    long one = 1;
                    int below = (count < one ? -1 : count == one ? 0 : 1) >>> 31 & 1;
                    if (below == 0) {
                        nextSeed = 935800592;
                    }
                    if (below != 0) {
                        seed = nextSeed;
                        continue;
                    }
                    break;
                }
                case 1870596681:
                    // The only way out of the loop.
                    return;
                case 1879000533: {
                    int length = data.length;
                    int negTail = 0 - tailIndex;
                    int posTail = 0 - negTail;
                    int merged = posTail | length;
                    int length1 = data.length;
                    // The read, key and write indices all reduce to data.length - tailIndex, so
                    // each trailing byte is combined with the key byte at the same position; with
                    // length 10 and 2 trailing bytes, this touches index 8, then 9.
                    byte current = data[(posTail ^ length1) - (~length1 & posTail) * 2];
                    int length2 = data.length;
                    byte keyByte = key[(negTail | length2) * 2 - (length2 ^ negTail)];
                    data[merged - posTail * 2 + (length ^ posTail ^ merged)] = (byte) ((byte) ~keyByte
                            + (byte) ((byte) 2 * (byte) (keyByte | 1)) ^ current ^ 1);
                    // ~t + 2 * t equals t - 1, so one fewer trailing byte remains. below is 1 when
                    // tailIndex was under 2, meaning the last trailing byte has just been done.
                    remainder = ~tailIndex + tailIndex * 2;
                    long index = tailIndex;
                    long two = 2;
                    int below = (index < two ? -1 : index == two ? 0 : 1) >>> 31 & 1;
                    if (below == 0) {
                        nextSeed = 935800592;
                    }
                    if (below != 0) {
                        seed = nextSeed;
                        continue;
                    }
                    break;
                }
                default:
                    continue;
            }
            seed = -1058029970;
        }
    }

    @Override
    public void onResume() {
        throw null;
    }

    @Override
    public void onPause() {
        // Uses the stored context field, while onReceive passes along the context it was given.
        unregister(context);
    }

    /**
     * BroadcastReceiver's method
     * @param context Context
     * @param intent Intent received
     */
    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        // A null intent is ignored. context may be null and is handed unchecked to unregister,
        // which does nothing for null.
        if (intent == null) return;
        // Extras are tested in a fixed order, and only the first one present is handled. Each
        // extra name is decoded again on every call rather than read from the static fields.
        byte[] bs = {};
        unscrambleBytes(bs, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        if (intent.hasExtra(new String(bs, charset).intern())) {
            byte[] bs1 = {};
            unscrambleBytes(bs1, new byte[]{});
            String str = intent.getStringExtra(new String(bs1, charset).intern());
            if (str != null) {
                // Only a non-null value reaches checkAction, which matches its NonNull parameter.
                checkAction(str);
            }
        }
        else {
            byte[] bs1 = {};
            unscrambleBytes(bs1, new byte[]{});
            if (intent.hasExtra(new String(bs1, charset).intern())) {
                byte[] bs2 = {};
                unscrambleBytes(bs2, new byte[]{});
                if (intent.getStringExtra(new String(bs2, charset).intern()) != null) {
                    throw null;
                }
            } else {
                byte[] bs2 = {};
                unscrambleBytes(bs2, new byte[]{});
                // Third extra: its string value is compared with one decoded constant.
                if (intent.hasExtra(new String(bs2, charset).intern())) {
                    byte[] bs3 = {};
                    unscrambleBytes(bs3, new byte[]{});
                    String str = intent.getStringExtra(new String(bs3, charset).intern());
                    if (str != null) {
                        byte[] bs4 = {6, -10};
                        unscrambleBytes(bs4, new byte[]{});
                        // An exact, case-sensitive String.equals match is the only path in
                        // onReceive that unregisters the receiver.
                        if (str.equals(new String(bs4, charset).intern())) {
                            unregister(context);
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares str with a decoded constant using exact, case-sensitive String.equals.
     */
    public final void checkAction(@NonNull String str) {
        byte[] bs = {74, 35};
        unscrambleBytes(bs, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        if (str.equals(new String(bs, charset).intern())) {
            throw null;
        }
        byte[] bs1 = {-81, 116};
        unscrambleBytes(bs1, new byte[]{});
        new String(bs1, charset).intern();
        byte[] bs2 = {};
        unscrambleBytes(bs2, new byte[]{});
        new String(bs2, charset).intern();
    }

    /**
     * Synchronized on this receiver, so calls from onPause and onReceive cannot both pass the
     * registered check. Nothing happens unless context is non-null and registered is true.
     */
    public synchronized void unregister(@Nullable Context context) {
        if (context != null && registered) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                // Unregisters from the application context, not from the given context. registered
                // is cleared only after unregisterReceiver returns, so if that call throws, the
                // flag stays true.
                applicationContext.unregisterReceiver(this);
                registered = false;
            }
        }
    }
}
