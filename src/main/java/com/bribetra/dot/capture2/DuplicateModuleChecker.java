/*
 * Rejects a module list in which more than one module belongs to the same feature type. For each
 * FeatureType, in enum order, it counts the modules whose id matches any of that type's module
 * ids. It throws IllegalArgumentException for the first type whose count goes above one.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.List;

public final class DuplicateModuleChecker implements ModuleValidator3 {
    /**
     * The raw list is cast to List<DotFaceModule>, so an element of another type throws
     * ClassCastException; an empty list passes every type.
     */
    @Override public final void validate(List modules) {
        for (FeatureType type : FeatureType.values()) {
            int count = 0;
            for (ModuleId id : type.getModuleIds()) {
                for (DotFaceModule m : (List<DotFaceModule>) modules) {
                    // Ids are compared with ==, and each list entry is counted, so two copies of
                    // the same module push the count to 2 just as two different ids of one type
                    // do.
                    if (m.getId() == id) count++;
                }
            }
            // Example: a type with ids A and B fails for modules [A, B] because the count is 2,
            // while [A] or [A, C] from another type passes.
            if (count > 1) {
                StringBuilder sb = new StringBuilder();
                int parseInt = Integer.parseInt("121");
                byte b = (byte) (parseInt - 39);
                byte b1 = (byte) (parseInt - 20);
                byte b2 = (byte) (parseInt - 8);
                byte b3 = (byte) (parseInt - 4);
                byte b4 = (byte) (parseInt - 6);
                byte b5 = (byte) (parseInt - 5);
                byte b6 = (byte) (parseInt - 21);
                byte b7 = (byte) (parseInt - 89);
                byte b8 = (byte) (parseInt - 12);
                byte b9 = (byte) (parseInt - 10);
                byte b10 = (byte) (parseInt - 13);
                byte b11 = (byte) (parseInt - 22);
                byte b12 = (byte) (parseInt - 11);
                byte b13 = (byte) (parseInt - 24);
                byte b14 = (byte) (parseInt - 16);
                byte b15 = (byte) (parseInt - 7);
                sb.append(kotlin.text.d0_2.v(new byte[]{b, b1, b2, b3, b1, b4, b5, b1, b6, b7, b8, b9, b6,
                        b3, b10, b1, b4, b7, b11, b9, b12, b5, b13, b14, b12, b7, b8, b9, b15, b1, b7, b5,
                        (byte) (parseInt - 17), b13, b12, b7, b9, b12, b1, b7, b8, b9, b6, b3, b10, b1, b4, b7, b14, b12,
                        b7, b11, b13, b5, b1, (byte) (parseInt - 18), b9, b15, (byte) parseInt, (byte) (parseInt - 63), b7}));
                // The failing type's string form follows the fixed message prefix, so the
                // exception says which type held the duplicates.
                sb.append(type);
                throw new IllegalArgumentException(sb.toString());
            }
        }
    }
}
