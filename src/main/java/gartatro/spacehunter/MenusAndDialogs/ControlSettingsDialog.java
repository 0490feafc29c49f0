/*
 * Builds and runs the steering-controls window on top of SettingsDialog. The constructor places a
 * steering slider, pad and accelerometer sensitivity sliders, a dead-angle slider, three
 * checkboxes and one more button, loading each value from EngineSettings. Pointer handlers write
 * changes back: the steering method and checkbox states go into EngineSettings on each press.
 * Slider values are written only when the quit button or the extra button is pressed, which also
 * calls saveSettings. setDialogLayout shows and blocks controls to match the steering method, and
 * draw prints labels and current values over the base dialog.
 */
package gartatro.spacehunter.MenusAndDialogs;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.DialogsManager;
import gartatro.spacehunter.GUI.VirtualButton;
import gartatro.spacehunter.GUI.VirtualCheckbox;
import gartatro.spacehunter.GUI.VirtualSliderButton;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.R;
import gartatro.spacehunter.Serialization.EngineSettings;
import gartatro.spacehunter.TextFont;
import gartatro.spacehunter.TexturesManagerForDialogs;

public class ControlSettingsDialog extends SettingsDialog 
{
	private VirtualSliderButton m_steeringKindSliderButton = null;
	
	private VirtualSliderButton m_accelerometerSensitivitySliderButton = null;
	private VirtualSliderButton m_padSensitivitySliderButton = null;
	private VirtualSliderButton m_accelerometerDeadAngle = null;
	
	private VirtualCheckbox m_invertXAxeCheckbox = null;
	private VirtualCheckbox m_invertYAxeCheckbox = null;
	private VirtualCheckbox m_swapAxesCheckbox = null;
	private VirtualButton m_graphicAndSoundSettings = null;
	
