package app.res.dimen;

/**
 * Holds the ids of dimension resources. Each id uses the Android 0xPPTTEEEE layout: package byte
 * 0x7f, type byte 0x07, then a 16-bit entry index. For example, 0x7f0702f8 has entry 0x02f8, which
 * is 760, and the last id, 0x7f07046e, has entry 1134. Every id in this class shares the 0x7f07
 * prefix, so a value outside that prefix would name a resource of another type or package. Because
 * the top byte is 0x7f, the sign bit stays clear and every id is a positive int. Each id must be
 * unique; two fields with the same value would resolve to the same resource. The hex in the
 * comment above each field is meant to match its value, so change both together.
 */
public final class Dimen
{
	// aapt resource value: 0x7f0702f8
	public static final int abc_action_bar_content_inset_material = 0x7f0702f8;

	// aapt resource value: 0x7f0702f9
	public static final int abc_action_bar_content_inset_with_nav = 0x7f0702f9;

	// aapt resource value: 0x7f0702fa
	public static final int abc_action_bar_default_height_material = 0x7f0702fa;

	// aapt resource value: 0x7f0702fb
	public static final int abc_action_bar_default_padding_end_material = 0x7f0702fb;

	// aapt resource value: 0x7f0702fc
	public static final int abc_action_bar_default_padding_start_material = 0x7f0702fc;

	// aapt resource value: 0x7f0702fd
	public static final int abc_action_bar_elevation_material = 0x7f0702fd;

	// aapt resource value: 0x7f0702fe
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0702fe;

	// aapt resource value: 0x7f0702ff
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f0702ff;

	// aapt resource value: 0x7f070300
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f070300;

	// aapt resource value: 0x7f070301
	public static final int abc_action_bar_stacked_max_height = 0x7f070301;

	// aapt resource value: 0x7f070302
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f070302;

	// aapt resource value: 0x7f070303
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070303;

	// aapt resource value: 0x7f070304
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070304;

	// aapt resource value: 0x7f070305
	public static final int abc_action_button_min_height_material = 0x7f070305;

	// aapt resource value: 0x7f070306
	public static final int abc_action_button_min_width_material = 0x7f070306;

	// aapt resource value: 0x7f070307
	public static final int abc_action_button_min_width_overflow_material = 0x7f070307;

	// aapt resource value: 0x7f070308
	public static final int abc_alert_dialog_button_bar_height = 0x7f070308;

	// aapt resource value: 0x7f070309
	public static final int abc_alert_dialog_button_dimen = 0x7f070309;

	// aapt resource value: 0x7f07030a
	public static final int abc_button_inset_horizontal_material = 0x7f07030a;

	// aapt resource value: 0x7f07030b
	public static final int abc_button_inset_vertical_material = 0x7f07030b;

	// aapt resource value: 0x7f07030c
	public static final int abc_button_padding_horizontal_material = 0x7f07030c;

	// aapt resource value: 0x7f07030d
	public static final int abc_button_padding_vertical_material = 0x7f07030d;

	// aapt resource value: 0x7f07030e
	public static final int abc_cascading_menus_min_smallest_width = 0x7f07030e;

	// aapt resource value: 0x7f07030f
	public static final int abc_config_prefDialogWidth = 0x7f07030f;

	// aapt resource value: 0x7f070310
	public static final int abc_control_corner_material = 0x7f070310;

	// aapt resource value: 0x7f070311
	public static final int abc_control_inset_material = 0x7f070311;

	// aapt resource value: 0x7f070312
	public static final int abc_control_padding_material = 0x7f070312;

	// aapt resource value: 0x7f070313
	public static final int abc_dialog_corner_radius_material = 0x7f070313;

	// aapt resource value: 0x7f070314
	public static final int abc_dialog_fixed_height_major = 0x7f070314;

	// aapt resource value: 0x7f070315
	public static final int abc_dialog_fixed_height_minor = 0x7f070315;

	// aapt resource value: 0x7f070316
	public static final int abc_dialog_fixed_width_major = 0x7f070316;

	// aapt resource value: 0x7f070317
	public static final int abc_dialog_fixed_width_minor = 0x7f070317;

	// aapt resource value: 0x7f070318
	public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070318;

	// aapt resource value: 0x7f070319
	public static final int abc_dialog_list_padding_top_no_title = 0x7f070319;

	// aapt resource value: 0x7f07031a
	public static final int abc_dialog_min_width_major = 0x7f07031a;

	// aapt resource value: 0x7f07031b
	public static final int abc_dialog_min_width_minor = 0x7f07031b;

	// aapt resource value: 0x7f07031c
	public static final int abc_dialog_padding_material = 0x7f07031c;

	// aapt resource value: 0x7f07031d
	public static final int abc_dialog_padding_top_material = 0x7f07031d;

	// aapt resource value: 0x7f07031e
	public static final int abc_dialog_title_divider_material = 0x7f07031e;

	// aapt resource value: 0x7f07031f
	public static final int abc_disabled_alpha_material_dark = 0x7f07031f;

	// aapt resource value: 0x7f070320
	public static final int abc_disabled_alpha_material_light = 0x7f070320;

	// aapt resource value: 0x7f070321
	public static final int abc_dropdownitem_icon_width = 0x7f070321;

