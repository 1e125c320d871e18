package tech.tornefen.tds.sdk;

public final class R {
  private R() {}

  public static final class attr {
    public static int buttonText = 2130968769;

    public static int expandableSectionText = 2130969083;

    private attr() {}
  }

  public static final class dimen {
    public static int header_spaces = 2131165518;

    public static int horizontal_margin = 2131165526;

    public static int horizontal_margin_small = 2131165527;

    public static int logo_image_height = 2131165531;

    public static int logo_image_margin_horizontal = 2131165532;

    public static int logo_image_width = 2131165533;

    public static int vertical_margin = 2131166002;

    public static int vertical_margin_doubled = 2131166003;

    private dimen() {}
  }

  public static final class drawable {
    public static int background_black = 2131230971;

    public static int background_black_rounded = 2131230972;

    public static int background_white_rounded = 2131230973;

    public static int cursor = 2131231133;

    public static int ic_arrow_down_24 = 2131231513;

    public static int ic_mastercard = 2131231630;

    public static int ic_sdk_warning = 2131231701;

    private drawable() {}
  }

  public static final class font {
    public static int sdk_araboto_400 = 2131296264;

    private font() {}
  }

  public static final class id {
    public static int backgroundImage = 2131361967;

    public static int bankLogo = 2131361973;

    public static int cancelTitleButton = 2131362096;

    public static int challengeData = 2131362138;

    public static int challengeFragmentContainer = 2131362139;

    public static int challengeInfoHeader = 2131362140;

    public static int challengeInfoLabel = 2131362141;

    public static int challengeInfoText = 2131362142;

    public static int challengeInfoTextIndicator = 2131362143;

    public static int challengeSelectInfoGroup = 2131362144;

    public static int challengeSelectInfoRadioGroup = 2131362145;

    public static int expandButtonArrowImage = 2131362337;

    public static int expandButtonText = 2131362338;

    public static int expandInformationSection = 2131362339;

    public static int expandSectionLine = 2131362340;

    public static int expandSectionText = 2131362341;

    public static int frameLayout = 2131362404;

    public static int halfWidth = 2131362498;

    public static int llExpandable = 2131362770;

    public static int logoImagesLayout = 2131362844;

    public static int paymentSystemLogo = 2131363043;

    public static int resendInformationButton = 2131363145;

    public static int scrollView = 2131363218;

    public static int sdk_progress_bar = 2131363223;

    public static int sdk_progress_image = 2131363224;

    public static int sdk_progress_text = 2131363225;

    public static int sdk_progress_view = 2131363226;

    public static int submitAuthenticationButton = 2131363317;

    public static int toolbar = 2131363419;

    public static int webView = 2131363733;

    public static int whitelistingInfoText = 2131363736;

    public static int whyInformationSection = 2131363737;

    private id() {}
  }

  public static final class layout {
    public static int challenge_html_activity = 2131558531;

    public static int challenge_multi_select_fragment = 2131558532;

    public static int challenge_native_activity = 2131558533;

    public static int challenge_out_of_band_fragment = 2131558534;

    public static int challenge_single_select_fragment = 2131558535;

    public static int challenge_text_fragment = 2131558536;

    public static int expandable_section = 2131558604;

    public static int progress_dialog_layout = 2131558896;

    public static int progress_view_layout = 2131558897;

    private layout() {}
  }

  public static final class menu {
    public static int challenge_menu = 2131623938;

    private menu() {}
  }

  public static final class string {
    public static int app_name = 2131951708;

    private string() {}
  }

  public static final class style {
    public static int SdkButtonStyle = 2132017525;

    public static int SdkProgressDialogTheme = 2132017526;

    public static int SdkProgressViewTheme = 2132017527;

    private style() {}
  }

  public static final class styleable {
    public static int[] ExpandableSection = {
      2130968769, 2130969083
    };

    public static int ExpandableSection_buttonText = 0;

    public static int ExpandableSection_expandableSectionText = 1;

    private styleable() {}
  }

  public static final class xml {
    public static int network_security_config = 2132148227;

    private xml() {}
  }
}
