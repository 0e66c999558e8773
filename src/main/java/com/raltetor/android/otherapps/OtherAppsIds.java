/*
 * Holds a flat table of named int constants. Four of them are passed by the other-apps adapter to
 * View.findViewById to locate a row's title, description, download button and image. Most fields
 * are assigned in their declarations and so are compile-time constants. app_image, content,
 * download and title are blank finals filled in by the static initializer. The class declares only
 * static fields and no methods.
 */
package com.raltetor.android.otherapps;

/**
 * Declaring the class final prevents subclassing; nothing here needs an instance, since every
 * field is static.
 */
public final class OtherAppsIds {
    /**
     * Constants initialized in their declaration like this are inlined into any class that
     * references them when that class is compiled, so a changed value takes effect there only
     * after recompiling it.
     */
    public static final int ALT = 2131296256;
    public static final int CTRL = 2131296259;
    public static final int FUNCTION = 2131296260;
    public static final int META = 2131296261;
    public static final int SHIFT = 2131296262;
    public static final int SYM = 2131296263;
    /**
     * Field names mix upper, lower and camel case and are referenced by exact name, so renaming
     * one breaks every use of it.
     */
    public static final int action0 = 2131296300;
    public static final int action_bar = 2131296301;
    public static final int action_bar_activity_content = 2131296302;
    public static final int action_bar_container = 2131296303;
    public static final int action_bar_root = 2131296304;
    public static final int action_bar_spinner = 2131296305;
    public static final int action_bar_subtitle = 2131296306;
    public static final int action_bar_title = 2131296307;
    public static final int action_container = 2131296309;
    public static final int action_context_bar = 2131296310;
    public static final int action_divider = 2131296311;
    public static final int action_image = 2131296312;
    public static final int action_menu_divider = 2131296313;
    public static final int action_menu_presenter = 2131296314;
    public static final int action_mode_bar = 2131296315;
    public static final int action_mode_bar_stub = 2131296316;
    public static final int action_mode_close_button = 2131296317;
    public static final int action_text = 2131296318;
    public static final int actions = 2131296319;
    public static final int activity_chooser_view_content = 2131296320;
    public static final int add = 2131296322;
    public static final int alertTitle = 2131296327;
    public static final int always = 2131296331;
    /**
     * Blank final: Java requires exactly one assignment, made in the static block, and because it
     * is not a compile-time constant its readers load it at run time instead of inlining it.
     */
    public static final int app_image;
    public static final int async = 2131296334;
    public static final int beginning = 2131296343;
    public static final int blocking = 2131296345;
    public static final int bottom = 2131296347;
    public static final int buttonPanel = 2131296355;
    public static final int cancel_action = 2131296359;
    public static final int checkbox = 2131296368;
    public static final int chronometer = 2131296372;
    public static final int collapseActionView = 2131296377;
    /**
     * The adapter uses this to find the description TextView, so it must match an id in the
     * inflated row layout; otherwise findViewById returns null and the later setText call fails.
     */
    public static final int content;
    public static final int contentPanel = 2131296396;
    public static final int custom = 2131296400;
    public static final int customPanel = 2131296402;
    public static final int decor_content_parent = 2131296408;
    public static final int default_activity_button = 2131296409;
    public static final int disableHome = 2131296419;
    /**
     * Used to find the row's Button; the adapter casts the result, so the view with this id must
     * be a Button.
     */
    public static final int download;
    public static final int edit_query = 2131296426;
    public static final int end = 2131296431;
    public static final int end_padder = 2131296432;
    public static final int expand_activities_button = 2131296437;
    public static final int expanded_menu = 2131296438;
    public static final int forever = 2131296453;
    public static final int home = 2131296472;
    public static final int homeAsUp = 2131296473;
    public static final int icon = 2131296475;
    public static final int icon_group = 2131296476;
    public static final int ifRoom = 2131296478;
    public static final int image = 2131296479;
    public static final int info = 2131296484;
    public static final int italic = 2131296487;
    public static final int item_touch_helper_previous_elevation = 2131296490;
    public static final int line1 = 2131296499;
    public static final int line3 = 2131296500;
    public static final int list = 2131296501;
    public static final int listMode = 2131296502;
    public static final int list_item = 2131296503;
    public static final int media_actions = 2131296507;
    public static final int message = 2131296508;
    public static final int middle = 2131296512;
    public static final int multiply = 2131296543;
    public static final int never = 2131296546;
    public static final int none = 2131296552;
    public static final int normal = 2131296553;
    public static final int notification_background = 2131296556;
    public static final int notification_main_column = 2131296557;
    public static final int notification_main_column_container = 2131296558;
    public static final int parentPanel = 2131296571;
    public static final int progress_circular = 2131296588;
    public static final int progress_horizontal = 2131296589;
    public static final int radio = 2131296591;
    public static final int right_icon = 2131296598;
    public static final int right_side = 2131296599;
    public static final int screen = 2131296606;
    public static final int scrollIndicatorDown = 2131296608;
    public static final int scrollIndicatorUp = 2131296609;
    public static final int scrollView = 2131296610;
    public static final int search_badge = 2131296612;
    public static final int search_bar = 2131296613;
    public static final int search_button = 2131296614;
    public static final int search_close_btn = 2131296615;
    public static final int search_edit_frame = 2131296616;
    public static final int search_go_btn = 2131296617;
    public static final int search_mag_icon = 2131296618;
    public static final int search_plate = 2131296619;
    public static final int search_src_text = 2131296620;
    public static final int search_voice_btn = 2131296621;
    public static final int select_dialog_listview = 2131296624;
    public static final int shortcut = 2131296627;
    public static final int showCustom = 2131296628;
    public static final int showHome = 2131296629;
    public static final int showTitle = 2131296630;
    public static final int spacer = 2131296648;
    public static final int split_action_bar = 2131296653;
    public static final int src_atop = 2131296656;
    public static final int src_in = 2131296657;
    public static final int src_over = 2131296658;
    public static final int status_bar_latest_event_content = 2131296661;
    public static final int submenuarrow = 2131296664;
    public static final int submit_area = 2131296666;
    public static final int tabMode = 2131296667;
    public static final int text = 2131296683;
    public static final int text2 = 2131296684;
    public static final int textSpacerNoButtons = 2131296687;
    public static final int textSpacerNoTitle = 2131296688;
    public static final int time = 2131296697;
    /**
     * Used to look up the title TextView; like the other three static-block fields, it cannot
     * serve as a switch case label because it is not a compile-time constant.
     */
    public static final int title;
    public static final int titleDividerNoCustom = 2131296699;
    public static final int title_template = 2131296700;
    public static final int top = 2131296702;
    public static final int topLayout = 2131296704;
    public static final int topPanel = 2131296705;
    public static final int uniform = 2131296715;
    public static final int up = 2131296718;
    public static final int useLogo = 2131296723;
    public static final int withText = 2131296733;
    /**
     * The fields run in roughly sorted order, with uppercase names first; the order has no effect
     * on behaviour but shows where an addition belongs.
     */
    public static final int wrap_content = 2131296735;

    static {
        // Runs once at class initialization, which completes before any outside read of these
        // fields, so the adapter never sees them unset.
        app_image = 2131296333;
        content = 2131296395;
        download = 2131296422;
        title = 2131296698;
    }
}
