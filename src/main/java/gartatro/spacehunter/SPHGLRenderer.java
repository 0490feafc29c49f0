/*
 * Drives the OpenGL ES 1.x drawing for the game and routes input and ad visibility by game state.
 * Each frame, onDrawFrame hands the GL context to the current game state, and gamePlayRender can
 * be called back with it to update the game, draw the 3D scene through the camera's projection and
 * view matrices with frustum culling, and then draw effects, HUD and GUI in a 2D pixel overlay.
 * Surface size and aspect come from onSurfaceChanged, and orthogonalStart and orthogonalEnd must
 * be called as a pair because they push and pop the projection matrix. The ad view is shown or
 * hidden through a UI-thread runnable and a handler message.
 */
package gartatro.spacehunter;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.google.ads.AdView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.GameStateMachine.GameState;
import gartatro.spacehunter.GameStateMachine.IGameState;
import gartatro.spacehunter.InAppStore.BillingManager;
import gartatro.spacehunter.Runnables.SetAdMobPositionRunnable;
import gartatro.spacehunter.Serialization.EngineSettings;

public class SPHGLRenderer implements GLSurfaceView.Renderer
{
	private final SpaceHunterActivity m_activity;
	private final ObjectsManager      m_objectsManager;
	/**
	 * Volatile because releaseGameObject can clear it from outside the render thread; readers that
	 * need it twice copy it once first.
	 */
	private volatile Game             m_game;
	private       AdView              m_addMobView               = null;
	private       Handler             m_addViewVisibilityHnadler = null;
	private       int                 m_width                    = 0;
	private       int                 m_height                   = 0;
	private       float               m_aspect                   = 0.0f;
	/**
	 * Frame counter for the every-tenth-frame update; it is reset at 10, so it never grows past
	 * that.
	 */
	private       char                m_frameCounter             = 0;

	SPHGLRenderer(SpaceHunterActivity _activity, Game _game, ObjectsManager _objectManager)
	{
		super();
		m_activity       = _activity;
		m_game           = _game;
		m_objectsManager = _objectManager;
		// Registers this instance with GameState statically, before the view starts the render
		// thread.
		GameState.setRendererToControl(this);
	}

	@Override
	public void onDrawFrame(GL10 _gl)
	{
		// Reads the volatile field once so the null check and the calls that follow see the same
		// object.
		final Game game = m_game;
		if (game != null)
		{
			IGameState gameState = game.getGameState();
			if (gameState != null)
			{
				gameState.render(_gl);
			}
		}
	}

	public final SpaceHunterActivity getActivity()
	{
		return (m_activity);
	}

	public final Game getGame()
	{
		return (m_game);
	}

	public final void releaseGameObject()
	{
		m_game = null;
	}

	public final ObjectsManager getObjectsManager()
	{
		return (m_objectsManager);
	}

	public final DialogsManager getDialogsManager()
	{
		return (m_objectsManager.getMenusAndDialogsManager());
	}

	public final int getWidth()
	{
		return (this.m_width);
	}

	public final int getHeight()
	{
		return (this.m_height);
	}

	public final float getAspect()
	{
		return (this.m_aspect);
	}

	/**
	 * Dereferences m_game without a null check, so callers must make sure the game has not been
	 * released; SPHGLView checks getGame() first.
	 */
	public final void setGameState(IGameState.GameStateId _newState)
	{
		m_game.setGameState(_newState);
	}

	public final void gamePlayRender(GL10 _gl)
	{
		m_frameCounter++;
		m_game.update();
		// Less urgent updates run only every tenth frame
		if (m_frameCounter % 10 == 0)
		{
			m_game.updateDelayed();
			m_frameCounter = 0;
		}

		// The viewport is set again each frame, so a later size change in m_width and m_height
		// takes effect on the next frame.
		_gl.glViewport(0, 0, m_width, m_height);
		_gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		{
			SPHGLCamera camera = m_objectsManager.getCamera();

			_gl.glMatrixMode(GL10.GL_PROJECTION);
			// PROJECTION ends up holding projection times view, and MODELVIEW starts each frame as
			// identity.
			_gl.glLoadMatrixf(camera.getProjectionMatrix().m_buffer, 0);
			{
				_gl.glMultMatrixf(camera.getViewMatrix().m_buffer, 0);
			}
			_gl.glMatrixMode(GL10.GL_MODELVIEW);
			_gl.glLoadIdentity();

			FrustumCullingManager frustumMan = m_objectsManager.getFrustumCullingManager();
			// The frustum planes are built from the same two matrices just loaded and before
			// drawObjects, so culling matches what is drawn.
			frustumMan.claculateFrustum(camera.getProjectionMatrix().m_buffer, camera.getViewMatrix().m_buffer);

			m_game.drawObjects(_gl);
		}
		// The 2D pass runs after the 3D scene with depth testing off, so effects, HUD and GUI
		// always draw over it in this order.
		orthogonalStart(_gl);
		{
			m_game.drawSFX(_gl);
			m_game.drawHUD(_gl);
			m_game.drawGUI(_gl);
		}
		orthogonalEnd(_gl);
	}

