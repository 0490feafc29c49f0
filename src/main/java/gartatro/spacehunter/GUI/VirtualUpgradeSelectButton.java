/*
 * Shows an upgrade choice with a "Level: n" line and prices each upgrade by a triangular cost
 * rule. update recomputes the price of the next level and blocks the button when the score is too
 * low or the level is at maximum. The price is only recomputed while the button is not down, so
 * the threshold charged by processSelection is the same one refunded by processDeSelection.
 * setAction must be called before update, setUpgradeLevel or the process methods, because each of
 * them calls m_action.
 */
package gartatro.spacehunter.GUI;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.Serialization.GameSettings;
import gartatro.spacehunter.TextFont;

public class VirtualUpgradeSelectButton extends VirtualSingleLineCaptionButton
{

	/**
	 * Callbacks that read, test and change the level of one upgrade stored in GameSettings.
	 */
	public interface UpgradeAction
	{
		int getUpgradeLevel(GameSettings _gameSettings);
		boolean isUpgradedToMaximumLevel(GameSettings _gameSettings);
		void upgrade(GameSettings _gameSettings);
		void downgrade(GameSettings _gameSettings);
	}
	
	private UpgradeAction m_action;
	private String m_line2 = "";
	private int m_upgradelevel = 0;
	private int m_basicCost = 1;
		
	/**
	 * Price of the next level, last computed by update while the button was up.
	 */
	private int m_treshold = 0;
		
	public VirtualUpgradeSelectButton(int _left, int _bottom, int _right, int _top, int _id, TextFont _textPrinter)
	{
		super(_left, _bottom, _right, _top, _id, _textPrinter);
		
		int width = _right-_left; 
		int height = _top-_bottom;
		
		// The text starts 10% in from the left here and 18% in the textured constructor, 45% of
		// the height up.
		m_textXPos = _left + (int)(width*0.1f);
		m_textYPos = _bottom + (int)(height*0.45f);
	}

	public VirtualUpgradeSelectButton(int _left, int _bottom, int _right, int _top, int _id, TextFont _textPrinter, int _textureUp, int _textureDown)
	{
		super(_left, _bottom, _right, _top, _id, _textPrinter, _textureUp, _textureDown);
		
		int width = _right-_left; 
		int height = _top-_bottom;
		
		m_textXPos = _left + (int)(width*0.18f);
		m_textYPos = _bottom + (int)(height*0.45f);
	}
	
	public final void setAction(UpgradeAction _action)
	{
		m_action = _action;
	}
	
	public final UpgradeAction getAction()
	{
		return m_action;
	}
	
	@Override
	public void drawControl(GL10 _gl) 
	{
		super.drawControl(_gl);
		
		m_textPrinter.setWhiteColor(TextFont.MEIRYO_FONTS_02);
		
		if ( super.isBlock() == true )
		{
			
			// Blocked buttons print at 25% opacity, and opacity is set back to 1 so later text in
			// this font is not dimmed.
			m_textPrinter.setTransparency(TextFont.MEIRYO_FONTS_02, 0.25f);
			// The second line is drawn one text height below m_textYPos.
			m_textPrinter.printAt(_gl, m_lineNextLevel+m_line2, m_textXPos, m_textYPos-m_textPrinter.getTextHeight(TextFont.MEIRYO_FONTS_02), TextFont.MEIRYO_FONTS_02);
			m_textPrinter.setTransparency(TextFont.MEIRYO_FONTS_02, 1.0f);
		}
		else
		{
			
			m_textPrinter.printAt(_gl, m_lineNextLevel+m_line2, m_textXPos, m_textYPos-m_textPrinter.getTextHeight(TextFont.MEIRYO_FONTS_02), TextFont.MEIRYO_FONTS_02);
		}
	}

	public final void setLine2Caption(String _caption)
	{
		m_line2 = _caption;
	}
		
	public final void setUpgradeLevel(GameSettings _gameSettings)
	{
		m_upgradelevel = m_action.getUpgradeLevel(_gameSettings);
		
		// The next level is shown, capped at 10, so level 9 and level 10 both display "Level: 10".
		int lvl = m_upgradelevel + 1;
		
		if ( lvl > 10 )
			lvl = 10;
		
		m_lineNextLevel = "Level: " + String.valueOf(lvl) + " ";
	}
	
	public final void setBasicCost(int _cost)
	{
		m_basicCost = _cost;
	}
	
	public final void update(GameSettings _gameSettings, boolean _updateLevel)
	{
		
		if ( _updateLevel == true )
			setUpgradeLevel(_gameSettings);
		
		if ( super.isDown() == false )
		{
			// Threshold = basic * (1 + level*(level+1)/2); basic 10 at level 2 gives 10 + 10 + 20
			// = 40.
			m_treshold = m_basicCost;
			
			for ( int i=0; i<m_upgradelevel; ++i )
	    	{
	    		int levelCost = m_basicCost*(i+1);
	    		m_treshold += levelCost;
	    	}
			
			// A score exactly equal to the threshold is enough to unblock the button.
			final boolean toLessScore = _gameSettings.getScore() < m_treshold ? true : false;
			
			if ( toLessScore == true || m_action.isUpgradedToMaximumLevel(_gameSettings) == true )
				setBlock(true);
			else
				setBlock(false);
		}
	}

	public final void processSelection(GameSettings _gameSettings)
	{
		_gameSettings.decScore(m_treshold);
		m_action.upgrade(_gameSettings);
	}
	
	public final void processDeSelection(GameSettings _gameSettings)
	{
		_gameSettings.incScore(m_treshold);
		m_action.downgrade(_gameSettings);
	}
	
	public final int getFullUpgradeCost()
	{
		int cost = 0;
		int tmp;
		
		// Sums the prices of levels 0 to 9, which comes to basic * 175; basic 10 gives 1750.
		for ( int j=0; j<10; ++j )
    	{
			tmp = m_basicCost;
    		
			for ( int i=0; i<j; ++i )
	    	{
	    		int levelCost = m_basicCost*(i+1);
	    		tmp += levelCost;
	    	}
    		
    		cost += tmp;
    	}
		
		return cost;
	}
	
	public final int getCurrentUpgradeCost()
	{
		int cost = 0;
		int tmp;
		
		int upgradelevel = m_upgradelevel;
		
		// A pressed button counts its pending level as well; basic 10 at level 2 gives 30, or 70
		// when down.
		if ( isDown() == true )
			++upgradelevel;
		
		for ( int j=0; j<upgradelevel; ++j )
    	{
			tmp = m_basicCost;
    		
			for ( int i=0; i<j; ++i )
	    	{
	    		int levelCost = m_basicCost*(i+1);
	    		tmp += levelCost;
	    	}
    		
    		cost += tmp;
    	}
		
		return cost;
	}
	
}
