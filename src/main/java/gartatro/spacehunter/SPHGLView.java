/*
 * Hosts the game's GL surface: it creates the ObjectsManager, the Game and the renderer, installs
 * the renderer and sends touches to it. Activity lifecycle calls and UI commands come in here and
 * are forwarded through the renderer to the Game. Most of them first check that the game has not
 * been released with releaseGameObject.
 */
package gartatro.spacehunter;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.google.ads.AdView;

import gartatro.spacehunter.GameStateMachine.IGameState;
import gartatro.spacehunter.InAppStore.BillingManager;

public class SPHGLView extends GLSurfaceView implements View.OnTouchListener
{
	private final SPHGLRenderer             m_renderer;
	private final ObjectsManager            m_objectsManager;
	private       BillingManager            m_billingManager = null;

	SPHGLView(SpaceHunterActivity _activity)
	{
		super(_activity);
		this.m_objectsManager    = new ObjectsManager(_activity);
		Game game = new Game(this.m_objectsManager);
		this.m_renderer         = new SPHGLRenderer(_activity, game, this.m_objectsManager);
		setRenderer(this.m_renderer);
		setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View _v, MotionEvent _event)
	{
		// The return value tells Android whether the touch was consumed, which depends on the
		// current game state.
		return (this.m_renderer.processEvent(_event));
	}

	public final boolean onSystemBackButtonPressed()
	{
		return (this.m_renderer.getGame().onSystemBackButtonPressed());
	}

	public final void releaseGameObject()
	{
		this.m_renderer.releaseGameObject();
	}

	@Override
	public void onPause()
	{
		// Marks the game as not running only while a game object still exists.
		if( this.m_renderer.getGame() != null )
		{
			this.m_renderer.getGame().setGameRunning(false);
		}
	}

	@Override
	public void onResume()
	{
		if( this.m_renderer.getGame() != null )
		{
			this.m_renderer.getGame().setGameRunning(true);
		}
	}

	public final void setAdMobViewAndHandler(AdView _adMobView, Handler _handler)
	{
		this.m_renderer.setAdMobViewAndHandler(_adMobView, _handler);
	}

	public final void setBillingManager(BillingManager _billingManager)
	{
		if (this.m_renderer != null)
		{
			this.m_renderer.setBillingManagerToObjectsManagerCrossReferences(_billingManager);
			// The manager is kept only after the cross-references are set, so
			// clearProcessingTransactionFlag does nothing before that.
			this.m_billingManager = _billingManager;
		}
	}

	public final void clearProcessingTransactionFlag()
	{
		if (this.m_billingManager != null)
		{
			this.m_billingManager.clearProcessingTransactionFlag();
		}
	}

	public final void setGameState(IGameState.GameStateId _state)
	{
		if (this.m_renderer.getGame() != null)
		{
			this.m_renderer.setGameState(_state);
		}
	}

	public final void processQuitGameCancelEvent()
	{
		if (this.m_renderer != null && this.m_renderer.getGame() != null)
		{
			this.m_renderer.processQuitGameCancelEvent();
			this.m_renderer.setGameState(IGameState.GameStateId.MAIN_DIALOG);
		}
	}

	public final void reinitializeGame()
	{
		if (this.m_renderer.getGame() != null)
		{
			this.m_renderer.getGame().reinitializeGame();
			// After reinitializing, play starts again from the new campaign dialog.
			this.m_renderer.setGameState(IGameState.GameStateId.NEW_CAMPAING_DIALOG);
		}
	}

	public final void continuteTournament()
	{
		if (this.m_renderer.getGame() != null)
		{
			// Sets the game running before switching to TOURNAMENT, then resumes the paused
			// sounds.
			this.m_renderer.getGame().setGameRunning(true);
			this.m_renderer.setGameState(IGameState.GameStateId.TOURNAMENT);
			this.m_objectsManager.getSoundsManager().resumeSounds();
		}
	}

	public final void getAccelerometerData(float _x, float _y)
	{
		if( this.m_objectsManager.getVirtualPad() != null )
		{
			// Accelerometer x and y go straight to the virtual pad, and are dropped while no pad
			// exists.
			this.m_objectsManager.getVirtualPad().setXY( _x, _y );
		}
	}
}
