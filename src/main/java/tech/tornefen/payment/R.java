package tech.tornefen.payment;

public final class R {
    private R() {
    }

    public static final class color {
        public static int tornefen_pay_card_background = 2131100052;
        public static int tornefen_pay_card_text_hint = 2131100053;
        public static int tornefen_pay_card_text_input = 2131100054;
        public static int tornefen_pay_card_text_title = 2131100055;
        public static int tornefen_pay_sdk_bg_bottom_sheet = 2131100056;
        public static int tornefen_pay_sdk_bg_card = 2131100057;
        public static int tornefen_pay_sdk_border = 2131100058;
        public static int tornefen_pay_sdk_button_active_primary = 2131100059;
        public static int tornefen_pay_sdk_button_active_secondary = 2131100060;
        public static int tornefen_pay_sdk_button_text_color_primary = 2131100061;
        public static int tornefen_pay_sdk_button_text_color_secondary = 2131100062;
        public static int tornefen_pay_sdk_input_frame_error = 2131100063;
        public static int tornefen_pay_sdk_input_frame_normal = 2131100064;
        public static int tornefen_pay_sdk_ripple_primary = 2131100065;
        public static int tornefen_pay_sdk_ripple_secondary = 2131100066;
        public static int tornefen_pay_sdk_text_bold = 2131100067;
        public static int tornefen_pay_sdk_text_error = 2131100068;
        public static int tornefen_pay_sdk_text_regular = 2131100069;

        private color() {
        }
    }

    public static final class string {
        public static int app_name = 2131951708;
        public static int tornefen_pay_sdk_add_card = 2131952081;
        public static int tornefen_pay_sdk_card_details = 2131952082;
        public static int tornefen_pay_sdk_card_holder_name = 2131952083;
        public static int tornefen_pay_sdk_card_holder_name_error = 2131952084;
        public static int tornefen_pay_sdk_card_holder_name_hint = 2131952085;
        public static int tornefen_pay_sdk_card_holder_name_length_error = 2131952086;
        public static int tornefen_pay_sdk_card_number = 2131952087;
        public static int tornefen_pay_sdk_card_number_error = 2131952088;
        public static int tornefen_pay_sdk_card_number_hint = 2131952089;
        public static int tornefen_pay_sdk_continue = 2131952090;
        public static int tornefen_pay_sdk_continue_shopping = 2131952091;
        public static int tornefen_pay_sdk_cvv = 2131952092;
        public static int tornefen_pay_sdk_cvv_error = 2131952093;
        public static int tornefen_pay_sdk_cvv_hint = 2131952094;
        public static int tornefen_pay_sdk_cvv_hint_value = 2131952095;
        public static int tornefen_pay_sdk_expiration_date = 2131952096;
        public static int tornefen_pay_sdk_expiration_date_error = 2131952097;
        public static int tornefen_pay_sdk_expiration_date_hint = 2131952098;
        public static int tornefen_pay_sdk_next = 2131952099;
        public static int tornefen_pay_sdk_preview = 2131952100;
        public static int tornefen_pay_sdk_purchase_amount = 2131952101;
        public static int tornefen_pay_sdk_purchase_amount_hint = 2131952102;
        public static int tornefen_pay_sdk_result_add_failure = 2131952103;
        public static int tornefen_pay_sdk_result_add_failure_description = 2131952104;
        public static int tornefen_pay_sdk_result_add_success = 2131952105;
        public static int tornefen_pay_sdk_result_add_success_description = 2131952106;
        public static int tornefen_pay_sdk_result_failure = 2131952107;
        public static int tornefen_pay_sdk_result_failure_description = 2131952108;
        public static int tornefen_pay_sdk_result_success = 2131952109;
        public static int tornefen_pay_sdk_result_success_description = 2131952110;
        public static int tornefen_pay_sdk_token_cvv = 2131952111;
        public static int tornefen_pay_sdk_try_again = 2131952112;

        private string() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;

        private xml() {
        }
    }

