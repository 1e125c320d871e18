// Stand-in for CameraX's androidx.camera.core.CameraControl (camera-core, not served by Maven Central): controls of a
// bound camera; only the member the capture SDK calls.
package androidx.camera.core;

public interface CameraControl {
    void startFocusAndMetering(FocusMeteringAction action);
}
