/*
 * Builds and caches one process-wide FaceHandler configured for face detection. The first call to
 * getFaceHandler creates the handler and sets the crop method and the maximum detection image
 * size. It then walks the module entries held by ServiceLocator.engineHolder and lets the first
 * fast or balanced detection module pick the detection speed mode before the remaining parameters
 * are set. Later calls return the cached handler and ignore their configuration argument.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.face.DotFaceLibraryConfiguration;
import com.bribetra.dot.face.modules.DotFaceModule;
import com.bribetra.iface.FaceHandler;
import com.bribetra.iface.IFaceHandler;
import com.bribetra.iface.enums.FaceCropMethodValue;
import com.bribetra.iface.enums.FaceTemplateExtractionSpeedAccuracyMode;
import com.bribetra.iface.enums.FacedetSpeedAccuracyMode;
import com.bribetra.iface.enums.Parameter;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public abstract class FaceHandlerProvider {
    /**
     * Cached handler, read and written inside the synchronized getFaceHandler under the class
     * lock.
     */
    public static FaceHandler faceHandler;
    /**
     * Kept as a string because setParam takes string values.
     */
    public static final String maxImageSize = Integer.toString(1200);

    static {
        Integer.parseInt("7");
        StringsKt.decodeToString(new byte[]{(byte) (Integer.parseInt(StringsKt.decodeToString(new byte[]{})) + 139)});
    }

    /**
     * A null configuration is allowed and skips only the confidence threshold step.
     */
    public static synchronized FaceHandler getFaceHandler(DotFaceLibraryConfiguration dotFaceLibraryConfiguration) {
        if (faceHandler == null) {
            faceHandler = new FaceHandler();
            faceHandler.setParam(Parameter.FACE_CROP_METHOD, FaceCropMethodValue.FULL_FRONTAL.toString());
            faceHandler.setParam(Parameter.FACE_DET_MAX_IMAGE_SIZE, maxImageSize);
            IFaceHandler iFaceHandler = faceHandler;
            Parameter parameter = Parameter.FACEDET_SPEED_ACCURACY_MODE;
            // Raw list whose elements are each cast to DotFaceModule, so an element of any other
            // type throws ClassCastException.
            ArrayList modules = ServiceLocator.engineHolder.engine.entries;
            int size = modules.size();
            int i = 0;
            // The first detection module found decides the detection speed mode.
            while (i < size) {
                DotFaceModule dotFaceModule = (DotFaceModule) modules.get(i);
                i++;
                String mode;
                if (dotFaceModule.getId() == ModuleId.DETECTION_FAST) {
                    mode = FacedetSpeedAccuracyMode.FAST.toString();
                } else {
                    // Modules with any other id are skipped, and the loop moves to the next entry.
                    if (dotFaceModule.getId() != ModuleId.DETECTION_BALANCED) {
                        continue;
                    }
                    mode = FacedetSpeedAccuracyMode.BALANCED.toString();
                }
                iFaceHandler.setParam(parameter, mode);
                // Template extraction is set to FAST whichever detection mode was chosen.
                faceHandler.setParam(Parameter.FACETMPLEXT_SPEED_ACCURACY_MODE, FaceTemplateExtractionSpeedAccuracyMode.FAST.toString());
                // The value is built from a byte at run time.
                faceHandler.setParam(Parameter.MIN_BG_RATIO, StringsKt.decodeToString(new byte[]{(byte) (Integer.parseInt("110") - 61)}));
                if (dotFaceLibraryConfiguration != null) {
                    // The configured confidence is scaled by 10000 and sent in its double string
                    // form: 0.5 becomes 5000.0 and is passed as "5000.0".
                    double threshold = dotFaceLibraryConfiguration.getFaceDetectionConfidenceThreshold() * 10000.0;
                    faceHandler.setParam(Parameter.FACEDET_CONFIDENCE_THRESHOLD, String.valueOf(threshold));
                }
                // Returns on the first matching module, so later detection modules in the list
                // have no effect.
                return faceHandler;
            }
            // Reached only when no entry has a fast or balanced detection id, an empty list
            // included; the message is built at run time.
            throw new IllegalStateException(StringsKt.decodeToString(new byte[]{(byte) (Integer.parseInt("73") + 5), (byte) (Integer.parseInt("73") + 38), (byte) (Integer.parseInt("73") - 41), (byte) (Integer.parseInt("73") + 27), (byte) (Integer.parseInt("73") + 28), (byte) (Integer.parseInt("73") + 43), (byte) (Integer.parseInt("73") + 28), (byte) (Integer.parseInt("73") + 26), (byte) (Integer.parseInt("73") + 43), (byte) (Integer.parseInt("73") + 32), (byte) (Integer.parseInt("73") + 38), (byte) (Integer.parseInt("73") + 37), (byte) (Integer.parseInt("73") - 41), (byte) (Integer.parseInt("73") + 36), (byte) (Integer.parseInt("73") + 38), (byte) (Integer.parseInt("73") + 27), (byte) (Integer.parseInt("73") + 44), (byte) (Integer.parseInt("73") + 35), (byte) (Integer.parseInt("73") + 28), (byte) (Integer.parseInt("73") - 41), (byte) (Integer.parseInt("73") + 24), (byte) (Integer.parseInt("73") + 26), (byte) (Integer.parseInt("73") + 43), (byte) (Integer.parseInt("73") + 32), (byte) (Integer.parseInt("73") + 45), (byte) (Integer.parseInt("73") + 24), (byte) (Integer.parseInt("73") + 43), (byte) (Integer.parseInt("73") + 28), (byte) (Integer.parseInt("73") + 27), (byte) (Integer.parseInt("73") - 27)}));
        }
        return faceHandler;
    }
}
