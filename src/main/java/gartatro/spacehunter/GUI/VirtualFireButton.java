/*
 * A fire button whose firing flag is true from a press inside it until the same pointer is
 * released. Its up and down textures are the same image.
 */
package gartatro.spacehunter.GUI;

import gartatro.spacehunter.TexturesManagerForTournament;

public class VirtualFireButton extends VirtualButton
{
	private boolean m_isPressedDown = false;
	
	public VirtualFireButton(int _left, int _bottom, int _right, int _top)
	{
		super(
				_left, 
				_bottom, 
				_right, 
				_top,
				TexturesManagerForTournament.TEXTURE_VIRTUAL_FIRE_BUTTON,
				TexturesManagerForTournament.TEXTURE_VIRTUAL_FIRE_BUTTON,
				0);
	}

	
	public final boolean isFiring()
	{
		return m_isPressedDown;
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


	@Override
	public boolean onPointerUp(int _pointer)
	{
		boolean result = false;
		
		// Only a release by the owning pointer stops firing, so another finger lifting elsewhere
		// has no effect.
		if(super.onPointerUp(_pointer))
		{
			m_isPressedDown =	false;
			result 			=	true;		
		}

		return result;
	}
}
