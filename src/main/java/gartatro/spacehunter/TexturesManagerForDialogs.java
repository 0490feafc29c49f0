/*
 * Gives each menu and dialog image a fixed integer id and loads the matching drawables into OpenGL
 * textures. The ids are constants counted from TextFont.FONT_COUNT, and other code passes them as
 * indices into the inherited m_textures array. initialize allocates that array, calls the
 * inherited loadTexture once for each drawable and slot pair, and then sets m_initialized. The
 * static getLoadingProgressTextureId turns a level index into one of the loading-screen ids. The
 * constructor only stores the Context, so initialize must run with a live GL10 before any id is
 * looked up.
 */
package gartatro.spacehunter;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.Serialization.EngineSettings;

public class TexturesManagerForDialogs extends TexturesManager
{
	/**
	 * Every dialog id is this value plus a small constant, so all indices of m_textures below
	 * FONT_COUNT lie below every id declared here. The first id uses offset + 2, so offset + 0 and
	 * + 1 are not assigned by this class.
	 */
	private static final int TEXTURE_OFFSET = TextFont.FONT_COUNT;

	/**
	 * From here the ids run consecutively up to TEXTURE_OFFSET + 83, and most buttons take two
	 * neighbouring slots: UP for the released image and DOWN for the pressed one.
	 */
	public static final int TEXTURE_NEW_GAME_BUTTON_UP = TEXTURE_OFFSET + 2;
	public static final int TEXTURE_NEW_GAME_BUTTON_DOWN = TEXTURE_OFFSET + 3;

	public static final int TEXTURE_HANGAR_GAME_BUTTON_UP = TEXTURE_OFFSET + 4;
	public static final int TEXTURE_HANGAR_GAME_BUTTON_DOWN = TEXTURE_OFFSET + 5;

	public static final int TEXTURE_GAME_SETTINGS_BUTTON_UP = TEXTURE_OFFSET + 6;
	public static final int TEXTURE_GAME_SETTINGS_BUTTON_DOWN = TEXTURE_OFFSET + 7;

	public static final int TEXTURE_SETTINGS_MENU_BACK_BUTTON_01_UP = TEXTURE_OFFSET + 8;
	public static final int TEXTURE_SETTINGS_MENU_BACK_BUTTON_01_DOWN = TEXTURE_OFFSET + 9;

	/**
	 * The slider's knob has UP and DOWN slots like a button, though initialize fills both from the
	 * same drawable.
	 */
	public static final int TEXTURE_SLIDER_CONTROL_BUTTON_UP = TEXTURE_OFFSET + 10;
	public static final int TEXTURE_SLIDER_CONTROL_BUTTON_DOWN = TEXTURE_OFFSET + 11;
	public static final int TEXTURE_SLIDER_CONTROL_BACKGROUND = TEXTURE_OFFSET + 12;

	public static final int TEXTURE_MISSION_FAILED = TEXTURE_OFFSET + 13;
	public static final int TEXTURE_MISSION_SUCCEEDED = TEXTURE_OFFSET + 14;

	public static final int TEXTURE_CONTINUE_GAME_BUTTON_UP = TEXTURE_OFFSET + 15;
	public static final int TEXTURE_CONTINUE_GAME_BUTTON_DOWN = TEXTURE_OFFSET + 16;

	public static final int TEXTURE_SELECT_LEVEL_BUTTON_UP = TEXTURE_OFFSET + 17;
	public static final int TEXTURE_SELECT_LEVEL_BUTTON_DOWN = TEXTURE_OFFSET + 18;

	public static final int TEXTURE_STAR_EMPTY = TEXTURE_OFFSET + 19;
	public static final int TEXTURE_STAR_FULL = TEXTURE_OFFSET + 20;

	public static final int TEXTURE_GAME_QUIT_BUTTON_UP = TEXTURE_OFFSET + 21;
	public static final int TEXTURE_GAME_QUIT_BUTTON_DOWN = TEXTURE_OFFSET + 22;

