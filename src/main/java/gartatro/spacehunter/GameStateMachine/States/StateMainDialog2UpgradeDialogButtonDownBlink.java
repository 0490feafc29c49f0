/*
 * Handles the blink after the upgrade button on the main menu. It redraws the main menu and pauses
 * 500 ms. It then prepares the upgrade dialog and switches to the upgrade dialog state.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateMainDialog2UpgradeDialogButtonDownBlink extends GameState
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

		// The upgrade dialog is prepared after the pause but before the switch, so it is ready for
		// the next frame.
		m_renderer.getDialogsManager().initializeUpgradeDialog();
		m_renderer.setGameState(IGameState.GameStateId.UPGRADE_DIALOG);
	}

}
