// Stand-in for CameraX's androidx.camera.camera2.interop.Camera2Interop (camera-camera2, not served by Maven Central):
// sets Camera2 options on a use case being built; only the session capture callback the capture SDK sets.
package androidx.camera.camera2.interop;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.core.ImageAnalysis;

public final class Camera2Interop {
    private Camera2Interop() {
    }

    public static final class Extender<T> {
        private final ImageAnalysis.Builder builder;

        public Extender(ImageAnalysis.Builder builder) {
            this.builder = builder;
        }

        public Extender<T> setSessionCaptureCallback(CameraCaptureSession.CaptureCallback callback) {
            builder.setSessionCaptureCallback(callback);
            return this;
        }
    }
}
