package com.cyvilor.www;

public final class R {
	private R() {
	}

	public static final class anim {
		public static final int amap_navi_anim_pop_bottom_enter = 0x7f010000;
		public static final int amap_navi_anim_pop_bottom_exit = 0x7f010001;
		public static final int amap_navi_autonavi_bottom_in = 0x7f010002;
		public static final int amap_navi_autonavi_bottom_out = 0x7f010003;
		public static final int downward_hide_anim = 0x7f010004;
		public static final int downward_show_anim = 0x7f010005;
		public static final int leftward_hide_anim = 0x7f010006;
		public static final int leftward_show_anim = 0x7f010007;
		public static final int rightward_hide_anim = 0x7f010008;
		public static final int rightward_show_anim = 0x7f010009;
		public static final int upward_hide_anim = 0x7f01000a;
		public static final int upward_show_anim = 0x7f01000b;

		private anim() {
		}
	}

	public static final class attr {
		public static final int amap_map3d_progressColor = 0x7f020000;
		public static final int amap_map3d_progressText = 0x7f020001;
		public static final int amap_map3d_progressTextColor = 0x7f020002;
		public static final int amap_map3d_progressTextSize = 0x7f020003;
		public static final int amap_navi_btn_tip_route_foot = 0x7f020004;
		public static final int amap_navi_color_bg_btn_commit = 0x7f020005;
		public static final int amap_navi_color_bg_btn_emuNavi = 0x7f020006;
		public static final int amap_navi_color_bg_btn_startNavi = 0x7f020007;
		public static final int amap_navi_color_bg_line_tab = 0x7f020008;
		public static final int amap_navi_color_bg_line_tab_pressed = 0x7f020009;
		public static final int amap_navi_color_bg_line_tab_titleview = 0x7f02000a;
		public static final int amap_navi_color_bg_line_tab_titleview_pressed = 0x7f02000b;
		public static final int amap_navi_color_bg_rbtn_broadcastSetting_center = 0x7f02000c;
		public static final int amap_navi_color_bg_rbtn_broadcastSetting_left = 0x7f02000d;
		public static final int amap_navi_color_bg_rbtn_broadcastSetting_right = 0x7f02000e;
		public static final int amap_navi_color_bg_route_foot = 0x7f02000f;
		public static final int amap_navi_color_bg_route_header = 0x7f020010;
		public static final int amap_navi_color_bg_search_header = 0x7f020011;
		public static final int amap_navi_color_bg_strategy_tab = 0x7f020012;
		public static final int amap_navi_color_bg_strategy_tab_pressed = 0x7f020013;
		public static final int amap_navi_color_hint_route_header_input = 0x7f020014;
		public static final int amap_navi_color_hint_search_header_input = 0x7f020015;
		public static final int amap_navi_color_text_broadcastSetting = 0x7f020016;
		public static final int amap_navi_color_text_btn_commit = 0x7f020017;
		public static final int amap_navi_color_text_btn_emuNavi = 0x7f020018;
		public static final int amap_navi_color_text_btn_startNavi = 0x7f020019;
		public static final int amap_navi_color_text_line_tab_distance = 0x7f02001a;
		public static final int amap_navi_color_text_line_tab_distance_pressed = 0x7f02001b;
		public static final int amap_navi_color_text_line_tab_time = 0x7f02001c;
		public static final int amap_navi_color_text_line_tab_time_pressed = 0x7f02001d;
		public static final int amap_navi_color_text_line_tab_title = 0x7f02001e;
		public static final int amap_navi_color_text_line_tab_title_pressed = 0x7f02001f;
		public static final int amap_navi_color_text_rbtn_broadcastSetting = 0x7f020020;
		public static final int amap_navi_color_text_route_header_input = 0x7f020021;
		public static final int amap_navi_color_text_search_header_input = 0x7f020022;
		public static final int amap_navi_color_text_search_header_myloc = 0x7f020023;
		public static final int amap_navi_color_text_strategy_tab = 0x7f020024;
		public static final int amap_navi_color_text_strategy_tab_pressed = 0x7f020025;
		public static final int amap_navi_img_add_passpoint = 0x7f020026;
		public static final int amap_navi_img_back_left_route_header = 0x7f020027;
		public static final int amap_navi_img_back_left_search_header = 0x7f020028;
		public static final int amap_navi_img_delIcon_input = 0x7f020029;
		public static final int amap_navi_img_delete_route_header_input = 0x7f02002a;
		public static final int amap_navi_img_exchange_start_end = 0x7f02002b;
		public static final int amap_navi_img_icon_loading = 0x7f02002c;
		public static final int amap_navi_img_icon_loading_outside = 0x7f02002d;
		public static final int amap_navi_img_icon_loc = 0x7f02002e;
		public static final int amap_navi_img_icon_refresh = 0x7f02002f;
		public static final int amap_navi_img_icon_strategy_tab_avoid_fee = 0x7f020030;
		public static final int amap_navi_img_icon_strategy_tab_avoid_fee_pressed = 0x7f020031;
		public static final int amap_navi_img_icon_strategy_tab_avoid_highway = 0x7f020032;
		public static final int amap_navi_img_icon_strategy_tab_avoid_highway_pressed = 0x7f020033;
		public static final int amap_navi_img_icon_strategy_tab_avoid_jam = 0x7f020034;
		public static final int amap_navi_img_icon_strategy_tab_avoid_jam_pressed = 0x7f020035;
		public static final int amap_navi_img_icon_strategy_tab_highway_preferred = 0x7f020036;
		public static final int amap_navi_img_icon_strategy_tab_highway_preferred_pressed = 0x7f020037;
		public static final int amap_navi_img_searchIcon_input = 0x7f020038;
		public static final int ambientEnabled = 0x7f020039;
		public static final int cameraBearing = 0x7f02003a;
		public static final int cameraTargetLat = 0x7f02003b;
		public static final int cameraTargetLng = 0x7f02003c;
		public static final int cameraTilt = 0x7f02003d;
		public static final int cameraZoom = 0x7f02003e;
		public static final int circleCrop = 0x7f02003f;
		public static final int dayModeBackGround = 0x7f020040;
		public static final int dayModeMarkBackGround = 0x7f020041;
		public static final int dayModeSrc = 0x7f020042;
		public static final int dayModeTextColor = 0x7f020043;
		public static final int fastScrollEnabled = 0x7f020044;
		public static final int fastScrollHorizontalThumbDrawable = 0x7f020045;
		public static final int fastScrollHorizontalTrackDrawable = 0x7f020046;
		public static final int fastScrollVerticalThumbDrawable = 0x7f020047;
		public static final int fastScrollVerticalTrackDrawable = 0x7f020048;
		public static final int font = 0x7f020049;
		public static final int fontProviderAuthority = 0x7f02004a;
		public static final int fontProviderCerts = 0x7f02004b;
		public static final int fontProviderFetchStrategy = 0x7f02004c;
		public static final int fontProviderFetchTimeout = 0x7f02004d;
		public static final int fontProviderPackage = 0x7f02004e;
		public static final int fontProviderQuery = 0x7f02004f;
		public static final int fontStyle = 0x7f020050;
		public static final int fontWeight = 0x7f020051;
		public static final int freezesAnimation = 0x7f020052;
		public static final int gifSource = 0x7f020053;
		public static final int imageAspectRatio = 0x7f020054;
		public static final int imageAspectRatioAdjust = 0x7f020055;
		public static final int isOpaque = 0x7f020056;
		public static final int layoutManager = 0x7f020057;
		public static final int liteMode = 0x7f020058;
		public static final int loopCount = 0x7f020059;
		public static final int mapType = 0x7f02005a;
		public static final int markText = 0x7f02005b;
		public static final int musicimg = 0x7f02005c;
		public static final int nightModeBackGround = 0x7f02005d;
		public static final int nightModeMarkBackGround = 0x7f02005e;
		public static final int nightModeSrc = 0x7f02005f;
		public static final int nightModeTextColor = 0x7f020060;
		public static final int orientation = 0x7f020061;
		public static final int reverseLayout = 0x7f020062;
		public static final int scDividerWidth = 0x7f020063;
		public static final int scNextUnderLineColor = 0x7f020064;
		public static final int scTextColor = 0x7f020065;
		public static final int scTextCount = 0x7f020066;
		public static final int scTextFont = 0x7f020067;
		public static final int scTextSize = 0x7f020068;
		public static final int scUnderLineColor = 0x7f020069;
		public static final int scUnderLineStrokeWidth = 0x7f02006a;
		public static final int spanCount = 0x7f02006b;
		public static final int stackFromEnd = 0x7f02006c;
		public static final int uiCompass = 0x7f02006d;
		public static final int uiMapToolbar = 0x7f02006e;
		public static final int uiRotateGestures = 0x7f02006f;
		public static final int uiScrollGestures = 0x7f020070;
		public static final int uiTiltGestures = 0x7f020071;
		public static final int uiZoomControls = 0x7f020072;
		public static final int uiZoomGestures = 0x7f020073;
		public static final int umanoAnchorPoint = 0x7f020074;
		public static final int umanoClipPanel = 0x7f020075;
		public static final int umanoDragView = 0x7f020076;
		public static final int umanoFadeColor = 0x7f020077;
		public static final int umanoFlingVelocity = 0x7f020078;
		public static final int umanoInitialState = 0x7f020079;
		public static final int umanoOverlay = 0x7f02007a;
		public static final int umanoPanelHeight = 0x7f02007b;
		public static final int umanoParallaxOffset = 0x7f02007c;
		public static final int umanoScrollInterpolator = 0x7f02007d;
		public static final int umanoScrollableView = 0x7f02007e;
		public static final int umanoShadowHeight = 0x7f02007f;
		public static final int useViewLifecycle = 0x7f020080;
		public static final int zOrderOnTop = 0x7f020081;

