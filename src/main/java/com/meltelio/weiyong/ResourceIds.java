/*
 * Holds integer ids for an app's resources, grouped into one nested holder per kind: layouts,
 * drawables, animations, raw files, attributes, colors, dimensions, integers, strings, styles,
 * menus, styleable data and views. There is no logic here; callers only read static final fields.
 * Because each int field is a compile-time constant, the Java compiler copies its value into every
 * class that reads it, so an edited value reaches those classes only when they are recompiled.
 * Every id value starts with 0x7f, and each holder keeps its own second byte, so values from two
 * holders never coincide, except that the StyleableIds array reuses the two AttrIds values.
 */
package com.meltelio.weiyong;

/**
 * Serves only as a namespace: it declares no fields or methods of its own, and final stops it
 * being subclassed. Code outside names an entry as, for example, ResourceIds.ViewIds.webView.
 * Several simple names appear in more than one holder with different values. For example, gray is
 * 0x7f020121 in DrawableIds and 0x7f070025 in ColorIds. So code that statically imports from two
 * holders, or copies a name between them, has to state which holder it means.
 */
public final class ResourceIds {
    /**
     * Layout ids, all in 0x7f030000–0x7f03003f. The 64 entries are declared in ascending value
     * order with no gaps, so each value equals 0x7f030000 plus the entry's zero-based position.
     * Each value is written out literally rather than computed, so inserting a name mid-list
     * changes no existing value. Keeping the position rule then means choosing the new literal and
     * renumbering by hand.
     */
    public static final class LayoutIds {
        /**
         * First layout id and the base of the range, with low half 0x0000; every later layout
         * value is this base plus its position in the list.
         */
        public static final int activity_bookmark = 0x7f030000;
        public static final int activity_capture = 0x7f030001;
        public static final int activity_city = 0x7f030002;
        public static final int activity_citygrid = 0x7f030003;
        public static final int activity_citylayout = 0x7f030004;
        public static final int activity_citytab = 0x7f030005;
        public static final int activity_errorpage = 0x7f030006;
        public static final int activity_history_item = 0x7f030007;
        public static final int activity_location = 0x7f030008;
        public static final int activity_main = 0x7f030009;
        public static final int activity_main_host = 0x7f03000a;
        public static final int activity_news = 0x7f03000b;
        public static final int activity_news_item = 0x7f03000c;
        public static final int activity_search = 0x7f03000d;
        public static final int activity_set = 0x7f03000e;
        public static final int activity_show = 0x7f03000f;
        public static final int activity_submit_finder = 0x7f030010;
        public static final int activity_user_manager = 0x7f030011;
        public static final int activity_user_mod = 0x7f030012;
        public static final int activity_userguide = 0x7f030013;
        /**
         * Worked example of the position rule: activity_web_fragment is the twenty-first entry,
         * position 20, and 0x7f030000 + 20 = 0x7f030000 + 0x14 = 0x7f030014, which is the value
         * written here.
         */
        public static final int activity_web_fragment = 0x7f030014;
        public static final int adapter_chat = 0x7f030015;
        public static final int alert_dialog_menu_layout = 0x7f030016;
        public static final int city_item = 0x7f030017;
        public static final int custom_dialog = 0x7f030018;
        public static final int customloadingdialog = 0x7f030019;
        public static final int draggable_grid_item = 0x7f03001a;
        public static final int edit_marks = 0x7f03001b;
        public static final int launcher_folder = 0x7f03001c;
        public static final int leftset_list_item = 0x7f03001d;
        public static final int list_group_item = 0x7f03001e;
        public static final int load_more = 0x7f03001f;
        public static final int mark_item = 0x7f030020;
        public static final int menu_layout_left = 0x7f030021;
        public static final int menu_layout_right = 0x7f030022;
        public static final int navbar = 0x7f030023;
        public static final int popupwindow = 0x7f030024;
        public static final int refresh_head = 0x7f030025;
        public static final int rightmenu_list_item = 0x7f030026;
        public static final int search_list_item = 0x7f030027;
        /**
         * start_splash, start_splash1 and start_splash2 are three separate consecutive ids, with
         * low halves 0x28, 0x29 and 0x2a. The digit in a name is part of the name only; it is not
         * added to or derived from any value.
         */
        public static final int start_splash = 0x7f030028;
        public static final int start_splash1 = 0x7f030029;
        public static final int start_splash2 = 0x7f03002a;
        public static final int tabfinder_list_item = 0x7f03002b;
        /**
         * From here to the end of LayoutIds the entries share one name prefix and fill the last
         * twenty slots, 0x7f03002c through 0x7f03003f, with no differently named layout placed
         * between them.
         */
        public static final int umeng_bak_at_list = 0x7f03002c;
        public static final int umeng_bak_at_list_item = 0x7f03002d;
        public static final int umeng_bak_platform_item_simple = 0x7f03002e;
        public static final int umeng_bak_platform_selector_dialog = 0x7f03002f;
        public static final int umeng_socialize_at_item = 0x7f030030;
        public static final int umeng_socialize_at_overlay = 0x7f030031;
        public static final int umeng_socialize_at_view = 0x7f030032;
        public static final int umeng_socialize_base_alert_dialog = 0x7f030033;
        public static final int umeng_socialize_base_alert_dialog_button = 0x7f030034;
        public static final int umeng_socialize_bind_select_dialog = 0x7f030035;
        public static final int umeng_socialize_composer_header = 0x7f030036;
        public static final int umeng_socialize_failed_load_page = 0x7f030037;
        public static final int umeng_socialize_full_alert_dialog = 0x7f030038;
        public static final int umeng_socialize_full_alert_dialog_item = 0x7f030039;
        public static final int umeng_socialize_full_curtain = 0x7f03003a;
        public static final int umeng_socialize_oauth_dialog = 0x7f03003b;
        public static final int umeng_socialize_post_share = 0x7f03003c;
        public static final int umeng_socialize_shareboard_item = 0x7f03003d;
        public static final int umeng_socialize_simple_spinner_item = 0x7f03003e;
        /**
         * Highest layout id, 0x7f03003f; its low half, 0x3f or 63, equals the number of layout
         * entries minus one, which confirms the range has no gaps and no repeats.
         */
        public static final int umeng_socialize_titile_bar = 0x7f03003f;
    }

