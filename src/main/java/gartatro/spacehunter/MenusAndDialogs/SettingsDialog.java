/*
 * Abstract base for settings screens. It creates a back button in the top-left corner, stores the
 * engine settings, text printer and objects manager, and precomputes a caption position. It also
 * computes a slider size and a starting slider position for subclasses to lay out their own
 * controls. Touch handling and drawing come unchanged from the base dialog.
 */
package gartatro.spacehunter.MenusAndDialogs;

import gartatro.spacehunter.DialogsManager;
import gartatro.spacehunter.GUI.VirtualSingleLineCaptionButton;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.Serialization.EngineSettings;
import gartatro.spacehunter.TextFont;
import gartatro.spacehunter.TexturesManagerForDialogs;

public abstract class SettingsDialog extends SPHGLDialog
{
    protected VirtualSingleLineCaptionButton m_quitButton = null;
    
    protected final int m_captionXpos;
    protected final int m_captionYpos;
    
    protected final EngineSettings m_engineSettings;
    
	protected final TextFont m_textPrinter;
	protected final ObjectsManager m_objectsManager;

    protected final int m_sliderWidth;
    protected final int m_sliderHeight;
    
    protected int m_slidersXPos;
    protected int m_sliderYpos;
	
	public SettingsDialog( DialogsManager _dialogsManager, int _left, int _bottom, int _right, int _top, int _textureId, EngineSettings _engineSettings, ObjectsManager _objectsManager )
	{
		super( _dialogsManager, _left, _bottom, _right, _top, _textureId );

        m_captionXpos = (int)( ( _right - _left ) * 0.415 );
        m_captionYpos = (int)( ( _top - _bottom ) * 0.9 );

        m_engineSettings = _engineSettings;
        
        m_textPrinter = _objectsManager.getTextPrinter();
        
        m_objectsManager = _objectsManager;
        
        // The back button is 24% of the width by 19% of the height, anchored at x 0 with its top
        // at _top. A 1000x500 window gives 240x95.
        int buttonWidth = (int)( m_windowWidth * 0.24 );
        int buttonHeight = (int)( m_windowHeight * 0.19 );
        int buttonYpos = _top;
        
		m_quitButton = new VirtualSingleLineCaptionButton( 0, buttonYpos - buttonHeight, buttonWidth + 0, buttonYpos, 133, m_textPrinter, TexturesManagerForDialogs.TEXTURE_MENU_BUTTON_BACK_UP, TexturesManagerForDialogs.TEXTURE_MENU_BUTTON_BACK_DOWN );		
		addButton( m_quitButton );

		m_sliderWidth = (int)( ( _right - _left ) * 0.35f ); 
		m_sliderHeight = (int)( ( _top - _bottom ) * 0.1f ); 
		// Centres each slider on 58% of the width. For example, width 1000 gives a 350-wide slider
		// starting at 580 - 175 = 405.
		m_slidersXPos = (int)( ( _right - _left )* 0.58f - (float)m_sliderWidth * 0.5f );
		// The first slider sits 30% of _top below _top, using _top alone; _top 500 gives 350. This
		// field and m_slidersXPos are not final, so subclasses can move them between sliders.
		m_sliderYpos =  (int)( _top - _top * 0.3f );		
	}
	
	/**
	 * Marks the back button pressed and records its id as a touch would, without the down sound.
	 */
	public final void quitGameButtonPressedDown()
	{
		m_quitButton.setPressDown();
		m_pressedButton = m_quitButton;
		setButtonId( m_quitButton.getId() );
	}	
}