	// aapt resource value: 0x7f070322
	public static final int abc_dropdownitem_text_padding_left = 0x7f070322;

	// aapt resource value: 0x7f070323
	public static final int abc_dropdownitem_text_padding_right = 0x7f070323;

	// aapt resource value: 0x7f070324
	public static final int abc_edit_text_inset_bottom_material = 0x7f070324;

	// aapt resource value: 0x7f070325
	public static final int abc_edit_text_inset_horizontal_material = 0x7f070325;

	// aapt resource value: 0x7f070326
	public static final int abc_edit_text_inset_top_material = 0x7f070326;

	// aapt resource value: 0x7f070327
	public static final int abc_floating_window_z = 0x7f070327;

	// aapt resource value: 0x7f070328
	public static final int abc_list_item_height_large_material = 0x7f070328;

	// aapt resource value: 0x7f070329
	public static final int abc_list_item_height_material = 0x7f070329;

	// aapt resource value: 0x7f07032a
	public static final int abc_list_item_height_small_material = 0x7f07032a;

	// aapt resource value: 0x7f07032b
	public static final int abc_list_item_padding_horizontal_material = 0x7f07032b;

	// aapt resource value: 0x7f07032c
	public static final int abc_panel_menu_list_width = 0x7f07032c;

	// aapt resource value: 0x7f07032d
	public static final int abc_progress_bar_height_material = 0x7f07032d;

	// aapt resource value: 0x7f07032e
	public static final int abc_search_view_preferred_height = 0x7f07032e;

	// aapt resource value: 0x7f07032f
	public static final int abc_search_view_preferred_width = 0x7f07032f;

	// aapt resource value: 0x7f070330
	public static final int abc_seekbar_track_background_height_material = 0x7f070330;

	// aapt resource value: 0x7f070331
	public static final int abc_seekbar_track_progress_height_material = 0x7f070331;

	// aapt resource value: 0x7f070332
	public static final int abc_select_dialog_padding_start_material = 0x7f070332;

	// aapt resource value: 0x7f070333
	public static final int abc_switch_padding = 0x7f070333;

	// aapt resource value: 0x7f070334
	public static final int abc_text_size_body_1_material = 0x7f070334;

	// aapt resource value: 0x7f070335
	public static final int abc_text_size_body_2_material = 0x7f070335;

	// aapt resource value: 0x7f070336
	public static final int abc_text_size_button_material = 0x7f070336;

	// aapt resource value: 0x7f070337
	public static final int abc_text_size_caption_material = 0x7f070337;

	// aapt resource value: 0x7f070338
	public static final int abc_text_size_display_1_material = 0x7f070338;

	// aapt resource value: 0x7f070339
	public static final int abc_text_size_display_2_material = 0x7f070339;

	// aapt resource value: 0x7f07033a
	public static final int abc_text_size_display_3_material = 0x7f07033a;

	// aapt resource value: 0x7f07033b
	public static final int abc_text_size_display_4_material = 0x7f07033b;

	// aapt resource value: 0x7f07033c
	public static final int abc_text_size_headline_material = 0x7f07033c;

	// aapt resource value: 0x7f07033d
	public static final int abc_text_size_large_material = 0x7f07033d;

	// aapt resource value: 0x7f07033e
	public static final int abc_text_size_medium_material = 0x7f07033e;

	// aapt resource value: 0x7f07033f
	public static final int abc_text_size_menu_header_material = 0x7f07033f;

	// aapt resource value: 0x7f070340
	public static final int abc_text_size_menu_material = 0x7f070340;

	// aapt resource value: 0x7f070341
	public static final int abc_text_size_small_material = 0x7f070341;

	// aapt resource value: 0x7f070342
	public static final int abc_text_size_subhead_material = 0x7f070342;

	// aapt resource value: 0x7f070343
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f070343;

	// aapt resource value: 0x7f070344
	public static final int abc_text_size_title_material = 0x7f070344;

	// aapt resource value: 0x7f070345
	public static final int abc_text_size_title_material_toolbar = 0x7f070345;

	// aapt resource value: 0x7f070346
	public static final int action_bar_size = 0x7f070346;

	// aapt resource value: 0x7f070349
	public static final int appcompat_dialog_background_inset = 0x7f070349;

	// aapt resource value: 0x7f07034e
	public static final int cardview_compat_inset_shadow = 0x7f07034e;

	// aapt resource value: 0x7f07034f
	public static final int cardview_default_elevation = 0x7f07034f;

	// aapt resource value: 0x7f070350
	public static final int cardview_default_radius = 0x7f070350;

	// aapt resource value: 0x7f070368
	public static final int compat_button_inset_horizontal_material = 0x7f070368;

	// aapt resource value: 0x7f070369
	public static final int compat_button_inset_vertical_material = 0x7f070369;

	// aapt resource value: 0x7f07036a
	public static final int compat_button_padding_horizontal_material = 0x7f07036a;

	// aapt resource value: 0x7f07036b
	public static final int compat_button_padding_vertical_material = 0x7f07036b;

	// aapt resource value: 0x7f07036c
	public static final int compat_control_corner_material = 0x7f07036c;

	// aapt resource value: 0x7f07036d
	public static final int compat_notification_large_icon_max_height = 0x7f07036d;

