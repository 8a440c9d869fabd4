package com.example.modulewebview.self;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int font = 2130837577;
        public static final int fontProviderAuthority = 2130837578;
        public static final int fontProviderCerts = 2130837579;
        public static final int fontProviderFetchStrategy = 2130837580;
        public static final int fontProviderFetchTimeout = 2130837581;
        public static final int fontProviderPackage = 2130837582;
        public static final int fontProviderQuery = 2130837583;
        public static final int fontStyle = 2130837584;
        public static final int fontWeight = 2130837585;
    }

    public static final class bool {
        private bool() {}

        public static final int abc_action_bar_embed_tabs = 2130903040;
    }

    public static final class color {
        private color() {}

        public static final int notification_action_color_filter = 2130968670;
        public static final int notification_icon_bg_color = 2130968671;
        public static final int notification_material_background_media_default_color = 2130968672;
        public static final int primary_text_default_material_dark = 2130968675;
        public static final int ripple_material_light = 2130968676;
        public static final int secondary_text_default_material_dark = 2130968679;
        public static final int secondary_text_default_material_light = 2130968680;
    }

    public static final class dimen {
        private dimen() {}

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
    }

    public static final class drawable {
        private drawable() {}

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
    }

    public static final class id {
        private id() {}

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
        public static final int end_padder = 2131165321;
        public static final int forever = 2131165341;
        public static final int icon = 2131165349;
        public static final int icon_group = 2131165351;
        public static final int info = 2131165356;
        public static final int italic = 2131165360;
        public static final int line1 = 2131165400;
        public static final int line3 = 2131165401;
        public static final int media_actions = 2131165420;
        public static final int none = 2131165688;
        public static final int normal = 2131165689;
        public static final int notification_background = 2131165690;
        public static final int notification_main_column = 2131165691;
        public static final int notification_main_column_container = 2131165692;
        public static final int progress = 2131165705;
        public static final int right_icon = 2131165750;
        public static final int right_side = 2131165752;
        public static final int status_bar_latest_event_content = 2131165805;
        public static final int text = 2131165815;
        public static final int text2 = 2131165816;
        public static final int time = 2131165817;
        public static final int title = 2131165819;
        public static final int webview = 2131165873;
    }

    public static final class integer {
        private integer() {}

        public static final int cancel_button_image_alpha = 2131230720;
        public static final int status_bar_notification_info_maxnum = 2131230722;
    }

    public static final class layout {
        private layout() {}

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
        public static final int popwindow_webview = 2131296376;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131492943;
        public static final int status_bar_notification_info_overflow = 2131493055;
    }

    public static final class style {
        private style() {}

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
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] FontFamily = {2130837578, 2130837579, 2130837580, 2130837581, 2130837582, 2130837583};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] FontFamilyFont = {2130837577, 2130837584, 2130837585};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
