package com.bribetra.dot.face.commons;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int dot_face_magnifeye_liveness_animation_zoom_eye = 2131231140;

        public static int dot_face_magnifeye_liveness_animation_zoom_eye_placeholder = 2131231141;
    }

    public static final class id {
        private id() {
        }

        public static int content = 2131362198;

        public static int detection = 2131362250;

        public static int eye = 2131362344;

        public static int eye_placeholder = 2131362347;

        public static int eye_placeholder_anchor = 2131362348;

        public static int face_placeholder = 2131362350;

        public static int guideline_bottom = 2131362438;

        public static int guideline_left = 2131362439;

        public static int guideline_right = 2131362440;

        public static int guideline_top = 2131362441;

        public static int instruction = 2131362607;

        public static int instruction_anchor = 2131362608;

        public static int placeholder = 2131363073;

        public static int preview = 2131363105;

        public static int target_eye_placeholder_anchor = 2131363354;
    }

    public static final class layout {
        private layout() {
        }

        public static int dot_face_fragment_face_auto_capture = 2131558598;

        public static int dot_face_fragment_magnifeye_liveness = 2131558600;

        public static int dot_face_fragment_multirange_liveness = 2131558601;
    }

    public static final class string {
        private string() {
        }

        public static int dot_face_eye_gaze_liveness_instruction_device_pitch_too_high = 2131951995;

        public static int dot_face_eye_gaze_liveness_instruction_face_not_detected = 2131951996;

        public static int dot_face_eye_gaze_liveness_instruction_initial_state = 2131951997;

        public static int dot_face_eye_gaze_liveness_instruction_shadow_too_high = 2131951998;

        public static int dot_face_eye_gaze_liveness_instruction_size_too_large = 2131951999;

        public static int dot_face_eye_gaze_liveness_instruction_size_too_small = 2131952000;

        public static int dot_face_face_auto_capture_instruction_background_nonuniform = 2131952001;

        public static int dot_face_face_auto_capture_instruction_brightness_too_high = 2131952002;

        public static int dot_face_face_auto_capture_instruction_brightness_too_low = 2131952003;

        public static int dot_face_face_auto_capture_instruction_candidate_selection = 2131952004;

        public static int dot_face_face_auto_capture_instruction_contrast_too_high = 2131952005;

        public static int dot_face_face_auto_capture_instruction_contrast_too_low = 2131952006;

        public static int dot_face_face_auto_capture_instruction_device_pitch_too_high = 2131952007;

        public static int dot_face_face_auto_capture_instruction_expression_neutral_too_high = 2131952008;

        public static int dot_face_face_auto_capture_instruction_expression_neutral_too_high_escalated = 2131952009;

        public static int dot_face_face_auto_capture_instruction_expression_neutral_too_low = 2131952010;

        public static int dot_face_face_auto_capture_instruction_expression_neutral_too_low_escalated = 2131952011;

        public static int dot_face_face_auto_capture_instruction_eyes_too_closed = 2131952012;

        public static int dot_face_face_auto_capture_instruction_face_not_detected = 2131952013;

        public static int dot_face_face_auto_capture_instruction_face_out_of_bounds = 2131952014;

        public static int dot_face_face_auto_capture_instruction_glasses_present = 2131952015;

        public static int dot_face_face_auto_capture_instruction_mask_present = 2131952016;

        public static int dot_face_face_auto_capture_instruction_mouth_too_open = 2131952017;

        public static int dot_face_face_auto_capture_instruction_pitch_too_high = 2131952018;

        public static int dot_face_face_auto_capture_instruction_pitch_too_low = 2131952019;

        public static int dot_face_face_auto_capture_instruction_shadow_too_high = 2131952020;

        public static int dot_face_face_auto_capture_instruction_sharpness_too_low = 2131952021;

        public static int dot_face_face_auto_capture_instruction_size_too_large = 2131952022;

        public static int dot_face_face_auto_capture_instruction_size_too_large_escalated = 2131952023;

        public static int dot_face_face_auto_capture_instruction_size_too_small = 2131952024;

        public static int dot_face_face_auto_capture_instruction_size_too_small_escalated = 2131952025;

        public static int dot_face_face_auto_capture_instruction_unique_intensity_levels_too_low = 2131952026;

        public static int dot_face_face_auto_capture_instruction_yaw_too_left = 2131952027;

        public static int dot_face_face_auto_capture_instruction_yaw_too_right = 2131952028;

        public static int dot_face_magnifeye_liveness_instruction_eye_centering = 2131952029;
    }
}
