// Stand-in for CameraX's androidx.camera.core.ResolutionInfo (camera-core, not served by Maven Central): the resolution
// and rotation of a use case's output; only the members the capture SDK's files in the build use.
package androidx.camera.core;

import android.util.Size;

public abstract class ResolutionInfo {
    public abstract Size getResolution();

    public abstract int getRotationDegrees();
}
