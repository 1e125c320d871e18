// Stand-in for CameraX's androidx.camera.core.impl.utils.ExifData (camera-core, not served by Maven Central): the EXIF
// data of a frame; only the types, which the capture SDK's ImageInfo implementation names.
package androidx.camera.core.impl.utils;

public class ExifData {
    public static final class Builder {
    }
}
