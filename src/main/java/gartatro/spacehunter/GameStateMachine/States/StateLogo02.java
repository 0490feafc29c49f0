package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

/**
 * Shows the second logo for a fixed number of frames. The timing matches the first logo. On the
 * last frame it frees the logo, draws the main menu and switches to the main dialog state.
 */
public class StateLogo02 extends GameState
{

	/**
	 * Frame counter for this state; it stays below 80 here, so it fits in a byte (max 127).
	 */
	private byte m_logoCounter = 0;

	@Override
	public void render(GL10 _gl)
	{
		try
		{
			Thread.sleep(50);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		m_logoCounter++;

		_gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		// As in the first logo, calls 1 to 79 draw the logo, and call 80 ends it after at least
		// 4000 ms of sleeps.
		if (m_logoCounter < 80)
		{
			m_renderer.orthogonalStart(_gl);
			m_renderer.getDialogsManager().drawLogo02Dialog(_gl);
			m_renderer.orthogonalEnd(_gl);
		}
		else
		{
			// draw main menu dialog. also release logo02
			m_renderer.getDialogsManager().releaseLogo02Dialog();
			// The main menu is drawn in this last frame, so the frame that leaves the logo already
			// shows the menu.
			m_renderer.orthogonalStart(_gl);
			m_renderer.getDialogsManager().drawMainMenuDialog(_gl);
			m_renderer.orthogonalEnd(_gl);
			m_renderer.setGameState(IGameState.GameStateId.MAIN_DIALOG);
		}
	}

}
