/*
 * Shows two roll buttons at opposite corners of a rectangle, bottom-left and top-right. A press on
 * the left one reports a roll angle of 0.05, a press on the right one -0.05, and 0 after release.
 * Button size comes from a static value that setButtonSize must set before construction, because
 * the constructor reads it once. With the default 0, both buttons have zero size. Drawing,
 * visibility and blocking are handed to the two buttons.
 */
package gartatro.spacehunter.GUI;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.TexturesManagerForTournament;

public final class VirtualRollControl extends VirtualControl
{
        // Static variables:
            private static int m_buttonSize = 0;

        // Variables:
            private float m_rollAngle = 0.0f;
            /**
             * Both buttons use the same texture for up and down and share id 0, so only which call
             * accepted the pointer tells them apart.
             */
            private VirtualButton m_rollLeftButton;
            private VirtualButton m_rollRightButton;

        // Methods:
            public VirtualRollControl(final int _left, final int _bottom, final int _right, final int _top)
            {
                super(_left, _bottom, _right, _top);

                // Left button anchored at the bottom-left corner, right button at the top-right,
                // each a square of side m_buttonSize.
                m_rollLeftButton = new VirtualButton(_left, _bottom, _left + m_buttonSize, _bottom + m_buttonSize,
                                                        TexturesManagerForTournament.TEXTURE_VIRTUAL_ROLL_CONTROL_BUTTON,
                                                        TexturesManagerForTournament.TEXTURE_VIRTUAL_ROLL_CONTROL_BUTTON, 0);
                m_rollRightButton = new VirtualButton(_right - m_buttonSize, _top - m_buttonSize, _right, _top,
                                                        TexturesManagerForTournament.TEXTURE_VIRTUAL_ROLL_CONTROL_BUTTON,
                                                        TexturesManagerForTournament.TEXTURE_VIRTUAL_ROLL_CONTROL_BUTTON, 0);
            } // VirtualRollControl

            @Override
            public void drawControl(final GL10 _gl)
            {
                m_rollLeftButton.drawControl(_gl);
                m_rollRightButton.drawControl(_gl);
            } // drawControl

            public static void setButtonSize(int _buttonSize)
            {
                m_buttonSize = _buttonSize;
            } // setButtonSize

            @Override
            public boolean onPointerDown(final int _pointer, final float _x, final float _y)
            {
                // The whole control must accept the pointer first; the left button is then tested
                // before the right, so the left wins where they overlap.
                if (super.onPointerDown(_pointer, _x, _y))
                {
                    if (m_rollLeftButton.onPointerDown(_pointer, _x, _y))
                    {
                        m_rollAngle = 0.05f;
                        return true;
                    }
                    if (m_rollRightButton.onPointerDown(_pointer, _x, _y))
                    {
                        m_rollAngle = -0.05f;
                        return true;
                    }
                }
                // A pointer on the control but on neither button returns false and leaves the
                // angle unchanged.
                return false;
            } // onPointerDown

            @Override
            public boolean onPointerUp(final int _pointer)
            {
                boolean result = false;
                if (super.onPointerUp(_pointer))
                {
                    // Any release the base control accepts clears the angle, whichever button was
                    // held.
                    m_rollAngle = 0.0f;
                    result = true;
                }
                return result;
            } // onPointerUp

            public final float getRollAngle()
            {
                return m_rollAngle;
            } // getRollAngle

            @Override
            public final void setVisible(boolean _visible)
            {
                // Only the two buttons receive the flag; this override does not pass it to the
                // base control.
                m_rollLeftButton.setVisible(_visible);
                m_rollRightButton.setVisible(_visible);
            } // setVisible

            @Override
            public final void setBlock(boolean _block)
            {
                // Blocking is likewise set only on the two buttons, not on the base control.
                m_rollLeftButton.setBlock(_block);
                m_rollRightButton.setBlock(_block);
            } // setBlock
} // VirtualRollControl
