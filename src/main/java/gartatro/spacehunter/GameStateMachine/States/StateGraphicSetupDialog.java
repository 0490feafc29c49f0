/*
 * Each render call draws the graphic settings dialog and polls the dialogs manager's button id. Id
 * 133 starts the blink back toward control settings.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateGraphicSetupDialog extends GameState
{
	
	@Override
	public void render(GL10 _gl)
	{
		m_renderer.orthogonalStart(_gl);
		m_renderer.getDialogsManager().drawGraphicSettingsMenuDialog(_gl);
		m_renderer.orthogonalEnd(_gl);
		
		// Only 133 is handled here; any other id, including the idle value, keeps this state.
		if(m_renderer.getDialogsManager().getButtonId() == 133)
		{
			m_renderer.setGameState(IGameState.GameStateId.GRAPHIC_SETUP_2_CONTROL_SETUP_DIALOG_BUTTON_DOWN_BLINK);
		}
	}
	
}
