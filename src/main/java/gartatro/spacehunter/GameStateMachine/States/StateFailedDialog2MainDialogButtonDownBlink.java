/*
 * Handles leaving the mission failed dialog for the main menu. It draws the failed dialog a last
 * time, frees the game's GUI and HUD, pauses 500 ms, switches to the main dialog state and hides
 * the ad view.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateFailedDialog2MainDialogButtonDownBlink extends GameState
{

	@Override
	public void render(GL10 _gl)
	{
		m_renderer.orthogonalStart(_gl);
		m_renderer.getDialogsManager().drawMissionFailedDialog(_gl);
		m_renderer.orthogonalEnd(_gl);
		// The release happens after the final draw in orthogonal mode, so that draw still has the
		// game resources it needs.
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
		m_renderer.setGameState(IGameState.GameStateId.MAIN_DIALOG);
		m_renderer.hideAddMob();
	}
	
}
