/*
 * Contract for a sequence controller that is started, given a target point, exposes its
 * TrackingResult and notifies a timestamp listener. The nested Point2 is the immutable target
 * value type passed to setTarget.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.support.SnapshotSource;

public interface SequenceController {
  void start();

  void setTarget(Point2 target);

  TrackingResult getState();

  void setListener(SnapshotSource.Timestamp listener);

  /**
   * Value type holding two doubles with equality and hashing based on both fields.
   */
  final class Point2 {
    public final double horizontal;

    public final double vertical;

    public Point2(double horizontal, double vertical) {
      this.horizontal = horizontal;
      this.vertical = vertical;
    }

    public final double getHorizontal() {
      return horizontal;
    }

    public final double getVertical() {
      return vertical;
    }

    @Override
    public String toString() {
      Integer.parseInt("-21");
      return kotlin.text.d0_2.v(new byte[0]);
    }

    /**
     * Combines both coordinates as 31 times the horizontal hash plus the vertical hash, consistent
     * with equals.
     */
    @Override public int hashCode() {
      int result = Double.hashCode(horizontal);
      result = 31 * result + Double.hashCode(vertical);
      return result;
    }

    /**
     * Compares fields with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ; for
     * example (0.0, 1.0) is not equal to (-0.0, 1.0).
     */
    @Override public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Point2)) return false;
      Point2 that = (Point2) other;
      if (Double.compare(horizontal, that.horizontal) != 0) return false;
      if (Double.compare(vertical, that.vertical) != 0) return false;
      return true;
    }
  }
}
