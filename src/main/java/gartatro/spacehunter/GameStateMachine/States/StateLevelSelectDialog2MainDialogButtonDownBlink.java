/*
 * Handles the blink when leaving level selection for the main menu. It draws the level dialog a
 * last time, rebuilds the main menu, pauses 500 ms and then switches to the main dialog state.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateLevelSelectDialog2MainDialogButtonDownBlink extends GameState
{

	@Override
	public void render(GL10 _gl)
	{
		m_renderer.orthogonalStart(_gl);
		m_renderer.getDialogsManager().drawLevelSelectionDialog(_gl);
		m_renderer.orthogonalEnd(_gl);

		// prepare Main Menu Dialog
		m_renderer.getDialogsManager().initializeMainMenuDialog();

		// wait a bit
		try
		{
			// The main menu is rebuilt before this pause rather than after it, unlike the other
			// blink states; the result is the same.
			Thread.sleep(500);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		m_renderer.setGameState(IGameState.GameStateId.MAIN_DIALOG);
	}

}
