/*
 * Central holder for the game's shared subsystems, which other classes receive and query through
 * getters. Textures, collisions, frustum culling, dialogs, particles and achievements are built
 * once in the constructor. Camera, sounds, effects, tournament generator, fonts, on-screen
 * controls and HUD are created later by separate initialize or create calls and dropped by the
 * release calls. Call order matters: setScreenSize must run before createTextPrinters,
 * initializeGUI and initializeHUD, which read the stored dimensions. inititlizeCamera must precede
 * initializeGUI when accelerometer steering is chosen, and initializeSoundsManager should precede
 * initializeHUD so the comm display gets a sound manager.
 */
package gartatro.spacehunter;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Vibrator;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GUI.Accelerometer;
import gartatro.spacehunter.GUI.HUD.HUDAimingCircle;
import gartatro.spacehunter.GUI.HUD.HUDCommDisplay;
import gartatro.spacehunter.GUI.HUD.HUDFlare;
import gartatro.spacehunter.GUI.HUD.HudObject;
import gartatro.spacehunter.GUI.HUD.NavigationAndDetection;
import gartatro.spacehunter.GUI.VirtualBackToMainMenuButton;
import gartatro.spacehunter.GUI.VirtualFireButton;
import gartatro.spacehunter.GUI.VirtualPad;
import gartatro.spacehunter.GUI.VirtualRollControl;
import gartatro.spacehunter.GUI.VirtualThrottle;
import gartatro.spacehunter.InAppStore.BillingManager;
import gartatro.spacehunter.Models.SkyBoxPlaneModel;
import gartatro.spacehunter.Objects.SkyBoxPlaneObject;
import gartatro.spacehunter.Serialization.EngineSettings;
import gartatro.spacehunter.Serialization.GameSettings;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public final class ObjectsManager 
{
	/**
	 * Two resolution classes; setScreenSize picks FULL_HD only for large screens, and the choice
	 * selects the font files loaded in createTextPrinters.
	 */
	public enum ScreenHdFormat
	{
		LOW,
		FULL_HD,
	};
	
	/**
	 * Holds the last reported pixel size and its resolution class; the outer class reads m_width
	 * and m_height directly.
	 */
	public class ScreenSize
	{
		private ScreenHdFormat m_ScreenFormat = ScreenHdFormat.LOW;
		private int m_height = 0;
		private int m_width = 0;
		
		
		/**
		 * FULL_HD needs width >= 1920 and height >= 1100, so 1920x1200 qualifies but 1920x1080
		 * stays LOW. There is no else branch, so a later call with smaller values leaves FULL_HD
		 * in place.
		 */
		public final void setScreenSize(int _width, int _height)
		{
			m_width = _width;
			m_height = _height;
			
			if ((m_width >= 1920) && (m_height >= 1100))
				m_ScreenFormat = ScreenHdFormat.FULL_HD;
		}
		
		public final int getScreenWidth()
		{
			return m_width;
		}
		
		public final int getScreenHeight()
		{
			return m_height;
		}
		
		public final ScreenHdFormat getScreenHdFormat()
		{
			return m_ScreenFormat;
		}
	};
	
	/**
	 * One instance for the manager's lifetime, shared by reference with DialogsManager through
	 * setGuiSize and with VirtualThrottle.
	 */
	private final ScreenSize m_screenSize = new ScreenSize(); 
	/**
	 * Created eagerly and shared with HUDCommDisplay; enableTimer switches it on and off.
	 */
	private SPHGLTimer m_timer = new SPHGLTimer();
	private SPHGLCamera m_camera = null;
	
	private VirtualPad m_vPadCtrl = null;
	private VirtualThrottle m_vThrottleCtrl = null;
	private VirtualRollControl m_vRollCtrl = null;
	private VirtualFireButton m_vFireCtrl = null;
	private VirtualBackToMainMenuButton m_backToMainMenuButton = null;
	private HUDAimingCircle m_hudAimingCircle = null;
	private NavigationAndDetection m_navigationAndDetection = null;
	private HudObject m_hudShieldsUpIndicator = null;
	private HUDCommDisplay m_hudCommDisplay = null;
	private HUDFlare m_flare = null;
	private TextFont  m_textPritner = null;
	private TournamentGenerator m_tournamentGenerator = null; 
	private SoundsManager m_soundsManager = null;
	
	/**
	 * Set by createSkyBox and cleared by releaseResources together with the collision objects that
	 * hold the planes.
	 */
	private boolean m_skyBoxCreated = false;
	
	private BillingManager m_billingManager = null;
	
	
	/**
	 * Each ratio is multiplied by the shorter screen side in initializeGUI to get that control's
	 * size in pixels.
	 */
	private static final float VIRTUAL_THROTTLE_CTRL_2_SCREEN_RATIO = 0.45766592f;
	private static final float VIRTUAL_ROLL_CTRL_2_SCREEN_RATIO = 0.6060606f;
	private static final float VIRTUAL_PAD_CTRL_2_SCREE_RATIO = 0.345f;
	private static final float VIRTUAL_FIRE_CTRL_2_SCREEN_RATIO = 0.16666667f;
	private static final float VIRTUAL_BACK_2_MAIN_MENU_BUTTON_2_SCREEN_RATIO = 0.2f;
	
	
	private final Activity m_activity;  
	private final TexturesManagerForTournament m_texturesMannager;
	private final CollisionsManager m_collisionMan;
	private final FrustumCullingManager m_frustumCullingManager;
	private final DialogsManager m_menusAndDialogsManager;
	private final ParticleManager m_particleManager;
	private final AchievementsCalculator m_achievementsCalculator;
	
	private EffectManager m_effectManager;//initialized later, in initializeEffectManager()
	
	
	/**
	 * Returns false until initializeGamePlayGenerator has created a generator that reports itself
	 * initialized, and again after releaseResources nulls it.
	 */
	public final boolean isGamePlaygeneratorInitalized()
	{
		return (m_tournamentGenerator != null)? m_tournamentGenerator.isInitialized() : false;
	}
	
	/**
	 * The effect manager is rebuilt first, so getEffects returns the new instance before the
	 * generator is built and initialized. Achievements are initialized after the generator on
	 * every call.
	 */
	public final void initializeGamePlayGenerator()
	{
		initializeEffectManager();
		m_tournamentGenerator = new TournamentGenerator(this);
		m_tournamentGenerator.initialize();
		m_achievementsCalculator.initialize();
	}
	
	public final TournamentGenerator getTournamentGenerator()
	{
		return m_tournamentGenerator;
	}
	
	public final boolean isSoundManagerInitialized()
	{
		return (m_soundsManager != null);
	}
	
	/**
	 * Reads engine settings from the dialogs manager. releaseResources nulls the result, so this
	 * must run again after a release.
	 */
	public final void initializeSoundsManager()
	{
		m_soundsManager = new SoundsManager(m_activity, getMenusAndDialogsManager().getEngineSettings());
	}
	
	public final SoundsManager getSoundsManager()
	{
		return m_soundsManager;
	}
	
	/**
	 * Frees GPU textures and clears collision and particle objects. The generator and sound
	 * manager are nulled, so their is...Initialized checks turn false and callers recreate them.
	 * GUI, HUD, camera and fonts are left untouched.
	 */
	public final void releaseResources(GL10 gl)
	{
		if (m_texturesMannager != null)
			m_texturesMannager.releaseTextures(gl);
		
		if (m_collisionMan != null)
		{
			m_collisionMan.releaseObjects();
			m_skyBoxCreated = false;
		}
		
		if (m_particleManager != null)
			m_particleManager.releaseObjects();
		
		if (m_tournamentGenerator != null)
		{
			m_tournamentGenerator.releaseObjects();
			m_tournamentGenerator = null;
		}
		
		if (m_soundsManager != null)
		{
			m_soundsManager.stopSounds();
			m_soundsManager = null;
		}
	}
	
	/**
	 * Fills three font slots, using the _FullHD files when the screen is FULL_HD. An IOException
	 * is only printed, and any slots after the failing load stay unloaded.
	 */
	public final void createTextPrinters(GL10 _gl)
	{
		m_textPritner = new TextFont(m_activity, _gl, TextFont.FONT_COUNT);
		
		if (m_textPritner != null)
		{
			try 
			{
				if (m_screenSize.getScreenHdFormat() == ScreenHdFormat.FULL_HD)
				{
					m_textPritner.loadFont("MeiryoFonts01_FullHD.bff", _gl, TextFont.MEIRYO_FONTS_01);
					m_textPritner.loadFont("RexliaRgRegular02_FullHD.bff", _gl, TextFont.MEIRYO_FONTS_02);
					m_textPritner.loadFont("RexliaRgRegular02_FullHD.bff", _gl, TextFont.MEIRYO_FONTS_03);
				}
				else
				{
					m_textPritner.loadFont("MeiryoFonts01.bff", _gl, TextFont.MEIRYO_FONTS_01);
					m_textPritner.loadFont("RexliaRgRegular02.bff", _gl, TextFont.MEIRYO_FONTS_02);
					m_textPritner.loadFont("RexliaRgRegular03.bff", _gl, TextFont.MEIRYO_FONTS_03);
				}
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Taken from the textures manager, not from the activity field.
	 */
	public final Context getContext()
	{
		return m_texturesMannager.getContext();
	}
	
	public final SPHGLTimer getTimer()
	{
		return m_timer;
	}
	
	public final VirtualPad getVirtualPad()
	{
		return m_vPadCtrl;
	}
	
	public final VirtualThrottle getVirtualThrottle()
	{
		return m_vThrottleCtrl;
	}
	
	public final VirtualRollControl getVirtualRollControl()
	{
		return m_vRollCtrl;
	}
	
	public final  VirtualFireButton getVirtualFireButton()
	{
		return m_vFireCtrl;
	}
	
	public final HUDAimingCircle getHUDAimingCircle()
	{
		return m_hudAimingCircle;
	}
	
	public final HudObject getHUDShieldsUpIndicator()
	{
		return m_hudShieldsUpIndicator;
	}
	
	public final HUDCommDisplay getHUDCommDisplay()
	{
		return m_hudCommDisplay;
	}
	
	public final VirtualBackToMainMenuButton getBackToMainMenuButton()
	{
		return m_backToMainMenuButton;
	}
	
	public final SPHGLCamera getCamera()
	{
		return m_camera;
	}
	
	public final TexturesManagerForTournament getTexturesManager()
	{
		return m_texturesMannager;
	}
	
	public final CollisionsManager getCollisionsManager()
	{
		return m_collisionMan;
	}
	
	public final ParticleManager getParticleManager()
	{
		return m_particleManager;
	}
	
	public EffectManager getEffects() 
	{
		return m_effectManager;
	}
	
	public final TextFont getTextPrinter()
	{
		return m_textPritner;
	}
	
	public final NavigationAndDetection getNavigationAndDetection()
	{
		return m_navigationAndDetection;
	}
	
	public final DialogsManager getMenusAndDialogsManager()
	{
		return m_menusAndDialogsManager;
	}
	
	public final HUDFlare getHudFlare()
	{
		return m_flare;
	}
	
	/**
	 * Stores the size, then hands the same ScreenSize object to the dialogs manager so both see
	 * the new values.
	 */
	public final void setScreenSize(int _width, int _height)
	{
		m_screenSize.setScreenSize(_width, _height);
		m_menusAndDialogsManager.setGuiSize(m_screenSize);
	}
	
	public final ScreenSize getScreenSize()
	{
		return m_screenSize;
	}
	
	/**
	 * Each control is built only while its field is null, so repeat calls keep existing controls;
	 * call releaseGui first to rebuild at a new size. Sizes use the shorter side. At 1280x720 the
	 * pad gets (int)(720*0.345)=248, the throttle 329 spanning x 951..1280, the roll control 436,
	 * fire 120 and back 144.
	 */
	public final void initializeGUI()
	{
		int s = 0;
		int throtleControlSize = 0;
		
		if (m_vPadCtrl == null)
		{
			if (m_screenSize.m_width >= m_screenSize.m_height)
				s = (int)(m_screenSize.m_height * VIRTUAL_PAD_CTRL_2_SCREE_RATIO);
			else
				s = (int)(m_screenSize.m_width * VIRTUAL_PAD_CTRL_2_SCREE_RATIO);
			
			// Accelerometer steering reads m_camera.getAspect(), so the camera must already exist
			// on this branch.
			if (!getEngineSettings().isVirtualPadSteering())
				m_vPadCtrl = new Accelerometer(0, 0, s, s, getMenusAndDialogsManager().getEngineSettings(), m_camera.getAspect());
			else
				m_vPadCtrl = new VirtualPad(0, 0, s, s, getMenusAndDialogsManager().getEngineSettings());
		}
		
		if (m_vThrottleCtrl == null)
		{
			if (m_screenSize.m_width >= m_screenSize.m_height)
				throtleControlSize = (int)(m_screenSize.m_height * VIRTUAL_THROTTLE_CTRL_2_SCREEN_RATIO);
			else
				throtleControlSize = (int)(m_screenSize.m_width * VIRTUAL_THROTTLE_CTRL_2_SCREEN_RATIO);
			
			m_vThrottleCtrl = new VirtualThrottle(this, m_screenSize.getScreenWidth() - throtleControlSize, 0, m_screenSize.getScreenWidth(), 
												throtleControlSize, m_screenSize);
		}
		
		if (m_vRollCtrl == null)
		{
			if (m_screenSize.m_width >= m_screenSize.m_height)
				s = (int)(m_screenSize.m_height * VIRTUAL_ROLL_CTRL_2_SCREEN_RATIO);
			else
				s = (int)(m_screenSize.m_width * VIRTUAL_ROLL_CTRL_2_SCREEN_RATIO);
			// The roll button size is reduced by the throttle width. If the throttle already
			// existed, throtleControlSize is still 0 and the button gets the full s, for example
			// 436 instead of 107 at 720p.
			VirtualRollControl.setButtonSize(s - throtleControlSize);
			m_vRollCtrl = new VirtualRollControl(m_screenSize.m_width - s, 0, m_screenSize.m_width, s);
		}
		
		if (m_vFireCtrl == null)
		{
			if (m_screenSize.m_width >= m_screenSize.m_height)
				s = (int)(m_screenSize.m_height * VIRTUAL_FIRE_CTRL_2_SCREEN_RATIO);
			else
				s = (int)(m_screenSize.m_width * VIRTUAL_FIRE_CTRL_2_SCREEN_RATIO);
			
			m_vFireCtrl = new VirtualFireButton(m_screenSize.m_width - s, 0, m_screenSize.m_width, s);
		}
		
		if (m_backToMainMenuButton == null)
		{
			if (m_screenSize.m_width >= m_screenSize.m_height)
				s = (int)(m_screenSize.m_height * VIRTUAL_BACK_2_MAIN_MENU_BUTTON_2_SCREEN_RATIO);
			else
				s = (int)(m_screenSize.m_width * VIRTUAL_BACK_2_MAIN_MENU_BUTTON_2_SCREEN_RATIO);
			
			// l is always 0, pinning the button to the left edge. t is 98% of the height, for
			// example 705 at 720p, and the button spans half its size above that line (705-72=633
			// to 705).
			int l = (int)(m_screenSize.m_width * 0.0f);
			int t =(int) (m_screenSize.m_height * 0.98f);
			int r = l + s;
			int b = t;
			m_backToMainMenuButton = new VirtualBackToMainMenuButton(l, b - (int)(s * 0.5), r, b);
		}
	}
	
	public final void initializeEffectManager()
	{
		m_effectManager = new EffectManager(this);
	}
	
	/**
	 * Only drops references. isGUIInitialized then returns false and the next initializeGUI builds
	 * new controls.
	 */
	public final void releaseGui()
	{
		m_vPadCtrl = null;
		m_vThrottleCtrl = null;
		m_vRollCtrl = null;
		m_vFireCtrl = null;
		m_backToMainMenuButton = null;
	}

	/**
	 * Creates each HUD element lazily at full screen size. The aiming circle gets fonts only if
	 * createTextPrinters already ran. The comm display takes whatever sound manager is set at that
	 * moment, which may be null.
	 */
	public final void initializeHUD()
	{
		if (m_hudAimingCircle == null)
		{
			m_hudAimingCircle = new HUDAimingCircle(this, 0, 0, m_screenSize.m_width, m_screenSize.m_height, TexturesManagerForTournament.TEXTURE_HUD);
			
			if (m_textPritner != null)
				m_hudAimingCircle.setTextPrinters(m_textPritner);
		}
		
		if (m_hudShieldsUpIndicator == null)
		{
			m_hudShieldsUpIndicator = new HudObject(0, 0, m_screenSize.m_width, m_screenSize.m_height, TexturesManagerForTournament.TEXTURE_HUD_SHIELDS_UP_INDICATOR);
		}
		
		if (m_navigationAndDetection == null)
		{
			m_navigationAndDetection = new NavigationAndDetection(this);
		}
		
		if (m_flare == null)
		{
			m_flare = new HUDFlare(this);
		}
		
		if (m_hudCommDisplay == null)
		{
			m_hudCommDisplay = new HUDCommDisplay(m_soundsManager, m_timer, m_screenSize.m_width, m_screenSize.m_height);
		}
	}
	
	public final void releaseHUD()
	{
		m_hudAimingCircle = null;
		m_navigationAndDetection = null;
		m_hudShieldsUpIndicator = null;
		m_hudCommDisplay = null;
		m_flare = null;
	}
	
	/**
	 * True only when all five controls built by initializeGUI exist.
	 */
	public final boolean isGUIInitialized()
	{
		return (m_vPadCtrl != null) && (m_vThrottleCtrl != null) && 
				(m_vRollCtrl != null) && (m_vFireCtrl != null) && 
				 (m_backToMainMenuButton != null);
	}
	
	/**
	 * Checks four HUD elements; the comm display is not part of this test.
	 */
	public final boolean isHUDInitialized()
	{
		return (m_hudAimingCircle != null) && (m_hudShieldsUpIndicator != null) && 
				(m_navigationAndDetection != null) && (m_flare != null);
	}
	
	/**
	 * Always replaces the camera, so any earlier position is lost and reset to DEFAULT_CAMERA_POS.
	 */
	public final void inititlizeCamera(float _aspect)
	{
		m_camera = new SPHGLCamera();
		
		if (m_camera != null)
		{
			m_camera.perspective(90.0f, _aspect, 0.5f, 1800.0f);

			m_camera.setPosition(SPHGLCamera.DEFAULT_CAMERA_POS);
		}
	}
	
	public final boolean isCameraInitialized()
	{
		return (m_camera != null);
	}
	
	/**
	 * Requires GUI, HUD, camera and textures to be ready together.
	 */
	public final boolean isInitialized()
	{
		return isGUIInitialized() && isHUDInitialized() && 
				isCameraInitialized() && m_texturesMannager.isInitialized();
	}
	
	/**
	 * Quality High or Extra passes 1 to the textures manager; every other quality passes 0.
	 */
	public final void initializeTexturesManager(GL10 _gl, EngineSettings _engineSettings)
	{
		boolean isHight = ((_engineSettings.getTexturesAndLightQuality() == EngineSettings.Quality.Extra) || (_engineSettings.getTexturesAndLightQuality() == EngineSettings.Quality.High));
		m_texturesMannager.initialize(_gl, isHight ? 1 : 0, _engineSettings);
	}
	
	/**
	 * Looked up from the activity's system services on each call rather than cached.
	 */
	public final Vibrator getVibrator()
	{
		return (Vibrator)m_activity.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	public final  FrustumCullingManager getFrustumCullingManager()
	{
		return m_frustumCullingManager;
	}
	
	public final AssetManager getAssetManager()
	{
		return m_activity.getAssets();
	}

	public final String getString(int _stringId)
	{
		return m_activity.getString(_stringId);
	}
	
	/**
	 * Adds six planes, one per face, to the collision manager and records that the sky box now
	 * exists.
	 */
	public final void createSkyBox()
	{
		SkyBoxPlaneObject skyBoxFrontPlane = new SkyBoxPlaneObject(this, SkyBoxPlaneModel.PlaneKind.front);
		m_collisionMan.addSkyBoxPlane(skyBoxFrontPlane);
		
		SkyBoxPlaneObject skyBoxRightPlane = new SkyBoxPlaneObject(this, SkyBoxPlaneModel.PlaneKind.right);
		m_collisionMan.addSkyBoxPlane(skyBoxRightPlane);
		
		SkyBoxPlaneObject skyBoxLeftPlane = new SkyBoxPlaneObject(this, SkyBoxPlaneModel.PlaneKind.left);
		m_collisionMan.addSkyBoxPlane(skyBoxLeftPlane);
		
		SkyBoxPlaneObject skyBoxBackPlane = new SkyBoxPlaneObject(this, SkyBoxPlaneModel.PlaneKind.back);
		m_collisionMan.addSkyBoxPlane(skyBoxBackPlane);
		
		SkyBoxPlaneObject skyBoxTopPlane = new SkyBoxPlaneObject(this, SkyBoxPlaneModel.PlaneKind.top);
		m_collisionMan.addSkyBoxPlane(skyBoxTopPlane);
		
		SkyBoxPlaneObject skyBoxBottomPlane = new SkyBoxPlaneObject(this, SkyBoxPlaneModel.PlaneKind.bottom);
		m_collisionMan.addSkyBoxPlane(skyBoxBottomPlane);
		
		m_skyBoxCreated = true;
	}
	
	public final boolean isSkyBoxCreated()
	{
		return m_skyBoxCreated;
	}
	
	public final void enableTimer(boolean _enable)
	{
		m_timer.enable(_enable);
	}
	
	public final GameSettings getGameSettings()
	{
		return m_menusAndDialogsManager.getGameSettings();
	}
	
	public final EngineSettings getEngineSettings()
	{
		return m_menusAndDialogsManager.getEngineSettings();
	}
	
	public final AchievementsCalculator getAchievementsCalculator()
	{
		return m_achievementsCalculator;
	}
	
	public final void setBillingManager(BillingManager _billingManager)
	{
		m_billingManager = _billingManager;
	}
	
	public final BillingManager getBillingManager()
	{
		return m_billingManager;
	}
	
	/**
	 * Adds the credits, persists the settings at once, then refreshes the upgrade dialog so it
	 * shows the new total.
	 */
	public final void increaseCreditPoints(int _number)
	{
		GameSettings gameSettings = m_menusAndDialogsManager.getGameSettings();
		
		gameSettings.incScore(_number);
		gameSettings.saveSettings();
		m_menusAndDialogsManager.refreshUpgradeDialog();
	}
	
	/**
	 * The cast throws ClassCastException unless the activity passed to the constructor is a
	 * SpaceHunterActivity.
	 */
	public final void disableAccelerometer()
	{
		SpaceHunterActivity spaceHunterActivity = (SpaceHunterActivity)m_activity;
		spaceHunterActivity.stopUsingAccelerometer();
	}
	
	/**
	 * m_activity is assigned last, so any constructor above that calls back into this object sees
	 * it as null. The particle manager starts with a time delta of 0 and shares the frustum
	 * culling manager.
	 */
	ObjectsManager(Activity _activity)
	{
		m_texturesMannager = new TexturesManagerForTournament(_activity);
		m_collisionMan = new CollisionsManager();
		m_frustumCullingManager = new FrustumCullingManager();
		m_menusAndDialogsManager = new DialogsManager(_activity, this);
		m_particleManager = new ParticleManager(0, m_frustumCullingManager);
		m_achievementsCalculator = new AchievementsCalculator();
		m_activity = _activity;
	}
}
