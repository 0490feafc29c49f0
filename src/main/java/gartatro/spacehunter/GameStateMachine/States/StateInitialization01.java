/*
 * Performs one-time setup before the logos. If the dialogs manager is not yet initialized, it
 * passes the screen size to the objects manager and initializes the dialogs. It then creates the
 * text printers and moves to the first logo.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateInitialization01 extends GameState
{
	
	@Override
	public void render(GL10 _gl)
	{
		if (m_renderer.getDialogsManager().isInitialized() == false)
		{
			// The screen size is set before the dialogs are initialized, and both happen only
			// while the manager reports it is uninitialized.
			m_renderer.getObjectsManager().setScreenSize(m_renderer.getWidth(), m_renderer.getHeight());
			m_renderer.getDialogsManager().initialize(_gl);
		}
		
		if (m_renderer.getObjectsManager() != null)
		{
			// The text printers are created on every pass through this state, not just the first.
			m_renderer.getObjectsManager().createTextPrinters(_gl);
		}
		m_renderer.setGameState(IGameState.GameStateId.LOGO_01);
	}
	
}
