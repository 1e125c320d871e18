/*
 * Checks that a list of modules satisfies what each module exports. validate passes every module's
 * exports to requireModules. requireModules then demands that each exported feature lists, among
 * its module ids, the id of at least one module in the same list. The first unmet feature raises
 * an IllegalArgumentException, and validate rewraps it so the message names the failing module.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.List;

public final class ModuleValidator implements ModuleValidator3 {
    /**
     * The labeled continue jumps to the next feature as soon as one module id matches, so a
     * feature passes on its first match. Ids are compared with ==. An empty feature list always
     * passes. If the module list is empty and there is any feature, the first feature fails.
     * Example: with features [A, B], where A lists the id of a given module and B lists none, A
     * passes and the exception is thrown for B, with B appended to the message.
     */
    public static void requireModules(List modules, List features) {
        // Every feature must be provided by at least one of the given modules.
        requirements:
        for (FeatureType feature : (List<FeatureType>) features) {
            for (DotFaceModule module : (List<DotFaceModule>) modules) {
                for (ModuleId moduleId : feature.getModuleIds()) {
                    if (module.getId() == moduleId) {
                        continue requirements;
                    }
                }
            }
            // Reached only when no module matched this feature. The message is built from the byte
            // array and then has the feature appended.
            int base = Integer.parseInt("25");
            throw new IllegalArgumentException(kotlin.text.d0_2.v(new byte[]{
                    (byte) (base + 57), (byte) (base + 76), (byte) (base + 88), (byte) (base + 92), (byte) (base + 76),
                    (byte) (base + 90), (byte) (base + 91), (byte) (base + 76), (byte) (base + 75), (byte) (base + 7),
                    (byte) (base + 84), (byte) (base + 86), (byte) (base + 75), (byte) (base + 92), (byte) (base + 83),
                    (byte) (base + 76), (byte) (base + 90), (byte) (base + 7), (byte) (base + 75), (byte) (base + 86),
                    (byte) (base + 7), (byte) (base + 85), (byte) (base + 86), (byte) (base + 91), (byte) (base + 7),
                    (byte) (base + 74), (byte) (base + 86), (byte) (base + 85), (byte) (base + 91), (byte) (base + 72),
                    (byte) (base + 80), (byte) (base + 85), (byte) (base + 7), (byte) (base + 72), (byte) (base + 85),
                    (byte) (base + 96), (byte) (base + 7), (byte) (base + 86), (byte) (base + 77), (byte) (base + 7),
                    (byte) (base + 72), (byte) (base + 83), (byte) (base + 91), (byte) (base + 76), (byte) (base + 89),
                    (byte) (base + 85), (byte) (base + 72), (byte) (base + 91), (byte) (base + 80), (byte) (base + 93),
                    (byte) (base + 76), (byte) (base + 7), (byte) (base + 75), (byte) (base + 76), (byte) (base + 87),
                    (byte) (base + 76), (byte) (base + 85), (byte) (base + 75), (byte) (base + 76), (byte) (base + 85),
                    (byte) (base + 91), (byte) (base + 7), (byte) (base + 84), (byte) (base + 86), (byte) (base + 75),
                    (byte) (base + 92), (byte) (base + 83), (byte) (base + 76), (byte) (base + 90), (byte) (base + 7),
                    (byte) (base + 80), (byte) (base + 85), (byte) (base + 7), (byte) (base + 74), (byte) (base + 72),
                    (byte) (base + 91), (byte) (base + 76), (byte) (base + 78), (byte) (base + 86), (byte) (base + 89),
                    (byte) (base + 96), (byte) (base + 33), (byte) (base + 7)}) + feature);
        }
    }

    @Override
    public final void validate(List modules) {
        // Modules are checked in list order, and the first module whose exports fail stops
        // validation.
        for (DotFaceModule module : (List<DotFaceModule>) modules) {
            try {
                requireModules(modules, module.getExports());
            } catch (Exception e) {
                int base = Integer.parseInt("-4");
                throw new IllegalArgumentException(kotlin.text.d0_2.v(new byte[]{
                        (byte) (base + 81), (byte) (base + 109), (byte) (base + 119), (byte) (base + 119),
                        (byte) (base + 109), (byte) (base + 114), (byte) (base + 107), (byte) (base + 36),
                        (byte) (base + 104), (byte) (base + 105), (byte) (base + 116), (byte) (base + 105),
                        (byte) (base + 114), (byte) (base + 104), (byte) (base + 105), (byte) (base + 114),
                        (byte) (base + 103), (byte) (base + 125), (byte) (base + 36), (byte) (base + 115),
                        (byte) (base + 106), (byte) (base + 36), (byte) (base + 118), (byte) (base + 105),
                        (byte) (base + 117), (byte) (base + 121), (byte) (base + 105), (byte) (base + 119),
                        (byte) (base + 120), (byte) (base + 105), (byte) (base + 104), (byte) (base + 36),
                        (byte) (base + 113), (byte) (base + 115), (byte) (base + 104), (byte) (base + 121),
                        (byte) (base + 112), (byte) (base + 105), (byte) (base + 36)}) + module, e);
            }
        }
    }
}
