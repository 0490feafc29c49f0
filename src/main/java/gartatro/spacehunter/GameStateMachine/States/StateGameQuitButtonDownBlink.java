/*
 * Handles the blink after the quit button on the main menu. It redraws the main menu, pauses 500
 * ms and then moves to the state that asks the UI thread to show the quit dialog.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateGameQuitButtonDownBlink extends GameState
{
	
	@Override
	public void render(GL10 _gl)
	{
		m_renderer.orthogonalStart(_gl);
		m_renderer.getDialogsManager().drawMainMenuDialog(_gl);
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
		
		m_renderer.setGameState(IGameState.GameStateId.GAME_SHOW_QUIT_DIALOG);
	}
	
}
