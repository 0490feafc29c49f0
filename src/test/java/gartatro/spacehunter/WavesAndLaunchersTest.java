/*
 * Drives tournament pieces directly. The stealth-fighter wave timer and round 2's spawn index are
 * checked on objects built with null owners. A round hosted through RoundJobsTest then checks a
 * rocket's action countdown against the game timer's deltas. Last, a cruiser's private launcher
 * and gauss gun are reached by reflection.
 */
package gartatro.spacehunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Guns.Gun;
import gartatro.spacehunter.Objects.EnemyCruiserObject;
import gartatro.spacehunter.Objects.EnemyRocketObject;
import gartatro.spacehunter.Objects.GameObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.Game.GameRoundFactory;
import gartatro.spacehunter.Tournament.TournamentGenerator;
import gartatro.spacehunter.Tournament.TournamentTimersAndCounters;

/** The rules of the wave timers, the rounds' spawn points and the enemies' timers and launchers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ShadowGLSurfaceView.class)
public class WavesAndLaunchersTest
{
	@Test
	public void waveTimersRestartAtTheirOwnPeriodAndRoundsStartOnAGroupOfThree()
	{
		TournamentTimersAndCounters timers = new TournamentTimersAndCounters(null);
		// Restarting the timer must load exactly the stealth-fighter generation period.
		timers.reinitializeStealthFightersWavesTimer();
		assertEquals(TournamentTimersAndCounters.STEALTH_FIGHTERS_HORDE_GENERATION_TIME, timers.getStealthFightersWavesTimer());

		TournamentGenerator generator = new TournamentGenerator(null);
		// Setting up round 2 must leave the generator's spawn-point index at 3.
		GameRoundFactory.createRound(2).setupRound(generator);
		assertEquals(3, generator.m_spawnPointsIdx);
	}

	@Test
	public void rocketTimersRunAtGameSpeedAndACruiserRearmsItsLauncherAndFiresGaussBullets()
	{
		Host host = RoundJobsTest.toRound(true);
		host.frames(2);
		List<GameObject> enemies = RoundJobsTest.enemies(host);
		EnemyRocketObject rocket = (EnemyRocketObject) enemies.get(0);
		// A 4000 ms evasive action gives the rocket a countdown, so the time it has used up can be
		// compared with game time.
		rocket.setCurrentAction(new Action(Action.ActionKind.SHORT_EVASIVE_MANEUVER, null, new Vector3(), (short) 4000));
		long elapsed = 0;
		for (int i = 0; i < 20; i++)
		{
			host.frame();
			elapsed += host.objects().getTimer().getDelta();
		}
		// Time used up by the action must stay below 1.3 times the summed timer deltas; if 20
		// frames add up to 300 ms, fewer than 390 ms may have been counted.
		int counted = 4000 - rocket.getCurrentAction().getTime();
		assertTrue(counted + " ms counted in " + elapsed + " ms", counted < elapsed * 1.3f);

		EnemyCruiserObject cruiser = host.objects().getTournamentGenerator().createCruiser(new Vector3(0f, 0f, 900f));
		Object launcher = ReflectionHelpers.getField(cruiser, "m_aaLauncher");
		// With three launches left, preparing a rocket must use exactly one, leaving 2.
		ReflectionHelpers.setField(launcher, "m_launchCounter", (short) 3);
		ReflectionHelpers.callInstanceMethod(launcher, "prepareAtLeastOneAARocketToFire");
		assertEquals(2, ((Number) ReflectionHelpers.getField(launcher, "m_launchCounter")).intValue());
		Gun gauss = ReflectionHelpers.getField(cruiser, "m_gaussGun");
		// Fired along negative z from the cruiser's position, the bullet must carry the
		// gauss-bullet texture.
		GameObject bullet = gauss.fire(cruiser.getNewPosition(), new Vector3(0f, 0f, -1f));
		assertEquals(TexturesManagerForTournament.TEXTURE_GAUSS_BULLET, bullet.getModel().getTexture());
	}
}
