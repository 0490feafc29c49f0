/*
 * Keeps drawing gameplay on every frame. When the game reports a back-to-main-menu request, it
 * returns to the tournament state, marks the game running again and resumes the sounds.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateScreenShotWait extends GameState {

	@Override
	public void render(GL10 _gl) {
        m_renderer.gamePlayRender(_gl);
        
        if(m_renderer.getGame().isBackToMainMenuRequested()){
    		// let's be in tournament state - go back to the game
        	m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT);
        	m_renderer.getGame().setGameRunning(true);
        	m_renderer.getObjectsManager().getSoundsManager().resumeSounds();
        }
	}
}
