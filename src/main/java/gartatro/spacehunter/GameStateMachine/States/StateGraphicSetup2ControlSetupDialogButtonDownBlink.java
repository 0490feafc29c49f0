/*
 * Handles the blink when leaving graphic settings for control settings. It draws the graphic
 * settings dialog a last time, pauses 500 ms, frees that dialog and switches to the control setup
 * dialog state.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateGraphicSetup2ControlSetupDialogButtonDownBlink extends GameState
{
	
	@Override
	public void render(GL10 _gl)
	{
		m_renderer.orthogonalStart(_gl);
		m_renderer.getDialogsManager().drawGraphicSettingsMenuDialog(_gl);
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
		
		// The control setup state only draws its dialog, so only the graphic dialog needs handling
		// here.
		m_renderer.getDialogsManager().releaseGraphicSettingsDialog();
		m_renderer.setGameState(IGameState.GameStateId.CONTROL_SETUP_DIALOG);
	}
	
}