    /**
     * Drawable ids in 0x7f020000–0x7f020124. Most entries rise in declaration order from 0x000 in
     * steps of one. Eight names instead hold the top eight values, 0x11d–0x124, while sitting at
     * their alphabetical place in the list: drawable_check, drawable_ncheck, drawable_textcolor,
     * drawable_uncheck, drawable_white, gray, green and red. For those eight, a value cannot be
     * read off its neighbours; each literal has to be taken as written.
     */
    public static final class DrawableIds {
        /**
         * Base of the drawable range, with low half 0x000; the unbroken ascending run continues
         * from here through drag_reddot at 0x03f.
         */
        public static final int actions_item_bg_s = 0x7f020000;
        public static final int actions_item_selector = 0x7f020001;
        public static final int addfind = 0x7f020002;
        public static final int arrow_left = 0x7f020003;
        public static final int arrow_left_disable = 0x7f020004;
        public static final int arrow_left_press = 0x7f020005;
        public static final int arrow_right = 0x7f020006;
        public static final int arrow_right_disable = 0x7f020007;
        public static final int arrow_right_press = 0x7f020008;
        public static final int backbg_circle = 0x7f020009;
        public static final int bg = 0x7f02000a;
        public static final int bg_2 = 0x7f02000b;
        public static final int bottom_bg = 0x7f02000c;
        public static final int btn_addsj_select = 0x7f02000d;
        public static final int btn_addwy_select = 0x7f02000e;
        public static final int btn_arrow_left_select = 0x7f02000f;
        public static final int btn_arrow_right_select = 0x7f020010;
        public static final int btn_bianqian = 0x7f020011;
        public static final int btn_color = 0x7f020012;
        public static final int btn_erweima_select = 0x7f020013;
        public static final int btn_finder_select = 0x7f020014;
        /**
         * btn_initok, btn_initok_press and btn_initok_select take 0x015, 0x016 and 0x017, and the
         * btn_inittype trio that follows takes 0x018–0x01a. Each trio is three consecutive values
         * in base, press, select order, which holds only while the literals stay as written.
         */
        public static final int btn_initok = 0x7f020015;
        public static final int btn_initok_press = 0x7f020016;
        public static final int btn_initok_select = 0x7f020017;
        public static final int btn_inittype = 0x7f020018;
        public static final int btn_inittype_press = 0x7f020019;
        public static final int btn_inittype_select = 0x7f02001a;
        public static final int btn_light_normal = 0x7f02001b;
        public static final int btn_light_press = 0x7f02001c;
        public static final int btn_light_select = 0x7f02001d;
        public static final int btn_mainmenu_select = 0x7f02001e;
        public static final int btn_menu_select = 0x7f02001f;
        public static final int btn_orientation = 0x7f020020;
        public static final int btn_red = 0x7f020021;
        public static final int btn_red_press = 0x7f020022;
        public static final int btn_red_select = 0x7f020023;
        public static final int btn_refresh_select = 0x7f020024;
        public static final int btn_search_no = 0x7f020025;
        public static final int btn_search_yes = 0x7f020026;
        public static final int btn_usereditbg_select = 0x7f020027;
        public static final int btn_userlogin_select = 0x7f020028;
        public static final int btn_usersuo_select = 0x7f020029;
        public static final int btn_usertel_select = 0x7f02002a;
        public static final int btn_web_duokai = 0x7f02002b;
        public static final int btn_web_duokai_select = 0x7f02002c;
        public static final int btn_web_fenxiang_select = 0x7f02002d;
        public static final int btn_web_home_select = 0x7f02002e;
        public static final int check_left_btn = 0x7f02002f;
        public static final int check_right_btn = 0x7f020030;
        public static final int city_item_bg = 0x7f020031;
        public static final int city_orientation = 0x7f020032;
        public static final int city_press = 0x7f020033;
        public static final int city_small = 0x7f020034;
        public static final int close_all = 0x7f020035;
        public static final int del_cha = 0x7f020036;
        public static final int dialog_assort = 0x7f020037;
        public static final int dialog_bg = 0x7f020038;
        public static final int dikuang = 0x7f020039;
        public static final int dot = 0x7f02003a;
        public static final int dot_focused = 0x7f02003b;
        public static final int dot_hover = 0x7f02003c;
        public static final int dot_normal = 0x7f02003d;
        public static final int drag_bigreddot = 0x7f02003e;
        public static final int drag_reddot = 0x7f02003f;
        /**
         * These five take values from the top of the drawable range rather than continuing after
         * drag_reddot at 0x03f: drawable_check is 0x123, drawable_ncheck 0x124, drawable_textcolor
         * 0x11d, drawable_uncheck 0x122 and drawable_white 0x11e. The ascending run resumes with
         * duokai_normal at 0x040, exactly one past drag_reddot, so these five leave no hole in the
         * sequence.
         */
        public static final int drawable_check = 0x7f020123;
        public static final int drawable_ncheck = 0x7f020124;
        public static final int drawable_textcolor = 0x7f02011d;
        public static final int drawable_uncheck = 0x7f020122;
        public static final int drawable_white = 0x7f02011e;
        public static final int duokai_normal = 0x7f020040;
        public static final int duokai_normaled = 0x7f020041;
        public static final int duokai_press = 0x7f020042;
        public static final int error_tips_bg = 0x7f020043;
        public static final int error_wifi = 0x7f020044;
        public static final int erweima = 0x7f020045;
        public static final int erweima_press = 0x7f020046;
        public static final int find_type_btn_noraml = 0x7f020047;
        public static final int find_type_btn_press = 0x7f020048;
        public static final int findlist_selectbg = 0x7f020049;
        public static final int folder = 0x7f02004a;
        public static final int folder_bg = 0x7f02004b;
        public static final int folder_title_bg = 0x7f02004c;
        /**
         * gray (0x121) and green (0x120) belong to the same high block and only sit here by name;
         * green_dot carries the ascending run on at 0x04d. ColorIds also declares gray and green,
         * as 0x7f070025 and 0x7f070027, so the holder has to be named whenever either one is used.
         */
        public static final int gray = 0x7f020121;
        public static final int green = 0x7f020120;
        public static final int green_dot = 0x7f02004d;
        public static final int ic_empty = 0x7f02004e;
        public static final int ic_error = 0x7f02004f;
        public static final int ic_launcher = 0x7f020050;
        public static final int ic_main_tab_find_checked = 0x7f020051;
        public static final int ic_main_tab_find_default = 0x7f020052;
        public static final int ic_main_tab_game_checked = 0x7f020053;
        public static final int ic_main_tab_game_default = 0x7f020054;
        public static final int ic_main_tab_market_checked = 0x7f020055;
        public static final int ic_main_tab_market_default = 0x7f020056;
        public static final int ic_main_tab_weyoo_checked = 0x7f020057;
        public static final int ic_main_tab_weyoo_default = 0x7f020058;
        public static final int ic_stub = 0x7f020059;
        public static final int icon_photo = 0x7f02005a;
        public static final int iv_message = 0x7f02005b;
        public static final int iv_preferential = 0x7f02005c;
        public static final int iv_recommend = 0x7f02005d;
        public static final int kuang_sousuo = 0x7f02005e;
        public static final int laoding_blue_radio = 0x7f02005f;
        /**
         * left_icon0 through left_icon7 are consecutive, 0x7f020063 to 0x7f02006a. For n from 0 to
         * 7, left_icon0 + n therefore equals the value of left_iconn. Nothing in the class
         * enforces this; it lasts only as long as these eight literals keep their present values.
         */
        public static final int left_bottom = 0x7f020060;
        public static final int left_btn = 0x7f020061;
        public static final int left_btn_select = 0x7f020062;
        public static final int left_icon0 = 0x7f020063;
        public static final int left_icon1 = 0x7f020064;
        public static final int left_icon2 = 0x7f020065;
        public static final int left_icon3 = 0x7f020066;
        public static final int left_icon4 = 0x7f020067;
        public static final int left_icon5 = 0x7f020068;
        public static final int left_icon6 = 0x7f020069;
        public static final int left_icon7 = 0x7f02006a;
        public static final int left_mess = 0x7f02006b;
        public static final int left_suosou = 0x7f02006c;
        public static final int leftlist_bg = 0x7f02006d;
        public static final int leftlist_selectbg = 0x7f02006e;
        public static final int list_bg = 0x7f02006f;
        public static final int load_failed = 0x7f020070;
        public static final int load_succeed = 0x7f020071;
        /**
         * loading here is 0x7f020072, while StringIds.loading is 0x7f0a000d, a different constant
         * with the same name. The loading-related drawable names in this holder are spelled
         * differently from the loading_yellow, loading_green, loading_blue and loading_red colors
         * in ColorIds. Names that look alike across holders must therefore be copied exactly, not
         * inferred from one another.
         */
        public static final int loading = 0x7f020072;
        public static final int loading_gree_radio = 0x7f020073;
        public static final int loading_red_radio = 0x7f020074;
        public static final int loading_yellow_radio = 0x7f020075;
        public static final int main_menu = 0x7f020076;
        public static final int main_menu_press = 0x7f020077;
        public static final int main_title_bg = 0x7f020078;
        public static final int main_user = 0x7f020079;
        public static final int maintab_bg = 0x7f02007a;
        public static final int maintab_find_selector = 0x7f02007b;
        public static final int maintab_game_selector = 0x7f02007c;
        public static final int maintab_market_selector = 0x7f02007d;
        public static final int maintab_weyoo_selector = 0x7f02007e;
        public static final int maintitle_bg = 0x7f02007f;
        public static final int menu_add = 0x7f020080;
        public static final int menu_line = 0x7f020081;
        public static final int menu_normal = 0x7f020082;
        public static final int menu_press = 0x7f020083;
        public static final int mm_listitem = 0x7f020084;
        public static final int mm_listitem_grey_normal = 0x7f020085;
        public static final int mm_listitem_normal = 0x7f020086;
        public static final int mm_listitem_pressed = 0x7f020087;
        public static final int mm_listitem_simple = 0x7f020088;
        public static final int msg_cunstom_bg = 0x7f020089;
        public static final int myfinder_tab_normal = 0x7f02008a;
        public static final int myfinder_tab_press = 0x7f02008b;
        public static final int new_tips = 0x7f02008c;
        public static final int no_history = 0x7f02008d;
        public static final int nourl_icon = 0x7f02008e;
        public static final int point_tips = 0x7f02008f;
        public static final int pull_icon_big = 0x7f020090;
        public static final int pullup_icon_big = 0x7f020091;
        /**
         * red is the last of the eight out-of-place drawables, at 0x11f. refresh_failed then
         * continues the ascending run at 0x092, one past pullup_icon_big at 0x091.
         */
        public static final int red = 0x7f02011f;
        public static final int refresh_failed = 0x7f020092;
        public static final int refresh_normal = 0x7f020093;
        public static final int refresh_normal_disable = 0x7f020094;
        public static final int refresh_press = 0x7f020095;
        public static final int refresh_succeed = 0x7f020096;
        /**
         * refreshing here is 0x7f020097, while StringIds has its own refreshing at 0x7f0a0008, and
         * load_succeed likewise appears in both holders (0x7f020071 and 0x7f0a000e). Both are
         * plain ints, so passing an id from one holder where the other kind is expected still
         * compiles.
         */
        public static final int refreshing = 0x7f020097;
        public static final int right_btn = 0x7f020098;
        public static final int right_btn_select = 0x7f020099;
        public static final int search_title_bg = 0x7f02009a;
        public static final int set_corners_bg = 0x7f02009b;
        public static final int set_title_bg = 0x7f02009c;
        public static final int slide_default_face = 0x7f02009d;
        public static final int slide_shadow = 0x7f02009e;
        /**
         * splash_start_1, _2, _3 and _5 take the consecutive values 0x09f to 0x0a2. The entry
         * suffixed 5 directly follows the one suffixed 3 by value, so the digits in these names
         * cannot be used to compute an id.
         */
        public static final int splash_start_1 = 0x7f02009f;
        public static final int splash_start_2 = 0x7f0200a0;
        public static final int splash_start_3 = 0x7f0200a1;
        public static final int splash_start_5 = 0x7f0200a2;
        public static final int tab_bottom = 0x7f0200a3;
        public static final int tab_city_normal = 0x7f0200a4;
        public static final int tab_city_press = 0x7f0200a5;
        public static final int tianjiaodao = 0x7f0200a6;
        public static final int tijiao_btn = 0x7f0200a7;
        public static final int tips_img = 0x7f0200a8;
        public static final int tips_img_current = 0x7f0200a9;
        public static final int title_input = 0x7f0200aa;
        public static final int title_sousuo_text = 0x7f0200ab;
        public static final int toast_gou = 0x7f0200ac;
        public static final int transparent_radio = 0x7f0200ad;
        /**
         * The prefixed block that starts here runs through umeng_socialize_x_button and fills
         * 0x0ae–0x0fb contiguously, 78 entries, with no differently prefixed drawable between
         * them.
         */
        public static final int umeng_socialize_action_back = 0x7f0200ae;
        public static final int umeng_socialize_action_back_normal = 0x7f0200af;
        public static final int umeng_socialize_action_back_selected = 0x7f0200b0;
        public static final int umeng_socialize_at_button = 0x7f0200b1;
        public static final int umeng_socialize_at_normal = 0x7f0200b2;
        public static final int umeng_socialize_at_selected = 0x7f0200b3;
        public static final int umeng_socialize_bind_bg = 0x7f0200b4;
        public static final int umeng_socialize_button_blue = 0x7f0200b5;
        public static final int umeng_socialize_button_grey = 0x7f0200b6;
        public static final int umeng_socialize_button_grey_blue = 0x7f0200b7;
        public static final int umeng_socialize_button_login = 0x7f0200b8;
        public static final int umeng_socialize_button_login_normal = 0x7f0200b9;
        public static final int umeng_socialize_button_login_pressed = 0x7f0200ba;
        public static final int umeng_socialize_button_red = 0x7f0200bb;
        public static final int umeng_socialize_button_red_blue = 0x7f0200bc;
        public static final int umeng_socialize_button_white = 0x7f0200bd;
        public static final int umeng_socialize_button_white_blue = 0x7f0200be;
        public static final int umeng_socialize_default_avatar = 0x7f0200bf;
        public static final int umeng_socialize_douban_off = 0x7f0200c0;
        public static final int umeng_socialize_douban_on = 0x7f0200c1;
        public static final int umeng_socialize_facebook = 0x7f0200c2;
        public static final int umeng_socialize_fetch_image = 0x7f0200c3;
        /**
         * umeng_socialize_follow_check here is 0x7f0200c4, and umeng_socialize_location_ic, a few
         * entries on, is 0x7f0200ca. ViewIds declares both names again as 0x7f090113 and
         * 0x7f09011b, so the same name resolves to different numbers in the two holders.
         */
        public static final int umeng_socialize_follow_check = 0x7f0200c4;
        public static final int umeng_socialize_follow_off = 0x7f0200c5;
        public static final int umeng_socialize_follow_on = 0x7f0200c6;
        public static final int umeng_socialize_google = 0x7f0200c7;
        public static final int umeng_socialize_light_bar_bg = 0x7f0200c8;
        public static final int umeng_socialize_light_bar_bg_pad = 0x7f0200c9;
        public static final int umeng_socialize_location_ic = 0x7f0200ca;
        public static final int umeng_socialize_location_off = 0x7f0200cb;
        public static final int umeng_socialize_location_on = 0x7f0200cc;
        public static final int umeng_socialize_nav_bar_bg = 0x7f0200cd;
        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f0200ce;
        public static final int umeng_socialize_oauth_check = 0x7f0200cf;
        public static final int umeng_socialize_oauth_check_off = 0x7f0200d0;
        public static final int umeng_socialize_oauth_check_on = 0x7f0200d1;
        public static final int umeng_socialize_qq_off = 0x7f0200d2;
        public static final int umeng_socialize_qq_on = 0x7f0200d3;
        public static final int umeng_socialize_qzone_off = 0x7f0200d4;
        public static final int umeng_socialize_qzone_on = 0x7f0200d5;
        public static final int umeng_socialize_refersh = 0x7f0200d6;
        public static final int umeng_socialize_renren_off = 0x7f0200d7;
        public static final int umeng_socialize_renren_on = 0x7f0200d8;
        public static final int umeng_socialize_search_icon = 0x7f0200d9;
        public static final int umeng_socialize_shape_solid_black = 0x7f0200da;
        public static final int umeng_socialize_shape_solid_grey = 0x7f0200db;
        public static final int umeng_socialize_share_music = 0x7f0200dc;
        public static final int umeng_socialize_share_pic = 0x7f0200dd;
        public static final int umeng_socialize_share_to_button = 0x7f0200de;
        public static final int umeng_socialize_share_transparent_corner = 0x7f0200df;
        public static final int umeng_socialize_share_video = 0x7f0200e0;
        public static final int umeng_socialize_shareboard_item_background = 0x7f0200e1;
        public static final int umeng_socialize_sidebar_normal = 0x7f0200e2;
        public static final int umeng_socialize_sidebar_selected = 0x7f0200e3;
        public static final int umeng_socialize_sidebar_selector = 0x7f0200e4;
        public static final int umeng_socialize_sina_off = 0x7f0200e5;
        public static final int umeng_socialize_sina_on = 0x7f0200e6;
        public static final int umeng_socialize_title_back_bt = 0x7f0200e7;
        public static final int umeng_socialize_title_back_bt_normal = 0x7f0200e8;
        public static final int umeng_socialize_title_back_bt_selected = 0x7f0200e9;
        public static final int umeng_socialize_title_right_bt = 0x7f0200ea;
        public static final int umeng_socialize_title_right_bt_normal = 0x7f0200eb;
        public static final int umeng_socialize_title_right_bt_selected = 0x7f0200ec;
        public static final int umeng_socialize_title_tab_button_left = 0x7f0200ed;
        public static final int umeng_socialize_title_tab_button_right = 0x7f0200ee;
        public static final int umeng_socialize_title_tab_left_normal = 0x7f0200ef;
        public static final int umeng_socialize_title_tab_left_pressed = 0x7f0200f0;
        public static final int umeng_socialize_title_tab_right_normal = 0x7f0200f1;
        public static final int umeng_socialize_title_tab_right_pressed = 0x7f0200f2;
        public static final int umeng_socialize_twitter = 0x7f0200f3;
        public static final int umeng_socialize_tx_off = 0x7f0200f4;
        public static final int umeng_socialize_tx_on = 0x7f0200f5;
        public static final int umeng_socialize_wechat = 0x7f0200f6;
        public static final int umeng_socialize_wechat_gray = 0x7f0200f7;
        public static final int umeng_socialize_window_shadow_pad = 0x7f0200f8;
        public static final int umeng_socialize_wxcircle = 0x7f0200f9;
        public static final int umeng_socialize_wxcircle_gray = 0x7f0200fa;
        public static final int umeng_socialize_x_button = 0x7f0200fb;
        public static final int user_input_bg = 0x7f0200fc;
        public static final int user_input_bg_press = 0x7f0200fd;
        public static final int user_loginbtn = 0x7f0200fe;
        public static final int user_loginbtn_disable = 0x7f0200ff;
        public static final int user_loginbtn_press = 0x7f020100;
        public static final int user_qq = 0x7f020101;
        public static final int user_suo = 0x7f020102;
        public static final int user_suo_press = 0x7f020103;
        public static final int user_tel = 0x7f020104;
        public static final int user_tel_press = 0x7f020105;
        public static final int user_unlogin = 0x7f020106;
        public static final int user_weibo = 0x7f020107;
        public static final int user_weixin = 0x7f020108;
        public static final int userguide_bg1 = 0x7f020109;
        public static final int userguide_bg2 = 0x7f02010a;
        public static final int userguide_bg3 = 0x7f02010b;
        public static final int userguide_know = 0x7f02010c;
        public static final int voice_rcd_btn_pressed = 0x7f02010d;
        public static final int web_addsj_disable = 0x7f02010e;
        public static final int web_addsj_normal = 0x7f02010f;
        public static final int web_addsj_press = 0x7f020110;
        public static final int web_addwy_disable = 0x7f020111;
        public static final int web_addwy_normal = 0x7f020112;
        public static final int web_addwy_pressl = 0x7f020113;
        public static final int web_fenxiang_normal = 0x7f020114;
        public static final int web_fenxiang_press = 0x7f020115;
        public static final int web_find_disable = 0x7f020116;
        public static final int web_find_normal = 0x7f020117;
        public static final int web_find_press = 0x7f020118;
        public static final int web_home = 0x7f020119;
        public static final int web_home_press = 0x7f02011a;
        public static final int white_dot = 0x7f02011b;
        /**
         * zx_code_line, at 0x11c, is the last declared drawable but not the largest. The eight
         * out-of-place entries sit just above it at 0x11d–0x124, so the first value past the whole
         * drawable range is 0x7f020125.
         */
        public static final int zx_code_line = 0x7f02011c;
    }

