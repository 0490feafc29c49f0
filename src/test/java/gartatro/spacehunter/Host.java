package gartatro.spacehunter;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

import gartatro.spacehunter.GameStateMachine.IGameState.GameStateId;

/**
 * Robolectric hosts the game: it runs SpaceHunterActivity's life cycle, and this class plays the
 * GL thread's part, which Robolectric can't, with the GL stand-in from stubs/.
 */
public final class Host
{
	/** Keeps the renderer that the view hands to setRenderer instead of starting a GL thread. */
	@Implements(GLSurfaceView.class)
	public static class ShadowGLSurfaceView extends ShadowSurfaceView
	{
		static GLSurfaceView.Renderer s_renderer;

		@Implementation
		protected void setRenderer(GLSurfaceView.Renderer _renderer)
		{
			s_renderer = _renderer;
		}
	}

	public static final int WIDTH = 1280;
	public static final int HEIGHT = 720;

	public final ActivityController<SpaceHunterActivity> controller;
	public final SpaceHunterActivity activity;
	public final SPHGLRenderer renderer;
	public final GL10 gl = GLStandIn.create();
	public final List<GameStateId> states = new ArrayList<GameStateId>();
	public int frames = 0;
	private final ByteArrayOutputStream m_errors = new ByteArrayOutputStream();

	public Host()
	{
		// a phone has an accelerometer; Robolectric's SensorManager gets one
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		final PrintStream err = System.err;
		System.setErr(new PrintStream(m_errors, true) {
			@Override
			public void write(byte[] _buf, int _off, int _len)
			{
				super.write(_buf, _off, _len);
				err.write(_buf, _off, _len);
			}
		});
		controller = Robolectric.buildActivity(SpaceHunterActivity.class).create().start().resume().visible();
		activity = controller.get();
		renderer = (SPHGLRenderer) ShadowGLSurfaceView.s_renderer;
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, WIDTH, HEIGHT);
		states.add(game().getGameStateId());
	}

	public Game game()
	{
		return renderer.getGame();
	}

	public ObjectsManager objects()
	{
		return renderer.getObjectsManager();
	}

	public GameStateId state()
	{
		return game().getGameStateId();
	}

	/** One frame of the GL thread, 20 ms apart as on a phone, then what it posted to the UI thread. */
	public void frame()
	{
		try
		{
			Thread.sleep(20);
		}
		catch (InterruptedException e)
		{
			throw new AssertionError(e);
		}
		renderer.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		frames++;
		if (state() != states.get(states.size() - 1))
		{
			states.add(state());
		}
	}

	public void frames(int _count)
	{
		for (int i = 0; i < _count; i++)
		{
			frame();
		}
	}

	/** Plays frames until the game is in _state; fails after _max frames. */
	public void until(GameStateId _state, int _max)
	{
		for (int i = 0; i < _max && state() != _state; i++)
		{
			frame();
		}
		if (state() != _state)
		{
			throw new AssertionError("still in " + state() + " after " + frames + " frames, not " + _state);
		}
	}

	/** Plays frames until the game is in _state, then one more so that its screen is drawn and takes touches. */
	public void show(GameStateId _state)
	{
		until(_state, 30);
		frame();
	}

	/** Presses at a point given as fractions of the screen, y up from the bottom as the game counts it. */
	public void press(float _x, float _y)
	{
		touch(MotionEvent.ACTION_DOWN, _x, _y);
	}

	public void release(float _x, float _y)
	{
		touch(MotionEvent.ACTION_UP, _x, _y);
	}

	public void tap(float _x, float _y)
	{
		press(_x, _y);
		release(_x, _y);
	}

	public void touch(int _action, float _x, float _y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, _action, _x * WIDTH, (1f - _y) * HEIGHT, 0);
		glView().dispatchTouchEvent(event);
		event.recycle();
	}

	public SPHGLView glView()
	{
		return (SPHGLView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	public View adView()
	{
		return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1)).getChildAt(0);
	}

	/** The system back key. */
	public void backKey()
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Clicks a button (AlertDialog.BUTTON_POSITIVE or _NEGATIVE) of the dialog on top. */
	public void click(int _button)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A reading of the accelerometer, in m/s^2 along the device's axes. */
	public void tilt(float _x, float _y, float _z)
	{
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { _x, _y, _z }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	/** What was written to System.err, where the game prints its exceptions. */
	public String errors()
	{
		return m_errors.toString();
	}
}
