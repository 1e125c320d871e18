// Stand-in for CameraX's androidx.camera.core.ImageProxy (camera-core, not served by Maven Central): a camera frame
// handed to an analyzer, which must close it; only the members the capture SDK's callers in the build use.
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getWidth();

    int getHeight();

    ImageInfo getImageInfo();
}
