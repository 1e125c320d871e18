// Stand-in for CameraX's androidx.camera.core.ImageProxy (camera-core, not served by Maven Central): a camera frame
// handed to an analyzer, which must close it; only the members the capture SDK's callers in the build use.
package androidx.camera.core;

import android.graphics.Rect;
import android.media.Image;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getWidth();

    int getHeight();

    ImageInfo getImageInfo();

    Rect getCropRect();

    void setCropRect(Rect rect);

    int getFormat();

    PlaneProxy[] getPlanes();

    Image getImage();

    interface PlaneProxy {
        int getRowStride();

        int getPixelStride();

        ByteBuffer getBuffer();
    }
}