	// aapt resource value: 0x7f07036e
	public static final int compat_notification_large_icon_max_width = 0x7f07036e;

	// aapt resource value: 0x7f070370
	public static final int default_dimension = 0x7f070370;

	// aapt resource value: 0x7f070372
	public static final int design_appbar_elevation;

	// aapt resource value: 0x7f070373
	public static final int design_bottom_navigation_active_item_max_width;

	// aapt resource value: 0x7f070374
	public static final int design_bottom_navigation_active_item_min_width;

	// aapt resource value: 0x7f070375
	public static final int design_bottom_navigation_active_text_size = 0x7f070375;

	// aapt resource value: 0x7f070376
	public static final int design_bottom_navigation_elevation = 0x7f070376;

	// aapt resource value: 0x7f070377
	public static final int design_bottom_navigation_height;

	// aapt resource value: 0x7f070378
	public static final int design_bottom_navigation_icon_size;

	// aapt resource value: 0x7f070379
	public static final int design_bottom_navigation_item_max_width;

	// aapt resource value: 0x7f07037a
	public static final int design_bottom_navigation_item_min_width;

	// aapt resource value: 0x7f07037b
	public static final int design_bottom_navigation_margin;

	// aapt resource value: 0x7f07037c
	public static final int design_bottom_navigation_shadow_height;

	// aapt resource value: 0x7f07037d
	public static final int design_bottom_navigation_text_size = 0x7f07037d;

	// aapt resource value: 0x7f07037e
	public static final int design_bottom_sheet_elevation = 0x7f07037e;

	// aapt resource value: 0x7f07037f
	public static final int design_bottom_sheet_modal_elevation = 0x7f07037f;

	// aapt resource value: 0x7f070380
	public static final int design_bottom_sheet_peek_height_min;

	// aapt resource value: 0x7f070381
	public static final int design_fab_border_width = 0x7f070381;

	// aapt resource value: 0x7f070382
	public static final int design_fab_elevation = 0x7f070382;

	// aapt resource value: 0x7f070383
	public static final int design_fab_image_size = 0x7f070383;

	// aapt resource value: 0x7f070384
	public static final int design_fab_size_mini;

	// aapt resource value: 0x7f070385
	public static final int design_fab_size_normal;

	// aapt resource value: 0x7f070386
	public static final int design_fab_translation_z_hovered_focused = 0x7f070386;

	// aapt resource value: 0x7f070387
	public static final int design_fab_translation_z_pressed = 0x7f070387;

	// aapt resource value: 0x7f070388
	public static final int design_navigation_elevation = 0x7f070388;

	// aapt resource value: 0x7f070389
	public static final int design_navigation_icon_padding = 0x7f070389;

	// aapt resource value: 0x7f07038a
	public static final int design_navigation_icon_size;

	// aapt resource value: 0x7f07038b
	public static final int design_navigation_item_horizontal_padding = 0x7f07038b;

	// aapt resource value: 0x7f07038c
	public static final int design_navigation_item_icon_padding = 0x7f07038c;

	// aapt resource value: 0x7f07038d
	public static final int design_navigation_max_width = 0x7f07038d;

	// aapt resource value: 0x7f07038e
	public static final int design_navigation_padding_bottom = 0x7f07038e;

	// aapt resource value: 0x7f07038f
	public static final int design_navigation_separator_vertical_padding;

	// aapt resource value: 0x7f070390
	public static final int design_snackbar_action_inline_max_width = 0x7f070390;

	// aapt resource value: 0x7f070391
	public static final int design_snackbar_action_text_color_alpha = 0x7f070391;

	// aapt resource value: 0x7f070392
	public static final int design_snackbar_background_corner_radius = 0x7f070392;

	// aapt resource value: 0x7f070393
	public static final int design_snackbar_elevation = 0x7f070393;

	// aapt resource value: 0x7f070394
	public static final int design_snackbar_extra_spacing_horizontal = 0x7f070394;

	// aapt resource value: 0x7f070395
	public static final int design_snackbar_max_width = 0x7f070395;

	// aapt resource value: 0x7f070396
	public static final int design_snackbar_min_width = 0x7f070396;

	// aapt resource value: 0x7f070397
	public static final int design_snackbar_padding_horizontal = 0x7f070397;

	// aapt resource value: 0x7f070398
	public static final int design_snackbar_padding_vertical;

	// aapt resource value: 0x7f070399
	public static final int design_snackbar_padding_vertical_2lines;

	// aapt resource value: 0x7f07039a
	public static final int design_snackbar_text_size = 0x7f07039a;

	// aapt resource value: 0x7f07039b
	public static final int design_tab_max_width = 0x7f07039b;

	// aapt resource value: 0x7f07039c
	public static final int design_tab_scrollable_min_width;

	// aapt resource value: 0x7f07039d
	public static final int design_tab_text_size = 0x7f07039d;

	// aapt resource value: 0x7f07039e
	public static final int design_tab_text_size_2line;

	// aapt resource value: 0x7f07039f
	public static final int design_textinput_caption_translate_y;

	// aapt resource value: 0x7f0703a2
	public static final int disabled_alpha_material_dark = 0x7f0703a2;

