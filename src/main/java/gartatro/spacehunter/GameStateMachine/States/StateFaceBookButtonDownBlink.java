/*
 * Handles the blink after the external-page button on the main menu. It redraws the main menu,
 * pauses 500 ms, rebuilds the main menu and hands off to the state that opens the page.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateFaceBookButtonDownBlink extends GameState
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
		
		// The invoke state switches straight back to the main dialog state, which only draws, so
		// the menu is prepared here first.
		m_renderer.getDialogsManager().initializeMainMenuDialog();
		m_renderer.setGameState(IGameState.GameStateId.INVOKE_FACEBOOK);
	}
	
}
