/*
 * Draws the cockpit readouts around the aiming circle: heading, pitch, roll, speed, radar threat
 * and shield level as text, plus progress bars for the two gun temperatures and the shields. The
 * constructor picks one of two PositionFactory layouts by the screen's HD format and turns them
 * into fixed screen positions, all derived from the circle's bounds, so nothing moves after
 * construction. Game code pushes values through the setters, several of which also play warning
 * sounds; update() ages a radar scan warning with the shared timer, and draw() renders everything.
 * setTextPrinters must be called before the first visible draw, because the printer field starts
 * as null.
 */
package gartatro.spacehunter.GUI.HUD;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.TextFont;
import gartatro.spacehunter.TexturesManagerForTournament;

public final class HUDAimingCircle extends HudObject {

	/**
	 * Radar threat states; draw() prints a different line for each, and only Scan clears itself
	 * through update().
	 */
	enum Threat {
		None, Scan, Lock
		
	};

	/**
	 * Lifetime of a scan warning; update() subtracts the timer delta from it each call.
	 */
	private static final int DEFAULT_THREAT_DISPLAY_TIME = 50;
	
	private static final float GUN_HEAT_INDICATORS_HEIGHT_FACTOR = 0.013f;
	private static final float INDICATOR_WIDTH_FACTOR = 0.125f;
	private static final float GUN_HEAT_INDICATORS_YPOS_FACTOR = 0.14f;
	/**
	 * Left edge of both gun heat bars as a fraction of circle width; with left 0 and right 800 the
	 * bars start at x 204.
	 */
	private static final float LEFT_GUN_HEAT_INDICATOR_XPOS_FACTOR = 0.255f;
	
	private static final String THREAT_SCAN = "THREAT: SCAN";
	private static final String THREAT_LOCK = "!!! LOCK !!! by:";
	private static final String THREAT_NONE = "THREAT: NONE";
	
	/**
	 * Supplies text positions computed from the circle's bounds; the two implementations use the
	 * same formulas with different fractions.
	 */
	interface PositionFactory {
		int getStatusDispXPos();
		int getStatusDispYPos();
		int getDistanceDipsYPos();
		int getPichDispXPos();
		int getPitchRollAndHeadingDipsPosDelta();
		int getFirstTopLineDispYPos();
		int getSpeedDispXPos();
		int getSpeedDispYPos();
		int getRadarLockDispXPos();
		int getShieldsDispXPos();
		int getShieldsIndicatiorXPos();
	}
	
	/**
	 * Layout used for every screen format other than FULL_HD.
	 */
	private class PositionFactory4LowRes implements PositionFactory {

		final int m_locLeft;
		final int m_locBottom;
		final int m_locRight;
		final int m_locTop;
		
		PositionFactory4LowRes(int _left, int _bottom, int _right, int _top) {
			m_locLeft = _left;
			m_locBottom = _bottom;
			m_locRight = _right;
			m_locTop = _top;
		}
		
		@Override
		public int getStatusDispXPos() {
			// Example: left 100 and right 900 give 100 + 800 * 0.3 = 340.
			return (int)(m_locLeft + (m_locRight - m_locLeft) * 0.3);
		}

		@Override
		public int getStatusDispYPos() {
			return  (int)(m_locBottom + (m_locTop - m_locBottom) * 0.04);
		}

		@Override
		public int getDistanceDipsYPos() {
			return (int)(m_locBottom + (m_locTop - m_locBottom) * 0.0025);
		}

		@Override
		public int getPichDispXPos() {
			// Unlike the other X positions, no left offset is added, so the result is a width
			// fraction measured from x 0.
			return (int)((m_locRight - m_locLeft) * 0.24);
		}

		@Override
		public int getPitchRollAndHeadingDipsPosDelta() {
			return (int)((m_locRight - m_locLeft) * 0.05);
		}

		@Override
		public int getFirstTopLineDispYPos() {
			// Measured down from the top edge: top 600 and bottom 0 give 600 - 60 = 540.
			return  (int)(m_locTop - (m_locTop - m_locBottom)*0.1);
		}

