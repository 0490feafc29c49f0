/*
 * Chooses how a new campaign starts. With no saved level (next level 0 or below) and no ship
 * upgrade, it goes straight to the in-game campaign dialog. Otherwise, for example with next level
 * 3, it asks the activity for dialog 8 and waits for the user's answer.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateNewCampagin extends GameState {

	@Override
	public void render(GL10 _gl) {
		if(m_renderer.getObjectsManager().getGameSettings().getNextLevelToPlay() <= 0 && !m_renderer.getObjectsManager().getGameSettings().isPlayerShipUpgraded()){
			m_renderer.setGameState(IGameState.GameStateId.NEW_CAMPAING_DIALOG);
		}
		else {
	        // showDialog is posted to the Android UI thread, because render runs on the GL
	        // rendering thread.
	        m_renderer.getActivity().runOnUiThread(new Runnable(){

				@Override
				public void run() {
					m_renderer.getActivity().showDialog(8);
				}});
	        
			m_renderer.setGameState(IGameState.GameStateId.WAIT_FOR_USER_RESPONSE);
		}
	}
}
