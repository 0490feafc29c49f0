package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

/**
 * Credits quit blink: a 500 ms pause, then the credits dialog is released and the main menu is
 * rebuilt and shown.
 */
public class StateCreditsDialogQuiteButtonBlink extends GameState
{

	@Override
	public void render(GL10 _gl)
	{
		m_renderer.orthogonalStart(_gl);
		m_renderer.getDialogsManager().drawCreditsDialog(_gl);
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
		
		// Released only after its final draw above.
		m_renderer.getDialogsManager().releaseCreditsDialog();
		// MAIN_DIALOG only draws the menu, so it must be initialized before the switch.
		m_renderer.getDialogsManager().initializeMainMenuDialog();
		m_renderer.setGameState(IGameState.GameStateId.MAIN_DIALOG);
	}
	
}
