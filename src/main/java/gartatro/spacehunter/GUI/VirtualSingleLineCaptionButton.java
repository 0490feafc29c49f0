/*
 * A button that prints one caption line over its texture, at a position given as fractions of the
 * button size. One constructor uses the level-select textures; the other takes the up and down
 * textures. When blocked, drawControl lowers both the button and font alpha, then restores both.
 * In onPointerDown, a press accepted while the down texture is showing switches the button back to
 * its up texture.
 */
package gartatro.spacehunter.GUI;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.TextFont;
import gartatro.spacehunter.TexturesManagerForDialogs;

public class VirtualSingleLineCaptionButton extends VirtualButton
{
        // Variables:
            protected String m_line1 = "";
            protected String m_lineNextLevel = "";

            private final int m_buttonWidth;
            protected int m_textXPos;
            protected int m_textYPos;

            protected final TextFont m_textPrinter;

        // Methods:
            public VirtualSingleLineCaptionButton(final int _left, final int _bottom, final int _right, final int _top, final int _id, final TextFont _textPrinter)
            {
                // Set parent texture IDs:
                    super(_left, _bottom, _right, _top, TexturesManagerForDialogs.TEXTURE_SELECT_LEVEL_BUTTON_UP,
                                                        TexturesManagerForDialogs.TEXTURE_SELECT_LEVEL_BUTTON_DOWN, _id);

                // Button width is kept so setTextXRelativePos can recompute the text position
                // later.
                m_buttonWidth = _right - _left;
                int buttonHeight = _top - _bottom;

                // Example: a 200x100 button at (0,0) puts the text at (37,30).
                m_textXPos = (int) (m_buttonWidth * 0.185f) + _left;
                m_textYPos = (int) (buttonHeight * 0.3f) + _bottom;

                m_textPrinter = _textPrinter;
            } // VirtualSingleLineCaptionButton

            public VirtualSingleLineCaptionButton(final int _left, final int _bottom, final int _right, final int _top, final int _id,
                    final TextFont _textPrinter, final int _textureUp, final int _textureDown)
            {
                super(_left, _bottom, _right, _top, _textureUp, _textureDown, _id);

                m_buttonWidth = _right - _left;
                int buttonHeight = _top - _bottom;

                m_textXPos = (int) (m_buttonWidth * 0.185f) + _left;
                m_textYPos = (int) (buttonHeight * 0.3f) + _bottom;

                m_textPrinter = _textPrinter;
            } // VirtualSingleLineCaptionButton

            public final void setCaption(final String _caption)
            {
                m_line1 = _caption;
            } // setCaption

            public final void setTextXRelativePos(final float _relativeXPos)
            {
                // Example: a left edge of 10, a width of 200 and 0.5 place the text at x=110.
                m_textXPos = m_left + (int) (m_buttonWidth * _relativeXPos);
            } // setTextXRelativePos

            @Override
            public void drawControl(final GL10 _gl)
            {
                m_textPrinter.setWhiteColor(TextFont.MEIRYO_FONTS_02);
                if (super.isBlock())
                {
                    // Transparency is lowered before the base draw and restored after, so the
                    // blocked look is applied only for this draw and does not carry over to the
                    // unblocked state.
                    super.setTransparency(0.25f);
                    super.drawControl(_gl);
                    // The font alpha is reset to 1.0 after printing so later text in this font is
                    // opaque.
                    m_textPrinter.setTransparency(TextFont.MEIRYO_FONTS_02, 0.25f);
                    m_textPrinter.printAt(_gl, m_line1, m_textXPos, m_textYPos, TextFont.MEIRYO_FONTS_02);
                    m_textPrinter.setTransparency(TextFont.MEIRYO_FONTS_02, 1.0f);
                    super.setTransparency(1.0f);
                }
                else
                {
                    super.drawControl(_gl);
                    m_textPrinter.printAt(_gl, m_line1, m_textXPos, m_textYPos, TextFont.MEIRYO_FONTS_02);
                }
            } // drawControl

            @Override
            public boolean onPointerDown(int _pointer, float _x, float _y)
            {
                boolean result;
                // Read before the base call, because that call may change the current texture.
                boolean alreadyDown = (m_currentTextureId == m_textureDonwId);
                if (super.onPointerDown(_pointer, _x, _y))
                {
                    // The up texture is set only when the press started from the down texture, so
                    // the visible state alternates from press to press.
                    if (alreadyDown) m_currentTextureId = m_textureUpId;
                    result = true;
                }
                else result = false;

                return result;
            } // onPointerDown
} // VirtualSingleLineCaptionButton