		private attr() {
		}
	}

	public static final class bool {
		public static final int abc_action_bar_embed_tabs = 0x7f030000;

		private bool() {
		}
	}

	public static final class color {
		public static final int alibc_transparent = 0x7f040000;
		public static final int aliuser_color_dark_gray = 0x7f040001;
		public static final int aliuser_color_light_gray = 0x7f040002;
		public static final int aliuser_default_text_color = 0x7f040003;
		public static final int aliuser_edittext_bg_color_activated = 0x7f040004;
		public static final int aliuser_edittext_bg_color_normal = 0x7f040005;
		public static final int aliuser_func_text_color = 0x7f040006;
		public static final int aliuser_global_background = 0x7f040007;
		public static final int aliuser_send_sms_disable_textcolor = 0x7f040008;
		public static final int aliuser_send_sms_text_color_new = 0x7f040009;
		public static final int aliuser_text_color_hint = 0x7f04000a;
		public static final int amap_navi_alpha_black = 0x7f04000b;
		public static final int amap_navi_alpha_white = 0x7f04000c;
		public static final int amap_navi_black = 0x7f04000d;
		public static final int amap_navi_blue = 0x7f04000e;
		public static final int amap_navi_color1 = 0x7f04000f;
		public static final int amap_navi_color2 = 0x7f040010;
		public static final int amap_navi_color3 = 0x7f040011;
		public static final int amap_navi_color4 = 0x7f040012;
		public static final int amap_navi_color5 = 0x7f040013;
		public static final int amap_navi_colorAccent = 0x7f040014;
		public static final int amap_navi_colorPrimary = 0x7f040015;
		public static final int amap_navi_colorPrimaryDark = 0x7f040016;
		public static final int amap_navi_color_forbidden_red_bg = 0x7f040017;
		public static final int amap_navi_color_forbidden_red_line = 0x7f040018;
		public static final int amap_navi_color_forbidden_red_subtitle = 0x7f040019;
		public static final int amap_navi_color_forbidden_red_title = 0x7f04001a;
		public static final int amap_navi_color_forbidden_yellow_bg = 0x7f04001b;
		public static final int amap_navi_color_forbidden_yellow_line = 0x7f04001c;
		public static final int amap_navi_color_forbidden_yellow_subtitle = 0x7f04001d;
		public static final int amap_navi_color_forbidden_yellow_title = 0x7f04001e;
		public static final int amap_navi_color_notify_sucess_bg = 0x7f04001f;
		public static final int amap_navi_darkgrey = 0x7f040020;
		public static final int amap_navi_darkyellow = 0x7f040021;
		public static final int amap_navi_divider_white = 0x7f040022;
		public static final int amap_navi_f_c_3 = 0x7f040023;
		public static final int amap_navi_f_c_6 = 0x7f040024;
		public static final int amap_navi_gray = 0x7f040025;
		public static final int amap_navi_gray_black = 0x7f040026;
		public static final int amap_navi_gray_white = 0x7f040027;
		public static final int amap_navi_grey = 0x7f040028;
		public static final int amap_navi_item_text_title_bg = 0x7f040029;
		public static final int amap_navi_item_text_title_color = 0x7f04002a;
		public static final int amap_navi_poi_input_item_color = 0x7f04002b;
		public static final int amap_navi_poi_input_item_hint_color = 0x7f04002c;
		public static final int amap_navi_poi_input_search_bg_color = 0x7f04002d;
		public static final int amap_navi_red = 0x7f04002e;
		public static final int amap_navi_soft_black = 0x7f04002f;
		public static final int amap_navi_time = 0x7f040030;
		public static final int amap_navi_video_gray = 0x7f040031;
		public static final int amap_navi_white = 0x7f040032;
		public static final int bg_b8 = 0x7f040033;
		public static final int bg_ea = 0x7f040034;
		public static final int bg_f5 = 0x7f040035;
		public static final int c_1 = 0x7f040036;
		public static final int c_11 = 0x7f040037;
		public static final int c_12 = 0x7f040038;
		public static final int c_13 = 0x7f040039;
		public static final int c_14 = 0x7f04003a;
		public static final int c_16 = 0x7f04003b;
		public static final int c_17 = 0x7f04003c;
		public static final int c_18 = 0x7f04003d;
		public static final int c_1_b = 0x7f04003e;
		public static final int c_1_d = 0x7f04003f;
		public static final int c_21_b = 0x7f040040;
		public static final int c_23 = 0x7f040041;
		public static final int c_29 = 0x7f040042;
		public static final int c_32 = 0x7f040043;
		public static final int c_33 = 0x7f040044;
		public static final int colorAccent = 0x7f040045;
		public static final int colorPrimary = 0x7f040046;
		public static final int colorPrimaryDark = 0x7f040047;
		public static final int common_action_bar_splitter = 0x7f040048;
		public static final int common_signin_btn_dark_text_default = 0x7f040049;
		public static final int common_signin_btn_dark_text_disabled = 0x7f04004a;
		public static final int common_signin_btn_dark_text_focused = 0x7f04004b;
		public static final int common_signin_btn_dark_text_pressed = 0x7f04004c;
		public static final int common_signin_btn_default_background = 0x7f04004d;
		public static final int common_signin_btn_light_text_default = 0x7f04004e;
		public static final int common_signin_btn_light_text_disabled = 0x7f04004f;
		public static final int common_signin_btn_light_text_focused = 0x7f040050;
		public static final int common_signin_btn_light_text_pressed = 0x7f040051;
		public static final int f_c_1 = 0x7f040052;
		public static final int f_c_13 = 0x7f040053;
		public static final int f_c_17 = 0x7f040054;
		public static final int f_c_1_c = 0x7f040055;
		public static final int f_c_2 = 0x7f040056;
		public static final int f_c_2_a = 0x7f040057;
		public static final int f_c_3 = 0x7f040058;
		public static final int f_c_4 = 0x7f040059;
		public static final int f_c_6 = 0x7f04005a;
		public static final int f_c_8 = 0x7f04005b;
		public static final int navi_footer_settings_day_selector = 0x7f04005c;
		public static final int navi_footer_settings_night_selector = 0x7f04005d;
		public static final int notification_action_color_filter = 0x7f04005e;
		public static final int notification_icon_bg_color = 0x7f04005f;
		public static final int notification_material_background_media_default_color = 0x7f040060;
		public static final int ns_radio_group_text_color_selector = 0x7f040061;
		public static final int ns_radio_group_text_color_selector_night = 0x7f040062;
		public static final int primary_text_default_material_dark = 0x7f040063;
		public static final int ripple_material_light = 0x7f040064;
		public static final int routing_preference_text_selector_day = 0x7f040065;
		public static final int routing_preference_text_selector_night = 0x7f040066;
		public static final int secondary_text_default_material_dark = 0x7f040067;
		public static final int secondary_text_default_material_light = 0x7f040068;
		public static final int setting_radio_mark_text_color_day_selector = 0x7f040069;
		public static final int setting_radio_mark_text_color_night_selector = 0x7f04006a;
		public static final int setting_radio_text_color_day_selector = 0x7f04006b;
		public static final int setting_radio_text_color_night_selector = 0x7f04006c;
		public static final int transparent = 0x7f04006d;
		public static final int white = 0x7f04006e;

		private color() {
		}
	}

}
