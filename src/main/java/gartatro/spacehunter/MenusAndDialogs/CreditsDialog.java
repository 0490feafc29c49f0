/*
 * Shows a dialog panel with one back button near its lower-left corner and prints a fixed version
 * caption on it. The constructor sizes and registers the button and sets the text printer's colour
 * once. draw lets the base class draw the panel first, then prints the caption over it at 15.8% of
 * the window width and 85% of its height.
 */
package gartatro.spacehunter.MenusAndDialogs;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.DialogsManager;
import gartatro.spacehunter.GUI.VirtualButton;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.TextFont;
import gartatro.spacehunter.TexturesManagerForDialogs;

public class CreditsDialog extends SPHGLDialog {

	//Wersja gry.
	private String m_versionCaption = "Version 1.0 Rev 17 2014";
	
	
	private final VirtualButton      			m_exitButton;
	private final TextFont				 		m_textPrinter;
	
	
	//**********************************************************************
	public CreditsDialog(ObjectsManager _objectsManager, DialogsManager _dialogsManager, int _left, int _bottom, int _right, int _top, int _textureId) {

		super(_dialogsManager, _left, _bottom , _right, _top, _textureId);

		// The button is 15% of the dialog wide and 12% high, with its top 1.5 heights above the
		// bottom. For a dialog 0..800 by 0..480 that gives width 120, height 57, top 85, bottom
		// 28, and x from 120 to 240.
		int buttonWidth      = (int)((_right - _left) * 0.15f);
		int buttonHeight     = (int)((_top - _bottom) *  0.12f);
		int buttonsXPos      = _left + buttonWidth;
		int buttonYpos       = (int)(_bottom + buttonHeight * 1.5);

		
		m_exitButton = new VirtualButton(
				buttonsXPos, 
				buttonYpos - buttonHeight,
				buttonsXPos + buttonWidth, 
				buttonYpos,
				TexturesManagerForDialogs.TEXTURE_SETTINGS_MENU_BACK_BUTTON_01_UP,
				TexturesManagerForDialogs.TEXTURE_SETTINGS_MENU_BACK_BUTTON_01_DOWN,
				148);
		addButton(m_exitButton);
		
		//Drukarka tekstu.
		m_textPrinter = _objectsManager.getTextPrinter();
		m_textPrinter.setWhiteColor(TextFont.MEIRYO_FONTS_02);		    
		

	}//Konstruktor()
	
	
	
	//******************************************************************
	@Override
	public void  draw(GL10 _gl) {
		
		//Rysuj band dialogowy
		super.draw(_gl);

		
		//Wypisz numer wersji gry.
		m_textPrinter.printAt(_gl, m_versionCaption, (int)(m_windowWidth * 0.158f), (int)(m_windowHeight * 0.85), TextFont.MEIRYO_FONTS_02);
		
		
	}//draw()
	
	
}//class CreditsDialog
