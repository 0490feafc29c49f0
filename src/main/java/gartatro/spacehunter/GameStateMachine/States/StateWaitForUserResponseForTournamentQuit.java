/*
 * Keeps rendering gameplay through gamePlayRender and never switches state itself; the change must
 * come from elsewhere.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;

public class StateWaitForUserResponseForTournamentQuit extends GameState {

    @Override
    public void render(final GL10 _gl) {

        m_renderer.gamePlayRender(_gl);

    }
}
