/*
 * Runs while the game is being played. It draws the game on every frame and then checks three
 * exits in order. Failure and success each prepare their result dialog, stop the sounds, disable
 * the accelerometer and call hideAddMob. A back-to-main-menu request pauses the game and its
 * sounds and posts dialog 10 to the UI thread.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateTournament extends GameState {

	@Override
	public void render(GL10 _gl) {
		// go to the objectManager and draw everything on the screen
		m_renderer.gamePlayRender(_gl);

		// Failure is tested before success, so a frame where both flags are set ends as a failure.
		if(m_renderer.getGame().isFailed()){
			m_renderer.getDialogsManager().initializeMissionFailedDialog();
			m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT_FAILED_00);
	    	m_renderer.getObjectsManager().getSoundsManager().stopSounds();
	    	m_renderer.getObjectsManager().disableAccelerometer();
	    	m_renderer.hideAddMob();
			return;
		} 
		
		if(m_renderer.getGame().isSucceeded()){
			m_renderer.getDialogsManager().initializeMissionSuccededDialog();
			// Progress is saved with the current round level, and only on success.
			m_renderer.getDialogsManager().saveGameSettings(m_renderer.getGame().getRoundLevel());
			m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT_SUCCEEDED_00);
	    	m_renderer.getObjectsManager().getSoundsManager().stopSounds();
	    	m_renderer.getObjectsManager().disableAccelerometer();
	    	m_renderer.hideAddMob();
			return;
		} 
		
		// The early returns above mean this request is only handled in frames where the mission is
		// neither failed nor succeeded.
		if(m_renderer.getGame().isBackToMainMenuRequested()){
	    	m_renderer.getGame().setGameRunning(false);
			m_renderer.getObjectsManager().getSoundsManager().pauseSounds();
        	// The state changes before dialog 10 is posted, so the next frame renders in the
        	// waiting state and does not handle the request again.
        	m_renderer.setGameState(IGameState.GameStateId.WAIT_FOR_USER_RESPONSE_FOR_TOURNAMENT_QUIT);

	        m_renderer.getActivity().runOnUiThread(new Runnable(){

				@Override
				public void run() {
					m_renderer.getActivity().showDialog(10);
				}});
		}
	}
}
