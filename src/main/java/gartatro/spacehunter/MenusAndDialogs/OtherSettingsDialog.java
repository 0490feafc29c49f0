/*
 * Shows a settings page with three sliders, for texture and light quality, particle amount and
 * sound details, stacked in a column whose geometry comes from the SettingsDialog base. The
 * constructor and initialize copy each stored EngineSettings.Quality into a slider step. draw
 * prints a label and the name of the current step beside each slider, then the dialog caption.
 * Slider steps are turned back into Quality values, written to EngineSettings and saved only when
 * a handled pointer-down leaves the quit button's id as the dialog's button id. Pointer moves
 * count as handled only on the sliders.
 */
package gartatro.spacehunter.MenusAndDialogs;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.DialogsManager;
import gartatro.spacehunter.GUI.VirtualSliderButton;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.R;
import gartatro.spacehunter.Serialization.EngineSettings;
import gartatro.spacehunter.TextFont;

/**
 * 
 * Inne nastawy gry.
 * 
 *
 */
public class OtherSettingsDialog extends SettingsDialog {

	//Slajdery nastaw.
	private VirtualSliderButton m_graphicQualitySliderButton = null;
	private VirtualSliderButton m_particleCountSliderButton = null;
	private VirtualSliderButton m_soundDetailsSliderButton = null;
	
