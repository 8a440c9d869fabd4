package com.cyvilor.www;

public final class R {

    public static final class style {
        private style() {}

        public static final int AMapNavTheme = 0x7f0d0000;
        public static final int AMapNavTheme_Black = 0x7f0d0001;
        public static final int AMapNavTheme_Blue = 0x7f0d0002;
        public static final int AMapNavTheme_White = 0x7f0d0003;
        public static final int AppBaseTheme = 0x7f0d0004;
        public static final int AppTheme = 0x7f0d0005;
        public static final int KeplerDialog = 0x7f0d0006;
        public static final int MyDialogStyle = 0x7f0d0007;
        public static final int TextAppearance_Compat_Notification = 0x7f0d0008;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0d0009;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0d000a;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0d000b;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0d000c;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0d000d;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0d000e;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0d000f;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0d0010;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0d0011;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0d0012;
        public static final int Widget_Compat_NotificationActionText = 0x7f0d0013;
        public static final int ali_auth_qr_activity_style = 0x7f0d0014;
        public static final int alibc_auth_dialog = 0x7f0d0015;
        public static final int amap_map3d_AppBaseTheme = 0x7f0d0016;
        public static final int amap_map3d_AppTheme = 0x7f0d0017;
        public static final int amap_navi_anim_tip_pop_bottom = 0x7f0d0018;
        public static final int amap_navi_dialog_theme = 0x7f0d0019;
        public static final int amap_navi_poiinput_btn_style = 0x7f0d001a;
        public static final int amap_navi_poiinput_style = 0x7f0d001b;
        public static final int amap_navi_statusbar_time_itemview_style = 0x7f0d001c;
        public static final int dialogBox = 0x7f0d001d;
        public static final int popwin_downward_anim_style = 0x7f0d001e;
        public static final int popwin_leftward_anim_style = 0x7f0d001f;
        public static final int popwin_rightward_anim_style = 0x7f0d0020;
        public static final int popwin_upward_anim_style = 0x7f0d0021;
        public static final int sdw_79351b = 0x7f0d0022;
        public static final int sdw_white = 0x7f0d0023;
        public static final int text_15_666666_sdw = 0x7f0d0024;
        public static final int text_15_ffffff_sdw = 0x7f0d0025;
        public static final int text_16_666666 = 0x7f0d0026;
        public static final int text_18_black = 0x7f0d0027;
        public static final int text_18_red = 0x7f0d0028;
        public static final int text_18_white = 0x7f0d0029;
    }
    public static final class styleable {
        private styleable() {}