    /**
     * Animation ids 0x7f040000–0x7f04001a, 27 entries in ascending order with no gaps, so position
     * n has value 0x7f040000 + n; for example, slide_left_in at position 15 is 0x7f04000f.
     */
    public static final class AnimIds {
        public static final int anim = 0x7f040000;
        public static final int fade_in = 0x7f040001;
        public static final int fade_out = 0x7f040002;
        public static final int folder_in = 0x7f040003;
        public static final int folder_out = 0x7f040004;
        public static final int footer_appear = 0x7f040005;
        public static final int footer_disappear = 0x7f040006;
        public static final int guide_alpha_out = 0x7f040007;
        public static final int guide_scale_in = 0x7f040008;
        public static final int in = 0x7f040009;
        public static final int out = 0x7f04000a;
        public static final int reverse_anim = 0x7f04000b;
        public static final int rotating = 0x7f04000c;
        public static final int slide_down_in = 0x7f04000d;
        public static final int slide_down_out = 0x7f04000e;
        public static final int slide_left_in = 0x7f04000f;
        public static final int slide_left_out = 0x7f040010;
        public static final int slide_right_in = 0x7f040011;
        public static final int slide_right_out = 0x7f040012;
        public static final int slide_up_in = 0x7f040013;
        public static final int slide_up_out = 0x7f040014;
        /**
         * The last six entries share one prefix and form three pairs by name: 0x15–0x16, 0x17–0x18
         * and 0x19–0x1a. In each pair the second value is the first plus one.
         */
        public static final int umeng_socialize_fade_in = 0x7f040015;
        public static final int umeng_socialize_fade_out = 0x7f040016;
        public static final int umeng_socialize_shareboard_animation_in = 0x7f040017;
        public static final int umeng_socialize_shareboard_animation_out = 0x7f040018;
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f040019;
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f04001a;
    }

