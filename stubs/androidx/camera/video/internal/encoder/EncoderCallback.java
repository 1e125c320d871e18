// Stand-in for CameraX's androidx.camera.video.internal.encoder.EncoderCallback (camera-video, not served by Maven
// Central): the listener of an encoder's events; video/encoder/VideoEncoderCallbacks takes one.
package androidx.camera.video.internal.encoder;

public interface EncoderCallback {
}
