/*
 * Redraws the new-campaign dialog once and holds the render thread for 500 ms, so this frame stays
 * up. It then hands over to the state that releases the dialog.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateNewCampaginDialogQuitButtonBlink extends GameState {

	@Override
	public void render(GL10 _gl) {
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawNewCampaingDialog(_gl);
        m_renderer.orthogonalEnd(_gl);
        
        try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		m_renderer.setGameState(IGameState.GameStateId.NEW_CAMPAIGN_DIALOG_QUIT);
	}
}
