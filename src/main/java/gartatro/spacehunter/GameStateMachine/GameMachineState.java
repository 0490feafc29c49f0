/*
 * Holds one state object per GameStateId and tracks which one is current, so callers can move the
 * game between its screens, dialogs, button blinks and tournament phases by id alone. The
 * constructor builds every state instance up front in a HashMap and then points the current state
 * at the INITIALIZATION_01 entry. After that, setNewGameState swaps the current id and the current
 * object together, and the two getters read them back. The same instance is returned each time an
 * id is revisited, so whatever a state object stores survives leaving and re-entering it.
 */
package gartatro.spacehunter.GameStateMachine;

import java.util.HashMap;

import gartatro.spacehunter.GameStateMachine.IGameState.GameStateId;
import gartatro.spacehunter.GameStateMachine.States.StateControlSetup2GraphicSetupDialogButtonDownBlink;
import gartatro.spacehunter.GameStateMachine.States.StateControlSetup2MainDialogButtonDownBlink;
import gartatro.spacehunter.GameStateMachine.States.StateControlSetupDialog;
import gartatro.spacehunter.GameStateMachine.States.StateCreditsButtonBlink;
import gartatro.spacehunter.GameStateMachine.States.StateCreditsDialog;
import gartatro.spacehunter.GameStateMachine.States.StateCreditsDialogQuiteButtonBlink;
import gartatro.spacehunter.GameStateMachine.States.StateFaceBookButtonDownBlink;
import gartatro.spacehunter.GameStateMachine.States.StateFaileDialog2UpgradeDialogButtonDownBlink;
import gartatro.spacehunter.GameStateMachine.States.StateFailedDialog2MainDialogButtonDownBlink;
import gartatro.spacehunter.GameStateMachine.States.StateGameQuitButtonDownBlink;
import gartatro.spacehunter.GameStateMachine.States.StateGameShowQuitDialog;
import gartatro.spacehunter.GameStateMachine.States.StateGraphicSetup2ControlSetupDialogButtonDownBlink;
import gartatro.spacehunter.GameStateMachine.States.StateGraphicSetupDialog;
import gartatro.spacehunter.GameStateMachine.States.StateInitialization01;
import gartatro.spacehunter.GameStateMachine.States.StateInvokeFacebook;
import gartatro.spacehunter.GameStateMachine.States.StateLevelSelectDialog2MainDialogButtonDownBlink;
import gartatro.spacehunter.GameStateMachine.States.StateLevelSelectionDialog;
import gartatro.spacehunter.GameStateMachine.States.StateLevelSelectionDialogButtonDownBlink;
import gartatro.spacehunter.GameStateMachine.States.StateLogo01;
import gartatro.spacehunter.GameStateMachine.States.StateLogo02;
import gartatro.spacehunter.GameStateMachine.States.StateMainDialog;
import gartatro.spacehunter.GameStateMachine.States.StateMainDialog2SetupDialogButtonDownBlink;
import gartatro.spacehunter.GameStateMachine.States.StateMainDialog2UpgradeDialogButtonDownBlink;
import gartatro.spacehunter.GameStateMachine.States.StateNewCampagin;
import gartatro.spacehunter.GameStateMachine.States.StateNewCampaginDialog;
import gartatro.spacehunter.GameStateMachine.States.StateNewCampaginDialogQuit;
import gartatro.spacehunter.GameStateMachine.States.StateNewCampaginDialogQuitButtonBlink;
import gartatro.spacehunter.GameStateMachine.States.StateScreenShotWait;
import gartatro.spacehunter.GameStateMachine.States.StateSucceededDialog2MainDialogButtonDownBlink;
import gartatro.spacehunter.GameStateMachine.States.StateSucceededDialog2UpgradeDialogButtonDownBlink;
import gartatro.spacehunter.GameStateMachine.States.StateTournament;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentFailed00;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentFailed01;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentInitialization00;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentInitialization01;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentInitialization02;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentInitialization03;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentInitialization04;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentInitialization05;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentInitialization06;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentInitialization07;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentInitialization08;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentInitialization09;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentInitialization10;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentInitializationBlink;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentQuit;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentSucceeded00;
import gartatro.spacehunter.GameStateMachine.States.StateTournamentSucceeded01;
import gartatro.spacehunter.GameStateMachine.States.StateUpgradeDialog;
import gartatro.spacehunter.GameStateMachine.States.StateUpgradeDialog2MainDialogButtonDownBlink;
import gartatro.spacehunter.GameStateMachine.States.StateWaitForUserResponse;
import gartatro.spacehunter.GameStateMachine.States.StateWaitForUserResponseForTournamentQuit;

/**
 * A lookup holder rather than a transition table: it never checks whether a move from one id to
 * another is allowed, it just records whichever id it is given.
 */
