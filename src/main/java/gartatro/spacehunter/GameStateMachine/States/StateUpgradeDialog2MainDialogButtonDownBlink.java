/*
 * Draws the upgrade dialog once more, blocks the calling thread for 500 ms, then prepares the main
 * menu dialog and switches to it.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateUpgradeDialog2MainDialogButtonDownBlink extends GameState {

    @Override
    public void render(final GL10 _gl) {

        m_renderer.orthogonalStart(_gl);
        {

            m_renderer.getDialogsManager().drawUpgradeDialog(_gl);

        }
        m_renderer.orthogonalEnd(_gl);

        // An interrupt only prints the stack trace; the transition below still happens.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        m_renderer.getDialogsManager().initializeMainMenuDialog();
        m_renderer.setGameState(IGameState.GameStateId.MAIN_DIALOG);

    }

}
