/*
 * Base class for the game's dialogs: a textured background quad that owns a list of virtual
 * buttons and draws them over itself. Pointer events are offered to the buttons in the order they
 * were added. The first button that accepts a down or move event becomes the pressed button and
 * its id is stored, so callers read getButtonId after passing in input. initialize puts that id
 * back to UNKNOWN_BUTTON and resets each button's textures before the dialog is reused.
 */
package gartatro.spacehunter.MenusAndDialogs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.DialogsManager;
import gartatro.spacehunter.GUI.VirtualButton;

public class SPHGLDialog extends TexturedQuad
{
	/**
	 * Sentinel meaning no button has been chosen since the last initialize.
	 */
	public static final int UNKNOWN_BUTTON = 0xffff;
	
	/**
	 * Insertion order sets both the draw order and which of two overlapping buttons receives a
	 * pointer event first.
	 */
	private Collection< VirtualButton > m_buttons = new ArrayList< VirtualButton >();	
	protected int m_buttonId = UNKNOWN_BUTTON;
	protected VirtualButton m_pressedButton = null;

	protected final DialogsManager m_dialogsManager;
	
	protected final int m_windowWidth;
	protected final int m_windowHeight;
	
	public SPHGLDialog( DialogsManager _dialogsManager, int _left, int _bottom, int _right, int _top, int _textureId  )
	{
		super( _left, _bottom, _right, _top, _textureId );
		
		m_dialogsManager = _dialogsManager;
		
		m_windowWidth = _right - _left;
		m_windowHeight = _top - _bottom;
	}

	protected void addButton( VirtualButton _button )
	{
		m_buttons.add( _button );
	}

	public void draw( GL10 _gl )
	{
		super.draw( _gl );
		
		drawButtons( _gl );
	}
	
	protected final void drawButtons( GL10 _gl )
	{
		Iterator< VirtualButton > buttonsIt = m_buttons.iterator();

		while ( buttonsIt.hasNext() )
		{
			VirtualButton button = buttonsIt.next();
			button.drawControl( _gl );
		}
	}
	
	/**
	 * Stops at the first button that takes the pointer and plays the down sound only then. Returns
	 * false when no button is hit.
	 */
	public boolean processPointerDown( int _ptrIdx, float _x, float _y ) 
	{
		Iterator< VirtualButton > buttonsIt = m_buttons.iterator();

		while ( buttonsIt.hasNext() )
		{
			VirtualButton button = buttonsIt.next();
			if ( button.onPointerDown( _ptrIdx, _x, _y ) )
			{
				m_pressedButton = button;
				setButtonId( button.getId() );
				m_dialogsManager.playButtonDownSound();
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Clears the pressed button but keeps m_buttonId, so the chosen id survives the release until
	 * initialize. Returns false when no button claims the pointer.
	 */
	public boolean processPointerUp( int _ptrIdx ) 
	{
		Iterator< VirtualButton > buttonsIt = m_buttons.iterator();

		while ( buttonsIt.hasNext() )
		{
			VirtualButton button = buttonsIt.next();
			if ( button.onPointerUp( _ptrIdx ) )
			{
				m_pressedButton = null;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A move onto a button records it as pressed and sets its id, just like a press, but without
	 * the down sound.
	 */
	public boolean processPointerMove( int _ptrIdx, float _x, float _y ) 
	{
		Iterator< VirtualButton > buttonsIt = m_buttons.iterator();

		while ( buttonsIt.hasNext() )
		{
			VirtualButton button = buttonsIt.next();
			if ( button.onPointerMove( _ptrIdx, _x, _y ) )
			{
				m_pressedButton = button;
				setButtonId( button.getId() );
				return true;
			}
		}
		return false;
	}
	
	public final int getButtonId()
	{
		return m_buttonId;
	}

	public final VirtualButton getButton()
	{
		return m_pressedButton;
	}
	
	protected final void setButtonId( int _buttonId )
	{
		m_buttonId = _buttonId;
	}
	
	/**
	 * m_pressedButton is left as it is; only the id and the button textures are reset.
	 */
	public void initialize()
	{
		m_buttonId = UNKNOWN_BUTTON;
		
		Iterator< VirtualButton > buttonsIt = m_buttons.iterator();

		while ( buttonsIt.hasNext() )
		{
			VirtualButton button = buttonsIt.next();
			button.resetTextures();
		}	
	}
}