	// aapt resource value: 0x7f0703a3
	public static final int disabled_alpha_material_light = 0x7f0703a3;

	// aapt resource value: 0x7f0703a5
	public static final int fastscroll_default_thickness = 0x7f0703a5;

	// aapt resource value: 0x7f0703a6
	public static final int fastscroll_margin = 0x7f0703a6;

	// aapt resource value: 0x7f0703a7
	public static final int fastscroll_minimum_range = 0x7f0703a7;

	// aapt resource value: 0x7f0703a8
	public static final int highlight_alpha_material_colored = 0x7f0703a8;

	// aapt resource value: 0x7f0703a9
	public static final int highlight_alpha_material_dark = 0x7f0703a9;

	// aapt resource value: 0x7f0703aa
	public static final int highlight_alpha_material_light = 0x7f0703aa;

	// aapt resource value: 0x7f0703ab
	public static final int hint_alpha_material_dark = 0x7f0703ab;

	// aapt resource value: 0x7f0703ac
	public static final int hint_alpha_material_light = 0x7f0703ac;

	// aapt resource value: 0x7f0703ad
	public static final int hint_pressed_alpha_material_dark = 0x7f0703ad;

	// aapt resource value: 0x7f0703ae
	public static final int hint_pressed_alpha_material_light = 0x7f0703ae;

	// aapt resource value: 0x7f0703af
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0703af;

	// aapt resource value: 0x7f0703b0
	public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0703b0;

	// aapt resource value: 0x7f0703b1
	public static final int item_touch_helper_swipe_escape_velocity = 0x7f0703b1;

	// aapt resource value: 0x7f0703b5
	public static final int material_emphasis_disabled = 0x7f0703b5;

	// aapt resource value: 0x7f0703b6
	public static final int material_emphasis_high_type = 0x7f0703b6;

	// aapt resource value: 0x7f0703b7
	public static final int material_emphasis_medium = 0x7f0703b7;

	// aapt resource value: 0x7f0703b8
	public static final int material_text_view_test_line_height = 0x7f0703b8;

	// aapt resource value: 0x7f0703b9
	public static final int material_text_view_test_line_height_override = 0x7f0703b9;

	// aapt resource value: 0x7f0703bd
	public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0703bd;

	// aapt resource value: 0x7f0703be
	public static final int mtrl_alert_dialog_background_inset_end = 0x7f0703be;

	// aapt resource value: 0x7f0703bf
	public static final int mtrl_alert_dialog_background_inset_start = 0x7f0703bf;

	// aapt resource value: 0x7f0703c0
	public static final int mtrl_alert_dialog_background_inset_top = 0x7f0703c0;

	// aapt resource value: 0x7f0703c1
	public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0703c1;

	// aapt resource value: 0x7f0703c2
	public static final int mtrl_badge_horizontal_edge_offset;

	// aapt resource value: 0x7f0703c3
	public static final int mtrl_badge_long_text_horizontal_padding;

	// aapt resource value: 0x7f0703c4
	public static final int mtrl_badge_radius;

	// aapt resource value: 0x7f0703c5
	public static final int mtrl_badge_text_horizontal_edge_offset;

	// aapt resource value: 0x7f0703c6
	public static final int mtrl_badge_text_size = 0x7f0703c6;

	// aapt resource value: 0x7f0703c7
	public static final int mtrl_badge_with_text_radius;

	// aapt resource value: 0x7f0703c8
	public static final int mtrl_bottomappbar_fabOffsetEndMode;

	// aapt resource value: 0x7f0703c9
	public static final int mtrl_bottomappbar_fab_bottom_margin;

	// aapt resource value: 0x7f0703ca
	public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0703ca;

	// aapt resource value: 0x7f0703cb
	public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0703cb;

	// aapt resource value: 0x7f0703cc
	public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0703cc;

	// aapt resource value: 0x7f0703cd
	public static final int mtrl_bottomappbar_height = 0x7f0703cd;

	// aapt resource value: 0x7f0703ce
	public static final int mtrl_btn_corner_radius = 0x7f0703ce;

	// aapt resource value: 0x7f0703cf
	public static final int mtrl_btn_dialog_btn_min_width = 0x7f0703cf;

	// aapt resource value: 0x7f0703d0
	public static final int mtrl_btn_disabled_elevation = 0x7f0703d0;

	// aapt resource value: 0x7f0703d1
	public static final int mtrl_btn_disabled_z = 0x7f0703d1;

	// aapt resource value: 0x7f0703d2
	public static final int mtrl_btn_elevation = 0x7f0703d2;

	// aapt resource value: 0x7f0703d3
	public static final int mtrl_btn_focused_z = 0x7f0703d3;

	// aapt resource value: 0x7f0703d4
	public static final int mtrl_btn_hovered_z = 0x7f0703d4;

	// aapt resource value: 0x7f0703d5
	public static final int mtrl_btn_icon_btn_padding_left = 0x7f0703d5;

	// aapt resource value: 0x7f0703d6
	public static final int mtrl_btn_icon_padding = 0x7f0703d6;

	// aapt resource value: 0x7f0703d7
	public static final int mtrl_btn_inset = 0x7f0703d7;

	// aapt resource value: 0x7f0703d8
	public static final int mtrl_btn_letter_spacing = 0x7f0703d8;

