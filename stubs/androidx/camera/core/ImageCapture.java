// Stand-in for CameraX's androidx.camera.core.ImageCapture (camera-core, not served by Maven Central): the use case that
// takes a picture with the bound camera and saves it to a file; only the members the KYB licence page uses. The
// camera provider stand-in binds no camera (this host has no camera device), so a picture is refused as CameraX
// refuses one from an unbound use case: the callback's onError, on the given executor.
package androidx.camera.core;

import android.net.Uri;

import java.io.File;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int ERROR_INVALID_CAMERA = 4;

    private ImageCapture() {
    }

    public void takePicture(OutputFileOptions outputFileOptions, Executor executor, OnImageSavedCallback callback) {
        executor.execute(() -> callback.onError(
                new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null)));
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    /** Where a picture is saved. */
    public static final class OutputFileOptions {
        private final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /** Where a picture was saved. */
    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    /** Flash mode, target resolution and JPEG quality matter to a camera device only, which this host has not. */
    public static final class Builder {
        public Builder setFlashMode(int flashMode) {
            return this;
        }

        public Builder setTargetResolution(android.util.Size resolution) {
            return this;
        }

        public Builder setJpegQuality(int jpegQuality) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
