package yuku.ambilwarna;

public final class R {
	public static final class array {
		public static final int background_type_array = 0x7f060009;

		public static final int finger = 0x7f060002;

		public static final int fingerValues = 0x7f060003;

		public static final int folder_context_menu = 0x7f06000b;

		public static final int fullscreen = 0x7f060004;

		public static final int fullscreenValues = 0x7f060005;

		public static final int insert_image_array = 0x7f060008;

		public static final int memo_context_menu = 0x7f06000c;

		public static final int orientation = 0x7f060006;

		public static final int orientationValues = 0x7f060007;

		public static final int page_context_menu = 0x7f06000a;

		public static final int spenButton = 0x7f060000;

		public static final int spenButtonValues = 0x7f060001;
	}

	public static final class attr {
	}

	public static final class color {
		public static final int blue = 0x7f070003;

		public static final int divider = 0x7f070000;

		public static final int folders_list_current = 0x7f070002;

		public static final int gray = 0x7f070004;

		public static final int slide_list_background = 0x7f070001;

		public static final int white = 0x7f070005;
	}

	public static final class dimen {
		public static final int ambilwarna_hsvHeight = 0x7f050000;

		public static final int ambilwarna_hsvWidth = 0x7f050001;

		public static final int ambilwarna_hueWidth = 0x7f050002;

		public static final int ambilwarna_spacer = 0x7f050003;
	}

	public static final class drawable {
		public static final int action_bar = 0x7f020000;

		public static final int actionbar_bg = 0x7f020001;

		public static final int ambilwarna_arrow_down = 0x7f020002;

		public static final int ambilwarna_arrow_right = 0x7f020003;

		public static final int ambilwarna_cursor = 0x7f020004;

		public static final int ambilwarna_hue = 0x7f020005;

		public static final int ambilwarna_target = 0x7f020006;

		public static final int default_icon = 0x7f020007;

		public static final int dialog_button_left = 0x7f020008;

		public static final int dialog_button_right = 0x7f020009;

		public static final int erase = 0x7f02000a;

		public static final int erase_button = 0x7f02000b;

		public static final int erase_hover = 0x7f02000c;

		public static final int ic_add = 0x7f02000d;

		public static final int ic_insert = 0x7f02000e;

		public static final int ic_launcher = 0x7f02000f;

		public static final int ic_new = 0x7f020010;

		public static final int ic_refresh = 0x7f020011;

		public static final int icon_cover = 0x7f020012;

		public static final int image = 0x7f020013;

		public static final int image_button = 0x7f020014;

		public static final int image_hover = 0x7f020015;

		public static final int insert = 0x7f020016;

		public static final int insert_button = 0x7f020017;

		public static final int insert_hover = 0x7f020018;

		public static final int pen = 0x7f020019;

		public static final int pen_button = 0x7f02001a;

		public static final int pen_hover = 0x7f02001b;

		public static final int redo = 0x7f02001c;

		public static final int redo_button = 0x7f02001d;

		public static final int redo_disabled = 0x7f02001e;

		public static final int redo_hover = 0x7f02001f;

		public static final int save = 0x7f020020;

		public static final int save_button = 0x7f020021;

		public static final int save_disabled = 0x7f020022;

		public static final int save_hover = 0x7f020023;

		public static final int share = 0x7f020024;

		public static final int share_button = 0x7f020025;

		public static final int share_hover = 0x7f020026;

		public static final int text = 0x7f020027;

		public static final int text_button = 0x7f020028;

		public static final int text_hover = 0x7f020029;

		public static final int undo = 0x7f02002a;

		public static final int undo_button = 0x7f02002b;

		public static final int undo_disabled = 0x7f02002c;

		public static final int undo_hover = 0x7f02002d;

		public static final int up = 0x7f02002e;

		public static final int up_button = 0x7f02002f;

		public static final int up_hover = 0x7f020030;

		public static final int view_widget_icon = 0x7f020031;

		public static final int widget_background = 0x7f020032;

		public static final int widget_error = 0x7f020033;

		public static final int widget_left = 0x7f020034;

		public static final int widget_refresh = 0x7f020035;

		public static final int widget_right = 0x7f020036;
	}

	public static final class id {
		public static final int actionBar = 0x7f0a0012;

		public static final int ambilwarna_alphaCheckered = 0x7f0a0045;

		public static final int ambilwarna_alphaCursor = 0x7f0a0046;

		public static final int ambilwarna_cursor = 0x7f0a0004;

		public static final int ambilwarna_dialogView = 0x7f0a0000;

		public static final int ambilwarna_newColor = 0x7f0a0047;

		public static final int ambilwarna_oldColor = 0x7f0a0048;

