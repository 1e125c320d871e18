// Stand-in for CameraX's androidx.camera.video.internal.encoder.VideoEncoderInfo (camera-video, not served by Maven
// Central): what a device's video encoder supports; video/encoder/EncoderCapabilities asks it about frame sizes.
package androidx.camera.video.internal.encoder;

public interface VideoEncoderInfo {
    boolean canSwapWidthHeight();

    boolean isSizeSupported(int width, int height);
}