		@Override
		public int getSpeedDispXPos() {
			return (int)(m_locLeft + (m_locRight - m_locLeft) * 0.45);
		}

		@Override
		public int getSpeedDispYPos() {
			return (int)(m_locTop - (m_locTop - m_locBottom)*0.17);
		}

		@Override
		public int getRadarLockDispXPos() {
			return (int)(m_locLeft + (m_locRight - m_locLeft) * 0.43);
		}

		@Override
		public int getShieldsDispXPos() {
			return (int)(m_locLeft + (m_locRight - m_locLeft) * 0.62);
		}

		@Override
		public int getShieldsIndicatiorXPos() {
			return (int)(m_locLeft + (m_locRight - m_locLeft) * 0.635);
		}

	}

	/**
	 * Layout for FULL_HD screens; the shields bar fraction is the same as in the low-res layout.
	 */
	private class PositionFactory4FullHdRes implements PositionFactory {

		final int m_locLeft;
		final int m_locBottom;
		final int m_locRight;
		final int m_locTop;
		
		PositionFactory4FullHdRes(int _left, int _bottom, int _right, int _top) {
			m_locLeft = _left;
			m_locBottom = _bottom;
			m_locRight = _right;
			m_locTop = _top;
		}
		
		@Override
		public int getStatusDispXPos() {
			return (int)(m_locLeft + (m_locRight - m_locLeft) * 0.3);
		}

		@Override
		public int getStatusDispYPos() {
			return  (int)( m_locBottom + (m_locTop - m_locBottom) * 0.04);
		}

		@Override
		public int getDistanceDipsYPos() {
			return (int)(m_locBottom + (m_locTop - m_locBottom) * 0.0025);
		}

		@Override
		public int getPichDispXPos() {
			return (int)((m_locRight - m_locLeft) * 0.255);
		}

		@Override
		public int getPitchRollAndHeadingDipsPosDelta() {
			return (int)((m_locRight - m_locLeft) * 0.05);
		}

		@Override
		public int getFirstTopLineDispYPos() {
			return  (int)(m_locTop - (m_locTop - m_locBottom)*0.075);
		}

		@Override
		public int getSpeedDispXPos() {
			return (int)(m_locLeft + (m_locRight - m_locLeft) * 0.485);
		}

		@Override
		public int getSpeedDispYPos() {
			return (int)(m_locTop - (m_locTop - m_locBottom)*0.15);
		}

		@Override
		public int getRadarLockDispXPos() {
			return (int)(m_locLeft + (m_locRight - m_locLeft) * 0.47);
		}

		@Override
		public int getShieldsDispXPos() {
			return (int)(m_locLeft + (m_locRight - m_locLeft) * 0.655);
		}

		@Override
		public int getShieldsIndicatiorXPos() {
			return (int)(m_locLeft + (m_locRight - m_locLeft) * 0.635);
		}

	}

	private TextFont m_textPrinter = null;
	
	private	int m_speed = 0;
	private int m_heading = 0;
	private int m_pitch = 0;
	private	int m_roll = 0;
	private	int m_distanceToTarget = 0;
	private int m_fps = 0;
	private float m_leftGunHeat=0.0f;
	private float m_rightGunHeat=0.0f;
	
	/**
	 * Starts at the full lifetime, but the threat starts as None, so the first update() calls only
	 * run it down.
	 */
	private int m_threatWarningDisplayTime = DEFAULT_THREAT_DISPLAY_TIME;
	private Threat m_threat = Threat.None; 
	/**
	 * Kept as a string so draw() only has to concatenate it onto the lock warning.
	 */
	private String m_noOfLockingRadars = new String("0");
	private String m_shieldsLevel = new String("0");
	/**
	 * Set by setShieldsLevelToDisplay; draw() uses it to choose red or green shield text.
	 */
	private boolean m_shiedsLevelLow = false;