	//**********************************************************************
	/**
	 * Tworzy slajdery i ustawia je wedlug nastaw.
	 */
	public OtherSettingsDialog(DialogsManager _dialogsManager, int _left, int _bottom, int _right, int _top, int _textureId, EngineSettings _engineSettings, ObjectsManager _objectsManager) {

		// The base constructor supplies the slider geometry used below. m_sliderYpos serves as the
		// top edge of the next slider and is lowered after each one, so the three sliders form a
		// column.
		super(_dialogsManager, _left, _bottom , _right, _top, _textureId, _engineSettings, _objectsManager);

		
		
		//Jakosc tekstur i swiatla.
		m_graphicQualitySliderButton = new VirtualSliderButton(
				m_slidersXPos,
                m_sliderYpos - m_sliderHeight,
                m_slidersXPos + m_sliderWidth, 
                m_sliderYpos, 
                4,
                1);
		
		addButton(m_graphicQualitySliderButton);

		// Each slider's step is taken from the stored setting as soon as the slider is created, so
		// the dialog opens showing the saved values.
		setTexturesAndLightQualitySliderValue(m_engineSettings.getTexturesAndLightQuality());
		// Moves down 1.5 slider heights, leaving a half-height gap between sliders. A height of 40
		// moves the next top edge down by 60.
		m_sliderYpos -= (int)(m_sliderHeight + (m_sliderHeight / 2));
		
		//Ilosc czasteczek.
		m_particleCountSliderButton  = new VirtualSliderButton(
				m_slidersXPos,
				m_sliderYpos - m_sliderHeight,
				m_slidersXPos + m_sliderWidth, 
				m_sliderYpos, 
				3, 
				1);
		
		addButton(m_particleCountSliderButton);
		
		setParticlesAmountSliderValue(m_engineSettings.getParticlesAmount());

		m_sliderYpos -= (int)(m_sliderHeight + (m_sliderHeight /2));
		
		//Jakosc dzwieku.
		m_soundDetailsSliderButton  = new VirtualSliderButton(
				m_slidersXPos,
				m_sliderYpos - m_sliderHeight,
				m_slidersXPos + m_sliderWidth, 
				m_sliderYpos, 
				3, 
				1);
		
		addButton(m_soundDetailsSliderButton);

		setSoundDetailsSliderValue(m_engineSettings.getSoundDetails());
	}

	
	//**********************************************************************
	private final EngineSettings.Quality getTextureAndLightQualitySliderValue() {
		
		EngineSettings.Quality quality;
		
		// Steps 0 to 3 map to Low, Medium, High and Extra; any other step falls back to Medium.
		switch(m_graphicQualitySliderButton.getCurrentStep()) {
		case 0: 
			quality = EngineSettings.Quality.Low;
			break;
		case 1:
			quality = EngineSettings.Quality.Medium;
			break;
		case 2:
			quality = EngineSettings.Quality.High;
			break;
		case 3: 
			quality = EngineSettings.Quality.Extra;
			break;
		default:
			quality =  EngineSettings.Quality.Medium;		    
		}//switch
		
		return(quality);
		
	}//getTextureAndLightQualitySliderValue()

	
	//**********************************************************************
	private final EngineSettings.Quality getParticlesAmountSliderValue() {
		EngineSettings.Quality details;
		
		// Only steps 0 and 1 are matched; every other step, including 2, yields High.
		switch(m_particleCountSliderButton.getCurrentStep()) {
		case 0: 
			details =  EngineSettings.Quality.Low;
			break;
		case 1:
			details =  EngineSettings.Quality.Medium;
			break;
		default:
			details =  EngineSettings.Quality.High;		    
		}//switch
		
		return(details);
		
	}//getParticlesAmountSliderValue()

	
	//**********************************************************************
	private final void setTexturesAndLightQualitySliderValue(EngineSettings.Quality _quality) {
		
		// There is no default branch, so a value without a case leaves the slider where it was. A
		// null Quality throws NullPointerException when the switch reads it.
		switch(_quality) {
		case Low: 
			m_graphicQualitySliderButton.setCurrentStep(0);
			break;
		case Medium:
			m_graphicQualitySliderButton.setCurrentStep(1);
			break;
		case High:
			m_graphicQualitySliderButton.setCurrentStep(2);
			break;
		
		case Extra: 
			m_graphicQualitySliderButton.setCurrentStep(3);
			break;
		}//switch
		
	}//setTexturesAndLightQualitySliderValue()
	
	
	//**********************************************************************
	private final void setParticlesAmountSliderValue(EngineSettings.Quality _details) {
		
		// Extra has no case here, so a stored Extra leaves the slider on its previous step. A null
		// value throws, as in the texture setter.
		switch(_details) {
		case Low: 
			m_particleCountSliderButton.setCurrentStep(0);
			break;
		case Medium:
			m_particleCountSliderButton.setCurrentStep(1);
			break;
		case High:
			m_particleCountSliderButton.setCurrentStep(2);
			break;
		}//switch
		
	}//setParticlesAmountSliderValue()

	
	//**********************************************************************
	private final EngineSettings.Quality getSoundDetailsSliderValue() {
		EngineSettings.Quality details;
		
		// Mapped like the particle slider: steps 0 and 1 are Low and Medium, and anything else is
		// High.
		switch(m_soundDetailsSliderButton.getCurrentStep()) {
		case 0: 
			details =  EngineSettings.Quality.Low;
			break;
		case 1:
			details =  EngineSettings.Quality.Medium;
			break;
		default:
			details =  EngineSettings.Quality.High;		    
		}//switch
		
		return(details);
		
	}//getSoundDetailsSliderValue()
	
	
	//**********************************************************************
	private final void setSoundDetailsSliderValue(EngineSettings.Quality _details) {

		// Same cases as the particle setter: Extra, or any other value, leaves the step unchanged.
		switch(_details) {
		case Low: 
			m_soundDetailsSliderButton.setCurrentStep(0);
			break;
		case Medium:
			m_soundDetailsSliderButton.setCurrentStep(1);
			break;
		case High:
			m_soundDetailsSliderButton.setCurrentStep(2);
			break;
		}//switch
		
	}//setSoundDetailsSliderValue()

	
	//**********************************************************************
	/**
	 * Ustawia slajdery wedlug aktualnych nastaw.
	 */
	@Override
	public final void initialize() {

		// Base setup runs first. The sliders are then reloaded from EngineSettings, so any slider
		// position not saved through the quit button is replaced by the stored value whenever
		// initialize runs.
		super.initialize();
		
		setTexturesAndLightQualitySliderValue(m_engineSettings.getTexturesAndLightQuality());
		setParticlesAmountSliderValue(m_engineSettings.getParticlesAmount());
		setSoundDetailsSliderValue(m_engineSettings.getSoundDetails());

	}//initialize()

	
	//**********************************************************************
	@Override
	public void  draw(GL10 _gl) {
		
		//Rysuj band dialogowy
		super.draw(_gl);

		
		// m_textPrinter comes from the base class. Labels print at 10% of the window width and
		// each slider's current value at 78.5%, at heights matching the slider rows: about 62%,
		// 47% and 32.5% of the window height.
		m_textPrinter.setWhiteColor(TextFont.MEIRYO_FONTS_02);
		
		//Co zmieniamy?
		//----------------------------------------------------------------------
		m_textPrinter.printAt(_gl, m_objectsManager.getString(R.string.textures_and_light_quality), (int)(m_windowWidth * 0.1f), (int)(m_windowHeight * 0.628f), TextFont.MEIRYO_FONTS_02);
		m_textPrinter.printAt(_gl, m_objectsManager.getString(R.string.particles_quality), (int)(m_windowWidth * 0.1f), (int)(m_windowHeight * 0.475f), TextFont.MEIRYO_FONTS_02);
		m_textPrinter.printAt(_gl, m_objectsManager.getString(R.string.sound_quality), (int)(m_windowWidth * 0.1f), (int)(m_windowHeight * 0.325f), TextFont.MEIRYO_FONTS_02);
		
		//Aktualna jakosc tekstur i swiatla.
		switch(m_graphicQualitySliderButton.getCurrentStep()) {
		case 0:
			m_textPrinter.printAt(_gl, m_objectsManager.getString(R.string.graphic_quality_low), (int)(m_windowWidth * 0.785f), (int)(m_windowHeight * 0.62f), TextFont.MEIRYO_FONTS_02);
			break;
		case 1:
			m_textPrinter.printAt(_gl, m_objectsManager.getString(R.string.graphic_quality_Medium), (int)(m_windowWidth * 0.785f), (int)(m_windowHeight * 0.62f), TextFont.MEIRYO_FONTS_02);
			break;
		case 2:
			m_textPrinter.printAt(_gl, m_objectsManager.getString(R.string.graphic_quality_High), (int)(m_windowWidth * 0.785f), (int)(m_windowHeight * 0.62f), TextFont.MEIRYO_FONTS_02);
			break;
		case 3:
			m_textPrinter.printAt(_gl, m_objectsManager.getString(R.string.graphic_quality_Extra), (int)(m_windowWidth * 0.785f), (int)(m_windowHeight * 0.62f), TextFont.MEIRYO_FONTS_02);
			break;
		}//switch
		
		//Aktualna ilosc czasteczek.
		switch(m_particleCountSliderButton.getCurrentStep()) {
		case 0:
			m_textPrinter.printAt(_gl, m_objectsManager.getString(R.string.graphic_quality_low), (int)(m_windowWidth * 0.785f), (int)(m_windowHeight * 0.47f), TextFont.MEIRYO_FONTS_02);
			break;
		case 1:
			m_textPrinter.printAt(_gl, m_objectsManager.getString(R.string.graphic_quality_Medium), (int)(m_windowWidth * 0.785f), (int)(m_windowHeight * 0.47f), TextFont.MEIRYO_FONTS_02);
			break;
		case 2:
			m_textPrinter.printAt(_gl, m_objectsManager.getString(R.string.graphic_quality_High), (int)(m_windowWidth * 0.785f), (int)(m_windowHeight * 0.47f), TextFont.MEIRYO_FONTS_02);
			break;
		}//switch
		
		//Aktualna jakosc dzwieku.
		switch(m_soundDetailsSliderButton.getCurrentStep()) {
		case 0:
			m_textPrinter.printAt(_gl, m_objectsManager.getString(R.string.sound_quality_Low), (int)(m_windowWidth * 0.785f), (int)(m_windowHeight * 0.325f), TextFont.MEIRYO_FONTS_02);
			break;
		case 1:
			m_textPrinter.printAt(_gl, m_objectsManager.getString(R.string.sound_quality_Medium), (int)(m_windowWidth * 0.785f), (int)(m_windowHeight * 0.325f), TextFont.MEIRYO_FONTS_02);
			break;
		case 2:
			m_textPrinter.printAt(_gl, m_objectsManager.getString(R.string.sound_quality_High), (int)(m_windowWidth * 0.785f), (int)(m_windowHeight * 0.325f), TextFont.MEIRYO_FONTS_02);
			break;
		}//switch
		
		//----------------------------------------------------------------------
		
		//Tytul dialogu.
		TextFont textPrinter = m_objectsManager.getTextPrinter();
		textPrinter.setWhiteColor(TextFont.MEIRYO_FONTS_02);
		textPrinter.printAt(_gl, m_objectsManager.getString(R.string.game_settings_dialog_caption), m_captionXpos, m_captionYpos, TextFont.MEIRYO_FONTS_02);
		
		
	}//draw()
	

