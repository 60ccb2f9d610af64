/*
 * Maps each string name used by the app and its libraries to a fixed int identifier, holding only
 * numbers and no text. Every value shares the high bits 0x7f110000 and differs only in its low 16
 * bits. Those run from 0 for CronetProviderClassName up to 0x61c for you_passcode, one step per
 * field. That makes 1565 distinct values in total. The fields are static, final and set from
 * constant expressions, so any caller that reads them gets the number copied into its own compiled
 * code. No method or state links the fields to each other.
 */
package com.lanleno;

/**
 * Holds only static constants and cannot be created or extended, since it is final and its sole
 * constructor is private. The dollar sign is a legal identifier character, so callers must spell
 * the type exactly as R$string, for example R$string.app_name. Each field is a compile-time
 * constant, so callers can use it as a case label in a switch. This works only because every value
 * here is unique. If two fields held the same number, a switch using both would fail to compile
 * with a duplicate label.
 */
public final class R$string {
  /**
   * This is entry 0, so its value equals the shared base 0x7f110000, which is 2131820544 in
   * decimal. The value is positive because the top byte, 0x7f, is below 0x80. It is listed ahead
   * of every lowercase name because names here follow character-code order, and uppercase C (67)
   * sorts before lowercase a (97).
   */
  public static final int CronetProviderClassName = 0x7f110000;

  /**
   * The abc_ names fill entries 0x01 through 0x1b, which is 27 consecutive values. Each value is
   * the base plus the entry number, so this first one is 0x7f110000 + 1 = 0x7f110001.
   */
  public static final int abc_action_bar_home_description = 0x7f110001;

  public static final int abc_action_bar_up_description = 0x7f110002;

  public static final int abc_action_menu_overflow_description = 0x7f110003;

  public static final int abc_action_mode_done = 0x7f110004;

  public static final int abc_activity_chooser_view_see_all = 0x7f110005;

  /**
   * This sorts after abc_activity_chooser_view_see_all because the underscore (95) has a lower
   * code than c (99). That is why the two names end up next to each other with consecutive values
   * 0x05 and 0x06.
   */
  public static final int abc_activitychooserview_choose_application = 0x7f110006;

  public static final int abc_capital_off = 0x7f110007;

  public static final int abc_capital_on = 0x7f110008;

  public static final int abc_menu_alt_shortcut_label = 0x7f110009;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f11000a;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000b;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000c;

  public static final int abc_menu_function_shortcut_label = 0x7f11000d;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000e;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000f;

  public static final int abc_menu_space_shortcut_label = 0x7f110010;

  public static final int abc_menu_sym_shortcut_label = 0x7f110011;

  public static final int abc_prepend_shortcut_label = 0x7f110012;

  public static final int abc_search_hint = 0x7f110013;

  public static final int abc_searchview_description_clear = 0x7f110014;

  public static final int abc_searchview_description_query = 0x7f110015;

  public static final int abc_searchview_description_search = 0x7f110016;

  public static final int abc_searchview_description_submit = 0x7f110017;

  public static final int abc_searchview_description_voice = 0x7f110018;

  public static final int abc_shareactionprovider_share_with = 0x7f110019;

  public static final int abc_shareactionprovider_share_with_application = 0x7f11001a;

  public static final int abc_toolbar_collapse_description = 0x7f11001b;

  /**
   * The activity_ names cover entries 0x1c through 0x83, giving 104 values in a row, from 28 up to
   * 131 in decimal. Within that run they are ordered by name, not grouped by any other rule.
   */
  public static final int activity_achievement = 0x7f11001c;

  public static final int activity_add = 0x7f11001d;

  public static final int activity_add_from_activities = 0x7f11001e;

  public static final int activity_add_from_list = 0x7f11001f;

  public static final int activity_add_new = 0x7f110020;

  public static final int activity_anniversary = 0x7f110021;

  public static final int activity_anxiety = 0x7f110022;

  public static final int activity_babycaring = 0x7f110023;

  public static final int activity_bad_sleep = 0x7f110024;

  public static final int activity_beloved = 0x7f110025;

  public static final int activity_breakfast = 0x7f110026;

  public static final int activity_business_trip = 0x7f110027;

  public static final int activity_choose_activity = 0x7f110028;

  public static final int activity_cinema = 0x7f110029;

  public static final int activity_cleaning = 0x7f11002a;

  public static final int activity_cloudy = 0x7f11002b;

  public static final int activity_colleague = 0x7f11002c;

  public static final int activity_cooking = 0x7f11002d;

  public static final int activity_course = 0x7f11002e;

  public static final int activity_dating = 0x7f11002f;

  public static final int activity_depression = 0x7f110030;

  /**
   * The three activity_dialog_ names take consecutive entries 0x31, 0x32 and 0x33. They sit
   * between activity_depression and activity_dinner only because of how the names sort.
   */
  public static final int activity_dialog_label = 0x7f110031;

  public static final int activity_dialog_select_icon = 0x7f110032;

  public static final int activity_dialog_title = 0x7f110033;

  public static final int activity_dinner = 0x7f110034;

  public static final int activity_dressup = 0x7f110035;

  public static final int activity_early_wake_up = 0x7f110036;

  public static final int activity_exam = 0x7f110037;

  public static final int activity_face_care = 0x7f110038;

  public static final int activity_family = 0x7f110039;

  public static final int activity_fitness = 0x7f11003a;

  public static final int activity_friends = 0x7f11003b;

  public static final int activity_gaming = 0x7f11003c;

  public static final int activity_gardening = 0x7f11003d;

  public static final int activity_gift = 0x7f11003e;

  public static final int activity_good_sleep = 0x7f11003f;

  /**
   * The activity_group_ names run from entry 0x40 to 0x56, which is 23 values. They fall in the
   * middle of the wider activity_ block, between activity_good_sleep and activity_gym, because of
   * name order.
   */
  public static final int activity_group_beauty = 0x7f110040;

  public static final int activity_group_detail = 0x7f110041;

  public static final int activity_group_dialog_limit = 0x7f110042;

  public static final int activity_group_dialog_title = 0x7f110043;

  public static final int activity_group_food = 0x7f110044;

  public static final int activity_group_health = 0x7f110045;

  public static final int activity_group_hide = 0x7f110046;

  public static final int activity_group_hobbies = 0x7f110047;

  public static final int activity_group_household = 0x7f110048;

  public static final int activity_group_location = 0x7f110049;

  public static final int activity_group_manage = 0x7f11004a;

  public static final int activity_group_manage_tip = 0x7f11004b;

  public static final int activity_group_name_empty = 0x7f11004c;

  public static final int activity_group_name_exist = 0x7f11004d;

  public static final int activity_group_name_label = 0x7f11004e;

  public static final int activity_group_new = 0x7f11004f;

  public static final int activity_group_project = 0x7f110050;

  public static final int activity_group_romance = 0x7f110051;

  public static final int activity_group_school = 0x7f110052;

  public static final int activity_group_sleep = 0x7f110053;

  public static final int activity_group_social = 0x7f110054;

  public static final int activity_group_weather = 0x7f110055;

  public static final int activity_group_working = 0x7f110056;

  public static final int activity_gym = 0x7f110057;

  public static final int activity_headache = 0x7f110058;

  public static final int activity_home = 0x7f110059;

  public static final int activity_homework = 0x7f11005a;

  public static final int activity_icon_empty = 0x7f11005b;

  public static final int activity_laundry = 0x7f11005c;

  public static final int activity_lunch = 0x7f11005d;

  public static final int activity_makeup = 0x7f11005e;

  public static final int activity_medium_sleep = 0x7f11005f;

  public static final int activity_meeting = 0x7f110060;

  public static final int activity_movies_tv = 0x7f110061;

  /**
   * The ids activity_name, activity_name_empty and activity_name_exist are three separate values
   * (0x62, 0x63, 0x64). Sharing a prefix creates no link between them here.
   */
  public static final int activity_name = 0x7f110062;

  public static final int activity_name_empty = 0x7f110063;

  public static final int activity_name_exist = 0x7f110064;

  public static final int activity_new_icon = 0x7f110065;

  public static final int activity_overtime = 0x7f110066;

  public static final int activity_painting = 0x7f110067;

  public static final int activity_park = 0x7f110068;

  public static final int activity_party = 0x7f110069;

  public static final int activity_period = 0x7f11006a;

  public static final int activity_quarrel = 0x7f11006b;

  public static final int activity_rainy = 0x7f11006c;

  public static final int activity_reading = 0x7f11006d;

  public static final int activity_remove_activity = 0x7f11006e;

  public static final int activity_remove_activity_from_group = 0x7f11006f;

  public static final int activity_report = 0x7f110070;

  public static final int activity_restaurant = 0x7f110071;

  public static final int activity_salon = 0x7f110072;

  public static final int activity_school = 0x7f110073;

  public static final int activity_sex = 0x7f110074;

  public static final int activity_shopping = 0x7f110075;

  public static final int activity_sickness = 0x7f110076;

  public static final int activity_sleep_late = 0x7f110077;

  public static final int activity_snack = 0x7f110078;

  public static final int activity_snowy = 0x7f110079;

  public static final int activity_spa = 0x7f11007a;

  public static final int activity_sporting = 0x7f11007b;

  public static final int activity_staff_banquet = 0x7f11007c;

  public static final int activity_stranger = 0x7f11007d;

  public static final int activity_stress = 0x7f11007e;

  public static final int activity_sunny = 0x7f11007f;

  public static final int activity_training = 0x7f110080;

  public static final int activity_traveling = 0x7f110081;

  public static final int activity_windy = 0x7f110082;

  public static final int activity_workplace = 0x7f110083;

  /**
   * The two advertisement_ entries are 0x84 and 0x85. Their decimal values are 2131820544 + 132 =
   * 2131820676 and 2131820677.
   */
  public static final int advertisement_loading_message = 0x7f110084;

  public static final int advertisement_no_fill = 0x7f110085;

  public static final int album_name_all = 0x7f110086;

  public static final int allow_notification = 0x7f110087;

  public static final int androidx_startup = 0x7f110088;

  public static final int app_lock_set = 0x7f110089;

  /**
   * Worked example: this is entry 0x8a, which is 138, so its value is 2131820544 + 138 =
   * 2131820682. Only this number is stored here, not the app name text.
   */
  public static final int app_name = 0x7f11008a;

  public static final int appbar_scrolling_view_behavior = 0x7f11008b;

  public static final int auto_sync = 0x7f11008c;

  public static final int auto_sync_description = 0x7f11008d;

  public static final int backup_reminder = 0x7f11008e;

  public static final int bad_mood = 0x7f11008f;

  /**
   * The banner_adapter_ pair and indicator_null_error (entry 0x32a) are separate ids. Nothing in
   * this class groups them.
   */
  public static final int banner_adapter_null_error = 0x7f110090;

  public static final int banner_adapter_use_error = 0x7f110091;

  /**
   * The billed_ entries are 0x92, 0x93 and 0x94. In decimal these are 146, 147 and 148 above the
   * base.
   */
  public static final int billed_monthly = 0x7f110092;

  public static final int billed_one_time = 0x7f110093;

  public static final int billed_year = 0x7f110094;

  /**
   * The billing_base_ names span entries 0x95 to 0x9c, which is eight values. The other billing_
   * names follow at 0x9d to 0xa0. So the 12 billing_ ids form one unbroken run from 149 to 160.
   */
  public static final int billing_base_error = 0x7f110095;

  public static final int billing_base_network_error = 0x7f110096;

  public static final int billing_base_no_restore = 0x7f110097;

  public static final int billing_base_playstore_outdate = 0x7f110098;

  public static final int billing_base_playstore_unavailable = 0x7f110099;

  public static final int billing_base_purchase_error = 0x7f11009a;

  public static final int billing_base_query_error = 0x7f11009b;

  public static final int billing_base_restored = 0x7f11009c;

  public static final int billing_error_purchase_failed = 0x7f11009d;

  public static final int billing_no_restore = 0x7f11009e;

  public static final int billing_purchase_error = 0x7f11009f;

  public static final int billing_restored = 0x7f1100a0;

  /**
   * The biometricprompt_ names run from 0xa1 to 0xa5, five values. The dailog_fingerprint_ and
   * enable_fingerprint names sit far away, at 0x195 and 0x1c3 onward, because they sort under
   * other letters.
   */
  public static final int biometricprompt_fingerprint_verification = 0x7f1100a1;

  public static final int biometricprompt_verify_failed = 0x7f1100a2;

  public static final int biometricprompt_verify_fingerprint = 0x7f1100a3;

  public static final int biometricprompt_verify_success = 0x7f1100a4;

  public static final int biometricprompt_verify_usepwd = 0x7f1100a5;

  public static final int bottom_sheet_behavior = 0x7f1100a6;

  public static final int bottomsheet_action_expand_halfway = 0x7f1100a7;

  /**
   * The breathing_pattern_ block spans 0xa8 to 0xb3, which is 12 values. It is made of four names,
   * each with _content, _title and _title_show. The separate deep_brething_pattern_title entry
   * sits at 0x19b. It is spelled differently, so it does not sort into this run.
   */
  public static final int breathing_pattern_awake_breathing_content = 0x7f1100a8;

  public static final int breathing_pattern_awake_breathing_title = 0x7f1100a9;

  public static final int breathing_pattern_awake_breathing_title_show = 0x7f1100aa;

  public static final int breathing_pattern_deep_relax_content = 0x7f1100ab;

  public static final int breathing_pattern_deep_relax_title = 0x7f1100ac;

  public static final int breathing_pattern_deep_relax_title_show = 0x7f1100ad;

  public static final int breathing_pattern_equal_breathing_content = 0x7f1100ae;

  public static final int breathing_pattern_equal_breathing_title = 0x7f1100af;

  public static final int breathing_pattern_equal_breathing_title_show = 0x7f1100b0;