	private final ObjectsManager m_objectManager;
	private final int m_statusDispXPos;
	private final int m_statusDispYPos;
	private final int m_distDispYPos;
	private final int m_pitchDispXPos;
	private final int m_headingDispXPos;
	private final int m_rollDispXPos;
	private final int m_firstTopLineDispYPos;
	private final int m_speedDispXPos;
	private final int m_speedDispYPos;
	private final int m_radarLockDispXPos;
	private final int m_sheildsDispXPos; 
	private final ProgressIndicator m_leftGunHeatIndicator;
	private final ProgressIndicator m_rightGunHeatIndicator;
	/**
	 * Heat at or above this value, on the 0-100 scale the bars use, triggers a beep in the heat
	 * setters.
	 */
	private final int m_gunOverheatSoundTreshold;
	
	private final ProgressIndicator m_shieldsIndicator;
	
	public HUDAimingCircle(ObjectsManager _objectManager, int _left, int _bottom, int _right, int _top, int _textureId) {
		super(_left, _bottom, _right, _top, _textureId);
		m_objectManager = _objectManager;
		PositionFactory positionFactory;
		// The screen format is read once here, so a later change of format does not move the
		// readouts.
		if(m_objectManager.getScreenSize().getScreenHdFormat() == ObjectsManager.ScreenHdFormat.FULL_HD) {
			positionFactory = new PositionFactory4FullHdRes(_left, _bottom, _right, _top);
		} else {
			positionFactory = new PositionFactory4LowRes(_left, _bottom, _right, _top);
		}
		
		m_statusDispXPos = positionFactory.getStatusDispXPos();
		m_statusDispYPos = positionFactory.getStatusDispYPos();
		m_distDispYPos = positionFactory.getDistanceDipsYPos();
		m_pitchDispXPos = positionFactory.getPichDispXPos();
		
		final int xPitchRollAndHeadingDipsPosDelta = positionFactory.getPitchRollAndHeadingDipsPosDelta(); 
		
		// Heading and roll follow pitch at equal steps: low-res width 800 gives pitch 192, delta
		// 40, heading 232 and roll 272.
		m_headingDispXPos = m_pitchDispXPos + xPitchRollAndHeadingDipsPosDelta;
		m_rollDispXPos = m_headingDispXPos + xPitchRollAndHeadingDipsPosDelta;
		
		m_firstTopLineDispYPos = positionFactory.getFirstTopLineDispYPos();
		m_speedDispXPos = positionFactory.getSpeedDispXPos();
		m_speedDispYPos = positionFactory.getSpeedDispYPos();
		m_radarLockDispXPos = positionFactory.getRadarLockDispXPos();
		m_sheildsDispXPos = positionFactory.getShieldsDispXPos();
		final int leftGunHeatIndicatorXPos = (int)(_left + (_right - _left)*LEFT_GUN_HEAT_INDICATOR_XPOS_FACTOR);
		// Gun bars are placed down from the top: top 600 and bottom 0 give y 600 - 84 = 516.
		int leftGunIndicatorYPos = (int)(_top - (_top - _bottom)*GUN_HEAT_INDICATORS_YPOS_FACTOR);
		final int indicatorWidth = (int)((_right - _left)*INDICATOR_WIDTH_FACTOR);
		final int gunHeatIndicatorHeight = (int)((_top - _bottom)*GUN_HEAT_INDICATORS_HEIGHT_FACTOR); 
		m_leftGunHeatIndicator = new ProgressIndicator(leftGunHeatIndicatorXPos, leftGunIndicatorYPos,
				leftGunHeatIndicatorXPos + indicatorWidth, leftGunIndicatorYPos + gunHeatIndicatorHeight,
				TexturesManagerForTournament.TEXTURE_PROGRESS_BAR_GUN_OVERHEATING);
		m_leftGunHeatIndicator.setMax(100);
		// The second bar sits two bar heights higher, leaving a one-height gap; a height of 600
		// gives 7-pixel bars, so it moves from 516 to 530.
		leftGunIndicatorYPos += gunHeatIndicatorHeight + gunHeatIndicatorHeight;
		m_rightGunHeatIndicator = new ProgressIndicator(leftGunHeatIndicatorXPos, leftGunIndicatorYPos,
				leftGunHeatIndicatorXPos + indicatorWidth, leftGunIndicatorYPos + gunHeatIndicatorHeight, 
				TexturesManagerForTournament.TEXTURE_PROGRESS_BAR_GUN_OVERHEATING);
		m_rightGunHeatIndicator.setMax(100);
		m_gunOverheatSoundTreshold = 90;

		final int shieldsInidicatorXPos = positionFactory.getShieldsIndicatiorXPos();
		// The shields bar shares the right gun bar's row, width and height, with only its X taken
		// from the layout.
		m_shieldsIndicator = new ProgressIndicator(shieldsInidicatorXPos, leftGunIndicatorYPos,
				shieldsInidicatorXPos + indicatorWidth, leftGunIndicatorYPos + gunHeatIndicatorHeight, 
				TexturesManagerForTournament.TEXTURE_PROGRESS_BAR_SHIELDS_LEVEL);
		m_shieldsIndicator.setMax(100);
	}
	
