/*
 * Loading step 02. It builds the in-game GUI unless it already exists, redraws progress stage 2 on
 * a cleared full viewport and advances to step 03.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateTournamentInitialization02 extends GameState {
	@Override
	public void render(GL10 _gl) {
    	//create in-game GUI if needed
    	if(!m_renderer.getObjectsManager().isGUIInitialized()){
    		// The check asks the objects manager, but creation goes through the game object.
    		m_renderer.getGame().initializeGUI();
    	}

	    _gl.glViewport(0, 0, m_renderer.getWidth(), m_renderer.getHeight());
	    _gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawProgressDialog(2, _gl);
        m_renderer.orthogonalEnd(_gl);
        
    	m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT_INITIALIZATION_03);
	}
}
