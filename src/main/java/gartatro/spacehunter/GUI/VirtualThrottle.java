/*
 * Draws and handles an on-screen throttle whose button slides along a quarter-circle arc of radius
 * m_size centred at (m_right, 0). A touch sets the arc angle m_alpha, which is clamped and then
 * mapped linearly to a requested speed that can be negative near the lower end. The constructor
 * precomputes the arc limits, the initial button position and three direct float buffers that
 * drawControl feeds to GL10. setRequestedSpeed runs the same mapping backwards, so code outside
 * the touch path can move the button, and both paths pass the speed on to the engine sound.
 */
package gartatro.spacehunter.GUI;

import android.util.FloatMath;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.TexturesManagerForTournament;

public final class VirtualThrottle extends VirtualControl
{

	/**
	 * Scales the normalised angle into a speed; at m_alpha == m_maxAplha the speed is (1 - 0.3) *
	 * 0.022 = 0.0154.
	 */
	private static final float SPEED_FACTOR = 0.022f;
	
	private final ObjectsManager.ScreenSize m_screenSize;
	
	/**
	 * The integer division gives the button edge; for a 300-pixel control it is 100.
	 */
	private final int m_background2ButtonRation = 3; 
	
	private final int m_size;
	private final float m_buttonSize, m_halfButtonSize, m_quaterOfButtonSize;
	/**
	 * Starting arc angle in radians, measured up from the horizontal at the pivot (m_right, 0).
	 */
	private float m_alpha = 0.34906587f; 	// 20 deg
	private float m_buttonX, m_buttonY;
	/**
	 * Angle limits for the arc: the lower one keeps the button's offset bottom on screen, and the
	 * upper one is a quarter turn less twice the button's half-width angle.
	 */
	private final float m_minAplha, m_maxAplha;

	private float m_requestedSpeed = 0.0f;
	
	private final FloatBuffer m_vertexBackgroundBuffer;
	private final FloatBuffer m_textureBackgroundBuffer;
	private final FloatBuffer m_vertexButtonBuffer;
	 
	private final ObjectsManager m_objectsManager;

	/**
	 * Fraction of m_maxAplha at which the requested speed is zero; below it the speed turns
	 * negative.
	 */
	private static float SPEED_ZERO_THROTLE_POS = 0.3f;
	
	public VirtualThrottle(final ObjectsManager _objectsManager, final int _left, final int _bottom, final int _right, final int _top, final ObjectsManager.ScreenSize _screenSize)
	{
		super(_left, _bottom, _right, _top);
		
		m_objectsManager = _objectsManager;
		m_screenSize = _screenSize;
		
		final int width = m_right-m_left;
		final int height = m_top-m_bottom;
		
		// The arc radius is the larger side, so a non-square area still gets a full-size arc.
		if ( width >= height )
			m_size = width;
		else
			m_size = height;
				
		m_buttonSize = m_size/m_background2ButtonRation;
		m_halfButtonSize = m_buttonSize/2.0f; 
		m_quaterOfButtonSize = m_buttonSize*0.75f;
		
		// Angle 20 deg with m_size 300 gives x = m_right - 282 and y = 103 - 75 = 28.
		m_buttonX = (float)m_right - (float)m_size*FloatMath.cos(m_alpha);
		m_buttonY = (float)m_size*FloatMath.sin(m_alpha) - m_quaterOfButtonSize;
		
		// For m_size 300 the limits are atan(0.25) ≈ 0.245 and 1.5708 - 2*atan(1/6) ≈ 1.241 rad.
		m_minAplha = (float)Math.atan(m_quaterOfButtonSize/(float)m_size);
		m_maxAplha = (float)(1.5708f - 2.0*Math.atan(m_halfButtonSize/(float)m_size));
		
		final float verticesBackground[] = {
				(float) m_left, (float) m_bottom,
				(float) m_right, (float) m_bottom,
				(float) m_left, (float) m_top,
				(float) m_right, (float) m_top
		};
		
		final float verticesButton[] = {
				0.0f, 0.0f,
				m_buttonSize, 0.0f,
				0.0f, m_buttonSize,
				m_buttonSize, m_buttonSize
		};
        
		final float textBackground[] = {
				0.0f, 1.0f,										// top left (V2)
				1.0f, 1.0f,										// top right (V4)
				0.0f, 0.0f,										// bottom left (V1)
				1.0f, 0.0f,										// bottom right (V3)
		};
		
        // Each buffer is direct, in native byte order, 4 bytes per float and rewound to 0, so GL
        // reads all vertices from the start.
        ByteBuffer vbbBackground = ByteBuffer.allocateDirect(verticesBackground.length * 4);
        vbbBackground.order(ByteOrder.nativeOrder());
        m_vertexBackgroundBuffer = vbbBackground.asFloatBuffer();
        m_vertexBackgroundBuffer.put(verticesBackground);
        m_vertexBackgroundBuffer.position(0);

        ByteBuffer tbbBackground = ByteBuffer.allocateDirect(textBackground.length * 4);
        tbbBackground.order(ByteOrder.nativeOrder());
        m_textureBackgroundBuffer = tbbBackground.asFloatBuffer();
        m_textureBackgroundBuffer.put(textBackground);
        m_textureBackgroundBuffer.position(0);
        
        ByteBuffer vbbButton = ByteBuffer.allocateDirect(verticesButton.length * 4);
        vbbButton.order(ByteOrder.nativeOrder());
        m_vertexButtonBuffer = vbbButton.asFloatBuffer();
        m_vertexButtonBuffer.put(verticesButton);
        m_vertexButtonBuffer.position(0);
	}
	
