/*
 * Loading step 08. It draws progress stage 9 on every frame. With virtual pad steering it advances
 * to step 09 at once. Otherwise it posts dialog 13 to the UI thread a single time and stays in
 * this state.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;
import gartatro.spacehunter.Runnables.ShowDialogRunnable;

public class StateTournamentInitialization08 extends GameState {
	@Override
	public void render(GL10 _gl) {
	    _gl.glViewport(0, 0, m_renderer.getWidth(), m_renderer.getHeight());
	    _gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawProgressDialog(9, _gl);
        m_renderer.orthogonalEnd(_gl);
        
    	//accellerometer calibration
        if(!m_renderer.getObjectsManager().getEngineSettings().isVirtualPadSteering()){
        	// This branch never changes the state, so without the flag dialog 13 would be posted
        	// again on every frame spent here.
        	if(!m_accelerometerCallibrationDialogDisplayed)
        	{
        		m_accelerometerCallibrationDialogDisplayed = true;
        		m_renderer.getActivity().runOnUiThread(new ShowDialogRunnable(m_renderer.getActivity(),13));
    		}
    	}
        else{
        	m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT_INITIALIZATION_09);
        }
	}
}
