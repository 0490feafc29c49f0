/*
 * Draws one textured screen-space rectangle with OpenGL ES 1.0. The constructor turns the corner
 * coordinates into direct native-order float buffers holding four vertices and their matching
 * texture coordinates. draw binds those buffers and renders them as a triangle strip, using the
 * transparency as the alpha of the tint colour. Subclasses reuse these fields and buffers and
 * override draw to add their own transform.
 */
package gartatro.spacehunter.GUI.HUD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class HudObject
{
	protected int m_left = 0;
	protected int m_bottom = 0;
	protected int m_right = 0;
	protected int m_top = 0;
	protected int m_textureId = 0;
	
	protected float m_transparency = 1.0f;
	
	private boolean m_visible = true;

	protected final FloatBuffer m_vertexBuffer;
	protected final FloatBuffer m_textureBuffer;
		
	public HudObject()
	{
		// Both buffers stay null and the bounds stay at zero on this path.
		m_vertexBuffer = null;
		m_textureBuffer = null;
	}
	
	public HudObject(int _left, int _bottom, int _right, int _top, int _textureId)
	{
		m_left = _left;
		m_bottom = _bottom;
		m_right = _right;
		m_top = _top;
		
		m_textureId = _textureId;
		
		// The order bottom-left, bottom-right, top-left, top-right is the zigzag a triangle strip
		// needs to cover the rectangle with two triangles.
		float[] sourceVertexTable = { (float)m_left, (float)m_bottom,
									  (float)m_right, (float)m_bottom,
									  (float)m_left, (float)m_top,									   
									  (float)m_right, (float)m_top};
		
		// v runs from 1 at the bottom edge to 0 at the top edge, so texture row 0 lands on the top
		// of the rectangle.
		float[] sourceTextureTable = { 0.0f, 1.0f,
				  					   1.0f, 1.0f,
				  					   0.0f, 0.0f,   
				  					   1.0f, 0.0f}; 

		// Four bytes per float. The buffer is direct and in native order because GL reads it
		// outside the Java heap, and position(0) rewinds it so GL starts at the first element.
		ByteBuffer vbb = ByteBuffer.allocateDirect(sourceVertexTable.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		m_vertexBuffer = vbb.asFloatBuffer();
		m_vertexBuffer.put(sourceVertexTable);
		m_vertexBuffer.position(0);
		
		ByteBuffer tbb = ByteBuffer.allocateDirect(sourceTextureTable.length * 4);
		tbb.order(ByteOrder.nativeOrder());
		m_textureBuffer = tbb.asFloatBuffer();
		m_textureBuffer.put(sourceTextureTable);
		m_textureBuffer.position(0);
	}
	
	public final void setTransparency(float _transparency)
	{
		m_transparency = _transparency;
	}
	
	public final float getTransparency()
	{
		return m_transparency;
	}
	
	public final void setVisible(boolean _visible)
	{
		m_visible = _visible;
	}

	public final void setTextureId(int _id)
	{
		m_textureId = _id;
	}

	protected final boolean isVisible()
	{
		return m_visible;
	}
	
	public void draw(GL10 _gl)
	{
		// Drawing is skipped when the alpha is exactly zero or the object is hidden.
		if (m_transparency != 0.0f && isVisible())
		{
			_gl.glMatrixMode(GL10.GL_MODELVIEW);
			_gl.glPushMatrix();
			// Loading the identity makes the vertex coordinates be used as-is under the current
			// projection, and the later pop restores the caller's modelview matrix.
			_gl.glLoadIdentity();

		    _gl.glEnable(GL10.GL_TEXTURE_2D);
			
			_gl.glBindTexture(GL10.GL_TEXTURE_2D, m_textureId);
			_gl.glVertexPointer(2, GL10.GL_FLOAT, 0, m_vertexBuffer);
			_gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_textureBuffer);
			
			_gl.glColor4f(1.0f, 1.0f, 1.0f, m_transparency);
			_gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			// The colour is reset to opaque white so later draws are not tinted by this alpha.
			_gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			
			_gl.glPopMatrix();
		}
	}
	
}
