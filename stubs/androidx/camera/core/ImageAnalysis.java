// Stand-in for CameraX's androidx.camera.core.ImageAnalysis (camera-core, not served by Maven Central): the use case
// that hands each camera frame to an analyzer on an executor; only the members the capture SDK's files in the build use.
package androidx.camera.core;

import android.hardware.camera2.CameraCaptureSession;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    private final CameraCaptureSession.CaptureCallback sessionCaptureCallback;
    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis(CameraCaptureSession.CaptureCallback sessionCaptureCallback) {
        this.sessionCaptureCallback = sessionCaptureCallback;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private CameraCaptureSession.CaptureCallback sessionCaptureCallback;

        /** Set through Camera2Interop.Extender: told of each capture result of the bound camera's session. */
        public void setSessionCaptureCallback(CameraCaptureSession.CaptureCallback callback) {
            sessionCaptureCallback = callback;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(sessionCaptureCallback);
        }
    }
}