  public static final int breathing_pattern_focus_breathing_content = 0x7f1100b1;

  public static final int breathing_pattern_focus_breathing_title = 0x7f1100b2;

  public static final int breathing_pattern_focus_breathing_title_show = 0x7f1100b3;

  public static final int browser_hostname_content_description = 0x7f1100b4;

  public static final int brush_size = 0x7f1100b5;

  /**
   * The brvah_ names take entries 0xb6 to 0xb9, four values in a row.
   */
  public static final int brvah_load_complete = 0x7f1100b6;

  public static final int brvah_load_end = 0x7f1100b7;

  public static final int brvah_load_failed = 0x7f1100b8;

  public static final int brvah_loading = 0x7f1100b9;

  /**
   * The btn_browser_ names take entries 0xba to 0xbe, which is five values.
   */
  public static final int btn_browser_backward_content_description = 0x7f1100ba;

  public static final int btn_browser_close_content_description = 0x7f1100bb;

  public static final int btn_browser_forward_content_description = 0x7f1100bc;

  public static final int btn_browser_open_content_description = 0x7f1100bd;

  public static final int btn_browser_refresh_content_description = 0x7f1100be;

  /**
   * The button_ names run from 0xbf to 0xc4. Similar common_ names such as common_apply (0xea)
   * have different values, so the two sets cannot be swapped for each other.
   */
  public static final int button_apply = 0x7f1100bf;

  public static final int button_apply_default = 0x7f1100c0;

  public static final int button_back = 0x7f1100c1;

  public static final int button_ok = 0x7f1100c2;

  public static final int button_original = 0x7f1100c3;

  public static final int button_preview = 0x7f1100c4;

  /**
   * The calendar_ names take entries 0xc5 to 0xc9, five values.
   */
  public static final int calendar_activity = 0x7f1100c5;

  public static final int calendar_choose = 0x7f1100c6;

  public static final int calendar_groups = 0x7f1100c7;

  public static final int calendar_moods = 0x7f1100c8;

  public static final int calendar_share_text = 0x7f1100c9;

  /**
   * The call_notification_ names span 0xca to 0xd0, seven values.
   */
  public static final int call_notification_answer_action = 0x7f1100ca;

  public static final int call_notification_answer_video_action = 0x7f1100cb;

  public static final int call_notification_decline_action = 0x7f1100cc;

  public static final int call_notification_hang_up_action = 0x7f1100cd;

  public static final int call_notification_incoming_text = 0x7f1100ce;

  public static final int call_notification_ongoing_text = 0x7f1100cf;

  public static final int call_notification_screening_text = 0x7f1100d0;

  /**
   * The character_counter_ names are entries 0xd1, 0xd2 and 0xd3.
   */
  public static final int character_counter_content_description = 0x7f1100d1;

  public static final int character_counter_overflowed_content_description = 0x7f1100d2;

  public static final int character_counter_pattern = 0x7f1100d3;

  public static final int chip_text = 0x7f1100d4;

  public static final int clear_text_end_icon_content_description = 0x7f1100d5;

  public static final int click_to_login = 0x7f1100d6;

  /**
   * The clockin_ names run from 0xd7 to 0xde, eight values. The mine_clockin_ names at 0x3ea
   * onward are separate ids.
   */
  public static final int clockin_claim_rewards = 0x7f1100d7;

  public static final int clockin_daily_reward = 0x7f1100d8;

  public static final int clockin_gift_open_title = 0x7f1100d9;

  public static final int clockin_gift_title = 0x7f1100da;

  public static final int clockin_gift_weekly_reward = 0x7f1100db;

  public static final int clockin_premium_description = 0x7f1100dc;

  public static final int clockin_premium_double = 0x7f1100dd;

  public static final int clockin_premium_unlock = 0x7f1100de;

  public static final int close_button = 0x7f1100df;

  public static final int close_card_votes = 0x7f1100e0;

  public static final int close_drawer = 0x7f1100e1;

  public static final int close_sheet = 0x7f1100e2;

  /**
   * This field holds only an int id (entry 0xe3). Whatever it names is not stored in this class.
   */
  public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f1100e3;

  /**
   * The common_ block is the largest run here. It spans entries 0xe4 to 0x18d, that is 228 to 397,
   * for 170 values.
   */
  public static final int common_activities = 0x7f1100e4;

  public static final int common_add = 0x7f1100e5;

  public static final int common_add_widgets = 0x7f1100e6;

  public static final int common_alarm = 0x7f1100e7;

  public static final int common_all = 0x7f1100e8;

  public static final int common_allow = 0x7f1100e9;

  public static final int common_apply = 0x7f1100ea;

  public static final int common_apply_default = 0x7f1100eb;

  public static final int common_attachment = 0x7f1100ec;

  public static final int common_audio = 0x7f1100ed;

  public static final int common_auto = 0x7f1100ee;

  public static final int common_background = 0x7f1100ef;

  public static final int common_backgrounds = 0x7f1100f0;

  public static final int common_before = 0x7f1100f1;

  public static final int common_bottom = 0x7f1100f2;

  public static final int common_buy = 0x7f1100f3;

  public static final int common_calendar = 0x7f1100f4;

  public static final int common_cancel = 0x7f1100f5;

  public static final int common_check = 0x7f1100f6;

  public static final int common_check_now = 0x7f1100f7;

  public static final int common_claim = 0x7f1100f8;

  public static final int common_clear = 0x7f1100f9;

  public static final int common_close = 0x7f1100fa;

  public static final int common_color = 0x7f1100fb;

  public static final int common_complete = 0x7f1100fc;

  public static final int common_completed = 0x7f1100fd;

  public static final int common_completed_today = 0x7f1100fe;

  public static final int common_confirm = 0x7f1100ff;

  public static final int common_continue = 0x7f110100;

  public static final int common_counts = 0x7f110101;

  public static final int common_create_new = 0x7f110102;

  public static final int common_customize = 0x7f110103;

  /**
   * This sorts ahead of common_daily because the underscore (95) comes before a (97). Likewise
   * common_n_time sorts ahead of common_new.
   */
  public static final int common_d_hour = 0x7f110104;

  public static final int common_daily = 0x7f110105;

  public static final int common_date = 0x7f110106;

  /**
   * The ids common_day and common_days are separate values, 0x107 and 0x108. Code that chooses
   * between singular and plural must pick one of these ints itself, since this class provides no
   * link between them.
   */
  public static final int common_day = 0x7f110107;

  public static final int common_days = 0x7f110108;

  public static final int common_default = 0x7f110109;

  public static final int common_delete = 0x7f11010a;

  public static final int common_detail = 0x7f11010b;

  public static final int common_discard = 0x7f11010c;

  public static final int common_done = 0x7f11010d;

  public static final int common_download = 0x7f11010e;

  public static final int common_draw = 0x7f11010f;

  public static final int common_due_date = 0x7f110110;

  public static final int common_edit = 0x7f110111;

  public static final int common_endless = 0x7f110112;

  public static final int common_entries = 0x7f110113;

  public static final int common_everyday = 0x7f110114;

  public static final int common_everydays = 0x7f110115;

  public static final int common_export = 0x7f110116;

  public static final int common_exporting = 0x7f110117;

  public static final int common_faq = 0x7f110118;

  public static final int common_font = 0x7f110119;

  public static final int common_free = 0x7f11011a;

  /**
   * The full weekday names common_friday, common_monday and the rest are scattered through the
   * common_ block in alphabetical order. They are not in calendar order, so their values cannot be
   * used to compute a day of the week.
   */
  public static final int common_friday = 0x7f11011b;

  public static final int common_future = 0x7f11011c;

  public static final int common_gallery = 0x7f11011d;

  public static final int common_get = 0x7f11011e;

  public static final int common_get_it = 0x7f11011f;

  public static final int common_get_now = 0x7f110120;

  public static final int common_go = 0x7f110121;

  public static final int common_goal = 0x7f110122;

  /**
   * The common_google_play_services_ names fill entries 0x123 to 0x131, which is 15 values inside
   * the common_ block.
   */
  public static final int common_google_play_services_enable_button = 0x7f110123;

  public static final int common_google_play_services_enable_text = 0x7f110124;

  public static final int common_google_play_services_enable_title = 0x7f110125;

  public static final int common_google_play_services_install_button = 0x7f110126;

  public static final int common_google_play_services_install_text = 0x7f110127;

  public static final int common_google_play_services_install_title = 0x7f110128;

  public static final int common_google_play_services_notification_channel_name = 0x7f110129;

  public static final int common_google_play_services_notification_ticker = 0x7f11012a;

  public static final int common_google_play_services_unknown_issue = 0x7f11012b;

  public static final int common_google_play_services_unsupported_text = 0x7f11012c;

  public static final int common_google_play_services_update_button = 0x7f11012d;

  public static final int common_google_play_services_update_text = 0x7f11012e;

  public static final int common_google_play_services_update_title = 0x7f11012f;

  public static final int common_google_play_services_updating_text = 0x7f110130;

  public static final int common_google_play_services_wear_update_text = 0x7f110131;

  public static final int common_got_it = 0x7f110132;

  public static final int common_grant = 0x7f110133;

  public static final int common_habits = 0x7f110134;

  public static final int common_history = 0x7f110135;

  public static final int common_hour = 0x7f110136;

  public static final int common_hours = 0x7f110137;

  public static final int common_later = 0x7f110138;

  public static final int common_limited_time = 0x7f110139;

  public static final int common_listen = 0x7f11013a;

  public static final int common_manage = 0x7f11013b;

  public static final int common_mine = 0x7f11013c;

  public static final int common_minute = 0x7f11013d;

  public static final int common_minutes = 0x7f11013e;

  /**
   * The ids common_mo (0x13f), common_monday (0x140), common_month, common_monthly and
   * common_months (0x141 to 0x143) are neighbours only because their names share leading letters.
   */
  public static final int common_mo = 0x7f11013f;

  public static final int common_monday = 0x7f110140;

  public static final int common_month = 0x7f110141;

  public static final int common_monthly = 0x7f110142;

  public static final int common_months = 0x7f110143;

  public static final int common_mood = 0x7f110144;

  public static final int common_more = 0x7f110145;

  /**
   * The ids common_n_time (0x146) and common_n_times (0x147) are separate values, like the other
   * singular and plural pairs here.
   */
  public static final int common_n_time = 0x7f110146;

  public static final int common_n_times = 0x7f110147;

  public static final int common_new = 0x7f110148;

  public static final int common_next = 0x7f110149;

  public static final int common_no = 0x7f11014a;

  public static final int common_normal = 0x7f11014b;

  public static final int common_notes = 0x7f11014c;

  public static final int common_notification = 0x7f11014d;

  public static final int common_off = 0x7f11014e;

  public static final int common_on = 0x7f11014f;

  public static final int common_open_on_phone = 0x7f110150;

  public static final int common_original = 0x7f110151;

  public static final int common_photo = 0x7f110152;

  public static final int common_pictures = 0x7f110153;

  public static final int common_popular = 0x7f110154;

  public static final int common_premium = 0x7f110155;

  public static final int common_previous = 0x7f110156;

  public static final int common_quit = 0x7f110157;

  public static final int common_rate = 0x7f110158;

  public static final int common_record_audio = 0x7f110159;

  public static final int common_reminder = 0x7f11015a;

  public static final int common_remove = 0x7f11015b;

  public static final int common_repeat = 0x7f11015c;

  public static final int common_repeat_task = 0x7f11015d;

  public static final int common_report = 0x7f11015e;

  public static final int common_restore = 0x7f11015f;

  public static final int common_retry = 0x7f110160;

  public static final int common_saturday = 0x7f110161;

  public static final int common_save = 0x7f110162;

  public static final int common_search = 0x7f110163;

  public static final int common_select = 0x7f110164;

  public static final int common_settings = 0x7f110165;

  public static final int common_share = 0x7f110166;

  public static final int common_share_now = 0x7f110167;

  public static final int common_sign_out = 0x7f110168;

  public static final int common_signin_button_text = 0x7f110169;

  public static final int common_signin_button_text_long = 0x7f11016a;

  public static final int common_size = 0x7f11016b;

  public static final int common_skip = 0x7f11016c;

  public static final int common_skip_anyway = 0x7f11016d;

  public static final int common_snooze = 0x7f11016e;

  public static final int common_space = 0x7f11016f;

  public static final int common_special_offer = 0x7f110170;

  public static final int common_start = 0x7f110171;

  public static final int common_streaks = 0x7f110172;

  public static final int common_sunday = 0x7f110173;

  public static final int common_support = 0x7f110174;

  public static final int common_sync = 0x7f110175;

  public static final int common_syncing = 0x7f110176;

  public static final int common_theme = 0x7f110177;

  public static final int common_thursday = 0x7f110178;

  public static final int common_time = 0x7f110179;

  public static final int common_times = 0x7f11017a;

  public static final int common_today = 0x7f11017b;

  public static final int common_tomorrow = 0x7f11017c;

  public static final int common_top = 0x7f11017d;

  public static final int common_try = 0x7f11017e;

  public static final int common_try_now = 0x7f11017f;

  public static final int common_tuesday = 0x7f110180;

  public static final int common_upgrade = 0x7f110181;

  public static final int common_upgrade_now = 0x7f110182;

  public static final int common_upgrade_premium = 0x7f110183;

  public static final int common_video = 0x7f110184;

  public static final int common_wednesday = 0x7f110185;

  public static final int common_week = 0x7f110186;

  public static final int common_weekly = 0x7f110187;

  public static final int common_weeks = 0x7f110188;

  public static final int common_white = 0x7f110189;

  public static final int common_year = 0x7f11018a;

  public static final int common_yearly = 0x7f11018b;

  public static final int common_years = 0x7f11018c;

  /**
   * This is the last common_ entry, 0x18d, which is 397, so its value is 2131820544 + 397 =
   * 2131820941.
   */
  public static final int common_yes = 0x7f11018d;

