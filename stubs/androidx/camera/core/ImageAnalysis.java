// Stand-in for CameraX's androidx.camera.core.ImageAnalysis (camera-core, not served by Maven Central): the use case
// that hands each camera frame to an analyzer on an executor; only the members the capture SDK's files in the build use.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis {
    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
