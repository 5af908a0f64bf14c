package com.galvador.de.retailer.dev;

/**
 * R2 holds only int constants in nested classes, with no state and no methods. Each field is
 * static final with a literal initializer, so Java treats it as a constant expression. That lets
 * it appear in annotation arguments and switch case labels, where an ordinary field read is not
 * allowed. Other classes that read these fields keep the number they saw when they were compiled,
 * so a changed value here reaches them only after they are recompiled as well.
 */
public final class R2 {
    /**
     * The numbers here run from 3136 to 3320, one apart and in declaration order, which makes 185
     * entries with no gaps. In this file no number is shared between the layout, integer and id
     * classes. Two equal values used as case labels in the same switch would not compile. integer
     * ends at 3135, right below the first value here, so any new number in either class must stay
     * outside the other's range.
     */
    public static final class layout {
        public static final int abc_action_bar_title_item = 3136;
        public static final int abc_action_bar_up_container = 3137;
        public static final int abc_action_menu_item_layout = 3138;
        public static final int abc_action_menu_layout = 3139;
        public static final int abc_action_mode_bar = 3140;
        public static final int abc_action_mode_close_item_material = 3141;
        public static final int abc_activity_chooser_view = 3142;
        public static final int abc_activity_chooser_view_list_item = 3143;
        public static final int abc_alert_dialog_button_bar_material = 3144;
        public static final int abc_alert_dialog_material = 3145;
        public static final int abc_alert_dialog_title_material = 3146;
        public static final int abc_cascading_menu_item_layout = 3147;
        public static final int abc_dialog_title_material = 3148;
        public static final int abc_expanded_menu_layout = 3149;
        public static final int abc_list_menu_item_checkbox = 3150;
        public static final int abc_list_menu_item_icon = 3151;
        public static final int abc_list_menu_item_layout = 3152;
        public static final int abc_list_menu_item_radio = 3153;
        public static final int abc_popup_menu_header_item_layout = 3154;
        public static final int abc_popup_menu_item_layout = 3155;
        public static final int abc_screen_content_include = 3156;
        public static final int abc_screen_simple = 3157;
        public static final int abc_screen_simple_overlay_action_mode = 3158;
        public static final int abc_screen_toolbar = 3159;
        public static final int abc_search_dropdown_item_icons_2line = 3160;
        public static final int abc_search_view = 3161;
        public static final int abc_select_dialog_material = 3162;
        public static final int abc_tooltip = 3163;
        /**
         * The same name also exists in id with the value 2467, so the enclosing class decides
         * which number a reference gets. Qualify it as layout.activity_base or id.activity_base
         * rather than relying on an import of either class.
         */
        public static final int activity_base = 3164;
        public static final int activity_mobb_scan_mrz = 3165;
        public static final int activity_mobbscan = 3166;
        public static final int activity_mobbscan_camera = 3167;
        public static final int activity_mobbscan_face = 3168;
        public static final int activity_mobbscan_face_default = 3169;
        public static final int activity_mobbscan_face_video_default = 3170;
        public static final int activity_mobbscan_face_video_landscape = 3171;
        public static final int activity_mobbscan_kinegram = 3172;
        public static final int activity_mobbscan_laser_mark = 3173;
        public static final int activity_unattended = 3174;
        public static final int activity_web_view = 3175;
        public static final int alert_nps = 3176;
        public static final int custom_dialog = 3177;
        public static final int design_bottom_navigation_item = 3178;
        public static final int design_bottom_sheet_dialog = 3179;
        public static final int design_layout_snackbar = 3180;
        public static final int design_layout_snackbar_include = 3181;
        public static final int design_layout_tab_icon = 3182;
        public static final int design_layout_tab_text = 3183;
        /**
         * This name also exists in id with the value 2594. The two are separate constants and need
         * not match.
         */
        public static final int design_menu_item_action_area = 3184;
        public static final int design_navigation_item = 3185;
        public static final int design_navigation_item_header = 3186;
        public static final int design_navigation_item_separator = 3187;
        public static final int design_navigation_item_subheader = 3188;
        public static final int design_navigation_menu = 3189;
        public static final int design_navigation_menu_item = 3190;
        public static final int design_text_input_end_icon = 3191;
        public static final int design_text_input_start_icon = 3192;
        public static final int document_detection = 3193;
        public static final int feedback_layout = 3194;
        public static final int fragment_address_fields = 3195;
        public static final int fragment_address_list = 3196;
        public static final int fragment_camera = 3197;
        public static final int fragment_contact = 3198;
        public static final int fragment_document = 3199;
        public static final int fragment_facial = 3200;
        public static final int fragment_list_verification = 3201;
        public static final int fragment_login = 3202;
        public static final int fragment_personal = 3203;
        public static final int fragment_register = 3204;
        public static final int fragment_sim = 3205;
        public static final int fragment_sim_menu = 3206;
        public static final int fragment_summary = 3207;
        public static final int fragment_web_view = 3208;
        public static final int fragment_welcome = 3209;
        public static final int inputs_address = 3210;
        public static final int inputs_document = 3211;
        public static final int inputs_passport = 3212;
        public static final int inputs_personal_data = 3213;
        public static final int inputs_personal_summary = 3214;
        public static final int inputs_sim = 3215;
        public static final int inputs_sim_new = 3216;
        public static final int item_barcode_scanner = 3217;
        public static final int item_error_register = 3218;
        public static final int item_help = 3219;
        public static final int item_list = 3220;
        public static final int item_list_verification = 3221;
        public static final int item_pending_register = 3222;
        public static final int item_progress = 3223;
        public static final int item_rejected_register = 3224;
        public static final int item_spinner = 3225;
        public static final int item_spinner_cap = 3226;
        public static final int item_street = 3227;
        public static final int item_sub_header = 3228;
        public static final int item_success_register = 3229;
        /**
         * The _v2 entries from here on each have their own number, one above the entry they
         * follow. Code that switches between the two variants has to refer to both constants by
         * name rather than add an offset.
         */
        public static final int mdtp_date_picker_dialog = 3230;
        public static final int mdtp_date_picker_dialog_v2 = 3231;
        public static final int mdtp_date_picker_header_view = 3232;
        public static final int mdtp_date_picker_header_view_v2 = 3233;
        public static final int mdtp_date_picker_selected_date = 3234;
        public static final int mdtp_date_picker_selected_date_v2 = 3235;
        public static final int mdtp_date_picker_view_animator = 3236;
        public static final int mdtp_date_time_picker_dialog = 3237;
        public static final int mdtp_done_button = 3238;
        public static final int mdtp_time_header_label = 3239;
        public static final int mdtp_time_picker_dialog = 3240;
        public static final int mdtp_time_picker_dialog_v2 = 3241;
        public static final int mdtp_time_title_view = 3242;
        public static final int mdtp_time_title_view_v2 = 3243;
        public static final int mdtp_year_label_text_view = 3244;
        public static final int mrz_document_detection = 3245;
        public static final int mtrl_alert_dialog = 3246;
        public static final int mtrl_alert_dialog_actions = 3247;
        public static final int mtrl_alert_dialog_title = 3248;
        public static final int mtrl_alert_select_dialog_item = 3249;
        public static final int mtrl_alert_select_dialog_multichoice = 3250;
        public static final int mtrl_alert_select_dialog_singlechoice = 3251;
        public static final int mtrl_calendar_day = 3252;
        public static final int mtrl_calendar_day_of_week = 3253;
        public static final int mtrl_calendar_days_of_week = 3254;
        public static final int mtrl_calendar_horizontal = 3255;
        public static final int mtrl_calendar_month = 3256;
        public static final int mtrl_calendar_month_labeled = 3257;
        public static final int mtrl_calendar_month_navigation = 3258;
        public static final int mtrl_calendar_months = 3259;
        public static final int mtrl_calendar_vertical = 3260;
        public static final int mtrl_calendar_year = 3261;
        public static final int mtrl_layout_snackbar = 3262;
        public static final int mtrl_layout_snackbar_include = 3263;
        public static final int mtrl_picker_actions = 3264;
        public static final int mtrl_picker_dialog = 3265;
        public static final int mtrl_picker_fullscreen = 3266;
        public static final int mtrl_picker_header_dialog = 3267;
        public static final int mtrl_picker_header_fullscreen = 3268;
        public static final int mtrl_picker_header_selection_text = 3269;
        public static final int mtrl_picker_header_title_text = 3270;
        public static final int mtrl_picker_header_toggle = 3271;
        public static final int mtrl_picker_text_input_date = 3272;
        public static final int mtrl_picker_text_input_date_range = 3273;
        public static final int notification_action = 3274;
        public static final int notification_action_tombstone = 3275;
        public static final int notification_media_action = 3276;
        public static final int notification_media_cancel_action = 3277;
        public static final int notification_template_big_media = 3278;
        public static final int notification_template_big_media_custom = 3279;
        public static final int notification_template_big_media_narrow = 3280;
        public static final int notification_template_big_media_narrow_custom = 3281;
        public static final int notification_template_custom_big = 3282;
        public static final int notification_template_icon_group = 3283;
        public static final int notification_template_lines_media = 3284;
        public static final int notification_template_media = 3285;
        public static final int notification_template_media_custom = 3286;
        public static final int notification_template_part_chronometer = 3287;
        public static final int notification_template_part_time = 3288;
        public static final int places_autocomplete_activity = 3289;
        public static final int places_autocomplete_fragment = 3290;
        public static final int places_autocomplete_impl_error = 3291;
        public static final int places_autocomplete_impl_fragment_fullscreen = 3292;
        public static final int places_autocomplete_impl_fragment_overlay = 3293;
        public static final int places_autocomplete_impl_powered_by_google = 3294;
        public static final int places_autocomplete_impl_search_bar = 3295;
        public static final int places_autocomplete_prediction = 3296;
        public static final int progress_bar = 3297;
        public static final int register_details_dialog = 3298;
        public static final int select_dialog_item_material = 3299;
        public static final int select_dialog_multichoice_material = 3300;
        public static final int select_dialog_singlechoice_material = 3301;
        public static final int support_simple_spinner_dropdown_item = 3302;
        public static final int surface_view = 3303;
        public static final int test_action_chip = 3304;
        public static final int test_chip_zero_corner_radius = 3305;
        public static final int test_design_checkbox = 3306;
        public static final int test_design_radiobutton = 3307;
        public static final int test_reflow_chipgroup = 3308;
        public static final int test_toolbar = 3309;
        public static final int test_toolbar_custom_background = 3310;
        public static final int test_toolbar_elevation = 3311;
        public static final int test_toolbar_surface = 3312;
        public static final int text_view_with_line_height_from_appearance = 3313;
        public static final int text_view_with_line_height_from_layout = 3314;
        public static final int text_view_with_line_height_from_style = 3315;
        public static final int text_view_with_theme_line_height = 3316;
        public static final int text_view_without_line_height = 3317;
        public static final int texture_view = 3318;
        public static final int zxing_barcode_scanner = 3319;
        public static final int zxing_capture = 3320;
    }
    /**
     * The numbers here run from 3114 to 3135, 22 entries with no gaps. Declaration order does not
     * match numeric order, because the first entry holds a value from the middle of the range.
     * Look entries up by name, never by position in the list.
     */
    public static final class integer {
        /**
         * This entry is listed first but holds 3122, between design_tab_indicator_anim_duration_ms
         * (3121) and hide_password_duration (3123). The remaining entries ascend from 3114 and
         * skip 3122. Moving this line does not change its value, and giving another entry 3122
         * would create a duplicate.
         */
        public static final int google_play_services_version = 3122;
        public static final int abc_config_activityDefaultDur = 3114;
        public static final int abc_config_activityShortDur = 3115;
        public static final int app_bar_elevation_anim_duration = 3116;
        public static final int bottom_sheet_slide_duration = 3117;
        public static final int cancel_button_image_alpha = 3118;
        public static final int config_tooltipAnimTime = 3119;
        public static final int design_snackbar_text_max_lines = 3120;
        public static final int design_tab_indicator_anim_duration_ms = 3121;
        public static final int hide_password_duration = 3123;
        public static final int mtrl_badge_max_character_count = 3124;
        public static final int mtrl_btn_anim_delay_ms = 3125;
        public static final int mtrl_btn_anim_duration_ms = 3126;
        public static final int mtrl_calendar_header_orientation = 3127;
        public static final int mtrl_calendar_selection_text_lines = 3128;
        public static final int mtrl_calendar_year_selector_span = 3129;
        public static final int mtrl_card_anim_delay_ms = 3130;
        public static final int mtrl_card_anim_duration_ms = 3131;
        public static final int mtrl_chip_anim_duration = 3132;
        public static final int mtrl_tab_indicator_anim_duration_ms = 3133;
        public static final int show_password_duration = 3134;
        public static final int status_bar_notification_info_maxnum = 3135;
    }
    /**
     * The numbers here start at 2395 and rise by one per entry in declaration order, reaching 2640
     * at editSurname, which makes 246 entries. The all-capital names come first (2395 to 2408),
     * and the lower-case and camel-case names follow from 2409. The ordering compares names as
     * text, so uppercase letters come before lowercase ones and digits are compared one character
     * at a time, not as whole numbers.
     */
    public static final class id {
        /**
         * These upper-case names are plain int fields like every other entry. Nothing here groups
         * them or combines them as flags, so 2395 and 2402 have no bit relation to each other.
         */
        public static final int ALT = 2395;
        public static final int BOTTOM_END = 2396;
        public static final int BOTTOM_START = 2397;
        public static final int CTRL = 2398;
        public static final int FUNCTION = 2399;
        public static final int META = 2400;
        public static final int NO_DEBUG = 2401;
        public static final int SHIFT = 2402;
        public static final int SHOW_ALL = 2403;
        public static final int SHOW_PATH = 2404;
        public static final int SHOW_PROGRESS = 2405;
        public static final int SYM = 2406;
        public static final int TOP_END = 2407;
        public static final int TOP_START = 2408;
        public static final int accelerate = 2409;
        public static final int accelerateDecelerate = 2410;
        public static final int accessibility_action_clickable_span = 2411;
        /**
         * The number at the end of these names is not an offset from a base value. Ordering by
         * text gives _0 = 2412, _1 = 2413, _10 = 2414, _19 = 2423, _2 = 2424, _3 = 2435 and _9 =
         * 2443. Code that builds a field from an index N must map each N to its named constant
         * rather than compute 2412 + N.
         */
        public static final int accessibility_custom_action_0 = 2412;
        public static final int accessibility_custom_action_1 = 2413;
        public static final int accessibility_custom_action_10 = 2414;
        public static final int accessibility_custom_action_11 = 2415;
        public static final int accessibility_custom_action_12 = 2416;
        public static final int accessibility_custom_action_13 = 2417;
        public static final int accessibility_custom_action_14 = 2418;
        public static final int accessibility_custom_action_15 = 2419;
        public static final int accessibility_custom_action_16 = 2420;
        public static final int accessibility_custom_action_17 = 2421;
        public static final int accessibility_custom_action_18 = 2422;
        public static final int accessibility_custom_action_19 = 2423;
        public static final int accessibility_custom_action_2 = 2424;
        public static final int accessibility_custom_action_20 = 2425;
        public static final int accessibility_custom_action_21 = 2426;
        public static final int accessibility_custom_action_22 = 2427;
        public static final int accessibility_custom_action_23 = 2428;
        public static final int accessibility_custom_action_24 = 2429;
        public static final int accessibility_custom_action_25 = 2430;
        public static final int accessibility_custom_action_26 = 2431;
        public static final int accessibility_custom_action_27 = 2432;
        public static final int accessibility_custom_action_28 = 2433;
        public static final int accessibility_custom_action_29 = 2434;
        public static final int accessibility_custom_action_3 = 2435;
        public static final int accessibility_custom_action_30 = 2436;
        public static final int accessibility_custom_action_31 = 2437;
        public static final int accessibility_custom_action_4 = 2438;
        public static final int accessibility_custom_action_5 = 2439;
        public static final int accessibility_custom_action_6 = 2440;
        public static final int accessibility_custom_action_7 = 2441;
        public static final int accessibility_custom_action_8 = 2442;
        public static final int accessibility_custom_action_9 = 2443;
        public static final int action0 = 2444;
        public static final int actionDown = 2445;
        public static final int actionDownUp = 2446;
        public static final int actionText = 2447;
        public static final int actionUp = 2448;
        public static final int action_bar = 2449;
        public static final int action_bar_activity_content = 2450;
        public static final int action_bar_container = 2451;
        public static final int action_bar_root = 2452;
        public static final int action_bar_spinner = 2453;
        public static final int action_bar_subtitle = 2454;
        public static final int action_bar_title = 2455;
        public static final int action_container = 2456;
        public static final int action_context_bar = 2457;
        public static final int action_divider = 2458;
        public static final int action_image = 2459;
        public static final int action_menu_divider = 2460;
        public static final int action_menu_presenter = 2461;
        public static final int action_mode_bar = 2462;
        public static final int action_mode_bar_stub = 2463;
        public static final int action_mode_close_button = 2464;
        public static final int action_text = 2465;
        public static final int actions = 2466;
        /**
         * This name also exists in layout with the value 3164. The two constants are unrelated
         * numbers that share a name, so passing one where the other is expected still compiles.
         */
        public static final int activity_base = 2467;
        public static final int activity_chooser_view_content = 2468;
        public static final int add = 2469;
        public static final int addressLabel = 2470;
        public static final int addressSearch = 2471;
        public static final int addressSearchTil = 2472;
        public static final int adjust_height = 2473;
        public static final int adjust_width = 2474;
        public static final int alertTitle = 2475;
        public static final int aligned = 2476;
        public static final int all = 2477;
        public static final int allStates = 2478;
        /**
         * always, all, any and auto are ordinary field names here. They carry the same rules as
         * every other entry and have no special meaning in Java.
         */
        public static final int always = 2479;
        public static final int animateToEnd = 2480;
        public static final int animateToStart = 2481;
        public static final int antiClockwise = 2482;
        public static final int anticipate = 2483;
        public static final int anticipateOvershoot = 2484;
        public static final int any = 2485;
        public static final int appVersion = 2486;
        public static final int asConfigured = 2487;
        public static final int async = 2488;
        public static final int auto = 2489;
        public static final int autoComplete = 2490;
        public static final int autoCompleteToEnd = 2491;
        public static final int autoCompleteToStart = 2492;
        public static final int autocomplete_fragment = 2493;
        public static final int back = 2494;
        public static final int backButtonIcon = 2495;
        public static final int barcode_scanner = 2496;
        public static final int barrier = 2497;
        public static final int baseline = 2498;
        public static final int beginOnFirstDraw = 2499;
        public static final int beginning = 2500;
        public static final int bestChoice = 2501;
        public static final int blocking = 2502;
        public static final int bottom = 2503;
        public static final int bounce = 2504;
        public static final int bounceBoth = 2505;
        public static final int bounceEnd = 2506;
        public static final int bounceStart = 2507;
        public static final int btnBackSide = 2508;
        public static final int btnBirthDate = 2509;
        public static final int btnChangeDocument = 2510;
        public static final int btnChangePersonalData = 2511;
        public static final int btnChangeSimData = 2512;
        public static final int btnClose = 2513;
        public static final int btnContinue = 2514;
        public static final int btnFacialScan = 2515;
        public static final int btnFrontSide = 2516;
        public static final int btnHelp = 2517;
        public static final int btnLetsGo = 2518;
        public static final int btnList = 2519;
        public static final int btnLogin = 2520;
        public static final int btnMrzDocument = 2521;
        public static final int btnNewSim = 2522;
        public static final int btnNoMrzDocument = 2523;
        public static final int btnPassport = 2524;
        public static final int btnRegister = 2525;
        public static final int btnRegisterAnother = 2526;
        public static final int btnScan = 2527;
        public static final int btnSend = 2528;
        public static final int btnSendMail = 2529;
        public static final int btnSendMailDialog = 2530;
        public static final int btnTakePicture = 2531;
        public static final int buttonPanel = 2532;
        public static final int cache_measures = 2533;
        public static final int callMeasure = 2534;
        public static final int cameraViewContainer = 2535;
        public static final int camera_view = 2536;
        public static final int cancelDialog = 2537;
        public static final int cancel_action = 2538;
        public static final int cancel_button = 2539;
        public static final int carryVelocity = 2540;
        public static final int center = 2541;
        public static final int centerCrop = 2542;
        public static final int center_horizontal = 2543;
        public static final int center_vertical = 2544;
        public static final int chain = 2545;
        /**
         * chain and chain2 are two separate constants, 2545 and 2546. Neither is derived from the
         * other.
         */
        public static final int chain2 = 2546;
        public static final int chains = 2547;
        public static final int checkAlternativeMobile = 2548;
        public static final int checkBirthDate = 2549;
        public static final int checkEmail = 2550;
        public static final int checkExpiredDate = 2551;
        public static final int checkIDIssuing = 2552;
        public static final int checkIDNumber = 2553;
        public static final int checkName = 2554;
        public static final int checkNotShow = 2555;
        public static final int checkSurname = 2556;
        public static final int checkbox = 2557;
        public static final int checked = 2558;
        public static final int chip = 2559;
        /**
         * chip1, chip2 and chip3 happen to be 2560, 2561 and 2562. This holds only because no
         * other name sorts between them. Adding an entry whose name falls in that span would shift
         * every later number in this class.
         */
        public static final int chip1 = 2560;
        public static final int chip2 = 2561;
        public static final int chip3 = 2562;
        public static final int chip_group = 2563;
        public static final int chronometer = 2564;
        public static final int clear_text = 2565;
        public static final int clip_horizontal = 2566;
        public static final int clip_vertical = 2567;
        public static final int clockwise = 2568;
        public static final int closeButton = 2569;
        public static final int closest = 2570;
        public static final int collapseActionView = 2571;
        public static final int confirm_button = 2572;
        public static final int constraint = 2573;
        public static final int container = 2574;
        public static final int content = 2575;
        public static final int contentPanel = 2576;
        public static final int continuousVelocity = 2577;
        public static final int coordinator = 2578;
        public static final int cos = 2579;
        public static final int countDown = 2580;
        public static final int currentState = 2581;
        public static final int custom = 2582;
        public static final int customPanel = 2583;
        public static final int cut = 2584;
        public static final int dark = 2585;
        public static final int date_picker_actions = 2586;
        public static final int decelerate = 2587;
        public static final int decelerateAndComplete = 2588;
        public static final int decor_content_parent = 2589;
        public static final int default_activity_button = 2590;
        public static final int deltaRelative = 2591;
        public static final int dependency_ordering = 2592;
        public static final int design_bottom_sheet = 2593;
        /**
         * This name also exists in layout with the value 3184, and the _stub entry that follows
         * gets its own number, 2595. Keep all three distinct wherever they share a switch.
         */
        public static final int design_menu_item_action_area = 2594;
        public static final int design_menu_item_action_area_stub = 2595;
        public static final int design_menu_item_text = 2596;
        public static final int design_navigation_view = 2597;
        public static final int detector_view = 2598;
        public static final int dialog_button = 2599;
        public static final int dimensions = 2600;
        public static final int direct = 2601;
        public static final int disableHome = 2602;
        public static final int disableIntraAutoTransition = 2603;
        public static final int disablePostScroll = 2604;
        public static final int disableScroll = 2605;
        public static final int documentBack = 2606;
        public static final int documentBackSideLayout = 2607;
        public static final int documentFront = 2608;
        public static final int document_type = 2609;
        public static final int dragAnticlockwise = 2610;
        public static final int dragClockwise = 2611;
        public static final int dragDown = 2612;
        public static final int dragEnd = 2613;
        public static final int dragLeft = 2614;
        public static final int dragRight = 2615;
        public static final int dragStart = 2616;
        public static final int dragUp = 2617;
        public static final int dropdown_menu = 2618;
        public static final int easeIn = 2619;
        public static final int easeInOut = 2620;
        public static final int easeOut = 2621;
        public static final int east = 2622;
        /**
         * The edit names with a Til suffix come right after their base names and get the next
         * number, for example editCity = 2624 and editCityTil = 2625. That pairing follows from
         * text ordering alone. editHouseNumberSearch sorts between editHouseNumber and
         * editHouseNumberTil, so editHouseNumber + 1 is 2629, not the Til field.
         */
        public static final int editAlternativeMobile = 2623;
        public static final int editCity = 2624;
        public static final int editCityTil = 2625;
        public static final int editCountry = 2626;
        public static final int editEmail = 2627;
        public static final int editHouseNumber = 2628;
        public static final int editHouseNumberSearch = 2629;
        public static final int editHouseNumberSearchTil = 2630;
        public static final int editHouseNumberTil = 2631;
        public static final int editIDIssuing = 2632;
        public static final int editIDNumber = 2633;
        public static final int editName = 2634;
        public static final int editPassword = 2635;
        public static final int editPostCode = 2636;
        public static final int editPostCodeTil = 2637;
        public static final int editStreetName = 2638;
        public static final int editStreetNameTil = 2639;
        public static final int editSurname = 2640;

    }
}