    /**
     * Raw-file ids 0x7f050000–0x7f050002: three entries whose names end in beep, each one greater
     * than the one before it in declaration order.
     */
    public static final class RawIds {
        public static final int baidu_beep = 0x7f050000;
        public static final int beep = 0x7f050001;
        public static final int weixin_beep = 0x7f050002;
    }

    /**
     * Attribute ids. There are only two, and they are the same two values that
     * StyleableIds.MyGridLayout holds.
     */
    public static final class AttrIds {
        /**
         * Declared in the opposite order to their values: itemMargin is 0x7f010001, and
         * numColumns, declared after it, is 0x7f010000. StyleableIds lists them by value, so there
         * numColumns has index 0 and itemMargin index 1, the reverse of the order seen in this
         * class.
         */
        public static final int itemMargin = 0x7f010001;
        public static final int numColumns = 0x7f010000;
    }

    /**
     * Color ids 0x7f070000–0x7f07005d, 94 entries in ascending order with no gaps. The names are
     * not alphabetical, so an entry's value follows from its position in this list, not from where
     * its name would sort.
     */
    public static final class ColorIds {
        public static final int color_text_selected = 0x7f070000;
        public static final int color_text_normal = 0x7f070001;
        public static final int color_left_listbg_press = 0x7f070002;
        public static final int color_find_listbg_press = 0x7f070003;
        /**
         * The twelve cell entries come as a day set at 0x04–0x09 followed by a night set at
         * 0x0a–0x0f, each ordered h, m, l for ordinary and then special. A night id is therefore
         * its day counterpart plus 6: cell_special_m is 0x7f070008 and cell_special_m_night is
         * 0x7f07000e. The first night name ends in _nigth and has to be used exactly as written.
         */
        public static final int cell_ordinary_h = 0x7f070004;
        public static final int cell_ordinary_m = 0x7f070005;
        public static final int cell_ordinary_l = 0x7f070006;
        public static final int cell_special_h = 0x7f070007;
        public static final int cell_special_m = 0x7f070008;
        public static final int cell_special_l = 0x7f070009;
        public static final int cell_ordinary_h_nigth = 0x7f07000a;
        public static final int cell_ordinary_m_night = 0x7f07000b;
        public static final int cell_ordinary_l_night = 0x7f07000c;
        public static final int cell_special_h_night = 0x7f07000d;
        public static final int cell_special_m_night = 0x7f07000e;
        public static final int cell_special_l_night = 0x7f07000f;
        public static final int black = 0x7f070010;
        public static final int gray1 = 0x7f070011;
        public static final int menu_barbg = 0x7f070012;
        public static final int search_quxiao = 0x7f070013;
        public static final int search_hint = 0x7f070014;
        public static final int main_bg = 0x7f070015;
        public static final int main_bg_press = 0x7f070016;
        public static final int user_bg = 0x7f070017;
        public static final int init_suiyi = 0x7f070018;
        /**
         * contents_text through viewfinder_mask fill 0x19–0x24 in one run; gray follows directly
         * at 0x25.
         */
        public static final int contents_text = 0x7f070019;
        public static final int sp_btn_bg = 0x7f07001a;
        public static final int encode_view = 0x7f07001b;
        public static final int possible_result_points = 0x7f07001c;
        public static final int result_minor_text = 0x7f07001d;
        public static final int result_points = 0x7f07001e;
        public static final int result_text = 0x7f07001f;
        public static final int result_view = 0x7f070020;
        public static final int status_text = 0x7f070021;
        public static final int transparent = 0x7f070022;
        public static final int viewfinder_laser = 0x7f070023;
        public static final int viewfinder_mask = 0x7f070024;
        /**
         * gray is 0x25 and green 0x27, with lightgreen at 0x26 between them. DrawableIds declares
         * gray and green too, with unrelated values from its own range.
         */
        public static final int gray = 0x7f070025;
        public static final int lightgreen = 0x7f070026;
        public static final int green = 0x7f070027;
        public static final int white = 0x7f070028;
        public static final int btntextcolor = 0x7f070029;
        public static final int myfindgraycolor = 0x7f07002a;
        public static final int myfindredcolor = 0x7f07002b;
        public static final int color_deliver = 0x7f07002c;
        public static final int color_font = 0x7f07002d;
        public static final int color_llbg = 0x7f07002e;
        public static final int finder_txt_color = 0x7f07002f;
        public static final int color_search_et = 0x7f070030;
        public static final int color_set_tv = 0x7f070031;
        public static final int color_set_tv2 = 0x7f070032;
        public static final int color_set_tv3 = 0x7f070033;
        public static final int color_set_ll = 0x7f070034;
        public static final int color_set_ll2 = 0x7f070035;
        public static final int color_sub_bg = 0x7f070036;
        public static final int color_web_bg = 0x7f070037;
        public static final int color_cus_bg = 0x7f070038;
        public static final int color_mfind_bg = 0x7f070039;
        public static final int color_search_tv = 0x7f07003a;
        public static final int color_um_bg = 0x7f07003b;
        public static final int color_um_bg2 = 0x7f07003c;
        public static final int color_um_bg3 = 0x7f07003d;
        public static final int color_um_bg4 = 0x7f07003e;
        public static final int color_um_bg5 = 0x7f07003f;
        public static final int color_um_deliver = 0x7f070040;
        public static final int color_um_tv = 0x7f070041;
        public static final int color_um_tv2 = 0x7f070042;
        public static final int color_um_rl = 0x7f070043;
        public static final int color_deliver2 = 0x7f070044;
        public static final int color_blue = 0x7f070045;
        public static final int color_find_text = 0x7f070046;
        public static final int color_seclection_txt = 0x7f070047;
        public static final int color_light_blue = 0x7f070048;
        public static final int color_selection_green = 0x7f070049;
        /**
         * The four loading colors take 0x4a to 0x4d in yellow, green, blue, red order. The
         * loading-related names in DrawableIds are spelled differently, so none of these can be
         * derived by editing a drawable name.
         */
        public static final int loading_yellow = 0x7f07004a;
        public static final int loading_green = 0x7f07004b;
        public static final int loading_blue = 0x7f07004c;
        public static final int loading_red = 0x7f07004d;
        public static final int txt_search_color = 0x7f07004e;
        public static final int txt_title_color = 0x7f07004f;
        /**
         * A thirteen-entry prefixed block fills 0x50–0x5c. umeng_socialize_divider also names a
         * style, StyleIds 0x7f0b0015, and umeng_socialize_text_ucenter here, 0x7f07005a, also
         * names a string, StringIds 0x7f0a0081.
         */
        public static final int umeng_socialize_comments_bg = 0x7f070050;
        public static final int umeng_socialize_color_group = 0x7f070051;
        public static final int umeng_socialize_list_item_textcolor = 0x7f070052;
        public static final int umeng_socialize_list_item_bgcolor = 0x7f070053;
        public static final int umeng_socialize_divider = 0x7f070054;
        public static final int umeng_socialize_text_time = 0x7f070055;
        public static final int umeng_socialize_text_title = 0x7f070056;
        public static final int umeng_socialize_text_friends_list = 0x7f070057;
        public static final int umeng_socialize_text_share_content = 0x7f070058;
        public static final int umeng_socialize_ucenter_bg = 0x7f070059;
        public static final int umeng_socialize_text_ucenter = 0x7f07005a;
        public static final int umeng_socialize_edit_bg = 0x7f07005b;
        public static final int umeng_socialize_grid_divider_line = 0x7f07005c;
        /**
         * Last and highest color id, 0x7f07005d; its low half, 93, is the entry count minus one,
         * and it sits outside the preceding prefixed block by name.
         */
        public static final int color_radiobutton = 0x7f07005d;
    }

