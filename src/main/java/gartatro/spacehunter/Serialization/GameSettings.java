/*
 * Keeps the player's progress, credits, per-level achievements, ship stats and upgrade levels, and
 * stores them in a private app file as lines of "key:value" text. The constructor reads that file
 * and passes the text to processSettings, which fills the fields and returns a digest of the lines
 * it recognised. If that digest differs from the stored CheckSum line, or no CheckSum line was
 * read, every field is reset and dialog 7 is shown. Setters, incScore and decScore change memory
 * only; saveSettings writes every field back with a fresh checksum, and reinitializeSettings
 * refunds upgrade spending, resets the rest and saves.
 */
package gartatro.spacehunter.Serialization;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import gartatro.spacehunter.SpaceHunterActivity;

/**
 * Serializer is met by processSettings, which parses saved text, and saveSettings, which writes
 * it.
 */
public class GameSettings implements Serializer{
	
	/**
	 * Both loading and saving use this name, so changing it leaves earlier saves unread and the
	 * player starts from defaults.
	 */
	private final static String GAME_SETTINGS_FILE_NAME = "SpaceHunter.01.Game.Settings.txt";
	
	public static final int MAX_UPGRADE_LEVEL = 10;
	
	public final static int PLAYER_UPGRADE_SHIELDS_BASIC_COST = 500;
	public final static int PLAYER_UPGRADE_STEALTH_BASIC_COST = 1000;
	
	public final static int PLAYER_UPGRADE_SHIELDS_CHARGE_RATIO_BASIC_COST = 1500;
	public final static int PLAYER_UPGRADE_GUN_FIRE_POWER_BASIC_COST = 650;
	public final static int PLAYER_UPGRADE_GUN_FIRE_RATIO_BASIC_COST = 850;
	
	public final static int PLAYER_UPGRADE_GUN_COOLING_RATIO_BASIC_COST = 850;
	
	private final static String VERSION = "Version";
	private final static String LEVEL ="Level";
	private final static String SCORE = "Score";
	private final static String LEVEL_ACHIEVEMENTS ="LevelAchievements";
	
	private static int PLAYER_STANDARD_GUN_POWER = 10;
	private static int PLAYER_STANDARD_GUN_RATIO = 200;
	private static float PLAYER_STANDARD_GUN_COOLING_DOWN_RATIO = 0.0001f;
	
	private final static String PLAYER_SHIP_SHIELDS_INITIAL_LEVEL 						= "PlayerShipShieldsInitialLevel";
	private final static String PLAYER_SHIP_HULL_INITIAL_LEVEL 							= "PlayerShipHullInitialLevel";
	private final static String PLAYER_SHIP_GUN_POWER 									= "PlayerShipGunPower";
	private final static String PLAYER_SHIP_GUN_DELAY 									= "PlayerShipGunDelay";
	private final static String PLAYER_SHIP_RADAR_ECHO 									= "PlayerShipRadarEcho";
	private final static String PLAYER_SHIP_SHIELDS_CHARGING_RATIO 						= "PlayerShipShieldsChargingRatio";
	private final static String PLAYER_SHIP_SHIELDS_UPGRADE_LEVEL	 					= "PlayerShipshieldsUpgradeLevel";
	private final static String PLAYER_SHIP_GUN_POWER_UPGRADE_LEVEL	 					= "PlayerShipGunPowerUpgradeLevel";
	private final static String PLAYER_SHIP_GUN_DELAY_UPGRADE_LEVEL 					= "PlayerShipGunDelayUpgradeLevel";
	private final static String PLAYER_SHIP_RADAR_ECHO_UPGRADE_LEVEL	 				= "PlayerShipRadarEchoUpgradeLevel";
	private final static String PLAYER_SHIP_SHIELDS_CHARGING_UPGRADE_LEVEL	 			= "PlayerShipShieldsChargingUpgradeLevel";
	private final static String PLAYER_SHIP_GUN_COOLING_DOWN_RATIO		 				= "PlayerShipGunCoolingRatio";
	private final static String PLAYER_SHIP_GUN_COOLING_DOWN_UPGRADE_LEVEL				= "PLayerShipGunCoolingUpgradeLevel";
	
