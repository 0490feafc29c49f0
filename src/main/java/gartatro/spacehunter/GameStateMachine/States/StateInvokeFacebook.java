/*
 * Opens an external web page from the activity on the UI thread, then returns at once to the main
 * dialog state.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateInvokeFacebook extends GameState
{
	@Override
	public void render(GL10 _gl)
	{
		// runOnUiThread posts the call from the render thread, so the state switch below does not
		// wait for the page to open.
		m_renderer.getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				m_renderer.getActivity().openURL("http://www.facebook.com/ExampleGameStudio");
			}
		});
		m_renderer.setGameState(IGameState.GameStateId.MAIN_DIALOG);
	}
}