    /**
     * Dimension ids 0x7f080000–0x7f080053. Every one of the 84 values in that range occurs exactly
     * once. Declaration order departs from value order in several places, where neighbours are
     * swapped or short runs are reversed, so an entry's value cannot be inferred from its place in
     * the list.
     */
    public static final class DimenIds {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
        public static final int grid_line_margin = 0x7f080002;
        public static final int del_distances = 0x7f080003;
        /**
         * btn_bianqian here is 0x7f080004; DrawableIds has a btn_bianqian at 0x7f020011, a
         * separate constant with the same simple name.
         */
        public static final int btn_bianqian = 0x7f080004;
        public static final int btn_find_textSize = 0x7f080005;
        public static final int zero_dis = 0x7f080006;
        /**
         * margin_t is 0x08, and margin_t2, declared after it, is 0x07; margin_t3 returns to order
         * at 0x09. Similar single swaps follow: submit_mr_l at 0x0a comes after normal_dis at
         * 0x0b, xdlarge_dis at 0x0f after xlarge_dis at 0x10, and dis_bottom at 0x11 after
         * xdis_bottom at 0x12.
         */
        public static final int margin_t = 0x7f080008;
        public static final int margin_t2 = 0x7f080007;
        public static final int margin_t3 = 0x7f080009;
        public static final int normal_dis = 0x7f08000b;
        public static final int submit_mr_l = 0x7f08000a;
        public static final int small_dis = 0x7f08000c;
        public static final int medium_dis = 0x7f08000d;
        public static final int large_dis = 0x7f08000e;
        public static final int xlarge_dis = 0x7f080010;
        public static final int xdlarge_dis = 0x7f08000f;
        public static final int xdis_bottom = 0x7f080012;
        public static final int dis_bottom = 0x7f080011;
        public static final int small_bottom = 0x7f080013;
        public static final int small_padding = 0x7f080014;
        public static final int medium_paddingBotton = 0x7f080015;
        public static final int ib_padding = 0x7f080016;
        public static final int mr_right = 0x7f080017;
        public static final int mr_left = 0x7f080018;
        public static final int mr_left1 = 0x7f080019;
        public static final int font_submit_tv = 0x7f08001a;
        public static final int font_submit_tv2 = 0x7f08001b;
        public static final int font_submit_tv3 = 0x7f08001c;
        public static final int font_manager_et = 0x7f08001d;
        /**
         * Here three values run backwards after font_manager_et at 0x1d: dis_manager_bt is 0x20,
         * dis_submit_mt 0x1f and dis_submit_mr 0x1e. dis_usermod_mt then continues at 0x21. A
         * little further on, dis_menu_mrb at 0x26 and dis_max_w at 0x25 form another swapped pair.
         */
        public static final int dis_manager_bt = 0x7f080020;
        public static final int dis_submit_mt = 0x7f08001f;
        public static final int dis_submit_mr = 0x7f08001e;
        public static final int dis_usermod_mt = 0x7f080021;
        public static final int dis_usermod_mt2 = 0x7f080022;
        public static final int dis_cus_pl = 0x7f080023;
        public static final int dis_cap_pr = 0x7f080024;
        public static final int dis_menu_mrb = 0x7f080026;
        public static final int dis_max_w = 0x7f080025;
        public static final int dis_mfind_mrb = 0x7f080027;
        public static final int dis_me_ml = 0x7f080028;
        public static final int deliver_h = 0x7f080029;
        public static final int deliver_lh = 0x7f08002a;
        public static final int ll_height = 0x7f08002b;
        public static final int rl_height = 0x7f08002c;
        public static final int btn_height = 0x7f08002d;
        public static final int set_ll_height = 0x7f08002e;
        public static final int iv_height = 0x7f08002f;
        public static final int set_ll_h = 0x7f080030;
        public static final int custom_et_h = 0x7f080031;
        public static final int finder_h = 0x7f080032;
        public static final int finder_h2 = 0x7f080033;
        public static final int rl_w = 0x7f080034;
        public static final int iv_w = 0x7f080035;
        public static final int iv_w2 = 0x7f080036;
        public static final int submit_btn_w = 0x7f080037;
        public static final int usermod_iv_w = 0x7f080038;
        public static final int launch_ll_w = 0x7f080039;
        public static final int font_small = 0x7f08003a;
        public static final int font_normal = 0x7f08003b;
        public static final int font_medium = 0x7f08003c;
        public static final int font_xmedium = 0x7f08003d;
        public static final int font_large = 0x7f08003e;
        public static final int font_title = 0x7f08003f;
        public static final int font_xlarge = 0x7f080040;
        public static final int font_xxlarge = 0x7f080041;
        public static final int font_select = 0x7f080042;
        public static final int um_h = 0x7f080043;
        public static final int um_h2 = 0x7f080044;
        public static final int um_h3 = 0x7f080045;
        public static final int um_h4 = 0x7f080046;
        public static final int um_h5 = 0x7f080047;
        public static final int um_mrl = 0x7f080048;
        public static final int um_pl = 0x7f080049;
        public static final int um_iv_w = 0x7f08004a;
        public static final int um_xxlarge = 0x7f08004b;
        public static final int um_rl_w = 0x7f08004c;
        /**
         * banner_height and alphabet_size take 0x50 and 0x51, although they are declared before
         * the three entries at 0x4d, 0x4e and 0x4f; um_rl_w, just before them, is the last entry
         * in value order. The class closes with 0x52 and 0x53, so 0x53 is the highest dimension
         * id.
         */
        public static final int banner_height = 0x7f080050;
        public static final int alphabet_size = 0x7f080051;
        public static final int quik_bar_textsize_no_selected = 0x7f08004d;
        public static final int quik_bar_textsize = 0x7f08004e;
        public static final int pinyin_height = 0x7f08004f;
        public static final int umeng_socialize_pad_window_height = 0x7f080052;
        public static final int umeng_socialize_pad_window_width = 0x7f080053;
    }

    /**
     * Integer-resource ids, only two, 0x7f060000 and 0x7f060001, declared in value order; their
     * names are used here exactly as they stand.
     */
    public static final class IntegerIds {
        public static final int finttypestr = 0x7f060000;
        public static final int findtypeid = 0x7f060001;
    }

