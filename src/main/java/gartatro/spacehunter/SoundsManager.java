/*
 * Plays the game's sound effects and voice messages through one Android SoundPool, chosen by the
 * sound quality in EngineSettings: Low gives no pool, Medium loads only the seven effect samples,
 * and High also loads every message and computer voice. Each play method calls SoundPool.play with
 * the sample constant and stores the returned stream ID in m_soundMap, so the stop methods can
 * halt the latest instance of each sample. Base messages share one cooldown timer, and the shields
 * warning has its own. update() must be called every frame with the elapsed time to run down both
 * timers, replay a deferred collapse message and ramp the engine loop's playback rate.
 * stopSounds() releases the pool and should be the final call.
 */
package gartatro.spacehunter;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Serialization.EngineSettings;

public class SoundsManager 
{
	/**
	 * Set by the first playPlayerShipEnginesSound call; until then update() leaves the engine rate
	 * alone, which also keeps it from looking up an engine stream ID that was never stored.
	 */
	private boolean m_engineSoundTurnedOn = false;
	
	/**
	 * Stays null on Low quality, and every public play, pause and resume method checks this first,
	 * so with Low they all do nothing.
	 */
	private SoundPool m_soundPool = null;
	private float m_sfxVolume = 0.8f;
	private float m_messagesVolume = 1.0f;
	private float m_computerMessagesVolume = 1.0f;
	private float m_beepVolume = 0.5f;
	private float m_engineSoundVolume = 0.8f;
	
	/**
	 * Shared cooldown for the base voice messages, counted down by update(); while it is above
	 * zero the new contact, damage, friendly fire, good shooting and leaving messages are dropped,
	 * and a collapse message is deferred.
	 */
	private int m_spaceBaseCommSoundsTimer = 0;
	/**
	 * Starts at -1 so that NEW_CONTACT_01 plays only once; later calls cycle 02, 03, 04, then back
	 * to 02.
	 */
	private int m_newContactSoundIterator = -1;
	private int m_spaceBaseIsTakingDamageSoundIterator = 0;
	private int m_shieldsCriticalLevelSoundTimer = 0;
	private int m_goodShootingSoundIterator = 0;
	private int m_spaceBaseIsCollapsingSoundIterator = 0;
	
	/**
	 * Current engine playback rate, moved toward m_requestedEngineSoundRatio by update() and kept
	 * between 0.25 and 1.0 there.
	 */
	private float m_engineSoundRatio = 0.0f;
	private float m_requestedEngineSoundRatio = 0.0f;
	private boolean m_spaceBaseIsCollapsingSoundDelayedRequest = false;
	
	/**
	 * Maps a sample constant to the stream ID of its most recent play; each play overwrites the
	 * entry, so only the newest instance of a sample can be stopped.
	 */
	private HashMap<Integer, Integer> m_soundMap = new HashMap<Integer, Integer>();
	
	/**
	 * Distance at which calculateVolueForDistance reaches zero volume.
	 */
	public static final float MAX_DISTANCE_TO_VOLUME = 170.0f;
	private static final int MAX_CHANELS = 64;
	
	/**
	 * These constants are passed to play() as sample IDs, so they must follow the order in which
	 * the constructor loads the samples, starting at 1.
	 */
	public static final int PLAYER_PLASMA_LEFT_GUN_SOUND = 1;
	public static final int PLAYER_PLASMA_RIGHT_GUN_SOUND = 2;
	
	public static final int PLAYER_ENGINES_SOUND = 3;
	public static final int SMALL_EXPOSION_SOUND = 4;
	public static final int PLAYER_SHIELDS_HIT = 5;
	
	public static final int BIG_EXPLOSION_SOUND = 6;
	public static final int CRUISER_EXPLISION_SOUND = 7;
	
	public static final int NEW_CONTACT_01 = 8;
	public static final int NEW_CONTACT_02 = 9;
	public static final int NEW_CONTACT_03 = 10;
	public static final int NEW_CONTACT_04 = 11;
	
