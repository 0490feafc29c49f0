/*
 * Draws the mission-succeeded dialog with an ad at the top and waits for a button. Main menu or
 * upgrade each prepare their dialog and move to a blink state. Any other id leaves this state in
 * place, so it draws again on the next call.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;
import gartatro.spacehunter.SpaceHunterActivity;

public class StateTournamentSucceeded01 extends GameState {

    @Override
    public void render(final GL10 _gl) {

        // Show ad
        m_renderer.showAddMob(SpaceHunterActivity.AdMobPos.Top);

        // Open mission succeded
        m_renderer.orthogonalStart(_gl);
        {

            m_renderer.getDialogsManager().drawMissionSuccededDialog(_gl);

        }
        m_renderer.orthogonalEnd(_gl);

        // 133: main menu button, 151: upgrade button
        if (m_renderer.getDialogsManager().getButtonId() == 133) {

            // Prepared before the state switch, while the succeeded dialog is still the one being
            // drawn.
            m_renderer.getDialogsManager().initializeMainMenuDialog();
            m_renderer.setGameState(IGameState.GameStateId.SUCCEEDED_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BLINK);

        } else if (m_renderer.getDialogsManager().getButtonId() == 151) {

            m_renderer.getDialogsManager().initializeUpgradeDialog();
            m_renderer.setGameState(IGameState.GameStateId.SUCCEEDED_DIALOG_2_UPGRADE_DIALOG_BUTTON_DOWN_BLINK);

        }

    }

}
