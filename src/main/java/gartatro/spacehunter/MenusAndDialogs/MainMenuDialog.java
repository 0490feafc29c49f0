/*
 * Lays out the main menu once in the constructor from the dialog rectangle. There is a column of
 * five wide buttons stacked downward from near the top, in the order new game, hangar, continue,
 * settings, quit, and two small square buttons on the right edge, one near the top and one near
 * the bottom. All seven are registered with addButton. Every pointer release is reported as
 * handled, and quitGameButtonPressedDown puts the quit button into its pressed state from code
 * rather than from a touch.
 */
package gartatro.spacehunter.MenusAndDialogs;

import gartatro.spacehunter.DialogsManager;
import gartatro.spacehunter.GUI.VirtualButton;
import gartatro.spacehunter.TexturesManagerForDialogs;

/**
 * 
 * Menu glowne.
 * 
 *
 */
public class MainMenuDialog extends SPHGLDialog {

	//Guziki menu.
	private VirtualButton m_newGameButton = null;
	private VirtualButton m_hangarButton = null;
	private VirtualButton m_setupButton = null;
	private VirtualButton m_quitButton = null;
	private VirtualButton m_continueButton = null;
	private VirtualButton m_facebookButton = null;
	private VirtualButton m_creditsButton  = null;  
	
	
	//Konstruktor!
	public MainMenuDialog(DialogsManager _dialogsManager, int _left, int _bottom, int _right, int _top, int _textureId) {

		super(_dialogsManager, _left, _bottom , _right, _top, _textureId);

		
		int buttonWidth      = (int)((_right - _left) * 0.45f);
		int buttonHeight     = (int)((_top - _bottom) *  0.15f);
		// The column's first top edge is 87.9% of _top, and each following button's top is one
		// height plus a small spacing lower. For 800 by 480 from zero this gives width 360, height
		// 72, spacing 1, first top 421 and second top 348; x is 76 plus _left.
		int buttonYpos       = (int)(_top * 0.879f);
		int buttonYSpacing   = (int)((_top - _bottom) * 0.00265f);
		
		int buttonsXPos      = (int)((_right - _left) * 0.32f - (buttonWidth  * 0.5f));
		
		//Nowa gra...
		m_newGameButton = new VirtualButton(
				_left + buttonsXPos, 
				buttonYpos - buttonHeight,
				_left + buttonsXPos + buttonWidth, 
				buttonYpos,
				TexturesManagerForDialogs.TEXTURE_NEW_GAME_BUTTON_UP,
				TexturesManagerForDialogs.TEXTURE_NEW_GAME_BUTTON_DOWN,
				129);

		//Hangar...
		buttonYpos -= buttonHeight + buttonYSpacing;
		
		m_hangarButton = new VirtualButton(
				_left + buttonsXPos, 
				buttonYpos - buttonHeight,
				_left + buttonsXPos + buttonWidth, 
				buttonYpos,
				TexturesManagerForDialogs.TEXTURE_HANGAR_GAME_BUTTON_UP,
				TexturesManagerForDialogs.TEXTURE_HANGAR_GAME_BUTTON_DOWN,
				130);
		
		//Kontynuowanie gry!
		buttonYpos -= buttonHeight + buttonYSpacing;

		m_continueButton = new VirtualButton(
				_left + buttonsXPos,
				buttonYpos - buttonHeight,
				_left + buttonsXPos + buttonWidth,
				buttonYpos,
				TexturesManagerForDialogs.TEXTURE_CONTINUE_GAME_BUTTON_UP,
				TexturesManagerForDialogs.TEXTURE_CONTINUE_GAME_BUTTON_DOWN,
				132);
		
		
		//Zmiana nastaw!
		buttonYpos -= buttonHeight + buttonYSpacing;
		
		m_setupButton = new VirtualButton(
				_left + buttonsXPos, 
				buttonYpos - buttonHeight,
				_left + buttonsXPos + buttonWidth, 
				buttonYpos,
				TexturesManagerForDialogs.TEXTURE_GAME_SETTINGS_BUTTON_UP,
				TexturesManagerForDialogs.TEXTURE_GAME_SETTINGS_BUTTON_DOWN,
				131);
		
		//Koniec gry!
		buttonYpos -= buttonHeight + buttonYSpacing;
		
		m_quitButton = new VirtualButton(
				_left + buttonsXPos, 
				buttonYpos - buttonHeight,
				_left + buttonsXPos + buttonWidth, 
				buttonYpos,
				TexturesManagerForDialogs.TEXTURE_GAME_QUIT_BUTTON_UP,
				TexturesManagerForDialogs.TEXTURE_GAME_QUIT_BUTTON_DOWN,
				137);

		//Guzik Facebooka w prawym gornym rogu.
		int facebookButtonSize =  (int)((_right - _left) * 0.085f);
		// The square's side is 8.5% of the width. Its top sits half a side below the dialog height
		// and its left edge 1.5 sides in from the right, both measured from the dialog size alone.
		// For 800 by 480 this gives side 68, top 446, bottom 378, and x from 698 to 766.
		int facebookButtonYpos = (int)((_top - _bottom) - facebookButtonSize * 0.5);
		
		int facebookButtonLeft = (int)((_right - _left) - (facebookButtonSize + (facebookButtonSize * 0.5)));
		
		m_facebookButton = new VirtualButton(
				facebookButtonLeft, 
				facebookButtonYpos - facebookButtonSize,
				facebookButtonLeft + facebookButtonSize, 
				facebookButtonYpos,
				TexturesManagerForDialogs.TEXTURE_FACEBOOK_BUTTON_UP,
				TexturesManagerForDialogs.TEXTURE_FACEBOOK_BUTTON_DOWN,
				149);

		
		//Guzik autorow w prawym dolnym rogu.
		int creditsButtonYpos = (int)(_bottom + facebookButtonSize + (facebookButtonSize * 0.5));
		
		// The credits button shares the Facebook button's x range and side. Its top is 1.5 sides
		// above _bottom, so with _bottom 0 it spans 34 to 102.
		m_creditsButton  = new VirtualButton(
				facebookButtonLeft, 
				creditsButtonYpos - facebookButtonSize,
				facebookButtonLeft + facebookButtonSize, 
				creditsButtonYpos,
				TexturesManagerForDialogs.TEXTURE_CREDITS_BUTTON_UP,
				TexturesManagerForDialogs.TEXTURE_CREDITS_BUTTON_DOWN,
				150);
				
		
		
		addButton(m_newGameButton);
		addButton(m_hangarButton);
		addButton(m_setupButton);
		addButton(m_quitButton);
		addButton(m_continueButton);
		addButton(m_facebookButton);
		addButton(m_creditsButton);
		
	}//Konstruktor()
	
	
	
	//**********************************************************************
	/**
	 * Puszczenie wskaznika jest zawsze obsluzone.
	 * @see gartatro.spacehunter.MenusAndDialogs.SPHGLDialog#processPointerUp(int)
	 */
	@Override
	public boolean processPointerUp(int _ptrIdx) {
		// Returns true without calling the base method, so no release reaches the base handling.
		return true;
	}


	//**********************************************************************
	/**
	 * Programowo wciska guzik konca gry.
	 *
	 */
	public final void quitGameButtonPressedDown() {
		
		// Besides showing the pressed look, the button is stored as the dialog's pressed button
		// and its id becomes the dialog's button id, which is what getButtonId then returns.
		m_quitButton.setPressDown();
		m_pressedButton = m_quitButton;
		setButtonId( m_quitButton.getId() );
		
	}//quitGameButtonPressedDown()
	
	
}//class MainMenuDialog