  public static final int content_info_icon = 0x7f11018e;

  public static final int copy = 0x7f11018f;

  public static final int copy_toast_msg = 0x7f110190;

  public static final int cta_app_icon_image = 0x7f110191;

  public static final int cta_overlay_button_text = 0x7f110192;

  public static final int custom_cta_ad_customisation_label = 0x7f110193;

  public static final int custom_cta_button = 0x7f110194;

  /**
   * The two dailog_ names are spelled this way, and that spelling decides their place at 0x195 and
   * 0x196. Callers must use this exact spelling.
   */
  public static final int dailog_fingerprint_description = 0x7f110195;

  public static final int dailog_fingerprint_title = 0x7f110196;

  /**
   * The day_left, day_streak, days_left and days_streak entries take 0x197 to 0x19a. The
   * underscore sorts before s, which puts both day_ names ahead of the days_ names.
   */
  public static final int day_left = 0x7f110197;

  public static final int day_streak = 0x7f110198;

  public static final int days_left = 0x7f110199;

  public static final int days_streak = 0x7f11019a;

  public static final int deep_brething_pattern_title = 0x7f11019b;

  public static final int default_error_message = 0x7f11019c;

  public static final int default_popup_window_title = 0x7f11019d;

  /**
   * Only an int id (entry 0x19e) is kept here for this name. The value it refers to is not present
   * in this class.
   */
  public static final int default_web_client_id = 0x7f11019e;

  public static final int define_leonids = 0x7f11019f;

  public static final int dialog_alarmperm_description = 0x7f1101a0;

  public static final int dialog_alarmperm_title = 0x7f1101a1;

  /**
   * The dialog_question_answer_ names span 0x1a2 to 0x1ad, which is 12 values.
   */
  public static final int dialog_question_answer_clover_usage_answer_content = 0x7f1101a2;

  public static final int dialog_question_answer_clover_usage_question_title = 0x7f1101a3;

  public static final int dialog_question_answer_daily_rewards_answer_content = 0x7f1101a4;

  public static final int dialog_question_answer_daily_rewards_answer_title = 0x7f1101a5;

  public static final int dialog_question_answer_free_daily_clovers_answer_content = 0x7f1101a6;

  public static final int dialog_question_answer_free_daily_clovers_answer_title = 0x7f1101a7;

  public static final int dialog_question_answer_mood_packages_answer_content = 0x7f1101a8;

  public static final int dialog_question_answer_mood_packages_answer_title = 0x7f1101a9;

  public static final int dialog_question_answer_more_clovers_question_title = 0x7f1101aa;

  public static final int dialog_question_answer_shop_purchases_answer_content = 0x7f1101ab;

  public static final int dialog_question_answer_shop_purchases_answer_title = 0x7f1101ac;

  public static final int dialog_question_answer_title = 0x7f1101ad;

  public static final int dialog_remove_watermark_description = 0x7f1101ae;

  public static final int dialog_remove_watermark_title = 0x7f1101af;

  public static final int dialog_time_title = 0x7f1101b0;

  public static final int dialog_update_background_title = 0x7f1101b1;

  public static final int dialog_update_cloth_title = 0x7f1101b2;

  public static final int download_failure = 0x7f1101b3;

  public static final int draw_orientation_guide_description = 0x7f1101b4;

  public static final int drawer_all_entries = 0x7f1101b5;

  public static final int drawer_backup_restore = 0x7f1101b6;

  public static final int drawer_family_apps = 0x7f1101b7;

  public static final int drawer_pet_land = 0x7f1101b8;

  public static final int drawer_set_lock = 0x7f1101b9;

  public static final int drawer_share_app = 0x7f1101ba;

  public static final int dropdown_menu = 0x7f1101bb;

  public static final int edit_entry_in_previous_days = 0x7f1101bc;

  public static final int edit_habit_in_previous = 0x7f1101bd;

  public static final int edit_save_fail = 0x7f1101be;

  public static final int editor_content_hint = 0x7f1101bf;

  public static final int editor_text_limit = 0x7f1101c0;

  public static final int editor_title_hint = 0x7f1101c1;

  public static final int empty_text = 0x7f1101c2;

  public static final int enable_fingerprint = 0x7f1101c3;

  public static final int enable_fingerprint_dialog = 0x7f1101c4;

  public static final int enable_fingerprint_dialog_enable = 0x7f1101c5;

  public static final int enable_fingerprint_lock_tip = 0x7f1101c6;

  public static final int enter_your_current_passcode = 0x7f1101c7;

  public static final int enter_your_new_passcode = 0x7f1101c8;

  public static final int enter_your_passcode = 0x7f1101c9;

  public static final int error_file_type = 0x7f1101ca;

  public static final int error_icon_content_description = 0x7f1101cb;

  public static final int error_no_video_activity = 0x7f1101cc;

  public static final int error_over_count = 0x7f1101cd;

  public static final int error_over_original_count = 0x7f1101ce;

  public static final int error_over_original_size = 0x7f1101cf;

  public static final int error_type_conflict = 0x7f1101d0;

  /**
   * The exo_ names span 0x1d1 to 0x205, 53 values in all. The first 26, from 0x1d1 to 0x1ea, carry
   * the exo_controls_ prefix.
   */
  public static final int exo_controls_cc_disabled_description = 0x7f1101d1;

  public static final int exo_controls_cc_enabled_description = 0x7f1101d2;

  public static final int exo_controls_custom_playback_speed = 0x7f1101d3;

  public static final int exo_controls_fastforward_description = 0x7f1101d4;

  public static final int exo_controls_fullscreen_enter_description = 0x7f1101d5;

  public static final int exo_controls_fullscreen_exit_description = 0x7f1101d6;

  public static final int exo_controls_hide = 0x7f1101d7;

  public static final int exo_controls_next_description = 0x7f1101d8;

  public static final int exo_controls_overflow_hide_description = 0x7f1101d9;

  public static final int exo_controls_overflow_show_description = 0x7f1101da;

  public static final int exo_controls_pause_description = 0x7f1101db;

  public static final int exo_controls_play_description = 0x7f1101dc;

  public static final int exo_controls_playback_speed = 0x7f1101dd;

  public static final int exo_controls_previous_description = 0x7f1101de;

  public static final int exo_controls_repeat_all_description = 0x7f1101df;

  public static final int exo_controls_repeat_off_description = 0x7f1101e0;

  public static final int exo_controls_repeat_one_description = 0x7f1101e1;

  public static final int exo_controls_rewind_description = 0x7f1101e2;

  public static final int exo_controls_seek_bar_description = 0x7f1101e3;

  public static final int exo_controls_settings_description = 0x7f1101e4;

  public static final int exo_controls_show = 0x7f1101e5;

  public static final int exo_controls_shuffle_off_description = 0x7f1101e6;

  public static final int exo_controls_shuffle_on_description = 0x7f1101e7;

  public static final int exo_controls_stop_description = 0x7f1101e8;

  public static final int exo_controls_time_placeholder = 0x7f1101e9;

  public static final int exo_controls_vr_description = 0x7f1101ea;

  /**
   * The exo_download_ names take entries 0x1eb to 0x1f3, which is nine values.
   */
  public static final int exo_download_completed = 0x7f1101eb;

  public static final int exo_download_description = 0x7f1101ec;

  public static final int exo_download_downloading = 0x7f1101ed;

  public static final int exo_download_failed = 0x7f1101ee;

  public static final int exo_download_notification_channel_name = 0x7f1101ef;

  public static final int exo_download_paused = 0x7f1101f0;

  public static final int exo_download_paused_for_network = 0x7f1101f1;

  public static final int exo_download_paused_for_wifi = 0x7f1101f2;

  public static final int exo_download_removing = 0x7f1101f3;

  public static final int exo_item_list = 0x7f1101f4;

  /**
   * The exo_track_ names run from 0x1f5 to 0x205, 17 values. The _5_point_1 and _7_point_1 names
   * sort after exo_track_surround because digits and the underscore come after the end of the
   * shorter name.
   */
  public static final int exo_track_bitrate = 0x7f1101f5;

  public static final int exo_track_mono = 0x7f1101f6;

  public static final int exo_track_resolution = 0x7f1101f7;

  public static final int exo_track_role_alternate = 0x7f1101f8;

  public static final int exo_track_role_closed_captions = 0x7f1101f9;

  public static final int exo_track_role_commentary = 0x7f1101fa;

  public static final int exo_track_role_supplementary = 0x7f1101fb;

  public static final int exo_track_selection_auto = 0x7f1101fc;

  public static final int exo_track_selection_none = 0x7f1101fd;

  public static final int exo_track_selection_title_audio = 0x7f1101fe;

  public static final int exo_track_selection_title_text = 0x7f1101ff;

  public static final int exo_track_selection_title_video = 0x7f110200;

  public static final int exo_track_stereo = 0x7f110201;

  public static final int exo_track_surround = 0x7f110202;

  public static final int exo_track_surround_5_point_1 = 0x7f110203;

  public static final int exo_track_surround_7_point_1 = 0x7f110204;

  public static final int exo_track_unknown = 0x7f110205;

  public static final int expand_button_title = 0x7f110206;

  /**
   * The export_ names span 0x207 to 0x219, which is 19 values.
   */
  public static final int export_content_text = 0x7f110207;

  public static final int export_dialog_open = 0x7f110208;

  public static final int export_failed = 0x7f110209;

  public static final int export_none = 0x7f11020a;

  public static final int export_period_all = 0x7f11020b;

  public static final int export_period_title = 0x7f11020c;

  public static final int export_portable_document_format = 0x7f11020d;

  public static final int export_portable_document_format_detail = 0x7f11020e;

  public static final int export_printer = 0x7f11020f;

  public static final int export_printer_detail = 0x7f110210;

  public static final int export_success = 0x7f110211;

  public static final int export_success_description = 0x7f110212;

  public static final int export_text_detail = 0x7f110213;

  public static final int export_time_split = 0x7f110214;

  public static final int export_to = 0x7f110215;

  public static final int export_to_portable_document_format = 0x7f110216;

  public static final int export_watermark = 0x7f110217;

  public static final int export_watermark_detail = 0x7f110218;

  public static final int export_zip = 0x7f110219;

  public static final int exposed_dropdown_menu_content_description = 0x7f11021a;

  public static final int fab_transformation_scrim_behavior = 0x7f11021b;

  public static final int fab_transformation_sheet_behavior = 0x7f11021c;

  /**
   * The fallback_menu_item_ names are entries 0x21d, 0x21e and 0x21f.
   */
  public static final int fallback_menu_item_copy_link = 0x7f11021d;

  public static final int fallback_menu_item_open_in_browser = 0x7f11021e;

  public static final int fallback_menu_item_share_link = 0x7f11021f;

  public static final int fcm_fallback_notification_channel_label = 0x7f110220;

  public static final int feedback_form = 0x7f110221;

  public static final int first_open_habits_description = 0x7f110222;

  public static final int first_open_habits_title = 0x7f110223;

  public static final int float_permission_title = 0x7f110224;

  public static final int forget_password = 0x7f110225;

  /**
   * The short weekday names are far apart because of sort order: fri 0x226, mon 0x403, sat 0x559,
   * sun 0x5aa, thu 0x5ca, tue 0x5ce and wed 0x5da. Any code that maps days to these ids must list
   * them one by one.
   */
  public static final int fri = 0x7f110226;

  /**
   * Only an int id (entry 0x227) is held for this name. Its mixed case places it by character code
   * among the g names.
   */
  public static final int gcm_defaultSenderId = 0x7f110227;

  public static final int go_back_in_time = 0x7f110228;

  public static final int good_moods = 0x7f110229;

  /**
   * The google_ names at 0x22a to 0x230 are plain int ids. No key or other data for them is stored
   * in this class.
   */
  public static final int google_api_key = 0x7f11022a;

  public static final int google_app_id = 0x7f11022b;

  public static final int google_crash_reporting_api_key = 0x7f11022c;

  public static final int google_drive = 0x7f11022d;

  public static final int google_drive_full = 0x7f11022e;

  public static final int google_drive_sign_in = 0x7f11022f;

  public static final int google_storage_bucket = 0x7f110230;

  /**
   * The habit_ block is the biggest after common_. It spans entries 0x231 to 0x317, that is 561 to
   * 791, for 231 values. The habits_ names follow directly at 0x318.
   */
  public static final int habit_add = 0x7f110231;

  public static final int habit_add_already = 0x7f110232;

  public static final int habit_add_success = 0x7f110233;

  public static final int habit_balloon_count = 0x7f110234;

  public static final int habit_balloon_input_dialog_limit = 0x7f110235;

  public static final int habit_balloon_input_tip = 0x7f110236;

  public static final int habit_balloon_press = 0x7f110237;

  public static final int habit_balloon_tip = 0x7f110238;

  public static final int habit_balloons_count = 0x7f110239;

  /**
   * The habit_breath_art_ names take 0x23a to 0x23f. They sort ahead of habit_breath_exhale
   * because a comes before e.
   */
  public static final int habit_breath_art_benefits_content = 0x7f11023a;

  public static final int habit_breath_art_calm_five_minutes_title = 0x7f11023b;

  public static final int habit_breath_art_deep_breath_definition = 0x7f11023c;

  public static final int habit_breath_art_deep_breath_guide_title = 0x7f11023d;

  public static final int habit_breath_art_steps_content = 0x7f11023e;

  public static final int habit_breath_art_stress_relief_intro = 0x7f11023f;

  public static final int habit_breath_exhale = 0x7f110240;

  public static final int habit_breath_first = 0x7f110241;

  public static final int habit_breath_hold = 0x7f110242;

  public static final int habit_breath_inhale = 0x7f110243;

  public static final int habit_breath_learn_more = 0x7f110244;

