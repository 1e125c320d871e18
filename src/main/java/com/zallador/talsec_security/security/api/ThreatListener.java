/*
 * Receives local broadcasts and turns each one into a callback on a ThreatDetected or DeviceState
 * instance. register subscribes the receiver through LocalBroadcastManager for a decoded action
 * name and also publishes the instance's two callback objects in static fields. onReceive reads a
 * decoded string extra, maps it to an event number and invokes the matching callback; an absent or
 * unrecognised value calls nothing. Every string the class uses is held as bytes, decoded in place
 * by decode and then built as UTF-8, so decode must run before any name is compared or registered.
 */
package com.zallador.talsec_security.security.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import unnamed.IntMath;
import unnamed.ArithmeticUtil;
import unnamed.ArithmeticUtils;
import unnamed.IntMath2;
import unnamed.IntMath3;
import unnamed.IntSum;

/**
 * One instance owns one pair of callbacks, and register is the only place in this class that
 * subscribes it for broadcasts.
 */
public class ThreatListener extends BroadcastReceiver {
    /**
     * Decoded once in the static initializer; register decodes its own copy rather than reading
     * this field, so both byte sources must stay in step if either changes.
     */
    public static final String actionName;
    /**
     * Decoded once at class load; onReceive decodes its lookup keys separately instead of reading
     * this field.
     */
    public static final String extraName;
    /**
     * May be null; each DeviceState call in onReceive is guarded by a null check, so a listener
     * built without one ignores events 8 to 12.
     */
    public final DeviceState deviceState;
    /**
     * Non-null once constructed, because the constructor throws otherwise; onReceive calls it
     * without a check.
     */
    public final ThreatDetected threatDetected;
    /** The callbacks of the registered listener: the SDK's VPN, ADB, developer-mode and keystore checks call them. */
    @Nullable public static ThreatDetected registered;
    /** The device-state callbacks of the registered listener: the screen-lock and device-binding checks call them. */
    @Nullable public static DeviceState registeredState;

