/*
 * Shows the first logo for a fixed number of frames. Each render call sleeps 50 ms, bumps a frame
 * counter, clears the screen and draws the logo. On the final frame it frees the first logo, draws
 * the second and moves to the LOGO_02 state.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateLogo01 extends GameState
{
	/**
	 * Counts render calls spent in this state; it is reset when leaving, so entering again starts
	 * a fresh run.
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
		
		// Frames 1 to 79 draw the logo, and frame 80 switches. At 50 ms or more per frame, that is
		// at least 80 × 50 = 4000 ms.
		if (m_logoCounter < 80)
		{
			m_renderer.orthogonalStart(_gl);
			m_renderer.getDialogsManager().drawLogo01Dialog(_gl);
			m_renderer.orthogonalEnd(_gl);
		}
		else
		{
			m_renderer.getDialogsManager().releaseLogo01Dialog();
			m_renderer.orthogonalStart(_gl);
			m_renderer.getDialogsManager().drawLogo02Dialog(_gl);
			m_renderer.orthogonalEnd(_gl);
			m_logoCounter = 0;
			m_renderer.setGameState(IGameState.GameStateId.LOGO_02);
		}
		
	}
	
}
