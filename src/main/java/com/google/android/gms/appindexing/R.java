package com.google.android.gms.appindexing;

public final class R {
  private R() {}

  public static final class attr {
    public static final int buttonSize = 2130903127;
    public static final int circleCrop = 2130903163;
    public static final int colorScheme = 2130903186;
    public static final int imageAspectRatio = 2130903315;
    public static final int imageAspectRatioAdjust = 2130903316;
    public static final int scopeUris = 2130903500;

    private attr() {}
  }
  public static final class color {
    public static final int common_action_bar_splitter = 2131034193;
    public static final int common_google_signin_btn_text_dark = 2131034194;
    public static final int common_google_signin_btn_text_dark_default = 2131034195;
    public static final int common_google_signin_btn_text_dark_disabled = 2131034196;
    public static final int common_google_signin_btn_text_dark_focused = 2131034197;
    public static final int common_google_signin_btn_text_dark_pressed = 2131034198;
    public static final int common_google_signin_btn_text_light = 2131034199;
    public static final int common_google_signin_btn_text_light_default = 2131034200;
    public static final int common_google_signin_btn_text_light_disabled = 2131034201;
    public static final int common_google_signin_btn_text_light_focused = 2131034202;
    public static final int common_google_signin_btn_text_light_pressed = 2131034203;
    public static final int common_plus_signin_btn_text_dark = 2131034204;
    public static final int common_plus_signin_btn_text_dark_default = 2131034205;
    public static final int common_plus_signin_btn_text_dark_disabled = 2131034206;
    public static final int common_plus_signin_btn_text_dark_focused = 2131034207;
    public static final int common_plus_signin_btn_text_dark_pressed = 2131034208;
    public static final int common_plus_signin_btn_text_light = 2131034209;
    public static final int common_plus_signin_btn_text_light_default = 2131034210;
    public static final int common_plus_signin_btn_text_light_disabled = 2131034211;
    public static final int common_plus_signin_btn_text_light_focused = 2131034212;
    public static final int common_plus_signin_btn_text_light_pressed = 2131034213;

    private color() {}
  }
  public static final class drawable {
    public static final int common_full_open_on_phone = 2131165348;
    public static final int common_google_signin_btn_icon_dark = 2131165349;
    public static final int common_google_signin_btn_icon_dark_disabled = 2131165350;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165351;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165352;
    public static final int common_google_signin_btn_icon_dark_pressed = 2131165353;
    public static final int common_google_signin_btn_icon_light = 2131165354;
    public static final int common_google_signin_btn_icon_light_disabled = 2131165355;
    public static final int common_google_signin_btn_icon_light_focused = 2131165356;
    public static final int common_google_signin_btn_icon_light_normal = 2131165357;
    public static final int common_google_signin_btn_icon_light_pressed = 2131165358;
    public static final int common_google_signin_btn_text_dark = 2131165359;
    public static final int common_google_signin_btn_text_dark_disabled = 2131165360;
    public static final int common_google_signin_btn_text_dark_focused = 2131165361;
    public static final int common_google_signin_btn_text_dark_normal = 2131165362;
    public static final int common_google_signin_btn_text_dark_pressed = 2131165363;
    public static final int common_google_signin_btn_text_light = 2131165364;
    public static final int common_google_signin_btn_text_light_disabled = 2131165365;
    public static final int common_google_signin_btn_text_light_focused = 2131165366;
    public static final int common_google_signin_btn_text_light_normal = 2131165367;
    public static final int common_google_signin_btn_text_light_pressed = 2131165368;
    public static final int common_ic_googleplayservices = 2131165369;
    public static final int common_plus_signin_btn_icon_dark = 2131165370;
    public static final int common_plus_signin_btn_icon_dark_disabled = 2131165371;
    public static final int common_plus_signin_btn_icon_dark_focused = 2131165372;
    public static final int common_plus_signin_btn_icon_dark_normal = 2131165373;
    public static final int common_plus_signin_btn_icon_dark_pressed = 2131165374;
    public static final int common_plus_signin_btn_icon_light = 2131165375;
    public static final int common_plus_signin_btn_icon_light_disabled = 2131165376;
    public static final int common_plus_signin_btn_icon_light_focused = 2131165377;
    public static final int common_plus_signin_btn_icon_light_normal = 2131165378;
    public static final int common_plus_signin_btn_icon_light_pressed = 2131165379;
    public static final int common_plus_signin_btn_text_dark = 2131165380;
    public static final int common_plus_signin_btn_text_dark_disabled = 2131165381;
    public static final int common_plus_signin_btn_text_dark_focused = 2131165382;
    public static final int common_plus_signin_btn_text_dark_normal = 2131165383;
    public static final int common_plus_signin_btn_text_dark_pressed = 2131165384;
    public static final int common_plus_signin_btn_text_light = 2131165385;
    public static final int common_plus_signin_btn_text_light_disabled = 2131165386;
    public static final int common_plus_signin_btn_text_light_focused = 2131165387;
    public static final int common_plus_signin_btn_text_light_normal = 2131165388;
    public static final int common_plus_signin_btn_text_light_pressed = 2131165389;

