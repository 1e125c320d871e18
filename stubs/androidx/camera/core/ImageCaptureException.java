// Stand-in for CameraX's androidx.camera.core.ImageCaptureException (camera-core, not served by Maven Central): why a
// picture could not be taken, with CameraX's error code.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
