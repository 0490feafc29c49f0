/*
 * Extends the progress dialog with a tip shown as two text boxes, a title above a comment. Both
 * come from one string split at semicolons. The boxes are drawn after the background and the bar.
 */
package gartatro.spacehunter.MenusAndDialogs;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.DialogsManager;
import gartatro.spacehunter.ObjectsManager;

public class ProgressTipDialog extends ProggressDialog
{
	public static final int DIFFERENT_LOADING_THEMA_COUNT = 8;
	public static final int DIFFERENT_LOADING_TIPS_COUNT = 11;
	
	private final EditBox m_titleEditBox;
	private final EditBox m_commentEditBox;
	
    public ProgressTipDialog( ObjectsManager _objectsManager, DialogsManager _dialogsManager, int _left, int _bottom, int _right, int _top, int _textureId, String _tip )
	{
		super( _dialogsManager, _left, _bottom, _right, _top, _textureId );		
		
		// Box positions use only the dialog's width and height, without adding _left or _bottom.
		// The x offset is 8% of the width, and the title and comment sit at 68.5% and 58.5% of the
		// height.
		int xEditBoxPlacement = (int)( ( _right - _left ) * 0.08f );
		int yTitleEditBoxPlacement = (int)( ( _top - _bottom ) * 0.685f );
		int yCommentEditBoxPlacement = (int)( ( _top - _bottom ) * 0.585f );
		
		// tip format: "title;comment"
		String captions[] = _tip.split(";");
		
		// Any result other than two parts falls back to "?" placeholders, with three placeholder
		// lines in the comment box. This covers a tip with no semicolon, one with two semicolons,
		// and "a;", because split drops the trailing empty part and leaves one.
		if ( captions.length != 2 )
		{
			m_titleEditBox = new EditBox( _objectsManager, xEditBoxPlacement, yTitleEditBoxPlacement, "?" );		
			m_commentEditBox = new EditBox( _objectsManager, xEditBoxPlacement, yCommentEditBoxPlacement, "?\n?\n?" );
		}
		else
		{
			m_titleEditBox = new EditBox( _objectsManager, xEditBoxPlacement, yTitleEditBoxPlacement, captions[ 0 ] );		
			m_commentEditBox = new EditBox( _objectsManager, xEditBoxPlacement, yCommentEditBoxPlacement, captions[ 1 ] );
		}
	}
    
	final public void draw( GL10 _gl )
	{
		super.draw( _gl );

		m_titleEditBox.draw( _gl );
		m_commentEditBox.draw( _gl );
    }
}
