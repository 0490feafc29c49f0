/*
 * Tears down a tournament in one render call: hides the ad, stops accelerometer input, releases
 * object resources, and rebuilds the dialogs around the main menu dialog before dropping the GUI
 * and HUD.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateTournamentQuit extends GameState {

    @Override
    public void render(final GL10 _gl) {

        m_renderer.hideAddMob();

        m_renderer.getObjectsManager().disableAccelerometer();

        m_renderer.getObjectsManager().releaseResources(_gl);

        m_renderer.getDialogsManager().initialize(_gl);
        m_renderer.getDialogsManager().initializeMainMenuDialog();

        // Release GUIs
        m_renderer.getGame().releaseGUI();
        m_renderer.getGame().releaseHUD();

        // Set last, after all teardown, so the main dialog state starts with the dialogs ready and
        // the game GUI released.
        m_renderer.setGameState(IGameState.GameStateId.MAIN_DIALOG);

    }

}
