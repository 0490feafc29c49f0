/*
 * Renders nothing and never switches state itself, so leaving it takes a state change made
 * elsewhere.
 */
package gartatro.spacehunter.GameStateMachine.States;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;

public class StateWaitForUserResponse extends GameState {

    @Override
    public void render(final GL10 _gl) {

        // Wait for user response ! ;)

    }
}
