/*
 * Builds a dialog with two buttons side by side near its bottom, a back-to-menu button and a wider
 * back-to-hangar button, and reports every pointer release as handled.
 */
package gartatro.spacehunter.MenusAndDialogs;

import gartatro.spacehunter.DialogsManager;
import gartatro.spacehunter.GUI.VirtualButton;
import gartatro.spacehunter.TexturesManagerForDialogs;

public class FailedDialog extends SPHGLDialog {

	private final VirtualButton m_backToMenuButton;
	private final VirtualButton m_backToHangarButton;
	
	
	//**********************************************************************
	public FailedDialog(DialogsManager _dialogsManager, int _left, int _bottom, int _right, int _top, int _textureId) {

		super(_dialogsManager, _left, _bottom , _right, _top, _textureId);
		
		int buttonWidth      = (int)((_right - _left) * 0.2f);
		int buttonHeight     = (int)((_top - _bottom) * 0.125f);
		// Positions come from the dialog size without adding _left or _bottom, and the row's
		// bottom edge is 5% of _top. For 800 by 480 from zero this gives width 160, height 60, x
		// 280 and y 24.
		int buttonsXPos      = (int)((_right - _left) * 0.45f - (buttonWidth  * 0.5f));
		int buttonYpos       = (int)(_top - _top * 0.95f );
		
		
		
		m_backToMenuButton = new VirtualButton(
				buttonsXPos, 
				buttonYpos,
				buttonsXPos + buttonWidth, 
				buttonYpos + buttonHeight,
				TexturesManagerForDialogs.TEXTURE_SETTINGS_MENU_BACK_BUTTON_02_UP,
				TexturesManagerForDialogs.TEXTURE_SETTINGS_MENU_BACK_BUTTON_02_DOWN,
				133);
		addButton(m_backToMenuButton);

		
		//Drugi guzik na prawo od pierwszego.
		buttonsXPos      += (int)((_right - _left) * 0.01f) + buttonWidth;
		buttonWidth       = (int)((_right - _left) * 0.4f);
		
		m_backToHangarButton  = new VirtualButton(
				buttonsXPos, 
				buttonYpos,
				buttonsXPos + buttonWidth, 
				buttonYpos + buttonHeight,
				TexturesManagerForDialogs.TEXTURE_FALITURE_MENU_BUTTON_BACK_TO_HANGAR_BUTTON_UP,
				TexturesManagerForDialogs.TEXTURE_FALITURE_MENU_BUTTON_BACK_TO_HANGAR_BUTTON_DOWN,
				151);
		addButton(m_backToHangarButton);
		

	}//Konstruktor()
	
	
	
	//**********************************************************************
	/**
	 * Puszczenie wskaznika jest zawsze obsluzone.
	 * @see gartatro.spacehunter.MenusAndDialogs.SPHGLDialog#processPointerUp(int)
	 */
	@Override
	public boolean processPointerUp(int _ptrIdx) {
		// Returns true without calling the base method, so the base release handling never runs
		// for this dialog.
		return true;
	}
	
	
}//class FailedDialog
