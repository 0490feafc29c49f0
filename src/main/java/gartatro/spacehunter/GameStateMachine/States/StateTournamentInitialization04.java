/*
 * Loading step 04. It creates the HUD through the game when the objects manager reports none,
 * draws progress stage 4 and moves on to step 05.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateTournamentInitialization04 extends GameState {
	@Override
	public void render(GL10 _gl) {
    	// The guard stops a second HUD setup when the sequence is run again with the HUD still
    	// present.
    	if(!m_renderer.getObjectsManager().isHUDInitialized()){
    		m_renderer.getGame().initializeHUD();
    	}

	    _gl.glViewport(0, 0, m_renderer.getWidth(), m_renderer.getHeight());
	    _gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawProgressDialog(4, _gl);
        m_renderer.orthogonalEnd(_gl);
        
    	m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT_INITIALIZATION_05);
	}
}