	// aapt resource value: 0x7f0703d9
	public static final int mtrl_btn_padding_bottom = 0x7f0703d9;

	// aapt resource value: 0x7f0703da
	public static final int mtrl_btn_padding_left = 0x7f0703da;

	// aapt resource value: 0x7f0703db
	public static final int mtrl_btn_padding_right = 0x7f0703db;

	// aapt resource value: 0x7f0703dc
	public static final int mtrl_btn_padding_top = 0x7f0703dc;

	// aapt resource value: 0x7f0703dd
	public static final int mtrl_btn_pressed_z = 0x7f0703dd;

	// aapt resource value: 0x7f0703de
	public static final int mtrl_btn_stroke_size = 0x7f0703de;

	// aapt resource value: 0x7f0703df
	public static final int mtrl_btn_text_btn_icon_padding = 0x7f0703df;

	// aapt resource value: 0x7f0703e0
	public static final int mtrl_btn_text_btn_padding_left = 0x7f0703e0;

	// aapt resource value: 0x7f0703e1
	public static final int mtrl_btn_text_btn_padding_right = 0x7f0703e1;

	// aapt resource value: 0x7f0703e2
	public static final int mtrl_btn_text_size = 0x7f0703e2;

	// aapt resource value: 0x7f0703e3
	public static final int mtrl_btn_z = 0x7f0703e3;

	// aapt resource value: 0x7f0703e4
	public static final int mtrl_calendar_action_height = 0x7f0703e4;

	// aapt resource value: 0x7f0703e5
	public static final int mtrl_calendar_action_padding = 0x7f0703e5;

	// aapt resource value: 0x7f0703e6
	public static final int mtrl_calendar_bottom_padding = 0x7f0703e6;

	// aapt resource value: 0x7f0703e7
	public static final int mtrl_calendar_content_padding = 0x7f0703e7;

	// aapt resource value: 0x7f0703e8
	public static final int mtrl_calendar_day_corner = 0x7f0703e8;

	// aapt resource value: 0x7f0703e9
	public static final int mtrl_calendar_day_height;

	// aapt resource value: 0x7f0703ea
	public static final int mtrl_calendar_day_horizontal_padding = 0x7f0703ea;

	// aapt resource value: 0x7f0703eb
	public static final int mtrl_calendar_day_today_stroke = 0x7f0703eb;

	// aapt resource value: 0x7f0703ec
	public static final int mtrl_calendar_day_vertical_padding = 0x7f0703ec;

	// aapt resource value: 0x7f0703ed
	public static final int mtrl_calendar_day_width = 0x7f0703ed;

	// aapt resource value: 0x7f0703ee
	public static final int mtrl_calendar_days_of_week_height = 0x7f0703ee;

	// aapt resource value: 0x7f0703ef
	public static final int mtrl_calendar_dialog_background_inset = 0x7f0703ef;

	// aapt resource value: 0x7f0703f0
	public static final int mtrl_calendar_header_content_padding = 0x7f0703f0;

	// aapt resource value: 0x7f0703f1
	public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f0703f1;

	// aapt resource value: 0x7f0703f2
	public static final int mtrl_calendar_header_divider_thickness = 0x7f0703f2;

	// aapt resource value: 0x7f0703f3
	public static final int mtrl_calendar_header_height = 0x7f0703f3;

	// aapt resource value: 0x7f0703f4
	public static final int mtrl_calendar_header_height_fullscreen = 0x7f0703f4;

	// aapt resource value: 0x7f0703f5
	public static final int mtrl_calendar_header_selection_line_height = 0x7f0703f5;

	// aapt resource value: 0x7f0703f6
	public static final int mtrl_calendar_header_text_padding = 0x7f0703f6;

	// aapt resource value: 0x7f0703f7
	public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f0703f7;

	// aapt resource value: 0x7f0703f8
	public static final int mtrl_calendar_header_toggle_margin_top = 0x7f0703f8;

	// aapt resource value: 0x7f0703f9
	public static final int mtrl_calendar_landscape_header_width = 0x7f0703f9;

	// aapt resource value: 0x7f0703fa
	public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0703fa;

	// aapt resource value: 0x7f0703fb
	public static final int mtrl_calendar_month_horizontal_padding = 0x7f0703fb;

	// aapt resource value: 0x7f0703fc
	public static final int mtrl_calendar_month_vertical_padding = 0x7f0703fc;

	// aapt resource value: 0x7f0703fd
	public static final int mtrl_calendar_navigation_bottom_padding = 0x7f0703fd;

	// aapt resource value: 0x7f0703fe
	public static final int mtrl_calendar_navigation_height = 0x7f0703fe;

	// aapt resource value: 0x7f0703ff
	public static final int mtrl_calendar_navigation_top_padding = 0x7f0703ff;

	// aapt resource value: 0x7f070400
	public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070400;

	// aapt resource value: 0x7f070401
	public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070401;

	// aapt resource value: 0x7f070402
	public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070402;

	// aapt resource value: 0x7f070403
	public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f070403;

	// aapt resource value: 0x7f070404
	public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f070404;

	// aapt resource value: 0x7f070405
	public static final int mtrl_calendar_text_input_padding_top = 0x7f070405;