	public static final int TEXTURE_QUIT_GAME_DIALOG = TEXTURE_OFFSET + 23;
	public static final int TEXTURE_QUIT_GAME_YES_BUTTON = TEXTURE_OFFSET + 24;
	public static final int TEXTURE_QUIT_GAME_NO_BUTTON = TEXTURE_OFFSET + 25;

	public static final int TEXTURE_LOGO_01 = TEXTURE_OFFSET + 26;
	public static final int TEXTURE_LOGO_02 = TEXTURE_OFFSET + 27;

	public static final int TEXTURE_CREDITS_DIALOG_BACGROUND = TEXTURE_OFFSET + 28;

	public static final int TEXTURE_NEW_CAMPAIGN_DIALOG_SKIP_BUTTON_UP = TEXTURE_OFFSET + 29;
	public static final int TEXTURE_NEW_CAMPAIGN_DIALOG_SKIP_BUTTON_DOWN = TEXTURE_OFFSET + 30;

	/**
	 * Declared out of step with its load order: initialize loads this slot beside the main menu
	 * buttons, far above where it is declared. The loads can run in any order because each one
	 * names its slot directly.
	 */
	public static final int TEXTURE_MAIN_MENU_BACKGROUND = TEXTURE_OFFSET + 31;

	public static final int TEXTURE_GENERIC_DIALOG_BACKGROUND = TEXTURE_OFFSET + 32;

	public static final int TEXTURE_UPGRADE_MENU_BUTTON_01_UP = TEXTURE_OFFSET + 33;
	public static final int TEXTURE_UPGRADE_MENU_BUTTON_01_DOWN = TEXTURE_OFFSET + 34;

	public static final int TEXTURE_UPGRADE_MENU_BUTTON_02_UP = TEXTURE_OFFSET + 35;
	public static final int TEXTURE_UPGRADE_MENU_BUTTON_02_DOWN = TEXTURE_OFFSET + 36;

	public static final int TEXTURE_UPGRADE_MENU_BUTTON_03_UP = TEXTURE_OFFSET + 37;
	public static final int TEXTURE_UPGRADE_MENU_BUTTON_03_DOWN = TEXTURE_OFFSET + 38;

	public static final int TEXTURE_UPGRADE_MENU_BUTTON_04_UP = TEXTURE_OFFSET + 39;
	public static final int TEXTURE_UPGRADE_MENU_BUTTON_04_DOWN = TEXTURE_OFFSET + 40;

	public static final int TEXTURE_UPGRADE_MENU_BUTTON_05_UP = TEXTURE_OFFSET + 41;
	public static final int TEXTURE_UPGRADE_MENU_BUTTON_05_DOWN = TEXTURE_OFFSET + 42;

	public static final int TEXTURE_UPGRADE_MENU_BUTTON_06_UP = TEXTURE_OFFSET + 43;
	public static final int TEXTURE_UPGRADE_MENU_BUTTON_06_DOWN = TEXTURE_OFFSET + 44;

	public static final int TEXTURE_UPGRADE_MENU_BUTTON_07_UP = TEXTURE_OFFSET + 45;
	public static final int TEXTURE_UPGRADE_MENU_BUTTON_07_DOWN = TEXTURE_OFFSET + 46;

	public static final int TEXTURE_UPGRADE_MENU_BUTTON_08_UP = TEXTURE_OFFSET + 47;
	public static final int TEXTURE_UPGRADE_MENU_BUTTON_08_DOWN = TEXTURE_OFFSET + 48;

	public static final int TEXTURE_UPGRADE_MENU_BUTTON_09_UP = TEXTURE_OFFSET + 49;
	public static final int TEXTURE_UPGRADE_MENU_BUTTON_09_DOWN = TEXTURE_OFFSET + 50;

	public static final int TEXTURE_MENU_BUTTON_BACK_UP = TEXTURE_OFFSET + 51;
	public static final int TEXTURE_MENU_BUTTON_BACK_DOWN = TEXTURE_OFFSET + 52;

