/*
 * Chooses the ImageSizeListener implementation from the modules in
 * ServiceLocator.engineHolder.engine.entries, mapping DETECTION_FAST to FaceSizeValidator2 and
 * DETECTION_BALANCED to FaceSizeValidator.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.ArrayList;

import kotlin.text.d0_2;

public abstract class ListenerResolver {
    /**
     * Returns a size validator for the first detection module (fast or balanced). When both
     * ids are present, list order decides which one wins.
     */
    public static ImageSizeListener resolveListener() {
        ArrayList modules = ServiceLocator.engineHolder.engine.entries;
        // The size is read once before the loop, and i is advanced before the checks, so each
        // module is examined once, in list order.
        int size = modules.size();
        int i = 0;
        while (i < size) {
            Object o = modules.get(i);
            i++;
            // An element that is not a DotFaceModule fails this cast with ClassCastException.
            DotFaceModule dotFaceModule = (DotFaceModule) o;
            // Example: entries of other, DETECTION_BALANCED and DETECTION_FAST return a
            // FaceSizeValidator at index 1 and never reach the fast module.
            if (dotFaceModule.getId() == ModuleId.DETECTION_FAST) {
                return new FaceSizeValidator2();
            }
            if (dotFaceModule.getId() == ModuleId.DETECTION_BALANCED) {
                return new FaceSizeValidator();
            }
        }
        // Reached for an empty list or one with no detection module; the IllegalStateException
        // message is built from the byte table.
        int parseInt = Integer.parseInt("-36");
        throw new IllegalStateException(d0_2.v(new byte[]{(byte) (parseInt + 114), (byte) (parseInt + 147),
                (byte) (parseInt + 68), (byte) (parseInt + 136), (byte) (parseInt + 137), (byte) (parseInt + 152),
                (byte) (parseInt + 137), (byte) (parseInt + 135), (byte) (parseInt + 152), (byte) (parseInt + 141),
                (byte) (parseInt + 147), (byte) (parseInt + 146), (byte) (parseInt + 68), (byte) (parseInt + 145),
                (byte) (parseInt + 147), (byte) (parseInt + 136), (byte) (parseInt + 153), (byte) (parseInt + 144),
                (byte) (parseInt + 137), (byte) (parseInt + 68), (byte) (parseInt + 133), (byte) (parseInt + 135),
                (byte) (parseInt + 152), (byte) (parseInt + 141), (byte) (parseInt + 154), (byte) (parseInt + 133),
                (byte) (parseInt + 152), (byte) (parseInt + 137), (byte) (parseInt + 136), (byte) (parseInt + 82)}));
    }
}