  /**
   * The habit_category_ names run from 0x245 to 0x24d, nine values. Names ending in _new, such as
   * habit_category_antistress_new, are separate ids from their plain forms.
   */
  public static final int habit_category_antistress = 0x7f110245;

  public static final int habit_category_antistress_new = 0x7f110246;

  public static final int habit_category_exercise = 0x7f110247;

  public static final int habit_category_health = 0x7f110248;

  public static final int habit_category_hobby = 0x7f110249;

  public static final int habit_category_positive = 0x7f11024a;

  public static final int habit_category_relationships = 0x7f11024b;

  public static final int habit_category_relax = 0x7f11024c;

  public static final int habit_category_sleep = 0x7f11024d;

  public static final int habit_clock_in = 0x7f11024e;

  public static final int habit_coloring_select_description = 0x7f11024f;

  public static final int habit_coloring_select_title = 0x7f110250;

  public static final int habit_completion_status = 0x7f110251;

  public static final int habit_cup_custom = 0x7f110252;

  /**
   * The plain habit_description entry (0x253) comes first. The 37 habit_description_ variants
   * follow it, ending with habit_description_yoga at 0x278, so the run holds 38 values.
   */
  public static final int habit_description = 0x7f110253;

  public static final int habit_description_aerobic = 0x7f110254;

  public static final int habit_description_balloon = 0x7f110255;

  public static final int habit_description_breath_tip = 0x7f110256;

  public static final int habit_description_chat = 0x7f110257;

  public static final int habit_description_cleanroom = 0x7f110258;

  public static final int habit_description_coloring = 0x7f110259;

  public static final int habit_description_cycling = 0x7f11025a;

  public static final int habit_description_dailyplan = 0x7f11025b;

  public static final int habit_description_deep_breath = 0x7f11025c;

  public static final int habit_description_donice = 0x7f11025d;

  public static final int habit_description_draw = 0x7f11025e;

  public static final int habit_description_drink = 0x7f11025f;

  public static final int habit_description_drink_timing_tip = 0x7f110260;

  public static final int habit_description_drink_tip = 0x7f110261;

  public static final int habit_description_family = 0x7f110262;

  public static final int habit_description_fast_walk = 0x7f110263;

  public static final int habit_description_firework = 0x7f110264;

  public static final int habit_description_fruit = 0x7f110265;

  public static final int habit_description_gratitude = 0x7f110266;

  public static final int habit_description_instrument = 0x7f110267;

  public static final int habit_description_language = 0x7f110268;

  public static final int habit_description_meditation = 0x7f110269;

  public static final int habit_description_morning_inspiration = 0x7f11026a;

  public static final int habit_description_particleflow = 0x7f11026b;

  public static final int habit_description_pray = 0x7f11026c;

  public static final int habit_description_reading = 0x7f11026d;

  public static final int habit_description_reduce_caffeine = 0x7f11026e;

  public static final int habit_description_reduce_sugar = 0x7f11026f;

  public static final int habit_description_sleepattime = 0x7f110270;

  public static final int habit_description_sleepnoalcohol = 0x7f110271;

  public static final int habit_description_sleepnocaffeine = 0x7f110272;

  public static final int habit_description_sleepnoscreen = 0x7f110273;

  public static final int habit_description_smile = 0x7f110274;

  public static final int habit_description_take_care = 0x7f110275;

  public static final int habit_description_wakeup = 0x7f110276;

  public static final int habit_description_walk = 0x7f110277;

  public static final int habit_description_yoga = 0x7f110278;

  public static final int habit_diary_save_empty = 0x7f110279;

  public static final int habit_diary_self_appreciation_tip = 0x7f11027a;

  public static final int habit_diary_tip = 0x7f11027b;

  /**
   * The four habit_draw_brush_ names take 0x27c to 0x27f.
   */
  public static final int habit_draw_brush_dotted = 0x7f11027c;

  public static final int habit_draw_brush_eraser = 0x7f11027d;

  public static final int habit_draw_brush_pen = 0x7f11027e;

  public static final int habit_draw_brush_pencil = 0x7f11027f;

  public static final int habit_draw_history_empty = 0x7f110280;

  /**
   * The habit_drink_water_chart_ names are entries 0x281, 0x282 and 0x283.
   */
  public static final int habit_drink_water_chart_average_achieving_rate = 0x7f110281;

  public static final int habit_drink_water_chart_average_intake = 0x7f110282;

  public static final int habit_drink_water_chart_title = 0x7f110283;

  public static final int habit_exercises_diary = 0x7f110284;

  public static final int habit_exercises_diary_no_title_tip = 0x7f110285;

  public static final int habit_exercises_my_feelings = 0x7f110286;

  public static final int habit_exercises_name = 0x7f110287;

  public static final int habit_exercises_title = 0x7f110288;

  public static final int habit_fire_work_tip_description = 0x7f110289;

  public static final int habit_fire_work_tip_title = 0x7f11028a;

  public static final int habit_icon_empty = 0x7f11028b;

  public static final int habit_limit = 0x7f11028c;

  public static final int habit_longest_streak = 0x7f11028d;

  public static final int habit_meditation_exhale = 0x7f11028e;

  public static final int habit_meditation_first = 0x7f11028f;

  public static final int habit_meditation_inhale = 0x7f110290;

  public static final int habit_name = 0x7f110291;

  public static final int habit_notification_allow = 0x7f110292;

  public static final int habit_notification_permission = 0x7f110293;

  public static final int habit_notification_set_now = 0x7f110294;

  public static final int habit_pay_dialog_show_tip = 0x7f110295;

  public static final int habit_phrase_hint = 0x7f110296;

  public static final int habit_preview = 0x7f110297;

  public static final int habit_record_completed = 0x7f110298;

  public static final int habit_record_none = 0x7f110299;

  /**
   * The habit_reminder_ names span 0x29a to 0x2be, which is 37 values. Suffixes here do not always
   * match those in habit_result_ or habit_title_, so parallel ids cannot be found by swapping
   * prefixes.
   */
  public static final int habit_reminder_chat = 0x7f11029a;

  public static final int habit_reminder_cleanroom = 0x7f11029b;

  public static final int habit_reminder_coloring = 0x7f11029c;

  public static final int habit_reminder_cycling = 0x7f11029d;

  public static final int habit_reminder_dailyplan = 0x7f11029e;

  public static final int habit_reminder_deep_breath_relax = 0x7f11029f;

  public static final int habit_reminder_donice = 0x7f1102a0;

  public static final int habit_reminder_draw = 0x7f1102a1;

  public static final int habit_reminder_drink_water = 0x7f1102a2;

  public static final int habit_reminder_eat_fruit = 0x7f1102a3;

  public static final int habit_reminder_exercise = 0x7f1102a4;

  public static final int habit_reminder_exist = 0x7f1102a5;

  public static final int habit_reminder_family = 0x7f1102a6;

  public static final int habit_reminder_firework = 0x7f1102a7;

  public static final int habit_reminder_gratitude = 0x7f1102a8;

  public static final int habit_reminder_instrument = 0x7f1102a9;

  public static final int habit_reminder_language = 0x7f1102aa;

  public static final int habit_reminder_meditation_start = 0x7f1102ab;

  public static final int habit_reminder_morning_inspiration = 0x7f1102ac;

  public static final int habit_reminder_on = 0x7f1102ad;

  public static final int habit_reminder_particleflow = 0x7f1102ae;

  public static final int habit_reminder_phrase = 0x7f1102af;

  public static final int habit_reminder_pop_balloons = 0x7f1102b0;

  public static final int habit_reminder_pray = 0x7f1102b1;

  public static final int habit_reminder_reading = 0x7f1102b2;

  public static final int habit_reminder_reduce_caffeine = 0x7f1102b3;

  public static final int habit_reminder_reduce_sugar = 0x7f1102b4;

  public static final int habit_reminder_sleep_avoid_alcohol = 0x7f1102b5;

  public static final int habit_reminder_sleep_no_caffeine_evening = 0x7f1102b6;

  public static final int habit_reminder_sleepattime = 0x7f1102b7;

  public static final int habit_reminder_sleepnoscreen = 0x7f1102b8;

  public static final int habit_reminder_smile = 0x7f1102b9;

  public static final int habit_reminder_stretching = 0x7f1102ba;

  public static final int habit_reminder_take_care = 0x7f1102bb;

  public static final int habit_reminder_wakeup = 0x7f1102bc;

  public static final int habit_reminder_walk = 0x7f1102bd;

  public static final int habit_reminder_yoga = 0x7f1102be;

  public static final int habit_repeat_on = 0x7f1102bf;

  /**
   * The habit_result_ names run from 0x2c0 to 0x2e2, which is 35 values.
   */
  public static final int habit_result_chat = 0x7f1102c0;

  public static final int habit_result_cleanroom = 0x7f1102c1;

  public static final int habit_result_coloring = 0x7f1102c2;

  public static final int habit_result_cycling_workout = 0x7f1102c3;

  public static final int habit_result_dailyplan = 0x7f1102c4;

  public static final int habit_result_deep_breath_relax = 0x7f1102c5;

  public static final int habit_result_donice = 0x7f1102c6;

  public static final int habit_result_draw = 0x7f1102c7;

  public static final int habit_result_drink_water_benefits = 0x7f1102c8;

  public static final int habit_result_eat_fruit = 0x7f1102c9;

  public static final int habit_result_exercise_better_mind_body = 0x7f1102ca;

  public static final int habit_result_family = 0x7f1102cb;

  public static final int habit_result_firework = 0x7f1102cc;

  public static final int habit_result_gratitude = 0x7f1102cd;

  public static final int habit_result_instrument = 0x7f1102ce;

  public static final int habit_result_language = 0x7f1102cf;

  public static final int habit_result_meditation_stress_gone = 0x7f1102d0;

  public static final int habit_result_morning_inspiration = 0x7f1102d1;

  public static final int habit_result_particleflow = 0x7f1102d2;

  public static final int habit_result_pop_balloons_stress_gone = 0x7f1102d3;

  public static final int habit_result_pray = 0x7f1102d4;

  public static final int habit_result_reading_confidence = 0x7f1102d5;

  public static final int habit_result_reduce_caffeine_sleep = 0x7f1102d6;

  public static final int habit_result_reduce_sugar_energy = 0x7f1102d7;

  public static final int habit_result_sleep_avoid_alcohol = 0x7f1102d8;

  public static final int habit_result_sleep_no_caffeine = 0x7f1102d9;

  public static final int habit_result_sleepattime = 0x7f1102da;

  public static final int habit_result_sleepnoscreen = 0x7f1102db;

  public static final int habit_result_smile = 0x7f1102dc;

  public static final int habit_result_stretching_gaba = 0x7f1102dd;

  public static final int habit_result_take_care = 0x7f1102de;

  public static final int habit_result_tip = 0x7f1102df;

  public static final int habit_result_wakeup = 0x7f1102e0;

  public static final int habit_result_walk_outdoors = 0x7f1102e1;

  public static final int habit_result_yoga_stress_relief = 0x7f1102e2;

  public static final int habit_select_media_over_count_tip = 0x7f1102e3;

  public static final int habit_streak_chart_description = 0x7f1102e4;

  public static final int habit_streak_chart_title = 0x7f1102e5;

  /**
   * The ids habit_streak_day (0x2e6) and habit_streak_days (0x2e7) are separate values for the
   * singular and plural forms.
   */
  public static final int habit_streak_day = 0x7f1102e6;

  public static final int habit_streak_days = 0x7f1102e7;

  public static final int habit_time_none = 0x7f1102e8;

  /**
   * The habit_title_ names span 0x2e9 to 0x311, which is 41 values. Some, such as
   * habit_title_cleanroom and habit_title_cleanroom_new, come as a plain form and a _new form with
   * adjacent values.
   */
  public static final int habit_title_aerobic = 0x7f1102e9;

  public static final int habit_title_balloon = 0x7f1102ea;

  public static final int habit_title_chat = 0x7f1102eb;

  public static final int habit_title_cleanroom = 0x7f1102ec;

  public static final int habit_title_cleanroom_new = 0x7f1102ed;

  public static final int habit_title_coloring = 0x7f1102ee;

  public static final int habit_title_cycling = 0x7f1102ef;

  public static final int habit_title_dailyplan = 0x7f1102f0;

  public static final int habit_title_deep_breath = 0x7f1102f1;

  public static final int habit_title_deep_breath_time = 0x7f1102f2;

  public static final int habit_title_donice = 0x7f1102f3;

  public static final int habit_title_draw = 0x7f1102f4;

  public static final int habit_title_drink = 0x7f1102f5;

  public static final int habit_title_empty = 0x7f1102f6;

  public static final int habit_title_family = 0x7f1102f7;

  public static final int habit_title_family_new = 0x7f1102f8;

  public static final int habit_title_fast_walk = 0x7f1102f9;

  public static final int habit_title_firework = 0x7f1102fa;

  public static final int habit_title_fruit = 0x7f1102fb;

  public static final int habit_title_gratitude = 0x7f1102fc;

  public static final int habit_title_instruments = 0x7f1102fd;

  public static final int habit_title_language = 0x7f1102fe;

  public static final int habit_title_meditation = 0x7f1102ff;

  public static final int habit_title_meditation_time = 0x7f110300;

  public static final int habit_title_morning_inspiration = 0x7f110301;

  public static final int habit_title_particleflow = 0x7f110302;

  public static final int habit_title_pray = 0x7f110303;

  public static final int habit_title_reading = 0x7f110304;

  public static final int habit_title_reduce_caffeine = 0x7f110305;

  public static final int habit_title_reduce_caffeine_new = 0x7f110306;

  public static final int habit_title_reduce_sugar = 0x7f110307;

  public static final int habit_title_sleepattime = 0x7f110308;

  public static final int habit_title_sleepnoalcohol = 0x7f110309;

  public static final int habit_title_sleepnocaffeine = 0x7f11030a;