    public static final class layout {
        public static int activity_payment = 2131558468;
        public static int fragment_browser = 2131558611;
        public static int fragment_card = 2131558612;
        public static int fragment_result = 2131558654;
        public static int item_input = 2131558784;
        public static int loader_transparent = 2131558804;
        public static int popup_window_new = 2131558893;

        private layout() {
        }
    }

    public static final class id {
        public static int arrow_down = 2131361941;
        public static int arrow_up = 2131361942;
        public static int btn_confirm = 2131362062;
        public static int btn_continue = 2131362064;
        public static int btn_google_pay = 2131362069;
        public static int cl_toolbar = 2131362168;
        public static int container = 2131362196;
        public static int cvv_help_icon = 2131362227;
        public static int et_hint = 2131362331;
        public static int et_input = 2131362332;
        public static int ic_back = 2131362536;
        public static int ic_card = 2131362537;
        public static int ic_help = 2131362538;
        public static int ic_result = 2131362543;
        public static int input_card_holder = 2131362601;
        public static int input_card_number = 2131362602;
        public static int input_cvv = 2131362603;
        public static int input_expire_date = 2131362604;
        public static int iv_card_logo = 2131362653;
        public static int iv_loader = 2131362690;
        public static int la_success_animation = 2131362727;
        public static int lay_card_holder = 2131362733;
        public static int lay_card_number = 2131362734;
        public static int lay_cvv = 2131362735;
        public static int lay_expire_date = 2131362736;
        public static int lay_input = 2131362737;
        public static int lay_root = 2131362738;
        public static int ll_amount = 2131362775;
        public static int ll_popup = 2131362812;
        public static int loader = 2131362829;
        public static int nav_host_fragment = 2131362963;
        public static int sv_card = 2131363321;
        public static int tv_amount = 2131363456;
        public static int tv_card_expire = 2131363466;
        public static int tv_card_holder = 2131363467;
        public static int tv_card_number = 2131363468;
        public static int tv_description = 2131363480;
        public static int tv_error = 2131363505;
        public static int tv_info_new = 2131363534;
        public static int tv_result = 2131363579;
        public static int tv_title = 2131363616;
        public static int tv_title_screen = 2131363618;
        public static int webView = 2131363733;

        private id() {
        }
    }

    public static final class drawable {
        public static int bg_button_back = 2131230989;
        public static int bg_button_confirm = 2131230990;
        public static int bg_button_try_again = 2131230991;
        public static int bg_card_black = 2131230992;
        public static int bg_input_error = 2131231016;
        public static int bg_input_error_active = 2131231017;
        public static int bg_input_normal = 2131231018;
        public static int bg_input_normal_active = 2131231019;
        public static int bg_popup = 2131231038;
        public static int ic_arrow_down = 2131231512;
        public static int ic_arrow_left = 2131231517;
        public static int ic_back = 2131231528;
        public static int ic_card_mastercard_new = 2131231546;
        public static int ic_card_visa = 2131231547;
        public static int ic_close = 2131231553;
        public static int ic_cvv = 2131231572;
        public static int ic_danger_triangle = 2131231573;
        public static int ic_failure_screen = 2131231583;
        public static int ic_google_pay = 2131231589;
        public static int ic_info = 2131231597;
        public static int ic_mastercard = 2131231630;
        public static int ic_mastercard_logo = 2131231631;
        public static int ic_mastercard_new = 2131231632;
        public static int ic_qi_new = 2131231696;
        public static int ic_shield_check = 2131231712;
        public static int ic_visa = 2131231725;
        public static int loading_white = 2131231805;

        private drawable() {
        }
    }

    public static final class font {
        public static int araboto_medium_500 = 2131296257;
        public static int araboto_regular_400 = 2131296258;
        public static int ocr_a_extended = 2131296259;

        private font() {
        }
    }

    public static final class dimen {
        public static int screen_horizontal_margin_padding = 2131165960;

        private dimen() {
        }
    }

    public static final class raw {
        public static int animation = 2131886100;
        public static int iengine = 2131886131;

        private raw() {
        }
    }

    public static final class style {
        public static int PaymentSdkTheme = 2132017487;

        private style() {
        }
    }
}
