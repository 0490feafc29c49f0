/*
 * Draws the mission success dialog one last time, then frees the in-game GUI and HUD. After a 500
 * ms pause on the render thread it switches to the main dialog state and calls hideAddMob.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateSucceededDialog2MainDialogButtonDownBlink extends GameState {

	@Override
	public void render(GL10 _gl) {
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawMissionSuccededDialog(_gl);
        m_renderer.orthogonalEnd(_gl);
        m_renderer.getGame().releaseGUI();
    	m_renderer.getGame().releaseHUD();
        // The pause comes after GUI and HUD release, so the success dialog frame stays on screen
        // before the next state draws.
        try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
        m_renderer.setGameState(IGameState.GameStateId.MAIN_DIALOG);
    	m_renderer.hideAddMob();
	}
}
