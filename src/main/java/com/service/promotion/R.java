package com.service.promotion;

public final class R {

    public static final class anim {
        public static final int promotion_topapp_decelerate_interpolator = 2130968576;
        public static final int promotion_topapp_grow_fade_in = 2130968577;
        public static final int promotion_topapp_grow_fade_out = 2130968578;
    }

    public static final class color {
        public static final int dialog_list_item_click = 2131099656;
        public static final int menu_item_bg_normal = 2131099649;
        public static final int menu_item_bg_selected_black = 2131099653;
        public static final int menu_item_bg_selected_blue = 2131099651;
        public static final int menu_item_bg_selected_green = 2131099652;
        public static final int menu_item_bg_selected_red = 2131099650;
        public static final int menu_item_divide;
        public static final int menu_item_title;
        public static final int transparent = 2131099655;

        static {
            menu_item_title = 2131099648;
            menu_item_divide = 2131099654;
        }
    }

    public static final class drawable {
        public static final int check_box_bg_normal = 2130837504;
        public static final int check_box_bg_selected_theme_black = 2130837505;
        public static final int check_box_bg_selected_theme_blue = 2130837506;
        public static final int check_box_bg_selected_theme_green = 2130837507;
        public static final int check_box_bg_selected_theme_red = 2130837508;
        public static final int default_ads = 2130837509;
        public static final int dialog_bg_promotion_context = 2130837510;
        public static final int dialog_bg_promotion_custom_dialog = 2130837511;
        public static final int dialog_bg_promotion_menu;
        public static final int ic_promotion_context_dialog_icon = 2130837513;
        public static final int ic_promotion_topapp;
        public static final int selector_promotion_topapp_menu_item = 2130837529;
        public static final int selector_promotion_topapp_menu_item_bg_black;
        public static final int selector_promotion_topapp_menu_item_bg_blue;
        public static final int selector_promotion_topapp_menu_item_bg_green;
        public static final int selector_promotion_topapp_menu_item_bg_red;
        public static final int selector_promotion_topapp_toggle_theme_black;
        public static final int selector_promotion_topapp_toggle_theme_blue;
        public static final int selector_promotion_topapp_toggle_theme_green;
        public static final int selector_promotion_topapp_toggle_theme_red;

        static {
            dialog_bg_promotion_menu = 2130837512;
            ic_promotion_topapp = 2130837514;
            selector_promotion_topapp_menu_item_bg_black = 2130837530;
            selector_promotion_topapp_menu_item_bg_blue = 2130837531;
            selector_promotion_topapp_menu_item_bg_green = 2130837532;
            selector_promotion_topapp_menu_item_bg_red = 2130837533;
            selector_promotion_topapp_toggle_theme_black = 2130837534;
            selector_promotion_topapp_toggle_theme_blue = 2130837535;
            selector_promotion_topapp_toggle_theme_green = 2130837536;
            selector_promotion_topapp_toggle_theme_red = 2130837537;
        }
    }

    public static final class id {
        public static final int PromotionToggleDialogCheckBox;
        public static final int PromotionToggleDialogContentLayout = 2131361802;
        public static final int PromotionToggleDialogMessageTextView = 2131361803;
        public static final int PromotionToggleDialogTitleTextView = 2131361801;
        public static final int SplashWindowAdGifView;
        public static final int SplashWindowAdLayout;
        public static final int SplashWindowBgAdImageView;
        public static final int SplashWindowSkipImageView;
        public static final int TopAppsWebView;
        public static final int dialog_full_screen;
        public static final int quit_dialog_content = 2131361806;
        public static final int quit_dialog_content_panel;
        public static final int quit_dialog_head_logo;
        public static final int quit_promote_ads_gif_iamge;
        public static final int quit_promote_ads_static_iamge;
        public static final int quit_promote_bottom_layout = 2131361810;
        public static final int quit_promote_dialog_icon_imageview;
        public static final int quit_promote_dialog_title_textview;
        public static final int quit_promote_head_layout;
        public static final int quit_promote_left_btn;
        public static final int quit_promote_middle_btn;
        public static final int quit_promote_middle_layout;
        public static final int quit_promote_right_btn;

        static {
            SplashWindowAdLayout = 2131361797;
            SplashWindowBgAdImageView = 2131361798;
            SplashWindowAdGifView = 2131361799;
            SplashWindowSkipImageView = 2131361800;
            TopAppsWebView = 2131361792;
            PromotionToggleDialogCheckBox = 2131361804;
            dialog_full_screen = 2131361805;
            quit_dialog_content_panel = 2131361807;
            quit_promote_ads_static_iamge = 2131361808;
            quit_promote_ads_gif_iamge = 2131361809;
            quit_promote_left_btn = 2131361811;
            quit_promote_middle_btn = 2131361812;
            quit_promote_right_btn = 2131361813;
            quit_dialog_head_logo = 2131361814;
            quit_promote_head_layout = 2131361815;
            quit_promote_dialog_icon_imageview = 2131361816;
            quit_promote_dialog_title_textview = 2131361817;
            quit_promote_middle_layout = 2131361818;
        }
    }

    public static final class layout {
        public static final int activity_promotion_topapp;
        public static final int layout_promotion_splash_window_bottom_ad;
        public static final int layout_promotion_splash_window_center_ad;
        public static final int layout_promotion_splash_window_full_screen_ad;
        public static final int layout_promotion_topapp_toggle_dialog;
        public static final int layout_quit_promote_dialog_game;
        public static final int layout_quit_promote_dialog_normal;

        static {
            activity_promotion_topapp = 2130903040;
            layout_promotion_splash_window_bottom_ad = 2130903045;
            layout_promotion_splash_window_center_ad = 2130903046;
            layout_promotion_splash_window_full_screen_ad = 2130903047;
            layout_promotion_topapp_toggle_dialog = 2130903048;
            layout_quit_promote_dialog_game = 2130903049;
            layout_quit_promote_dialog_normal = 2130903050;
        }
    }

    public static final class string {
        public static final int notification_service = 2131165190;
        public static final int promotion_menu_back = 2131165191;
        public static final int promotion_menu_exit = 2131165192;
        public static final int promotion_menu_setting = 2131165193;
        public static final int promotion_notification_tip_dailog_message = 2131165195;
        public static final int promotion_notification_tip_dailog_title = 2131165194;
        public static final int promotion_notification_title;
        public static final int quit_promote_btn_about = 2131165187;
        public static final int quit_promote_btn_install = 2131165185;
        public static final int quit_promote_btn_more = 2131165186;
        public static final int quit_promote_btn_quit = 2131165184;
        public static final int quit_promote_btn_share = 2131165188;
        public static final int quit_promote_btn_topapps = 2131165189;

        static {
            promotion_notification_title = 2131165196;
        }
    }

    public static final class style {
        public static final int BasicDialog;
        public static final int MenuDialog;
        public static final int PopupAnimation;

        static {
            MenuDialog = 2131230720;
            PopupAnimation = 2131230721;
            BasicDialog = 2131230722;
        }
    }

    public R() {
    }
}
