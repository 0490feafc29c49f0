/*
 * A dialog whose background slides vertically by one unit each frame until it reaches its resting
 * place, with a single skip button fixed at the bottom right. When the scroll finishes and no
 * button has been chosen, the dialog sets id 148, the skip button's id. Callers therefore see the
 * same result whether the user skipped or the scroll ran out.
 */
package gartatro.spacehunter.MenusAndDialogs;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.DialogsManager;
import gartatro.spacehunter.GUI.VirtualButton;
import gartatro.spacehunter.TexturesManagerForDialogs;

public class ScrollableDialog extends SPHGLDialog
{
	private int m_yScroll = 0;
	private final VirtualButton m_skipIntroButton;
	
	public ScrollableDialog( DialogsManager _dialogsManager, int _left, int _bottom, int _right, int _top, int _textureId, int _windowHeight )
	{
		super( _dialogsManager, _left, _bottom, _right, _top, _textureId );
		
		// The starting offset is how far the quad extends above the window. For example, _top 1200
		// with a 480-high window starts the background 720 units lower, and it settles after 720
		// draws.
		m_yScroll = _top - _windowHeight;
		
        int buttonWidth = (int)( ( _right - _left ) * 0.3f );
        // The button height comes from the window height minus _bottom, not from the taller
        // scrolling quad.
        int buttonHeight = (int)( ( _windowHeight - _bottom ) * 0.12f );
		
        int buttonsXPos = _right - buttonWidth;
        int buttonYpos = _bottom + buttonHeight;
		
		// The left edge is _left + _right - buttonWidth and the bottom is _bottom. With _left 0,
		// the button sits flush against the right edge.
		m_skipIntroButton = new VirtualButton( _left + buttonsXPos, buttonYpos - buttonHeight, _left + buttonsXPos + buttonWidth, buttonYpos, TexturesManagerForDialogs.TEXTURE_NEW_CAMPAIGN_DIALOG_SKIP_BUTTON_UP, TexturesManagerForDialogs.TEXTURE_NEW_CAMPAIGN_DIALOG_SKIP_BUTTON_DOWN, 148 );		
		addButton( m_skipIntroButton );
	}
	
	@Override
	public void draw( GL10 _gl )
	{
		_gl.glMatrixMode( GL10.GL_MODELVIEW );
		_gl.glPushMatrix();

		_gl.glLoadIdentity();

        _gl.glEnable( GL10.GL_TEXTURE_2D );                          
        _gl.glBindTexture( GL10.GL_TEXTURE_2D, m_textureId );
        _gl .glVertexPointer( 2, GL10.GL_FLOAT, 0, m_vertexBuffer);
        _gl .glTexCoordPointer( 2, GL10.GL_FLOAT, 0, m_textureBuffer );
        
        _gl.glColor4f( 1.0f, 1.0f, 1.0f, m_transparency );

		// scroll one unit per frame; when finished, act as if skip was pressed
		_gl.glTranslatef( 0.0f, -m_yScroll , 0.0f );
		if ( m_yScroll > 0 )
			--m_yScroll;
		else if ( m_buttonId == SPHGLDialog.UNKNOWN_BUTTON )
			m_buttonId = 148;
			
        _gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP, 0, 4 );

        _gl.glPopMatrix();
		
		// Buttons are drawn after the matrix is popped, so the skip button stays put while the
		// background moves.
		drawButtons( _gl );
	}
}
