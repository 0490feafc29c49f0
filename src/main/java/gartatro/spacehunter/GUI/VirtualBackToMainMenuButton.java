/*
 * A button that latches a pressed flag when touched. The flag stays set after release until
 * initialize() clears it, so the owner can poll it and then reset it.
 */
package gartatro.spacehunter.GUI;

import gartatro.spacehunter.TexturesManagerForTournament;

public class VirtualBackToMainMenuButton extends VirtualButton
{
	private boolean m_isPressedDown;
	
	public VirtualBackToMainMenuButton(int _left, int _bottom, int _right, int _top)
	{
		super(
				_left, 
				_bottom, 
				_right, 
				_top,
				TexturesManagerForTournament.TEXTURE_BACK_2_MAIN_MENU_BUTTON,
				TexturesManagerForTournament.TEXTURE_BACK_2_MAIN_MENU_BUTTON,
				134);
		
		initialize();
	}

	
	public final void initialize()
	{
		m_isPressedDown = false;
	}

	
	public final boolean isPressedDown()
	{
		return m_isPressedDown;
	}

	
	@Override
	public final void setPressDown()
	{
		m_isPressedDown = true;
	}

	
	@Override
	public boolean onPointerDown(int _pointer, float _x, float _y)
	{
		boolean result = false;

		if(super.onPointerDown(_pointer, _x, _y))
		{
			m_isPressedDown = 	true;
			result 			=	true;
		}
		
		return result;
	}	
}
