/*
 * Draws the dialog image and, on every draw call, moves its transparency by 0.025, rising from 0
 * and falling back once near 1, so the image pulses.
 */
package gartatro.spacehunter.MenusAndDialogs;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.DialogsManager;

public class LogoDialog extends SPHGLDialog{ 

	//True, jesli m_transparency rosnie.
	boolean m_increase = true;
	
	
	public LogoDialog(DialogsManager _dialogsManager, int _left, int _bottom, int _right, int _top, int _textureId) {		
		
		super(_dialogsManager, _left, _bottom , _right, _top, _textureId);
		
		//Zaczynamy od zera.
		m_transparency = 0.0f;
		
	}//Konstruktor()

	
	//**********************************************************************
	 @Override
	 public void  draw(GL10 _gl) {
		 
		 //Rysuj logo.
		 super.draw(_gl);
		 

		 
		 //Pulsowanie przezroczystosci.
		 if (m_increase == true) {
			 
			 //Zwiekszamy.
			 m_transparency += 0.025;
			 // Turning at 0.975 and 0.025 rather than at 1 and 0 keeps float drift from carrying
			 // the value past the ends.
			 if (m_transparency >= 0.975) {
				 m_increase = false;
			 }
			 
		 } else {
			 
			 //Zmniejszamy.
			 m_transparency -= 0.025;
			 if (m_transparency <= 0.025) {
				 m_increase = true;
			 }

		 }
		 
	 }//draw()
	 
	 	
	 
}//class LogoDialog