	/**
	 * Key of the line saveSettings writes last; processSettings stores its value in m_sha1 and
	 * leaves it out of the digest input.
	 */
	private final static String SHA1 = "CheckSum";
	private final static String SHA1DEFAULTVALUE = "ef4038ab40f190334c4d09940e9b3";
	/**
	 * Passed to String.split, which treats it as a regular expression; ":" has no special meaning
	 * there, but a separator such as "." or "|" would need escaping.
	 */
	private static String DATA_SEP = ":";
	private static String LEVEL_ACHIEVEMENTS_SEP = ",";
	
	// appended to the data before the checksum is calculated
	private final static String PLAYER_SHIP_VIEW										= 
			"PlayerShipView" + GameSettings.DATA_SEP + "0010\n";  
	
		
	private final Context m_context;
	
	// player stats
	private int m_nextlevelToPlay = 0;
	private int m_credits = 0;
	/**
	 * One slot per level index, 0 to 19; the count 20 is also written out in every loop and bounds
	 * check below.
	 */
	private int [] m_levelAchievements = new int [20];
	
	//player ship stats - incremental saves
	private int m_playerShipShieldsLevel 				= 250;
	private float m_playerShipShieldsChargingRatio		= 0.02f;
	private int m_playerShipHullLevel 					= 50;
	private int m_playerShipGunPower 					= PLAYER_STANDARD_GUN_POWER;
	private int m_playerShipGunRatio 					= PLAYER_STANDARD_GUN_RATIO;
	private float m_playerShipGunCoolingDownRatio 		= PLAYER_STANDARD_GUN_COOLING_DOWN_RATIO;
	private float m_playerShipRadarEchoLevel 			= 0.75f;
	//player ship stats - upgrade levels - saved and extracted
	private int m_playerShipShieldsUpgradeLevel					= 0;
	private int m_playerShipRadarEchoUpgradeLevel				= 0;
	private int m_playerShipGunPowerUpgradeLevel	 			= 0;
	private int m_playerShipGunDelayUpgradeLevel				= 0;
	private int m_playerShipShieldsChargingRatioUpgradeLevel	= 0;
	private int m_playerShipGunCoolingDownRatioUpgradeLevel 	= 0;
	
	private static final int PLAYER_SHIP_INITIAL_HULL_LEVEL 	= 50;
	private static final int PLAYER_SHIP_INITIAL_SHIELDS_LEVEL 	= 250;
	private static final float PLAYER_SHIP_INITIAL_RADAR_ECHO	= 0.75f;
	private static final float PLAYER_SHIELDS_REGERATION_RATIO = 0.02f;
	
	/**
	 * Holds the checksum read from the file; if no CheckSum line exists it keeps the default
	 * value, which the constructor rejects.
	 */
	private String m_sha1 = SHA1DEFAULTVALUE;
	
