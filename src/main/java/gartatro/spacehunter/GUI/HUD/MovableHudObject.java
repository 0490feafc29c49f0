/*
 * Lets a textured HUD rectangle be drawn centred on a chosen screen point. setPlace stores that
 * point minus half the rectangle's size, and draw translates by the stored offset before drawing
 * the base geometry. Because only the position changes, one instance can be moved and drawn
 * several times in a frame.
 */
package gartatro.spacehunter.GUI.HUD;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.Vector3;

public class MovableHudObject extends HudObject
{
	protected float m_rotation = 0.0f;
	private Vector3 m_position = new Vector3();
	private int m_halfOfWidth;
	private int m_halfOfHeight;
		
	public MovableHudObject(int _left, int _bottom, int _right, int _top, int _textureId)
	{
		super(_left, _bottom, _right, _top, _textureId);
		
		// Half sizes are truncated to int, so a width of 19 gives 9.
		m_halfOfWidth = (int)((_right-_left) * 0.5);
		m_halfOfHeight = (int)((_top-_bottom) * 0.5);
	}
	
	public void setPlace(Vector3 _place)
	{
		// Only x and y are copied. For example, the point (100,200) with a 20x20 mark built from
		// the origin gives the offset (90,190), which centres the mark on the point.
		m_position.m_x = _place.m_x - m_halfOfWidth;
		m_position.m_y = _place.m_y - m_halfOfHeight;
	}
	
	public final void setRotation(float _rotation)
	{
		m_rotation = _rotation;
	}
	
	@Override
	public void draw(GL10 _gl)
	{
		if (m_transparency != 0.0f && isVisible())
		{
			_gl.glMatrixMode(GL10.GL_MODELVIEW);
			_gl.glPushMatrix();
			_gl.glLoadIdentity();

		    _gl.glEnable(GL10.GL_TEXTURE_2D);
			
			_gl.glBindTexture(GL10.GL_TEXTURE_2D, m_textureId);
			_gl.glVertexPointer(2, GL10.GL_FLOAT, 0, m_vertexBuffer);
			_gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_textureBuffer);
			
			_gl.glColor4f(1.0f, 1.0f, 1.0f, m_transparency);
			
			// The translation is applied after loading the identity, so it moves the geometry away
			// from its construction coordinates.
			_gl.glTranslatef(m_position.m_x,
					m_position.m_y,
					0.0f);
			
			_gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			_gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			
			_gl.glPopMatrix();
		}
	}
	
}