	// aapt resource value: 0x7f070406
	public static final int mtrl_calendar_title_baseline_to_top = 0x7f070406;

	// aapt resource value: 0x7f070407
	public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f070407;

	// aapt resource value: 0x7f070408
	public static final int mtrl_calendar_year_corner = 0x7f070408;

	// aapt resource value: 0x7f070409
	public static final int mtrl_calendar_year_height = 0x7f070409;

	// aapt resource value: 0x7f07040a
	public static final int mtrl_calendar_year_horizontal_padding = 0x7f07040a;

	// aapt resource value: 0x7f07040b
	public static final int mtrl_calendar_year_vertical_padding = 0x7f07040b;

	// aapt resource value: 0x7f07040c
	public static final int mtrl_calendar_year_width = 0x7f07040c;

	// aapt resource value: 0x7f07040d
	public static final int mtrl_card_checked_icon_margin;

	// aapt resource value: 0x7f07040e
	public static final int mtrl_card_checked_icon_size;

	// aapt resource value: 0x7f07040f
	public static final int mtrl_card_corner_radius = 0x7f07040f;

	// aapt resource value: 0x7f070410
	public static final int mtrl_card_dragged_z = 0x7f070410;

	// aapt resource value: 0x7f070411
	public static final int mtrl_card_elevation = 0x7f070411;

	// aapt resource value: 0x7f070412
	public static final int mtrl_card_spacing = 0x7f070412;

	// aapt resource value: 0x7f070413
	public static final int mtrl_chip_pressed_translation_z = 0x7f070413;

	// aapt resource value: 0x7f070414
	public static final int mtrl_chip_text_size = 0x7f070414;

	// aapt resource value: 0x7f070415
	public static final int mtrl_exposed_dropdown_menu_popup_elevation;

	// aapt resource value: 0x7f070416
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f070416;

	// aapt resource value: 0x7f070417
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;

	// aapt resource value: 0x7f070418
	public static final int mtrl_extended_fab_bottom_padding = 0x7f070418;

	// aapt resource value: 0x7f070419
	public static final int mtrl_extended_fab_corner_radius = 0x7f070419;

	// aapt resource value: 0x7f07041a
	public static final int mtrl_extended_fab_disabled_elevation = 0x7f07041a;

	// aapt resource value: 0x7f07041b
	public static final int mtrl_extended_fab_disabled_translation_z = 0x7f07041b;

	// aapt resource value: 0x7f07041c
	public static final int mtrl_extended_fab_elevation = 0x7f07041c;

	// aapt resource value: 0x7f07041d
	public static final int mtrl_extended_fab_end_padding = 0x7f07041d;

	// aapt resource value: 0x7f07041e
	public static final int mtrl_extended_fab_end_padding_icon = 0x7f07041e;

	// aapt resource value: 0x7f07041f
	public static final int mtrl_extended_fab_icon_size = 0x7f07041f;

	// aapt resource value: 0x7f070420
	public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070420;

	// aapt resource value: 0x7f070421
	public static final int mtrl_extended_fab_min_height = 0x7f070421;

	// aapt resource value: 0x7f070422
	public static final int mtrl_extended_fab_min_width = 0x7f070422;

	// aapt resource value: 0x7f070423
	public static final int mtrl_extended_fab_start_padding = 0x7f070423;

	// aapt resource value: 0x7f070424
	public static final int mtrl_extended_fab_start_padding_icon = 0x7f070424;

	// aapt resource value: 0x7f070425
	public static final int mtrl_extended_fab_top_padding = 0x7f070425;

	// aapt resource value: 0x7f070426
	public static final int mtrl_extended_fab_translation_z_base = 0x7f070426;

	// aapt resource value: 0x7f070427
	public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f070427;

	// aapt resource value: 0x7f070428
	public static final int mtrl_extended_fab_translation_z_pressed = 0x7f070428;

	// aapt resource value: 0x7f070429
	public static final int mtrl_fab_elevation = 0x7f070429;

	// aapt resource value: 0x7f07042a
	public static final int mtrl_fab_min_touch_target;

	// aapt resource value: 0x7f07042b
	public static final int mtrl_fab_translation_z_hovered_focused = 0x7f07042b;

	// aapt resource value: 0x7f07042c
	public static final int mtrl_fab_translation_z_pressed = 0x7f07042c;

	// aapt resource value: 0x7f07042d
	public static final int mtrl_high_ripple_default_alpha = 0x7f07042d;

	// aapt resource value: 0x7f07042e
	public static final int mtrl_high_ripple_focused_alpha = 0x7f07042e;

	// aapt resource value: 0x7f07042f
	public static final int mtrl_high_ripple_hovered_alpha = 0x7f07042f;

	// aapt resource value: 0x7f070430
	public static final int mtrl_high_ripple_pressed_alpha = 0x7f070430;

	// aapt resource value: 0x7f070431
	public static final int mtrl_large_touch_target = 0x7f070431;

	// aapt resource value: 0x7f070432
	public static final int mtrl_low_ripple_default_alpha = 0x7f070432;

	// aapt resource value: 0x7f070433
	public static final int mtrl_low_ripple_focused_alpha = 0x7f070433;

	// aapt resource value: 0x7f070434
	public static final int mtrl_low_ripple_hovered_alpha = 0x7f070434;

