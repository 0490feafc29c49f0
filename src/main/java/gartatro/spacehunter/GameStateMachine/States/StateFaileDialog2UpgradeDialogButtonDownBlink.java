/*
 * Handles leaving the mission failed dialog for the upgrade screen. It draws the failed dialog
 * once more and frees the game's GUI and HUD. After a 500 ms pause it switches to the upgrade
 * dialog state and hides the ad view.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateFaileDialog2UpgradeDialogButtonDownBlink extends GameState
{

	@Override
	public void render(GL10 _gl)
	{
		m_renderer.orthogonalStart(_gl);
		m_renderer.getDialogsManager().drawMissionFailedDialog(_gl);
		m_renderer.orthogonalEnd(_gl);
		// The GUI and HUD are freed only after the dialog's last draw, because the upgrade screen
		// does not use them.
		m_renderer.getGame().releaseGUI();
		m_renderer.getGame().releaseHUD();
		
		// wait a bit
		try
		{
			Thread.sleep(500);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		m_renderer.setGameState(IGameState.GameStateId.UPGRADE_DIALOG);
		// Called after the state switch, so the next render already runs the upgrade dialog state.
		m_renderer.hideAddMob();
	}
	
}
