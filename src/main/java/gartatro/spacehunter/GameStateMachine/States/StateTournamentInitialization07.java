/*
 * Loading step 07. It sets the lights on the renderer, draws progress stage 7 and moves to step
 * 08. It also clears m_accelerometerCallibrationDialogDisplayed, the flag of that name that step
 * 08 tests.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateTournamentInitialization07 extends GameState {
	@Override
	public void render(GL10 _gl) {
	    _gl.glViewport(0, 0, m_renderer.getWidth(), m_renderer.getHeight());
	    _gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        m_renderer.setLights(_gl);
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawProgressDialog(7, _gl);
        m_renderer.orthogonalEnd(_gl);
        
    	m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT_INITIALIZATION_08);
		m_accelerometerCallibrationDialogDisplayed = false;
	}
}