	public static final int TEXTURE_FACEBOOK_BUTTON_UP = TEXTURE_OFFSET + 53;
	public static final int TEXTURE_FACEBOOK_BUTTON_DOWN = TEXTURE_OFFSET + 54;

	public static final int TEXTURE_CREDITS_BUTTON_UP = TEXTURE_OFFSET + 55;
	public static final int TEXTURE_CREDITS_BUTTON_DOWN = TEXTURE_OFFSET + 56;

	public static final int TEXTURE_INTRO_DIALOG = TEXTURE_OFFSET + 57;

	/**
	 * This is a separate slot from TEXTURE_GAME_LOADING_SCREEN_00, but initialize fills it from
	 * the same drawable, loading_progress_dialog_00.
	 */
	public static final int TEXTURE_LEVEL_LOADING_SCREEN_00 = TEXTURE_OFFSET + 58;

	public static final int TEXTURE_SETTINGS_MENU_BACK_BUTTON_02_UP = TEXTURE_OFFSET + 59;
	public static final int TEXTURE_SETTINGS_MENU_BACK_BUTTON_02_DOWN = TEXTURE_OFFSET + 60;

	public static final int TEXTURE_UPGRADE_DIALOG_BACKGROUND = TEXTURE_OFFSET + 61;

	public static final int TEXTURE_FALITURE_MENU_BUTTON_BACK_TO_HANGAR_BUTTON_UP = TEXTURE_OFFSET + 62;
	public static final int TEXTURE_FALITURE_MENU_BUTTON_BACK_TO_HANGAR_BUTTON_DOWN = TEXTURE_OFFSET + 63;

	public static final int TEXTURE_SUCCESS_MENU_BUTTON_BACK_TO_HANGAR_BUTTON_UP = TEXTURE_OFFSET + 64;
	public static final int TEXTURE_SUCCESS_MENU_BUTTON_BACK_TO_HANGAR_BUTTON_DOWN = TEXTURE_OFFSET + 65;


	public static final int TEXTURE_UPGRADE_DIALOG_MORE_CREDITS_BUTTON_UP = TEXTURE_OFFSET + 66;
	public static final int TEXTURE_UPGRADE_DIALOG_MORE_CREDITS_BUTTON_DOWN = TEXTURE_OFFSET + 67;

	public static final int TEXTURE_GRAPHIC_AND_SOUND_SETTIGS_BUTTON_UP = TEXTURE_OFFSET + 68;
	public static final int TEXTURE_GRAPHIC_AND_SOUND_SETTIGS_BUTTON_DOWN = TEXTURE_OFFSET + 69;

	public static final int TEXTURE_X_AXE_REVERTED_UP = TEXTURE_OFFSET + 70;
	public static final int TEXTURE_X_AXE_REVERTED_DOWN = TEXTURE_OFFSET + 71;

	public static final int TEXTURE_Y_AXE_REVERTED_UP = TEXTURE_OFFSET + 72;
	public static final int TEXTURE_Y_AXE_REVERTED_DOWN = TEXTURE_OFFSET + 73;

	public static final int TEXTURE_SWAP_ACCELEROMETER_AXES_UP = TEXTURE_OFFSET + 74;
	public static final int TEXTURE_SWAP_ACCELEROMETER_AXES_DOWN = TEXTURE_OFFSET + 75;


