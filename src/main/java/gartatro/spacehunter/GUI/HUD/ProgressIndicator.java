/*
 * A horizontal bar whose drawn width is the fraction value divided by max of its full width. The
 * geometry is built from x=0 and the left offset is applied as a translation, so scaling x
 * stretches the bar from its left edge. setMax and setCurrentValue update the scale that draw
 * applies.
 */
package gartatro.spacehunter.GUI.HUD;

import javax.microedition.khronos.opengles.GL10;

public class ProgressIndicator extends HudObject
{
	private int m_max = 100;
	private float m_scale = 1.0f;
	private final int m_progressLeft;
	
	ProgressIndicator(int _left, int _bottom, int _right, int _top, int _texture)
	{
		// The geometry runs from 0 to the full width, with the left offset stored separately for
		// use in draw.
		super(0, _bottom, _right-_left, _top, _texture);	// geometry starts at 0, _left is applied as a translation
		m_progressLeft = _left;
	}
	
	public final void setMax(int _max)
	{
		m_max = _max;
	}
	
	public final void setCurrentValue(int _value)
	{
		// For example, max 200 and value 50 give 0.25. Only values above max are clamped, to 1,
		// and a max of zero gives an infinite ratio for positive values, which is also clamped to
		// 1.
		m_scale = (float)_value / (float)m_max;
		
		if (m_scale > 1.00f)
			m_scale = 1.0f;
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
			// Translate first, then scale, so the bar grows from its left edge
			_gl.glTranslatex(m_progressLeft << 16, 0, 0);
			// Only x is scaled, so the bar keeps its height.
			_gl.glScalef(m_scale, 1.0f, 1.0f);	
			_gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			_gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			
			_gl.glPopMatrix();
		}
		
	}

}
