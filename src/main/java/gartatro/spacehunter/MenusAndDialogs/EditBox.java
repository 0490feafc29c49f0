/*
 * Splits a caption into lines once, then on each draw prints them in white, one below another,
 * starting at a fixed screen point.
 */
package gartatro.spacehunter.MenusAndDialogs;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.TextFont;

public class EditBox {

	//Drukarka tekstu.
	private final TextFont  m_textPrinter;
	//Linie tekstu.
	private final String   m_lines[];
	//Pozycja tekstu na ekranie.
	private final int       m_x;
	private final int       m_y;   
	
	
	//******************************************************************
	public EditBox(ObjectsManager _objectsManager, int _x, int _y, String _caption) {

		m_textPrinter  = _objectsManager.getTextPrinter();
		// String.split drops trailing empty strings, so a final newline adds no blank line, while
		// an empty caption still gives one empty line.
		m_lines        = _caption.split("\n");
		
		m_x            = _x;
		m_y            = _y;   
		
	}
	
	
	//******************************************************************
	public void draw(GL10 _gl) {
		
		m_textPrinter.setWhiteColor(TextFont.MEIRYO_FONTS_02);
		
	
		int y = m_y;
		// The line step is 110% of the font height. A height of 20 gives 22, so lines go at y,
		// y-22 and y-44.
		int ySpace = (int)(m_textPrinter.getTextHeight(TextFont.MEIRYO_FONTS_02) * 1.1f);
		
		//Kazda linia nizej od poprzedniej.
		for(int i = 0; i < m_lines.length; i++) {
			
			m_textPrinter.printAt(_gl, m_lines[i], m_x, y, TextFont.MEIRYO_FONTS_02);
			y -= ySpace;
			
		}
	
		
	}//draw()

	
}//class EditBox
