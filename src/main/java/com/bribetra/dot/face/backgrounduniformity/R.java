package com.bribetra.dot.face.backgrounduniformity;

public final class R {
    private R() {
    }

    public static final class raw {
        private raw() {
        }

        public static int face_attribute_background_uniformity = 2131886105;

        public static int face_attribute_background_uniformity_sha1 = 2131886106;
    }
}