	public static final int SPACE_BASE_IS_TAKING_DAMAGE_01 = 12;
	public static final int SPACE_BASE_IS_TAKING_DAMAGE_02 = 13;
	public static final int SPACE_BASE_IS_TAKING_DAMAGE_03 = 14;
	public static final int SPACE_BASE_IS_TAKING_DAMAGE_04 = 15;
	
	public static final int GOOD_SHOOTING_01 = 16;
	public static final int GOOD_SHOOTING_02 = 17;
	public static final int GOOD_SHOOTING_03 = 18;
	public static final int GOOD_SHOOTING_04 = 19;
	
	public static final int COMPUTER_SYSTEMS_OVERLOADED = 20;
	public static final int COMPUTER_SYSTEMS_ON_LINE = 21;
	public static final int COMPUTER_BEEP_01 = 22;
	public static final int COMPUTER_BEEP_02 = 23;
	
	public static final int COMPUTER_SHIELDS_CRITICAL = 24;
	public static final int FRIENDLY_FIRE = 25;
	
	public static final int SPACE_BASE_IS_COLLAPSING_01 = 26;
	public static final int SPACE_BASE_IS_COLLAPSING_02 = 27;
	public static final int SPACE_BASE_IS_COLLAPSING_03 = 28;
	public static final int SPACE_BASE_IS_COLLAPSING_04 = 29;
	
	public static final int PLAYER_IS_LEAVING_PLAYGROUND = 30;
	
	/**
	 * Speed that maps to a requested engine rate equal to m_sfxVolume in
	 * playPlayerShipEnginesSound.
	 */
	private final static float MAX_SPEED = 0.0154f;
	
	private final EngineSettings.Quality m_soundDetails;
	
	@SuppressWarnings("deprecation")
	SoundsManager(Context _context, EngineSettings _engineSettings)
	{
		m_soundDetails = _engineSettings.getSoundDetails();
		
		// Medium and High both get a pool and the seven effect samples; only High loads the voice
		// samples, which is why every message method also checks for High.
		if(m_soundDetails != EngineSettings.Quality.Low)
		{
			// Up to 64 streams at once, on the music stream; the last argument is the sample rate
			// converter quality.
			m_soundPool = new SoundPool(MAX_CHANELS, AudioManager.STREAM_MUSIC, 1);
	        
	        // load sounds into memory
	        m_soundPool.load(_context, R.raw.player_plasma_bullet_01, 1);
	        // The right gun uses the same recording as the left gun; only the panning in the play
	        // calls tells them apart. As in every load call, the third argument is the load
	        // priority, not an ID.
	        m_soundPool.load(_context, R.raw.player_plasma_bullet_01, 2);
	        m_soundPool.load(_context, R.raw.player_engines_01, 3);
	        m_soundPool.load(_context, R.raw.small_explosion_01, 4);
	        m_soundPool.load(_context, R.raw.player_shields_hit_01, 5);
	        m_soundPool.load(_context, R.raw.big_explosion_01, 6);
	        m_soundPool.load(_context, R.raw.cruiser_explosion_01, 7);
	        
	        if(m_soundDetails == EngineSettings.Quality.High)
	        {
	        	m_soundPool.load(_context, R.raw.new_contact_01, NEW_CONTACT_01);
	        	m_soundPool.load(_context, R.raw.new_contact_02, NEW_CONTACT_02);
	        	m_soundPool.load(_context, R.raw.new_contact_03, NEW_CONTACT_03);
	        	m_soundPool.load(_context, R.raw.new_contact_04, NEW_CONTACT_04);
	        	m_soundPool.load(_context, R.raw.taking_damage_01, SPACE_BASE_IS_TAKING_DAMAGE_01);
	        	m_soundPool.load(_context, R.raw.taking_damage_02, SPACE_BASE_IS_TAKING_DAMAGE_02);
	        	m_soundPool.load(_context, R.raw.taking_damage_03, SPACE_BASE_IS_TAKING_DAMAGE_03);
	        	m_soundPool.load(_context, R.raw.taking_damage_04, SPACE_BASE_IS_TAKING_DAMAGE_04);
	        	m_soundPool.load(_context, R.raw.good_shooting_01, GOOD_SHOOTING_01);
	        	m_soundPool.load(_context, R.raw.good_shooting_02, GOOD_SHOOTING_02);
	        	m_soundPool.load(_context, R.raw.good_shooting_03, GOOD_SHOOTING_03);
	        	m_soundPool.load(_context, R.raw.good_shooting_04, GOOD_SHOOTING_04);
	        	
	        	m_soundPool.load(_context, R.raw.systems_overload_01, COMPUTER_SYSTEMS_OVERLOADED);
	        	m_soundPool.load(_context, R.raw.all_systems_on_line_01, COMPUTER_SYSTEMS_ON_LINE);
	        	m_soundPool.load(_context, R.raw.beep_01, COMPUTER_BEEP_01);
	        	m_soundPool.load(_context, R.raw.beep_02, COMPUTER_BEEP_02);
	        	m_soundPool.load(_context, R.raw.shields_level_critical_01, COMPUTER_SHIELDS_CRITICAL);
	        	m_soundPool.load(_context, R.raw.frendly_fire_01, FRIENDLY_FIRE);
	        	m_soundPool.load(_context, R.raw.spacebase_collapsing_01, SPACE_BASE_IS_COLLAPSING_01);
	        	m_soundPool.load(_context, R.raw.spacebase_collapsing_02, SPACE_BASE_IS_COLLAPSING_02);
	        	m_soundPool.load(_context, R.raw.spacebase_collapsing_03, SPACE_BASE_IS_COLLAPSING_03);
	        	m_soundPool.load(_context, R.raw.spacebase_collapsing_04, SPACE_BASE_IS_COLLAPSING_04);
	        	m_soundPool.load(_context, R.raw.leaving_playground_01, PLAYER_IS_LEAVING_PLAYGROUND);
	        }
		}
	}
	
