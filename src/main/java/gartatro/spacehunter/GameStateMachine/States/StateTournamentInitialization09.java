/*
 * Loading step 09. It runs the game's final initialisation, draws progress stage 10 and advances
 * to step 10.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateTournamentInitialization09 extends GameState {

	@Override
	public void render(GL10 _gl) {
		//final game initialization
		m_renderer.getGame().finalInitialize();
		
	    // finalInitialize runs before this frame is cleared and drawn, so the stage 10 frame
	    // appears only after it returns.
	    _gl.glViewport(0, 0, m_renderer.getWidth(), m_renderer.getHeight());
	    _gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawProgressDialog(10, _gl);
        m_renderer.orthogonalEnd(_gl);
        
		m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT_INITIALIZATION_10);
	}
}
