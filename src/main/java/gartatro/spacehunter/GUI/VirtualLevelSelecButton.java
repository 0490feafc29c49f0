/*
 * Draws a level-selection button with a "Level: N" caption and a row of three stars. The stars are
 * filled up to a stored achievement count and empty after it. The constructor lays out the star
 * quads and the caption position as fractions of the button rectangle. drawControl draws the base
 * button, then the stars, then the caption. setBlock goes through setTransparency so the stars dim
 * along with the button, while the caption is dimmed separately at draw time.
 */
package gartatro.spacehunter.GUI;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.MenusAndDialogs.TexturedQuad;
import gartatro.spacehunter.TextFont;
import gartatro.spacehunter.TexturesManagerForDialogs;

public class VirtualLevelSelecButton extends VirtualButton
{
    // Constants:
        private static final int STARS_COUNT = 3;

    // Variables:
        private final TexturedQuad m_emptyStars[] = new TexturedQuad[STARS_COUNT];
        private final TexturedQuad m_fullStars[] = new TexturedQuad[STARS_COUNT];
        /**
         * Number of leading stars drawn full; setAchievements keeps it within 0..3, and
         * drawControl draws full quads for indices below it and empty ones for the rest.
         */
        private int m_fullStarsCount = 1;

        private final int m_textXPos;
        private final int m_textYPos;

        private final TextFont m_textPrinter;

        private final String m_levelText;

    // Methods:
        public VirtualLevelSelecButton(final int _left, final int _bottom, final int _right, final int _top, final int _id, final TextFont _textPrinter)
        {
            // Set parent texture IDs:
                super(_left, _bottom, _right, _top, TexturesManagerForDialogs.TEXTURE_SELECT_LEVEL_BUTTON_UP,
                                                    TexturesManagerForDialogs.TEXTURE_SELECT_LEVEL_BUTTON_DOWN, _id);

            int buttonWidth = _right - _left;
            int buttonHeight = _top - _bottom;

            // Every offset is a fraction of the button size, and both star sides use 30% of the
            // height, so the stars are square. Example: a 200x100 button at (0,0) gives 30x30
            // stars at y=15, with x stepping by 30+20=50, so the stars sit at x=20, 70 and 120.
            int xStarsPos = _left + (int) (buttonWidth * 0.1f);
            int xStarsSpacing = (int) (buttonWidth * 0.1f);
            int yStarsPos = _bottom + (int) (buttonHeight * 0.15f);
            int starWidth = (int) (buttonHeight * 0.3f);
            int starHeight = (int) (buttonHeight * 0.3f);

            for(int i = 0; i < STARS_COUNT; i++)
            {
                // The empty and full quads of a slot share one rectangle, so exactly one of the
                // pair is drawn per slot.
                m_emptyStars[i] = new TexturedQuad(xStarsPos, yStarsPos, xStarsPos + starWidth, yStarsPos + starHeight, TexturesManagerForDialogs.TEXTURE_STAR_EMPTY);
                m_fullStars[i] = new TexturedQuad(xStarsPos, yStarsPos, xStarsPos + starWidth, yStarsPos + starHeight, TexturesManagerForDialogs.TEXTURE_STAR_FULL);
                xStarsPos += starWidth + xStarsSpacing;
            }

            m_textXPos = (int) (buttonWidth * 0.2f) + _left;
            m_textYPos = (int) (buttonHeight * 0.45f) + _bottom;

            m_textPrinter = _textPrinter;

            // _id is zero-based, so id 0 shows "Level: 1".
            m_levelText = "Level: " + Integer.toString(_id + 1);
        } // VirtualLevelSelecButton

        @Override
        public void drawControl(final GL10 _gl)
        {
            super.drawControl(_gl);
            for(int i = 0; i < STARS_COUNT; i++)
            {
                if (i < m_fullStarsCount) m_fullStars[i].draw(_gl);
                else m_emptyStars[i].draw(_gl);
            }

            m_textPrinter.setWhiteColor(TextFont.MEIRYO_FONTS_02);
            // A blocked button prints its caption at 0.25 alpha, then resets the font to 1.0 so
            // later text in the same font is drawn opaque.
            if (super.isBlock())
            {
                m_textPrinter.setTransparency(TextFont.MEIRYO_FONTS_02, 0.25f);
                m_textPrinter.printAt(_gl, m_levelText, m_textXPos, m_textYPos, TextFont.MEIRYO_FONTS_02);
                m_textPrinter.setTransparency(TextFont.MEIRYO_FONTS_02, 1.0f);
            }
            else m_textPrinter.printAt(_gl, m_levelText, m_textXPos, m_textYPos, TextFont.MEIRYO_FONTS_02);

        } // drawControl

        @Override
        public void setBlock(boolean _block)
        {
            super.setBlock(_block);
            // Going through setTransparency dims the stars together with the button background.
            if (_block) setTransparency(0.25f);
            else setTransparency(1.0f);
        } // setBlock

        @Override
        public final void setTransparency(float _value)
        {
            super.setTransparency(_value);

            for(int i = 0; i < STARS_COUNT; i++)
            {
                m_emptyStars[i].setTransparency(_value);
                m_fullStars[i].setTransparency(_value);
            }
        } // setTransparency

        public final void setAchievements(final int _starsNo)
        {
            // Out-of-range counts are clamped rather than rejected: 5 becomes 3 and -1 becomes 0.
            m_fullStarsCount = _starsNo;
            if (m_fullStarsCount < 0) m_fullStarsCount = 0;
            else if (m_fullStarsCount > 3) m_fullStarsCount = 3;
        } // setAchievements
} // VirtualLevelSelecButton