	/**
	 * Caption naming the current steering method, printed by draw. It starts as "?" and
	 * setDialogLayout replaces it during construction.
	 */
	private String m_sterringKindCaption = "?"; 
	
	
	public ControlSettingsDialog( DialogsManager _dialogsManager, int _left, int _bottom, int _right, int _top, int _textureId, EngineSettings _engineSettings, ObjectsManager _objectsManager) 
	{
		super( _dialogsManager, _left, _bottom, _right, _top, _textureId, _engineSettings, _objectsManager);

		// Centers the slider column. For a window 800 wide and a slider 300 wide, x = 400 - 150 =
		// 250. m_sliderYpos, inherited from the base class, is lowered after each row below.
		m_slidersXPos = (int)( (_right - _left) * 0.5f - m_sliderWidth * 0.5f );
		
		// sliders
		m_steeringKindSliderButton = new VirtualSliderButton( m_slidersXPos, m_sliderYpos - m_sliderHeight, m_slidersXPos + m_sliderWidth, m_sliderYpos, 2, 1 );
		addButton( m_steeringKindSliderButton );
		// Step 0 stands for VirtualPad and step 1 for Accelerometer, matching getSteeringKind.
		setSteeringKind( m_engineSettings.getSteeringMethod() );
		
		// Moves down one and a half slider heights per row; with a height of 40, the next row
		// starts 60 lower.
		m_sliderYpos -= (m_sliderHeight + m_sliderHeight/2);
		m_padSensitivitySliderButton = new VirtualSliderButton( m_slidersXPos, m_sliderYpos - m_sliderHeight, m_slidersXPos + m_sliderWidth, m_sliderYpos, 10, 1 );
		addButton( m_padSensitivitySliderButton );
		// EngineSettings keeps these values starting at 1, while slider steps start at 0, so a
		// stored 5 becomes step 4. processPointerDown adds the 1 back before storing.
		setVirtualPadSensitivity( m_engineSettings.getVirtualPadSensitivity() - 1 );

		// Shares the pad slider's row, because setDialogLayout shows only one of the two at a
		// time.
		m_accelerometerSensitivitySliderButton = new VirtualSliderButton( m_slidersXPos, m_sliderYpos - m_sliderHeight, m_slidersXPos + m_sliderWidth, m_sliderYpos, 10, 1 );
		addButton( m_accelerometerSensitivitySliderButton );
		setAccelerometerSensitivity( m_engineSettings.getAccelerometerSensitivity() - 1 );
		
		m_sliderYpos -= (m_sliderHeight + m_sliderHeight/2);
		m_accelerometerDeadAngle = new VirtualSliderButton( m_slidersXPos, m_sliderYpos - m_sliderHeight, m_slidersXPos + m_sliderWidth, m_sliderYpos, 10, 1 );
		addButton( m_accelerometerDeadAngle );
		setAccelerometerDeadAngle(m_engineSettings.getAccelerometerDeadAngle() - 1 );
		
		// buttons
		{
			final int windowWidth = _right - _left;
			final int windowHeight = _top - _bottom;
			
			// The button is 35% of the window wide and 12% high, centered, with its bottom at 10%
			// of the height. An 800x480 window gives a 280x57 button at x 260, y 48.
			int buttonWidth = (int)( windowWidth * 0.35f);
			int buttonHeight = (int)( windowHeight * 0.12f);
			int buttonsXPos = (int)( windowWidth * 0.5f - buttonWidth * 0.5f );
			int buttonYpos = (int)( windowHeight * 0.10f );
			
			m_graphicAndSoundSettings = new VirtualButton( buttonsXPos, buttonYpos, buttonsXPos + buttonWidth, buttonYpos + buttonHeight,
					TexturesManagerForDialogs.TEXTURE_GRAPHIC_AND_SOUND_SETTIGS_BUTTON_UP, TexturesManagerForDialogs.TEXTURE_GRAPHIC_AND_SOUND_SETTIGS_BUTTON_DOWN, 152); 
			addButton( m_graphicAndSoundSettings );
		}

		{
			// check boxes
			final int windowWidth = _right - _left;
			final int windowHeight = _top - _bottom;
			
			int checkBoxWidth = (int)( windowWidth * 0.15f);
			int checkBoxHeight = (int)( windowHeight * 0.10f);
			// The checkboxes form one column at 75% of the width, with rows at 45%, 30% and 15% of
			// the height for X invert, Y invert and axis swap.
			int checkBoxXPos = (int)( windowWidth * 0.75f );
			int checkboxYPos = (int)( windowHeight * 0.45f );

			m_invertXAxeCheckbox = new VirtualCheckbox( checkBoxXPos, checkboxYPos, checkBoxXPos + checkBoxWidth, checkboxYPos + checkBoxHeight,
					TexturesManagerForDialogs.TEXTURE_X_AXE_REVERTED_UP, TexturesManagerForDialogs.TEXTURE_X_AXE_REVERTED_DOWN, 153); 
			setXAxeInvert( m_engineSettings.isXAxeInverted() );

			checkboxYPos = (int)( windowHeight * 0.30f );
			m_invertYAxeCheckbox = new VirtualCheckbox( checkBoxXPos, checkboxYPos, checkBoxXPos + checkBoxWidth, checkboxYPos + checkBoxHeight,
					TexturesManagerForDialogs.TEXTURE_Y_AXE_REVERTED_UP, TexturesManagerForDialogs.TEXTURE_Y_AXE_REVERTED_DOWN, 154); 
			setYAxeInvert( m_engineSettings.isYAxeInverted() );
			
			checkboxYPos = (int)( windowHeight * 0.15f );
			m_swapAxesCheckbox = new VirtualCheckbox( checkBoxXPos, checkboxYPos, checkBoxXPos + checkBoxWidth, checkboxYPos + checkBoxHeight,
					TexturesManagerForDialogs.TEXTURE_SWAP_ACCELEROMETER_AXES_UP, TexturesManagerForDialogs.TEXTURE_SWAP_ACCELEROMETER_AXES_DOWN, 155); 
			setAcesSwapped( m_engineSettings.areAxesSwaped() );

			addButton( m_invertXAxeCheckbox );
			addButton( m_invertYAxeCheckbox );
			addButton( m_swapAxesCheckbox );
		}  
		
		// Must come after every slider and checkbox is created, since setDialogLayout touches them
		// all and would otherwise hit null fields.
		setDialogLayout( m_engineSettings.getSteeringMethod() );			
	} 
	

	private void setXAxeInvert( boolean _inverted )
	{
		m_invertXAxeCheckbox.setChecked(_inverted);
	}	
	
	
	private boolean getXAxeInverted()
	{
		return m_invertXAxeCheckbox.isChecked();
	}


	private void setYAxeInvert( boolean _inverted )
	{
		m_invertYAxeCheckbox.setChecked(_inverted);
	}	
	
	
	private boolean getYAxeInverted()
	{
		return m_invertYAxeCheckbox.isChecked();
	}	
	

	private boolean getAreAxesSwapped()
	{
		return m_swapAxesCheckbox.isChecked();
	}	


	private void setAcesSwapped( boolean _swapped )
	{
		m_swapAxesCheckbox.setChecked(_swapped);
	}	
	

