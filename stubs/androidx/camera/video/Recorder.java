// Stand-in for CameraX's androidx.camera.video.Recorder (camera-video, not served by Maven Central): the video output of a
// bound camera; the capture SDK only holds on to it (no recording is made here).
package androidx.camera.video;

public final class Recorder {
    private Recorder() {
    }
}
