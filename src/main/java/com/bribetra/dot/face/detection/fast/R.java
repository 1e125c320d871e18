package com.bribetra.dot.face.detection.fast;

public final class R {
  private R() {
  }

  public static final class raw {
    public static int face_attribute_eye_status = 2131886107;

    public static int face_attribute_eye_status_sha1 = 2131886108;

    public static int face_attribute_glasses = 2131886109;

    public static int face_attribute_glasses_sha1 = 2131886110;

    public static int face_attribute_mouth_status = 2131886111;

    public static int face_attribute_mouth_status_sha1 = 2131886112;

    public static int face_detector_eye_validation = 2131886117;

    public static int face_detector_eye_validation_sha1 = 2131886118;

    public static int face_detector_fast = 2131886119;

    public static int face_detector_fast_sha1 = 2131886120;

    public static int face_detector_landmarks_fast = 2131886121;

    public static int face_detector_landmarks_fast_sha1 = 2131886122;

    private raw() {
    }
  }
}
