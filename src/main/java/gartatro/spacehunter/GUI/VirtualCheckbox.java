/*
 * A button that toggles a checked state on each press and shows the down texture while it is
 * checked.
 */
package gartatro.spacehunter.GUI;

import javax.microedition.khronos.opengles.GL10;

public class VirtualCheckbox extends VirtualButton
{
	private boolean m_checked = false;

	public VirtualCheckbox(int _left, int _bottom, int _right, int _top, 
			 int _upTexture, int _downTexture, int _id) 
	{
		super(_left, _bottom, _right, _top, _upTexture, _downTexture, _id);
		m_currentTextureId = _upTexture;		
	}

	
	@Override	
	public void drawControl(GL10 _gl)
	{
		super.drawControl(_gl);
	}


	@Override
	public boolean onPointerDown(int _pointer, float _x, float _y)
	{
		boolean result = false;
		
		if(super.onPointerDown(_pointer, _x, _y))
		{
			// The toggle happens on press, so one tap flips the state once however long it is
			// held.
			if(m_checked)
			{
				m_currentTextureId = m_textureUpId;
				m_checked		   = false;
			}
			else
			{
				m_currentTextureId = m_textureDonwId;
				m_checked		   = true;				
			}
			
			result 			   =	true;
		}
		
		return result;
	}


	/**
	 * Reports whether the pointer owns the box but skips the base release, so the stored pointer
	 * id is not cleared.
	 */
	@Override
	public boolean onPointerUp(int _pointer)
	{
		// releasing keeps the checked state and its texture
		return super.isMyPointer(_pointer);
	}


	/**
	 * Keeps the texture in step with a state set from code.
	 */
	public final void setChecked(boolean _checked)
	{
		m_checked = _checked;
		if(!m_checked)
		{
			m_currentTextureId = m_textureUpId;
		}
		else m_currentTextureId = m_textureDonwId;
	}


	public final boolean isChecked()
	{
		return m_checked;
	}
}
