/*
 * Handles the blink when leaving control settings for graphic settings. It draws the control
 * settings dialog once more and pauses 500 ms. It then frees that dialog and switches to the
 * graphic setup dialog state.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateControlSetup2GraphicSetupDialogButtonDownBlink extends GameState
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
		
		// The dialog is freed only after its last draw in this call, and before the graphic setup
		// state takes over rendering.
		m_renderer.getDialogsManager().releaseControlSettingsDialog();
		m_renderer.setGameState(IGameState.GameStateId.GRAPHIC_SETUP_DIALOG);
	}
	
}