	/**
	 * Sets up pixel-space drawing with the origin bottom-left: for an 800x480 surface x runs
	 * 0..800 and y 0..480. The pushed projection must be popped by orthogonalEnd.
	 */
	public final void orthogonalStart(GL10 _gl)
	{
		_gl.glMatrixMode(GL10.GL_PROJECTION);
		_gl.glPushMatrix();
		{
			_gl.glLoadIdentity();
			GLU.gluOrtho2D(_gl, 0.0f, m_width, 0.0f, m_height);

			_gl.glMatrixMode(GL10.GL_MODELVIEW);
			_gl.glDisable(GL10.GL_LIGHTING);
			_gl.glEnable(GL10.GL_BLEND);
			_gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			_gl.glDisable(GL10.GL_DEPTH_TEST);
		}
	}

	/**
	 * Restores the 3D state: it pops the projection pushed by orthogonalStart and turns lighting
	 * and depth test back on and blending off.
	 */
	public final void orthogonalEnd(GL10 _gl)
	{
		_gl.glMatrixMode(GL10.GL_PROJECTION);
		_gl.glPopMatrix();
		_gl.glMatrixMode(GL10.GL_MODELVIEW);
		_gl.glEnable(GL10.GL_LIGHTING);
		_gl.glDisable(GL10.GL_BLEND);
		_gl.glEnable(GL10.GL_DEPTH_TEST);
	}

	@Override
	public void onSurfaceChanged(GL10 _gl, int _width, int _height)
	{
		m_width  = _width;
		m_height = _height;
		// For 800x480 the aspect is 1.6667; a zero height gives Infinity, or NaN if the width is
		// also zero.
		m_aspect = (float) m_width / (float) m_height;
		_gl.glViewport(0, 0, m_width, m_height);
	}

	@Override
	public void onSurfaceCreated(GL10 _gl, EGLConfig _config)
	{
		_gl.glEnable(GL10.GL_DEPTH_TEST);
		// LEQUAL lets a fragment at equal depth overwrite, so geometry drawn again at the same
		// depth still shows.
		_gl.glDepthFunc(GL10.GL_LEQUAL);

		_gl.glEnable(GL10.GL_CULL_FACE);

		// These arrays stay enabled for the whole context, so every draw call must have vertex,
		// normal and texture coordinate pointers set.
		_gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		_gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		_gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		// With face culling on, only triangles wound counter-clockwise on screen are drawn.
		_gl.glFrontFace(GL10.GL_CCW);
	}

