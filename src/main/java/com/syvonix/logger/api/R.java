package com.syvonix.logger.api;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int td_dialog_enter = 2130772030;
        public static int td_dialog_exit = 2130772031;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int td_loading = 2131231971;
    }

    public static final class id {
        private id() {
        }

        public static int img = 2131362558;
    }

    public static final class layout {
        private layout() {
        }

        public static int td_simpledialog = 2131558918;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131951708;
        public static int sg_app_store_not_exist = 2131952959;
        public static int sg_app_store_select = 2131952960;
        public static int sg_dialog_ok = 2131952961;
        public static int sg_permission_failed = 2131952962;
    }

    public static final class style {
        private style() {
        }

        public static int td_dialog_animation = 2132018404;
        public static int td_dialog_style = 2132018405;
    }

    public static final class xml {
        private xml() {
        }

        public static int sg_apk_path = 2132148229;
    }
}