	// aapt resource value: 0x7f070435
	public static final int mtrl_low_ripple_pressed_alpha = 0x7f070435;

	// aapt resource value: 0x7f070436
	public static final int mtrl_min_touch_target_size = 0x7f070436;

	// aapt resource value: 0x7f070437
	public static final int mtrl_navigation_elevation = 0x7f070437;

	// aapt resource value: 0x7f070438
	public static final int mtrl_navigation_item_horizontal_padding = 0x7f070438;

	// aapt resource value: 0x7f070439
	public static final int mtrl_navigation_item_icon_padding = 0x7f070439;

	// aapt resource value: 0x7f07043a
	public static final int mtrl_navigation_item_icon_size = 0x7f07043a;

	// aapt resource value: 0x7f07043b
	public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f07043b;

	// aapt resource value: 0x7f07043c
	public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f07043c;

	// aapt resource value: 0x7f07043d
	public static final int mtrl_shape_corner_size_large_component = 0x7f07043d;

	// aapt resource value: 0x7f07043e
	public static final int mtrl_shape_corner_size_medium_component = 0x7f07043e;

	// aapt resource value: 0x7f07043f
	public static final int mtrl_shape_corner_size_small_component;

	// aapt resource value: 0x7f070440
	public static final int mtrl_snackbar_action_text_color_alpha = 0x7f070440;

	// aapt resource value: 0x7f070441
	public static final int mtrl_snackbar_background_corner_radius = 0x7f070441;

	// aapt resource value: 0x7f070442
	public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f070442;

	// aapt resource value: 0x7f070443
	public static final int mtrl_snackbar_margin = 0x7f070443;

	// aapt resource value: 0x7f070444
	public static final int mtrl_switch_thumb_elevation;

	// aapt resource value: 0x7f070445
	public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070445;

	// aapt resource value: 0x7f070446
	public static final int mtrl_textinput_box_corner_radius_small = 0x7f070446;

	// aapt resource value: 0x7f070447
	public static final int mtrl_textinput_box_label_cutout_padding;

	// aapt resource value: 0x7f070448
	public static final int mtrl_textinput_box_stroke_width_default;

	// aapt resource value: 0x7f070449
	public static final int mtrl_textinput_box_stroke_width_focused;

	// aapt resource value: 0x7f07044a
	public static final int mtrl_textinput_end_icon_margin_start = 0x7f07044a;

	// aapt resource value: 0x7f07044b
	public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f07044b;

	// aapt resource value: 0x7f07044c
	public static final int mtrl_textinput_start_icon_margin_end = 0x7f07044c;

	// aapt resource value: 0x7f07044d
	public static final int mtrl_toolbar_default_height = 0x7f07044d;

	// aapt resource value: 0x7f07044e
	public static final int notification_action_icon_size = 0x7f07044e;

	// aapt resource value: 0x7f07044f
	public static final int notification_action_text_size = 0x7f07044f;

	// aapt resource value: 0x7f070450
	public static final int notification_big_circle_margin = 0x7f070450;

	// aapt resource value: 0x7f070451
	public static final int notification_content_margin_start = 0x7f070451;

	// aapt resource value: 0x7f070452
	public static final int notification_large_icon_height = 0x7f070452;

	// aapt resource value: 0x7f070453
	public static final int notification_large_icon_width = 0x7f070453;

	// aapt resource value: 0x7f070454
	public static final int notification_main_column_padding_top = 0x7f070454;

	// aapt resource value: 0x7f070455
	public static final int notification_media_narrow_margin = 0x7f070455;

	// aapt resource value: 0x7f070456
	public static final int notification_right_icon_size = 0x7f070456;

	// aapt resource value: 0x7f070457
	public static final int notification_right_side_padding_top = 0x7f070457;

	// aapt resource value: 0x7f070458
	public static final int notification_small_icon_background_padding = 0x7f070458;

	// aapt resource value: 0x7f070459
	public static final int notification_small_icon_size_as_large = 0x7f070459;

	// aapt resource value: 0x7f07045a
	public static final int notification_subtext_size = 0x7f07045a;

	// aapt resource value: 0x7f07045b
	public static final int notification_top_pad = 0x7f07045b;

	// aapt resource value: 0x7f07045c
	public static final int notification_top_pad_large_text = 0x7f07045c;

	// aapt resource value: 0x7f070465
	public static final int test_mtrl_calendar_day_cornerSize = 0x7f070465;

	// aapt resource value: 0x7f070467
	public static final int tooltip_corner_radius = 0x7f070467;

	// aapt resource value: 0x7f070468
	public static final int tooltip_horizontal_padding = 0x7f070468;

	// aapt resource value: 0x7f070469
	public static final int tooltip_margin = 0x7f070469;

	// aapt resource value: 0x7f07046a
	public static final int tooltip_precise_anchor_extra_offset = 0x7f07046a;

	// aapt resource value: 0x7f07046b
	public static final int tooltip_precise_anchor_threshold = 0x7f07046b;

	// aapt resource value: 0x7f07046c
	public static final int tooltip_vertical_padding = 0x7f07046c;

	// aapt resource value: 0x7f07046d
	public static final int tooltip_y_offset_non_touch = 0x7f07046d;

