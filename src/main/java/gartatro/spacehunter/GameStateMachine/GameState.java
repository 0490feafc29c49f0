/*
 * Shared base for game states: static constants, a static flag, and one renderer reference that
 * setRendererToControl sets for every subclass at once.
 */
package gartatro.spacehunter.GameStateMachine;

import gartatro.spacehunter.SPHGLRenderer;

public abstract class GameState  implements IGameState {
	protected static final boolean SCREEN_SHOOTS_MODE = false;
	protected static SPHGLRenderer m_renderer   = null;
	protected static final int BUTTON_BLINK_DELAY					   = 500;
	protected static boolean m_accelerometerCallibrationDialogDisplayed = false;
	
	public static void setRendererToControl (SPHGLRenderer _renderer) {
		m_renderer = _renderer;
	}
}