    private drawable() {}
  }
  public static final class id {
    public static final int adjust_height = 2131230797;
    public static final int adjust_width = 2131230798;
    public static final int auto = 2131230810;
    public static final int dark = 2131230930;
    public static final int icon_only = 2131231032;
    public static final int light = 2131231125;
    public static final int none = 2131231236;
    public static final int normal = 2131231237;
    public static final int standard = 2131231505;
    public static final int wide = 2131231806;
    public static final int wrap_content = 2131231809;

    private id() {}
  }
  public static final class integer {
    public static final int google_play_services_version = 2131296265;

    private integer() {}
  }
  public static final class string {
    public static final int auth_google_play_services_client_facebook_display_name = 2131623985;
    public static final int auth_google_play_services_client_google_display_name = 2131623986;
    public static final int common_google_play_services_api_unavailable_text = 2131624029;
    public static final int common_google_play_services_enable_button = 2131624030;
    public static final int common_google_play_services_enable_text = 2131624031;
    public static final int common_google_play_services_enable_title = 2131624032;
    public static final int common_google_play_services_install_button = 2131624033;
    public static final int common_google_play_services_install_text_phone = 2131624034;
    public static final int common_google_play_services_install_text_tablet = 2131624035;
    public static final int common_google_play_services_install_title = 2131624036;
    public static final int common_google_play_services_invalid_account_text = 2131624037;
    public static final int common_google_play_services_invalid_account_title = 2131624038;
    public static final int common_google_play_services_network_error_text = 2131624039;
    public static final int common_google_play_services_network_error_title = 2131624040;
    public static final int common_google_play_services_notification_ticker = 2131624041;
    public static final int common_google_play_services_restricted_profile_text = 2131624042;
    public static final int common_google_play_services_restricted_profile_title = 2131624043;
    public static final int common_google_play_services_sign_in_failed_text = 2131624044;
    public static final int common_google_play_services_sign_in_failed_title = 2131624045;
    public static final int common_google_play_services_unknown_issue = 2131624046;
    public static final int common_google_play_services_unsupported_text = 2131624047;
    public static final int common_google_play_services_unsupported_title = 2131624048;
    public static final int common_google_play_services_update_button = 2131624049;
    public static final int common_google_play_services_update_text = 2131624050;
    public static final int common_google_play_services_update_title = 2131624051;
    public static final int common_google_play_services_updating_text = 2131624052;
    public static final int common_google_play_services_updating_title = 2131624053;
    public static final int common_google_play_services_wear_update_text = 2131624054;
    public static final int common_open_on_phone = 2131624055;
    public static final int common_signin_button_text = 2131624056;
    public static final int common_signin_button_text_long = 2131624057;

    private string() {}
  }
  public static final class styleable {
    public static final int[] LoadingImageView = {
      2130903163, 2130903315, 2130903316
    };
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    public static final int[] SignInButton = {
      2130903127, 2130903186, 2130903500
    };
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;

    private styleable() {}
  }
}
