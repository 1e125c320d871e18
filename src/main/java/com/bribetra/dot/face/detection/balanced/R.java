package com.bribetra.dot.face.detection.balanced;

public final class R {
    private R() {
    }

    public static final class raw {
        private raw() {
        }

        public static int face_attribute_eye_status = 2131886107;

        public static int face_attribute_eye_status_sha1 = 2131886108;

        public static int face_attribute_glasses = 2131886109;

        public static int face_attribute_glasses_sha1 = 2131886110;

        public static int face_attribute_mouth_status = 2131886111;

        public static int face_attribute_mouth_status_sha1 = 2131886112;

        public static int face_detector_accurate = 2131886115;

        public static int face_detector_accurate_sha1 = 2131886116;

        public static int face_detector_eye_validation = 2131886117;

        public static int face_detector_eye_validation_sha1 = 2131886118;

        public static int face_detector_landmarks_mob_0_25 = 2131886123;

        public static int face_detector_landmarks_mob_0_25_sha1 = 2131886124;
    }
}