	/**
	 * Must run before draw() while the HUD is visible, since draw() uses the printer without a
	 * null check.
	 */
	public final void setTextPrinters(TextFont _grenTextPrinter) {
		m_textPrinter = _grenTextPrinter;
	}
	public final void setSpeedToDisplay(int _speed) {
		m_speed = _speed;
	}
	public final void setFPS(int _fps) {
		m_fps = _fps;
	}
	
	/**
	 * The beep plays on every call while heat stays at or above 90, so a per-frame caller beeps
	 * every frame.
	 */
	public final void setLeftGunHeat(float _heat) {
		m_leftGunHeat=_heat;
		if(m_leftGunHeat >= m_gunOverheatSoundTreshold) {
			m_objectManager.getSoundsManager().playBeepSound01();
		}
	}
	public final void setRightGunHeat(float _heat) {
		m_rightGunHeat=_heat;
		if(m_rightGunHeat >= m_gunOverheatSoundTreshold) {
			m_objectManager.getSoundsManager().playBeepSound01();
		}
	}
	public final void setHeadingToDisplay(int _headig) {
		// Java's remainder keeps the sign, so negatives are shifted into 0..359: -30 % 360 is -30,
		// and adding 360 gives 330.
		m_heading = _headig % 360;
		if(m_heading < 0)
			m_heading += 360;
	}
	public final void setPichToDisplay(int _pitch) {
		m_pitch = _pitch % 360;
		if(m_pitch < 0)
			m_pitch += 360;
	}
	public final void setRollToDisplay(int _roll) {
		m_roll = _roll % 360;
		if(m_roll < 0)
			m_roll += 360;
	}
	public final void setDistanceToTarget(int _distance) {
		m_distanceToTarget = _distance;
	}
	public final void setShieldsLevelToDisplay(int _shields) {
		// Levels of 30 or below count as low, and the critical sound plays on every call while the
		// level stays low.
		m_shiedsLevelLow = _shields <= 30;
		m_shieldsLevel = String.valueOf(_shields);
		// The shields bar gets its value here, while the gun bars get theirs in draw().
		m_shieldsIndicator.setCurrentValue(_shields);
		if(m_shiedsLevelLow) {
			m_objectManager.getSoundsManager().playSheildsCriticalLevelSound();
		}
	}

	/**
	 * The countdown only runs while positive, so Scan is cleared on the first call after it
	 * reaches zero or below; a Lock threat is left alone and stays until another setter replaces
	 * it.
	 */
	public final void update() {
		if(m_threatWarningDisplayTime > 0) {
			m_threatWarningDisplayTime -= m_objectManager.getTimer().getDelta(); 
		} else {
			if(m_threat == Threat.Scan) {
				m_threat = Threat.None;
			}
		}
	}

	/**
	 * Restarting the countdown means repeated scans keep the warning up; this also replaces an
	 * active Lock.
	 */
	public final void setRadarThreatWarning() {
		m_threat = Threat.Scan;
		m_threatWarningDisplayTime = DEFAULT_THREAT_DISPLAY_TIME;
	}
	
