/*
 * Draws the new-campaign dialog in orthographic mode on every frame. It moves to the button-blink
 * state once the dialogs manager reports button id 148.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateNewCampaginDialog extends GameState {

	@Override
	public void render(GL10 _gl) {
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawNewCampaingDialog(_gl);
        m_renderer.orthogonalEnd(_gl);
        
        try {
			// Sleeping 100 ms per frame limits this waiting state to about ten frames a second.
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
        
        if(m_renderer.getDialogsManager().getButtonId() == 148){
			m_renderer.setGameState(IGameState.GameStateId.NEW_CAMPAIGN_DIALOG_QUIT_BUTTON_BLINK);
       }
	}

}
