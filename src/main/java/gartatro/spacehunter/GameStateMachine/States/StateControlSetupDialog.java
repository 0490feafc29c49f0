/*
 * Each render call draws the control settings dialog and then reads the dialogs manager's current
 * button id. Id 133 moves to the blink state toward the main menu and 152 to the blink state
 * toward graphic setup. Any other id keeps this state for the next frame.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

/**
 * Only ids 133 and 152 cause a transition; the button id is read twice, once per test.
 */
public class StateControlSetupDialog extends GameState
{
	
	@Override
	public void render(GL10 _gl)
	{
		m_renderer.orthogonalStart(_gl);
		m_renderer.getDialogsManager().drawControlSettingsMenuDialog(_gl);
		m_renderer.orthogonalEnd(_gl);
		
		if(m_renderer.getDialogsManager().getButtonId() == 133)
		{
			m_renderer.setGameState(IGameState.GameStateId.CONTROL_SETUP_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BLINK);
		}
		else if(m_renderer.getDialogsManager().getButtonId() == 152)
		{
			m_renderer.setGameState(IGameState.GameStateId.CONTROL_SETUP_2_GRAPHIC_SETUP_DIALOG_BUTTON_DOWN_BLINK);
		}
	}
	
}
