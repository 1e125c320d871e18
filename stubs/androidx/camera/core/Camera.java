// Stand-in for CameraX's androidx.camera.core.Camera (camera-core, not served by Maven Central): the handle of a camera
// bound to a lifecycle; the capture SDK only holds on to it.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();
}
