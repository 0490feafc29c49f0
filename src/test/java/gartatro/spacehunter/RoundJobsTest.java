/*
 * Plays level 1 through Host and checks the round from the player's side. It covers pad and
 * accelerometer steering, throttle and roll, both guns firing and heating, enemies losing shields
 * and hull and scoring, failing by leaving the playground, and winning and saving. It also covers
 * the quit question and pausing. toRound brings each test from the main menu into the TOURNAMENT
 * state. enemies lists the movable objects other than the ship, placeAhead moves an object into
 * the guns' line, and field reads private numbers by reflection.
 */
package gartatro.spacehunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.GUI.VirtualPad;
import gartatro.spacehunter.GameStateMachine.IGameState.GameStateId;
import gartatro.spacehunter.Guns.Gun;
import gartatro.spacehunter.Objects.GameObject;
import gartatro.spacehunter.Objects.PlayerSpaceShipObject;
import gartatro.spacehunter.Serialization.GameSettings;
import gartatro.spacehunter.Tournament.TournamentGenerator;

/** The round jobs, each run from the start: a level picked in level selection, then touches, frames and sensor events. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ShadowGLSurfaceView.class)
public class RoundJobsTest
{
	// in-round controls at 1280 x 720: pad, throttle, roll buttons, fire, back
	static final float PAD_X = 124f / 1280, PAD_Y = 124f / 720;
	/**
	 * Places are given in pixels on Host's 1280 x 720 surface and divided into the fractions
	 * Host.touch expects. y counts up from the bottom, so BACK_Y = 669 / 720 is near the top edge.
	 */
	static final float THROTTLE_X = 1130f / 1280, THROTTLE_Y = 260f / 720;
	static final float ROLL_LEFT_X = 897f / 1280, ROLL_LEFT_Y = 53f / 720;
	static final float FIRE_X = 1220f / 1280, FIRE_Y = 60f / 720;
	static final float BACK_X = 72f / 1280, BACK_Y = 669f / 720;
	// failed and succeeded dialogs
	static final float MENU_X = 0.45f, HANGAR_X = 0.76f, BUTTONS_Y = 0.11f;

	/** Plays level 1 from the start; with the pad chosen in the control settings, or else the default accelerometer. */
	static Host toRound(boolean _pad)
	{
		Host host = MenuJobsTest.toMainMenu();
		if (_pad)
		{
			// The pad path changes the steering setting before starting; the accelerometer path
			// skips this and instead confirms a steering dialog once the level loads.
			host.tap(MenuJobsTest.MENU_X, MenuJobsTest.SETTINGS);
			host.show(GameStateId.CONTROL_SETUP_DIALOG);
			host.tap(0.336f, 0.65f);	// steering: virtual pad
			host.tap(MenuJobsTest.BACK_X, MenuJobsTest.BACK_Y);
			host.show(GameStateId.MAIN_DIALOG);
		}
		host.tap(MenuJobsTest.MENU_X, MenuJobsTest.CONTINUE);
		host.show(GameStateId.LEVEL_SELECTION_DIALOG);
		host.tap(0.156f, 0.71f);	// level 1
		if (!_pad)
		{
			// Only accelerometer steering stops at this initialization state with the steering
			// message, which OK dismisses before the round runs.
			host.show(GameStateId.TOURNAMENT_INITIALIZATION_08);
			MenuJobsTest.assertDialogShows(R.string.ship_steering_control_dialog_message);
			host.click(AlertDialog.BUTTON_POSITIVE);
		}
		// Both paths must reach TOURNAMENT within 30 more frames.
		host.until(GameStateId.TOURNAMENT, 30);
		return host;
	}

	static List<GameObject> enemies(Host _host)
	{
		List<GameObject> enemies = new ArrayList<GameObject>();
		// Every movable object the collisions manager holds, other than the player's ship, counts
		// as an enemy.
		for (GameObject object : _host.objects().getCollisionsManager().getMovable3DObjects())
		{
			if (object != TournamentGenerator.getPlayerShip())
			{
				enemies.add(object);
			}
		}
		return enemies;
	}

	/** Puts an object 25 units ahead of the ship, in the guns' line. */
	static void placeAhead(Host _host, GameObject _object)
	{
		SPHGLCamera camera = _host.objects().getCamera();
		// Camera position plus 25 times the look direction: with the camera at (0,0,0) looking
		// along +z with a unit vector, the object lands at (0,0,25).
		Vector3 ahead = new Vector3(camera.getLookAt());
		ahead.operatorMul(25f);
		ahead.operatorAdd(camera.getPosition());
		_object.move(ahead);
	}

	static float field(Object _object, String _name)
	{
		// Widens any numeric private field to float, so int and float fields can be compared
		// alike.
		return ((Number) ReflectionHelpers.getField(_object, _name)).floatValue();
	}

	@Test
	public void pickingALevelLoadsItsRoundAndWaves()
	{
		Host host = toRound(true);
		// Level 1 is round index 0 in TournamentGenerator.
		assertEquals(0, TournamentGenerator.getRoundLevel());
		TournamentGenerator generator = host.objects().getTournamentGenerator();
		// The generator's private m_round is checked by its class name to be the first round's
		// class.
		assertEquals("GameRound001", ReflectionHelpers.getField(generator, "m_round").getClass().getSimpleName());
		assertTrue(generator.m_timersCounters.isAnyCounterPositive());
		host.frames(2);
		assertEquals(1, enemies(host).size());	// the first light rocket wave
		// An empty error stream means nothing was caught and printed during loading and the first
		// frames.
		assertEquals("", host.errors());
	}

	@Test
	public void padTurnsThrottleMovesAndRollButtonsRoll()
	{
		Host host = toRound(true);
		SPHGLCamera camera = host.objects().getCamera();
		Vector3 look = new Vector3(camera.getLookAt());
		// 0.06 of the width is 76.8 px right of the pad centre; holding there for ten frames must
		// turn the view and leave a positive heading.
		host.touch(MotionEvent.ACTION_DOWN, PAD_X + 0.06f, PAD_Y);	// right
		host.frames(10);
		host.touch(MotionEvent.ACTION_UP, PAD_X + 0.06f, PAD_Y);
		// A dot below 0.99 between unit look vectors means a turn of more than about 8 degrees.
		assertTrue(Vector3.dot(look, camera.getLookAt()) < 0.99f);
		assertTrue(field(TournamentGenerator.getPlayerShip(), "m_currentHeading") > 0f);
		// Sixty frames after the release give the pad time to settle before its position is
		// checked.
		host.frames(60);
		VirtualPad pad = host.objects().getVirtualPad();	// a released pad steers no more, short of its 0.2 px rest zone
		assertEquals(0f, pad.getX(), 0.2f * field(pad, "m_smallToBigScreenRatio") * field(pad, "m_sensitivityFactor"));
		// 0.1 of the height is 72 px above the pad centre; pushing up must leave m_currentPtich
		// positive.
		host.touch(MotionEvent.ACTION_DOWN, PAD_X, PAD_Y + 0.1f);	// up
		host.frames(10);
		host.touch(MotionEvent.ACTION_UP, PAD_X, PAD_Y + 0.1f);
		assertTrue(field(TournamentGenerator.getPlayerShip(), "m_currentPtich") > 0f);

		Vector3 position = new Vector3(camera.getPosition());
		host.touch(MotionEvent.ACTION_DOWN, THROTTLE_X, THROTTLE_Y);
		// The throttle asks for speed at once, before any frame has run.
		assertTrue(host.objects().getVirtualThrottle().getRequestedSpeed() > 0f);
		host.frames(50);
		Vector3 moved = Vector3.sub(camera.getPosition(), position);
		// After 50 frames the ship has moved more than 0.1, and mostly along its look direction
		// (dot above 0.9).
		assertTrue(moved.magnitude() > 0.1f);
		moved.normalize();
		assertTrue(Vector3.dot(moved, camera.getLookAt()) > 0.9f);

		look.set(camera.getLookAt());
		Vector3 up = new Vector3(camera.getUpVector());
		// Rolling must change the up vector while leaving the look direction within a dot of 0.99
		// of where it was.
		host.touch(MotionEvent.ACTION_DOWN, ROLL_LEFT_X, ROLL_LEFT_Y);
		host.frames(10);
		assertTrue(Vector3.dot(up, camera.getUpVector()) < 0.99f);
		assertTrue(Vector3.dot(look, camera.getLookAt()) > 0.99f);
	}

	@Test
	public void fireButtonFiresBothGunsThatHeatUp()
	{
		Host host = toRound(true);
		PlayerSpaceShipObject ship = TournamentGenerator.getPlayerShip();
		host.touch(MotionEvent.ACTION_DOWN, FIRE_X, FIRE_Y);
		// Twenty frames of holding fire leave at least two bullets in flight.
		host.frames(20);
		assertTrue(host.objects().getCollisionsManager().getBullets().size() >= 2);
		GameObject bullet = host.objects().getCollisionsManager().getBullets().iterator().next();
		// The bullet's position before one more frame; any change shows that bullets move on their
		// own.
		Vector3 from = new Vector3(bullet.getNewPosition());
		host.frame();
		assertTrue(Vector3.sub(bullet.getNewPosition(), from).magnitude() > 0f);
		assertTrue(((Gun) ReflectionHelpers.getField(ship, "m_rightPlasmaGun")).getHeatLevel() > 0f);
		assertTrue(((Gun) ReflectionHelpers.getField(ship, "m_leftPlasmaGun")).getHeatLevel() > 0f);
		assertEquals(TexturesManagerForTournament.TEXTURE_PLAYER_BULLET, bullet.getModel().getTexture());
		// each gun's shot sounds on its own side: play() takes the left volume first
		SoundPool sounds = ReflectionHelpers.getField(host.objects().getSoundsManager(), "m_soundPool");
		List<ShadowSoundPool.Playback> shots = shadowOf(sounds).getResourcePlaybacks(R.raw.player_plasma_bullet_01);
		// Playback's fields follow SoundPool.play: sound id, left and right volume, priority, loop
		// and rate. Each gun's shot is therefore at 0.8 on its own side and silent on the other,
		// at rate 1.
		assertTrue(shots.contains(new ShadowSoundPool.Playback(SoundsManager.PLAYER_PLASMA_LEFT_GUN_SOUND, 0.8f, 0f, 0, 0, 1f)));
		assertTrue(shots.contains(new ShadowSoundPool.Playback(SoundsManager.PLAYER_PLASMA_RIGHT_GUN_SOUND, 0f, 0.8f, 0, 0, 1f)));
	}

	@Test
	public void bulletsTakeShieldsAndHullThenTheEnemyExplodesAndScores()
	{
		Host host = toRound(true);
		// Two frames bring in the first rocket wave.
		host.frames(2);
		GameObject rocket = enemies(host).get(0);
		Object characteristics = ReflectionHelpers.getField(rocket, "m_characteristics");
		float shields = field(characteristics, "m_shieldsCurrentLevel");
		host.touch(MotionEvent.ACTION_DOWN, FIRE_X, FIRE_Y);
		// Each frame puts the rocket back in the guns' line until it explodes, for at most 200
		// frames, so it cannot drift out of the fire.
		for (int i = 0; i < 200 && !rocket.isExploding(); i++)
		{
			placeAhead(host, rocket);
			host.frame();
		}
		assertTrue(rocket.isExploding());
		// The hits took the shields below their starting level and the hull to zero or below.
		assertTrue(field(characteristics, "m_shieldsCurrentLevel") < shields);
		assertTrue(field(characteristics, "m_hull") <= 0f);
		// One destroyed rocket must add 150 to the round's score.
		assertEquals(150, host.objects().getAchievementsCalculator().getScore());
	}

	@Test
	public void leavingThePlaygroundFailsAndNothingIsSaved()
	{
		Host host = toRound(true);
		// Moving the ship 1000 units along z puts it outside the playground, and the round must
		// then fail.
		TournamentGenerator.getPlayerShip().setNewPosition(new Vector3(0f, 0f, 1000f));
		host.show(GameStateId.TOURNAMENT_FAILED_01);
		host.tap(HANGAR_X, BUTTONS_Y);
		host.show(GameStateId.UPGRADE_DIALOG);
		host.tap(MenuJobsTest.BACK_X, MenuJobsTest.BACK_Y);
		host.show(GameStateId.MAIN_DIALOG);
		// A failed round writes no game settings file at all, and the first level stays next.
		assertFalse(host.activity.getFileStreamPath("SpaceHunter.01.Game.Settings.txt").exists());
		assertEquals(0, host.objects().getGameSettings().getNextLevelToPlay());
	}

	@Test
	public void destroyingAllWavesWinsAndSavesTheNextLevelCreditsAndStars()
	{
		Host host = toRound(true);
		host.touch(MotionEvent.ACTION_DOWN, FIRE_X, FIRE_Y);
		// Up to 3000 frames: each frame drags every enemy into the guns' line, so waves die as
		// they appear until the state leaves TOURNAMENT.
		for (int i = 0; i < 3000 && host.state() == GameStateId.TOURNAMENT; i++)
		{
			for (GameObject enemy : enemies(host))
			{
				placeAhead(host, enemy);
			}
			host.frame();
		}
		host.show(GameStateId.TOURNAMENT_SUCCEEDED_01);
		host.tap(MENU_X, BUTTONS_Y);
		host.show(GameStateId.MAIN_DIALOG);
		// A fresh GameSettings reads the saved file. It must show next level 1, credits of 150 +
		// 150 + 350 + 400 = 1050, and a non-zero achievement for level 0.
		GameSettings saved = new GameSettings(host.activity);
		assertEquals(1, saved.getNextLevelToPlay());
		assertEquals(150 + 150 + 350 + 400, saved.getScore());
		assertTrue(saved.getPlayerAchievementForLevel(0) > 0);
	}

	@Test
	public void backPausesAndAsksNoResumesYesReturnsToTheMenu()
	{
		Host host = toRound(true);
		// The on-screen back button stops the game, with m_isGameRunning false, while the quit
		// question is up.
		host.tap(BACK_X, BACK_Y);
		host.show(GameStateId.WAIT_FOR_USER_RESPONSE_FOR_TOURNAMENT_QUIT);
		MenuJobsTest.assertDialogShows(R.string.question_quit_game);
		assertFalse((Boolean) ReflectionHelpers.getField(host.game(), "m_isGameRunning"));
		host.click(AlertDialog.BUTTON_NEGATIVE);
		// No must resume the round within one frame.
		host.frame();
		assertEquals(GameStateId.TOURNAMENT, host.state());
		assertTrue((Boolean) ReflectionHelpers.getField(host.game(), "m_isGameRunning"));

		// The system back key leads to the same question. Yes ends the round and its generator,
		// and level selection must still open with nothing printed to the error stream.
		host.backKey();
		host.show(GameStateId.WAIT_FOR_USER_RESPONSE_FOR_TOURNAMENT_QUIT);
		host.click(AlertDialog.BUTTON_POSITIVE);
		host.show(GameStateId.MAIN_DIALOG);
		assertFalse(host.objects().isGamePlaygeneratorInitalized());
		host.tap(MenuJobsTest.MENU_X, MenuJobsTest.CONTINUE);
		host.show(GameStateId.LEVEL_SELECTION_DIALOG);
		assertEquals("", host.errors());
	}

	@Test
	public void accelerometerIsCalibratedOnOkAndThenTurnsTheShip()
	{
		Host host = toRound(false);
		// 9.81 m/s^2 along z alone is gravity with the device lying flat; this first reading after
		// OK is the calibration one.
		host.tilt(0f, 0f, 9.81f);	// calibration: the device lies as the player holds it
		host.frame();
		Vector3 look = new Vector3(host.objects().getCamera().getLookAt());
		for (int i = 0; i < 10; i++)
		{
			// Tipping part of gravity onto y (3 and 9.3, about 9.77 in all) must move the pad's x
			// off zero and turn the view.
			host.tilt(0f, 3f, 9.3f);
			host.frame();
		}
		assertNotEquals(0f, host.objects().getVirtualPad().getX(), 0f);
		assertTrue(Vector3.dot(look, host.objects().getCamera().getLookAt()) < 0.99f);
	}

	@Test
	public void pauseStopsTheRoundAndResumeLetsItRun()
	{
		Host host = toRound(true);
		host.touch(MotionEvent.ACTION_DOWN, THROTTLE_X, THROTTLE_Y);
		host.frames(20);
		// Pauses while the throttle is held. Host keeps calling onDrawFrame, yet the camera must
		// not move.
		host.controller.pause();
		Vector3 position = new Vector3(host.objects().getCamera().getPosition());
		host.frames(20);
		assertEquals(0f, Vector3.sub(host.objects().getCamera().getPosition(), position).magnitude(), 0f);
		SensorManager sensors = (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
		// Pausing must release the wake lock and the sensor listener, and resume must take both
		// back and let the ship move again.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertFalse(shadowOf(sensors).hasListener(host.activity));
		host.controller.resume();
		host.frames(20);
		assertTrue(Vector3.sub(host.objects().getCamera().getPosition(), position).magnitude() > 0f);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertTrue(shadowOf(sensors).hasListener(host.activity));
	}
}
