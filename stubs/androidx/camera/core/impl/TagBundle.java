// Stand-in for CameraX's androidx.camera.core.impl.TagBundle (camera-core, not served by Maven Central): the tags a
// frame carries; only the type, which the capture SDK's ImageInfo implementation names.
package androidx.camera.core.impl;

public class TagBundle {
}