	@Override
	public void drawControl(final GL10 _gl) 
	{
		
		if ( isVisible() )
		{
			_gl.glMatrixMode(GL10.GL_MODELVIEW);
			// Push and pop keep the button's translation from reaching anything drawn after this
			// control.
			_gl.glPushMatrix();
			_gl.glLoadIdentity();
	
			_gl.glEnable(GL10.GL_TEXTURE_2D);
			
			_gl.glBindTexture(GL10.GL_TEXTURE_2D, TexturesManagerForTournament.TEXTURE_VIRTUAL_THROTTLE_CONTROL_BACKGROUND);
			_gl.glVertexPointer(2, GL10.GL_FLOAT, 0, m_vertexBackgroundBuffer);
			_gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_textureBackgroundBuffer);
			_gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	
	        // The button quad has its origin at its bottom-left corner, so translating by the arc
	        // point places that corner on the arc.
	        _gl.glTranslatef(m_buttonX, m_buttonY, 0.0f);
	        
			// The texture-coordinate buffer from the background stays bound, so the button reuses
			// the same mapping.
			_gl.glVertexPointer(2, GL10.GL_FLOAT, 0, m_vertexButtonBuffer);
			_gl.glBindTexture(GL10.GL_TEXTURE_2D, TexturesManagerForTournament.TEXTURE_VIRTUAL_THROTTLE_CONTROL_BUTTON);		
			_gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);	 
	        
			_gl.glPopMatrix();
		}		
	}

	@Override
	public boolean onPointerDown(final int _pointer, final float _x, final float _y) 
	{
		boolean processed = false;
		
		if ( super.onPointerDown(_pointer, _x, _y) == true && isPointerInCorrectPlace(_x, _y) )
		{
			
			// The angle comes from the vector to the touch from the pivot; a touch 100 left and
			// 100 up of m_right gives atan(1) ≈ 0.785.
			m_alpha = (float)Math.atan(_y/((float)m_right-_x));
			
			if ( m_alpha < m_minAplha )
				m_alpha = m_minAplha;
			else if ( m_alpha > m_maxAplha )
				m_alpha = m_maxAplha;
				
			m_buttonX = (float)m_right - (float)m_size*FloatMath.cos(m_alpha);
			m_buttonY = (float)m_size*FloatMath.sin(m_alpha) - m_quaterOfButtonSize;
			// With m_maxAplha 1.241, the minimum angle 0.245 gives (0.197 - 0.3) * 0.022 ≈
			// -0.0023, which is reverse.
			m_requestedSpeed = ((m_alpha/m_maxAplha)-SPEED_ZERO_THROTLE_POS)*SPEED_FACTOR;
			
			m_objectsManager.getSoundsManager().playPlayerShipEnginesSound(m_requestedSpeed);
			
			processed = true;
		}
		
		return processed;
	}

	@Override
	public boolean onPointerUp(final int _pointer) 
	{
		// Releasing never resets the button; the last speed stays in effect.
		return false;
	}

	private boolean isPointerInCorrectPlace(final float _x, final float _y)
	{
		// Distance is measured from (screen width, 0); touches within 0.7 * m_size of that corner
		// (210 for m_size 300) are ignored.
		final float distance = (float)Math.sqrt((m_screenSize.getScreenWidth()-_x)*(m_screenSize.getScreenWidth()-_x)+_y*_y);
		
		if ( distance > 0.7f*(float)m_size )
			return true;
		else
			return false;
	}

	public float getRequestedSpeed()
	{
		return m_requestedSpeed;
	}
	
	public final void setRequestedSpeed(final float _speed)
	{
		m_requestedSpeed = _speed;
		
		// button angle for the requested speed; m_alpha itself is left unchanged
		final float alpha = (m_requestedSpeed/SPEED_FACTOR + SPEED_ZERO_THROTLE_POS)*m_maxAplha;
		
		m_buttonX = (float)m_right - (float)m_size*FloatMath.cos(alpha);
		m_buttonY = (float)m_size*FloatMath.sin(alpha) - m_quaterOfButtonSize;
		
		m_objectsManager.getSoundsManager().playPlayerShipEnginesSound(m_requestedSpeed);
	}
	
}