        public static final int[] AliUserSmsCodeView = {
            0x7f020063, 0x7f020064, 0x7f020065, 0x7f020066,
            0x7f020067, 0x7f020068, 0x7f020069, 0x7f02006a
        };
        public static final int AliUserSmsCodeView_scDividerWidth = 0;
        public static final int AliUserSmsCodeView_scNextUnderLineColor = 1;
        public static final int AliUserSmsCodeView_scTextColor = 2;
        public static final int AliUserSmsCodeView_scTextCount = 3;
        public static final int AliUserSmsCodeView_scTextFont = 4;
        public static final int AliUserSmsCodeView_scTextSize = 5;
        public static final int AliUserSmsCodeView_scUnderLineColor = 6;
        public static final int AliUserSmsCodeView_scUnderLineStrokeWidth = 7;
        public static final int[] FontFamily = {
            0x7f02004a, 0x7f02004b, 0x7f02004c, 0x7f02004d,
            0x7f02004e, 0x7f02004f
        };
        public static final int[] FontFamilyFont = {
            0x7f020049, 0x7f020050, 0x7f020051
        };
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] GifTextureView = {
            0x7f020053, 0x7f020056
        };
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifView = {
            0x7f020052, 0x7f020059
        };
        public static final int GifView_freezesAnimation = 0;
        public static final int GifView_loopCount = 1;
        public static final int[] LoadingImageView = {
            0x7f02003f, 0x7f020054, 0x7f020055
        };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] MapAttrs = {
            0x7f020039, 0x7f02003a, 0x7f02003b, 0x7f02003c,
            0x7f02003d, 0x7f02003e, 0x7f020058, 0x7f02005a,
            0x7f02006d, 0x7f02006e, 0x7f02006f, 0x7f020070,
            0x7f020071, 0x7f020072, 0x7f020073, 0x7f020080,
            0x7f020081
        };
        public static final int MapAttrs_ambientEnabled = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_mapType = 7;
        public static final int MapAttrs_uiCompass = 8;
        public static final int MapAttrs_uiMapToolbar = 9;
        public static final int MapAttrs_uiRotateGestures = 10;
        public static final int MapAttrs_uiScrollGestures = 11;
        public static final int MapAttrs_uiTiltGestures = 12;
        public static final int MapAttrs_uiZoomControls = 13;
        public static final int MapAttrs_uiZoomGestures = 14;
        public static final int MapAttrs_useViewLifecycle = 15;
        public static final int MapAttrs_zOrderOnTop = 16;
        public static final int[] Music = {
            0x7f02005c
        };
        public static final int Music_musicimg = 0;
        public static final int[] NightMode = {
            0x7f020040, 0x7f020041, 0x7f020042, 0x7f020043,
            0x7f02005b, 0x7f02005d, 0x7f02005e, 0x7f02005f,
            0x7f020060
        };
        public static final int NightMode_dayModeBackGround = 0;
        public static final int NightMode_dayModeMarkBackGround = 1;
        public static final int NightMode_dayModeSrc = 2;
        public static final int NightMode_dayModeTextColor = 3;
        public static final int NightMode_markText = 4;
        public static final int NightMode_nightModeBackGround = 5;
        public static final int NightMode_nightModeMarkBackGround = 6;
        public static final int NightMode_nightModeSrc = 7;
        public static final int NightMode_nightModeTextColor = 8;
        public static final int[] RecyclerView = {
            0x010100c4, 0x010100f1, 0x7f020044, 0x7f020045,
            0x7f020046, 0x7f020047, 0x7f020048, 0x7f020057,
            0x7f020062, 0x7f02006b, 0x7f02006c
        };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] ViewfinderView = {
            0x7f020061
        };
        public static final int ViewfinderView_orientation = 0;
        public static final int[] amap_map3d_DownloadProgressView = {
            0x7f020000, 0x7f020001, 0x7f020002, 0x7f020003
        };
        public static final int amap_map3d_DownloadProgressView_amap_map3d_progressColor = 0;
        public static final int amap_map3d_DownloadProgressView_amap_map3d_progressText = 1;
        public static final int amap_map3d_DownloadProgressView_amap_map3d_progressTextColor = 2;
        public static final int amap_map3d_DownloadProgressView_amap_map3d_progressTextSize = 3;
        public static final int[] amap_navi_SlidingUpPanelLayout = {
            0x7f020074, 0x7f020075, 0x7f020076, 0x7f020077,
            0x7f020078, 0x7f020079, 0x7f02007a, 0x7f02007b,
            0x7f02007c, 0x7f02007d, 0x7f02007e, 0x7f02007f
        };
        public static final int amap_navi_SlidingUpPanelLayout_umanoAnchorPoint = 0;
        public static final int amap_navi_SlidingUpPanelLayout_umanoClipPanel = 1;
        public static final int amap_navi_SlidingUpPanelLayout_umanoDragView = 2;
        public static final int amap_navi_SlidingUpPanelLayout_umanoFadeColor = 3;
        public static final int amap_navi_SlidingUpPanelLayout_umanoFlingVelocity = 4;
        public static final int amap_navi_SlidingUpPanelLayout_umanoInitialState = 5;
        public static final int amap_navi_SlidingUpPanelLayout_umanoOverlay = 6;
        public static final int amap_navi_SlidingUpPanelLayout_umanoPanelHeight = 7;
        public static final int amap_navi_SlidingUpPanelLayout_umanoParallaxOffset = 8;
        public static final int amap_navi_SlidingUpPanelLayout_umanoScrollInterpolator = 9;
        public static final int amap_navi_SlidingUpPanelLayout_umanoScrollableView = 10;
        public static final int amap_navi_SlidingUpPanelLayout_umanoShadowHeight = 11;
        public static final int[] amap_navi_broadcast = {
            0x7f02000c, 0x7f02000d, 0x7f02000e, 0x7f020016,
            0x7f020020
        };
        public static final int amap_navi_broadcast_amap_navi_color_bg_rbtn_broadcastSetting_center = 0;
        public static final int amap_navi_broadcast_amap_navi_color_bg_rbtn_broadcastSetting_left = 1;
        public static final int amap_navi_broadcast_amap_navi_color_bg_rbtn_broadcastSetting_right = 2;
        public static final int amap_navi_broadcast_amap_navi_color_text_broadcastSetting = 3;
        public static final int amap_navi_broadcast_amap_navi_color_text_rbtn_broadcastSetting = 4;
        public static final int[] amap_navi_chooserouteline = {
            0x7f020008, 0x7f020009, 0x7f02000a, 0x7f02000b,
            0x7f02001a, 0x7f02001b, 0x7f02001c, 0x7f02001d,
            0x7f02001e, 0x7f02001f
        };
        public static final int amap_navi_chooserouteline_amap_navi_color_bg_line_tab = 0;
        public static final int amap_navi_chooserouteline_amap_navi_color_bg_line_tab_pressed = 1;
        public static final int amap_navi_chooserouteline_amap_navi_color_bg_line_tab_titleview = 2;
        public static final int amap_navi_chooserouteline_amap_navi_color_bg_line_tab_titleview_pressed = 3;
        public static final int amap_navi_chooserouteline_amap_navi_color_text_line_tab_distance = 4;
        public static final int amap_navi_chooserouteline_amap_navi_color_text_line_tab_distance_pressed = 5;
        public static final int amap_navi_chooserouteline_amap_navi_color_text_line_tab_time = 6;
        public static final int amap_navi_chooserouteline_amap_navi_color_text_line_tab_time_pressed = 7;
        public static final int amap_navi_chooserouteline_amap_navi_color_text_line_tab_title = 8;
        public static final int amap_navi_chooserouteline_amap_navi_color_text_line_tab_title_pressed = 9;
        public static final int[] amap_navi_strategy = {
            0x7f020012, 0x7f020013, 0x7f020024, 0x7f020025,
            0x7f020030, 0x7f020031, 0x7f020032, 0x7f020033,
            0x7f020034, 0x7f020035, 0x7f020036, 0x7f020037
        };
        public static final int amap_navi_strategy_amap_navi_color_bg_strategy_tab = 0;
        public static final int amap_navi_strategy_amap_navi_color_bg_strategy_tab_pressed = 1;
        public static final int amap_navi_strategy_amap_navi_color_text_strategy_tab = 2;
        public static final int amap_navi_strategy_amap_navi_color_text_strategy_tab_pressed = 3;
        public static final int amap_navi_strategy_amap_navi_img_icon_strategy_tab_avoid_fee = 4;
        public static final int amap_navi_strategy_amap_navi_img_icon_strategy_tab_avoid_fee_pressed = 5;
        public static final int amap_navi_strategy_amap_navi_img_icon_strategy_tab_avoid_highway = 6;
        public static final int amap_navi_strategy_amap_navi_img_icon_strategy_tab_avoid_highway_pressed = 7;
        public static final int amap_navi_strategy_amap_navi_img_icon_strategy_tab_avoid_jam = 8;
        public static final int amap_navi_strategy_amap_navi_img_icon_strategy_tab_avoid_jam_pressed = 9;
        public static final int amap_navi_strategy_amap_navi_img_icon_strategy_tab_highway_preferred = 10;
        public static final int amap_navi_strategy_amap_navi_img_icon_strategy_tab_highway_preferred_pressed = 11;
    }
}