    /**
     * String ids 0x7f0a0000–0x7f0a00a4, 165 entries in ascending order with no gaps. An entry at
     * zero-based position n has value 0x7f0a0000 + n; for example, cancel at position 17 is
     * 0x7f0a0011.
     */
    public static final class StringIds {
        public static final int app_name = 0x7f0a0000;
        /**
         * action_settings here names a string, 0x7f0a0001. ViewIds declares a field with the same
         * name at 0x7f09012f, and the two are unrelated constants.
         */
        public static final int action_settings = 0x7f0a0001;
        public static final int hello_world = 0x7f0a0002;
        public static final int xiaoyu_hao = 0x7f0a0003;
        public static final int sousu_str = 0x7f0a0004;
        public static final int sousuo_text = 0x7f0a0005;
        /**
         * There are two groups of refresh-related strings: pull_to_refresh through load_fail at
         * 0x06–0x0f, and the pull_to_refresh_*_label group at 0x69–0x6c. They are separate ids, so
         * choosing one group or the other selects different entries.
         */
        public static final int pull_to_refresh = 0x7f0a0006;
        public static final int release_to_refresh = 0x7f0a0007;
        public static final int refreshing = 0x7f0a0008;
        public static final int refresh_succeed = 0x7f0a0009;
        public static final int refresh_fail = 0x7f0a000a;
        public static final int pullup_to_load = 0x7f0a000b;
        public static final int release_to_load = 0x7f0a000c;
        public static final int loading = 0x7f0a000d;
        public static final int load_succeed = 0x7f0a000e;
        public static final int load_fail = 0x7f0a000f;
        public static final int confirm = 0x7f0a0010;
        public static final int cancel = 0x7f0a0011;
        public static final int txt_all = 0x7f0a0012;
        public static final int most_hot = 0x7f0a0013;
        public static final int most_new = 0x7f0a0014;
        public static final int txt_finish = 0x7f0a0015;
        public static final int my_micro_app = 0x7f0a0016;
        public static final int micro_app_market = 0x7f0a0017;
        public static final int txt_discover = 0x7f0a0018;
        public static final int txt_game = 0x7f0a0019;
        public static final int my_discover = 0x7f0a001a;
        public static final int submit_his = 0x7f0a001b;
        public static final int explore_his = 0x7f0a001c;
        public static final int submit_his_null = 0x7f0a001d;
        public static final int input_app_name = 0x7f0a001e;
        public static final int operate_index = 0x7f0a001f;
        public static final int txt_feed_back = 0x7f0a0020;
        public static final int check_update = 0x7f0a0021;
        public static final int current_version = 0x7f0a0022;
        public static final int reset_first_state = 0x7f0a0023;
        public static final int shiny_net = 0x7f0a0024;
        public static final int txt_title = 0x7f0a0025;
        public static final int txt_content = 0x7f0a0026;
        public static final int txt_send = 0x7f0a0027;
        public static final int submit_app = 0x7f0a0028;
        public static final int choose_city = 0x7f0a0029;
        public static final int txt_category = 0x7f0a002a;
        public static final int txt_address = 0x7f0a002b;
        public static final int please_input_app_address = 0x7f0a002c;
        public static final int app_show = 0x7f0a002d;
        public static final int please_simple_introduce = 0x7f0a002e;
        public static final int up_again = 0x7f0a002f;
        public static final int txt_del = 0x7f0a0030;
        public static final int use_default_pic = 0x7f0a0031;
        public static final int txt_submit = 0x7f0a0032;
        public static final int txt_setting = 0x7f0a0033;
        public static final int txt_login = 0x7f0a0034;
        public static final int txt_phone = 0x7f0a0035;
        public static final int get_identifying_code = 0x7f0a0036;
        public static final int other_way_login = 0x7f0a0037;
        public static final int personal_setting = 0x7f0a0038;
        public static final int txt_annulment = 0x7f0a0039;
        public static final int txt_nick = 0x7f0a003a;
        public static final int login_microapp = 0x7f0a003b;
        public static final int no_data = 0x7f0a003c;
        public static final int default_date = 0x7f0a003d;
        public static final int visit_data = 0x7f0a003e;
        public static final int txt_app = 0x7f0a003f;
        public static final int everybody_all_using = 0x7f0a0040;
        public static final int tencent_twitter = 0x7f0a0041;
        public static final int share_to = 0x7f0a0042;
        public static final int txt_search = 0x7f0a0043;
        public static final int use_exist_account = 0x7f0a0044;
        public static final int txt_anonymity = 0x7f0a0045;
        public static final int txt_valve = 0x7f0a0046;
        public static final int eve_net = 0x7f0a0047;
        public static final int sina_twitter = 0x7f0a0048;
        public static final int space_qq = 0x7f0a0049;
        public static final int comment_offcial_twitter = 0x7f0a004a;
        public static final int clear_his = 0x7f0a004b;
        public static final int into_lightapp = 0x7f0a004c;
        public static final int oriention_city = 0x7f0a004d;
        public static final int news_center = 0x7f0a004e;
        public static final int location_city = 0x7f0a004f;
        public static final int not_location = 0x7f0a0050;
        public static final int know_more = 0x7f0a0051;
        public static final int share_weiyoo = 0x7f0a0052;
        public static final int up = 0x7f0a0053;
        public static final int down = 0x7f0a0054;
        public static final int no_clientid = 0x7f0a0055;
        public static final int start = 0x7f0a0056;
        public static final int stop = 0x7f0a0057;
        public static final int clear = 0x7f0a0058;
        public static final int enablelog = 0x7f0a0059;
        public static final int bindcell = 0x7f0a005a;
        public static final int pmsg = 0x7f0a005b;
        public static final int psmsg = 0x7f0a005c;
        public static final int begin = 0x7f0a005d;
        public static final int end = 0x7f0a005e;
        public static final int duration = 0x7f0a005f;
        public static final int set_heartbeat = 0x7f0a0060;
        public static final int send_msg = 0x7f0a0061;
        public static final int bind_alias = 0x7f0a0062;
        public static final int unbind_alias = 0x7f0a0063;
        public static final int done = 0x7f0a0064;
        public static final int wap_error = 0x7f0a0065;
        public static final int refresh_request = 0x7f0a0066;
        public static final int edit_book = 0x7f0a0067;
        public static final int edit_save = 0x7f0a0068;
        public static final int pull_to_refresh_pull_label = 0x7f0a0069;
        public static final int pull_to_refresh_release_label = 0x7f0a006a;
        public static final int pull_to_refresh_refreshing_label = 0x7f0a006b;
        public static final int pull_to_refresh_tap_label = 0x7f0a006c;
        /**
         * From here the names share one prefix through 0x9c. A single entry with a different
         * prefix takes 0x9d, the prefixed names resume for 0x9e–0xa3, and one last differently
         * named entry ends the class at 0xa4.
         */
        public static final int umeng_socialize_network_break_alert = 0x7f0a006d;
        public static final int umeng_socialize_comment = 0x7f0a006e;
        public static final int umeng_socialize_comment_detail = 0x7f0a006f;
        public static final int umeng_socialize_back = 0x7f0a0070;
        public static final int umeng_socialize_near_At = 0x7f0a0071;
        public static final int umeng_socialize_friends = 0x7f0a0072;
        public static final int umeng_socialize_send = 0x7f0a0073;
        public static final int umeng_socialize_tip_blacklist = 0x7f0a0074;
        public static final int umeng_socialize_tip_loginfailed = 0x7f0a0075;
        public static final int umeng_socialize_msg_sec = 0x7f0a0076;
        public static final int umeng_socialize_msg_min = 0x7f0a0077;
        public static final int umeng_socialize_msg_hor = 0x7f0a0078;
        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f0a0079;
        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f0a007a;
        public static final int umeng_socialize_share_content = 0x7f0a007b;
        public static final int umeng_socialize_login_qq = 0x7f0a007c;
        public static final int umeng_socialize_login = 0x7f0a007d;
        public static final int umeng_socialize_text_choose_account = 0x7f0a007e;
        public static final int umeng_socialize_text_authorize = 0x7f0a007f;
        public static final int umeng_socialize_text_unauthorize = 0x7f0a0080;
        public static final int umeng_socialize_text_ucenter = 0x7f0a0081;
        public static final int umeng_socialize_text_login_fail = 0x7f0a0082;
        public static final int umeng_socialize_text_comment_hint = 0x7f0a0083;
        public static final int umeng_socialize_text_friend_list = 0x7f0a0084;
        public static final int umeng_socialize_text_visitor = 0x7f0a0085;
        public static final int umeng_socialize_text_tencent_no_connection = 0x7f0a0086;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f0a0087;
        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f0a0088;
        public static final int umeng_socialize_text_tencent_no_install = 0x7f0a0089;
        public static final int umeng_socialize_text_waitting = 0x7f0a008a;
        public static final int umeng_socialize_text_waitting_weixin = 0x7f0a008b;
        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f0a008c;
        public static final int umeng_socialize_text_waitting_yixin = 0x7f0a008d;
        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f0a008e;
        public static final int umeng_socialize_text_waitting_qq = 0x7f0a008f;
        public static final int umeng_socialize_text_waitting_qzone = 0x7f0a0090;
        public static final int umeng_socialize_text_waitting_redirect = 0x7f0a0091;
        public static final int umeng_socialize_text_waitting_message = 0x7f0a0092;
        public static final int umeng_socialize_text_loading_message = 0x7f0a0093;
        public static final int umeng_socialize_text_tencent_key = 0x7f0a0094;
        public static final int umeng_socialize_text_sina_key = 0x7f0a0095;
        public static final int umeng_socialize_text_qq_key = 0x7f0a0096;
        public static final int umeng_socialize_text_qq_zone_key = 0x7f0a0097;
        public static final int umeng_socialize_text_renren_key = 0x7f0a0098;
        public static final int umeng_socialize_text_douban_key = 0x7f0a0099;
        public static final int umeng_socialize_text_weixin_key = 0x7f0a009a;
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f0a009b;
        public static final int umeng_socialize_text_add_custom_platform = 0x7f0a009c;
        public static final int umeng_example_home_btn_plus = 0x7f0a009d;
        public static final int umeng_socialize_text_waitting_share = 0x7f0a009e;
        public static final int umeng_socialize_content_hint = 0x7f0a009f;
        public static final int umeng_socialize_cancel_btn_str = 0x7f0a00a0;
        public static final int umeng_socialize_send_btn_str = 0x7f0a00a1;
        public static final int umeng_socialize_img_des = 0x7f0a00a2;
        public static final int umeng_socialize_share = 0x7f0a00a3;
        /**
         * Highest string id, 0x7f0a00a4; its low half, 164, is the entry count minus one.
         */
        public static final int com_facebook_loading = 0x7f0a00a4;
    }

    /**
     * Style ids 0x7f0b0000–0x7f0b0017, 24 entries with each value used once. Two adjacent pairs
     * are declared out of value order, so position does not give the value here either.
     */
    public static final class StyleIds {
        public static final int AppBaseTheme = 0x7f0b0000;
        public static final int AppTheme = 0x7f0b0001;
        /**
         * AnimationPreview is 0x03, while TransparentStyleBottom, declared after it, is 0x02;
         * selectorDialog resumes the order at 0x04.
         */
        public static final int AnimationPreview = 0x7f0b0003;
        public static final int TransparentStyleBottom = 0x7f0b0002;
        public static final int selectorDialog = 0x7f0b0004;
        public static final int radtionbutton_style = 0x7f0b0005;
        public static final int mystyle = 0x7f0b0006;
        public static final int myDialogTheme = 0x7f0b0007;
        public static final int dot_style = 0x7f0b0008;
        public static final int activityTheme = 0x7f0b0009;
        public static final int popupAnimation = 0x7f0b000a;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f0b000b;
        /**
         * The _item_tv entry is 0x0d, and the _item_im entry, declared after it, is 0x0c;
         * umeng_socialize_popup_dialog_anim resumes the order at 0x0e.
         */
        public static final int umeng_socialize_action_bar_item_tv = 0x7f0b000d;
        public static final int umeng_socialize_action_bar_item_im = 0x7f0b000c;
        public static final int umeng_socialize_popup_dialog_anim = 0x7f0b000e;
        public static final int umeng_socialize_popup_dialog = 0x7f0b000f;
        public static final int umeng_socialize_dialog_animations = 0x7f0b0010;
        public static final int umeng_socialize_dialog_anim_fade = 0x7f0b0011;
        public static final int umeng_socialize_shareboard_animation = 0x7f0b0012;
        public static final int Theme_UMDialog = 0x7f0b0013;
        public static final int Theme_UMDefault = 0x7f0b0014;
        public static final int umeng_socialize_divider = 0x7f0b0015;
        public static final int umeng_socialize_list_item = 0x7f0b0016;
        public static final int umeng_socialize_edit_padding = 0x7f0b0017;
    }

    /**
     * Menu ids: a single entry, main, at 0x7f0c0000, the only value in the whole class whose
     * second byte is 0x0c.
     */
    public static final class MenuIds {
        public static final int main = 0x7f0c0000;
    }

    /**
     * Attribute lookup data for the MyGridLayout group. The array lists attribute ids, and each
     * int field gives one attribute's index into that array, so the array and its index fields
     * have to be changed together.
     */
    public static final class StyleableIds {
        /**
         * The elements are AttrIds.numColumns (0x7f010000) and then AttrIds.itemMargin
         * (0x7f010001), in ascending value order. Unlike the int fields, this array is not a
         * compile-time constant: final fixes only the reference, and readers see its contents at
         * run time rather than a copy made when they were compiled.
         */
        public static final int[] MyGridLayout = { 0x7f010000, 0x7f010001 };
        /**
         * Index of numColumns within MyGridLayout: MyGridLayout[0] is 0x7f010000, which is
         * AttrIds.numColumns. If an attribute id were inserted ahead of it in the array, this
         * index and the next one would both have to move up to stay correct.
         */
        public static final int MyGridLayout_numColumns = 0;
        /**
         * Index 1 selects 0x7f010001, AttrIds.itemMargin, the last element. On this two-element
         * array, any index outside 0..1 throws ArrayIndexOutOfBoundsException when applied to the
         * array itself.
         */
        public static final int MyGridLayout_itemMargin = 1;
    }

