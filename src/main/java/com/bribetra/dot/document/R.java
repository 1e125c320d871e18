package com.bribetra.dot.document;

public final class R {

    private R() {}

    public static final class id {

        private id() {}

        public static int content = 0x7f0a0196;

        public static int detection = 0x7f0a01ca;

        public static int instruction = 0x7f0a032f;

        public static int placeholder = 0x7f0a0501;

        public static int preview = 0x7f0a0521;
    }

    public static final class layout {

        private layout() {}

        public static int dot_document_fragment_document_auto_capture = 0x7f0d00c4;
    }

    public static final class raw {

        private raw() {}

        public static int features_mrz_alphabet_mrz = 0x7f12002f;

        public static int sequencer_mrz_alphabet_mrz = 0x7f120038;
    }

    public static final class string {

        private string() {}

        public static int dot_document_auto_capture_instruction_brightness_too_high = 0x7f13016c;

        public static int dot_document_auto_capture_instruction_brightness_too_high_escalated = 0x7f13016d;

        public static int dot_document_auto_capture_instruction_brightness_too_low = 0x7f13016e;

        public static int dot_document_auto_capture_instruction_brightness_too_low_escalated = 0x7f13016f;

        public static int dot_document_auto_capture_instruction_candidate_selection = 0x7f130170;

        public static int dot_document_auto_capture_instruction_document_does_not_fit_placeholder = 0x7f130171;

        public static int dot_document_auto_capture_instruction_document_not_detected = 0x7f130172;

        public static int dot_document_auto_capture_instruction_document_out_of_bounds = 0x7f130173;

        public static int dot_document_auto_capture_instruction_hotspots_score_too_high = 0x7f130174;

        public static int dot_document_auto_capture_instruction_mrz_not_present = 0x7f130175;

        public static int dot_document_auto_capture_instruction_mrz_not_valid = 0x7f130176;

        public static int dot_document_auto_capture_instruction_sharpness_too_low = 0x7f130177;

        public static int dot_document_auto_capture_instruction_sharpness_too_low_escalated = 0x7f130178;

        public static int dot_document_auto_capture_instruction_size_too_small = 0x7f130179;

        public static int dot_document_auto_capture_instruction_size_too_small_escalated = 0x7f13017a;
    }
}