	private void setSteeringKind( EngineSettings.SteeringMethod _steeringKind )
	{
		switch( _steeringKind )
		{
		case VirtualPad:
			m_steeringKindSliderButton.setCurrentStep( 0 );
			break;
		case Accelerometer:
			m_steeringKindSliderButton.setCurrentStep( 1 );
			break;
		default:
			m_steeringKindSliderButton.setCurrentStep( 0 );
		}
	}
	
	
	/**
	 * Any step other than 0 or 1 falls back to VirtualPad, just as setSteeringKind maps any
	 * unexpected method to step 0.
	 */
	private final EngineSettings.SteeringMethod getSteeringKind()
	{
		switch( m_steeringKindSliderButton.getCurrentStep() )
		{
		case 0:
			return EngineSettings.SteeringMethod.VirtualPad;
		case 1:
			return EngineSettings.SteeringMethod.Accelerometer;
		default:
			return EngineSettings.SteeringMethod.VirtualPad;
		}
	}
	
	
	private final int getVirtualPadSensitivity()
	{
		return m_padSensitivitySliderButton.getCurrentStep();
	}
	
	
	private final void setVirtualPadSensitivity( int _value )
	{
		m_padSensitivitySliderButton.setCurrentStep( _value);
	}

	
	private final int getAccelerometerSensitivity()
	{
		return m_accelerometerSensitivitySliderButton.getCurrentStep();
	}
	
	
	private final void setAccelerometerSensitivity( int _value )
	{
		m_accelerometerSensitivitySliderButton.setCurrentStep( _value);
	}
	
	
	private final int getAccelerometerDeadAngle()
	{
		return m_accelerometerDeadAngle.getCurrentStep();
	}
	
	
	private final void setAccelerometerDeadAngle( int _value )
	{
		m_accelerometerDeadAngle.setCurrentStep( _value);
	}	
	
	
	/**
	 * Hidden controls are also blocked, and visible ones are unblocked. The X and Y invert
	 * checkboxes are not touched here, so they appear in every layout. Any method other than the
	 * two named gets the accelerometer controls.
	 */
	private final void setDialogLayout ( EngineSettings.SteeringMethod _steeringKind )
	{
		switch( _steeringKind )
		{
		case VirtualPad:
			m_accelerometerSensitivitySliderButton.setVisible( false );
			m_accelerometerSensitivitySliderButton.setBlock( true );
			
			m_padSensitivitySliderButton.setVisible( true );
			m_padSensitivitySliderButton.setBlock( false );
			
			m_accelerometerDeadAngle.setVisible( false );
			m_accelerometerDeadAngle.setBlock( true );
			
			m_swapAxesCheckbox.setVisible( false );
			m_swapAxesCheckbox.setBlock( true );
			// The caption string is fetched here, so draw only prints the stored value.
			m_sterringKindCaption = m_objectsManager.getString(R.string.steering_control_virtual_pad);
			
			break;
		case Accelerometer:
			m_accelerometerSensitivitySliderButton.setVisible( true );
			m_accelerometerSensitivitySliderButton.setBlock( false );
			
			m_padSensitivitySliderButton.setVisible( false );
			m_padSensitivitySliderButton.setBlock( true );
			
			m_accelerometerDeadAngle.setVisible( true );
			m_accelerometerDeadAngle.setBlock( false );
			
			m_swapAxesCheckbox.setVisible( true ); 
			m_swapAxesCheckbox.setBlock( false ); 
			
			m_sterringKindCaption = m_objectsManager.getString(R.string.steering_control_accelerometer);
			break;
		default:
			m_accelerometerSensitivitySliderButton.setVisible( true );
			m_accelerometerSensitivitySliderButton.setBlock( false );
			
			m_padSensitivitySliderButton.setVisible( false );
			m_padSensitivitySliderButton.setBlock( true );
			
			m_accelerometerDeadAngle.setVisible( true );
			m_accelerometerDeadAngle.setBlock( false );
			
			m_swapAxesCheckbox.setVisible( true ); 
			m_swapAxesCheckbox.setBlock( false );
			m_sterringKindCaption = m_objectsManager.getString(R.string.steering_control_virtual_pad);
			break;
		}
	}
	
	
	/**
	 * Acts only when the base class handled the move. Dragging the steering slider stores the
	 * method at once and relays out the dialog, then falls through to false. Only the two
	 * sensitivity sliders return true, and their values are not stored here.
	 */
	@Override
	public boolean processPointerMove (int _ptrIdx, float _x, float _y )
	{
		if( super.processPointerMove (_ptrIdx, _x, _y) )
		{
			if( m_pressedButton == m_steeringKindSliderButton )
			{
				m_engineSettings.setSteeringMethod(getSteeringKind());
				setDialogLayout(m_engineSettings.getSteeringMethod());
			}
			else if( m_pressedButton == m_padSensitivitySliderButton || m_pressedButton == m_accelerometerSensitivitySliderButton )
			{
				return true;
			}
		}
		return false;		
	}


