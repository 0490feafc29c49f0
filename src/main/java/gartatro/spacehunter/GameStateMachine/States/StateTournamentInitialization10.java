/*
 * Final loading step. With virtual pad steering it hides the ad; otherwise it moves the ad to the
 * bottom via the UI thread. It then draws progress stage 11, frees both progress dialogs, starts
 * the game and enters the tournament state.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;
import gartatro.spacehunter.Runnables.SetAdMobPositionRunnable;
import gartatro.spacehunter.SpaceHunterActivity;

public class StateTournamentInitialization10 extends GameState {
	@Override
	public void render(GL10 _gl) {
		if(m_renderer.getObjectsManager().getEngineSettings().isVirtualPadSteering()){
			m_renderer.hideAddMob();
		}
		else{
			m_renderer.getActivity().runOnUiThread(new SetAdMobPositionRunnable(m_renderer.getActivity(),SpaceHunterActivity.AdMobPos.Bottom));			
		}

	    _gl.glViewport(0, 0, m_renderer.getWidth(), m_renderer.getHeight());
	    _gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawProgressDialog(11, _gl);
        m_renderer.orthogonalEnd(_gl);
        
        // The progress dialogs are released only after their last draw in this same frame.
        m_renderer.getDialogsManager().releaseInitialProgressDialog();
        m_renderer.getDialogsManager().releaseProgressDialog();
        
        // This sets running to true, the same flag StateTournament sets to false when a quit is
        // requested.
        m_renderer.getGame().setGameRunning(true);
		m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT);
	}
}
