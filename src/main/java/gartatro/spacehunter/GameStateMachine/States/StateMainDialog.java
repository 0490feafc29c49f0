/*
 * Draws the main menu each frame and routes the pressed button id through a switch to the next
 * state. Most buttons lead to a blink state or to a new campaign.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateMainDialog extends GameState
{
	
	@Override
	public void render(GL10 _gl)
	{
		m_renderer.orthogonalStart(_gl);
		m_renderer.getDialogsManager().drawMainMenuDialog(_gl);
		m_renderer.orthogonalEnd(_gl);
		
		// Read once and reused, so every check in this frame sees the same id.
		int currentButton = m_renderer.getDialogsManager().getButtonId();

		if (currentButton != 65535) // 65535 means no button is pressed
		{
			// Ids that are not listed, other than 65535, match no case and keep this state.
			switch (currentButton)
			{
				case 130:
					m_renderer.setGameState(IGameState.GameStateId.MAIN_DIALOG_2_UPGRADE_DIALOG_BUTTON_DOWN_BLINK);
					break;
					
				case 129:
					m_renderer.setGameState(IGameState.GameStateId.NEW_CAMPAIGN);
					break;
					
				// The level dialog is initialized with the GL context and the objects manager
				// before the blink. That way it is ready when the blink state moves on to
				// LEVEL_SELECTION_DIALOG, which only draws it.
				case 132:
					m_renderer.getDialogsManager().initializeSelectLevelDialog(_gl, m_renderer.getObjectsManager());
					m_renderer.setGameState(IGameState.GameStateId.LEVEL_SELECTION_DIALOG_BUTTON_DOWN_BLINK);
					break;
					
				case 131:
					m_renderer.setGameState(IGameState.GameStateId.MAIN_DIALOG_2_SETUP_DIALOG_BUTTON_DOWN_BLINK);
					break;
					
				case 137:
					m_renderer.setGameState(IGameState.GameStateId.GAME_QUIT_BUTTON_DOWN_BLINK);
					break;
					
				case 149:
					m_renderer.setGameState(IGameState.GameStateId.FACEBOOK_BUTTON_DOWN_BLINK);
					break;
					
				case 150:
					m_renderer.setGameState(IGameState.GameStateId.CREDITS_BUTTON_DOWN_BLIBK);
					break;
			}
		}
	}
	
}