	/**
	 * Once the base class handles a press, the pressed button's id selects what to write to
	 * EngineSettings. The result is true for any handled press, whichever button it was.
	 */
	@Override
	public boolean processPointerDown(int _ptrIdx, float _x, float _y )
	{
		if( super.processPointerDown(_ptrIdx, _x, _y) )
		{
			if( getButtonId() == m_steeringKindSliderButton.getId() )
			{
				m_engineSettings.setSteeringMethod(getSteeringKind());
				setDialogLayout(m_engineSettings.getSteeringMethod());
			}
			else if( getButtonId() == m_invertXAxeCheckbox.getId() )
			{
				m_engineSettings.setXAxeInverted(getXAxeInverted());
			}
			else if( getButtonId() == m_invertYAxeCheckbox.getId() )
			{
				m_engineSettings.setYAxeInverted(getYAxeInverted());
			}
			else if( getButtonId() == m_swapAxesCheckbox.getId() )
			{
				m_engineSettings.setAxesSwapped(getAreAxesSwapped());
			}
			else if( getButtonId() == m_quitButton.getId() || getButtonId() == m_graphicAndSoundSettings.getId() )
			{
				// store
				m_engineSettings.setVirtualPadSensitivity(getVirtualPadSensitivity()+1);
				// Adding 1 turns zero-based steps back into the stored scale, so step 4 is saved
				// as 5.
				m_engineSettings.setAccelerometerSensitivity(getAccelerometerSensitivity()+1);
				m_engineSettings.setAccelerometerDeadAngle(getAccelerometerDeadAngle()+1);
				// This is the dialog's only saveSettings call, so the steering and checkbox values
				// set earlier are saved together with the slider values when one of these two
				// buttons is pressed.
				m_engineSettings.saveSettings();
			}				
			return true;
		}
		return false;		
	}	
	
	
	@Override
	public void draw( GL10 _gl )
	{		
		// The base dialog is drawn first, and the text below is printed over it.
		super.draw(_gl);

		m_textPrinter.setWhiteColor(TextFont.MEIRYO_FONTS_02);
		// Text positions are fractions of the window size; for example, 10% of an 800-wide window
		// puts the label at x 80.
		m_textPrinter.printAt(_gl, m_objectsManager.getString(R.string.steering_control), (int)(m_windowWidth * 0.1f), (int)(m_windowHeight * 0.628f), TextFont.MEIRYO_FONTS_02);
		m_textPrinter.printAt(_gl, m_sterringKindCaption, (int)(m_windowWidth * 0.7f), (int)(m_windowHeight * 0.62f), TextFont.MEIRYO_FONTS_02);
		
		m_textPrinter.printAt(_gl, m_objectsManager.getString(R.string.sensitiv_control), (int)(m_windowWidth * 0.1f), (int)(m_windowHeight * 0.475f), TextFont.MEIRYO_FONTS_02);

		// Chooses the layout by the slider's step rather than the stored setting. The two agree
		// because every steering-slider change also updates EngineSettings.
		if( getSteeringKind() == EngineSettings.SteeringMethod.VirtualPad )
		{
			drawLayoutForVirtualPad(_gl);
		}
		else	// Accelerometer
		{
			drawLayoutForAccelerometer(_gl);
		}
		
		TextFont textPrinter = m_objectsManager.getTextPrinter();
		textPrinter.setWhiteColor(TextFont.MEIRYO_FONTS_02);	    	
    	textPrinter.printAt(_gl , m_objectsManager.getString(R.string.game_settings_dialog_caption_01), m_captionXpos, m_captionYpos, TextFont.MEIRYO_FONTS_02);
	}
	
	private final void drawLayoutForAccelerometer( GL10 _gl )
	{
		// Displayed values add 1 to the step to match what is saved, so step 0 is printed as "1".
		int strValue = m_accelerometerSensitivitySliderButton.getCurrentStep() + 1;
		m_textPrinter.printAt(_gl, "" + strValue, (int)(m_windowWidth * 0.7f), (int)(m_windowHeight * 0.475f), TextFont.MEIRYO_FONTS_02);
		
		m_textPrinter.printAt(_gl, m_objectsManager.getString(R.string.steering_control_dead_angle), (int)(m_windowWidth * 0.1f), (int)(m_windowHeight * 0.325f), TextFont.MEIRYO_FONTS_02);
		strValue = m_accelerometerDeadAngle.getCurrentStep() + 1;
		m_textPrinter.printAt(_gl, "" + strValue, (int)(m_windowWidth * 0.7f), (int)(m_windowHeight * 0.325f), TextFont.MEIRYO_FONTS_02);		
	}
	
	
	private final void drawLayoutForVirtualPad( GL10 _gl )
	{
		int strValue = m_padSensitivitySliderButton.getCurrentStep() + 1;
		// Prints at the same spot as the accelerometer sensitivity, since only one of the two
		// layouts is drawn per frame.
		m_textPrinter.printAt(_gl, "" + strValue, (int)(m_windowWidth * 0.7f), (int)(m_windowHeight * 0.475f), TextFont.MEIRYO_FONTS_02);
	}
}
