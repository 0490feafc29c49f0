/*
 * Loading step 06. It creates the skybox only if it was not created before, draws progress stage 6
 * on a cleared screen and then moves to step 07.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateTournamentInitialization06 extends GameState {
	@Override
	public void render(GL10 _gl) {
    	// The guard keeps an already created skybox when the loading steps run again.
    	if(!m_renderer.getObjectsManager().isSkyBoxCreated()){
    		m_renderer.getObjectsManager().createSkyBox();
    	}

	    _gl.glViewport(0, 0, m_renderer.getWidth(), m_renderer.getHeight());
	    _gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawProgressDialog(6, _gl);
        m_renderer.orthogonalEnd(_gl);
        
    	m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT_INITIALIZATION_07);
	}
}