	/**
	 * The context must be a SpaceHunterActivity, since every error path casts it to show a dialog;
	 * a missing file is silently ignored, so a first run keeps the field initialisers.
	 */
	public GameSettings(Context _context) {
		this.m_context = _context;
		FileInputStream openedFileInput = null;
		try {
			openedFileInput = _context.openFileInput(GameSettings.GAME_SETTINGS_FILE_NAME);
			String inputString = "";
			char inputChar ='\0';
			// Each byte read becomes one char, which reproduces the text because saveSettings
			// writes only ASCII keys and numbers.
			while (openedFileInput.available() > 0 ) {
				inputChar =  (char)openedFileInput.read();
				inputString +=inputChar ;
			}
			String result = processSettings ( inputString );
			// processSettings has already overwritten fields from the file, so a failed check must
			// call setDefaultSettings to discard them.
			if ( m_sha1.compareTo( GameSettings.SHA1DEFAULTVALUE) == 0 || m_sha1.compareTo(result) != 0 ){
				setDefaultSettings();
				// settings were tampered with
				((SpaceHunterActivity)m_context).showDialog(7);
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			((SpaceHunterActivity)m_context).showDialog(6);
		} catch (NoSuchAlgorithmException e) {
			((SpaceHunterActivity)m_context).showDialog(6);
		} catch (NumberFormatException e) {
			// Raised by Integer.valueOf or Float.valueOf on a value that is not a number; fields
			// parsed before the bad line are undone by the reset.
			setDefaultSettings();
			((SpaceHunterActivity)m_context).showDialog(7);
		} catch (ArrayIndexOutOfBoundsException e) {
			// Raised when a known key has no ":" after it, so pairs has no second element.
			setDefaultSettings();
			((SpaceHunterActivity)m_context).showDialog(7);
		}
		
		// Reached after every caught exception, so the stream is closed on both the success and
		// failure paths.
		if (openedFileInput != null){
			try {
				openedFileInput.close();
			} catch (IOException e) {
			}
		}
		
	}
	
	/**
	 * Resets stats, upgrades, credits, progress and achievements.
	 */
	private final void setDefaultSettings(){
		
		// m_sha1 is not reset here, so a later save recomputes its own checksum rather than
		// relying on this field.
		zeroAchievements();
		
		//player ship stats - upgrade levels
		m_playerShipShieldsUpgradeLevel					= 0;
		m_playerShipRadarEchoUpgradeLevel				= 0;
		m_playerShipGunPowerUpgradeLevel	 			= 0;
		m_playerShipGunDelayUpgradeLevel				= 0;
		m_playerShipShieldsChargingRatioUpgradeLevel	= 0;
		m_playerShipGunCoolingDownRatioUpgradeLevel 	= 0;
		
		//player ship stats -
		m_playerShipShieldsLevel 						= 	GameSettings.PLAYER_SHIP_INITIAL_SHIELDS_LEVEL;
		m_playerShipShieldsChargingRatio				=	GameSettings.PLAYER_SHIELDS_REGERATION_RATIO;
		m_playerShipHullLevel 							= 	GameSettings.PLAYER_SHIP_INITIAL_HULL_LEVEL;
		m_playerShipGunPower 							= 	GameSettings.PLAYER_STANDARD_GUN_POWER;
		m_playerShipGunRatio 							= 	GameSettings.PLAYER_STANDARD_GUN_RATIO;
		m_playerShipGunCoolingDownRatio 				=	GameSettings.PLAYER_STANDARD_GUN_COOLING_DOWN_RATIO;
		m_playerShipRadarEchoLevel 						=	GameSettings.PLAYER_SHIP_INITIAL_RADAR_ECHO;
		
		m_credits = 0;
		
		//player info
		m_nextlevelToPlay = 0;

	}

	public final boolean isPlayerShipUpgraded (){
		// True as soon as any one of the six upgrade levels is non-zero.
		return (m_playerShipShieldsUpgradeLevel 			!= 0 ||
				m_playerShipRadarEchoUpgradeLevel 			!= 0 ||
				m_playerShipGunPowerUpgradeLevel 			!= 0 ||
				m_playerShipGunDelayUpgradeLevel			!= 0 ||
				m_playerShipShieldsChargingRatioUpgradeLevel!= 0 ||
				m_playerShipGunCoolingDownRatioUpgradeLevel != 0 	); 
		
	}
	
	public final int getPlayerShipInitialShieldsLevel (){
		return m_playerShipShieldsLevel;
	}
	
	public final void setPlayerShipInitialShieldsLevel (int _level){
		m_playerShipShieldsLevel = _level;
	}
	
	public final int getPlayerShipHullLevel (){
		return m_playerShipHullLevel;
	}
	
	public final void setPlayerShipHullLevel (int _level){
		m_playerShipHullLevel = _level;
	}
	
	public final int getPlayerGunPower() {
		return m_playerShipGunPower;
	}
	
	public final void setPlayerShipGunPower (int _level){
		m_playerShipGunPower = _level;
	}
	
	public final int getPlayerShipGunRatio (){
		return m_playerShipGunRatio;
	}
	
	public final void setPlayerShipGunRatio (int _level){
		m_playerShipGunRatio = _level;
	}
	
	public final float getPlayerShipRadarEchoLevel (){
		return m_playerShipRadarEchoLevel;
	}
	
	public final void setPlayerShipRadarEchoLevel (float _level){
		m_playerShipRadarEchoLevel = _level;
	}
	
	public final float getPlayerShipShieldsChargingRatio(){
		return m_playerShipShieldsChargingRatio;
	}
	
	public final void setPlayerShipShieldsChargingRatio(float _value){
		m_playerShipShieldsChargingRatio = _value;
	}
	
	public final int getPlayerShipShieldsChargingRatioUpgradeLevel ( ){
		return m_playerShipShieldsChargingRatioUpgradeLevel;
	}
	
	public final void setPlayerShipShieldsChargingRatioUpgradeLevel (int _level ) {
		m_playerShipShieldsChargingRatioUpgradeLevel = _level;
	}
	
	public final float getPlayerShipGunCoolingDownRatio (){
		return m_playerShipGunCoolingDownRatio;
	}
	
	public final void setPlayerShipGunCoolingDownRatio ( float _value ){
		m_playerShipGunCoolingDownRatio = _value;
 	}
	
	public final int getPlayerShipGunCoolingDownRatioUpgradeLevel () {
		return m_playerShipGunCoolingDownRatioUpgradeLevel;
	}
	
	public final void setPlayerShipGunCoolingDownRatioUpgradeLevel ( int _value ){
		m_playerShipGunCoolingDownRatioUpgradeLevel = _value;
	}
	
	public final int getNextLevelToPlay (){
		return m_nextlevelToPlay;
	}
    
    /**
     * Credits double as the score; there is no separate score field.
     */
    public final int getScore(){
    	return m_credits;
    }
	
	public final int getPlayerShipShieldsUpgradeLevel (){
		return m_playerShipShieldsUpgradeLevel;
	}
	
	public final void setPlayerShipShieldsUpgradeLevel (int _level){
		m_playerShipShieldsUpgradeLevel = _level;
	}
	
	public final int getPlayerShipRadarEchoUpgradeLevel (){
		return m_playerShipRadarEchoUpgradeLevel;
	}
	
	public final void setPlayerShipRadarEchoUpgradeLevel(int _level){
		m_playerShipRadarEchoUpgradeLevel = _level;
	}
	
	public final int getPlayerShipGunPowerUpgradeLevel (){
		return m_playerShipGunPowerUpgradeLevel;
	}
	
	public final void setPlayerShipGunPowerUpgradeLevel (int _level){
		m_playerShipGunPowerUpgradeLevel = _level;
	}
	
	public final int getPlayerShipGunRatioUpgradeLevel(){
		// Gun ratio and gun delay are the same upgrade, stored in
		// m_playerShipGunDelayUpgradeLevel.
		return m_playerShipGunDelayUpgradeLevel;
	}
	
	public final void setPlayerShipGunRatioUpgradeLevel(int _level){
		m_playerShipGunDelayUpgradeLevel = _level;
	}
	
	public final int getPlayerAchievementForLevel (int _level){
		// Levels 20 and above have no slot and report 0.
		if (_level < 20){
			return m_levelAchievements[_level];
		}
			return 0;
	}
	
	public final void setPlayerAchievementForLevel (int _level, int _achievement){
		// Out-of-range levels are ignored; within range the stored value only rises, so a worse
		// result on replay keeps the best one.
		if (_level < 20 && _level >= 0){
			if (m_levelAchievements[_level] <_achievement){
				m_levelAchievements[_level] = _achievement;
			}
		}
	}
	private final void zeroAchievements(){
		for (int i = 0 ; i < 20 ; i++){
			m_levelAchievements[i] = 0;
		}
	}
	
	/**
	 * Upgrade levels are read before setDefaultSettings zeroes them, and the total is held in a
	 * local because the reset also zeroes m_credits.
	 */
	public final void reinitializeSettings (){
		int score = m_credits;
		// For example, with 1200 credits and radar echo at level 2, getUpgradeCost adds 1000 +
		// 2000 = 3000, giving 4200 before the other upgrades are added.
		score += getUpgradeCost(getPlayerShipRadarEchoUpgradeLevel(), GameSettings.PLAYER_UPGRADE_STEALTH_BASIC_COST);
		score += getUpgradeCost(getPlayerShipShieldsUpgradeLevel(), GameSettings.PLAYER_UPGRADE_SHIELDS_BASIC_COST);
		score += getUpgradeCost(getPlayerShipShieldsChargingRatioUpgradeLevel(), GameSettings.PLAYER_UPGRADE_SHIELDS_CHARGE_RATIO_BASIC_COST);
		score += getUpgradeCost(getPlayerShipGunPowerUpgradeLevel(), GameSettings.PLAYER_UPGRADE_GUN_FIRE_POWER_BASIC_COST);
		score += getUpgradeCost(getPlayerShipGunRatioUpgradeLevel(), GameSettings.PLAYER_UPGRADE_GUN_FIRE_RATIO_BASIC_COST);
		score += getUpgradeCost(getPlayerShipGunCoolingDownRatioUpgradeLevel(), GameSettings.PLAYER_UPGRADE_GUN_COOLING_RATIO_BASIC_COST);
		// Progress and achievements are cleared too, so only credits survive the reset.
		setDefaultSettings();
		m_credits = score;
		
		// Persists at once, so the refund is kept even if no later save happens.
		saveSettings();
	}

	// total credits spent to reach upgrade level _field
	private final int getUpgradeCost(int _field, int _cost) {
		// Level j costs _cost times (1 + j(j+1)/2): with _cost 500 and _field 3, the levels cost
		// 500, 1000 and 2000, so the method returns 3500; a _field of 0 or less returns 0.
		int ret = 0;
		for (int j = 0 ; j < _field ; j++ ){
			int tmp = _cost;
			for ( int i = 0 ; i < j ; i++ ){
				tmp +=_cost *(i+1);
			}
			ret += tmp;
		}
		return ret;
	}
	
	/**
	 * Clears achievements first, so a file listing fewer than 20 values leaves the rest at 0
	 * rather than at earlier values.
	 */
	@Override
	public final String processSettings ( String _settings ) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		
		zeroAchievements();
		// Trailing empty strings are dropped by split, so a final newline adds no extra line; an
		// empty line yields pairs[0] equal to "" and matches no key.
		String [] lines = _settings.split("\n");
		// Rebuilds every recognised line except CheckSum, in file order with "\n" restored.
		// Because saveSettings appends the checksum line after the text it hashed, this rebuilt
		// text equals what was hashed on save. Unknown lines are left out and so do not affect the
		// check.
		String result = "";
		for (int i = 0 ; i< lines.length ; i++ ){	
			String [] pairs = lines[i].split( GameSettings.DATA_SEP );
			// Only the line itself enters the digest; the version value is not stored.
			if ( pairs[0].compareTo(GameSettings.VERSION) == 0 ) {
				result += lines[i] + "\n";
			}
			else if ( pairs[0].compareTo(GameSettings.LEVEL) == 0 ){
				m_nextlevelToPlay = Integer.valueOf(pairs[1]);
				result += lines[i] + "\n";
			}
			else if ( pairs[0].compareTo(GameSettings.SCORE) == 0 ) {
				m_credits = Integer.valueOf(pairs[1]);
				result += lines[i] + "\n";
			}
			else if ( pairs[0].compareTo(GameSettings.LEVEL_ACHIEVEMENTS) == 0 ){
				String [] levelAchievements = pairs[1].split(GameSettings.LEVEL_ACHIEVEMENTS_SEP);
				result += lines[i] + "\n";
				for ( int j = 0 ;   j < levelAchievements.length ; j++ ) {
					// Values past the 20th are skipped instead of overflowing the array.
					if ( j < 20 ) { // never should be greater than max level count
						m_levelAchievements[j] = Integer.valueOf( levelAchievements[j] );
					}
				}
			}
			else if ( pairs[0].compareTo(GameSettings.PLAYER_SHIP_SHIELDS_INITIAL_LEVEL) == 0 ) {
				m_playerShipShieldsLevel = Integer.valueOf ( pairs[1] );
				result += lines[i] + "\n";
			}
			else if ( pairs[0].compareTo(GameSettings.PLAYER_SHIP_HULL_INITIAL_LEVEL) == 0 ) {
				m_playerShipHullLevel = Integer.valueOf ( pairs[1] );
				result += lines[i] + "\n";
			}
			else if ( pairs[0].compareTo(GameSettings.PLAYER_SHIP_GUN_POWER) == 0) {
				m_playerShipGunPower = Integer.valueOf ( pairs[1] );
				result += lines[i] + "\n";
			}
			else if ( pairs[0].compareTo(GameSettings.PLAYER_SHIP_GUN_DELAY) == 0 ){
				m_playerShipGunRatio = Integer.valueOf ( pairs[1] );
				result += lines[i] + "\n";
			}
			else if ( pairs[0].compareTo(GameSettings.PLAYER_SHIP_RADAR_ECHO) == 0 ){	
				// Floats come back from text such as "1.0E-4", which String.valueOf produces for
				// 0.0001f and Float.valueOf accepts.
				m_playerShipRadarEchoLevel = Float.valueOf ( pairs[1] );
				result += lines[i] + "\n";
			}
			else if ( pairs[0].compareTo(GameSettings.PLAYER_SHIP_SHIELDS_UPGRADE_LEVEL) == 0 ) {
				m_playerShipShieldsUpgradeLevel = Integer.valueOf ( pairs[1] );
				result += lines[i] + "\n";
			}
			else if ( pairs[0].compareTo(GameSettings.PLAYER_SHIP_GUN_POWER_UPGRADE_LEVEL) == 0){
				// Each key must be read into the same field that saveSettings writes under it, or
				// values move between upgrades on every reload.
				m_playerShipRadarEchoUpgradeLevel = Integer.valueOf ( pairs[1] );
				result += lines[i] + "\n";
			}
			else if ( pairs[0].compareTo(GameSettings.PLAYER_SHIP_GUN_DELAY_UPGRADE_LEVEL) == 0 ) {	
				m_playerShipGunPowerUpgradeLevel = Integer.valueOf ( pairs[1] );
				result += lines[i] + "\n";
			}
			else if ( pairs[0].compareTo(GameSettings.PLAYER_SHIP_RADAR_ECHO_UPGRADE_LEVEL) == 0){
				m_playerShipGunDelayUpgradeLevel = Integer.valueOf ( pairs[1] );
				result += lines[i] + "\n";
			}
			else if ( pairs[0].compareTo(GameSettings.PLAYER_SHIP_SHIELDS_CHARGING_RATIO) == 0 ) {
				m_playerShipShieldsChargingRatio = Float.valueOf ( pairs[1] );
				result += lines[i] + "\n";
			}
			else if ( pairs[0].compareTo(GameSettings.PLAYER_SHIP_SHIELDS_CHARGING_UPGRADE_LEVEL ) == 0 ){
				m_playerShipShieldsChargingRatioUpgradeLevel = Integer.valueOf ( pairs[1] );
				result += lines[i] + "\n";
			}
			
			else if ( pairs[0].compareTo ( GameSettings.PLAYER_SHIP_GUN_COOLING_DOWN_RATIO ) == 0 ) {
				m_playerShipGunCoolingDownRatio = Float.valueOf( pairs[1] );
				result += lines[i] + "\n";
			}
			else if (pairs[0].compareTo ( GameSettings.PLAYER_SHIP_GUN_COOLING_DOWN_UPGRADE_LEVEL ) == 0 ) {
				m_playerShipGunCoolingDownRatioUpgradeLevel = Integer.valueOf( pairs [1 ] );
				result += lines[i] + "\n";
			}
			else if (pairs[0].compareTo ( GameSettings.SHA1) == 0 ){
				m_sha1 = pairs[1];
			}
			
		}
		String sha1 = simpleMethodToCalculateChecksumSimpleBecauseIhaveBetterIdeasWhatToDoWithMyTimeBetterThanTakeCareAboutSomeFuckingBstardsWhoWantToCrackMySoftware(result); 
		
		// Returned to the caller rather than compared here, so a caller gets the digest even if it
		// does not check it.
		return sha1;
	}
	
	
	
