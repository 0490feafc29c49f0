/*
 * Shows the credits screen. Each render call draws the credits dialog in orthogonal mode, then
 * checks the dialogs manager's button id to decide whether to start leaving.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateCreditsDialog extends GameState
{

	@Override
	public void render(GL10 _gl)
	{
		m_renderer.orthogonalStart(_gl);
		m_renderer.getDialogsManager().drawCreditsDialog(_gl);
		m_renderer.orthogonalEnd(_gl);
		
		// Button 148 starts the quit blink; other ids leave this state unchanged.
		if(m_renderer.getDialogsManager().getButtonId() == 148)
		{
			m_renderer.setGameState(IGameState.GameStateId.CREDITS_DIALOG_QUIT_BUTTON_BLINK);
		}
	}
	
}
