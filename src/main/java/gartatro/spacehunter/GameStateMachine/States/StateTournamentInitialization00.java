/*
 * Starts the tournament loading sequence. It sets the viewport to the full surface, clears colour
 * and depth, draws the initial progress dialog and advances to step 01.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateTournamentInitialization00 extends GameState {

	@Override
	public void render(GL10 _gl) {
	    // Init viewport
	    _gl.glViewport(0, 0, m_renderer.getWidth(), m_renderer.getHeight());
	    _gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        // Each loading step draws a single frame, so progress becomes visible between steps.
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawInitialProgressDialog(_gl);
        m_renderer.orthogonalEnd(_gl);
        m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT_INITIALIZATION_01);
	}
}
