// Stand-in for CameraX's androidx.camera.core.ImageInfo (camera-core, not served by Maven Central): the metadata of a
// camera frame; only the members the capture SDK's files in the build use.
package androidx.camera.core;

import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

public interface ImageInfo {
    long getTimestamp();

    int getRotationDegrees();

    TagBundle getTagBundle();

    void populateExifData(ExifData.Builder exifBuilder);
}