	public final void update(int _delta)
	{
		if(m_soundPool != null)
        {
	        // Timers are decremented by _delta, in the same units as the cooldown values set by
	        // the play methods.
	        m_spaceBaseCommSoundsTimer -= _delta;
	        
	        if(m_spaceBaseCommSoundsTimer < 0)
	        {
	        	// Clamping to zero keeps a long pause from building up a large negative value, so
	        	// the next cooldown always starts fresh.
	        	m_spaceBaseCommSoundsTimer = 0;
	        	
	        	if(m_spaceBaseIsCollapsingSoundDelayedRequest)
	        	{
	        		// The timer is zero here, so this call passes its own check, plays the next
	        		// collapse message and sets the timer back to 5000.
	        		playSpaceBaseIsCollapsingSound();
	        		m_spaceBaseIsCollapsingSoundDelayedRequest = false;
	        	}
	        }
	        m_shieldsCriticalLevelSoundTimer -= _delta;
	        
	        if(m_shieldsCriticalLevelSoundTimer < 0)
	        	m_shieldsCriticalLevelSoundTimer = 0;
	        
	        if(m_engineSoundTurnedOn)
	        {
	        	// The rate moves 0.0001 per unit of _delta. With _delta 16 that is 0.0016 a frame,
	        	// so going from 0.25 to 1.0 takes about 469 frames.
	        	if(m_requestedEngineSoundRatio > m_engineSoundRatio)
		        {
		        	m_engineSoundRatio += 0.0001 * _delta;
		        	
		        	if(m_engineSoundRatio > 1.0f)
		        		m_engineSoundRatio = 1.0f;
		        	
		        	// The stream ID was stored when the looping engine sound started, and
		        	// m_engineSoundTurnedOn guarantees that happened.
		        	m_soundPool.setRate(m_soundMap.get(PLAYER_ENGINES_SOUND), m_engineSoundRatio);
		        }
		        else if(m_requestedEngineSoundRatio < m_engineSoundRatio)
		        {
		        	m_engineSoundRatio -= 0.0001 * _delta;
		        	
		        	// The lower bound matches the 0.25 floor used in playPlayerShipEnginesSound,
		        	// so an idle engine still plays at a quarter of its rate.
		        	if(m_engineSoundRatio < 0.25f)
		        		m_engineSoundRatio = 0.25f;
		        	
		        	m_soundPool.setRate(m_soundMap.get(PLAYER_ENGINES_SOUND), m_engineSoundRatio);
		        }	
	        }
        }
	}
	