		public static final int ambilwarna_overlay = 0x7f0a0049;

		public static final int ambilwarna_pref_widget_kotak = 0x7f0a0009;

		public static final int ambilwarna_state = 0x7f0a0006;

		public static final int ambilwarna_target = 0x7f0a0005;

		public static final int ambilwarna_viewContainer = 0x7f0a0001;

		public static final int ambilwarna_viewHue = 0x7f0a0003;

		public static final int ambilwarna_viewSatBri = 0x7f0a0002;

		public static final int ambilwarna_warnaBaru = 0x7f0a0008;

		public static final int ambilwarna_warnaLama = 0x7f0a0007;

		public static final int back = 0x7f0a0035;

		public static final int btnCancel = 0x7f0a000d;

		public static final int btnExport = 0x7f0a000e;

		public static final int button1 = 0x7f0a0031;

		public static final int button2 = 0x7f0a0030;

		public static final int cancelButton = 0x7f0a001f;

		public static final int canvas_view = 0x7f0a001c;

		public static final int colourView = 0x7f0a000c;

		public static final int confirmButton = 0x7f0a0022;

		public static final int copyCheck = 0x7f0a0028;

		public static final int cover = 0x7f0a001e;

		public static final int deleteCheck = 0x7f0a0029;

		public static final int editText1 = 0x7f0a002d;

		public static final int editText2 = 0x7f0a002f;

		public static final int eraser = 0x7f0a0015;

		public static final int grid = 0x7f0a0032;

		public static final int gridview = 0x7f0a0034;

		public static final int highlight = 0x7f0a0023;

		public static final int icon = 0x7f0a0033;

		public static final int iconBtn = 0x7f0a0036;

		public static final int image = 0x7f0a0016;

		public static final int imageView = 0x7f0a0037;

		public static final int leftBtn = 0x7f0a0039;

		public static final int list = 0x7f0a0010;

		public static final int locationSpinner = 0x7f0a0027;

		public static final int main = 0x7f0a0011;

		public static final int mapview = 0x7f0a0025;

		public static final int menuAddFolder = 0x7f0a0043;

		public static final int menuAddPage = 0x7f0a003c;

		public static final int menuClose = 0x7f0a003b;

		public static final int menuInsert = 0x7f0a003f;

		public static final int menuLockOrientation = 0x7f0a003e;

		public static final int menuNew = 0x7f0a0041;

		public static final int menuPageBackground = 0x7f0a003d;

		public static final int menuRefresh = 0x7f0a0042;

		public static final int menuSearch = 0x7f0a0040;

		public static final int menuSettings = 0x7f0a0044;

		public static final int name = 0x7f0a002b;

		public static final int newButton = 0x7f0a0021;

		public static final int pen = 0x7f0a0014;

		public static final int penBtn = 0x7f0a0038;

		public static final int preview = 0x7f0a002a;

		public static final int redo = 0x7f0a0019;

		public static final int rightBtn = 0x7f0a003a;

		public static final int root = 0x7f0a000f;

		public static final int save = 0x7f0a001a;

		public static final int seekBar = 0x7f0a000b;

		public static final int setting_view = 0x7f0a001d;

		public static final int share = 0x7f0a001b;

		public static final int text = 0x7f0a0017;

		public static final int textView1 = 0x7f0a002c;

		public static final int textView2 = 0x7f0a002e;

		public static final int title = 0x7f0a0024;

		public static final int typeSpinner = 0x7f0a000a;

		public static final int undo = 0x7f0a0018;

		public static final int up = 0x7f0a0013;

		public static final int upButton = 0x7f0a0020;

		public static final int webview = 0x7f0a0026;
	}

	public static final class layout {
		public static final int ambilwarna_dialog = 0x7f030000;

		public static final int ambilwarna_pref_widget = 0x7f030001;

		public static final int background_dialog = 0x7f030002;

		public static final int edit = 0x7f030003;

		public static final int folder_dialog = 0x7f030004;

		public static final int folders_list_item = 0x7f030005;

		public static final int insert_map = 0x7f030006;

		public static final int insert_web = 0x7f030007;

		public static final int move_storage_dialog = 0x7f030008;

		public static final int notebooks_list_item = 0x7f030009;

		public static final int offset_dialog = 0x7f03000a;

		public static final int overview = 0x7f03000b;

		public static final int pages_list_item = 0x7f03000c;

		public static final int search_view = 0x7f03000d;

		public static final int view_widget_configure = 0x7f03000e;

		public static final int view_widget_layout = 0x7f03000f;

		public static final int web_dialog = 0x7f030010;
	}

	public static final class menu {
		public static final int edit = 0x7f090000;

		public static final int insert = 0x7f090001;

