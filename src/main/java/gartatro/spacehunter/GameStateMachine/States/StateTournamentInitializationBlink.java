/*
 * Redraws the level selection dialog on a cleared screen and holds the render thread for 500 ms.
 * It then starts the tournament loading sequence at step 00.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateTournamentInitializationBlink extends GameState {
	@Override
	public void render(GL10 _gl) {
		// Unlike the loading steps, this clears the screen without resetting the viewport.
		_gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawLevelSelectionDialog(_gl);
        m_renderer.orthogonalEnd(_gl);
        
        try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT_INITIALIZATION_00);
	}
}
