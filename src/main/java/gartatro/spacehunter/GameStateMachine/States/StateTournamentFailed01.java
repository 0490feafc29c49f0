/*
 * Shows the ad at the top and redraws the mission failed dialog on every frame. Button id 133
 * prepares the main menu dialog and id 151 prepares the upgrade dialog, and each then moves to its
 * own blink state.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;
import gartatro.spacehunter.SpaceHunterActivity;

public class StateTournamentFailed01 extends GameState {
	@Override
	public void render(GL10 _gl) {
    	m_renderer.showAddMob(SpaceHunterActivity.AdMobPos.Top);
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawMissionFailedDialog(_gl);
        m_renderer.orthogonalEnd(_gl);
        // Any other button id leaves the state unchanged, so the dialog is drawn again on the next
        // frame.
        if(m_renderer.getDialogsManager().getButtonId() == 133){
        	m_renderer.getDialogsManager().initializeMainMenuDialog();
			m_renderer.setGameState(IGameState.GameStateId.FAILED_DIALOG_2_MAIN_DIALOG_BUTTON_DOWN_BLINK);
        }
        else if (m_renderer.getDialogsManager().getButtonId() == 151){
        	m_renderer.getDialogsManager().initializeUpgradeDialog();
			m_renderer.setGameState(IGameState.GameStateId.FAILED_DIALOG_2_UPGRADE_DIALOG_BUTTON_DOWN_BLINK);
        }
	}
}
