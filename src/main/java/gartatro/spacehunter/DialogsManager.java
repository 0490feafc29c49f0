/*
 * Lazily builds, draws and tracks the game's OpenGL menus and dialogs, and routes touch input to
 * whichever dialog was drawn last. Each draw method creates its dialog on first use at full screen
 * size, draws it, and stores it as the active dialog. The matching release method nulls only that
 * dialog's field, so the next draw builds a fresh one. processEvent flips the y axis of touch
 * points and forwards pointer down, move and up to the active dialog, and getButtonId and
 * isbuttonDown report the button that dialog holds. setGuiSize must run before any draw or touch
 * call, and initialize needs a live GL context before isInitialized can return true.
 */
package gartatro.spacehunter;

import android.app.Activity;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.MenusAndDialogs.ControlSettingsDialog;
import gartatro.spacehunter.MenusAndDialogs.CreditsDialog;
import gartatro.spacehunter.MenusAndDialogs.FailedDialog;
import gartatro.spacehunter.MenusAndDialogs.LogoDialog;
import gartatro.spacehunter.MenusAndDialogs.MainMenuDialog;
import gartatro.spacehunter.MenusAndDialogs.OtherSettingsDialog;
import gartatro.spacehunter.MenusAndDialogs.PlayerShipUpgradeDialog;
import gartatro.spacehunter.MenusAndDialogs.ProggressDialog;
import gartatro.spacehunter.MenusAndDialogs.ProgressTipDialog;
import gartatro.spacehunter.MenusAndDialogs.SPHGLDialog;
import gartatro.spacehunter.MenusAndDialogs.ScrollableDialog;
import gartatro.spacehunter.MenusAndDialogs.SelectLevelDialog;
import gartatro.spacehunter.MenusAndDialogs.SettingsDialog;
import gartatro.spacehunter.MenusAndDialogs.SucceededDialog;
import gartatro.spacehunter.Serialization.EngineSettings;
import gartatro.spacehunter.Serialization.GameSettings;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class DialogsManager {
	/**
	 * Every button code is this base plus a small index, so BUTTON_NEW_GAME is 129 and
	 * BUTTON_SWAP_AXES_CHECKBOX is 155. That keeps all codes clear of the 0xFFFF value that the
	 * button queries below return for no button.
	 */
	public static final int BUTTON_CODES_BASE = 128;
	public static final int BUTTON_NEW_GAME = BUTTON_CODES_BASE + 1;
	public static final int BUTTON_HANGAR = BUTTON_CODES_BASE + 2;
	public static final int BUTTON_CONTROL_SETTINGS = BUTTON_CODES_BASE + 3;
	public static final int BUTTON_COUNTINUE = BUTTON_CODES_BASE + 4;
	public static final int BUTTON_BACK_2_MAIN_MENU = BUTTON_CODES_BASE + 5;
	public static final int BUTTON_GAME_INTERNAL_BACK_2_MAIN_MENU = BUTTON_CODES_BASE + 6;
	public static final int BUTTON_QUIT_GAME_YES = BUTTON_CODES_BASE + 7;
	public static final int BUTTON_QUIT_GAME_NO = BUTTON_CODES_BASE + 8;
	public static final int BUTTON_QUIT_GAME = BUTTON_CODES_BASE + 9;
	public static final int BUTTON_UPGRADE_PLAYER_SHIELDS = BUTTON_CODES_BASE + 10;
	public static final int BUTTON_UPGRADE_PLAYER_DEFENCE_JAMMING= BUTTON_CODES_BASE + 11;
	public static final int BUTTON_UPGRADE_PLAYER_FIRE_RATIO = BUTTON_CODES_BASE + 12;
	public static final int BUTTON_UPGRADE_PLAYER_FIRE_POWER = BUTTON_CODES_BASE + 13;
	public static final int BUTTON_UPGRADE_PLAYER_BACK_TO_MAIN_MENU = BUTTON_CODES_BASE + 14;
	public static final int BUTTON_BUY_UPGRADE = BUTTON_CODES_BASE + 15;	
	public static final int BUTTON_BUY_CREDITS = BUTTON_CODES_BASE + 16;		
	public static final int BUTTON_LEVEL_SELECTION_BACK_TO_MAIN_MENU = BUTTON_CODES_BASE + 17;		
	public static final int BUTTON_UPGRADE_PLAYER_SHIELDS_CHARGE_RATIO = BUTTON_CODES_BASE + 18;		
	public static final int BUTTON_DEBUG_MODE = BUTTON_CODES_BASE + 19;		
	public static final int BUTTON_QUIT_SCROLABLE_DIALOG = BUTTON_CODES_BASE + 20;
	public static final int BUTTON_FACEBOOK_LINK = BUTTON_CODES_BASE + 21;	
	public static final int BUTTON_CREDITS = BUTTON_CODES_BASE + 22;
	public static final int BUTTON_BACK_2_HANGAR = BUTTON_CODES_BASE + 23;
	public static final int BUTTON_GRAPHIC_AND_SOUND_SETTINGS = BUTTON_CODES_BASE + 24;
	public static final int BUTTON_INVERT_X_CHECKBOX = BUTTON_CODES_BASE + 25;
	public static final int BUTTON_INVERT_Y_CHECKBOX = BUTTON_CODES_BASE + 26;
	public static final int BUTTON_SWAP_AXES_CHECKBOX = BUTTON_CODES_BASE + 27;
	
	
	/**
	 * Set by every draw method to the dialog it just drew; processEvent, getButtonId, isbuttonDown
	 * and refreshUpgradeDialog all read it. The release methods leave it unchanged.
	 */
	private SPHGLDialog m_activeDialog = null;
	private ProggressDialog m_progressDialog = null;
	/**
	 * Kept apart from m_progressDialog because the two take their background textures from
	 * different texture managers. Each is built once and then reused until its own release method
	 * runs.
	 */
	private ProggressDialog m_initialProgressDialog = null;
	/**
	 * Shared by the control settings and graphic settings dialogs. Whichever draw method runs
	 * while this is null picks the concrete class, and the other draw method then reuses that
	 * instance until one of the two release methods clears it.
	 */
	private SettingsDialog m_settingsDialog = null;
	private MainMenuDialog m_mainMenuDialog = null;
	private FailedDialog m_failedDialog = null;
	private SucceededDialog m_succededDialog = null;
	private SelectLevelDialog m_levelSelectionDialog = null;
	private PlayerShipUpgradeDialog m_upgradeDialog = null;
	private LogoDialog m_logo01Dialog = null;
	private LogoDialog m_logo02Dialog = null;
	private ScrollableDialog m_newCampaignDialog = null;
	private CreditsDialog m_creditsDialog = null;	
	private final TexturesManagerForDialogs m_dialogsTexturesManager;
	/**
	 * Stays null until setGuiSize runs. Every draw method and the touch handling read it without a
	 * null check.
	 */
	private ObjectsManager.ScreenSize m_scrrenSize = null;
	private final EngineSettings m_engineSettings;
	private final GameSettings m_gameSettings;
	private final ObjectsManager m_objectsManager;
	private final Activity m_context;
	/**
	 * Created in initialize rather than in the constructor, so it is null until then.
	 * playButtonDownSound and isInitialized both check for that.
	 */
	private LimitedSoundsManager m_limitedSoundsManager = null;
	
	/**
	 * Creates only the texture manager and the two settings holders from the activity; no GL work
	 * happens here. Textures and sound wait for initialize.
	 */
	public DialogsManager(Activity _context, ObjectsManager _objectsManager) {
		m_dialogsTexturesManager = new  TexturesManagerForDialogs(_context);
		m_engineSettings = new EngineSettings(_context);
		m_gameSettings = new GameSettings(_context);
		m_objectsManager = _objectsManager;
		m_context = _context;			
	}
	
	/**
	 * Must run on the thread that owns the GL context, since textures are loaded here with the
	 * engine settings. The sound manager is created afterwards, which makes isInitialized true.
	 */
	public final void initialize(final GL10 _gl)
	{	
		m_dialogsTexturesManager.initialize(_gl, 1, m_engineSettings);
		m_limitedSoundsManager = new LimitedSoundsManager(m_context);			
	}
	
	public final boolean isInitialized()
	{
		// Both the textures and the sound manager must be ready; before initialize the sound
		// manager is still null, so this returns false.
		return (m_dialogsTexturesManager.isInitialized() && m_limitedSoundsManager != null);
	}
	
	public final void releaseResources(final GL10 _gl)
	{
		// Frees only the dialog textures. Dialog objects and the sound manager are kept, so a
		// later draw reuses dialogs whose textures must be loaded again through initialize.
		m_dialogsTexturesManager.releaseTextures(_gl);
	}
	
	public final void playButtonDownSound()
	{
		// The click is skipped before initialize has run, and also whenever the sound detail
		// setting is Low.
		if (m_limitedSoundsManager != null && getEngineSettings().getSoundDetails() != EngineSettings.Quality.Low)
			m_limitedSoundsManager.playClick();
	}
	
	public final TexturesManager getTexturesManager() {
		return m_dialogsTexturesManager;
	}

	public final void setGuiSize(
			final ObjectsManager.ScreenSize _screenSize) {
		m_scrrenSize = _screenSize;
	}
	
	public final void drawCreditsDialog(final GL10 _gl)
	{
		if (m_creditsDialog == null)
			m_creditsDialog = new CreditsDialog(
					m_objectsManager,
					this, 
					0, 
					0, 
					m_scrrenSize.getScreenWidth(),
					m_scrrenSize.getScreenHeight(), 
					TexturesManagerForDialogs.TEXTURE_CREDITS_DIALOG_BACGROUND);
		m_creditsDialog.draw(_gl);
		m_activeDialog = m_creditsDialog;
	}
	
	public final void releaseCreditsDialog()
	{
		m_creditsDialog = null;
	}
	
	/**
	 * The scrollable content is twice the screen height while the visible window, the last
	 * argument, is one screen. On an 800-pixel screen that gives 1600 pixels of content and one
	 * screen of scroll.
	 */
	public final void drawNewCampaingDialog(final GL10 _gl)
	{
		if (m_newCampaignDialog == null)
			m_newCampaignDialog = new ScrollableDialog(
					this, 
					0, 
					0, 
					m_scrrenSize.getScreenWidth(),
					m_scrrenSize.getScreenHeight() * 2, 
					TexturesManagerForDialogs.TEXTURE_INTRO_DIALOG,
					m_scrrenSize.getScreenHeight());
		m_newCampaignDialog.draw(_gl);
		m_activeDialog = m_newCampaignDialog;
	}
	
	public final void releaseNewCampaingDialog()
	{
		m_newCampaignDialog = null;
	}
	
	public final void drawLogo01Dialog(final GL10 _gl)
	{
		if (m_logo01Dialog == null)
			m_logo01Dialog = new  LogoDialog(this, 
					0, 
					0, 
					m_scrrenSize.getScreenWidth(),
					m_scrrenSize.getScreenHeight(), 
					TexturesManagerForDialogs.TEXTURE_LOGO_01);		
		m_logo01Dialog.draw(_gl);
		m_activeDialog = m_logo01Dialog;
	}
	
	public final void releaseLogo01Dialog()
	{
		m_logo01Dialog = null;
	}
	
	public final void drawLogo02Dialog(final GL10 _gl)
	{
		if (m_logo02Dialog == null)
			m_logo02Dialog = new  LogoDialog(this, 
					0, 
					0, 
					m_scrrenSize.getScreenWidth(),
					m_scrrenSize.getScreenHeight(), 
					TexturesManagerForDialogs.TEXTURE_LOGO_02);		
		m_logo02Dialog.draw(_gl);
		m_activeDialog = m_logo02Dialog;
	}
	
	public final void releaseLogo02Dialog()
	{
		m_logo02Dialog = null;
	}
	
	public final void drawInitialProgressDialog(final GL10 _gl)
	{
		if (m_initialProgressDialog == null)
		{
			// The texture and tip are chosen from the round level only when the dialog is first
			// built. If the round changes, the dialog must be released so the next draw picks the
			// new ones.
			final int textureId = TexturesManagerForDialogs.getLoadingProgressTextureId(TournamentGenerator.getRoundLevel());
			final String caption = getTipString(TournamentGenerator.getRoundLevel());
			m_initialProgressDialog = new ProgressTipDialog(
					m_objectsManager,
					this, 
					0, 
					0, 
					m_scrrenSize.getScreenWidth(),
					m_scrrenSize.getScreenHeight(), 
					textureId,
					caption);			
		}
		m_initialProgressDialog.draw(_gl);
		m_activeDialog = m_initialProgressDialog;
	}
	
	public final void releaseInitialProgressDialog()
	{
		m_initialProgressDialog = null;
	}
	
	public final void drawProgressDialog(final int _progress, final GL10 _gl)
	{
		if (m_progressDialog == null)
		{			
			// Unlike the initial progress dialog, this one takes its loading texture from the
			// tournament texture manager.
			final int textureId = TexturesManagerForTournament.getLoadingProgressTextureId(TournamentGenerator.getRoundLevel());
			final String caption = getTipString(TournamentGenerator.getRoundLevel());
			m_progressDialog = new ProgressTipDialog(
					m_objectsManager,
					this, 
					0, 
					0, 
					m_scrrenSize.getScreenWidth(),
					m_scrrenSize.getScreenHeight(), 
					textureId,
					caption);
		}
		// The progress value is applied on every call before drawing, so the reused dialog always
		// shows the latest figure.
		m_progressDialog.setProgress(_progress);
		m_progressDialog.draw(_gl);
		m_activeDialog = m_progressDialog;
	}
	
	public final void releaseProgressDialog()
	{
		m_progressDialog = null;
	}
	
	public final void drawMainMenuDialog(final GL10 _gl)
	{
		if (m_mainMenuDialog == null)
			m_mainMenuDialog = new  MainMenuDialog(this, 
					0, 
					0, 
					m_scrrenSize.getScreenWidth(),
					m_scrrenSize.getScreenHeight(), 
					TexturesManagerForDialogs.TEXTURE_MAIN_MENU_BACKGROUND);		
		m_mainMenuDialog.draw(_gl);
		m_activeDialog = m_mainMenuDialog; 
	}
	
	/**
	 * Does nothing until drawMainMenuDialog has built the dialog; after that it runs the dialog's
	 * own initialize again.
	 */
	public final void initializeMainMenuDialog()
	{
		if (m_mainMenuDialog != null)
			m_mainMenuDialog.initialize();
	}
	
	public final MainMenuDialog getMainManuDialog()
	{		
		return m_mainMenuDialog;
	}
	
	public final void drawControlSettingsMenuDialog(final GL10 _gl)
	{
		if (m_settingsDialog == null)
			m_settingsDialog = new ControlSettingsDialog(
					this,
					0, 
					0, 
					m_scrrenSize.getScreenWidth(),
					m_scrrenSize.getScreenHeight(), 
					TexturesManagerForDialogs.TEXTURE_GENERIC_DIALOG_BACKGROUND,
					m_engineSettings,
					m_objectsManager);
		m_settingsDialog.draw(_gl);
		m_activeDialog = m_settingsDialog;
	}
	
	public final void releaseControlSettingsDialog()
	{
		m_settingsDialog = null;
	}
	
	public final void drawGraphicSettingsMenuDialog(final GL10 _gl)
	{
		if (m_settingsDialog == null)
			m_settingsDialog = new OtherSettingsDialog(
					this,
					0, 
					0, 
					m_scrrenSize.getScreenWidth(),
					m_scrrenSize.getScreenHeight(), 
					TexturesManagerForDialogs.TEXTURE_GENERIC_DIALOG_BACKGROUND,
					m_engineSettings,
					m_objectsManager);
		m_settingsDialog.draw(_gl);
		m_activeDialog = m_settingsDialog;
	}
	
	public final void releaseGraphicSettingsDialog()
	{
		m_settingsDialog = null;
	}
	
	/**
	 * Re-initializes whichever settings dialog currently occupies the shared field, control or
	 * graphic.
	 */
	public final void initializeControlSettinsMenuDialog()
	{
		if (m_settingsDialog != null)
			m_settingsDialog.initialize();
	}
	
	public final SettingsDialog getControlSettingsDialog()
	{		
		return m_settingsDialog;
	}
	
	public final void initializeUpgradeDialog()
	{
		if (m_upgradeDialog != null)
			m_upgradeDialog.initialize();
	}
	
	public final void drawUpgradeDialog(final GL10 _gl)
	{
		if (m_upgradeDialog == null)
			m_upgradeDialog = new PlayerShipUpgradeDialog(this,
					0, 
					0, 					
					m_scrrenSize.getScreenWidth(),					
					m_scrrenSize.getScreenHeight(),  
					m_objectsManager,
					m_context);
		m_upgradeDialog.draw(_gl);
		m_activeDialog = m_upgradeDialog;
	}
	
	public final PlayerShipUpgradeDialog getPlayerShipUpgradeDialog()
	{
		return m_upgradeDialog;
	}
	
	public final void drawMissionFailedDialog(final GL10 _gl)
	{
		if (m_failedDialog == null)
			m_failedDialog = new FailedDialog(this,
					0, 
					0, 					
					m_scrrenSize.getScreenWidth(),					
					m_scrrenSize.getScreenHeight(),
					TexturesManagerForDialogs.TEXTURE_MISSION_FAILED);
		m_failedDialog.draw(_gl);
		m_activeDialog = m_failedDialog;
	}
	
	public final void initializeMissionFailedDialog()
	{
		if (m_failedDialog != null)
			m_failedDialog.initialize();
	}
	
	public final void drawMissionSuccededDialog(final GL10 _gl)
	{
		if (m_succededDialog == null)
			m_succededDialog = new SucceededDialog(this,
					0, 
					0, 					
					m_scrrenSize.getScreenWidth(),					
					m_scrrenSize.getScreenHeight(),
					TexturesManagerForDialogs.TEXTURE_MISSION_SUCCEEDED,
					m_objectsManager);
		m_succededDialog.draw(_gl);
		m_activeDialog = m_succededDialog;
	}
	
	public void  initializeMissionSuccededDialog()
	{
		if (m_succededDialog != null)
			m_succededDialog.initialize();
	}
	
	/**
	 * Unlike the other draw methods, this one does not create its dialog.
	 * initializeSelectLevelDialog must have run first.
	 */
	public final void drawLevelSelectionDialog(final GL10 _gl)
	{		
		m_levelSelectionDialog.draw(_gl);
		m_activeDialog = m_levelSelectionDialog;
	}
	
	/**
	 * Builds the dialog on first use, taking the text printer from this manager's own
	 * ObjectsManager while passing the parameter object to the dialog. The dialog is initialized
	 * on every call, including when it is reused.
	 */
	public void initializeSelectLevelDialog(final GL10 _gl, final ObjectsManager _objectsManager)
	{
		if (m_levelSelectionDialog == null)
			m_levelSelectionDialog = new SelectLevelDialog(this,
					0, 
					0, 					
					m_scrrenSize.getScreenWidth(),					
					m_scrrenSize.getScreenHeight(),  
					m_objectsManager.getTextPrinter(),
					_objectsManager);		
		m_levelSelectionDialog.initialize();		
	}
	
	public final SelectLevelDialog getLevelSelectionDialog()
	{
		return m_levelSelectionDialog;
	}
	
	public final boolean processEvent(final MotionEvent _event)
	{		
		if (m_activeDialog != null)
		{
			// Masking strips the pointer index bits from the action code, so a second finger's
			// down or up matches the POINTER_DOWN and POINTER_UP cases.
			switch (_event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					// Android measures y downward from the top, while the dialogs use y upward
					// from the bottom. With a height of 800, a touch at y=100 becomes 700.
					final int height = m_scrrenSize.getScreenHeight();
					// Pointers are offered in index order, and the loop stops at the first pointer
					// the dialog accepts, so only one button can become pressed.
					for (int i=0; i < _event.getPointerCount();i++)
					{
						final int ptrIdx = i;
						final int ptrId = _event.getPointerId(ptrIdx);
						final float x = _event.getX(ptrIdx);
						final float y = height - _event.getY(ptrIdx);
						if (m_activeDialog.processPointerDown(
								ptrId,
								x, 
								y))
							break;//only one active button
					}					
					break;
				case MotionEvent.ACTION_MOVE:					
					// Move events carry every active pointer, so each is flipped and offered in
					// turn until one is accepted.
					final int height1 = m_scrrenSize.getScreenHeight();
					for (int i=0; i < _event.getPointerCount();i++)
					{
						final int ptrIdx = i;
						final int ptrId = _event.getPointerId(ptrIdx); 
						final float x = _event.getX(ptrIdx);
						final float y = height1 - _event.getY(ptrIdx);
						if (m_activeDialog.processPointerMove(
									ptrId,
									x,
									y))
						break;//only one active button
				}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					// Only the pointer that caused this up action is reported, found through the
					// action index. The dialog's return value does not change the flow.
					final int ptrIdx = _event.getActionIndex();
					final int ptrId = _event.getPointerId(ptrIdx);
					if (m_activeDialog.processPointerUp(ptrId))
						;//only one active button at once.
					break;
			}
		}
		// Returns true on every path, even when no dialog is active, so the event is always
		// reported as consumed.
		return true;
	}
	
	public final boolean isbuttonDown()
	{
		// A dialog reports 0xFFFF when none of its buttons is held, so this is true only while a
		// real button code is pressed.
		return m_activeDialog != null && m_activeDialog.getButtonId() != 0xFFFF;
	}
	
	public final int getButtonId()
	{
		// Returns the same 0xFFFF no-button value when no dialog has been drawn yet.
		return m_activeDialog != null ? m_activeDialog.getButtonId() : 0xFFFF;
	}
	
	public final EngineSettings getEngineSettings()
	{
		return m_engineSettings;
	}
	
	public final GameSettings getGameSettings()
	{
		return m_gameSettings;
	}
	
	/**
	 * Records the completed level, adds the achievements calculator's score to the stored total,
	 * stores the achievement for that level, and only then persists everything. A change made
	 * after saveSettings would not be written by this call.
	 */
	public final void saveGameSettings(final int _completedLevel)
	{
		m_gameSettings.setCompletedLevel(_completedLevel);
		m_gameSettings.incScore(m_objectsManager.getAchievementsCalculator().getScore());
		m_gameSettings.setPlayerAchievementForLevel(_completedLevel, m_objectsManager.getAchievementsCalculator().getAchievement());
		m_gameSettings.saveSettings();		
	}
	
	/**
	 * Returns the same field as getPlayerShipUpgradeDialog.
	 */
	public final PlayerShipUpgradeDialog getplayerShipUpgradeDialog()
	{
		return m_upgradeDialog;
	}
	
	public final void refreshUpgradeDialog() 
	{
		// Re-initializes the upgrade dialog only while it is the active one, so an upgrade dialog
		// that is built but hidden is not rebuilt.
		if (m_upgradeDialog != null && m_activeDialog == m_upgradeDialog)
			m_upgradeDialog.initialize();
	}	
	
	/**
	 * Levels 0 to 10 map directly to tips 00 to 10. Levels 11 to 15 reuse tips 03 to 07, and
	 * levels 16 to 19 reuse tips 00 to 03, so level 13 shows Tip05 and level 17 shows Tip01. Any
	 * other level, negative ones included, falls to default and returns "?".
	 */
	private final String getTipString(final int _level)
	{
		String caption = "?";
		switch (_level) {
		case 	0:
			caption = m_context.getString(R.string.Tip00);
			break;
		case 	1:
			caption = m_context.getString(R.string.Tip01);
			break;
		case 	2:
			caption = m_context.getString(R.string.Tip02);
			break;
		case 	3:
			caption = m_context.getString(R.string.Tip03);
			break;
		case 	4:
			caption = m_context.getString(R.string.Tip04);
			break;
		case 	5:
			caption = m_context.getString(R.string.Tip05);
			break;
		case 	6:
			caption = m_context.getString(R.string.Tip06);
			break;
		case 	7:
			caption = m_context.getString(R.string.Tip07);
			break;
		case 	8:
			caption = m_context.getString(R.string.Tip08);
			break;
		case 	9:
			caption = m_context.getString(R.string.Tip09);
			break;
		case 	10:
			caption = m_context.getString(R.string.Tip10);
			break;
		case 	11:
			caption = m_context.getString(R.string.Tip03);
			break;
		case 	12:
			caption = m_context.getString(R.string.Tip04);
			break;
		case 	13:
			caption = m_context.getString(R.string.Tip05);
			break;	
		case 	14:
			caption = m_context.getString(R.string.Tip06);
			break;
		case 	15:
			caption = m_context.getString(R.string.Tip07);
			break;	
		case 	16:
			caption = m_context.getString(R.string.Tip00);
			break;
		case 	17:
			caption = m_context.getString(R.string.Tip01);
			break;
		case 	18:
			caption = m_context.getString(R.string.Tip02);
			break;
		case 	19:
			caption = m_context.getString(R.string.Tip03);			
			break;
		default:
			break;
		}				
		return caption;
	}
}
