/*
 * Drives the game's menus end to end through Host. Each test builds its own Host, usually waits
 * for the main menu, and then taps screen fractions, plays frames and clicks dialog buttons. It
 * then checks the resulting game state and the GameSettings or EngineSettings values. Persistence
 * is checked by building a second Host, which reads the files the first one saved. Two tests edit
 * those files by hand to check how the next start treats damaged data.
 */
package gartatro.spacehunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import gartatro.spacehunter.GameStateMachine.IGameState.GameStateId;
import gartatro.spacehunter.InAppStore.BillingManager;
import gartatro.spacehunter.InAppStore.ResponseHandler;
import gartatro.spacehunter.Serialization.EngineSettings;
import gartatro.spacehunter.Serialization.GameSettings;

/** The menu jobs, each run from the start by touches at the controls' places (fractions of the screen). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ShadowGLSurfaceView.class)
public class MenuJobsTest
{
	// main menu buttons
	static final float MENU_X = 0.32f, NEW_GAME = 0.80f, HANGAR = 0.65f, CONTINUE = 0.5f, SETTINGS = 0.35f, QUIT = 0.2f;
	// top-left Back of the settings, level selection and hangar screens
	static final float BACK_X = 0.12f, BACK_Y = 0.9f;

	/**
	 * Plays up to 400 frames until the main menu is up, a larger limit than the 30 frames that
	 * show allows.
	 */
	static Host toMainMenu()
	{
		Host host = new Host();
		host.until(GameStateId.MAIN_DIALOG, 400);
		return host;
	}

	/**
	 * Looks at the newest AlertDialog Robolectric recorded and checks that it is showing with the
	 * string resource's text as its message; an older dialog still open is not checked.
	 */
	static void assertDialogShows(int _messageId)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(RuntimeEnvironment.getApplication().getString(_messageId), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void newCampaignWithoutProgressScrollsTheIntroThenOpensLevelOneOnly()
	{
		Host host = toMainMenu();
		host.tap(MENU_X, NEW_GAME);
		host.show(GameStateId.NEW_CAMPAING_DIALOG);
		host.tap(0.85f, 0.06f);	// Skip
		host.show(GameStateId.LEVEL_SELECTION_DIALOG);
		host.tap(0.325f, 0.71f);	// level 2 is locked
		// Three frames give a wrongly accepted tap time to switch state before the check.
		host.frames(3);
		assertEquals(GameStateId.LEVEL_SELECTION_DIALOG, host.state());
		// Levels count from 0 here, so 0 means only the first level is open.
		assertEquals(0, host.objects().getGameSettings().getNextLevelToPlay());
	}

	@Test
	public void newCampaignWithProgressAsksAndResetsOnOk()
	{
		Host host = toMainMenu();
		GameSettings settings = host.objects().getGameSettings();
		// Progress is set directly on the live settings object, so the New Game tap finds a
		// campaign under way and asks before resetting.
		settings.setCompletedLevel(2);
		settings.incScore(700);
		settings.setPlayerShipShieldsUpgradeLevel(1);
		settings.setPlayerAchievementForLevel(1, 3);
		host.tap(MENU_X, NEW_GAME);
		// Two frames let the tap be handled and the question dialog appear.
		host.frames(2);
		assertDialogShows(R.string.question_reset_campaign_message);
		host.click(AlertDialog.BUTTON_POSITIVE);
		host.show(GameStateId.NEW_CAMPAING_DIALOG);
		assertEquals(0, settings.getNextLevelToPlay());
		// The reset keeps earned credits and adds 500 to them, 700 + 500 = 1200, while upgrades
		// and stars are cleared.
		assertEquals(700 + 500, settings.getScore());
		assertFalse(settings.isPlayerShipUpgraded());
		assertEquals(0, settings.getPlayerAchievementForLevel(1));
		// A new Host reads the saved file, so 1200 there shows the reset was written to the file
		// and not only held in memory.
		assertEquals(1200, new Host().objects().getGameSettings().getScore());
	}

	@Test
	public void newCampaignWithProgressKeepsItOnNo()
	{
		Host host = toMainMenu();
		GameSettings settings = host.objects().getGameSettings();
		settings.setCompletedLevel(2);
		host.tap(MENU_X, NEW_GAME);
		host.frames(2);
		host.click(AlertDialog.BUTTON_NEGATIVE);
		host.show(GameStateId.LEVEL_SELECTION_DIALOG);
		// setCompletedLevel(2) makes the next level 3, and answering No keeps that value and goes
		// on to level selection.
		assertEquals(3, settings.getNextLevelToPlay());
	}

	@Test
	public void levelSelectionBackReturnsToTheMainMenu()
	{
		Host host = toMainMenu();
		// Continue leads straight to level selection, with no question asked.
		host.tap(MENU_X, CONTINUE);
		host.show(GameStateId.LEVEL_SELECTION_DIALOG);
		host.tap(BACK_X, BACK_Y);
		host.show(GameStateId.MAIN_DIALOG);
		// Two more frames check that the state holds after the return.
		host.frames(2);
		assertEquals(GameStateId.MAIN_DIALOG, host.state());
	}

	@Test
	public void controlAndGraphicsSettingsAreSavedAndReadBack()
	{
		Host host = toMainMenu();
		host.tap(MENU_X, SETTINGS);
		host.show(GameStateId.CONTROL_SETUP_DIALOG);
		host.tap(0.336f, 0.65f);	// steering: virtual pad
		host.tap(0.6f, 0.5f);		// sensitivity 8
		host.tap(0.825f, 0.5f);	// invert X
		host.tap(0.825f, 0.35f);	// invert Y
		host.tap(0.5f, 0.16f);	// graphics & sound
		host.show(GameStateId.GRAPHIC_SETUP_DIALOG);
		host.tap(0.75f, 0.65f);	// textures: Extra
		host.tap(0.414f, 0.5f);	// particles: Low
		host.tap(0.414f, 0.35f);	// sound: Low
		// Back from the graphics screen returns to the control screen, and a second Back reaches
		// the main menu. The fresh Host below reads the choices from the saved files, so they must
		// be written by the time the menu is back.
		host.tap(BACK_X, BACK_Y);
		host.show(GameStateId.CONTROL_SETUP_DIALOG);
		host.tap(BACK_X, BACK_Y);
		host.show(GameStateId.MAIN_DIALOG);

		// The axes were never swapped during this run, so that flag must still read false.
		EngineSettings read = new Host().objects().getEngineSettings();
		assertTrue(read.isVirtualPadSteering());
		assertEquals(8, read.getVirtualPadSensitivity());
		assertTrue(read.isXAxeInverted());
		assertTrue(read.isYAxeInverted());
		assertFalse(read.areAxesSwaped());
		assertEquals(EngineSettings.Quality.Extra, read.getTexturesAndLightQuality());
		assertEquals(EngineSettings.Quality.Low, read.getParticlesAmount());
		assertEquals(EngineSettings.Quality.Low, read.getSoundDetails());
	}

	@Test
	public void hangarUpgradesForCreditsAndBackGivesBackWhatWasNotUpgraded()
	{
		Host host = toMainMenu();
		GameSettings settings = host.objects().getGameSettings();
		// 1200 credits pay for shields at 500 (leaving 700) and then fire power at 650 (leaving
		// 50). They do not cover stealth at 1000 after shields, nor shields charging at 1500.
		settings.incScore(1200);
		host.tap(MENU_X, HANGAR);
		host.show(GameStateId.UPGRADE_DIALOG);
		host.tap(0.12f, 0.3f);	// shields, 500
		assertEquals(700, settings.getScore());
		assertEquals(1, settings.getPlayerShipShieldsUpgradeLevel());
		assertEquals(275, settings.getPlayerShipInitialShieldsLevel());
		host.tap(0.12f, 0.3f);	// again: given back
		assertEquals(1200, settings.getScore());
		assertEquals(0, settings.getPlayerShipShieldsUpgradeLevel());
		host.tap(0.12f, 0.094f);	// shields charging costs 1500: blocked
		assertEquals(1200, settings.getScore());
		// Buys shields again, so that the save below holds 1200 - 500 = 700.
		host.tap(0.12f, 0.3f);
		host.tap(0.5f, 0.094f);	// UPGRADE saves
		assertEquals(700, new GameSettings(host.activity).getScore());	// the file holds it
		host.tap(0.12f, 0.505f);	// stealth, 1000: blocked at 700
		// Fire power costs 650 out of the saved 700, leaving 50.
		host.tap(0.88f, 0.505f);	// fire power, 650
		assertEquals(50, settings.getScore());
		// Back gives back only what was bought since the last save: fire power's 650 returns, 50 +
		// 650 = 700, while the saved shield level 1 stays.
		host.tap(BACK_X, BACK_Y);
		host.show(GameStateId.MAIN_DIALOG);
		assertEquals(700, settings.getScore());
		assertEquals(0, settings.getPlayerShipGunPowerUpgradeLevel());
		assertEquals(1, settings.getPlayerShipShieldsUpgradeLevel());
		// the system back key gives back the same
		host.tap(MENU_X, HANGAR);
		host.show(GameStateId.UPGRADE_DIALOG);
		// Buys fire power again (700 - 650 = 50) to check that the system back key refunds it in
		// the same way.
		host.tap(0.88f, 0.505f);
		assertEquals(50, settings.getScore());
		host.backKey();
		host.show(GameStateId.MAIN_DIALOG);
		assertEquals(700, settings.getScore());
		assertEquals(0, settings.getPlayerShipGunPowerUpgradeLevel());
	}

	/**
	 * Main menu, then Hangar, ending with the upgrade screen drawn and ready for touches.
	 */
	static Host toHangar()
	{
		Host host = toMainMenu();
		host.tap(MENU_X, HANGAR);
		host.show(GameStateId.UPGRADE_DIALOG);
		return host;
	}

	@Test
	public void buyingCreditsFailsUnpaid()
	{
		Host host = toHangar();
		BillingManager billing = host.objects().getBillingManager();
		host.tap(0.88f, 0.9f);	// Buy 100000
		// With m_paid left unset, the purchase comes back unpaid, and SPHPurchaseObserver's unpaid
		// branch clears the processing flag and shows the failure dialog.
		host.frames(1);
		assertDialogShows(R.string.purchase_faliture);
		assertFalse(billing.isProcessingTransaction());
		assertEquals(0, host.objects().getGameSettings().getScore());
	}

	@Test
	public void buyingCreditsPaidAddsThemAndTurnsAdsOff()
	{
		Host host = toHangar();
		BillingManager billing = host.objects().getBillingManager();
		// Reflection sets m_paid on the billing manager's private m_billingService, so this
		// purchase comes back paid.
		ReflectionHelpers.setField(ReflectionHelpers.getField(billing, "m_billingService"), "m_paid", true);
		host.tap(0.847f, 0.728f);	// More credits
		host.frames(1);
		assertDialogShows(R.string.purchase_success);
		// The paid branch calls purchase250000Accepted and shows the success dialog; here the
		// score goes from 0 to 100000.
		assertEquals(100000, host.objects().getGameSettings().getScore());
		// A new Host checks that both the credits and the ads switch were written to file.
		Host next = new Host();
		assertEquals(100000, next.objects().getGameSettings().getScore());
		assertFalse(next.objects().getEngineSettings().getShowAddMob());
	}

	@Test
	public void backWhileAPurchaseIsPendingAsksToWaitOrAbort()
	{
		Host host = toHangar();
		BillingManager billing = host.objects().getBillingManager();
		// ResponseHandler passes answers on only to a registered observer, so after this the
		// store's answer is dropped and the transaction stays open.
		ResponseHandler.unregister(billing.getPurchaseObserver());	// the store has not answered yet
		host.tap(0.88f, 0.9f);
		host.frames(1);
		assertTrue(billing.isProcessingTransaction());
		host.tap(BACK_X, BACK_Y);
		// Back during an open transaction asks a question instead of leaving the hangar.
		assertDialogShows(R.string.payment_under_processing);
		host.click(AlertDialog.BUTTON_NEGATIVE);	// Wait
		// Wait leaves the flag set, and two frames later the hangar is still showing.
		assertTrue(billing.isProcessingTransaction());
		host.frames(2);
		assertEquals(GameStateId.UPGRADE_DIALOG, host.state());
		host.tap(BACK_X, BACK_Y);
		host.click(AlertDialog.BUTTON_POSITIVE);	// Abort
		// Abort clears the flag and is followed by a help dialog.
		assertFalse(billing.isProcessingTransaction());
		assertDialogShows(R.string.pucharse_help);
	}

	@Test
	public void creditsScreenExitsToTheMainMenu()
	{
		Host host = toMainMenu();
		host.tap(0.9156f, 0.15f);
		host.show(GameStateId.CREDITS_DIALOG);
		host.press(0.225f, 0.119f);	// Exit, held through the blink
		// The state reaches the main menu while the button is still held, so the switch does not
		// wait for the release.
		host.until(GameStateId.MAIN_DIALOG, 30);
		assertEquals(148, host.renderer.getDialogsManager().getButtonId());	// the blink drew Exit pressed
		// The release after the switch must leave the main menu working, which show checks with
		// its extra drawn frame.
		host.release(0.225f, 0.119f);
		host.show(GameStateId.MAIN_DIALOG);
	}

	@Test
	public void facebookOpensThePageAndTheMenuStays()
	{
		Host host = toMainMenu();
		host.tap(0.9156f, 0.85f);
		host.frames(3);
		// Robolectric records started activities instead of starting them, so the VIEW intent and
		// its address can be read here.
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getData().toString().contains("facebook.com"));
		assertEquals(GameStateId.MAIN_DIALOG, host.state());
	}

	@Test
	public void quitAsksAndNoReturnsToTheMenu()
	{
		Host host = toMainMenu();
		// Quit moves to WAIT_FOR_USER_RESPONSE while the question is up.
		host.tap(MENU_X, QUIT);
		host.show(GameStateId.WAIT_FOR_USER_RESPONSE);
		assertDialogShows(R.string.question_quit_game);
		host.click(AlertDialog.BUTTON_NEGATIVE);
		// No brings the menu back within two frames and leaves the activity running.
		host.frames(2);
		assertEquals(GameStateId.MAIN_DIALOG, host.state());
		assertFalse(host.activity.isFinishing());
	}

	@Test
	public void systemBackOnTheMainMenuAsksAndYesFinishes()
	{
		Host host = toMainMenu();
		// The system back key on the main menu asks the same quit question as the Quit button.
		host.backKey();
		host.show(GameStateId.WAIT_FOR_USER_RESPONSE);
		assertDialogShows(R.string.question_quit_game);
		host.click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(host.activity.isFinishing());
		// Yes finishes the activity, and the renderer no longer holds a Game.
		assertNull(host.renderer.getGame());
		// Takes the finished activity through pause, stop and destroy, as the system would after
		// finish.
		host.controller.pause().stop().destroy();
	}

	@Test
	public void aGameSettingsFileChangedByHandIsRefusedAtTheNextStart() throws Exception
	{
		// Earns credits and a level-0 achievement on a first Host and saves them to the game
		// settings file.
		GameSettings settings = new Host().objects().getGameSettings();
		settings.incScore(500);
		settings.setPlayerAchievementForLevel(0, 3);
		settings.saveSettings();
		File file = RuntimeEnvironment.getApplication().getFileStreamPath("SpaceHunter.01.Game.Settings.txt");
		String saved = new String(Files.readAllBytes(file.toPath()));
		// Rewrites only the score entry in the saved text and leaves every other byte as it was
		// saved.
		Files.write(file.toPath(), saved.replace("Score:500", "Score:99999").getBytes());
		Host host = new Host();
		assertDialogShows(R.string.game_settings_corrupted);
		// The refused file is not used, so score, next level and stars all start from 0.
		assertEquals(0, host.objects().getGameSettings().getScore());
		assertEquals(0, host.objects().getGameSettings().getNextLevelToPlay());
		assertEquals(0, host.objects().getGameSettings().getPlayerAchievementForLevel(0));
	}

	@Test
	public void settingsFilesCutShortOrGarbledStillLetTheGameStart() throws Exception
	{
		new Host().objects().getGameSettings().saveSettings();
		File file = RuntimeEnvironment.getApplication().getFileStreamPath("SpaceHunter.01.Game.Settings.txt");
		String saved = new String(Files.readAllBytes(file.toPath()));
		// "Level:" is 6 characters, so the + 6 keeps that label and drops everything after it,
		// including its value.
		Files.write(file.toPath(), saved.substring(0, saved.indexOf("Level:") + 6).getBytes());
		// The engine file gets a sensitivity entry that is not a number.
		Files.write(RuntimeEnvironment.getApplication().getFileStreamPath("SpaceHunter.01.Engine.Settings.txt").toPath(),
				"VirtualPadSensitivity:x\n".getBytes());
		Host host = new Host();
		assertDialogShows(R.string.game_settings_corrupted);
		// Even with both files damaged, the game must still reach the main menu within 200 frames.
		host.until(GameStateId.MAIN_DIALOG, 200);
	}
}
