/*
 * Checks whether a video encoder accepts a frame size, and tries the rotated size when the encoder
 * allows swapping.
 */
package video.encoder;

import androidx.camera.video.internal.encoder.VideoEncoderInfo;

public final class EncoderCapabilities {

    /**
     * 判断视频的编码能力
     * */
    public static boolean isSizeSupported(VideoEncoderInfo videoEncoderInfo, int width, int height) {
        if (videoEncoderInfo.isSizeSupported(width, height)) {
            return true;
        }
        // For example, if 1080x1920 is rejected but 1920x1080 is accepted, the size passes only
        // when canSwapWidthHeight is true.
        if (videoEncoderInfo.canSwapWidthHeight() && videoEncoderInfo.isSizeSupported(height, width)) {
            return true;
        }
        return false;
    }

}
