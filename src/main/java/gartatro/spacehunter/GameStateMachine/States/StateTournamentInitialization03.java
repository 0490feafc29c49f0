/*
 * Loading step 03. It creates the sounds manager if it is missing, redraws the screen with
 * progress stage 3 and moves to step 04.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateTournamentInitialization03 extends GameState {
	@Override
	public void render(GL10 _gl) {
    	// Steps 01 to 06 each guard their setup with an is-initialised check, so running the
    	// sequence again builds only what is missing.
    	if(!m_renderer.getObjectsManager().isSoundManagerInitialized()){
    		m_renderer.getObjectsManager().initializeSoundsManager();
    	}

	    _gl.glViewport(0, 0, m_renderer.getWidth(), m_renderer.getHeight());
	    _gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawProgressDialog(3, _gl);
        m_renderer.orthogonalEnd(_gl);
        
    	m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT_INITIALIZATION_04);
	}
}
