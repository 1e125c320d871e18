// Stand-in for CameraX's androidx.camera.core.Preview (camera-core, not served by Maven Central): the use case that
// streams the camera's frames to a surface, which a PreviewView provides; only the members the KYB licence page uses.
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    /** The surface the frames go to once a camera is bound with this preview. */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