	/**
	 * The seven screens 00 to 06 must stay contiguous and in this order, because
	 * getLoadingProgressTextureId adds a remainder to TEXTURE_GAME_LOADING_SCREEN_00 instead of
	 * looking each id up. For example, 00 + 3 lands on 03.
	 */
	public static final int TEXTURE_GAME_LOADING_SCREEN_00 = TEXTURE_OFFSET + 76;
	public static final int TEXTURE_GAME_LOADING_SCREEN_01 = TEXTURE_OFFSET + 77;
	public static final int TEXTURE_GAME_LOADING_SCREEN_02 = TEXTURE_OFFSET + 78;
	public static final int TEXTURE_GAME_LOADING_SCREEN_03 = TEXTURE_OFFSET + 79;
	public static final int TEXTURE_GAME_LOADING_SCREEN_04 = TEXTURE_OFFSET + 80;
	public static final int TEXTURE_GAME_LOADING_SCREEN_05 = TEXTURE_OFFSET + 81;
	public static final int TEXTURE_GAME_LOADING_SCREEN_06 = TEXTURE_OFFSET + 82;
	/**
	 * Placed right after 06, so TEXTURE_GAME_LOADING_SCREEN_00 + 7 also equals this id. A
	 * remainder of 7 in getLoadingProgressTextureId therefore yields this screen.
	 */
	public static final int TEXTURE_GAME_LOADING_SCREEN_XX = TEXTURE_OFFSET + 83;


	/**
	 * Length of the m_textures array that initialize allocates.
	 */
	private static final int TEXTURE_COUNT = TEXTURE_OFFSET + 83;

	/**
	 * Only hands the Context to TexturesManager. No GL work happens here; textures are loaded
	 * later, in initialize.
	 */
	TexturesManagerForDialogs(Context _context)
	{
		super(_context);
	}
	
	/**
	 * Maps a zero-based level index to a loading-screen id. Levels whose one-based number is 8 to
	 * 11 get the XX screen, and all other levels cycle through the eight ids that start at 00.
	 * Because the method is static, it can be called without an instance.
	 */
	public final static int getLoadingProgressTextureId(int _currentLevel)
	{
		// Shifts to a one-based level number for the range test. The test 8..11 therefore matches
		// _currentLevel values 7 to 10.
		int actualLevel = _currentLevel + 1;
		// Worked cases: level 8 gives 9, which is in range, so XX is returned. Without this
		// branch, levels 8 to 10 would get 00, 01 and 02 from the modulo below.
		if (8 <= actualLevel && actualLevel <= 11)
		{
			return TEXTURE_GAME_LOADING_SCREEN_XX;
		}
		else
		{
			// Uses the zero-based value, not actualLevel. Level 3 gives 00 + 3, which is screen
			// 03. Level 11 gives 11 % 8 = 3, which is also 03. Level 15 gives 15 % 8 = 7, which is
			// 00 + 7 and therefore XX. So a non-negative level only ever yields 00 to 06 or XX.
			return TEXTURE_GAME_LOADING_SCREEN_00 + (_currentLevel % 8);
		}
	}

