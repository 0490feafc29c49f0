/*
 * Shows a dialog background with a thin, semi-transparent progress bar across its lower part.
 * Drawing paints the dialog first and then the bar on top of it.
 */
package gartatro.spacehunter.MenusAndDialogs;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.DialogsManager;
import gartatro.spacehunter.TexturesManagerForTournament;

public class ProggressDialog extends SPHGLDialog
{   
	ProgressBar m_progressBar = null;

	public ProggressDialog( DialogsManager _dialogsManager, int _left, int _bottom, int _right, int _top, int _textureId )
	{
		super( _dialogsManager, _left, _bottom, _right, _top, _textureId );
	
		// Both the offset and the bar thickness are 5% of the dialog height. For example, a
		// 200-high dialog gets a 10-high bar whose bottom sits 10 above the dialog's bottom edge.
		int yPos = (int)( ( _top - _bottom ) * 0.05 );
		int width = (int)( ( _top - _bottom) * 0.05 );
		
		m_progressBar = new ProgressBar( _left, _bottom + yPos, _right, _bottom + yPos + width, TexturesManagerForTournament.TEXTURE_LEVEL_LOADING_PROGRESS_BAR );
		// With a maximum of 11, progress values 0 to 11 take the bar from empty to full.
		m_progressBar.setMax( 11 );
		m_progressBar.setTransparency( 0.3f );
	}
	
	public void setProgress( int _progress )
	{
		m_progressBar.setProgres( _progress );
	}
	
	public void draw( GL10 _gl )
	{
		super.draw( _gl );
		
		m_progressBar.draw( _gl );
	}
}