	public final void playPlayerLeftGunFireSound()
	{
		if(m_soundPool != null)
        {
	        // play() takes left volume and then right volume. This sample is sent only to the
	        // left channel, and the right gun sample only to the right.
	        int l_soundId = m_soundPool.play(PLAYER_PLASMA_LEFT_GUN_SOUND, m_sfxVolume, 0.0f, 0, 0, 1f);
	        m_soundMap.put(PLAYER_PLASMA_LEFT_GUN_SOUND, l_soundId);
        }
	}
	
	public final void playPlayerRightGunFireSound()
	{
		if(m_soundPool != null)
        {
	        int l_soundId = m_soundPool.play(PLAYER_PLASMA_RIGHT_GUN_SOUND, 0.0f, m_sfxVolume, 0, 0, 1f);
	        m_soundMap.put(PLAYER_PLASMA_RIGHT_GUN_SOUND, l_soundId);
        }
	}
	
	public final void playPlayerShieldsHitSound()
	{
		if(m_soundPool != null)
        {
	        // Shields hit and the big explosion play at full effect volume in both channels and
	        // ignore distance.
	        int l_soundId = m_soundPool.play(PLAYER_SHIELDS_HIT, m_sfxVolume, m_sfxVolume, 0, 0, 1f);
	        m_soundMap.put(PLAYER_SHIELDS_HIT, l_soundId);
        }
	}
	
	public final void playBigExplosionSound()
	{
		if(m_soundPool != null)
        {
	        int l_soundId = m_soundPool.play(BIG_EXPLOSION_SOUND, m_sfxVolume, m_sfxVolume, 0, 0, 1f);
	        m_soundMap.put(BIG_EXPLOSION_SOUND, l_soundId);
        }
	}
	
	public final void playSmallExplosionSound(Vector3 _distanceVector)
	{
		if(m_soundPool != null)
        {
			// Volume is scaled by distance, then by effect volume; at distance 85 this is 0.5 *
			// 0.8 = 0.4, and beyond 170 it is silent.
			float l_bangVolume = calculateVolueForDistance(_distanceVector) * m_sfxVolume;
	        int l_soundId = m_soundPool.play(SMALL_EXPOSION_SOUND, l_bangVolume, l_bangVolume, 0, 0, 1f);
	        m_soundMap.put(SMALL_EXPOSION_SOUND, l_soundId);
        }
	}
	
	public final void playCruiserExplosionSound(Vector3 _distanceVector)
	{
		if(m_soundPool != null)
        {
			float l_bangVolume = calculateVolueForDistance(_distanceVector) * m_sfxVolume;
	        int l_soundId = m_soundPool.play(CRUISER_EXPLISION_SOUND, l_bangVolume, l_bangVolume, 0, 0, 1f);
	        m_soundMap.put(CRUISER_EXPLISION_SOUND, l_soundId);
        }
	}
	
