/*
 * A level picker: a grid of 20 level buttons, five per row, plus a back button in the top-left
 * corner, drawn over a generic background with a caption. initialize refreshes every level button
 * from the saved game settings. It sets each button's achievement and blocks every level beyond
 * the next one to play. Touch handling comes from the base dialog, and the level index doubles as
 * each button's position in the array.
 */
package gartatro.spacehunter.MenusAndDialogs;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.DialogsManager;
import gartatro.spacehunter.GUI.VirtualLevelSelecButton;
import gartatro.spacehunter.GUI.VirtualSingleLineCaptionButton;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.R;
import gartatro.spacehunter.Serialization.GameSettings;
import gartatro.spacehunter.TextFont;
import gartatro.spacehunter.TexturesManagerForDialogs;

public class SelectLevelDialog extends SPHGLDialog
{
	private static final int MAX_BUTTONS_IN_COL = 4;
	private static final int MAX_BUTTONS_IN_ROW = 5;
	
	/**
	 * Indexed by level number 0 to 19. The loops below repeat the literal 20 rather than using the
	 * row and column constants.
	 */
	private VirtualLevelSelecButton m_levelSelectButtons[ /** except quit button */ ] = new VirtualLevelSelecButton[ 20 ];
	private final ObjectsManager m_objectsManager;
	
	private final int m_captionXpos;
	private final int m_captionYpos;

    private final VirtualSingleLineCaptionButton m_backToMainMenuButton;
    
	public SelectLevelDialog( DialogsManager _dialogsManager, int _left, int _bottom, int _right, int _top, TextFont _textPrinter, ObjectsManager _objectsManager )
	{
		super( _dialogsManager, _left, _bottom, _right, _top, TexturesManagerForDialogs.TEXTURE_GENERIC_DIALOG_BACKGROUND );
	
		m_objectsManager = _objectsManager;
		
		m_captionXpos = (int)( ( _right - _left ) * 0.4 );
		m_captionYpos = (int)( ( _top - _bottom ) * 0.9 );
		
		// Each cell is 17% of the width, and 5% of the cell becomes the gap. For example, width
		// 1000 gives a 170 cell, an 8 gap and a 162-wide button.
		int buttonWidth = (int)( ( _right - _left ) * 0.17 );
		int xSpacing = (int)( buttonWidth * 0.05 );
		buttonWidth -= xSpacing;
		
		// Height uses _top alone rather than _top - _bottom. For example, _top 500 gives a 100
		// cell, a 10 gap and a 90-high button.
		int buttonHeight = _top/5;
		int ySpacing = (int)( buttonHeight * 0.1 );
		buttonHeight -= ySpacing;

		int xInitialPos = (int)( ( _right - _left ) * 0.075 );
		int xPos = xInitialPos;
		// The first row starts two button heights plus one gap below the top. With the numbers
		// above, that is 500 - 180 - 10 = 310.
		int yPos = _top - buttonHeight*2 - ySpacing;
		
		byte col = 0;

		for( int i = 0; i < 20; ++i )
		{
			m_levelSelectButtons[ i ] = new VirtualLevelSelecButton( xPos, yPos, xPos + buttonWidth, yPos + buttonHeight, i, _textPrinter );

			// After the fifth button, the position drops one row and returns to the left margin.
			// Buttons 0 to 4 form the top row and 15 to 19 the bottom row.
			if ( col == MAX_BUTTONS_IN_ROW - 1 )
			{
				yPos = yPos - buttonHeight - ySpacing;
				xPos = xInitialPos;
				col = 0;
			}
			else
			{
				xPos += buttonWidth + xSpacing;
				++col;
			}
			
			addButton( m_levelSelectButtons[ i ] );
		}
		
        buttonWidth = (int)( ( _right - _left ) * 0.24 );
        buttonHeight = (int)( ( _top - _bottom ) * 0.19 );
        m_backToMainMenuButton = new VirtualSingleLineCaptionButton( 0, _top - buttonHeight, buttonWidth, _top, 145, _textPrinter, TexturesManagerForDialogs.TEXTURE_MENU_BUTTON_BACK_UP, TexturesManagerForDialogs.TEXTURE_MENU_BUTTON_BACK_DOWN );		
        addButton( m_backToMainMenuButton );
	}
	
	public void initialize()
	{
		super.initialize();
		
		GameSettings gameSettings = m_objectsManager.getGameSettings();
		
		// Levels up to and including the next level to play are open. For example, a next level of
		// 3 unlocks buttons 0 to 3 and blocks 4 to 19.
		for( int i = 0; i < 20; ++i )
		{
			m_levelSelectButtons[ i ].setAchievements( gameSettings.getPlayerAchievementForLevel( i ) );
			
			if ( i <= gameSettings.getNextLevelToPlay() )
				m_levelSelectButtons[ i ].setBlock( false );
			else
				m_levelSelectButtons[ i ].setBlock( true );
		}
	}
	
	/**
	 * Puts the back button into its pressed state and records its id just as a touch would, but
	 * plays no down sound.
	 */
	public final void quitGameButtonPressedDown()
	{
		m_backToMainMenuButton.setPressDown();
		m_pressedButton = m_backToMainMenuButton;
		setButtonId( m_backToMainMenuButton.getId() );
	}
	
	public void draw( GL10 _gl )
	{
		super.draw( _gl );
		
        TextFont textPrinter = m_objectsManager.getTextPrinter(); 

        textPrinter.setWhiteColor( TextFont.MEIRYO_FONTS_02 );

        // The caption is printed after super.draw, so it lies over the background and the buttons.
        textPrinter.printAt( _gl, m_objectsManager.getString( R.string.level_select_dialog_caption ), m_captionXpos, m_captionYpos, TextFont.MEIRYO_FONTS_02 );
	}
}