    static {
        // Each name is decoded in place, turned into a UTF-8 String and interned, so equal strings
        // built later share one instance.
        byte[] actionBytes = {};
        decode(actionBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        actionName = new String(actionBytes, charset).intern();
        byte[] extraBytes = {};
        decode(extraBytes, new byte[]{});
        extraName = new String(extraBytes, charset).intern();
    }

    public ThreatListener(@NonNull ThreatDetected threatDetected, @Nullable DeviceState deviceState) {
        // The annotation alone enforces nothing at run time; a null argument reaches the throw
        // below, whose message is decoded the same way as the other strings.
        if (threatDetected != null) {
            this.threatDetected = threatDetected;
            this.deviceState = deviceState;
            return;
        }
        byte[] messageBytes = {};
        decode(messageBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        String message = new String(messageBytes, charset).intern();
        throw new IllegalArgumentException(message);
    }

    // Decodes data in place with the given key; each step is picked by a flattened state machine.
    public static void decode(byte[] data, byte[] key) {
        // source aliases data and target is later set to it, so every write through target lands
        // in the caller's array; keyBytes likewise aliases key, and the key-byte step below
        // rewrites entries of the caller's key.
        byte[] source = data;
        byte[] keyBytes = null;
        int tailIndex = 0;
        int offset = 0;
        // remainder holds the tail length and is also the value handed to tailIndex.
        int remainder = 0;
        // Seed state; each pass derives a case key from state, runs one case, and that case stores
        // the next state.
        int state = 1516727821;
        byte[] target = null;
        while (true) {
            // Both products together equal state << 24: when bit 24 is set the first term supplies
            // it, otherwise the second does; for example state 1 gives 0x01000000.
            int mixed = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int folded = IntMath3.combine(0x26cc2060 & ~mixed & shifted, shifted, mixed, (mixed | 0x26cc2060) & shifted);
            // This is folded + 0x264c5215, written as xor plus twice the and.
            int selector = (folded ^ 0x264c5215) + (folded & 0x264c5215) * 2;
            // Fallback next state for a case that breaks instead of assigning one.
            state = -365117735;
            // A case clears flag only to choose its second successor.
            int flag = 1;
            // ~s + 2*(s | 1) equals s ^ 1 (s = 4 gives 5, s = 5 gives 4), so the case key is
            // selector ^ 0x3962f1ee.
            switch (~selector + (selector | 1) * 2 ^ 0x3962f1ef) {
                // Adds two key bytes and stores the byte-wrapped sum at target.length - tailIndex,
                // changing the caller's key array in place.
                case -1896910703:
                    {
                        int length = target.length;
                        int negTail = 0 - tailIndex;
                        // (a ^ b) + 2*(a & b) is a + b, so index is target.length - tailIndex.
                        int index = (length ^ negTail) + (length & negTail) * 2;
                        byte keyByte = keyBytes[index];
                        int targetLength = target.length;
                        int tail = 0 - negTail;
                        int mask = tail | targetLength;
                        byte otherByte = keyBytes[ArithmeticUtils.computeLinear(tail, 2, mask, targetLength ^ tail ^ mask)];
                        // 2*(a | b) - (a ^ b) equals a + b; for 3 and 5 it is 14 - 6 = 8.
                        keyBytes[index] = (byte) ((byte) ((byte) 2 * (byte) (otherByte | keyByte)) - (byte) (otherByte ^ keyByte));
                        state = -746753280;
                        continue;
                    }
                case -1725904394:
                    {
                        // A length that is a multiple of four gives remainder 0, which passes the
                        // test below and takes the first branch.
                        remainder = target.length % 4;
                        long left = remainder;
                        long right = 1;
                        // The three-way comparison is -1 only when left < right; -1 >>> 31 is 1
                        // and masking keeps that bit, so this tests remainder < 1.
                        if (((left < right ? -1 : left == right ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -458924450;
                            continue;
                        }
                        break;
                    }
                // Handles one four-byte group: key and data bytes at offset, offset + 1, offset +
                // 2 and index3 are packed into words, combined, and the result is written back
                // lowest byte first.
                case -1399959314:
                    {
                        // index3 comes from IntMath3.combine and serves as the top byte's index:
                        // its key and data bytes fill bits 24 to 31, and the result's top byte
                        // goes back there.
                        int index3 = IntMath3.combine(0xb82b9fa4 & offset, offset, 3, 0xb82b9fa7 & offset);
                        byte keyTop = (byte) keyBytes[index3];
                        // Same pattern as the state step, so keyHigh is keyTop << 24 with keyTop
                        // read as a signed byte.
                        int keyHigh = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int beforeOffset = offset - 1;
                        // offset is a multiple of four, so bit 1 is clear, offset | 0xfffffffd is
                        // -3 and index2 is offset + 2; index1 below comes out as offset + 1 the
                        // same way.
                        int index2 = beforeOffset - (offset | 0xfffffffd);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        // keyByte2 is at most 255, so bit 16 of its complement is set and this is
                        // keyByte2 << 16; keyLow and the data parts use the same form for shifts
                        // of 8 and 16.
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = IntSum.sum(keyMid, keyHigh, 1, -1 - keyMid | -1 - keyHigh);
                        int index1 = beforeOffset - (offset | 0xfffffffe);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyLow = keyByte1 * (~keyByte1 & 0x100);
                        // a - 1 - (~b | a) equals a + (b & ~a); with no shared bits this is keyLow
                        // | keyUpper.
                        int keyPartial = keyLow - 1 - (~keyUpper | keyLow);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        int keyWord = IntSum.sum(keyPartial, keyByte0, 1, -1 - keyPartial | -1 - keyByte0);
                        byte dataTop = (byte) target[index3];
                        int dataHigh = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (0xfeffffff & dataTop) * (~dataTop & 0x1000000);
                        int dataByte2 = target[index2] & 0xff;
                        // (x & ~h) + h is x | h, joining the byte-2 and byte-3 parts of the data
                        // word.
                        int dataUpper = (dataByte2 * (~dataByte2 & 0x10000) & ~dataHigh) + dataHigh;
                        int dataByte1 = target[index1] & 0xff;
                        int dataLow = dataByte1 * (~dataByte1 & 0x100);
                        int dataPartial = ~((~dataLow | 0x3652d953 | dataUpper) - (0x3652d953 & dataLow | dataUpper));
                        int dataByte0 = target[offset] & 0xff;
                        int dataWord = ~((~dataPartial | 0x557285b4 | dataByte0) - (0x557285b4 & dataPartial | dataByte0));
                        double keyValue = keyWord;
                        // Every comparison with NaN is false, so the ternary yields 1, 1 >>> 31 is
                        // 0 and shiftedKey equals keyWord.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        int adjusted = -1254002618 - (shiftedKey & 2 | -1672003491 - shiftedKey);
                        // a + b - 2*(a & b) is a ^ b, so the stored word is adjusted XOR dataWord;
                        // 6 and 3 give 5.
                        int word = adjusted + dataWord - (adjusted & dataWord) * 2;
                        target[offset] = (byte) word;
                        target[index1] = (byte) (word >>> 8);
                        target[index2] = (byte) (word >>> 16);
                        target[index3] = (byte) (word >>> 24);
                        // offset ^ 4 plus twice offset & 4 is offset + 4, moving to the next
                        // group.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = target.length;
                        int negRemainder = 0 - target.length % 4;
                        long left = offset;
                        long right = ArithmeticUtil.combine(0, length & 2 | IntMath2.multiplyAddSubtract(negRemainder, -4, 1, length), negRemainder * 3, 1);
                        // Same sign-bit test as above: more is 1 only while offset < right,
                        // choosing between another group and the tail.
                        int more = (left < right ? -1 : left == right ? 0 : 1) >>> 31 & 1;
                        state = more != 0 ? -1605440657 : -365117735;
                        if (more != 0) {
                            continue;
                        }
                        state = -169475207;
                        continue;
                    }
                // The only exit from the loop.
                case -1135475043:
                    return;
                // Entry case: (a ^ ~b) + 2*(a | b) + 1 reduces to a + b, so the test is on
                // data.length minus data.length % 4, the bytes in whole groups; length 3 gives 0
                // and skips the group loop, length 10 gives 8.
                case 180635757:
                    {
                        int length = data.length;
                        int negRemainder = 0 - data.length % 4;
                        if ((length ^ ~negRemainder) + (length | negRemainder) * 2 + 1 <= 0) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -1605440657;
                        }
                        if (flag == 0) {
                            state = -169475207;
                        }
                        // target and keyBytes start as null, so any case that reads them needs
                        // this case to have run first.
                        keyBytes = key;
                        target = source;
                        offset = 0;
                        continue;
                    }
                // Tail step: XORs the data byte at target.length - tailIndex with the key byte at
                // the same index; (k - d) + 2*(~k & d) equals k ^ d, so k = 6 and d = 3 give 3 + 2
                // = 5.
                case 511524454:
                    {
                        int length = target.length;
                        int negTail = 0 - tailIndex;
                        int tail = 0 - negTail;
                        int targetLength = target.length;
                        // 2*(a | b) - (a ^ b) is a + b, here target.length - tailIndex; the write
                        // index, (a ^ b) - 2*(~a & b), is a - b with the same value.
                        byte dataByte = target[(targetLength | negTail) * 2 - (targetLength ^ negTail)];
                        int currentLength = target.length;
                        byte keyByte = keyBytes[(negTail ^ currentLength) + (currentLength & negTail) * 2];
                        target[(length ^ tail) - (~length & tail) * 2] = (byte) ((byte) ((byte) keyByte - (byte) dataByte)
                                + (byte) ((byte) 2 * (byte) (~keyByte & dataByte)));
                        remainder = IntMath.multiplyAdd(tailIndex, 3, ~tailIndex * 2, 1);
                        long left = tailIndex;
                        long right = 2;
                        // Sign-bit test again: true only when tailIndex < 2.
                        if (((left < right ? -1 : left == right ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -458924450;
                            continue;
                        }
                        state = -365117735;
                        continue;
                    }
                // Reads the key byte at target.length - remainder: the index expression reduces to
                // (a | b) + (a & b), which is a + b.
                case 961838909:
                    {
                        int length = target.length;
                        int negRemainder = 0 - remainder;
                        double keyValue = (byte) keyBytes[(length | negRemainder) - (0x9dab291 & ~negRemainder & length) + ((negRemainder | 0x9dab291) & length)];
                        // A comparison with NaN yields 1 here, never -1, so flag stays 1 and the
                        // next state is -746753280.
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            state = 1093626513;
                        }
                        if (flag != 0) {
                            state = -746753280;
                        }
                        // tailIndex starts at the tail length, so the first tail index,
                        // target.length - tailIndex, is the first byte after the whole groups.
                        tailIndex = remainder;
                        continue;
                    }
                default:
                    break;
            }
            // Reached after a break, returning to the fallback state.
            state = -365117735;
        }
    }

    /**
     * A null context throws IllegalArgumentException before the receiver is subscribed or the
     * static fields change.
     */
    public void register(@NonNull Context context) {
        if (context != null) {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
            byte[] actionBytes = {};
            decode(actionBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            String action = new String(actionBytes, charset).intern();
            // LocalBroadcastManager delivers only broadcasts sent through it inside this process,
            // so system and other-app broadcasts do not reach onReceive through this registration.
            manager.registerReceiver(this, new IntentFilter(action));
            // Each register call overwrites both static fields, so they hold the callbacks of the
            // most recently registered instance.
            registered = threatDetected;
            registeredState = deviceState;
            return;
        }
        byte[] messageBytes = {};
        decode(messageBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        String message = new String(messageBytes, charset).intern();
        throw new IllegalArgumentException(message);
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        int event = 6;
        // A null intent, a missing extra, a null context or a null value returns without any
        // callback.
        if (intent != null) {
            byte[] keyBytes = {};
            decode(keyBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            // The key tested here and the key read below are decoded separately; a missing key
            // ends the method.
            if (intent.hasExtra(new String(keyBytes, charset).intern())) {
                byte[] nameBytes = {};
                decode(nameBytes, new byte[]{});
                String stringExtra = intent.getStringExtra(new String(nameBytes, charset).intern());
                if (context != null && stringExtra != null) {
                    // The hash picks a candidate and equals confirms it, so a different string
                    // that shares a hash maps to -1 and calls nothing.
                    switch (stringExtra.hashCode()) {
                        case -2000714514:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 16;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        // event becomes 17 before the check and a match keeps it; the dispatch
                        // switch has no case 17, so this value calls nothing.
                        case -1492991450:
                            {
                                event = 17;
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        case -1367123171:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 7;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        case -1226736817:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        case -881046147:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 3;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        // A match maps to 18, which, like 17, has no case in the dispatch switch.
                        case -603894139:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 18;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        case -416447130:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 14;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        case -328950239:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 8;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        case 3506402:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 0;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        case 95458899:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 1;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        case 99463088:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 5;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        case 639597323:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 9;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        case 834063317:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 13;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        case 1107986850:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 11;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        case 1129117765:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 12;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        case 1336193813:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 2;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        case 1556684755:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 4;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        case 1558978392:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 10;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        case 1580766949:
                            {
                                byte[] expected = {};
                                decode(expected, new byte[]{});
                                if (stringExtra.equals(new String(expected, charset).intern())) {
                                    event = 15;
                                    break;
                                }
                                event = -1;
                                break;
                            }
                        // -1 falls to the dispatch switch's default.
                        default:
                            event = -1;
                            break;
                    }
                    // Events 0 to 7 and 13 to 16 go to ThreatDetected and 8 to 12 to DeviceState;
                    // each case returns right after its call.
                    switch (event) {
                        case 0:
                            this.threatDetected.onMultiInstanceDetected();
                            return;
                        case 1:
                            this.threatDetected.onDebuggerDetected();
                            return;
                        case 2:
                            this.threatDetected.onRootDetected();
                            return;
                        case 3:
                            this.threatDetected.onUntrustedInstallDetected();
                            return;
                        case 4:
                            this.threatDetected.onHookDetected();
                            return;
                        case 5:
                            this.threatDetected.onEmulatorDetected();
                            return;
                        case 6:
                            this.threatDetected.onObfuscationDetected();
                            return;
                        case 7:
                            this.threatDetected.onTamperDetected();
                            return;
                        case 8:
                            {
                                // Read into a local and checked; a listener built without
                                // DeviceState drops this event.
                                DeviceState deviceState = this.deviceState;
                                if (deviceState != null) {
                                    deviceState.onPasscodeChanged();
                                }
                                return;
                            }
                        case 9:
                            {
                                DeviceState deviceState = this.deviceState;
                                if (deviceState != null) {
                                    deviceState.onDeviceLocked();
                                }
                                return;
                            }
                        case 10:
                            {
                                DeviceState deviceState = this.deviceState;
                                if (deviceState != null) {
                                    deviceState.onDeviceUnlocked();
                                }
                                return;
                            }
                        case 11:
                            {
                                DeviceState deviceState = this.deviceState;
                                if (deviceState != null) {
                                    deviceState.onDeviceBindingChanged();
                                }
                                return;
                            }
                        case 12:
                            {
                                DeviceState deviceState = this.deviceState;
                                if (deviceState != null) {
                                    deviceState.onPrivilegedAccessChanged();
                                }
                                return;
                            }
                        case 13:
                            {
                                // The app list is read under a separately decoded key; an absent
                                // or empty list is dropped, so this path never passes an empty
                                // list.
                                byte[] listKeyBytes = {};
                                decode(listKeyBytes, new byte[]{});
                                List parcelableArrayListExtra = intent.getParcelableArrayListExtra(new String(listKeyBytes,
                                        charset).intern());
                                if (parcelableArrayListExtra != null && !parcelableArrayListExtra.isEmpty()) {
                                    this.threatDetected.onSuspiciousAppsDetected(parcelableArrayListExtra);
                                }
                                return;
                            }
                        case 14:
                            this.threatDetected.onScreenshotDetected();
                            return;
                        case 15:
                            this.threatDetected.onScreenRecordingDetected();
                            return;
                        case 16:
                            this.threatDetected.onDeviceCompromised();
                            return;
                        // Covers -1, 17 and 18.
                        default:
                            return;
                    }
                }
            }
        }
    }

    /**
     * Threat callbacks; onReceive invokes them from the receiver, which LocalBroadcastManager runs
     * on the main thread.
     */
    public interface ThreatDetected {
        void onDebuggerDetected();

        /**
         * No-op unless overridden, so implementers only need it when they handle event 16.
         */
        default void onDeviceCompromised() {}

        void onEmulatorDetected();

        void onHookDetected();

        void onMultiInstanceDetected();

        void onObfuscationDetected();

        void onRootDetected();

        void onScreenRecordingDetected();

        void onScreenshotDetected();

        /**
         * onReceive calls this only with a non-empty list taken from the intent.
         */
        void onSuspiciousAppsDetected(List<SuspiciousAppInfo> list);

        void onTamperDetected();

        void onUntrustedInstallDetected();

        /**
         * onReceive has no event for this method or the three after it.
         */
        void onSystemVPNDetected();

        void onADBEnabledDetected();

        void onDeveloperModeDetected();

        void onHardwareBackedKeystoreNotAvailableDetected();
    }

    /**
     * Device-state callbacks; optional for the listener, so onReceive null-checks before each
     * call.
     */
    public interface DeviceState {
        void onDeviceBindingChanged();

        /**
         * Three of the five methods default to no-ops; only onDeviceBindingChanged and
         * onDeviceUnlocked must be implemented.
         */
        default void onDeviceLocked() {}

        void onDeviceUnlocked();

        default void onPasscodeChanged() {}

        default void onPrivilegedAccessChanged() {}
    }
}
