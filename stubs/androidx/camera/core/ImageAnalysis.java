// Stand-in for CameraX's androidx.camera.core.ImageAnalysis (camera-core, not served by Maven Central): only its
// Analyzer callback, which receives each frame, is used by the capture SDK's files in the build.
package androidx.camera.core;

public final class ImageAnalysis {
    private ImageAnalysis() {
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