		public static final int overview = 0x7f090002;
	}

	public static final class string {
		public static final int about_description = 0x7f080039;

		public static final int about_dialog_info = 0x7f08007a;

		public static final int about_dialog_title = 0x7f080079;

		public static final int about_title = 0x7f080038;

		public static final int add_folder = 0x7f080051;

		public static final int add_page = 0x7f080050;

		public static final int all = 0x7f080053;

		public static final int apache_description = 0x7f080092;

		public static final int apache_title = 0x7f080091;

		public static final int app_icon_description = 0x7f080045;

		public static final int app_icon_title = 0x7f080044;

		public static final int app_name = 0x7f080000;

		public static final int at_root_directory = 0x7f08004f;

		public static final int auto_save_on_exit_description = 0x7f080037;

		public static final int auto_save_on_exit_title = 0x7f080036;

		public static final int background = 0x7f080013;

		public static final int background_type = 0x7f080005;

		public static final int cancel = 0x7f080008;

		public static final int capture = 0x7f080018;

		public static final int capture_dialog = 0x7f08008c;

		public static final int change_log_description = 0x7f08003b;

		public static final int change_log_title = 0x7f08003a;

		public static final int choose_folder = 0x7f08006c;

		public static final int choose_memo = 0x7f08006f;

		public static final int choose_new_location = 0x7f08006d;

		public static final int close = 0x7f0800a6;

		public static final int colour = 0x7f080007;

		public static final int colour_dialog_title = 0x7f08004e;

		public static final int colour_picker_description = 0x7f080049;

		public static final int colour_picker_title = 0x7f080048;

		public static final int confirm = 0x7f080009;

		public static final int contact_description = 0x7f080041;

		public static final int contact_title = 0x7f080040;

		public static final int content = 0x7f080015;

		public static final int copy_existing_data = 0x7f08000d;

		public static final int current_colour = 0x7f08000a;

		public static final int custom_offset_title = 0x7f08006e;

		public static final int default_background_description = 0x7f080027;

		public static final int default_background_title = 0x7f080026;

		public static final int delete = 0x7f080059;

		public static final int delete_folder = 0x7f08001b;

		public static final int delete_folder_confirm = 0x7f08005c;

		public static final int delete_memo_confirm = 0x7f08005a;

		public static final int delete_memos_title = 0x7f08005d;

		public static final int delete_old_files = 0x7f08000f;

		public static final int delete_page = 0x7f080063;

		public static final int delete_selected = 0x7f08004a;

		public static final int delete_temp_file_description = 0x7f080031;

		public static final int delete_temp_file_title = 0x7f080030;

		public static final int delete_temp_files_warning = 0x7f080074;

		public static final int delete_temp_on_exit_description = 0x7f080033;

		public static final int delete_temp_on_exit_title = 0x7f080032;

		public static final int disable_back_button_description = 0x7f080025;

		public static final int disable_back_button_title = 0x7f080024;

		public static final int dismiss = 0x7f08000b;

		public static final int duplicate_selected = 0x7f08004b;

		public static final int edit = 0x7f08005f;

		public static final int empty_folder = 0x7f080052;

		public static final int eraser_tooltip = 0x7f080082;

		public static final int error = 0x7f080076;

		public static final int finger_description = 0x7f080021;

		public static final int finger_title = 0x7f080020;

		public static final int folder = 0x7f080001;

		public static final int folder_contains_part_one = 0x7f080064;

		public static final int folder_contains_part_two = 0x7f080065;

		public static final int folder_exists = 0x7f080055;

		public static final int fullscreen_description = 0x7f080029;

		public static final int fullscreen_dialog_title = 0x7f080071;

		public static final int fullscreen_title = 0x7f080028;

		public static final int here_be_dragons = 0x7f080073;

		public static final int hover_always_show_icon_desc = 0x7f08009f;

		public static final int hover_always_show_icon_title = 0x7f08009e;

		public static final int hover_notification_desc = 0x7f0800a3;

		public static final int hover_notification_title = 0x7f0800a2;

		public static final int hover_settings_desc = 0x7f0800a5;

		public static final int hover_settings_title = 0x7f0800a4;

		public static final int hover_show_toolbar_desc = 0x7f08009d;

		public static final int hover_show_toolbar_title = 0x7f08009c;

		public static final int hover_transparency_desc = 0x7f0800a1;

		public static final int hover_transparency_title = 0x7f0800a0;

		public static final int image = 0x7f08005e;

		public static final int image_tooltip = 0x7f080083;

		public static final int include_background_share_description = 0x7f08002f;

		public static final int include_background_share_title = 0x7f08002e;

		public static final int input_description = 0x7f080099;

