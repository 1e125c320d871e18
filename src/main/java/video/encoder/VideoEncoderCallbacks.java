/*
 * Holds a callback hook that does nothing with the given EncoderCallback.
 */
package video.encoder;

import androidx.camera.video.internal.encoder.EncoderCallback;

public final class VideoEncoderCallbacks {

    // nothing to do by default
    public static void onEncoderCallback(EncoderCallback encoderCallback) {
    }

}