	public final void playNewContactSound()
	{
		if(m_soundPool != null && m_soundDetails == EngineSettings.Quality.High && m_spaceBaseCommSoundsTimer <= 0)
        {
	        // Each call plays one message and advances the index; the message plays only if the
	        // shared cooldown has run out.
	        if(m_newContactSoundIterator == -1)
	        {
	        	int l_soundId = m_soundPool.play(NEW_CONTACT_01, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
		        m_soundMap.put(NEW_CONTACT_01, l_soundId);
		        m_newContactSoundIterator = 0;
	        }
	        else if(m_newContactSoundIterator == 0)
	        {
	        	int l_soundId = m_soundPool.play(NEW_CONTACT_02, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
		        m_soundMap.put(NEW_CONTACT_02, l_soundId);
		        m_newContactSoundIterator = 1;
	        }
	        else if(m_newContactSoundIterator == 1)
	        {
	        	int l_soundId = m_soundPool.play(NEW_CONTACT_03, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
		        m_soundMap.put(NEW_CONTACT_03, l_soundId);
		        m_newContactSoundIterator = 2;
	        }
	        else if(m_newContactSoundIterator == 2)
	        {
	        	int l_soundId = m_soundPool.play(NEW_CONTACT_04, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
		        m_soundMap.put(NEW_CONTACT_04, l_soundId);
		        m_newContactSoundIterator = 0;
	        }
	        
	        // Blocks every other base message for the next 10000 units of update time.
	        m_spaceBaseCommSoundsTimer = 10000;
        }
	}
	
	public final void playSpaceBaseIsTakingDamageSound()
	{
		if(m_soundPool != null && m_soundDetails == EngineSettings.Quality.High && m_spaceBaseCommSoundsTimer <= 0)
        {
	        if(m_spaceBaseIsTakingDamageSoundIterator == 0)
	        {
	        	int l_soundId = m_soundPool.play(SPACE_BASE_IS_TAKING_DAMAGE_01, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
		        m_soundMap.put(SPACE_BASE_IS_TAKING_DAMAGE_01, l_soundId);
		        m_spaceBaseIsTakingDamageSoundIterator = 1;
	        }
	        else if(m_spaceBaseIsTakingDamageSoundIterator == 1)
	        {
	        	int l_soundId = m_soundPool.play(SPACE_BASE_IS_TAKING_DAMAGE_02, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
		        m_soundMap.put(SPACE_BASE_IS_TAKING_DAMAGE_02, l_soundId);
		        m_spaceBaseIsTakingDamageSoundIterator = 2;
	        }
	        else if(m_spaceBaseIsTakingDamageSoundIterator == 2)
	        {
	        	int l_soundId = m_soundPool.play(SPACE_BASE_IS_TAKING_DAMAGE_03, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
		        m_soundMap.put(SPACE_BASE_IS_TAKING_DAMAGE_03, l_soundId);
		        m_spaceBaseIsTakingDamageSoundIterator = 3;
	        }
	        else if(m_spaceBaseIsTakingDamageSoundIterator == 3)
	        {
	        	int l_soundId = m_soundPool.play(SPACE_BASE_IS_TAKING_DAMAGE_04, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
		        m_soundMap.put(SPACE_BASE_IS_TAKING_DAMAGE_04, l_soundId);
		        m_spaceBaseIsTakingDamageSoundIterator = 0;
	        }
	        
	        // The damage message uses the longest cooldown, 30000, so it and other base messages
	        // cannot repeat quickly while damage keeps coming in.
	        m_spaceBaseCommSoundsTimer = 30000;
        }
	}
	
	public final void playSpaceBaseUnderFriendlyFireSound()
	{
		if(m_soundPool != null && m_soundDetails == EngineSettings.Quality.High && m_spaceBaseCommSoundsTimer <= 0)
        {
	        // A single sample with no rotation, using the same 10000 cooldown as a new contact.
	        int l_soundId = m_soundPool.play(FRIENDLY_FIRE, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
	        m_soundMap.put(FRIENDLY_FIRE, l_soundId);
	        m_spaceBaseCommSoundsTimer = 10000;
        }
	}
	
	public final void playGoodShootingSound()
	{
		if(m_soundPool != null && m_soundDetails == EngineSettings.Quality.High && m_spaceBaseCommSoundsTimer <= 0)
        {
			if(m_goodShootingSoundIterator == 0)
			{
				int l_soundId = m_soundPool.play(GOOD_SHOOTING_01, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
		        m_soundMap.put(GOOD_SHOOTING_01, l_soundId);
		        m_goodShootingSoundIterator = 1;
			}
			else if(m_goodShootingSoundIterator == 1)
			{
				int l_soundId = m_soundPool.play(GOOD_SHOOTING_02, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
		        m_soundMap.put(GOOD_SHOOTING_02, l_soundId);
		        m_goodShootingSoundIterator = 2;
			}
			else if(m_goodShootingSoundIterator == 2)
			{
				int l_soundId = m_soundPool.play(GOOD_SHOOTING_03, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
		        m_soundMap.put(GOOD_SHOOTING_03, l_soundId);
		        m_goodShootingSoundIterator = 3;
			}
			else if(m_goodShootingSoundIterator == 3)
			{
				int l_soundId = m_soundPool.play(GOOD_SHOOTING_04, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
		        m_soundMap.put(GOOD_SHOOTING_04, l_soundId);
		        m_goodShootingSoundIterator = 0;
			}
	        
	        // Cycles 01 to 04 and back to 01, with a shorter 5000 cooldown.
	        m_spaceBaseCommSoundsTimer = 5000;
        }
	}
	
	public final void playSpaceBaseIsCollapsingSound()
	{
		if(m_soundPool != null && m_soundDetails == EngineSettings.Quality.High)
        {
			if(m_spaceBaseCommSoundsTimer <= 0)
			{
				// Unlike the other rotations, any index other than 0, 1 or 2 falls to the last
				// sample and resets to 0.
				if(m_spaceBaseIsCollapsingSoundIterator == 0)
				{
					int l_soundId = m_soundPool.play(SPACE_BASE_IS_COLLAPSING_01, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
					m_soundMap.put(SPACE_BASE_IS_COLLAPSING_01, l_soundId);
					m_spaceBaseIsCollapsingSoundIterator = 1;
				}
				else if(m_spaceBaseIsCollapsingSoundIterator == 1)
				{
					int l_soundId = m_soundPool.play(SPACE_BASE_IS_COLLAPSING_02, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
					m_soundMap.put(SPACE_BASE_IS_COLLAPSING_02, l_soundId);
					m_spaceBaseIsCollapsingSoundIterator = 2;
				}
				else if(m_spaceBaseIsCollapsingSoundIterator == 2)
				{
					int l_soundId = m_soundPool.play(SPACE_BASE_IS_COLLAPSING_03, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
					m_soundMap.put(SPACE_BASE_IS_COLLAPSING_03, l_soundId);
					m_spaceBaseIsCollapsingSoundIterator = 3;
				}
				else
				{
					int l_soundId = m_soundPool.play(SPACE_BASE_IS_COLLAPSING_04, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
					m_soundMap.put(SPACE_BASE_IS_COLLAPSING_04, l_soundId);
					m_spaceBaseIsCollapsingSoundIterator = 0;
				}
				
				
				m_spaceBaseCommSoundsTimer = 5000;
			}
			else
			{
				// played from update() once the comm timer runs out
				m_spaceBaseIsCollapsingSoundDelayedRequest = true;
				// Each call made while the cooldown is running restarts it at 5000, so repeated
				// collapse requests keep pushing the deferred message back until calls stop for
				// that long.
				m_spaceBaseCommSoundsTimer = 5000;
			}
        }
	}
	
	public final void playPlayerIsLeavingPlaygroundSound()
	{
		if(m_soundPool != null && m_soundDetails == EngineSettings.Quality.High && m_spaceBaseCommSoundsTimer <= 0)
        {
			int l_soundId = m_soundPool.play(PLAYER_IS_LEAVING_PLAYGROUND, m_messagesVolume, m_messagesVolume, 0, 0, 1f);
			m_soundMap.put(PLAYER_IS_LEAVING_PLAYGROUND, l_soundId);
			// Restarts the collapse rotation, so the next collapse message is the first sample
			// again.
			m_spaceBaseIsCollapsingSoundIterator = 0;
			m_spaceBaseCommSoundsTimer = 5000;
        }
	}

	public final void playPlayerShipEnginesSound(float _speedSettings)
	{		
		if(m_soundPool != null)
        {
			// Requested rate is effect volume times speed over MAX_SPEED, made positive so reverse
			// speed counts the same; speed 0.0154 gives 0.8 * 1 = 0.8, and speed 0.00385 gives
			// 0.2, which is raised to 0.25.
			m_requestedEngineSoundRatio = Math.abs(m_sfxVolume * _speedSettings / MAX_SPEED);
			
			if(m_requestedEngineSoundRatio < 0.25)
				m_requestedEngineSoundRatio = 0.25f;
			
			// Raises the start rate from its initial 0 so the first loop begins at 0.25.
			if(m_engineSoundRatio < 0.25)
				m_engineSoundRatio = 0.25f;
			
			// The loop starts only once; later calls just update the requested rate, and update()
			// changes the rate of the running stream.
			if(!m_engineSoundTurnedOn)
	        {
		        // A loop count of -1 repeats the engine sample until it is stopped.
		        int l_soundId = m_soundPool.play(PLAYER_ENGINES_SOUND, m_engineSoundVolume, m_engineSoundVolume, 0, -1, m_engineSoundRatio);
		        m_soundMap.put(PLAYER_ENGINES_SOUND, l_soundId);
		        m_engineSoundTurnedOn = true;
	        }
        }
	}

	public final void playBeepSound01()
	{
		if(m_soundPool != null && m_soundDetails == EngineSettings.Quality.High)
        {
			// Stops the previous beep first, so rapid calls restart the beep instead of stacking
			// copies.
			stopSound(COMPUTER_BEEP_01);
			int l_soundId = m_soundPool.play(COMPUTER_BEEP_01, m_beepVolume, m_beepVolume, 0, 0, 1f);
	        m_soundMap.put(COMPUTER_BEEP_01, l_soundId);
        }
	}
	
	public final void playBeepSound02()
	{
		if(m_soundPool != null && m_soundDetails == EngineSettings.Quality.High)
        {
			stopSound(COMPUTER_BEEP_02);
			int l_soundId = m_soundPool.play(COMPUTER_BEEP_02, m_beepVolume, m_beepVolume, 0, 0, 1f);
	        m_soundMap.put(COMPUTER_BEEP_02, l_soundId);
        }
	}
	
	public final void playSystemOverloadedSound()
	{
		if(m_soundPool != null && m_soundDetails == EngineSettings.Quality.High)
        {
			stopSound(COMPUTER_SYSTEMS_OVERLOADED);
			// A loop count of 1 plays the overload message twice.
			int l_soundId = m_soundPool.play(COMPUTER_SYSTEMS_OVERLOADED, m_computerMessagesVolume, m_computerMessagesVolume, 0, 1, 1f);
	        m_soundMap.put(COMPUTER_SYSTEMS_OVERLOADED, l_soundId);
        }
	}
	
	public final void playSystemsOnLineSound()
	{
		if(m_soundPool != null && m_soundDetails == EngineSettings.Quality.High)
        {
			stopSound(COMPUTER_SYSTEMS_ON_LINE);
			int l_soundId = m_soundPool.play(COMPUTER_SYSTEMS_ON_LINE, m_computerMessagesVolume, m_computerMessagesVolume, 0, 0, 1f);
	        m_soundMap.put(COMPUTER_SYSTEMS_ON_LINE, l_soundId);
        }
	}
	
	public final void playSheildsCriticalLevelSound()
	{
		if(m_soundPool != null && m_soundDetails == EngineSettings.Quality.High)
        {
			// Uses its own 15000 cooldown, counted down by update(), so this warning does not
			// share the base message cooldown.
			if(m_shieldsCriticalLevelSoundTimer <= 0)
			{
				int l_soundId = m_soundPool.play(COMPUTER_SHIELDS_CRITICAL, m_computerMessagesVolume, m_computerMessagesVolume, 0, 0, 1f);
				m_soundMap.put(COMPUTER_SHIELDS_CRITICAL, l_soundId);
				m_shieldsCriticalLevelSoundTimer = 15000;
			}
        }
	}
	
	private final void stopSound(int _soundID)
	{
		// The map is filled only after a play on an existing pool, so with no pool every lookup
		// misses and stop is never called on null.
		if(m_soundMap.containsKey(_soundID))
		{
			m_soundPool.stop(m_soundMap.get(_soundID));
		}
	}
	
	/**
	 * Stops the latest instance of each effect and computer sample, including the engine loop; the
	 * base voice messages keep playing.
	 */
	public final void stopPlayerShipSounds()
	{
		stopSound(COMPUTER_SHIELDS_CRITICAL);
		stopSound(COMPUTER_SYSTEMS_ON_LINE);
		stopSound(COMPUTER_SYSTEMS_OVERLOADED);
		stopSound(COMPUTER_BEEP_01);
		stopSound(COMPUTER_BEEP_02);
		// Stopping the engine stream does not clear m_engineSoundTurnedOn, so a later
		// playPlayerShipEnginesSound will not start a new loop.
		stopSound(PLAYER_ENGINES_SOUND);
		stopSound(PLAYER_SHIELDS_HIT);
		stopSound(PLAYER_PLASMA_RIGHT_GUN_SOUND);
		stopSound(PLAYER_PLASMA_LEFT_GUN_SOUND);
		stopSound(SMALL_EXPOSION_SOUND);
		stopSound(BIG_EXPLOSION_SOUND);
		stopSound(CRUISER_EXPLISION_SOUND);
	}
	
	public final void stopAllSounds()
	{
		stopSound(NEW_CONTACT_01);
		stopSound(NEW_CONTACT_02);
		stopSound(NEW_CONTACT_03);
		stopSound(NEW_CONTACT_04);
		stopSound(SPACE_BASE_IS_TAKING_DAMAGE_01);
		stopSound(SPACE_BASE_IS_TAKING_DAMAGE_02);
		stopSound(SPACE_BASE_IS_TAKING_DAMAGE_03);
		stopSound(SPACE_BASE_IS_TAKING_DAMAGE_04);
		stopSound(GOOD_SHOOTING_01);
		stopSound(GOOD_SHOOTING_02);
		stopSound(GOOD_SHOOTING_03);
		stopSound(GOOD_SHOOTING_04);
		stopSound(FRIENDLY_FIRE);
		stopSound(SPACE_BASE_IS_COLLAPSING_01);
		stopSound(SPACE_BASE_IS_COLLAPSING_02);
		stopSound(SPACE_BASE_IS_COLLAPSING_03);
		stopSound(SPACE_BASE_IS_COLLAPSING_04);
		stopSound(PLAYER_IS_LEAVING_PLAYGROUND);
		
		// Ship and effect sounds are stopped last, after every base message.
		stopPlayerShipSounds();
	}
	
	public final void pauseSounds()
	{
		// autoPause pauses every active stream in the pool, and autoResume below restarts those
		// same streams.
		if(m_soundPool != null)
			m_soundPool.autoPause();
	}
	
	public final void resumeSounds()
	{
		if(m_soundPool != null)
			m_soundPool.autoResume();
	}
	
	public final void stopSounds()
	{
		if(m_soundPool != null)
		{
			// Streams are stopped before release; after release the pool cannot play again, and
			// nothing in this class creates a new one.
			stopAllSounds();
			m_soundPool.release();
		}
	}
	
	// volume falls linearly from 1 at distance 0 to 0 at MAX_DISTANCE_TO_VOLUME
	public final float calculateVolueForDistance(Vector3 _distanceVector)
	{
		// The magnitude is the distance from the listener to the sound source; Math.abs only
		// matters if magnitude could be negative.
		float l_distance = Math.abs(_distanceVector.magnitude());
		// Linear falloff: distance 0 gives 1, 85 gives 1 - 85/170 = 0.5, and 170 gives 0.
		float l_volume = -(1.0f/MAX_DISTANCE_TO_VOLUME) * l_distance + 1.0f;
			
		// Distances past 170 would give negative volumes, so the result is clamped to the 0 to 1
		// range that SoundPool expects.
		if(l_volume < 0.0f)
			l_volume = 0.0f;
		else if(l_volume > 1.0f)
			l_volume = 1.0f;
		
		return l_volume;
	}
}
