/*
 * Keeps the upgrade dialog drawn in orthogonal mode and watches for the back button. That id
 * switches to a blink state, while any other id, including none, keeps this state.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateUpgradeDialog extends GameState {

    @Override
    public void render(final GL10 _gl) {

        final int buttonId = m_renderer.getDialogsManager().getButtonId();
        switch (buttonId) {
            // Back to main menu
            case 142:
                m_renderer.setGameState(IGameState.GameStateId.UPGRADE_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BLINK);
                break;
            default:
                break;
        }

        // Drawn even after the switch, so the dialog stays visible.
        m_renderer.orthogonalStart(_gl);
        {

            m_renderer.getDialogsManager().drawUpgradeDialog(_gl);

        }
        m_renderer.orthogonalEnd(_gl);

    }

}
