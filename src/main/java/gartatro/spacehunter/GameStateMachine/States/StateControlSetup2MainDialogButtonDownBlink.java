/*
 * Handles the blink when leaving control settings for the main menu. It draws the control settings
 * dialog a last time and pauses 500 ms. It then frees that dialog, rebuilds the main menu and
 * switches to the main dialog state.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateControlSetup2MainDialogButtonDownBlink extends GameState
{

	@Override
	public void render(GL10 _gl)
	{
		m_renderer.orthogonalStart(_gl);
		m_renderer.getDialogsManager().drawControlSettingsMenuDialog(_gl);
		m_renderer.orthogonalEnd(_gl);
		
		// wait a bit
		try
		{
			Thread.sleep(500);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		
		m_renderer.getDialogsManager().releaseControlSettingsDialog();
		// The main dialog state only draws the menu and never initializes it, so the menu must be
		// rebuilt here before the switch.
		m_renderer.getDialogsManager().initializeMainMenuDialog();
		m_renderer.setGameState(IGameState.GameStateId.MAIN_DIALOG);
	}
	
}