	public final void setCompletedLevel (int _level) { 
		// Progress only moves forward: completing level 3 with 2 as the next level sets it to 4,
		// while completing level 1 afterwards leaves 4.
		if (_level + 1> m_nextlevelToPlay){
			m_nextlevelToPlay = _level + 1;
		}
	}

	/**
	 * Changes memory only; nothing is written until saveSettings runs.
	 */
	public final void incScore(int _score) {
		m_credits+= _score;
	}
	
	public final void decScore(int _score){
		// No lower bound is applied, so callers must check the balance before spending.
		m_credits-=_score;
	}
	
	/**
	 * Writes every field as a "key:value" line, hashes the text, and then appends the CheckSum
	 * line. The file is replaced as a whole, not appended to.
	 */
	@Override
	public final void saveSettings (){
		// The version is fixed text; processSettings accepts whatever version a file holds.
		String data = GameSettings.VERSION + GameSettings.DATA_SEP + "1.0\n";
		data += GameSettings.LEVEL + GameSettings.DATA_SEP + String.valueOf(this.m_nextlevelToPlay) + "\n";
		data += GameSettings.SCORE + GameSettings.DATA_SEP + String.valueOf(this.m_credits) + "\n";
		
		data += GameSettings.LEVEL_ACHIEVEMENTS + GameSettings.DATA_SEP ;
		// Writes all 20 achievement values comma-separated with no trailing comma, for example
		// 0,3,0,… with a newline after the 20th.
		for ( int i = 0  ; i < 20 ; i++ ){
			data += String.valueOf(m_levelAchievements[i]);
			if ( i < ( 20 - 1 ) ) {
				data += GameSettings.LEVEL_ACHIEVEMENTS_SEP ;
			}
			else {
				data+= "\n";
			}
		}
		
		// Ship stats and upgrade levels follow in a fixed order, but processSettings matches lines
		// by key, so the order itself does not matter to loading.
		data += GameSettings.PLAYER_SHIP_SHIELDS_INITIAL_LEVEL 							+ GameSettings.DATA_SEP + String.valueOf(m_playerShipShieldsLevel) 												+ "\n";
		data += GameSettings.PLAYER_SHIP_HULL_INITIAL_LEVEL 							+ GameSettings.DATA_SEP + String.valueOf(m_playerShipHullLevel) 												+ "\n";
		data += GameSettings.PLAYER_SHIP_GUN_POWER 										+ GameSettings.DATA_SEP + String.valueOf(m_playerShipGunPower) 													+ "\n";
		data += GameSettings.PLAYER_SHIP_GUN_DELAY	 									+ GameSettings.DATA_SEP + String.valueOf(m_playerShipGunRatio) 													+ "\n";
		data += GameSettings.PLAYER_SHIP_RADAR_ECHO 									+ GameSettings.DATA_SEP + String.valueOf(m_playerShipRadarEchoLevel) 											+ "\n";
		data += GameSettings.PLAYER_SHIP_SHIELDS_CHARGING_RATIO							+ GameSettings.DATA_SEP + String.valueOf(m_playerShipShieldsChargingRatio)										+ "\n";
		data += GameSettings.PLAYER_SHIP_GUN_COOLING_DOWN_RATIO						+ GameSettings.DATA_SEP + String.valueOf(this.m_playerShipGunCoolingDownRatio)									+ "\n";
		data += GameSettings.PLAYER_SHIP_SHIELDS_UPGRADE_LEVEL	 						+ GameSettings.DATA_SEP + String.valueOf(this.m_playerShipShieldsUpgradeLevel)									+ "\n";
		data += GameSettings.PLAYER_SHIP_GUN_POWER_UPGRADE_LEVEL	 					+ GameSettings.DATA_SEP + String.valueOf(this.m_playerShipRadarEchoUpgradeLevel)								+ "\n";
		data += GameSettings.PLAYER_SHIP_GUN_DELAY_UPGRADE_LEVEL						+ GameSettings.DATA_SEP + String.valueOf(this.m_playerShipGunPowerUpgradeLevel)									+ "\n";
		data += GameSettings.PLAYER_SHIP_RADAR_ECHO_UPGRADE_LEVEL						+ GameSettings.DATA_SEP + String.valueOf(this.m_playerShipGunDelayUpgradeLevel)									+ "\n";
		data += GameSettings.PLAYER_SHIP_RADAR_ECHO_UPGRADE_LEVEL						+ GameSettings.DATA_SEP + String.valueOf(this.m_playerShipGunDelayUpgradeLevel)									+ "\n";
		data += GameSettings.PLAYER_SHIP_SHIELDS_CHARGING_UPGRADE_LEVEL					+ GameSettings.DATA_SEP + String.valueOf(this.m_playerShipShieldsChargingRatioUpgradeLevel)						+ "\n";
		data += GameSettings.PLAYER_SHIP_GUN_COOLING_DOWN_UPGRADE_LEVEL				+ GameSettings.DATA_SEP + String.valueOf(this.m_playerShipGunCoolingDownRatioUpgradeLevel)						+ "\n";
		
		
		// If hashing fails this default value is saved, which the constructor treats as a failed
		// check on the next launch.
		String sha1 = SHA1DEFAULTVALUE;
		
		try {
			sha1 = simpleMethodToCalculateChecksumSimpleBecauseIhaveBetterIdeasWhatToDoWithMyTimeBetterThanTakeCareAboutSomeFuckingBstardsWhoWantToCrackMySoftware(data);
		} catch (NoSuchAlgorithmException e1) {
			((SpaceHunterActivity)m_context).showDialog(5);
		} catch (UnsupportedEncodingException e1) {
			((SpaceHunterActivity)m_context).showDialog(5);
		}
		// Added after hashing so the checksum never covers its own line.
		data += GameSettings.SHA1 + GameSettings.DATA_SEP + sha1 + "\n";
		
		try {
			// MODE_PRIVATE replaces any existing file of this name.
			FileOutputStream openedFileOutput = m_context.openFileOutput(GameSettings.GAME_SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
			try {
				// Uses the platform default charset, which keeps the ASCII text one byte per
				// character, as the constructor's byte-to-char read expects.
				openedFileOutput.write(data.getBytes());
			} finally {
				// The finally block closes the stream even when write fails, and that IOException
				// is then reported through dialog 5.
				openedFileOutput.close();
			}
		} catch ( FileNotFoundException e ){
			((SpaceHunterActivity)m_context).showDialog(5);
		} catch ( IOException e ) {
			((SpaceHunterActivity)m_context).showDialog(5);
		}
	}
	
	/**
	 * Saving and loading both hash through this method, so both add the same suffix before
	 * hashing.
	 */
	private final String simpleMethodToCalculateChecksumSimpleBecauseIhaveBetterIdeasWhatToDoWithMyTimeBetterThanTakeCareAboutSomeFuckingBstardsWhoWantToCrackMySoftware( String _data ) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		// PLAYER_SHIP_VIEW is never written to the file. A checksum made without this suffix would
		// never match on load.
		String shameOnYou = _data + GameSettings.PLAYER_SHIP_VIEW;
		// Whatever AeSimpleSHA1.calculate returns is stored and compared as text, and its
		// exceptions pass to the caller.
		return AeSimpleSHA1.calculate( shameOnYou );
	}

}
