package com.bribetra.dot.face;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int animation_smile = 2131230966;

        public static int eye_gaze_liveness_object = 2131231147;
    }

    public static final class id {
        private id() {
        }

        public static int content = 2131362198;

        public static int detection = 2131362250;

        public static int eye_gaze_liveness_primary_object = 2131362345;

        public static int eye_gaze_liveness_secondary_object = 2131362346;

        public static int instruction = 2131362607;

        public static int instruction_anchor = 2131362608;

        public static int placeholder = 2131363073;

        public static int preview = 2131363105;
    }

    public static final class layout {
        private layout() {
        }

        public static int dot_face_fragment_eye_gaze_liveness = 2131558597;

        public static int dot_face_fragment_face_simple_capture = 2131558599;

        public static int dot_face_fragment_smile_liveness = 2131558602;
    }
}