    /**
     * View ids 0x7f090000–0x7f09012f, 304 entries in strict ascending order with no gaps, so
     * position n maps to 0x7f090000 + n. Every value here is a distinct compile-time constant, so
     * any set of these fields can serve as case labels in one switch on an int without a
     * duplicate-label compile error.
     */
    public static final class ViewIds {
        public static final int decode = 0x7f090000;
        public static final int decode_failed = 0x7f090001;
        public static final int decode_succeeded = 0x7f090002;
        public static final int launch_product_query = 0x7f090003;
        public static final int quit = 0x7f090004;
        public static final int restart_preview = 0x7f090005;
        public static final int return_scan_result = 0x7f090006;
        /**
         * tag_zero and tag_first take 0x07 and 0x08, next to each other; the words zero and first
         * are part of the names only and do not match the values.
         */
        public static final int tag_zero = 0x7f090007;
        public static final int tag_first = 0x7f090008;
        public static final int nav = 0x7f090009;
        public static final int lv_marks = 0x7f09000a;
        public static final int del_btn = 0x7f09000b;
        public static final int btn_back = 0x7f09000c;
        public static final int btn_torch = 0x7f09000d;
        public static final int preview_view = 0x7f09000e;
        public static final int viewfinder_view = 0x7f09000f;
        public static final int set_title = 0x7f090010;
        public static final int search_back = 0x7f090011;
        public static final int set_text = 0x7f090012;
        public static final int list = 0x7f090013;
        public static final int foldercity = 0x7f090014;
        public static final int banner = 0x7f090015;
        public static final int vp = 0x7f090016;
        public static final int layout_dotView = 0x7f090017;
        public static final int scrollcity = 0x7f090018;
        public static final int error_commonpage = 0x7f090019;
        public static final int error_aiyou = 0x7f09001a;
        public static final int refreshid = 0x7f09001b;
        public static final int refresh_btn = 0x7f09001c;
        public static final int iv_search = 0x7f09001d;
        public static final int tv_tag = 0x7f09001e;
        public static final int search_bar = 0x7f09001f;
        public static final int tv_search = 0x7f090020;
        public static final int title_liearLayout = 0x7f090021;
        public static final int keyword = 0x7f090022;
        public static final int tv_cancel = 0x7f090023;
        public static final int ll_location = 0x7f090024;
        public static final int tv_location = 0x7f090025;
        public static final int hot_city = 0x7f090026;
        public static final int rl_stone = 0x7f090027;
        public static final int elist = 0x7f090028;
        public static final int assort = 0x7f090029;
        public static final int frame = 0x7f09002a;
        public static final int springboard_container = 0x7f09002b;
        public static final int pageView = 0x7f09002c;
        public static final int container = 0x7f09002d;
        public static final int dotView = 0x7f09002e;
        public static final int edit_done = 0x7f09002f;
        public static final int touchController = 0x7f090030;
        public static final int panelMoving = 0x7f090031;
        public static final int id_drawerLayout = 0x7f090032;
        public static final int mainRelayout = 0x7f090033;
        public static final int main_title_menubtn = 0x7f090034;
        public static final int red_point = 0x7f090035;
        public static final int title_layout = 0x7f090036;
        public static final int erweima_btn = 0x7f090037;
        public static final int duokai_btn = 0x7f090038;
        public static final int main_radio = 0x7f090039;
        /**
         * rb1 (0x3a) and rb2 (0x3b) are consecutive, but rb3 is 0x3d and rb4 is 0x3f, because
         * frame_finder (0x3c) and point_tips (0x3e) sit between them. So rbN is not rb1 + N - 1
         * beyond rb2. DrawableIds also has a point_tips, at 0x7f02008f.
         */
        public static final int rb1 = 0x7f09003a;
        public static final int rb2 = 0x7f09003b;
        public static final int frame_finder = 0x7f09003c;
        public static final int rb3 = 0x7f09003d;
        public static final int point_tips = 0x7f09003e;
        public static final int rb4 = 0x7f09003f;
        public static final int meltelio_home = 0x7f090040;
        public static final int del_allLinear = 0x7f090041;
        public static final int del_allbtn = 0x7f090042;
        public static final int rl_nohistory = 0x7f090043;
        public static final int tv_about_result = 0x7f090044;
        public static final int lv_new = 0x7f090045;
        public static final int civ_avatar = 0x7f090046;
        public static final int tv_title = 0x7f090047;
        public static final int rl_content = 0x7f090048;
        public static final int t_content = 0x7f090049;
        public static final int tv_date = 0x7f09004a;
        public static final int mSearchRelayout = 0x7f09004b;
        public static final int search_title = 0x7f09004c;
        public static final int search_input = 0x7f09004d;
        public static final int list_search_type = 0x7f09004e;
        public static final int rl_clear = 0x7f09004f;
        public static final int vs_line = 0x7f090050;
        public static final int tv_clear = 0x7f090051;
        public static final int Linear_typeSearch = 0x7f090052;
        public static final int refresh_view = 0x7f090053;
        public static final int content_view = 0x7f090054;
        public static final int tv_share_weiyoo = 0x7f090055;
        public static final int set_main = 0x7f090056;
        public static final int set_czzn = 0x7f090057;
        public static final int czzn_text = 0x7f090058;
        public static final int introduction_fk = 0x7f090059;
        public static final int gy_div_line = 0x7f09005a;
        public static final int fk_linearLayout = 0x7f09005b;
        public static final int fk_text = 0x7f09005c;
        public static final int update_reset = 0x7f09005d;
        public static final int update_linearLayout = 0x7f09005e;
        public static final int update_text = 0x7f09005f;
        public static final int update_textVersion = 0x7f090060;
        public static final int reset_linearLayout = 0x7f090061;
        public static final int reset_text = 0x7f090062;
        public static final int set_main_fk = 0x7f090063;
        public static final int fk_innerLayout = 0x7f090064;
        public static final int fk_title_textView = 0x7f090065;
        public static final int fk_title_textView_div_line = 0x7f090066;
        public static final int fk_title_content = 0x7f090067;
        public static final int fk_send_btn = 0x7f090068;
        public static final int set_main_opt = 0x7f090069;
        public static final int optwebview = 0x7f09006a;
        public static final int txt1 = 0x7f09006b;
        public static final int fenlei_text = 0x7f09006c;
        public static final int fenlei_finder_linearlayout1 = 0x7f09006d;
        public static final int fenlei_finder_linearlayout2 = 0x7f09006e;
        public static final int dizhi_text = 0x7f09006f;
        public static final int url_finder_edit = 0x7f090070;
        public static final int yingyong_text = 0x7f090071;
        public static final int imgtext_find_linearLayout = 0x7f090072;
        public static final int txt_imgView = 0x7f090073;
        public static final int url_miaoshu_edit = 0x7f090074;
        public static final int imgtext_find_linearLayoutno = 0x7f090075;
        public static final int del_moveLinear = 0x7f090076;
        public static final int readd_imgbtn = 0x7f090077;
        public static final int del_imgbtn = 0x7f090078;
        public static final int tips_find_text = 0x7f090079;
        public static final int find_submitBtn = 0x7f09007a;
        public static final int user_title = 0x7f09007b;
        public static final int user_back = 0x7f09007c;
        public static final int user_title_text = 0x7f09007d;
        public static final int user_loginRelayout = 0x7f09007e;
        public static final int user_name_edit = 0x7f09007f;
        public static final int user_nameLinearLayout = 0x7f090080;
        public static final int user_validate_edit = 0x7f090081;
        public static final int validate_codeBtn = 0x7f090082;
        public static final int user_loginBtn = 0x7f090083;
        public static final int others_logindiv = 0x7f090084;
        public static final int user_wxLogin = 0x7f090085;
        public static final int user_qqLogin = 0x7f090086;
        public static final int user_logout_text = 0x7f090087;
        public static final int user_modtxRelayout = 0x7f090088;
        public static final int user_modImage = 0x7f090089;
        public static final int user_modname_edit = 0x7f09008a;
        public static final int user_modBtn = 0x7f09008b;
        public static final int guide_bg = 0x7f09008c;
        public static final int guide_kown_btn = 0x7f09008d;
        public static final int htmllinear = 0x7f09008e;
        public static final int video_fullView = 0x7f09008f;
        public static final int meltelio_webviewPager = 0x7f090090;
        public static final int bottom_layout = 0x7f090091;
        public static final int webtm_bg = 0x7f090092;
        public static final int menu_bar = 0x7f090093;
        /**
         * web_mybookMark through web_homeBtn fill 0x94–0x9f consecutively, twelve ids in the order
         * declared, with nothing differently named between them.
         */
        public static final int web_mybookMark = 0x7f090094;
        public static final int web_addmobileCut = 0x7f090095;
        public static final int web_addwyCut = 0x7f090096;
        public static final int web_fenxiang_btn = 0x7f090097;
        public static final int web_addbookMark = 0x7f090098;
        public static final int web_first_btn = 0x7f090099;
        public static final int web_refresh_btn = 0x7f09009a;
        public static final int web_backBtn = 0x7f09009b;
        public static final int web_goBtn = 0x7f09009c;
        public static final int web_menuBtn = 0x7f09009d;
        public static final int web_duokai_btn = 0x7f09009e;
        public static final int web_homeBtn = 0x7f09009f;
        public static final int splah_webRelayout = 0x7f0900a0;
        public static final int splash_webView = 0x7f0900a1;
        public static final int tag = 0x7f0900a2;
        public static final int name = 0x7f0900a3;
        public static final int content = 0x7f0900a4;
        public static final int btn_booktag = 0x7f0900a5;
        public static final int iv = 0x7f0900a6;
        public static final int blue_point = 0x7f0900a7;
        public static final int tv = 0x7f0900a8;
        public static final int layout = 0x7f0900a9;
        public static final int mydialog_img = 0x7f0900aa;
        public static final int edittext = 0x7f0900ab;
        /**
         * cancel_btn is 0xac and confirm_btn 0xad. The later confirmButton (0xd3) and cancleButton
         * (0xd4) are distinct ids with the opposite order, so the two pairs cannot stand in for
         * each other.
         */
        public static final int cancel_btn = 0x7f0900ac;
        public static final int confirm_btn = 0x7f0900ad;
        public static final int mnewloadlayout = 0x7f0900ae;
        /**
         * parent1 to parent4 are consecutive, 0xaf to 0xb2. For k from 0 to 3, parent1 + k equals
         * the id suffixed k + 1, for as long as these literals stay as written.
         */
        public static final int parent1 = 0x7f0900af;
        public static final int parent2 = 0x7f0900b0;
        public static final int parent3 = 0x7f0900b1;
        public static final int parent4 = 0x7f0900b2;
        public static final int list_ImageView1 = 0x7f0900b3;
        /**
         * del_cha here is 0x7f0900b4, while DrawableIds.del_cha is 0x7f020036. Both are plain
         * ints, so passing one where the other kind is expected is not caught by the compiler.
         */
        public static final int del_cha = 0x7f0900b4;
        public static final int list_text1 = 0x7f0900b5;
        public static final int tv_save = 0x7f0900b6;
        public static final int edit_input = 0x7f0900b7;
        public static final int iv_del = 0x7f0900b8;
        public static final int folder_name = 0x7f0900b9;
        public static final int folder_scrollview = 0x7f0900ba;
        public static final int folder_container = 0x7f0900bb;
        public static final int list_set_ImageView1 = 0x7f0900bc;
        public static final int red_tips = 0x7f0900bd;
        public static final int list_set_text1 = 0x7f0900be;
        public static final int list_set_righttext1 = 0x7f0900bf;
        public static final int loadmore_view = 0x7f0900c0;
        public static final int pullup_icon = 0x7f0900c1;
        public static final int loading_icon = 0x7f0900c2;
        public static final int loadstate_tv = 0x7f0900c3;
        public static final int loadstate_iv = 0x7f0900c4;
        public static final int rb_star = 0x7f0900c5;
        public static final int sv_ck = 0x7f0900c6;
        public static final int mark_title = 0x7f0900c7;
        public static final int left_menu_root = 0x7f0900c8;
        public static final int ll1 = 0x7f0900c9;
        public static final int avatar = 0x7f0900ca;
        public static final int user_nickName_left = 0x7f0900cb;
        public static final int switch_city = 0x7f0900cc;
        public static final int tv_locationname = 0x7f0900cd;
        public static final int tv_mail = 0x7f0900ce;
        public static final int left_setList = 0x7f0900cf;
        public static final int swipeDismissListView = 0x7f0900d0;
        public static final int no_text = 0x7f0900d1;
        public static final int right_tv = 0x7f0900d2;
        public static final int confirmButton = 0x7f0900d3;
        public static final int cancleButton = 0x7f0900d4;
        public static final int head_view = 0x7f0900d5;
        public static final int pull_icon = 0x7f0900d6;
        public static final int refreshing_icon = 0x7f0900d7;
        public static final int state_tv = 0x7f0900d8;
        public static final int state_iv = 0x7f0900d9;
        public static final int list_rightmenu_ImageView1 = 0x7f0900da;
        public static final int list_rightmenu_text1 = 0x7f0900db;
        public static final int list_search_ImageView1 = 0x7f0900dc;
        public static final int list_search_text1 = 0x7f0900dd;
        public static final int list_search_btn = 0x7f0900de;
        public static final int ScrollLayout = 0x7f0900df;
        public static final int tv_tips = 0x7f0900e0;
        public static final int btn_initLinearLayout = 0x7f0900e1;
        public static final int tiyan_btn = 0x7f0900e2;
        public static final int llayout = 0x7f0900e3;
        public static final int splash_Relayout1 = 0x7f0900e4;
        public static final int list_find_ImageView1 = 0x7f0900e5;
        public static final int list_find_apptext = 0x7f0900e6;
        public static final int list_find_fwtext = 0x7f0900e7;
        public static final int list_find_fwnum = 0x7f0900e8;
        public static final int find_unpass = 0x7f0900e9;
        /**
         * The prefixed view ids start here and run to 0x12e. Some entries without the prefix are
         * interleaved in value order among them: section 0xf8, title 0xf9, search_text 0xfb,
         * listView 0xfc, slideBar 0xfd, header 0x10a, webView 0x114 and progress_bar_parent 0x115.
         */
        public static final int umeng_socialize_switcher = 0x7f0900ea;
        public static final int umeng_socialize_list_recently_fds_root = 0x7f0900eb;
        public static final int umeng_socialize_list_fds = 0x7f0900ec;
        public static final int umeng_socialize_list_progress = 0x7f0900ed;
        public static final int umeng_socialize_list_fds_root = 0x7f0900ee;
        public static final int umeng_socialize_avatar_imv = 0x7f0900ef;
        public static final int umeng_socialize_text_view = 0x7f0900f0;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0900f1;
        public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0900f2;
        public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0900f3;
        public static final int umeng_socialize_title = 0x7f0900f4;
        public static final int umeng_socialize_share_info = 0x7f0900f5;
        public static final int umeng_socialize_platforms_lv = 0x7f0900f6;
        public static final int umeng_socialize_platforms_lv_second = 0x7f0900f7;
        public static final int section = 0x7f0900f8;
        public static final int title = 0x7f0900f9;
        public static final int umeng_socialize_line_serach = 0x7f0900fa;
        public static final int search_text = 0x7f0900fb;
        public static final int listView = 0x7f0900fc;
        public static final int slideBar = 0x7f0900fd;
        public static final int umeng_socialize_progress = 0x7f0900fe;
        public static final int umeng_socialize_tipinfo = 0x7f0900ff;
        public static final int umeng_socialize_alert_body = 0x7f090100;
        public static final int umeng_socialize_alert_footer = 0x7f090101;
        public static final int umeng_socialize_alert_button = 0x7f090102;
        public static final int umeng_socialize_bind_qzone = 0x7f090103;
        public static final int umeng_socialize_bind_tel = 0x7f090104;
        public static final int umeng_socialize_bind_sina = 0x7f090105;
        public static final int umeng_socialize_bind_renren = 0x7f090106;
        public static final int umeng_socialize_bind_douban = 0x7f090107;
        public static final int umeng_socialize_bind_no_tip = 0x7f090108;
        public static final int umeng_socialize_bind_cancel = 0x7f090109;
        public static final int header = 0x7f09010a;
        public static final int umeng_xp_ScrollView = 0x7f09010b;
        public static final int umeng_socialize_first_area_title = 0x7f09010c;
        public static final int umeng_socialize_first_area = 0x7f09010d;
        public static final int umeng_socialize_second_area_title = 0x7f09010e;
        public static final int umeng_socialize_second_area = 0x7f09010f;
        public static final int umeng_socialize_full_alert_dialog_divider = 0x7f090110;
        public static final int umeng_socialize_titlebar = 0x7f090111;
        public static final int umeng_socialize_follow = 0x7f090112;
        public static final int umeng_socialize_follow_check = 0x7f090113;
        public static final int webView = 0x7f090114;
        public static final int progress_bar_parent = 0x7f090115;
        public static final int umeng_socialize_share_root = 0x7f090116;
        public static final int umeng_socialize_share_titlebar = 0x7f090117;
        public static final int umeng_socialize_share_bottom_area = 0x7f090118;
        public static final int umeng_socialize_follow_layout = 0x7f090119;
        public static final int umeng_socialize_share_location = 0x7f09011a;
        public static final int umeng_socialize_location_ic = 0x7f09011b;
        public static final int umeng_socialize_location_progressbar = 0x7f09011c;
        public static final int umeng_socialize_share_at = 0x7f09011d;
        public static final int umeng_socialize_share_previewImg = 0x7f09011e;
        public static final int umeng_socialize_share_previewImg_remove = 0x7f09011f;
        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f090120;
        public static final int umeng_socialize_share_edittext = 0x7f090121;
        public static final int umeng_socialize_share_word_num = 0x7f090122;
        public static final int umeng_socialize_post_fetch_image = 0x7f090123;
        public static final int umeng_socialize_shareboard_image = 0x7f090124;
        public static final int umeng_socialize_shareboard_pltform_name = 0x7f090125;
        public static final int umeng_socialize_spinner_img = 0x7f090126;
        public static final int umeng_socialize_spinner_txt = 0x7f090127;
        public static final int umeng_socialize_title_bar_leftBt = 0x7f090128;
        public static final int umeng_socialize_title_bar_middleTv = 0x7f090129;
        public static final int umeng_socialize_title_bar_middle_tab = 0x7f09012a;
        public static final int umeng_socialize_title_middle_left = 0x7f09012b;
        public static final int umeng_socialize_title_middle_right = 0x7f09012c;
        public static final int umeng_socialize_title_bar_rightBt = 0x7f09012d;
        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f09012e;
        /**
         * Last and highest view id, 0x7f09012f, the base plus 303. StringIds.action_settings, at
         * 0x7f0a0001, is a different constant that shares this name.
         */
        public static final int action_settings = 0x7f09012f;
    }
}