	//*******************************************************************
	@Override
	/**
	 * Przeciazona metoda do poruszania slajderami.
	 */
	public boolean processPointerMove(int _ptrIdx, float _x, float _y) {
		boolean result = false;
		
		// The base method is always called first. The move counts as handled only if the base
		// handled it and the pressed button is one of the three sliders, so drags on other buttons
		// return false.
		result = super.processPointerMove(_ptrIdx, _x, _y) 
				&& (m_pressedButton == m_graphicQualitySliderButton
				     || m_pressedButton == m_soundDetailsSliderButton
				     || m_pressedButton == m_particleCountSliderButton);
			return(result);			
		
	}//processPointerMove()
	

	//*******************************************************************
	/**
	 * 
	 * Nastawy zapisywane sa tutaj, przy wyjsciu z dialogu.
	 * 
	 * @param _ptrIdx
	 * @return
	 */
	@Override
	public boolean processPointerDown(int _ptrIdx, float _x, float _y) {
		boolean result = false;

		//Pierw standard.
		if (super.processPointerDown(_ptrIdx, _x, _y) == true) {

			// Only when the base handling leaves the quit button's id as the dialog's button id
			// are the slider steps converted to Quality values, written to EngineSettings and
			// saved. Any other handled press returns true without saving.
			if (super.getButtonId() == m_quitButton.getId()) {

				//Przepisz nastawy ze slajderow.
				m_engineSettings.setTexturesAndLightQuality(getTextureAndLightQualitySliderValue());
				m_engineSettings.setParticlesAmount(getParticlesAmountSliderValue());
				m_engineSettings.setSoundDetails(getSoundDetailsSliderValue());
				//Teraz zapisz
				m_engineSettings.saveSettings();
				
			}//if
			
			result = true;
			
		}//if()
		
		return(result);
		
	}//processPointerDown
	
	
}//class OtherSettingsDialog
