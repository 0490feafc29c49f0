/*
 * Requests the quit confirmation dialog. It draws the main menu behind it, posts a
 * ShowDialogRunnable to the activity's UI thread and at once switches to the state that waits for
 * the user's answer.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;
import gartatro.spacehunter.Runnables.ShowDialogRunnable;

public class StateGameShowQuitDialog extends GameState
{
	
	@Override
	public void render(GL10 _gl)
	{
		m_renderer.orthogonalStart(_gl);
		m_renderer.getDialogsManager().drawMainMenuDialog(_gl);
		m_renderer.orthogonalEnd(_gl);
		
		// 9 selects the quit dialog
		m_renderer.getActivity().runOnUiThread(
				new ShowDialogRunnable(m_renderer.getActivity(), 9));
		// The switch is immediate, so this state runs for a single frame and the post is made only
		// once. The dialog itself appears asynchronously on the UI thread.
		m_renderer.setGameState(IGameState.GameStateId.WAIT_FOR_USER_RESPONSE);
	}
	
}