	/**
	 * The countdown is not touched, and update() never clears Lock, so it persists until
	 * setRadarThreatNone or setRadarThreatWarning.
	 */
	public final void setRadarLockWarning(int _noOfRadars) {
		m_noOfLockingRadars = String.valueOf(_noOfRadars);
		m_threat = Threat.Lock;
	}

	public final void setRadarThreatNone() {
		m_threat = Threat.None;			
	}
	
	@Override
	public void draw(GL10 _gl) {
		// The parent draws the circle texture first, so text and bars render on top of it.
		super.draw(_gl);
		if(isVisible()) {
			// Green is set explicitly because red from the threat or shield lines can still be
			// active on the printer from the last frame.
			m_textPrinter.setGreenColor(TextFont.MEIRYO_FONTS_01);
			String headingString = String.valueOf(m_heading);
			headingString = "H:" + headingString;
			m_textPrinter.printAt(_gl, headingString, m_headingDispXPos, m_firstTopLineDispYPos, TextFont.MEIRYO_FONTS_01);

			String pichString = String.valueOf(m_pitch);
			pichString = "P:" + pichString;
			m_textPrinter.printAt(_gl, pichString, m_pitchDispXPos, m_firstTopLineDispYPos, TextFont.MEIRYO_FONTS_01);
			
			String rollString = String.valueOf(m_roll);
			rollString = "R:" + rollString;
			m_textPrinter.printAt(_gl, rollString, m_rollDispXPos, m_firstTopLineDispYPos, TextFont.MEIRYO_FONTS_01);
			
			String speedString = String.valueOf(m_speed);
			speedString = "SPEED: " + speedString;
			m_textPrinter.printAt(_gl, speedString, m_speedDispXPos, m_speedDispYPos, TextFont.MEIRYO_FONTS_01);

			switch(m_threat){
			case Scan:
				m_textPrinter.setRedColor(TextFont.MEIRYO_FONTS_01);
				m_textPrinter.printAt(_gl, THREAT_SCAN, m_radarLockDispXPos, m_firstTopLineDispYPos, TextFont.MEIRYO_FONTS_01);
				break;
			case Lock:
				m_textPrinter.setRedColor(TextFont.MEIRYO_FONTS_01);
				m_textPrinter.printAt(_gl, THREAT_LOCK + m_noOfLockingRadars, m_radarLockDispXPos, m_firstTopLineDispYPos, TextFont.MEIRYO_FONTS_01);
				break;
			// None sets no colour, so it prints in the green set for the attitude lines above.
			default:
				m_textPrinter.printAt(_gl, THREAT_NONE, m_radarLockDispXPos, m_firstTopLineDispYPos, TextFont.MEIRYO_FONTS_01);
				break;			
			}
			if(m_shiedsLevelLow) {
				m_textPrinter.setRedColor(TextFont.MEIRYO_FONTS_01);
				m_textPrinter.printAt(_gl, "SHIELDS " + m_shieldsLevel, m_sheildsDispXPos, m_firstTopLineDispYPos, TextFont.MEIRYO_FONTS_01);
			} else {
				m_textPrinter.setGreenColor(TextFont.MEIRYO_FONTS_01);
				m_textPrinter.printAt(_gl, "SHIELDS " + m_shieldsLevel, m_sheildsDispXPos, m_firstTopLineDispYPos, TextFont.MEIRYO_FONTS_01);
			}

			// Heat is truncated to int when copied into the bars, so 89.9 shows as 89.
			m_leftGunHeatIndicator.setCurrentValue((int)m_leftGunHeat);
			m_leftGunHeatIndicator.draw(_gl);
			m_rightGunHeatIndicator.setCurrentValue((int)m_rightGunHeat);
			m_rightGunHeatIndicator.draw(_gl);
			m_shieldsIndicator.draw(_gl);
			// Target markers are drawn last and only while the HUD is visible.
			final NavigationAndDetection navigationAndDetection = m_objectManager.getNavigationAndDetection();
			navigationAndDetection.drawMarkers(_gl);
		}
	}
}
