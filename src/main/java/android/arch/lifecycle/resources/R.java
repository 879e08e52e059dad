package android.arch.lifecycle.resources;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826};
        public static final int FontFamilyFont_android_font = 4;
        public static final int FontFamilyFont_android_fontStyle = 1;
        public static final int FontFamilyFont_android_fontVariationSettings = 2;
        public static final int FontFamilyFont_android_fontWeight = 0;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontWeight = 7;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968819, 2130968827, 2130968828, 2130968829, 2130969195};
        public static final int FontFamilyFont_layoutManager = 8;
        public static final int FontFamilyFont_tickMark = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }

    public static final class style {
        public static final int notification_text = 2131820870;
        public static final int notification_info = 2131820871;
        public static final int notification_line2 = 2131820873;
        public static final int notification_time = 2131820876;
        public static final int notification_title = 2131820878;
        public static final int notification_action_container = 2131821048;
        public static final int notification_action_text = 2131821049;

        private style() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755447;

        private string() {
        }
    }

    public static final class layout {
        public static final int support_simple_spinner_dropdown_item = 2131492974;
        public static final int tooltip = 2131492975;
        public static final int notification_template_custom = 2131492985;
        public static final int notification_template_icon_group = 2131492986;
        public static final int notification_template_chronometer = 2131492990;
        public static final int notification_template_time = 2131492991;

        private layout() {
        }
    }

    public static final class interpolator {
        public static final int fast_out_linear_in = 2131361823;

        private interpolator() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296276;
        public static final int action_divider = 2131296280;
        public static final int action_image = 2131296281;
        public static final int action_text = 2131296295;
        public static final int actions = 2131296297;
        public static final int async = 2131296316;
        public static final int blocking = 2131296320;
        public static final int forever = 2131296377;
        public static final int ifRoom = 2131296447;
        public static final int item_touch_helper_previous_elevation = 2131296475;
        public static final int line1 = 2131296476;
        public static final int line3 = 2131296482;
        public static final int normal = 2131296485;
        public static final int notification_background = 2131296506;
        public static final int notification_main_column = 2131296507;
        public static final int parent_matrix = 2131296540;
        public static final int radio = 2131296541;
        public static final int right_icon = 2131296543;
        public static final int right_side = 2131296544;
        public static final int tag_transition_group = 2131296585;
        public static final int tag_unhandled_key_event_manager = 2131296586;
        public static final int text = 2131296685;
        public static final int text2 = 2131296687;
        public static final int time = 2131296698;
        public static final int title = 2131296699;

        private id() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230905;
        public static final int notification_bg = 2131230906;
        public static final int notification_bg_low = 2131230907;
        public static final int notification_bg_low_normal = 2131230908;
        public static final int notification_bg_low_pressed = 2131230909;
        public static final int notification_bg_normal = 2131230910;
        public static final int notification_bg_normal_pressed = 2131230911;
        public static final int notification_icon_background = 2131230912;
        public static final int notification_template_icon_bg = 2131230913;
        public static final int notification_template_icon_low_bg = 2131230914;
        public static final int notification_tile_bg = 2131230915;
        public static final int notify_panel_notification_icon_bg = 2131230916;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165292;
        public static final int compat_button_inset_vertical_material = 2131165293;
        public static final int compat_button_padding_horizontal_material = 2131165294;
        public static final int compat_button_padding_vertical_material = 2131165295;
        public static final int compat_control_corner_material = 2131165296;
        public static final int notification_action_icon_size = 2131165468;
        public static final int notification_action_text_size = 2131165469;
        public static final int notification_big_circle_margin = 2131165470;
        public static final int notification_content_margin_start = 2131165471;
        public static final int notification_large_icon_height = 2131165480;
        public static final int notification_large_icon_width = 2131165481;
        public static final int notification_main_column_padding_top = 2131165482;
        public static final int notification_media_narrow_margin = 2131165488;
        public static final int notification_right_icon_size = 2131165495;
        public static final int notification_right_side_padding_top = 2131165496;
        public static final int notification_small_icon_background_padding = 2131165498;
        public static final int notification_small_icon_size_as_large = 2131165499;
        public static final int notification_subtext_size = 2131165500;
        public static final int notification_top_pad = 2131165501;
        public static final int notification_top_pad_large_text = 2131165502;

        private dimen() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131099818;
        public static final int abc_config_actionMenuItemAllCaps = 2131099819;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131099843;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131099845;

        private bool() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131034114;

        private integer() {
        }
    }

    public static final class attr {
        public static final int alpha = 2130968819;
        public static final int fontProviderAuthority = 2130968821;
        public static final int fontProviderCerts = 2130968822;
        public static final int fontProviderFetchStrategy = 2130968823;
        public static final int fontProviderFetchTimeout = 2130968824;
        public static final int fontProviderPackage = 2130968825;
        public static final int fontProviderQuery = 2130968826;
        public static final int font = 2130968827;
        public static final int lStar = 2130968829;

        private attr() {
        }
    }
}