	/**
	 * _version and _engineSettings are accepted to match the override but are not read here.
	 */
	@Override
	public final void initialize(GL10 _gl, int _version, EngineSettings _engineSettings)
	{
		// Allocates a new array on every call. Any ids stored by an earlier initialize are dropped
		// from this manager, and the slots are refilled only by the loadTexture calls below.
		m_textures = new int[TEXTURE_COUNT];

		// Loading progress screens
		loadTexture(R.drawable.loading_progress_dialog_00, TEXTURE_GAME_LOADING_SCREEN_00, _gl);

		// Generic game menu
		loadTexture(R.drawable.main_menu_button_05_up, TEXTURE_NEW_GAME_BUTTON_UP, _gl);
		// Each call binds one drawable resource to the slot named by its second argument, using
		// the GL10 passed in. Which image ends up behind an id is decided here, not by the
		// constant.
		loadTexture(R.drawable.main_menu_button_05_down, TEXTURE_NEW_GAME_BUTTON_DOWN, _gl);
		loadTexture(R.drawable.main_menu_button_04_up, TEXTURE_HANGAR_GAME_BUTTON_UP, _gl);
		loadTexture(R.drawable.main_menu_button_04_down, TEXTURE_HANGAR_GAME_BUTTON_DOWN, _gl);
		loadTexture(R.drawable.main_menu_button_02_up, TEXTURE_GAME_SETTINGS_BUTTON_UP, _gl);
		loadTexture(R.drawable.main_menu_button_02_down, TEXTURE_GAME_SETTINGS_BUTTON_DOWN, _gl);

		loadTexture(R.drawable.main_menu_bacground, TEXTURE_MAIN_MENU_BACKGROUND, _gl);

		// Setting menu specific
		loadTexture(R.drawable.back_button_01_up, TEXTURE_SETTINGS_MENU_BACK_BUTTON_01_UP, _gl);
		loadTexture(R.drawable.back_button_01_down, TEXTURE_SETTINGS_MENU_BACK_BUTTON_01_DOWN, _gl);
		loadTexture(R.drawable.slider_bar_button, TEXTURE_SLIDER_CONTROL_BUTTON_UP, _gl);
		// Both slider slots take slider_bar_button, so the knob looks the same whether pressed or
		// not. A distinct pressed image would need its own drawable here.
		loadTexture(R.drawable.slider_bar_button, TEXTURE_SLIDER_CONTROL_BUTTON_DOWN, _gl);
		loadTexture(R.drawable.slider_bar_background, TEXTURE_SLIDER_CONTROL_BACKGROUND, _gl);

		// Post mission dialogs
		loadTexture(R.drawable.menu_failed, TEXTURE_MISSION_FAILED, _gl);
		loadTexture(R.drawable.menu_succeeded, TEXTURE_MISSION_SUCCEEDED, _gl);
		// The continue button reuses main menu button 03, while the other main-menu buttons above
		// use 05, 04 and 02.
		loadTexture(R.drawable.main_menu_button_03_up, TEXTURE_CONTINUE_GAME_BUTTON_UP, _gl);
		loadTexture(R.drawable.main_menu_button_03_down, TEXTURE_CONTINUE_GAME_BUTTON_DOWN, _gl);

		// Level select dialog
		loadTexture(R.drawable.frame_button_up, TEXTURE_SELECT_LEVEL_BUTTON_UP, _gl);
		loadTexture(R.drawable.frame_button_down, TEXTURE_SELECT_LEVEL_BUTTON_DOWN, _gl);
		loadTexture(R.drawable.star_empty, TEXTURE_STAR_EMPTY, _gl);
		loadTexture(R.drawable.star_full, TEXTURE_STAR_FULL, _gl);

		//Menu dialog 01
		loadTexture(R.drawable.main_menu_button_01_up, TEXTURE_GAME_QUIT_BUTTON_UP, _gl);
		// The quit button uses main_menu_button_01, the last of the numbered main-menu images
		// loaded here.
		loadTexture(R.drawable.main_menu_button_01_down, TEXTURE_GAME_QUIT_BUTTON_DOWN, _gl);

		//Logos
		loadTexture(R.drawable.logo01, TEXTURE_LOGO_01, _gl);
		loadTexture(R.drawable.logo02, TEXTURE_LOGO_02, _gl);

		//New game dialog
		loadTexture(R.drawable.skip_intro_down_button, TEXTURE_NEW_CAMPAIGN_DIALOG_SKIP_BUTTON_DOWN, _gl);
		// The DOWN slot is loaded on the line before the UP slot. The order does not matter,
		// because each call writes only its own index.
		loadTexture(R.drawable.skip_intro_up_button, TEXTURE_NEW_CAMPAIGN_DIALOG_SKIP_BUTTON_UP, _gl);
		
		// Generic dialog
		loadTexture(R.drawable.generic_dialog_background, TEXTURE_GENERIC_DIALOG_BACKGROUND, _gl);
		
		// Upgrade menu
		loadTexture(R.drawable.upgrade_button_01_up, TEXTURE_UPGRADE_MENU_BUTTON_01_UP, _gl);
		loadTexture(R.drawable.upgrade_button_01_down, TEXTURE_UPGRADE_MENU_BUTTON_01_DOWN, _gl);

		loadTexture(R.drawable.upgrade_button_02_up, TEXTURE_UPGRADE_MENU_BUTTON_02_UP, _gl);
		loadTexture(R.drawable.upgrade_button_02_down, TEXTURE_UPGRADE_MENU_BUTTON_02_DOWN, _gl);

		loadTexture(R.drawable.upgrade_button_03_up, TEXTURE_UPGRADE_MENU_BUTTON_03_UP, _gl);
		loadTexture(R.drawable.upgrade_button_03_down, TEXTURE_UPGRADE_MENU_BUTTON_03_DOWN, _gl);

		loadTexture(R.drawable.upgrade_button_04_up, TEXTURE_UPGRADE_MENU_BUTTON_04_UP, _gl);
		loadTexture(R.drawable.upgrade_button_04_down, TEXTURE_UPGRADE_MENU_BUTTON_04_DOWN, _gl);

		loadTexture(R.drawable.upgrade_button_05_up, TEXTURE_UPGRADE_MENU_BUTTON_05_UP, _gl);
		loadTexture(R.drawable.upgrade_button_05_down, TEXTURE_UPGRADE_MENU_BUTTON_05_DOWN, _gl);

		loadTexture(R.drawable.upgrade_button_06_up, TEXTURE_UPGRADE_MENU_BUTTON_06_UP, _gl);
		loadTexture(R.drawable.upgrade_button_06_down, TEXTURE_UPGRADE_MENU_BUTTON_06_DOWN, _gl);

		loadTexture(R.drawable.upgrade_button_07_up, TEXTURE_UPGRADE_MENU_BUTTON_07_UP, _gl);
		loadTexture(R.drawable.upgrade_button_07_down, TEXTURE_UPGRADE_MENU_BUTTON_07_DOWN, _gl);

		loadTexture(R.drawable.upgrade_button_08_up, TEXTURE_UPGRADE_MENU_BUTTON_08_UP, _gl);
		loadTexture(R.drawable.upgrade_button_08_down, TEXTURE_UPGRADE_MENU_BUTTON_08_DOWN, _gl);

		loadTexture(R.drawable.upgrade_button_09_up, TEXTURE_UPGRADE_MENU_BUTTON_09_UP, _gl);
		loadTexture(R.drawable.upgrade_button_09_down, TEXTURE_UPGRADE_MENU_BUTTON_09_DOWN, _gl);

		// The menu back button takes the tenth upgrade drawable, upgrade_button_10, after the nine
		// numbered upgrade buttons above.
		loadTexture(R.drawable.upgrade_button_10_up, TEXTURE_MENU_BUTTON_BACK_UP, _gl);
		loadTexture(R.drawable.upgrade_button_10_down, TEXTURE_MENU_BUTTON_BACK_DOWN, _gl);

		loadTexture(R.drawable.facebook_logo_up, TEXTURE_FACEBOOK_BUTTON_UP, _gl);
		loadTexture(R.drawable.facebook_logo_down, TEXTURE_FACEBOOK_BUTTON_DOWN, _gl);


		loadTexture(R.drawable.credits_button_up, TEXTURE_CREDITS_BUTTON_UP, _gl);
		loadTexture(R.drawable.credits_button_down, TEXTURE_CREDITS_BUTTON_DOWN, _gl);

		loadTexture(R.drawable.credits_dialog_background, TEXTURE_CREDITS_DIALOG_BACGROUND, _gl);

		// A second copy of loading_progress_dialog_00, kept in its own slot for the level loading
		// screen and separate from the game loading sequence below.
		loadTexture(R.drawable.loading_progress_dialog_00, TEXTURE_LEVEL_LOADING_SCREEN_00, _gl);

		loadTexture(R.drawable.intro_dialog, TEXTURE_INTRO_DIALOG, _gl);

		loadTexture(R.drawable.back_button_02_up, TEXTURE_SETTINGS_MENU_BACK_BUTTON_02_UP, _gl);
		loadTexture(R.drawable.back_button_02_down, TEXTURE_SETTINGS_MENU_BACK_BUTTON_02_DOWN, _gl);

		loadTexture(R.drawable.upgrade_menu_dialog_background, TEXTURE_UPGRADE_DIALOG_BACKGROUND, _gl);

		// The failure and success dialogs use different drawables for their back-to-hangar
		// buttons, so each outcome has its own pair of slots.
		loadTexture(R.drawable.faliture_dialog_open_upgrade_menu_button_up, TEXTURE_FALITURE_MENU_BUTTON_BACK_TO_HANGAR_BUTTON_UP, _gl);
		loadTexture(R.drawable.faliture_dialog_open_upgrade_menu_button_down, TEXTURE_FALITURE_MENU_BUTTON_BACK_TO_HANGAR_BUTTON_DOWN, _gl);

		loadTexture(R.drawable.sucess_dialog_open_upgrade_menu_button_up, TEXTURE_SUCCESS_MENU_BUTTON_BACK_TO_HANGAR_BUTTON_UP, _gl);
		loadTexture(R.drawable.sucess_dialog_open_upgrade_menu_button_down, TEXTURE_SUCCESS_MENU_BUTTON_BACK_TO_HANGAR_BUTTON_DOWN, _gl);

		loadTexture(R.drawable.more_credits_button_up, TEXTURE_UPGRADE_DIALOG_MORE_CREDITS_BUTTON_UP, _gl);
		loadTexture(R.drawable.more_credits_button_down, TEXTURE_UPGRADE_DIALOG_MORE_CREDITS_BUTTON_DOWN, _gl);

		loadTexture(R.drawable.graphic_settings_button_up, TEXTURE_GRAPHIC_AND_SOUND_SETTIGS_BUTTON_UP, _gl);
		loadTexture(R.drawable.graphic_settings_button_down, TEXTURE_GRAPHIC_AND_SOUND_SETTIGS_BUTTON_DOWN, _gl);

		loadTexture(R.drawable.invert_x_button_up, TEXTURE_X_AXE_REVERTED_UP, _gl);
		loadTexture(R.drawable.invert_x_button_down, TEXTURE_X_AXE_REVERTED_DOWN, _gl);

		loadTexture(R.drawable.invert_y_button_up, TEXTURE_Y_AXE_REVERTED_UP, _gl);
		loadTexture(R.drawable.invert_y_button_down, TEXTURE_Y_AXE_REVERTED_DOWN, _gl);

		loadTexture(R.drawable.swap_axes_button_up, TEXTURE_SWAP_ACCELEROMETER_AXES_UP, _gl);
		loadTexture(R.drawable.swap_axes_button_down, TEXTURE_SWAP_ACCELEROMETER_AXES_DOWN, _gl);

		// Loads the contiguous loading-screen run that getLoadingProgressTextureId indexes into.
		// Each id here must match the drawable with the same number for the modulo mapping to show
		// the intended screen.
		loadTexture(R.drawable.loading_progress_dialog_00, TEXTURE_GAME_LOADING_SCREEN_00, _gl);
		loadTexture(R.drawable.loading_progress_dialog_01, TEXTURE_GAME_LOADING_SCREEN_01, _gl);
		loadTexture(R.drawable.loading_progress_dialog_02, TEXTURE_GAME_LOADING_SCREEN_02, _gl);
		loadTexture(R.drawable.loading_progress_dialog_03, TEXTURE_GAME_LOADING_SCREEN_03, _gl);
		loadTexture(R.drawable.loading_progress_dialog_04, TEXTURE_GAME_LOADING_SCREEN_04, _gl);
		loadTexture(R.drawable.loading_progress_dialog_05, TEXTURE_GAME_LOADING_SCREEN_05, _gl);
		loadTexture(R.drawable.loading_progress_dialog_06, TEXTURE_GAME_LOADING_SCREEN_06, _gl);
		// The XX slot takes the drawable numbered 99. It is returned for level indices 7 to 10 and
		// for any index whose remainder modulo 8 is 7.
		loadTexture(R.drawable.loading_progress_dialog_99, TEXTURE_GAME_LOADING_SCREEN_XX, _gl);
		// Set only after the final loadTexture call returns, so if any load throws, this call
		// never sets the flag.
		m_initialized = true;
	}
}
