package gartatro.spacehunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gartatro.spacehunter.GameStateMachine.IGameState.GameStateId;

/**
 * The start: SpaceHunterActivity from onCreate through the two logos to the main menu, hosted by
 * Robolectric. It prints each state it passed through and the frame count. A collection before the
 * stderr check lets whatever the start opened and dropped unclosed complain.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ShadowGLSurfaceView.class)
public class SpaceHunterStart
{
	@Test
	public void startsAndReachesTheMainMenu()
	{
		Host host = new Host();
		host.until(GameStateId.MAIN_DIALOG, 400);
		System.out.println("SpaceHunter start: " + host.states + " after " + host.frames + " frames");

		assertEquals(Arrays.asList(GameStateId.INITIALIZATION_01, GameStateId.LOGO_01, GameStateId.LOGO_02,
				GameStateId.MAIN_DIALOG), host.states);
		assertTrue(host.objects().getMenusAndDialogsManager().getTexturesManager().isInitialized());
		for (int font = 0; font < TextFont.FONT_COUNT; font++)
		{
			assertTrue(host.objects().getTextPrinter().getTextHeight(font) > 0);
		}
		assertNotEquals(View.VISIBLE, host.adView().getVisibility());
		for (int pass = 0; pass < 2; pass++)
		{
			System.gc();
			System.runFinalization();
		}
		assertEquals("", host.errors());
	}
}
