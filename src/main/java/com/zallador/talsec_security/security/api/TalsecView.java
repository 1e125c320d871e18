/*
 * A FrameLayout whose subtree starts hidden from accessibility services and is shown or hidden
 * again according to updates from an AccessibilityServiceMonitor. Every constructor ends in
 * initAccessibility, which looks up the AccessibilityManager using a service name produced by
 * unscrambleBytes, hides the subtree, and obtains the monitor when the manager exists. The view
 * registers with the monitor while attached and unregisters when detached. Each update is posted
 * to the view's handler before the accessibility importance is changed. unscrambleBytes has the
 * same shape as Talsec.unscramble: it combines data with a key in four-byte words, then tail
 * bytes.
 */
package com.zallador.talsec_security.security.api;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;

import unnamed.AccessibilityServiceMonitor;
import unnamed.ArithmeticUtil;
import unnamed.IntMath2;
import unnamed.IntMath3;
import unnamed.UpdateListener;

public class TalsecView extends FrameLayout implements UpdateListener {

    /**
     * Stays unset when no AccessibilityManager is found; attach and detach then skip registration.
     */
    @Nullable
    public AccessibilityServiceMonitor securityMonitor;

    /**
     * new Handler() binds to the looper of the thread that constructs the view, so posted updates
     * run on that thread.
     */
    @NonNull
    public final Handler handler = new Handler();

    public TalsecView(@NonNull Context context) {
        super(context);
        // Each constructor ends here, so the subtree is hidden before any monitor update can
        // arrive.
        initAccessibility();
    }