		public static final int insert = 0x7f080017;

		public static final int insert_image_title = 0x7f08008b;

		public static final int interface_description = 0x7f08009a;

		public static final int invalid_filename_description = 0x7f080057;

		public static final int invalid_filename_title = 0x7f080056;

		public static final int licenses = 0x7f080098;

		public static final int loading_dialog = 0x7f08007d;

		public static final int map = 0x7f080003;

		public static final int memo_info_location = 0x7f08006a;

		public static final int memo_info_pages = 0x7f080069;

		public static final int move = 0x7f08000e;

		public static final int move_completed_info = 0x7f08007c;

		public static final int move_completed_title = 0x7f08007b;

		public static final int move_memos = 0x7f08005b;

		public static final int move_storage = 0x7f080075;

		public static final int move_storage_confirm_description = 0x7f080062;

		public static final int move_storage_confirm_title = 0x7f080061;

		public static final int move_storage_dialog = 0x7f08007f;

		public static final int move_storage_error = 0x7f080078;

		public static final int move_storage_warning = 0x7f080010;

		public static final int nathan_garside_description = 0x7f080043;

		public static final int nathan_garside_title = 0x7f080042;

		public static final int new_folder = 0x7f08000c;

		public static final int new_item = 0x7f08001a;

		public static final int no = 0x7f080067;

		public static final int notebook_icon_description = 0x7f080047;

		public static final int notebook_icon_title = 0x7f080046;

		public static final int offset_description = 0x7f08001d;

		public static final int offset_title = 0x7f08001c;

		public static final int ok = 0x7f080058;

		public static final int open = 0x7f080019;

		public static final int orientation_description = 0x7f08002d;

		public static final int orientation_dialog_title = 0x7f080072;

		public static final int orientation_title = 0x7f08002c;

		public static final int page = 0x7f080077;

		public static final int page_background = 0x7f08004c;

		public static final int pen_tooltip = 0x7f080081;

		public static final int pref_credits = 0x7f080097;

		public static final int pref_input = 0x7f080093;

		public static final int pref_interface = 0x7f080094;

		public static final int pref_sharing = 0x7f080095;

		public static final int pref_system = 0x7f080096;

		public static final int prevent_screen_lock_description = 0x7f08002b;

		public static final int prevent_screen_lock_title = 0x7f08002a;

		public static final int rate_description = 0x7f08003f;

		public static final int rate_title = 0x7f08003e;

		public static final int redo_tooltip = 0x7f080086;

		public static final int refresh = 0x7f080014;

		public static final int rename = 0x7f080054;

		public static final int save_dialog_info = 0x7f08008a;

		public static final int save_dialog_title = 0x7f080089;

		public static final int save_tooltip = 0x7f080087;

		public static final int saving_dialog = 0x7f08007e;

		public static final int search = 0x7f080016;

		public static final int set_dominant_hand_title = 0x7f080070;

		public static final int set_storage_location_description = 0x7f080035;

		public static final int set_storage_location_title = 0x7f080034;

		public static final int settings = 0x7f080002;

		public static final int share = 0x7f080060;

		public static final int share_description = 0x7f08003d;

		public static final int share_dialog = 0x7f08008d;

		public static final int share_image_title = 0x7f08006b;

		public static final int share_title = 0x7f08003c;

		public static final int share_tooltip = 0x7f080088;

		public static final int spen_button_description = 0x7f08001f;

		public static final int spen_button_title = 0x7f08001e;

		public static final int swap_buttons_description = 0x7f080023;

		public static final int swap_buttons_title = 0x7f080022;

		public static final int system_description = 0x7f08009b;

		public static final int text_tooltip = 0x7f080084;

		public static final int tile_size = 0x7f080006;

		public static final int toggle_orientation_lock = 0x7f08004d;

		public static final int type_address = 0x7f08008f;

		public static final int type_location = 0x7f080090;

		public static final int undo_tooltip = 0x7f080085;

		public static final int up = 0x7f08008e;

		public static final int up_tooltip = 0x7f080080;

		public static final int update = 0x7f080068;

		public static final int user_99_description = 0x7f0800a8;

		public static final int user_99_title = 0x7f0800a7;

		public static final int web = 0x7f080004;

		public static final int x = 0x7f080011;

		public static final int y = 0x7f080012;

		public static final int yes = 0x7f080066;
	}

	public static final class xml {
		public static final int preferences_about = 0x7f040000;

		public static final int preferences_headers = 0x7f040001;

		public static final int preferences_input = 0x7f040002;

		public static final int preferences_interface = 0x7f040003;

		public static final int preferences_system = 0x7f040004;

		public static final int view_widget_info = 0x7f040005;
	}
}
