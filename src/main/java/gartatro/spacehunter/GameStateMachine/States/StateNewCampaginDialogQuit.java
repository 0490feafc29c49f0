/*
 * Runs once as a transition: it frees the new-campaign dialog, sets up the level selection dialog
 * from the objects manager, and switches to the level selection state.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateNewCampaginDialogQuit extends GameState {

	@Override
	public void render(GL10 _gl) {
		m_renderer.getDialogsManager().releaseNewCampaingDialog();
		m_renderer.getDialogsManager().initializeSelectLevelDialog(_gl ,m_renderer.getObjectsManager());
		m_renderer.setGameState(IGameState.GameStateId.LEVEL_SELECTION_DIALOG);
	}

}
