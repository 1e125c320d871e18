// Stand-in for CameraX's androidx.camera.core.UseCase (camera-core, not served by Maven Central): the common type of
// the use cases (preview, image capture, image analysis) bound to a camera together.
package androidx.camera.core;

public abstract class UseCase {
}