  public static final int habit_title_sleepnocaffeine_new = 0x7f11030b;

  public static final int habit_title_sleepnoscreen = 0x7f11030c;

  public static final int habit_title_smile = 0x7f11030d;

  public static final int habit_title_take_care = 0x7f11030e;

  public static final int habit_title_wakeup = 0x7f11030f;

  public static final int habit_title_walk = 0x7f110310;

  public static final int habit_title_yoga = 0x7f110311;

  /**
   * The ids habit_today_day and habit_today_days are adjacent values, 0x312 and 0x313.
   */
  public static final int habit_today_day = 0x7f110312;

  public static final int habit_today_days = 0x7f110313;

  public static final int habit_try_cost_clover_dialog_spend_title = 0x7f110314;

  public static final int habit_try_cost_clover_dialog_start_title = 0x7f110315;

  public static final int habit_unit = 0x7f110316;

  public static final int habit_water_goal_title = 0x7f110317;

  /**
   * The habits_ names take 0x318 to 0x31e, seven values. The underscore (95) sorts below s (115),
   * so every habit_ name comes first.
   */
  public static final int habits_add_new = 0x7f110318;

  public static final int habits_add_to = 0x7f110319;

  public static final int habits_card_title = 0x7f11031a;

  public static final int habits_create = 0x7f11031b;

  public static final int habits_create_own = 0x7f11031c;

  public static final int habits_customize = 0x7f11031d;

  public static final int habits_my = 0x7f11031e;

  public static final int happiest_day = 0x7f11031f;

  public static final int has_synced = 0x7f110320;

  public static final int have_records_toast = 0x7f110321;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f110322;

  public static final int icon_content_description = 0x7f110323;

  public static final int image_default = 0x7f110324;

  public static final int image_default_tip = 0x7f110325;

  public static final int image_fit = 0x7f110326;

  public static final int image_fit_tip = 0x7f110327;

  public static final int in_progress = 0x7f110328;

  public static final int indeterminate = 0x7f110329;

  public static final int indicator_null_error = 0x7f11032a;

  public static final int input_your_answer = 0x7f11032b;

  public static final int intro_comment_author = 0x7f11032c;

  public static final int intro_comment_content = 0x7f11032d;

  public static final int intro_start = 0x7f11032e;

  public static final int invite_friend_tips = 0x7f11032f;

  public static final int item_view_role_description = 0x7f110330;

  public static final int label = 0x7f110331;

  public static final int last_sync_time = 0x7f110332;

  public static final int learn_more = 0x7f110333;

  public static final int learn_more_default_content_desc = 0x7f110334;

  public static final int learn_more_icon_default = 0x7f110335;

  /**
   * The library_leonids_ names span 0x336 to 0x33f, ten values. Their mixed-case suffixes sort by
   * character code, so authorWebsite follows author and libraryVersion comes before
   * libraryWebsite.
   */
  public static final int library_leonids_author = 0x7f110336;

  public static final int library_leonids_authorWebsite = 0x7f110337;

  public static final int library_leonids_classPath = 0x7f110338;

  public static final int library_leonids_isOpenSource = 0x7f110339;

  public static final int library_leonids_libraryDescription = 0x7f11033a;

  public static final int library_leonids_libraryName = 0x7f11033b;

  public static final int library_leonids_libraryVersion = 0x7f11033c;

  public static final int library_leonids_libraryWebsite = 0x7f11033d;

  public static final int library_leonids_licenseId = 0x7f11033e;

  public static final int library_leonids_repositoryLink = 0x7f11033f;

  public static final int loading = 0x7f110340;

  public static final int loading_price = 0x7f110341;

  /**
   * The lock_ names run from 0x342 to 0x347, six values. The unlock_ names at 0x5cf onward are a
   * separate run.
   */
  public static final int lock_pattern_answer_title = 0x7f110342;

  public static final int lock_set_change_password = 0x7f110343;

  public static final int lock_set_change_pattern = 0x7f110344;

  public static final int lock_set_pattern_first = 0x7f110345;

  public static final int lock_set_pattern_second = 0x7f110346;

  public static final int lock_set_pattern_tip = 0x7f110347;

  /**
   * The login_ names take 0x348 to 0x34c, five values.
   */
  public static final int login_fail = 0x7f110348;

  public static final int login_missmatch_text = 0x7f110349;

  public static final int login_retry_title = 0x7f11034a;

  public static final int login_success = 0x7f11034b;

  public static final int login_success_sync = 0x7f11034c;

  /**
   * The m3_ names span 0x34d to 0x35b, 15 values. They come before m3c_ because the underscore
   * (95) sorts below c (99).
   */
  public static final int m3_ref_typeface_brand_medium = 0x7f11034d;

  public static final int m3_ref_typeface_brand_regular = 0x7f11034e;

  public static final int m3_ref_typeface_plain_medium = 0x7f11034f;

  public static final int m3_ref_typeface_plain_regular = 0x7f110350;

  public static final int m3_sys_motion_easing_emphasized = 0x7f110351;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f110352;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f110353;

  public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f110354;

  public static final int m3_sys_motion_easing_legacy = 0x7f110355;

  public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f110356;

  public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f110357;

  public static final int m3_sys_motion_easing_linear = 0x7f110358;

  public static final int m3_sys_motion_easing_standard = 0x7f110359;

  public static final int m3_sys_motion_easing_standard_accelerate = 0x7f11035a;

  public static final int m3_sys_motion_easing_standard_decelerate = 0x7f11035b;

  /**
   * The m3c_ names fill 0x35c to 0x393, that is 860 to 915, for 56 values.
   */
  public static final int m3c_bottom_sheet_collapse_description = 0x7f11035c;

  public static final int m3c_bottom_sheet_dismiss_description = 0x7f11035d;

  public static final int m3c_bottom_sheet_drag_handle_description = 0x7f11035e;

  public static final int m3c_bottom_sheet_expand_description = 0x7f11035f;

  public static final int m3c_bottom_sheet_pane_title = 0x7f110360;

  public static final int m3c_date_input_headline = 0x7f110361;

  public static final int m3c_date_input_headline_description = 0x7f110362;

  public static final int m3c_date_input_invalid_for_pattern = 0x7f110363;

  public static final int m3c_date_input_invalid_not_allowed = 0x7f110364;

  public static final int m3c_date_input_invalid_year_range = 0x7f110365;

  public static final int m3c_date_input_label = 0x7f110366;

  public static final int m3c_date_input_no_input_description = 0x7f110367;

  public static final int m3c_date_input_title = 0x7f110368;

  public static final int m3c_date_picker_headline = 0x7f110369;

  public static final int m3c_date_picker_headline_description = 0x7f11036a;

  public static final int m3c_date_picker_navigate_to_year_description = 0x7f11036b;

  public static final int m3c_date_picker_no_selection_description = 0x7f11036c;

  public static final int m3c_date_picker_scroll_to_earlier_years = 0x7f11036d;

  public static final int m3c_date_picker_scroll_to_later_years = 0x7f11036e;

  public static final int m3c_date_picker_switch_to_calendar_mode = 0x7f11036f;

  public static final int m3c_date_picker_switch_to_day_selection = 0x7f110370;

  public static final int m3c_date_picker_switch_to_input_mode = 0x7f110371;

  public static final int m3c_date_picker_switch_to_next_month = 0x7f110372;

  public static final int m3c_date_picker_switch_to_previous_month = 0x7f110373;

  public static final int m3c_date_picker_switch_to_year_selection = 0x7f110374;

  public static final int m3c_date_picker_title = 0x7f110375;

  public static final int m3c_date_picker_today_description = 0x7f110376;

  public static final int m3c_date_picker_year_picker_pane_title = 0x7f110377;

  public static final int m3c_date_range_input_invalid_range_input = 0x7f110378;

  public static final int m3c_date_range_input_title = 0x7f110379;

  public static final int m3c_date_range_picker_day_in_range = 0x7f11037a;

  public static final int m3c_date_range_picker_end_headline = 0x7f11037b;

  public static final int m3c_date_range_picker_scroll_to_next_month = 0x7f11037c;

  public static final int m3c_date_range_picker_scroll_to_previous_month = 0x7f11037d;

  public static final int m3c_date_range_picker_start_headline = 0x7f11037e;

  public static final int m3c_date_range_picker_title = 0x7f11037f;

  public static final int m3c_dialog = 0x7f110380;

  public static final int m3c_dropdown_menu_collapsed = 0x7f110381;

  public static final int m3c_dropdown_menu_expanded = 0x7f110382;

  public static final int m3c_search_bar_search = 0x7f110383;

  public static final int m3c_snackbar_dismiss = 0x7f110384;

  public static final int m3c_suggestions_available = 0x7f110385;

  public static final int m3c_time_picker_am = 0x7f110386;

  public static final int m3c_time_picker_hour = 0x7f110387;

  /**
   * This name sorts before m3c_time_picker_hour_selection because the digit 2 (50) comes before s.
   */
  public static final int m3c_time_picker_hour_24h_suffix = 0x7f110388;

  public static final int m3c_time_picker_hour_selection = 0x7f110389;

  public static final int m3c_time_picker_hour_suffix = 0x7f11038a;

  public static final int m3c_time_picker_hour_text_field = 0x7f11038b;

  public static final int m3c_time_picker_minute = 0x7f11038c;

  public static final int m3c_time_picker_minute_selection = 0x7f11038d;

  public static final int m3c_time_picker_minute_suffix = 0x7f11038e;

  public static final int m3c_time_picker_minute_text_field = 0x7f11038f;

  public static final int m3c_time_picker_period_toggle_description = 0x7f110390;

  public static final int m3c_time_picker_pm = 0x7f110391;

  public static final int m3c_tooltip_long_press_label = 0x7f110392;

  public static final int m3c_tooltip_pane_description = 0x7f110393;

  /**
   * The main_ names span 0x394 to 0x3b7, that is 916 to 951, for 36 values.
   */
  public static final int main_bubble_afternoon = 0x7f110394;

  public static final int main_bubble_evening = 0x7f110395;

  public static final int main_bubble_first = 0x7f110396;

  public static final int main_bubble_intro = 0x7f110397;

  public static final int main_bubble_intro_daily_gift = 0x7f110398;

  public static final int main_bubble_morning = 0x7f110399;

  public static final int main_bubble_motivation_keep_trying = 0x7f11039a;

  public static final int main_bubble_motivation_positive_mindset = 0x7f11039b;

  public static final int main_bubble_motivation_positive_thought = 0x7f11039c;

  public static final int main_bubble_motivation_smile = 0x7f11039d;

  public static final int main_bubble_namepet = 0x7f11039e;

  /**
   * The main_bubble_support_ names take seven consecutive ids, from 0x39f to 0x3a5.
   */
  public static final int main_bubble_support_always_with_you = 0x7f11039f;

  public static final int main_bubble_support_big_hug = 0x7f1103a0;

  public static final int main_bubble_support_do_not_give_up = 0x7f1103a1;

  public static final int main_bubble_support_everything_ok = 0x7f1103a2;

  public static final int main_bubble_support_not_alone = 0x7f1103a3;

  public static final int main_bubble_support_take_pain_away = 0x7f1103a4;

  public static final int main_bubble_support_unconditional_love = 0x7f1103a5;

  public static final int main_complete_tip_all_habits_done = 0x7f1103a6;

  public static final int main_complete_tip_praise = 0x7f1103a7;

  public static final int main_habit_bubble_text = 0x7f1103a8;

  public static final int main_habit_guide_tip = 0x7f1103a9;

  public static final int main_pet_animation_penguin_friend_title = 0x7f1103aa;

  public static final int main_pet_animation_secret_gift_title = 0x7f1103ab;

  public static final int main_recommend_habit = 0x7f1103ac;

  public static final int main_task_result_days = 0x7f1103ad;

  public static final int main_task_result_days_tip = 0x7f1103ae;

  public static final int main_task_result_description = 0x7f1103af;

  public static final int main_task_result_one_to_two_weeks = 0x7f1103b0;

  public static final int main_task_result_over_two_weeks = 0x7f1103b1;

  public static final int main_task_result_title = 0x7f1103b2;

  public static final int main_task_result_to_relax = 0x7f1103b3;

  public static final int main_today_done = 0x7f1103b4;

  public static final int main_today_moods = 0x7f1103b5;

  public static final int main_today_task = 0x7f1103b6;

  public static final int main_tracking_habit = 0x7f1103b7;

  /**
   * The mall_ names run from 0x3b8 to 0x3c3, which is 12 values.
   */
  public static final int mall_clovers = 0x7f1103b8;

  public static final int mall_dressup = 0x7f1103b9;

  public static final int mall_first_recharge_package = 0x7f1103ba;

  public static final int mall_get_tip = 0x7f1103bb;

  public static final int mall_package_no_advertisements = 0x7f1103bc;

  public static final int mall_package_one_year_no_advertisements = 0x7f1103bd;

  public static final int mall_package_one_year_premium = 0x7f1103be;

  public static final int mall_package_unlocked_content = 0x7f1103bf;

  public static final int mall_package_unlocked_title = 0x7f1103c0;

  public static final int mall_package_unlocked_value_pack = 0x7f1103c1;

  public static final int mall_purchased_tip = 0x7f1103c2;

  public static final int mall_scene = 0x7f1103c3;

  /**
   * The material_ names span 0x3c4 to 0x3d7, which is 20 values.
   */
  public static final int material_clock_display_divider = 0x7f1103c4;

  public static final int material_clock_toggle_content_description = 0x7f1103c5;

  public static final int material_hour_selection = 0x7f1103c6;

  public static final int material_hour_suffix = 0x7f1103c7;

  public static final int material_minute_selection = 0x7f1103c8;

  public static final int material_minute_suffix = 0x7f1103c9;

  public static final int material_motion_easing_accelerated = 0x7f1103ca;

  public static final int material_motion_easing_decelerated = 0x7f1103cb;

