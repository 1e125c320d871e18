/*
 * Validator that requires every module in a list to report the name given at construction. It
 * walks the list in order and stops at the first module whose getName differs, throwing
 * IllegalArgumentException. An empty list, or a list whose names all match, passes without effect.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.Objects;

import java.util.List;

import kotlin.text.d0_2;

public final class ModuleMismatchChecker implements ModuleValidator3 {
    /**
     * Never null, since the constructor rejects null, so the equals below is always called on a
     * real string.
     */
    public final String moduleName;

    public ModuleMismatchChecker(String str) {
        // A null name fails here with NullPointerException rather than at the first validate call.
        Objects.requireNonNull(str);
        this.moduleName = str;
    }

    @Override
    public final void validate(List list) {
        // The unchecked cast lets any element through at compile time; an element that is not a
        // DotFaceModule raises ClassCastException when the loop reads it.
        for (DotFaceModule dotFaceModule : (List<DotFaceModule>) list) {
            // The comparison is case-sensitive, and a module whose getName returns null counts as
            // a mismatch, because equals on the stored name returns false for null.
            if (!this.moduleName.equals(dotFaceModule.getName())) {
                // The message is assembled in one StringBuilder in this order: a fixed text, the
                // module itself, a second text, the module's name, a third text, and the expected
                // name.
                StringBuilder sb = new StringBuilder();
                int parseInt = Integer.parseInt("94");
                StringBuilder append = sb.append(d0_2.v(new byte[]{(byte) (parseInt - 8), (byte) (parseInt + 7),
                        (byte) (parseInt + 20), (byte) (parseInt + 21), (byte) (parseInt + 11), (byte) (parseInt + 17),
                        (byte) (parseInt + 16), (byte) (parseInt - 62), (byte) (parseInt + 15), (byte) (parseInt + 11),
                        (byte) (parseInt + 21), (byte) (parseInt + 15), (byte) (parseInt + 3), (byte) (parseInt + 22),
                        (byte) (parseInt + 5), (byte) (parseInt + 10), (byte) (parseInt - 48), (byte) (parseInt - 62),
                        (byte) (parseInt - 12), (byte) (parseInt + 7), (byte) (parseInt + 19), (byte) (parseInt + 23),
                        (byte) (parseInt + 7), (byte) (parseInt + 21), (byte) (parseInt + 22), (byte) (parseInt + 7),
                        (byte) (parseInt + 6), (byte) (parseInt - 62), (byte) (parseInt + 15), (byte) (parseInt + 17),
                        (byte) (parseInt + 6), (byte) (parseInt + 23), (byte) (parseInt + 14), (byte) (parseInt + 7),
                        (byte) (parseInt - 62)})).append(dotFaceModule);
                int nextBase = Integer.parseInt("-9");
                append.append(d0_2.v(new byte[]{(byte) (nextBase + 41), (byte) (nextBase + 127),
                        (byte) (nextBase + 110), (byte) (nextBase + 123), (byte) (nextBase + 124),
                        (byte) (nextBase + 114), (byte) (nextBase + 120), (byte) (nextBase + 119),
                        (byte) (nextBase + 41)})).append(dotFaceModule.getName());
                // Example: with expected name A and modules named A then B, the first passes and
                // the second throws, so any later modules are never examined.
                int lastBase = Integer.parseInt("-99");
                throw new IllegalArgumentException(sb.append(d0_2.v(new byte[]{(byte) (lastBase + 131),
                        (byte) (lastBase + 199), (byte) (lastBase + 210), (byte) (lastBase + 200),
                        (byte) (lastBase + 214), (byte) (lastBase + 131), (byte) (lastBase + 209),
                        (byte) (lastBase + 210), (byte) (lastBase + 215), (byte) (lastBase + 131),
                        (byte) (lastBase + 208), (byte) (lastBase + 196), (byte) (lastBase + 215),
                        (byte) (lastBase + 198), (byte) (lastBase + 203), (byte) (lastBase + 131),
                        (byte) (lastBase + 198), (byte) (lastBase + 210), (byte) (lastBase + 213),
                        (byte) (lastBase + 200), (byte) (lastBase + 131), (byte) (lastBase + 208),
                        (byte) (lastBase + 210), (byte) (lastBase + 199), (byte) (lastBase + 216),
                        (byte) (lastBase + 207), (byte) (lastBase + 200), (byte) (lastBase + 131),
                        (byte) (lastBase + 217), (byte) (lastBase + 200), (byte) (lastBase + 213),
                        (byte) (lastBase + 214), (byte) (lastBase + 204), (byte) (lastBase + 210),
                        (byte) (lastBase + 209), (byte) (lastBase + 157), (byte) (lastBase + 131)}))
                        .append(this.moduleName).toString());
            }
        }
    }
}
