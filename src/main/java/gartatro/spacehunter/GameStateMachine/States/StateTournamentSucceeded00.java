/*
 * Makes a single pass after a tournament win: releases object resources, prepares the dialogs,
 * draws the mission-succeeded dialog in orthogonal mode, then hands over to the second succeeded
 * state, which keeps drawing it and handles its buttons.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;

public class StateTournamentSucceeded00 extends GameState {

    @Override
    public void render(final GL10 _gl) {

        // Release resources
        m_renderer.getObjectsManager().releaseResources(_gl);

        // Open mission succeded
        m_renderer.getDialogsManager().initialize(_gl);

        m_renderer.orthogonalStart(_gl);
        {

            m_renderer.getDialogsManager().drawMissionSuccededDialog(_gl);

        }
        m_renderer.orthogonalEnd(_gl);

        m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT_SUCCEEDED_01);
    }

}