  public static final int material_motion_easing_emphasized = 0x7f1103cc;

  public static final int material_motion_easing_linear = 0x7f1103cd;

  public static final int material_motion_easing_standard = 0x7f1103ce;

  public static final int material_slider_range_end = 0x7f1103cf;

  public static final int material_slider_range_start = 0x7f1103d0;

  public static final int material_timepicker_am = 0x7f1103d1;

  public static final int material_timepicker_clock_mode_description = 0x7f1103d2;

  public static final int material_timepicker_hour = 0x7f1103d3;

  public static final int material_timepicker_minute = 0x7f1103d4;

  public static final int material_timepicker_pm = 0x7f1103d5;

  public static final int material_timepicker_select_time = 0x7f1103d6;

  public static final int material_timepicker_text_input_mode_description = 0x7f1103d7;

  /**
   * The meditation_sound_ names take 0x3d8 to 0x3e1, ten values. meditation_sound_title falls
   * among them only by sort order.
   */
  public static final int meditation_sound_bird = 0x7f1103d8;

  public static final int meditation_sound_campfire = 0x7f1103d9;

  public static final int meditation_sound_night = 0x7f1103da;

  public static final int meditation_sound_rain = 0x7f1103db;

  public static final int meditation_sound_soft = 0x7f1103dc;

  public static final int meditation_sound_temple_bell = 0x7f1103dd;

  public static final int meditation_sound_title = 0x7f1103de;

  public static final int meditation_sound_wave = 0x7f1103df;

  public static final int meditation_sound_wind_chimes = 0x7f1103e0;

  public static final int meditation_sound_wooden_block = 0x7f1103e1;

  /**
   * The mine_ names span 0x3e2 to 0x402, which is 33 values.
   */
  public static final int mine_activities_empty = 0x7f1103e2;

  public static final int mine_activities_title = 0x7f1103e3;

  public static final int mine_activity_mood_bad = 0x7f1103e4;

  public static final int mine_activity_mood_good = 0x7f1103e5;

  public static final int mine_activity_mood_title = 0x7f1103e6;

  public static final int mine_activity_title = 0x7f1103e7;

  public static final int mine_all_title = 0x7f1103e8;

  public static final int mine_best_day_in_weeks_premium_description = 0x7f1103e9;

  /**
   * The mine_clockin_ day entries follow name order, not day order: fifth, first, fourth, second,
   * seventh, sixth, third. A loop over days cannot step through their values.
   */
  public static final int mine_clockin_fifth_day = 0x7f1103ea;

  public static final int mine_clockin_first_day = 0x7f1103eb;

  public static final int mine_clockin_fourth_day = 0x7f1103ec;

  public static final int mine_clockin_message_count = 0x7f1103ed;

  public static final int mine_clockin_message_count_single = 0x7f1103ee;

  public static final int mine_clockin_second_day = 0x7f1103ef;

  public static final int mine_clockin_seventh_day = 0x7f1103f0;

  public static final int mine_clockin_sixth_day = 0x7f1103f1;

  public static final int mine_clockin_third_day = 0x7f1103f2;

  public static final int mine_clockin_title = 0x7f1103f3;

  public static final int mine_frequent_premium_description = 0x7f1103f4;

  public static final int mine_last_n_days = 0x7f1103f5;

  public static final int mine_mood_analysis_premium_description = 0x7f1103f6;

  public static final int mine_mood_count_title = 0x7f1103f7;

  public static final int mine_mood_trend_title = 0x7f1103f8;

  public static final int mine_moods_percentage_premium_description = 0x7f1103f9;

  public static final int mine_score_compare = 0x7f1103fa;

  public static final int mine_score_month = 0x7f1103fb;

  public static final int mine_score_title = 0x7f1103fc;

  public static final int mine_statistics_title = 0x7f1103fd;

  public static final int mine_summary_companionship_title = 0x7f1103fe;

  public static final int mine_summary_gift_title = 0x7f1103ff;

  public static final int mine_summary_mood_title = 0x7f110400;

  public static final int mine_summary_title = 0x7f110401;

  public static final int mine_user_hi = 0x7f110402;

  /**
   * This is entry 0x403, or 1027, so its value is 2131820544 + 1027 = 2131821571.
   */
  public static final int mon = 0x7f110403;

  /**
   * The monthly_reports_ names take 0x404 to 0x408, five values.
   */
  public static final int monthly_reports_habit_completion_month_records = 0x7f110404;

  public static final int monthly_reports_mood_trend = 0x7f110405;

  public static final int monthly_reports_no_data = 0x7f110406;

  public static final int monthly_reports_notification_description = 0x7f110407;

  public static final int monthly_reports_title = 0x7f110408;

  public static final int monthly_score_month = 0x7f110409;

  /**
   * The mood_ names run from 0x40a to 0x433, 42 values. The mood_result_ run sits inside this
   * range.
   */
  public static final int mood_create_tip = 0x7f11040a;

  /**
   * The five mood_name_ ids follow name order: bad, excellent, good, okay, terrible. Their values
   * 0x40b to 0x40f do not rank the moods.
   */
  public static final int mood_name_bad = 0x7f11040b;

  public static final int mood_name_excellent = 0x7f11040c;

  public static final int mood_name_good = 0x7f11040d;

  public static final int mood_name_okay = 0x7f11040e;

  public static final int mood_name_terrible = 0x7f11040f;

  public static final int mood_notes = 0x7f110410;

  public static final int mood_percentage = 0x7f110411;

  /**
   * The mood_result_ names span 0x412 to 0x42f, which is 30 values.
   */
  public static final int mood_result_first_open_tip_insight_unlocked = 0x7f110412;

  public static final int mood_result_first_open_tip_unlock_after_one_day = 0x7f110413;

  public static final int mood_result_first_open_tip_unlock_after_two_days = 0x7f110414;

  public static final int mood_result_first_open_title = 0x7f110415;

  public static final int mood_result_first_open_unlock = 0x7f110416;

  public static final int mood_result_first_open_unlock_description = 0x7f110417;

  public static final int mood_result_first_open_unlock_title = 0x7f110418;

  public static final int mood_result_happy_wonderful_feedback_enjoy_your_day = 0x7f110419;

  public static final int mood_result_happy_wonderful_feedback_good_food_relaxing = 0x7f11041a;

  public static final int mood_result_happy_wonderful_feedback_happy_glow = 0x7f11041b;

  public static final int mood_result_happy_wonderful_feedback_love_your_family = 0x7f11041c;

  public static final int mood_result_happy_wonderful_feedback_true_friends_diamonds = 0x7f11041d;

  public static final int mood_result_meh_feedback_friend_four_leaf_clover = 0x7f11041e;

  public static final int mood_result_meh_feedback_grateful_loved_ones = 0x7f11041f;

  public static final int mood_result_meh_feedback_kindness_struggle = 0x7f110420;

  public static final int mood_result_meh_feedback_love_yourself = 0x7f110421;

  public static final int mood_result_meh_feedback_loved_arms_around_you = 0x7f110422;

  public static final int mood_result_meh_feedback_nemo_find_you = 0x7f110423;

  public static final int mood_result_meh_feedback_peace_and_smile = 0x7f110424;

  public static final int mood_result_meh_feedback_smile_teeth = 0x7f110425;

  public static final int mood_result_sad_terrible_feedback_always_here = 0x7f110426;

  public static final int mood_result_sad_terrible_feedback_best_yet_to_come = 0x7f110427;

  public static final int mood_result_sad_terrible_feedback_fight_for_happiness = 0x7f110428;

  public static final int mood_result_sad_terrible_feedback_gift_to_world = 0x7f110429;

  public static final int mood_result_sad_terrible_feedback_here_for_you = 0x7f11042a;

  public static final int mood_result_sad_terrible_feedback_hold_on_to_support = 0x7f11042b;

  public static final int mood_result_sad_terrible_feedback_important_and_worthy = 0x7f11042c;

  public static final int mood_result_sad_terrible_feedback_stay_strong = 0x7f11042d;

  public static final int mood_result_sad_terrible_feedback_support_you = 0x7f11042e;

  public static final int mood_result_sad_terrible_feedback_take_pain_away = 0x7f11042f;

  public static final int mood_today_description = 0x7f110430;

  public static final int mood_today_title = 0x7f110431;

  public static final int mood_total = 0x7f110432;

  public static final int mood_week_title = 0x7f110433;

  public static final int moods_record_previous = 0x7f110434;

  /**
   * The mraid_ names take 0x435 to 0x43a, six values.
   */
  public static final int mraid_alert_accept = 0x7f110435;

  public static final int mraid_alert_decline = 0x7f110436;

  public static final int mraid_allow_calendar_event = 0x7f110437;

  public static final int mraid_allow_store_picture = 0x7f110438;

  public static final int mraid_create_calendar_event = 0x7f110439;

  public static final int mraid_save_image = 0x7f11043a;

  /**
   * The mtrl_ names span 0x43b to 0x45e, that is 1083 to 1118, for 36 values.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f11043b;

  public static final int mtrl_chip_close_icon_content_description = 0x7f11043c;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f11043d;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f11043e;

  public static final int mtrl_picker_a11y_next_month = 0x7f11043f;

  public static final int mtrl_picker_a11y_prev_month = 0x7f110440;

  public static final int mtrl_picker_announce_current_selection = 0x7f110441;

  public static final int mtrl_picker_cancel = 0x7f110442;

  public static final int mtrl_picker_confirm = 0x7f110443;

  public static final int mtrl_picker_date_header_selected = 0x7f110444;

  public static final int mtrl_picker_date_header_title = 0x7f110445;

  public static final int mtrl_picker_date_header_unselected = 0x7f110446;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f110447;

  public static final int mtrl_picker_invalid_format = 0x7f110448;

  public static final int mtrl_picker_invalid_format_example = 0x7f110449;

  public static final int mtrl_picker_invalid_format_use = 0x7f11044a;

  public static final int mtrl_picker_invalid_range = 0x7f11044b;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f11044c;

  public static final int mtrl_picker_out_of_range = 0x7f11044d;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f11044e;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f11044f;

  public static final int mtrl_picker_range_header_selected = 0x7f110450;

  public static final int mtrl_picker_range_header_title = 0x7f110451;

  public static final int mtrl_picker_range_header_unselected = 0x7f110452;

  public static final int mtrl_picker_save = 0x7f110453;

  public static final int mtrl_picker_text_input_date_hint = 0x7f110454;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110455;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110456;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f110457;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f110458;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f110459;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f11045a;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f11045b;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f11045c;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f11045d;

  public static final int mtrl_timepicker_confirm = 0x7f11045e;

  /**
   * The ids mute_button (0x45f) and unmute_button (0x5d5) are far apart because they sort under
   * different letters.
   */
  public static final int mute_button = 0x7f11045f;

  public static final int native_body = 0x7f110460;

  public static final int native_headline = 0x7f110461;

  public static final int native_media_view = 0x7f110462;

  public static final int navigation_menu = 0x7f110463;

  public static final int network_error_and_check = 0x7f110464;

  public static final int no_app_found = 0x7f110465;

  public static final int no_external_browser_found = 0x7f110466;

  public static final int no_fingerprint_toast = 0x7f110467;

  public static final int no_record_tip = 0x7f110468;

  public static final int normal_mood = 0x7f110469;

  public static final int not_selected = 0x7f11046a;

  public static final int not_set = 0x7f11046b;

  /**
   * The notification_ names run from 0x46c to 0x47a, which is 15 values.
   */
  public static final int notification_auto_title = 0x7f11046c;

  public static final int notification_black_friday_check_details_description = 0x7f11046d;

  public static final int notification_black_friday_get_discount_description = 0x7f11046e;

  public static final int notification_black_friday_limited_title = 0x7f11046f;

  public static final int notification_black_friday_sale_title = 0x7f110470;

  public static final int notification_cyber_monday_celebration_title = 0x7f110471;

  public static final int notification_cyber_monday_get_now_description = 0x7f110472;

  public static final int notification_cyber_monday_last_day_title = 0x7f110473;

  public static final int notification_help = 0x7f110474;

  public static final int notification_help_battery_title = 0x7f110475;

  public static final int notification_help_button_open = 0x7f110476;

  public static final int notification_help_description = 0x7f110477;

  public static final int notification_help_enabled = 0x7f110478;

  public static final int notification_help_title = 0x7f110479;

  public static final int notification_set_now = 0x7f11047a;

  /**
   * The ids off (0x47b) and on (0x47c) are distinct from common_off and common_on (0x14e and
   * 0x14f), and from v7_preference_off and v7_preference_on.
   */
  public static final int off = 0x7f11047b;

  public static final int on = 0x7f11047c;

  /**
   * The onboarding_ names take 0x47d to 0x485, which is nine values.
   */
  public static final int onboarding_insights_advice_title = 0x7f11047d;

  public static final int onboarding_insights_message = 0x7f11047e;

  public static final int onboarding_insights_title = 0x7f11047f;

  public static final int onboarding_mood_tracker_message = 0x7f110480;

  public static final int onboarding_mood_tracker_short_title = 0x7f110481;

  public static final int onboarding_mood_tracker_title = 0x7f110482;

  public static final int onboarding_self_care_message = 0x7f110483;

  public static final int onboarding_self_care_relax_title = 0x7f110484;

  public static final int onboarding_self_care_title = 0x7f110485;

  /**
   * The openwrap_ names take 0x486 to 0x489, four values.
   */
  public static final int openwrap_skip_dialog_close_btn = 0x7f110486;

  public static final int openwrap_skip_dialog_message = 0x7f110487;

  public static final int openwrap_skip_dialog_resume_btn = 0x7f110488;

  public static final int openwrap_skip_dialog_title = 0x7f110489;

  public static final int other_moods = 0x7f11048a;

  public static final int password_toggle_content_description = 0x7f11048b;

  public static final int path_password_eye = 0x7f11048c;

