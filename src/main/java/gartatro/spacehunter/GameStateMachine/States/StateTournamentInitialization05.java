/*
 * Loading step 05. It initialises the gameplay generator if it is not yet set up, redraws progress
 * stage 5 on a cleared full viewport and advances to step 06.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateTournamentInitialization05 extends GameState {
	@Override
	public void render(GL10 _gl) {
    	//and what about game play generator
    	if(!m_renderer.getObjectsManager().isGamePlaygeneratorInitalized()){
    		m_renderer.getObjectsManager().initializeGamePlayGenerator();
    	}

	    _gl.glViewport(0, 0, m_renderer.getWidth(), m_renderer.getHeight());
	    _gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawProgressDialog(5, _gl);
        m_renderer.orthogonalEnd(_gl);
        
    	m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT_INITIALIZATION_06);
	}
}
