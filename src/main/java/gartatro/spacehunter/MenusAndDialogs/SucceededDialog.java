/*
 * A level-complete dialog with two buttons side by side near the bottom and a row of three stars.
 * On every draw it asks the achievements calculator for the current score and fills that many
 * stars from the left, drawing the rest empty. Pointer-down and move go through the base dialog,
 * but pointer-up is swallowed here.
 */
package gartatro.spacehunter.MenusAndDialogs;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.DialogsManager;
import gartatro.spacehunter.GUI.VirtualButton;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.TexturesManagerForDialogs;

public class SucceededDialog extends SPHGLDialog
{
	private static final int STARS_COUNT = 3;
	
	private final TexturedQuad m_emptyStars[] = new TexturedQuad[ STARS_COUNT ];
	private final TexturedQuad m_fullStars[] = new TexturedQuad[ STARS_COUNT ];
	
	private final VirtualButton m_backToMenuButton;
	private final VirtualButton m_backToHangarButton;
	
	private final ObjectsManager m_objectsManager;
	
	public SucceededDialog( DialogsManager _dialogsManager, int _left, int _bottom, int _right, int _top, int _textureId, ObjectsManager _objectsManager )
	{
		super( _dialogsManager, _left, _bottom, _right, _top, _textureId );

		int windowWidth = _right - _left;
		int windowHeight = _top - _bottom;
		
        int buttonWidth = (int)( windowWidth * 0.2f );
        int buttonHeight = (int)( windowHeight * 0.125f );
        
        // The first button is centred at 45% of the width. For example, width 1000 gives a
        // 200-wide button starting at 350.
        int buttonsXPos = (int)( ( _right - _left) * 0.45f - (float)buttonWidth * 0.5f );
        // This works out to 5% of _top above zero; _top 500 gives 25.
        int buttonYpos = (int)( _top - (float)_top * 0.95f );
		
		m_backToMenuButton = new VirtualButton( buttonsXPos, buttonYpos, buttonsXPos + buttonWidth, buttonYpos + buttonHeight, TexturesManagerForDialogs.TEXTURE_SETTINGS_MENU_BACK_BUTTON_01_UP, TexturesManagerForDialogs.TEXTURE_SETTINGS_MENU_BACK_BUTTON_01_DOWN, 133 );
		addButton( m_backToMenuButton );

		// The second button starts 1% of the width after the first: 350 + 10 + 200 = 560. It is
		// then made 400 wide, so it spans 560 to 960.
		buttonsXPos += (int)( ( _right - _left) * 0.01f ) + buttonWidth;

        buttonWidth = (int)( ( _right - _left ) * 0.4f );
		m_backToHangarButton = new VirtualButton( buttonsXPos, buttonYpos, buttonsXPos + buttonWidth, buttonYpos + buttonHeight, TexturesManagerForDialogs.TEXTURE_SUCCESS_MENU_BUTTON_BACK_TO_HANGAR_BUTTON_UP, TexturesManagerForDialogs.TEXTURE_SUCCESS_MENU_BUTTON_BACK_TO_HANGAR_BUTTON_DOWN, 151 );		
		addButton( m_backToHangarButton );		

		m_objectsManager = _objectsManager;
		
		// Unlike the buttons, the stars are offset by _left and _bottom. Each star is a square
		// whose side is 8% of the height, spaced 4% of the width apart. A 1000x500 window gives
		// 40-unit stars at x 380, 460 and 540.
		int xStarsPos = _left + (int)( windowWidth * 0.38f );
		int xStarsSpacing = (int)( windowWidth * 0.04f );
		int yStarsPos = _bottom + (int)( windowHeight * 0.255f );
		int starWidth = (int)( windowHeight * 0.08f );
		int starHeight = (int)( windowHeight * 0.08f );

		for( int i = 0; i < STARS_COUNT; ++i )
		{
			m_emptyStars[ i ] = new TexturedQuad( xStarsPos, yStarsPos, xStarsPos + starWidth, yStarsPos + starHeight, TexturesManagerForDialogs.TEXTURE_STAR_EMPTY );
			m_fullStars[ i ] = new TexturedQuad( xStarsPos, yStarsPos, xStarsPos + starWidth, yStarsPos + starHeight, TexturesManagerForDialogs.TEXTURE_STAR_FULL );

			xStarsPos += starWidth + xStarsSpacing;	
		}
	}
	
	/**
	 * Claims every release without passing it to the buttons. m_pressedButton therefore keeps the
	 * button hit on pointer-down, and no button's onPointerUp runs.
	 */
	public boolean processPointerUp( int _ptrIdx ) 
	{
		return true;
	}
	
	public void draw( GL10 _gl )
	{
		super.draw( _gl );
		
		int achievement =  m_objectsManager.getAchievementsCalculator().getAchievement();
		
		for( int i = 0; i < STARS_COUNT; ++ i )
		{
			// An achievement of 0 shows three empty stars, 2 shows two full and one empty, and any
			// value of 3 or more fills all three.
			if ( i < achievement )
				m_fullStars[ i ].draw( _gl );
			else
				m_emptyStars[ i ].draw( _gl );
		}
	}
}