    public TalsecView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAccessibility();
    }

    public TalsecView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAccessibility();
    }

    public TalsecView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAccessibility();
    }

    // Transforms data in place using key.
    public static void unscrambleBytes(byte[] data, byte[] key) {
        // key must be at least as long as data, because key bytes are read at the same positions
        // as data bytes; a shorter key causes an index error.
        byte[] input = data;
        byte[] keyBytes = null;
        int current = 0;
        int offset = 0;
        int remaining = 0;
        int state = -894652659;
        byte[] buffer = null;
        // Each pass turns state into a switch value and runs one case. Cases choose the next
        // state, and the loop exits only through the return case.
        while (true) {
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int low = state >>> 8;
            int merged = low + high - (low & high);
            int selector = (merged ^ 0x56e7650f) + (merged & 0x56e7650f) * 2;
            // This preset is the state for cases that set none of their own. Cases ending in break
            // are overwritten by the fixed value after the switch.
            state = 1298988808;
            int flag = 1;
            switch (selector - 1434379843 + (~selector & 0x557ee643) * 2) {
                case -1970406716:
                    {
                        int length = buffer.length;
                        int negCurrent = 0 - current;
                        int inverted = ~negCurrent;
                        int target = (length | negCurrent) - (0x23ed3929 & inverted & length) + ((0x23ed3929 | negCurrent) & length);
                        byte targetByte = keyBytes[target];
                        int bufferLength = buffer.length;
                        byte sourceByte = keyBytes[(inverted ^ bufferLength) + (negCurrent | bufferLength) * 2 + 1];
                        int negTarget = (byte) 0 - (byte) targetByte;
                        // With n = -t, 2(s & ~n) - (s ^ n) is s - n, which is s + t, so the target
                        // key byte becomes the sum of two key bytes and the caller's key array is
                        // changed.
                        keyBytes[target] = (byte) ((byte) ((byte) 2 * (byte) (sourceByte & ~negTarget)) - (byte) (sourceByte ^ negTarget));
                        state = -34715366;
                        continue;
                    }
                case -1882653318:
                    {
                        // While offset is a multiple of 4, byte3Index is offset + 3 and byte2Index
                        // is offset + 2, the same positions as in Talsec.unscramble.
                        int byte3Index = offset - 1 - (offset | 0xfffffffc);
                        byte keyTop = (byte) keyBytes[byte3Index];
                        int keyPart3 = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int byte2Index = offset + 3 + (-1 - offset | 0xfffffffd);
                        int keyByte2 = keyBytes[byte2Index] & 0xff;
                        int keyPart2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((keyPart3 | (~keyPart2 | 0x45bca602)) - (0x45bca602 & keyPart2 | keyPart3));
                        int byte1Index = IntMath3.combine(0x29123d34 & offset, offset, 1, 0x29123d35 & offset);
                        int keyByte1 = keyBytes[byte1Index] & 0xff;
                        int keyHigh = (~keyUpper & keyByte1 * (~keyByte1 & 0x100)) + keyUpper;
                        int keyWord = keyHigh - 1 - (~(keyBytes[offset] & 0xff) | keyHigh);
                        byte dataTop = (byte) buffer[byte3Index];
                        int dataPart3 = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (0xfeffffff & dataTop) * (~dataTop & 0x1000000);
                        int dataByte2 = buffer[byte2Index] & 0xff;
                        int dataPart2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataPart3 | (~dataPart2 | 0xe56f6087)) - (0xe56f6087 & dataPart2 | dataPart3));
                        int dataByte1 = buffer[byte1Index] & 0xff;
                        int dataPart1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = buffer[offset] & 0xff;
                        int dataWord = (dataPart1 + dataUpper - (dataPart1 & dataUpper) & ~dataByte0) + dataByte0;
                        double keyValue = keyWord;
                        // Every comparison with NaN is false, so the ternary gives 1 and 1 >>> 31
                        // is 0; the shift is by zero and shiftedKey equals keyWord.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2(a & b) is a ^ b, so mixed is shiftedKey XOR dataWord, which is
                        // then folded with two constants into result.
                        int mixed = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        int result = 659933421 - (mixed & 2 | -1983400303 - mixed);
                        // result is written back low byte first into the same four positions, so
                        // data is changed in place.
                        buffer[offset] = (byte) result;
                        buffer[byte1Index] = (byte) (result >>> 8);
                        buffer[byte2Index] = (byte) (result >>> 16);
                        buffer[byte3Index] = (byte) (result >>> 24);
                        // (offset ^ 4) + 2(offset & 4) is offset + 4, so 0 becomes 4 and 4 becomes
                        // 8.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = buffer.length;
                        int negTail = 0 - buffer.length % 4;
                        long position = offset;
                        // (a ^ b) + 2(a & b) is a + b with b = -(length % 4), so limit is length
                        // minus the tail. A 10-byte array stops the word loop at offset 8.
                        long limit = (length ^ negTail) + (length & negTail) * 2;
                        int below = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 196573321;
                        } else {
                            state = 145880015;
                        }
                        if (below != 0) {
                            state = -826922365;
                        }
                        continue;
                    }
                case -625567707:
                    return;
                case 172635213:
                    {
                        int length = buffer.length;
                        int negRemaining = 0 - remaining;
                        double value = (byte) keyBytes[(length ^ negRemaining) + (length & negRemaining) * 2];
                        // Every comparison with NaN is false, so this test never succeeds and flag
                        // stays 1.
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -34715366;
                        } else {
                            state = 196573321;
                        }
                        current = remaining;
                        continue;
                    }
                case 614184219:
                    {
                        int length = buffer.length;
                        int negCurrent = 0 - current;
                        int mask = IntMath2.multiplyAddSubtract(negCurrent, -4, 1, length);
                        int bufferLength = buffer.length;
                        // (a ^ b) + 2(a & b) is a + b and 2(~b & a) - (a ^ b) is a - b, so both
                        // the data byte and the key byte come from index length - current. Their
                        // combination k + d - 2(k & d) is k XOR d.
                        byte dataByte = buffer[(bufferLength ^ negCurrent) + (bufferLength & negCurrent) * 2];
                        int totalLength = buffer.length;
                        int back = 0 - negCurrent;
                        byte keyByte = keyBytes[(~back & totalLength) * 2 - (totalLength ^ back)];
                        buffer[ArithmeticUtil.combine(0, length & 2 | mask, negCurrent * 3, 1)] = (byte) ((byte) ((byte) keyByte + (byte) dataByte)
                                - (byte) ((byte) 2 * (byte) (keyByte & dataByte)));
                        // The two constants are bitwise complements, and (c | x) + (~c | x) equals
                        // x - 1, so remaining becomes current - 1 and the tail is walked one byte
                        // at a time.
                        remaining = (0xebda5001 | current) + (0x1425affe | current);
                        long lhs = current;
                        long rhs = 2;
                        int below = (lhs < rhs ? -1 : lhs == rhs ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 196573321;
                        }
                        if (below != 0) {
                            break;
                        }
                        continue;
                    }
                case 835516413:
                    {
                        int length = data.length;
                        int tail = 0 - (0 - data.length % 4);
                        // (a ^ b) - 2(~a & b) is a - b, so the test is length minus length % 4 <=
                        // 0. Arrays under 4 bytes skip the word loop.
                        if ((length ^ tail) - (~length & tail) * 2 <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? 196573321 : 145880015;
                        if (flag != 0) {
                            state = -826922365;
                        }
                        // key and data are bound only here, so all other cases depend on this
                        // setup case running first.
                        keyBytes = key;
                        buffer = input;
                        offset = 0;
                        continue;
                    }
                case 1888416065:
                    {
                        // A remainder below 1 means the length is a multiple of 4 and there are no
                        // tail bytes to process.
                        remaining = buffer.length % 4;
                        long lhs = remaining;
                        long rhs = 1;
                        int below = (lhs < rhs ? -1 : lhs == rhs ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 196573321;
                        }
                        if (below != 0) {
                            break;
                        }
                        continue;
                    }
                default:
                    // An unmatched switch value resets state directly and loops again.
                    state = 196573321;
                    continue;
            }
            state = -518432968;
        }
    }

    @Override
    public void onAttachedToWindow() {
        // The listener is added only when a monitor was obtained; without one, the view never
        // receives updates.
        if (securityMonitor != null) {
            securityMonitor.addListener(this);
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (securityMonitor != null) {
            // Unregistering on detach stops a detached view from receiving monitor updates.
            securityMonitor.removeListener(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void update(boolean isClean) {
        // update may be called off the view's thread; posting moves the change onto the handler's
        // thread, where the view can be touched.
        handler.post(() -> setAccessibilityEnabled(isClean));
    }

    public final void enableAccessibility() {
        // AUTO lets the system decide whether this view is exposed to accessibility services.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    public final void setAccessibilityEnabled(boolean isEnabled) {
        if (isEnabled) {
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        } else {
            // NO_HIDE_DESCENDANTS hides this view and all of its children from accessibility
            // services.
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    public final void disableAccessibility() {
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    public final void initAccessibility() {
        Context context = getContext();
        // The decoded name is passed to getSystemService, and the result is cast to
        // AccessibilityManager, so the name must identify that service.
        byte[] serviceName = {};
        unscrambleBytes(serviceName, new byte[]{});
        final AccessibilityManager accessibilityService = (AccessibilityManager) context
                .getSystemService(
                        new String(serviceName, StandardCharsets.UTF_8).intern()
                );
        // The subtree is hidden first and stays hidden until the monitor reports update(true).
        disableAccessibility();
        if (accessibilityService != null) {
            // The monitor is fetched only when the manager exists; otherwise the field keeps its
            // previous value.
            securityMonitor = AccessibilityServiceMonitor.getInstance(accessibilityService, getContext());
        }
    }


}
