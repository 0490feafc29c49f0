/*
 * Runs for the first frame after a failure. It frees the gameplay objects' GL resources,
 * initialises the dialogs manager with the GL context, draws the failed dialog once and moves on.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateTournamentFailed00 extends GameState {
	@Override
	public void render(GL10 _gl) {
    	m_renderer.getObjectsManager().releaseResources(_gl);	
    	
    	m_renderer.getDialogsManager().initialize(_gl);
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawMissionFailedDialog(_gl);
        m_renderer.orthogonalEnd(_gl);
		m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT_FAILED_01);
	}
}