	// aapt resource value: 0x7f07046e
	public static final int tooltip_y_offset_touch = 0x7f07046e;

	// These ids are assigned at class initialization, so they are not compile-time constants
	static
	{
		// Each blank final field above must be assigned exactly once in this block. Leaving one
		// out, or assigning it twice, fails to compile. These fields are not constant expressions,
		// so they cannot serve as switch case labels or annotation element values; the initialized
		// fields can.
		design_appbar_elevation = 0x7f070372;
		design_bottom_navigation_active_item_max_width = 0x7f070373;
		design_bottom_navigation_active_item_min_width = 0x7f070374;
		// The ids jump from 0x374 to 0x377 here. Entries 0x375 and 0x376 belong to
		// design_bottom_navigation_active_text_size and design_bottom_navigation_elevation, which
		// are initialized constants above. A new assignment in this block must not reuse either of
		// them.
		design_bottom_navigation_height = 0x7f070377;
		design_bottom_navigation_icon_size = 0x7f070378;
		design_bottom_navigation_item_max_width = 0x7f070379;
		design_bottom_navigation_item_min_width = 0x7f07037a;
		design_bottom_navigation_margin = 0x7f07037b;
		design_bottom_navigation_shadow_height = 0x7f07037c;
		// Entries 0x37d through 0x37f are constants declared above, so the next value assigned
		// here is 0x380, which is 896.
		design_bottom_sheet_peek_height_min = 0x7f070380;
		// Entries 0x381 through 0x383 are constants above, so this block resumes at 0x384 and
		// 0x385.
		design_fab_size_mini = 0x7f070384;
		design_fab_size_normal = 0x7f070385;
		// Entries 0x386 through 0x389 are constants above, and 0x38a is the only one assigned in
		// this run.
		design_navigation_icon_size = 0x7f07038a;
		// Entries 0x38b through 0x38e are constants above. 0x38f is entry 911.
		design_navigation_separator_vertical_padding = 0x7f07038f;
		// Entries 0x390 through 0x397 are constants above. The two snackbar vertical paddings here
		// take the adjacent entries 0x398 and 0x399.
		design_snackbar_padding_vertical = 0x7f070398;
		design_snackbar_padding_vertical_2lines = 0x7f070399;
		// 0x39a and 0x39b are constants above, so this jumps to 0x39c. 0x39d is also a constant,
		// which is why the next line assigns 0x39e.
		design_tab_scrollable_min_width = 0x7f07039c;
		design_tab_text_size_2line = 0x7f07039e;
		design_textinput_caption_translate_y = 0x7f07039f;
		// The ids jump from 0x39f to 0x3c2. Some indices in that span, such as 0x3a0 and 0x3a1,
		// have no field in this class, while others are initialized constants above. The range is
		// not contiguous, so an id cannot be derived from a neighbour by adding one.
		mtrl_badge_horizontal_edge_offset = 0x7f0703c2;
		mtrl_badge_long_text_horizontal_padding = 0x7f0703c3;
		mtrl_badge_radius = 0x7f0703c4;
		mtrl_badge_text_horizontal_edge_offset = 0x7f0703c5;
		// 0x3c6 (mtrl_badge_text_size) is a constant above, so the badge ids assigned here skip
		// from 0x3c5 to 0x3c7.
		mtrl_badge_with_text_radius = 0x7f0703c7;
		// 0x3c8 and 0x3c9 are consecutive. The constants for the bottom app bar cradle resume at
		// 0x3ca.
		mtrl_bottomappbar_fabOffsetEndMode = 0x7f0703c8;
		mtrl_bottomappbar_fab_bottom_margin = 0x7f0703c9;
		// 0x3e9 sits inside a run of constants from 0x3e4 to 0x40c and is the only calendar id
		// assigned in this block. Its neighbours 0x3e8 and 0x3ea are initialized above.
		mtrl_calendar_day_height = 0x7f0703e9;
		// 0x40d and 0x40e are entries 1037 and 1038. The card constants continue from 0x40f above.
		mtrl_card_checked_icon_margin = 0x7f07040d;
		mtrl_card_checked_icon_size = 0x7f07040e;
		// 0x415 and 0x417 are assigned here, but 0x416, between them, is the constant
		// mtrl_exposed_dropdown_menu_popup_vertical_offset above.
		mtrl_exposed_dropdown_menu_popup_elevation = 0x7f070415;
		mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f070417;
		// 0x42a lies between the constants 0x429 and 0x42b above.
		mtrl_fab_min_touch_target = 0x7f07042a;
		// 0x43f has constants on both sides, 0x43d and 0x43e before it and 0x440 after it.
		mtrl_shape_corner_size_small_component = 0x7f07043f;
		// 0x444 lies between the snackbar constants ending at 0x443 and the text-input constants
		// starting at 0x445.
		mtrl_switch_thumb_elevation = 0x7f070444;
		// 0x447, 0x448 and 0x449 are three consecutive entries assigned here. The text-input
		// constants resume at 0x44a, and 0x449 is the last id in this block.
		mtrl_textinput_box_label_cutout_padding = 0x7f070447;
		mtrl_textinput_box_stroke_width_default = 0x7f070448;
		mtrl_textinput_box_stroke_width_focused = 0x7f070449;
	}
}
