package com.example.modulealibcv5;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130837577;
        public static final int fontProviderAuthority = 2130837578;
        public static final int fontProviderCerts = 2130837579;
        public static final int fontProviderFetchStrategy = 2130837580;
        public static final int fontProviderFetchTimeout = 2130837581;
        public static final int fontProviderPackage = 2130837582;
        public static final int fontProviderQuery = 2130837583;
        public static final int fontStyle = 2130837584;
        public static final int fontWeight = 2130837585;
        public static final int scDividerWidth = 2130837603;
        public static final int scNextUnderLineColor = 2130837604;
        public static final int scTextColor = 2130837605;
        public static final int scTextCount = 2130837606;
        public static final int scTextFont = 2130837607;
        public static final int scTextSize = 2130837608;
        public static final int scUnderLineColor = 2130837609;
        public static final int scUnderLineStrokeWidth = 2130837610;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;

        private bool() {
        }
    }

    public static final class color {
        public static final int alibc_transparent = 2130968576;
        public static final int aliuser_color_dark_gray = 2130968577;
        public static final int aliuser_color_light_gray = 2130968578;
        public static final int aliuser_default_text_color = 2130968579;
        public static final int aliuser_edittext_bg_color_activated = 2130968580;
        public static final int aliuser_edittext_bg_color_normal = 2130968581;
        public static final int aliuser_func_text_color = 2130968582;
        public static final int aliuser_global_background = 2130968583;
        public static final int aliuser_send_sms_disable_textcolor = 2130968584;
        public static final int aliuser_send_sms_text_color_new = 2130968585;
        public static final int aliuser_text_color_hint = 2130968586;
        public static final int notification_action_color_filter = 2130968670;
        public static final int notification_icon_bg_color = 2130968671;
        public static final int notification_material_background_media_default_color = 2130968672;
        public static final int primary_text_default_material_dark = 2130968675;
        public static final int ripple_material_light = 2130968676;
        public static final int secondary_text_default_material_dark = 2130968679;
        public static final int secondary_text_default_material_light = 2130968680;
        public static final int white = 2130968686;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
        public static final int ali_auth_space_10 = 2131034114;
        public static final int ali_auth_space_160 = 2131034115;
        public static final int ali_auth_space_20 = 2131034116;
        public static final int ali_auth_space_300 = 2131034117;
        public static final int ali_auth_space_48 = 2131034118;
        public static final int ali_auth_titlebar_height = 2131034119;
        public static final int compat_button_inset_horizontal_material = 2131034171;
        public static final int compat_button_inset_vertical_material = 2131034172;
        public static final int compat_button_padding_horizontal_material = 2131034173;
        public static final int compat_button_padding_vertical_material = 2131034174;
        public static final int compat_control_corner_material = 2131034175;
        public static final int notification_action_icon_size = 2131034215;
        public static final int notification_action_text_size = 2131034216;
        public static final int notification_big_circle_margin = 2131034217;
        public static final int notification_content_margin_start = 2131034218;
        public static final int notification_large_icon_height = 2131034219;
        public static final int notification_large_icon_width = 2131034220;
        public static final int notification_main_column_padding_top = 2131034221;
        public static final int notification_media_narrow_margin = 2131034222;
        public static final int notification_right_icon_size = 2131034223;
        public static final int notification_right_side_padding_top = 2131034224;
        public static final int notification_small_icon_background_padding = 2131034225;
        public static final int notification_small_icon_size_as_large = 2131034226;
        public static final int notification_subtext_size = 2131034227;
        public static final int notification_top_pad = 2131034228;
        public static final int notification_top_pad_large_text = 2131034229;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int aliuser_bg_send_sms_btn_new = 2131099649;
        public static final int aliuser_btn_lucency = 2131099650;
        public static final int aliuser_send_sms_bg_btn_round = 2131099651;
        public static final int com_alibaba_bc_auth_cancle_btn = 2131100069;
        public static final int com_alibaba_bc_auth_ll_bg = 2131100070;
        public static final int com_alibaba_bc_auth_success_btn = 2131100071;
        public static final int com_alibc_trade_auth_close = 2131100072;
        public static final int com_taobao_nb_sdk_web_view_title_bar_back = 2131100073;
        public static final int com_taobao_nb_sdk_web_view_title_bar_close = 2131100074;
        public static final int com_taobao_tae_sdk_web_view_title_bar_back = 2131100075;
        public static final int com_taobao_tae_sdk_web_view_title_bar_close = 2131100076;
        public static final int icon_close = 2131100314;
        public static final int image_back = 2131100427;
        public static final int notification_action_background = 2131100708;
        public static final int notification_bg = 2131100709;
        public static final int notification_bg_low = 2131100710;
        public static final int notification_bg_low_normal = 2131100711;
        public static final int notification_bg_low_pressed = 2131100712;
        public static final int notification_bg_normal = 2131100713;
        public static final int notification_bg_normal_pressed = 2131100714;
        public static final int notification_icon_background = 2131100715;
        public static final int notification_template_icon_bg = 2131100716;
        public static final int notification_template_icon_low_bg = 2131100717;
        public static final int notification_tile_bg = 2131100718;
        public static final int notify_panel_notification_icon_bg = 2131100719;
        public static final int webview_progress = 2131100862;
        public static final int yw_1222 = 2131100864;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131165184;
        public static final int action_container = 2131165185;
        public static final int action_divider = 2131165186;
        public static final int action_image = 2131165187;
        public static final int action_text = 2131165189;
        public static final int actions = 2131165191;
        public static final int async = 2131165244;
        public static final int blocking = 2131165256;
        public static final int cancel_action = 2131165280;
        public static final int chronometer = 2131165287;
        public static final int com_alibc_auth_progressbar = 2131165289;
        public static final int com_taobao_nb_sdk_web_view_title_bar = 2131165290;
        public static final int com_taobao_nb_sdk_web_view_title_bar_back_button = 2131165291;
        public static final int com_taobao_nb_sdk_web_view_title_bar_close_button = 2131165292;
        public static final int com_taobao_nb_sdk_web_view_title_bar_title = 2131165293;
        public static final int com_taobao_nb_sdk_webview_click = 2131165294;
        public static final int com_taobao_tae_sdk_web_view_title_bar = 2131165295;
        public static final int end_padder = 2131165321;
        public static final int forever = 2131165341;
        public static final int icon = 2131165349;
        public static final int icon_group = 2131165351;
        public static final int info = 2131165356;
        public static final int italic = 2131165360;
        public static final int iv_back = 2131165378;
        public static final int iv_close = 2131165379;
        public static final int line1 = 2131165400;
        public static final int line3 = 2131165401;
        public static final int ll_webBc = 2131165406;
        public static final int media_actions = 2131165420;
        public static final int none = 2131165688;
        public static final int normal = 2131165689;
        public static final int notification_background = 2131165690;
        public static final int notification_main_column = 2131165691;
        public static final int notification_main_column_container = 2131165692;
        public static final int open_auth_btn_cancel = 2131165694;
        public static final int open_auth_btn_close = 2131165695;
        public static final int open_auth_btn_grant = 2131165696;
        public static final int open_auth_desc = 2131165697;
        public static final int open_auth_rl = 2131165698;
        public static final int open_auth_title = 2131165699;
        public static final int progress = 2131165705;
        public static final int right_icon = 2131165750;
        public static final int right_side = 2131165752;
        public static final int rl_bc_top = 2131165755;
        public static final int status_bar_latest_event_content = 2131165805;
        public static final int text = 2131165815;
        public static final int text2 = 2131165816;
        public static final int time = 2131165817;
        public static final int title = 2131165819;
        public static final int tv_bg = 2131165841;
        public static final int web = 2131165866;
        public static final int webviewload_monitor_cancel_point = 2131165874;
        public static final int ali_auth_mobile_tv = 2131165195;
        public static final int ali_auth_nqrview = 2131165196;
        public static final int ali_auth_nqrview_error_main = 2131165197;
        public static final int ali_auth_nqrview_error_refresh = 2131165198;
        public static final int ali_auth_nqrview_error_sub = 2131165199;
        public static final int ali_auth_nqrview_lay_error_pic = 2131165200;
        public static final int ali_auth_nqrview_lay_errortips = 2131165201;
        public static final int ali_auth_nqrview_lay_qr = 2131165202;
        public static final int ali_auth_nqrview_lay_scaned_pic = 2131165203;
        public static final int ali_auth_nqrview_lay_scanedtips = 2131165204;
        public static final int ali_auth_nqrview_lay_successedtips = 2131165205;
        public static final int ali_auth_nqrview_qr_image = 2131165206;
        public static final int ali_auth_nqrview_scaned_main = 2131165207;
        public static final int ali_auth_nqrview_scaned_sub = 2131165208;
        public static final int ali_auth_qrview = 2131165209;
        public static final int ali_auth_send_smscode_btn = 2131165210;
        public static final int ali_auth_sms_code_view = 2131165211;
        public static final int ali_auth_verify_rl = 2131165212;
        public static final int ali_auth_webview = 2131165213;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131230720;
        public static final int status_bar_notification_info_maxnum = 2131230722;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_bcweb = 2131296257;
        public static final int activity_custom_layout = 2131296258;
        public static final int notification_action = 2131296359;
        public static final int notification_action_tombstone = 2131296360;
        public static final int notification_media_action = 2131296361;
        public static final int notification_media_cancel_action = 2131296362;
        public static final int notification_template_big_media = 2131296363;
        public static final int notification_template_big_media_custom = 2131296364;
        public static final int notification_template_big_media_narrow = 2131296365;
        public static final int notification_template_big_media_narrow_custom = 2131296366;
        public static final int notification_template_custom_big = 2131296367;
        public static final int notification_template_icon_group = 2131296368;
        public static final int notification_template_lines_media = 2131296369;
        public static final int notification_template_media = 2131296370;
        public static final int notification_template_media_custom = 2131296371;
        public static final int notification_template_part_chronometer = 2131296372;
        public static final int notification_template_part_time = 2131296373;
        public static final int ali_auth_nqrview = 2131296266;
        public static final int ali_auth_qrview = 2131296267;
        public static final int ali_auth_sms_verification = 2131296268;
        public static final int com_alibaba_bc_layout = 2131296310;
        public static final int com_alibc_auth_actiivty = 2131296311;
        public static final int com_taobao_nb_sdk_web_view_activity = 2131296312;
        public static final int com_taobao_nb_sdk_web_view_title_bar = 2131296313;

        private layout() {
        }
    }

    public static final class raw {
        public static final int keep = 2131427328;

        private raw() {
        }
    }

    public static final class string {
        public static final int ali_auth_sms_code_success_hint = 2131492866;
        public static final int ali_auth_sms_veri_title = 2131492867;
        public static final int ali_auth_verification_reGetCode = 2131492868;
        public static final int alisdk_message_10008_action = 2131492869;
        public static final int alisdk_message_10008_message = 2131492870;
        public static final int alisdk_message_10008_name = 2131492871;
        public static final int alisdk_message_10008_type = 2131492872;
        public static final int alisdk_message_10009_action = 2131492873;
        public static final int alisdk_message_10009_message = 2131492874;
        public static final int alisdk_message_10009_name = 2131492875;
        public static final int alisdk_message_10009_type = 2131492876;
        public static final int alisdk_message_14_message = 2131492877;
        public static final int alisdk_message_17_action = 2131492878;
        public static final int alisdk_message_17_message = 2131492879;
        public static final int alisdk_message_17_name = 2131492880;
        public static final int alisdk_message_17_type = 2131492881;
        public static final int alisdk_message_801_action = 2131492882;
        public static final int alisdk_message_801_message = 2131492883;
        public static final int alisdk_message_801_name = 2131492884;
        public static final int alisdk_message_801_type = 2131492885;
        public static final int alisdk_message_802_action = 2131492886;
        public static final int alisdk_message_802_message = 2131492887;
        public static final int alisdk_message_802_name = 2131492888;
        public static final int alisdk_message_802_type = 2131492889;
        public static final int alisdk_message_803_action = 2131492890;
        public static final int alisdk_message_803_message = 2131492891;
        public static final int alisdk_message_803_name = 2131492892;
        public static final int alisdk_message_803_type = 2131492893;
        public static final int alisdk_message_804_action = 2131492894;
        public static final int alisdk_message_804_message = 2131492895;
        public static final int alisdk_message_804_name = 2131492896;
        public static final int alisdk_message_804_type = 2131492897;
        public static final int alisdk_message_805_action = 2131492898;
        public static final int alisdk_message_805_message = 2131492899;
        public static final int alisdk_message_805_name = 2131492900;
        public static final int alisdk_message_805_type = 2131492901;
        public static final int alisdk_message_806_action = 2131492902;
        public static final int alisdk_message_806_message = 2131492903;
        public static final int alisdk_message_806_name = 2131492904;
        public static final int alisdk_message_806_type = 2131492905;
        public static final int alisdk_message_807_action = 2131492906;
        public static final int alisdk_message_807_message = 2131492907;
        public static final int alisdk_message_807_name = 2131492908;
        public static final int alisdk_message_807_type = 2131492909;
        public static final int alisdk_message_808_action = 2131492910;
        public static final int alisdk_message_808_message = 2131492911;
        public static final int alisdk_message_808_name = 2131492912;
        public static final int alisdk_message_808_type = 2131492913;
        public static final int alisdk_message_809_message = 2131492914;
        public static final int aliuser_cancel = 2131492915;
        public static final int aliuser_common_ok = 2131492916;
        public static final int aliuser_network_error = 2131492917;
        public static final int aliuser_param_invalid = 2131492918;
        public static final int aliuser_ssl_error_info = 2131492919;
        public static final int aliuser_ssl_error_title = 2131492920;
        public static final int aliusersdk_api_unauthorized = 2131492921;
        public static final int aliusersdk_network_error = 2131492922;
        public static final int aliusersdk_session_error = 2131492923;
        public static final int app_name = 2131492943;
        public static final int auth_sdk_message_10003_action = 2131492944;
        public static final int auth_sdk_message_10003_message = 2131492945;
        public static final int auth_sdk_message_10003_name = 2131492946;
        public static final int auth_sdk_message_10003_type = 2131492947;
        public static final int auth_sdk_message_10004_action = 2131492948;
        public static final int auth_sdk_message_10004_message = 2131492949;
        public static final int auth_sdk_message_10004_name = 2131492950;
        public static final int auth_sdk_message_10004_type = 2131492951;
        public static final int auth_sdk_message_10005_action = 2131492952;
        public static final int auth_sdk_message_10005_message = 2131492953;
        public static final int auth_sdk_message_10005_name = 2131492954;
        public static final int auth_sdk_message_10005_type = 2131492955;
        public static final int auth_sdk_message_10010_action = 2131492956;
        public static final int auth_sdk_message_10010_message = 2131492957;
        public static final int auth_sdk_message_10010_name = 2131492958;
        public static final int auth_sdk_message_10010_type = 2131492959;
        public static final int auth_sdk_message_10015_action = 2131492960;
        public static final int auth_sdk_message_10015_message = 2131492961;
        public static final int auth_sdk_message_10015_name = 2131492962;
        public static final int auth_sdk_message_10015_type = 2131492963;
        public static final int auth_sdk_message_10101_action = 2131492964;
        public static final int auth_sdk_message_10101_message = 2131492965;
        public static final int auth_sdk_message_10101_name = 2131492966;
        public static final int auth_sdk_message_10101_type = 2131492967;
        public static final int auth_sdk_message_15_action = 2131492968;
        public static final int auth_sdk_message_15_message = 2131492969;
        public static final int auth_sdk_message_15_name = 2131492970;
        public static final int auth_sdk_message_15_type = 2131492971;
        public static final int auth_sdk_message_qr_expired = 2131492972;
        public static final int auth_sdk_message_qr_expired_sub = 2131492973;
        public static final int auth_sdk_message_qr_login_success = 2131492974;
        public static final int auth_sdk_message_qr_refresh = 2131492975;
        public static final int auth_sdk_message_qr_scaned = 2131492976;
        public static final int auth_sdk_message_qr_scaned_sub = 2131492977;

        public static final int com_alibc_auth_actiivty_auth_ok = 2131492981;
        public static final int com_alibc_auth_actiivty_cancel = 2131492982;
        public static final int com_alibc_auth_actiivty_get = 2131492983;
        public static final int com_taobao_nb_sdk_loading_progress_message = 2131492984;
        public static final int com_taobao_tae_sdk_alert_message = 2131492985;
        public static final int com_taobao_tae_sdk_authorize_title = 2131492986;
        public static final int com_taobao_tae_sdk_bind_title = 2131492987;
        public static final int com_taobao_tae_sdk_confirm = 2131492988;
        public static final int com_taobao_tae_sdk_confirm_cancel = 2131492989;
        public static final int com_taobao_tae_sdk_loading_progress_message = 2131492990;
        public static final int com_taobao_tae_sdk_logout_fail_message = 2131492991;
        public static final int com_taobao_tae_sdk_network_not_available_message = 2131492992;
        public static final int com_taobao_tae_sdk_ssl_error_info = 2131492993;
        public static final int com_taobao_tae_sdk_ssl_error_title = 2131492994;
        public static final int com_taobao_tae_sdk_system_exception = 2131492995;

        public static final int init_success = 2131493038;
        public static final int status_bar_notification_info_overflow = 2131493055;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131558404;
        public static final int AppTheme = 2131558405;
        public static final int TextAppearance_Compat_Notification = 2131558408;
        public static final int TextAppearance_Compat_Notification_Info = 2131558409;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131558410;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558411;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558412;
        public static final int TextAppearance_Compat_Notification_Media = 2131558413;
        public static final int TextAppearance_Compat_Notification_Time = 2131558414;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131558415;
        public static final int TextAppearance_Compat_Notification_Title = 2131558416;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131558417;
        public static final int Widget_Compat_NotificationActionContainer = 2131558418;
        public static final int Widget_Compat_NotificationActionText = 2131558419;

        public static final int ali_auth_qr_activity_style = 2131558420;
        public static final int alibc_auth_dialog = 2131558421;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AliUserSmsCodeView_scDividerWidth = 0;
        public static final int AliUserSmsCodeView_scNextUnderLineColor = 1;
        public static final int AliUserSmsCodeView_scTextColor = 2;
        public static final int AliUserSmsCodeView_scTextCount = 3;
        public static final int AliUserSmsCodeView_scTextFont = 4;
        public static final int AliUserSmsCodeView_scTextSize = 5;
        public static final int AliUserSmsCodeView_scUnderLineColor = 6;
        public static final int AliUserSmsCodeView_scUnderLineStrokeWidth = 7;

        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] AliUserSmsCodeView = new int[]{2130837603, 2130837604, 2130837605, 2130837606, 2130837607, 2130837608, 2130837609, 2130837610};
        public static final int[] FontFamily = new int[]{2130837578, 2130837579, 2130837580, 2130837581, 2130837582, com.example.modulealibcv5.R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = new int[]{2130837577, 2130837584, 2130837585};

        private styleable() {
        }
    }

}