  public static final int path_password_eye_mask_strike_through = 0x7f11048d;

  public static final int path_password_eye_mask_visible = 0x7f11048e;

  public static final int path_password_strike_through = 0x7f11048f;

  /**
   * The permission_ names follow at 0x491 to 0x495.
   */
  public static final int pattern_error_minimum_four_dots = 0x7f110490;

  public static final int permission_audio_need = 0x7f110491;

  public static final int permission_media_full_access_need = 0x7f110492;

  public static final int permission_media_read_need = 0x7f110493;

  public static final int permission_media_tip = 0x7f110494;

  public static final int permission_storage_need = 0x7f110495;

  /**
   * The pet_ names span 0x496 to 0x4b4, which is 31 values. The petland_bubble_ names follow at
   * 0x4b5 to 0x4c6, 18 more.
   */
  public static final int pet_action_claim_description = 0x7f110496;

  public static final int pet_action_claim_package_title = 0x7f110497;

  public static final int pet_action_claim_title = 0x7f110498;

  public static final int pet_bath = 0x7f110499;

  public static final int pet_bath_get = 0x7f11049a;

  public static final int pet_buy_action_title = 0x7f11049b;

  public static final int pet_buy_new_user = 0x7f11049c;

  public static final int pet_buy_new_user_offer = 0x7f11049d;

  public static final int pet_buy_new_user_price = 0x7f11049e;

  public static final int pet_buy_scene_description = 0x7f11049f;

  public static final int pet_buy_scene_title = 0x7f1104a0;

  public static final int pet_buy_suit_description = 0x7f1104a1;

  public static final int pet_buy_suit_success = 0x7f1104a2;

  public static final int pet_buy_suit_title = 0x7f1104a3;

  public static final int pet_drink = 0x7f1104a4;

  public static final int pet_drink_get = 0x7f1104a5;

  public static final int pet_eat = 0x7f1104a6;

  public static final int pet_eat_get = 0x7f1104a7;

  public static final int pet_fitness = 0x7f1104a8;

  public static final int pet_fitness_get = 0x7f1104a9;

  public static final int pet_gift_description = 0x7f1104aa;

  public static final int pet_gift_tip = 0x7f1104ab;

  public static final int pet_gift_title = 0x7f1104ac;

  public static final int pet_mall_title = 0x7f1104ad;

  public static final int pet_name = 0x7f1104ae;

  public static final int pet_name_empty = 0x7f1104af;

  public static final int pet_name_hint = 0x7f1104b0;

  public static final int pet_name_land = 0x7f1104b1;

  public static final int pet_name_tip = 0x7f1104b2;

  public static final int pet_not_enough = 0x7f1104b3;

  public static final int pet_not_enough_description = 0x7f1104b4;

  public static final int petland_bubble_be_yourself = 0x7f1104b5;

  public static final int petland_bubble_coffee_and_pets = 0x7f1104b6;

  public static final int petland_bubble_cuteness_overload = 0x7f1104b7;

  public static final int petland_bubble_hope_in_pet_eyes = 0x7f1104b8;

  public static final int petland_bubble_life_better_with_pet = 0x7f1104b9;

  public static final int petland_bubble_love_at_first_sight = 0x7f1104ba;

  public static final int petland_bubble_more_care_more_love = 0x7f1104bb;

  public static final int petland_bubble_nobody_cuter = 0x7f1104bc;

  public static final int petland_bubble_penguin_kisses = 0x7f1104bd;

  public static final int petland_bubble_pet_loves_you_more = 0x7f1104be;

  public static final int petland_bubble_pet_memories = 0x7f1104bf;

  public static final int petland_bubble_smile_life_beautiful = 0x7f1104c0;

  public static final int petland_bubble_smile_steals_hearts = 0x7f1104c1;

  public static final int petland_bubble_start_with_smile = 0x7f1104c2;

  public static final int petland_bubble_steal_your_heart = 0x7f1104c3;

  public static final int petland_bubble_sweet_life_journey = 0x7f1104c4;

  public static final int petland_bubble_unconditional_love = 0x7f1104c5;

  public static final int petland_bubble_who_ate_food = 0x7f1104c6;

  public static final int photo_grid_capture = 0x7f1104c7;

  public static final int please_enter_answer = 0x7f1104c8;

  /**
   * The pob_ names take 0x4c9 to 0x4ce, six values.
   */
  public static final int pob_app_icon_description = 0x7f1104c9;

  public static final int pob_continue_to_app = 0x7f1104ca;

  public static final int pob_forward_button_description = 0x7f1104cb;

  public static final int pob_loading_progress_description = 0x7f1104cc;

  public static final int pob_open_store_button_text = 0x7f1104cd;

  public static final int pob_openwrap_install_button_title = 0x7f1104ce;

  public static final int preference_copied = 0x7f1104cf;

  /**
   * The premium_ names span 0x4d0 to 0x51a, that is 1232 to 1306, for 75 values.
   */
  public static final int premium_already_paid = 0x7f1104d0;

  public static final int premium_annual = 0x7f1104d1;

  public static final int premium_best_value = 0x7f1104d2;

  public static final int premium_black_friday_title = 0x7f1104d3;

  public static final int premium_cancel_tip = 0x7f1104d4;

  public static final int premium_check_all_plans = 0x7f1104d5;

  public static final int premium_choose_plan = 0x7f1104d6;

  public static final int premium_detail_all = 0x7f1104d7;

  public static final int premium_detail_all_free = 0x7f1104d8;

  public static final int premium_details = 0x7f1104d9;

  public static final int premium_dialog_stay_title = 0x7f1104da;

  public static final int premium_dialog_stay_title_loyal = 0x7f1104db;

  public static final int premium_discount_off_text = 0x7f1104dc;

  public static final int premium_enjoy_description = 0x7f1104dd;

  /**
   * The premium_feature_card_ names take 0x4de to 0x4e8, which is 11 values.
   */
  public static final int premium_feature_card_all_habits = 0x7f1104de;

  public static final int premium_feature_card_app_lock = 0x7f1104df;

  public static final int premium_feature_card_custom_widgets = 0x7f1104e0;

  public static final int premium_feature_card_data_insights = 0x7f1104e1;

  public static final int premium_feature_card_edit_previous_days = 0x7f1104e2;

  public static final int premium_feature_card_habit_features = 0x7f1104e3;

  public static final int premium_feature_card_no_advertisements = 0x7f1104e4;

  public static final int premium_feature_card_quote_backgrounds = 0x7f1104e5;

  public static final int premium_feature_card_rich_draw_effects = 0x7f1104e6;

  public static final int premium_feature_card_rich_text_effect = 0x7f1104e7;

  public static final int premium_feature_card_unlimited_moods = 0x7f1104e8;

  /**
   * The premium_first_open_ names run from 0x4e9 to 0x4f5, which is 13 values.
   */
  public static final int premium_first_open_all_text = 0x7f1104e9;

  public static final int premium_first_open_comment_insight_content = 0x7f1104ea;

  public static final int premium_first_open_comment_insight_title = 0x7f1104eb;

  public static final int premium_first_open_comment_insight_username = 0x7f1104ec;

  public static final int premium_first_open_comment_motivation_content = 0x7f1104ed;

  public static final int premium_first_open_comment_motivation_title = 0x7f1104ee;

  public static final int premium_first_open_comment_motivation_username = 0x7f1104ef;

  public static final int premium_first_open_comment_recording_content = 0x7f1104f0;

  public static final int premium_first_open_comment_recording_title = 0x7f1104f1;

  public static final int premium_first_open_comment_recording_username = 0x7f1104f2;

  public static final int premium_first_open_feature_description = 0x7f1104f3;

  public static final int premium_first_open_feature_insight = 0x7f1104f4;

  public static final int premium_first_open_feature_user_voice = 0x7f1104f5;

  public static final int premium_free_button = 0x7f1104f6;

  public static final int premium_free_title = 0x7f1104f7;

  public static final int premium_good_start = 0x7f1104f8;

  public static final int premium_limited_time = 0x7f1104f9;

  public static final int premium_limited_time_offer = 0x7f1104fa;

  public static final int premium_loyal_notification_description = 0x7f1104fb;

  public static final int premium_loyal_notification_last_chance_description = 0x7f1104fc;

  public static final int premium_loyal_notification_last_hour_title = 0x7f1104fd;

  public static final int premium_loyal_notification_title = 0x7f1104fe;

  public static final int premium_loyal_user_description = 0x7f1104ff;

  public static final int premium_loyal_user_title = 0x7f110500;

  /**
   * The ids premium_month, premium_monthly and premium_months are 0x501 to 0x503. l (108) sorts
   * before s (115), which puts monthly between the other two.
   */
  public static final int premium_month = 0x7f110501;

  public static final int premium_monthly = 0x7f110502;

  public static final int premium_months = 0x7f110503;

  public static final int premium_more_photo_recordings = 0x7f110504;

  public static final int premium_new_user_limited_offer = 0x7f110505;

  public static final int premium_one_time_purchase = 0x7f110506;

  public static final int premium_permanent = 0x7f110507;

  public static final int premium_recommend = 0x7f110508;

  public static final int premium_special_discount_description = 0x7f110509;

  public static final int premium_terms = 0x7f11050a;

  public static final int premium_text_activity = 0x7f11050b;

  public static final int premium_text_habit = 0x7f11050c;

  public static final int premium_text_insight = 0x7f11050d;

  public static final int premium_text_lock = 0x7f11050e;

  public static final int premium_text_mall = 0x7f11050f;

  public static final int premium_text_mood = 0x7f110510;

  public static final int premium_text_sync = 0x7f110511;

  public static final int premium_tip_habit_water = 0x7f110512;

  public static final int premium_tip_mood_percent = 0x7f110513;

  public static final int premium_tip_mood_week = 0x7f110514;

  public static final int premium_unlock_all = 0x7f110515;

  public static final int premium_unlock_description = 0x7f110516;

  public static final int premium_upgrade_annual = 0x7f110517;

  public static final int premium_upgrade_to_mood = 0x7f110518;

  public static final int premium_version = 0x7f110519;

  public static final int premium_year_free_description = 0x7f11051a;

  public static final int private_modify_success = 0x7f11051b;

  /**
   * Only an int id (entry 0x51c) is held for this name.
   */
  public static final int project_id = 0x7f11051c;

  public static final int question_maxlength = 0x7f11051d;

  public static final int quote_back_app_tip = 0x7f11051e;

  public static final int quote_notice_description = 0x7f11051f;

  public static final int quotes_favorite_title = 0x7f110520;

  public static final int quotes_notification = 0x7f110521;

  public static final int quotes_notification_close_tip = 0x7f110522;

  public static final int quotes_page_end_tip = 0x7f110523;

  public static final int quotes_title = 0x7f110524;

  public static final int range_end = 0x7f110525;

  public static final int range_start = 0x7f110526;

  public static final int rate_now = 0x7f110527;

  public static final int rate_us = 0x7f110528;

  public static final int rate_us_description = 0x7f110529;

  public static final int rate_us_title = 0x7f11052a;

  public static final int rate_us_title_record = 0x7f11052b;

  public static final int re_edit_habit = 0x7f11052c;

  public static final int re_enter_your_new_passcode = 0x7f11052d;

  /**
   * The record_ names span 0x52e to 0x53b, which is 14 values.
   */
  public static final int record_activities_empty = 0x7f11052e;

  public static final int record_activities_title = 0x7f11052f;

  public static final int record_count = 0x7f110530;

  public static final int record_delete_title = 0x7f110531;

  public static final int record_discard_title = 0x7f110532;

  public static final int record_limit_tip = 0x7f110533;

  public static final int record_limit_tip_seconds = 0x7f110534;

  public static final int record_line_title = 0x7f110535;

  public static final int record_note_empty = 0x7f110536;

  public static final int record_note_title = 0x7f110537;

  public static final int record_quit_tip = 0x7f110538;

  public static final int record_save_title = 0x7f110539;

  public static final int record_start_fail = 0x7f11053a;

  public static final int record_start_tip = 0x7f11053b;

  public static final int recording_name = 0x7f11053c;

  public static final int records_count = 0x7f11053d;

  /**
   * The reminder_ names run from 0x53e to 0x54b, which is 14 values.
   */
  public static final int reminder_moodtrack_description = 0x7f11053e;

  public static final int reminder_moodtrack_title = 0x7f11053f;

  public static final int reminder_morning_description = 0x7f110540;

  public static final int reminder_morning_description_check_goals = 0x7f110541;

  public static final int reminder_morning_description_write_down = 0x7f110542;

  public static final int reminder_morning_title = 0x7f110543;

  public static final int reminder_morning_title_beautiful_day = 0x7f110544;

  public static final int reminder_morning_title_big_smile = 0x7f110545;

  public static final int reminder_morning_title_greeting_cutie = 0x7f110546;

  public static final int reminder_morning_title_slept_well = 0x7f110547;

  public static final int reminder_morning_title_sunshine = 0x7f110548;

  public static final int reminder_morning_title_warm_hug = 0x7f110549;

  public static final int reminder_passcode_description = 0x7f11054a;

  public static final int reminder_passcode_title = 0x7f11054b;

  public static final int remove_description = 0x7f11054c;

  public static final int remove_tip = 0x7f11054d;

  public static final int remove_title = 0x7f11054e;

  public static final int restore_fail = 0x7f11054f;

  public static final int restore_success = 0x7f110550;

  public static final int restoring = 0x7f110551;

  /**
   * The roboto_ names take 0x552 to 0x558, seven values.
   */
  public static final int roboto_black = 0x7f110552;

  public static final int roboto_bold = 0x7f110553;

  public static final int roboto_condensed = 0x7f110554;

  public static final int roboto_light = 0x7f110555;

  public static final int roboto_medium = 0x7f110556;

  public static final int roboto_regular = 0x7f110557;

