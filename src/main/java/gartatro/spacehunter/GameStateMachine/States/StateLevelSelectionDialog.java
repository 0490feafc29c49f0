package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

/**
 * Level selection dialog; both buffers are cleared every frame before drawing.
 */
public class StateLevelSelectionDialog extends GameState
{

	@Override
	public void render(GL10 _gl)
	{
		_gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		m_renderer.orthogonalStart(_gl);
		m_renderer.getDialogsManager().drawLevelSelectionDialog(_gl);
		m_renderer.orthogonalEnd(_gl);

		int currentButton = m_renderer.getDialogsManager().getButtonId();

		// 145 returns to the main menu; 65535 means no button is pressed.
		if (currentButton == 145)
		{
			// go back to main dialog
			m_renderer.setGameState(IGameState.GameStateId.LEVEL_SELECT_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BINK);
		}
		else if (currentButton != 65535)
		{

			// Any other button id is used directly as the round level.
			m_renderer.getGame().setRoundLevel(currentButton);
			m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT_INITIALIZATION_BLINK);

			// draw dialog so that there is no blank screen, state
			// TournamentInitializationBlink will draw dialog but there is few
			// msec delay
			m_renderer.orthogonalStart(_gl);
			m_renderer.getDialogsManager().drawLevelSelectionDialog(_gl);
			m_renderer.orthogonalEnd(_gl);
		}

	}

}
