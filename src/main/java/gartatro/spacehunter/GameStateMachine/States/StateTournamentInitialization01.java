/*
 * Loading step 01. If the dialogs manager is loaded, its GL resources are freed. If the objects
 * manager is not yet initialised, the camera is set up from the renderer's aspect ratio and the
 * textures manager is created. The step then shows the top ad and draws progress stage 1.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;
import gartatro.spacehunter.SpaceHunterActivity;

public class StateTournamentInitialization01 extends GameState {

	@Override
	public void render(GL10 _gl) {
		//release dialogs manager
		if(m_renderer.getDialogsManager().isInitialized()){
			// Released before texture setup, so dialog textures and gameplay textures are not
			// loaded at the same time.
			m_renderer.getDialogsManager().releaseResources(_gl);
		}
		
		//initialize camera and textures
    	if(!m_renderer.getObjectsManager().isInitialized()){
    		m_renderer.getObjectsManager().inititlizeCamera(m_renderer.getAspect());
    		// Engine settings come from the dialogs manager, which has just released its resources
    		// above.
    		m_renderer.getObjectsManager().initializeTexturesManager(_gl, m_renderer.getDialogsManager().getEngineSettings());
    	}
    	
    	//show AdMob at the top
    	m_renderer.showAddMob(SpaceHunterActivity.AdMobPos.Top);
	    // Init viewport
	    _gl.glViewport(0, 0, m_renderer.getWidth(), m_renderer.getHeight());
	    _gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        m_renderer.orthogonalStart(_gl);
        m_renderer.getDialogsManager().drawProgressDialog(1, _gl);
        m_renderer.orthogonalEnd(_gl);
        m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT_INITIALIZATION_02);
	}
}