public class GameMachineState {
	/**
	 * Id-to-instance registry filled only in the constructor; nothing here adds or removes entries
	 * later, so its key set is fixed once construction ends.
	 */
	private HashMap<GameStateId, IGameState> m_stateMap = new HashMap<GameStateId, IGameState>();
	/**
	 * Cached result of looking up m_currentStateId, kept so getCurrentGameState needs no map
	 * lookup; it stays null until the constructor's last step assigns it.
	 */
	private IGameState						 m_currentState = null;
	/**
	 * Starts at INITIALIZATION_01 through the field initializer, which runs before the constructor
	 * body, so the constructor's final line can look this id up.
	 */
	private GameStateId   					 m_currentStateId = GameStateId.INITIALIZATION_01;
	
	/**
	 * Creates 52 state instances eagerly, one per distinct enum key, so every state object lives
	 * as long as this machine; a second put with a key already used would replace the earlier
	 * instance in the HashMap.
	 */
	public GameMachineState () {
		// This entry is the one selected on construction; its key must match the m_currentStateId
		// initializer for the final lookup to find it.
		m_stateMap.put(GameStateId.INITIALIZATION_01, new StateInitialization01());
		m_stateMap.put(GameStateId.LOGO_01, new StateLogo01());
		m_stateMap.put(GameStateId.LOGO_02, new StateLogo02());
		m_stateMap.put(GameStateId.MAIN_DIALOG,		new StateMainDialog());
		m_stateMap.put(GameStateId.MAIN_DIALOG_2_SETUP_DIALOG_BUTTON_DOWN_BLINK,		new StateMainDialog2SetupDialogButtonDownBlink());
		m_stateMap.put(GameStateId.MAIN_DIALOG_2_UPGRADE_DIALOG_BUTTON_DOWN_BLINK,		new StateMainDialog2UpgradeDialogButtonDownBlink());
		m_stateMap.put(GameStateId.CONTROL_SETUP_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BLINK,		new StateControlSetup2MainDialogButtonDownBlink());
		m_stateMap.put(GameStateId.CONTROL_SETUP_DIALOG,		new StateControlSetupDialog());
		m_stateMap.put(GameStateId.CONTROL_SETUP_2_GRAPHIC_SETUP_DIALOG_BUTTON_DOWN_BLINK,		new StateControlSetup2GraphicSetupDialogButtonDownBlink());
		m_stateMap.put(GameStateId.GRAPHIC_SETUP_DIALOG, new StateGraphicSetupDialog ());
		m_stateMap.put(GameStateId.GRAPHIC_SETUP_2_CONTROL_SETUP_DIALOG_BUTTON_DOWN_BLINK, new StateGraphicSetup2ControlSetupDialogButtonDownBlink());
		m_stateMap.put(GameStateId.NEW_CAMPAIGN,  new StateNewCampagin());
		m_stateMap.put(GameStateId.NEW_CAMPAIGN_DIALOG_QUIT, new StateNewCampaginDialogQuit());
		m_stateMap.put(GameStateId.NEW_CAMPAIGN_DIALOG_QUIT_BUTTON_BLINK, new StateNewCampaginDialogQuitButtonBlink());
		m_stateMap.put(GameStateId.WAIT_FOR_USER_RESPONSE, new StateWaitForUserResponse());
		m_stateMap.put(GameStateId.NEW_CAMPAING_DIALOG, new StateNewCampaginDialog());
		// Tournament setup is split into eleven consecutive ids, 00 through 10, each with its own
		// object; this class only registers them and does not drive their order.
		m_stateMap.put(GameStateId.TOURNAMENT_INITIALIZATION_00, new StateTournamentInitialization00());
		m_stateMap.put(GameStateId.TOURNAMENT_INITIALIZATION_01, new StateTournamentInitialization01());
		m_stateMap.put(GameStateId.TOURNAMENT_INITIALIZATION_02, new StateTournamentInitialization02());
		m_stateMap.put(GameStateId.TOURNAMENT_INITIALIZATION_03, new StateTournamentInitialization03());
		m_stateMap.put(GameStateId.TOURNAMENT_INITIALIZATION_04, new StateTournamentInitialization04());
		m_stateMap.put(GameStateId.TOURNAMENT_INITIALIZATION_05, new StateTournamentInitialization05());
		m_stateMap.put(GameStateId.TOURNAMENT_INITIALIZATION_06, new StateTournamentInitialization06());
		m_stateMap.put(GameStateId.TOURNAMENT_INITIALIZATION_07, new StateTournamentInitialization07());
		m_stateMap.put(GameStateId.TOURNAMENT_INITIALIZATION_08, new StateTournamentInitialization08());
		m_stateMap.put(GameStateId.TOURNAMENT_INITIALIZATION_09, new StateTournamentInitialization09());
		m_stateMap.put(GameStateId.TOURNAMENT_INITIALIZATION_10, new StateTournamentInitialization10());
		m_stateMap.put(GameStateId.TOURNAMENT, 			 new StateTournament());
		m_stateMap.put(GameStateId.TOURNAMENT_FAILED_00, new StateTournamentFailed00());
		m_stateMap.put(GameStateId.TOURNAMENT_FAILED_01, new StateTournamentFailed01());
		m_stateMap.put(GameStateId.TOURNAMENT_SUCCEEDED_00, new StateTournamentSucceeded00());
		m_stateMap.put(GameStateId.TOURNAMENT_SUCCEEDED_01, new StateTournamentSucceeded01());
		m_stateMap.put(GameStateId.SUCCEEDED_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BLINK, new StateSucceededDialog2MainDialogButtonDownBlink());
		m_stateMap.put(GameStateId.SUCCEEDED_DIALOG_2_UPGRADE_DIALOG_BUTTON_DOWN_BLINK, new StateSucceededDialog2UpgradeDialogButtonDownBlink());
		m_stateMap.put(GameStateId.FAILED_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BLINK, new StateFailedDialog2MainDialogButtonDownBlink());
		m_stateMap.put(GameStateId.FAILED_DIALOG_2_UPGRADE_DIALOG_BUTTON_DOWN_BLINK, new StateFaileDialog2UpgradeDialogButtonDownBlink());
		m_stateMap.put(GameStateId.LEVEL_SELECT_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BINK, new StateLevelSelectDialog2MainDialogButtonDownBlink());
		// A separate instance from the WAIT_FOR_USER_RESPONSE one, so the two ids never share an
		// object.
		m_stateMap.put(GameStateId.WAIT_FOR_USER_RESPONSE_FOR_TOURNAMENT_QUIT, new StateWaitForUserResponseForTournamentQuit());
		m_stateMap.put(GameStateId.SCREEN_SHOT_WAIT, new StateScreenShotWait());
		m_stateMap.put(GameStateId.TOURNAMENT_QUIT, new StateTournamentQuit());
		m_stateMap.put(GameStateId.LEVEL_SELECTION_DIALOG_BUTTON_DOWN_BLINK, new StateLevelSelectionDialogButtonDownBlink());
		m_stateMap.put(GameStateId.LEVEL_SELECTION_DIALOG, new StateLevelSelectionDialog());
		m_stateMap.put(GameStateId.TOURNAMENT_INITIALIZATION_BLINK, new StateTournamentInitializationBlink());
		m_stateMap.put(GameStateId.GAME_QUIT_BUTTON_DOWN_BLINK, new StateGameQuitButtonDownBlink());
		m_stateMap.put(GameStateId.GAME_SHOW_QUIT_DIALOG, new StateGameShowQuitDialog());
		m_stateMap.put(GameStateId.UPGRADE_DIALOG, new StateUpgradeDialog());
		m_stateMap.put(GameStateId.UPGRADE_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BLINK, new StateUpgradeDialog2MainDialogButtonDownBlink());
		m_stateMap.put(GameStateId.FACEBOOK_BUTTON_DOWN_BLINK, new StateFaceBookButtonDownBlink());
		m_stateMap.put(GameStateId.INVOKE_FACEBOOK, new StateInvokeFacebook());
		m_stateMap.put(GameStateId.CREDITS_BUTTON_DOWN_BLIBK, new StateCreditsButtonBlink());
		m_stateMap.put(GameStateId.CREDITS_DIALOG, new StateCreditsDialog());
		m_stateMap.put(GameStateId.CREDITS_DIALOG_QUIT_BUTTON_BLINK, new StateCreditsDialogQuiteButtonBlink());
		// Must run after all puts: looking the id up before INITIALIZATION_01 is registered would
		// return null and leave the machine with no current state.
		m_currentState = m_stateMap.get(m_currentStateId);  
	}
	
	/**
	 * Switches state by id; the next getCurrentGameState call returns the object registered for
	 * that id. No exit or enter hook is called on the old or new state here, and setting the same
	 * id again just reselects the same instance.
	 */
	public final void setNewGameState (GameStateId _state) {
		m_currentStateId = _state;
		// Id and object are updated together so the two getters stay in step; for an id with no
		// entry, or for null, HashMap.get yields null, so the id changes while getCurrentGameState
		// returns null.
		m_currentState = m_stateMap.get(_state); 
	}
	
	/**
	 * Returns the cached object, not a fresh lookup, so it matches the last id passed to
	 * setNewGameState, or INITIALIZATION_01 before any such call.
	 */
	public final IGameState getCurrentGameState () {
		return m_currentState;
	}
	
	/**
	 * Returns the id even when no state object was registered for it, so callers can still tell
	 * which id was requested.
	 */
	public final GameStateId getCurrentGameStateId () {
		return m_currentStateId;
	}
}
