/*
 * A textured quad that draws only part of its width, measured from its left edge. The drawn
 * fraction is progress divided by the maximum and is computed when progress is set. So setMax must
 * come before setProgres to take effect.
 */
package gartatro.spacehunter.MenusAndDialogs;

import javax.microedition.khronos.opengles.GL10;

public class ProgressBar extends TexturedQuad
{
	private int m_max = 100;
	private float m_scale = 0.0f;
	private float m_left;
    
    ProgressBar( int _left, int _bottom, int _right, int _top, int _textureId )
    {
    	super( _left, _bottom, _right, _top, _textureId );
    	m_left = _left;
    }
    
    public final void setMax( int _max )
    {
    	m_max = _max;
    }
    
    public final void setProgres( int _progress )
    {
    	// Progress is cast to float before dividing, so 5 of 11 gives about 0.45 instead of 0. A
    	// maximum of 0 gives infinity, or NaN for progress 0, and NaN fails the draw check.
    	m_scale = (float)_progress/m_max;
    }
    
	public void draw( GL10 _gl )
	{
        // A fraction of zero or below skips every GL call, so an empty bar draws nothing.
        if( m_scale > 0.0f )
        {
    		_gl.glMatrixMode( GL10.GL_MODELVIEW );
    		_gl.glPushMatrix();
    
    		_gl.glLoadIdentity();
    
            _gl.glEnable( GL10.GL_TEXTURE_2D );                          
            _gl.glBindTexture( GL10.GL_TEXTURE_2D, m_textureId );
            _gl .glVertexPointer( 2, GL10.GL_FLOAT, 0, m_vertexBuffer);
            _gl .glTexCoordPointer( 2, GL10.GL_FLOAT, 0, m_textureBuffer );
            
            _gl.glColor4f( 1.0f, 1.0f, 1.0f, m_transparency );
            // Scaling is done about the bar's left edge, so that edge stays where it is.
            _gl.glTranslatef( m_left, 0.0f, 0.0f );
            // The three calls map x to m_left + scale * (x - m_left). With m_left 20 and scale
            // 0.5, a right edge at 220 is drawn at 120.
            _gl.glScalef( m_scale, 1.0f, 1.0f );
            _gl.glTranslatef( -m_left, 0.0f, 0.0f );
            _gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP, 0, 4 );
            
            _gl.glPopMatrix();
        }
	}
}