  public static final int roboto_thin = 0x7f110558;

  public static final int sat = 0x7f110559;

  public static final int save_percent = 0x7f11055a;

  public static final int search_menu_title = 0x7f11055b;

  /**
   * The security_question_ names take 0x55c to 0x561, six values.
   */
  public static final int security_question_favorite_color = 0x7f11055c;

  public static final int security_question_favorite_food = 0x7f11055d;

  public static final int security_question_favorite_movie = 0x7f11055e;

  public static final int security_question_retain_description = 0x7f11055f;

  public static final int security_question_retain_title = 0x7f110560;

  public static final int security_question_title = 0x7f110561;

  public static final int select_invalid_picture = 0x7f110562;

  public static final int select_picture = 0x7f110563;

  public static final int select_video = 0x7f110564;

  public static final int selected = 0x7f110565;

  /**
   * The set_ names span 0x566 to 0x56f, ten values. setting_pet_land_music_title sorts after them,
   * and the settings_ run comes next.
   */
  public static final int set_diary_lock = 0x7f110566;

  public static final int set_diary_lock_description = 0x7f110567;

  public static final int set_passcode = 0x7f110568;

  public static final int set_passcode_description = 0x7f110569;

  public static final int set_passcode_title = 0x7f11056a;

  public static final int set_password_error = 0x7f11056b;

  public static final int set_password_second = 0x7f11056c;

  public static final int set_question_content = 0x7f11056d;

  public static final int set_security_question = 0x7f11056e;

  public static final int set_security_question_description = 0x7f11056f;

  public static final int setting_pet_land_music_title = 0x7f110570;

  /**
   * The settings_ names run from 0x571 to 0x585, which is 21 values.
   */
  public static final int settings_about = 0x7f110571;

  public static final int settings_account_sync = 0x7f110572;

  public static final int settings_activities_manage = 0x7f110573;

  public static final int settings_date_format = 0x7f110574;

  public static final int settings_date_time = 0x7f110575;

  public static final int settings_disclaimer = 0x7f110576;

  public static final int settings_feedback = 0x7f110577;

  public static final int settings_lan_system_default = 0x7f110578;

  public static final int settings_language = 0x7f110579;

  public static final int settings_moods_manage = 0x7f11057a;

  public static final int settings_pet = 0x7f11057b;

  public static final int settings_pet_music = 0x7f11057c;

  public static final int settings_pet_rename = 0x7f11057d;

  public static final int settings_privacy_policy = 0x7f11057e;

  public static final int settings_rate_us = 0x7f11057f;

  public static final int settings_reminder_time = 0x7f110580;

  public static final int settings_reminders = 0x7f110581;

  public static final int settings_time_format = 0x7f110582;

  public static final int settings_version_suffix = 0x7f110583;

  public static final int settings_week_start = 0x7f110584;

  public static final int settings_widget = 0x7f110585;

  public static final int share_app_description = 0x7f110586;

  public static final int sign_out_description = 0x7f110587;

  public static final int skip_ad = 0x7f110588;

  public static final int status_bar_notification_info_overflow = 0x7f110589;

  /**
   * The subscription_ names span 0x58a to 0x5a0, which is 23 values.
   */
  public static final int subscription_active = 0x7f11058a;

  public static final int subscription_active_until = 0x7f11058b;

  public static final int subscription_cancel = 0x7f11058c;

  public static final int subscription_change = 0x7f11058d;

  public static final int subscription_feature_title = 0x7f11058e;

  public static final int subscription_feedback_tip = 0x7f11058f;

  public static final int subscription_feedback_title = 0x7f110590;

  public static final int subscription_final_description = 0x7f110591;

  public static final int subscription_final_title = 0x7f110592;

  public static final int subscription_keep = 0x7f110593;

  public static final int subscription_monthly = 0x7f110594;

  public static final int subscription_monthly_canceled = 0x7f110595;

  /**
   * The subscription_reason_ names take six consecutive ids, 0x596 to 0x59b.
   */
  public static final int subscription_reason_app_performance = 0x7f110596;

  public static final int subscription_reason_features_below_expectation = 0x7f110597;

  public static final int subscription_reason_features_not_used_often = 0x7f110598;

  public static final int subscription_reason_no_longer_use_app = 0x7f110599;

  public static final int subscription_reason_price_too_high = 0x7f11059a;

  public static final int subscription_reason_purchased_by_mistake = 0x7f11059b;

  public static final int subscription_status = 0x7f11059c;

  public static final int subscription_status_canceled = 0x7f11059d;

  public static final int subscription_title = 0x7f11059e;

  public static final int subscription_yearly = 0x7f11059f;

  public static final int subscription_yearly_canceled = 0x7f1105a0;

  /**
   * The suit_category_ names run from 0x5a1 to 0x5a8, which is eight values.
   */
  public static final int suit_category_coat = 0x7f1105a1;

  public static final int suit_category_dress = 0x7f1105a2;

  public static final int suit_category_glasses = 0x7f1105a3;

  public static final int suit_category_hat = 0x7f1105a4;

  public static final int suit_category_hot = 0x7f1105a5;

  public static final int suit_category_neck = 0x7f1105a6;

  public static final int suit_category_pants = 0x7f1105a7;

  public static final int suit_category_shoes = 0x7f1105a8;

  public static final int summary_collapsed_preference_list = 0x7f1105a9;

  public static final int sun = 0x7f1105aa;

  public static final int switch_role = 0x7f1105ab;

  public static final int sync_record = 0x7f1105ac;

  public static final int sync_user_tip = 0x7f1105ad;

  /**
   * The synced_ names take 0x5ae to 0x5b4, which is seven values.
   */
  public static final int synced_failed = 0x7f1105ae;

  public static final int synced_failed_network = 0x7f1105af;

  public static final int synced_failed_permission = 0x7f1105b0;

  public static final int synced_failed_timeout = 0x7f1105b1;

  public static final int synced_failed_timeout_description = 0x7f1105b2;

  public static final int synced_step_connecting = 0x7f1105b3;

  public static final int synced_success = 0x7f1105b4;

  public static final int syncing_data = 0x7f1105b5;

  public static final int tab = 0x7f1105b6;

  public static final int tag_indicate = 0x7f1105b7;

  public static final int tap_solutions = 0x7f1105b8;

  public static final int tap_to_login = 0x7f1105b9;

  /**
   * The task_ names span 0x5ba to 0x5c4, which is 11 values.
   */
  public static final int task_change_mood = 0x7f1105ba;

  public static final int task_habit_guide = 0x7f1105bb;

  public static final int task_mine_data = 0x7f1105bc;

  public static final int task_notification_enable = 0x7f1105bd;

  public static final int task_pet_bath = 0x7f1105be;

  public static final int task_pet_drink = 0x7f1105bf;

  public static final int task_pet_eat = 0x7f1105c0;

  public static final int task_pet_fitness = 0x7f1105c1;

  public static final int task_pet_name = 0x7f1105c2;

  public static final int task_sync_data = 0x7f1105c3;

  public static final int task_used_widget = 0x7f1105c4;

  /**
   * The template_ names take 0x5c5 to 0x5c8, four values.
   */
  public static final int template_cta_max_lines = 0x7f1105c5;

  public static final int template_desc_max_lines = 0x7f1105c6;

  public static final int template_percent = 0x7f1105c7;

  public static final int template_title_max_lines = 0x7f1105c8;

  public static final int test_ad = 0x7f1105c9;

  public static final int thu = 0x7f1105ca;

  public static final int toast_buy_scene_tip = 0x7f1105cb;

  public static final int tooltip_description = 0x7f1105cc;

  public static final int tooltip_label = 0x7f1105cd;

  public static final int tue = 0x7f1105ce;

  /**
   * The unlock_ names run from 0x5cf to 0x5d4, which is six values.
   */
  public static final int unlock_passcode_tip = 0x7f1105cf;

  public static final int unlock_passcode_tip_fingerprint = 0x7f1105d0;

  public static final int unlock_pattern_confirm_error = 0x7f1105d1;

  public static final int unlock_pattern_tip = 0x7f1105d2;

  public static final int unlock_pattern_tip_error = 0x7f1105d3;

  public static final int unlock_pattern_tip_fingerprint = 0x7f1105d4;

  public static final int unmute_button = 0x7f1105d5;

  public static final int v7_preference_off = 0x7f1105d6;

  public static final int v7_preference_on = 0x7f1105d7;

  public static final int video_add_limit = 0x7f1105d8;

  public static final int waring_out_of_memory = 0x7f1105d9;

  public static final int wed = 0x7f1105da;

  /**
   * The weekly_reports_ names span 0x5db to 0x607, that is 1499 to 1543, for 45 values.
   */
  public static final int weekly_reports_activity_logs = 0x7f1105db;

  public static final int weekly_reports_affacts_mood = 0x7f1105dc;

  public static final int weekly_reports_bad_mood_day = 0x7f1105dd;

  public static final int weekly_reports_bad_mood_days = 0x7f1105de;

  public static final int weekly_reports_boost_your_mood = 0x7f1105df;

  public static final int weekly_reports_bring_down_mood = 0x7f1105e0;

  public static final int weekly_reports_compare_with_history = 0x7f1105e1;

  public static final int weekly_reports_empty_title = 0x7f1105e2;

  public static final int weekly_reports_habit_completion = 0x7f1105e3;

  public static final int weekly_reports_habit_completion_description = 0x7f1105e4;

  public static final int weekly_reports_habit_completion_total_records = 0x7f1105e5;

  public static final int weekly_reports_habit_completion_week_records = 0x7f1105e6;

  public static final int weekly_reports_habit_suggestion_add_more_habits = 0x7f1105e7;

  public static final int weekly_reports_habit_suggestion_set_reminders = 0x7f1105e8;

  public static final int weekly_reports_habit_suggestion_start_simple = 0x7f1105e9;

  public static final int weekly_reports_habit_suggestion_tracking_benefits = 0x7f1105ea;

  public static final int weekly_reports_habit_title = 0x7f1105eb;

  public static final int weekly_reports_happy_mood_day = 0x7f1105ec;

  public static final int weekly_reports_happy_mood_days = 0x7f1105ed;

  public static final int weekly_reports_mood_entries = 0x7f1105ee;

  /**
   * The weekly_reports_mood_ names take 0x5ef to 0x5f6, which is eight values.
   */
  public static final int weekly_reports_mood_get_all_premium_reports = 0x7f1105ef;

  public static final int weekly_reports_mood_get_premium_description_activity_impact = 0x7f1105f0;

  public static final int weekly_reports_mood_get_premium_description_best_mood_day = 0x7f1105f1;

  public static final int weekly_reports_mood_suggestion_bad_days_review = 0x7f1105f2;

  public static final int weekly_reports_mood_suggestion_good_mood_habits = 0x7f1105f3;

  public static final int weekly_reports_mood_suggestion_good_mood_record = 0x7f1105f4;

  public static final int weekly_reports_mood_suggestion_habits_effort = 0x7f1105f5;

  public static final int weekly_reports_mood_suggestion_journaling_stress = 0x7f1105f6;

  public static final int weekly_reports_mood_trend = 0x7f1105f7;

  public static final int weekly_reports_most_activity = 0x7f1105f8;

  public static final int weekly_reports_most_regularly_rate = 0x7f1105f9;

  public static final int weekly_reports_no_data = 0x7f1105fa;

  public static final int weekly_reports_notification_description = 0x7f1105fb;

  public static final int weekly_reports_pet_everday = 0x7f1105fc;

  public static final int weekly_reports_pet_never = 0x7f1105fd;

  public static final int weekly_reports_pet_offen = 0x7f1105fe;

  public static final int weekly_reports_pet_scene = 0x7f1105ff;

  public static final int weekly_reports_pet_suit = 0x7f110600;

  public static final int weekly_reports_recent_chart_title = 0x7f110601;

  public static final int weekly_reports_suggestions = 0x7f110602;

  public static final int weekly_reports_tip = 0x7f110603;

  public static final int weekly_reports_title = 0x7f110604;

  public static final int weekly_reports_track_habit = 0x7f110605;

  public static final int weekly_reports_track_habit_highest_rate = 0x7f110606;

  public static final int weekly_reports_track_habit_rate = 0x7f110607;

  public static final int weekly_score_week = 0x7f110608;

  /**
   * The widget_ names run from 0x609 to 0x61a, which is 18 values.
   */
  public static final int widget_add_tip = 0x7f110609;

  public static final int widget_added_tip_check_launcher_title = 0x7f11060a;

  public static final int widget_added_tip_drag_widget = 0x7f11060b;

  public static final int widget_added_tip_home_screen = 0x7f11060c;

  public static final int widget_added_tip_missing_widget_title = 0x7f11060d;

  public static final int widget_added_tip_widgets_menu = 0x7f11060e;

  public static final int widget_background = 0x7f11060f;

  public static final int widget_name_drink = 0x7f110610;

  public static final int widget_name_drink_water_secondary = 0x7f110611;

  public static final int widget_name_month = 0x7f110612;

  public static final int widget_name_quote = 0x7f110613;

  public static final int widget_name_today = 0x7f110614;

  public static final int widget_name_week = 0x7f110615;

  public static final int widget_opacity_background = 0x7f110616;

  public static final int widget_opacity_habits = 0x7f110617;

  public static final int widget_opacity_quote = 0x7f110618;

  public static final int widget_premium_title = 0x7f110619;

  public static final int widget_setting = 0x7f11061a;

  public static final int wrong_answer = 0x7f11061b;

  /**
   * This is the last entry, 0x61c, which is 1564. Its value is 2131820544 + 1564 = 2131822108, so
   * the 1565 values cover 0 through 1564 with no gaps.
   */
  public static final int you_passcode = 0x7f11061c;

  /**
   * The private empty constructor keeps the class from being instantiated. Every field is static,
   * so no instance is ever needed.
   */
  private R$string() {}
}