	/**
	 * Extra and Medium quality get two lights and a full material. Any other quality gets one
	 * white ambient light and has LIGHT1 turned off. Positions are transformed by the modelview
	 * matrix current at call time.
	 */
	public final void setLights(GL10 _gl)
	{
		// Higher quality settings use two lights with full material setup
		if (getObjectsManager().getEngineSettings().getTexturesAndLightQuality() == EngineSettings.Quality.Extra || getObjectsManager().getEngineSettings().getTexturesAndLightQuality() == EngineSettings.Quality.Medium)
		{
			float lightAmbient[] = {0.2f, 0.2f, 0.2f, 1.0f};
			float lightSpecular[] = {1.0f, 1.0f, 1.0f, 1.0f};
			// A w of 1 makes this a positional light rather than a directional one.
			float lightPos[] = {50.0f, 50.0f, -999.0f, 1.0f};

			_gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, lightAmbient, 0);
			_gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_SPECULAR, lightSpecular, 0);
			_gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightPos, 0);

			float mat_ambient[] = {0.5f, 0.5f, 0.5f, 1.0f};
			float mat_diffuse[] = {0.85f, 0.85f, 0.85f, 1.0f};
			float mat_specular[] = {1.0f, 1.0f, 1.0f, 1.0f};

			_gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, mat_ambient, 0);
			_gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, mat_specular, 0);
			_gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, mat_diffuse, 0);

			float lightAmbient2[] = {0.65f, 0.65f, 0.65f, 1.0f};
			float lightPos2[] = {999.0f, 999.0f, 999.0f, 1.0f};
			_gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_DIFFUSE, lightAmbient2, 0);
			_gl.glLightfv(GL10.GL_LIGHT1, GL10.GL_POSITION, lightPos2, 0);

			_gl.glEnable(GL10.GL_LIGHT0);
			_gl.glEnable(GL10.GL_LIGHT1);

			_gl.glEnable(GL10.GL_LIGHTING);
		}
		else
		{
			float lightAmbient[] = {1.0f, 1.0f, 1.0f, 1.0f};
			float lightPos[] = {50.0f, 50.0f, -999.0f, 1.0f};

			float mat_ambient[] = {1.0f, 1.0f, 1.0f, 1.0f};
			_gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, mat_ambient, 0);
			_gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, lightAmbient, 0);
			_gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightPos, 0);

			_gl.glEnable(GL10.GL_LIGHT0);
			_gl.glDisable(GL10.GL_LIGHT1);
			_gl.glEnable(GL10.GL_LIGHTING);
		}
	}

	/**
	 * Dialog states send the touch to the dialogs manager, TOURNAMENT sends it to the game, and
	 * every other state leaves it unconsumed (false). m_game must not be null here.
	 */
	public final boolean processEvent(MotionEvent _event)
	{
		boolean consumed = false;
		switch (this.m_game.getGameStateId())
		{
			case MAIN_DIALOG:
			case CONTROL_SETUP_DIALOG:
			case GRAPHIC_SETUP_DIALOG:
			case NEW_CAMPAING_DIALOG:
			case TOURNAMENT_FAILED_01:
			case TOURNAMENT_SUCCEEDED_01:
			case WAIT_FOR_USER_RESPONSE_FOR_TOURNAMENT_QUIT:
			case LEVEL_SELECTION_DIALOG:
			case GAME_SHOW_QUIT_DIALOG:
			case UPGRADE_DIALOG:
			case CREDITS_DIALOG:
				consumed = this.getDialogsManager().processEvent(_event);
				break;

			case TOURNAMENT:
				consumed = this.m_game.processEvent(_event);
				break;

			default:
				break;
		}
		return (consumed);
	}

	public final void setAdMobViewAndHandler(AdView _adMobView, Handler _handler)
	{
		this.m_addMobView               = _adMobView;
		this.m_addViewVisibilityHnadler = _handler;
	}

	/**
	 * Runs only when settings allow ads and both the view and handler are set. The position is
	 * applied on the UI thread on every call, but a visibility message (what = View.VISIBLE) goes
	 * only when the view is not yet visible.
	 */
	public final void showAddMob(SpaceHunterActivity.AdMobPos _adMobPos)
	{
		if (this.m_objectsManager.getMenusAndDialogsManager().getEngineSettings().getShowAddMob())
		{
			if (this.m_addMobView != null && this.m_addViewVisibilityHnadler != null)
			{
				this.m_activity.runOnUiThread(new SetAdMobPositionRunnable(this.m_activity, _adMobPos));
				if (this.m_addMobView.getVisibility() != View.VISIBLE)
				{
					this.m_addViewVisibilityHnadler.sendEmptyMessage(View.VISIBLE);
				}
			}
		}
	}

	public final void hideAddMob()
	{
		if (this.m_objectsManager.getMenusAndDialogsManager().getEngineSettings().getShowAddMob())
		{
			if (this.m_addMobView != null && this.m_addViewVisibilityHnadler != null)
			{
				if (this.m_addMobView.getVisibility() == View.VISIBLE)
				{
					// The message's what value carries the target visibility, here View.GONE.
					this.m_addViewVisibilityHnadler.sendEmptyMessage(View.GONE);
				}
			}
		}
	}

	/**
	 * Links both objects to each other, so each can reach the other afterwards.
	 */
	public final void setBillingManagerToObjectsManagerCrossReferences(BillingManager _billingManager)
	{
		this.m_objectsManager.setBillingManager(_billingManager);
		_billingManager.setObjectsManager(this.m_objectsManager);
	}

	/**
	 * Resets the main menu dialog before switching to MAIN_DIALOG; nothing happens if there is no
	 * dialogs manager.
	 */
	public final void processQuitGameCancelEvent()
	{
		if (this.m_objectsManager.getMenusAndDialogsManager() != null)
		{
			this.m_objectsManager.getMenusAndDialogsManager().initializeMainMenuDialog();
			this.setGameState(IGameState.GameStateId.MAIN_DIALOG);
		}
	}
}
