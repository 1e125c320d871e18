/*
 * Maps a face keypoint from one image size to another by scaling each coordinate by the size ratio
 * and adding a centring offset; the score is carried over, and a null keypoint gives null.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.core.geometry.PointDouble;
import com.bribetra.dot.face.keypoints.FaceKeypoint;
import com.bribetra.dot.image.ImageSize;

public abstract class KeypointScaler {
    public static final FaceKeypoint scaleKeypoint(FaceKeypoint faceKeypoint, ImageSize srcSize, ImageSize dstSize) {
        if (faceKeypoint != null) {
            PointDouble position = faceKeypoint.getPosition();
            // The offset is half of (1 - ratio): with a source width of 100 and a target width of
            // 50, the ratio is 0.5 and the offset 0.25, so x = 0.4 becomes 0.45.
            double offsetX = (1.0 - (double) dstSize.getWidth() / srcSize.getWidth()) / 2.0;
            double x = position.getX() * dstSize.getWidth() / srcSize.getWidth() + offsetX;
            double offsetY = (1.0 - (double) dstSize.getHeight() / srcSize.getHeight()) / 2.0;
            double y = position.getY() * dstSize.getHeight() / srcSize.getHeight() + offsetY;
            PointDouble pointDouble = new PointDouble(x, y);
            Double score = faceKeypoint.getScore();
            return new FaceKeypoint(pointDouble, score);
        }
        return null;
    }
}
