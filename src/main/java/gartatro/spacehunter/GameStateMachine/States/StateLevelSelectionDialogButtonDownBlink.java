/*
 * Handles the blink after the level selection button on the main menu. It redraws the main menu,
 * pauses 500 ms and then switches to the level selection dialog state.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateLevelSelectionDialogButtonDownBlink extends GameState
{
	
	@Override
	public void render(GL10 _gl)
	{
		m_renderer.orthogonalStart(_gl);
		// The main menu is drawn during the blink because the level dialog has only been prepared
		// by the main dialog state, not shown.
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
		
		m_renderer.setGameState(IGameState.GameStateId.LEVEL_SELECTION_DIALOG);
	}
	
}
