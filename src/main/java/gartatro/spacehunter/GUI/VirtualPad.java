/*
 * Implements an on-screen analog stick: a square background with a knob half its size. The knob
 * follows the touch point while held and drifts back to a neutral spot after release.
 * onPointerDown moves the knob, onPointerUp clears the touch flag, update eases the knob home, and
 * getX/getY turn the knob offset into an axis value. That value is scaled to a reference pad size
 * and by the sensitivity, with a correction function outside a linear zone. update acts on the
 * offsets last stored by getX and getY, so those must be called for the knob to know which way to
 * return. drawControl renders both parts with GL ES 1.0 vertex arrays.
 */
package gartatro.spacehunter.GUI;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.BasicMath;
import gartatro.spacehunter.Serialization.EngineSettings;
import gartatro.spacehunter.TexturesManagerForTournament;

public class VirtualPad extends VirtualControl
{
    // Constants:
        private static final int BACKGROUND_TO_BUTTON_RATIO = 2;

    // Static variables:
        protected static float m_sensitivity = 1.0f;

    // Variables:
        private boolean m_touchedDown = false;
        /**
         * Knob offset from neutral as last computed by getX; update reads it to decide whether the
         * knob still needs to move back.
         */
        private float m_buttonXDelta = 0.0f;
        private float m_buttonYDelta = 0.0f;

        /**
         * Last values passed to setXY, kept as given with no scaling or clamping.
         */
        protected float m_accelerometerX = 0.0f;
        protected float m_accelerometerY = 0.0f;
        /**
         * Base factor, scaled in the constructor by the settings sensitivity divided by 10: a
         * setting of 10 keeps 0.003 and a setting of 5 gives 0.0015.
         */
        private float m_sensitivityFactor = 0.003f;

        private final boolean m_invertX;
        private final boolean m_invertY;

        private final int m_width;
        private final int m_height;

        private final float m_buttonWidth;
        private final float m_buttonHeight;
        private final float m_halfButtonWidth;
        private final float m_halfButtonHeight;

        /**
         * Lower-left corner of the knob quad when centred, because the knob vertices start at
         * (0,0). Example: a 165-pixel pad gives an 82-pixel knob placed at left+41, spanning to
         * left+123 around the pad's middle.
         */
        private final float m_buttonNeutralX;
        private float m_buttonX;

        private final float m_buttonNeutralY;
        private float m_buttonY;

        private final float m_smallToBigScreenRatio;
        private float m_linearResponseLimit;

        private final FloatBuffer m_vertexBackgroundBuffer;
        private final FloatBuffer m_textureBackgroundBuffer;
        private final FloatBuffer m_vertexButtonBuffer;

    // Methods:
        public VirtualPad(final int _left, final int _bottom, final int _right, final int _top, final EngineSettings _settings)
        {
            super(_left, _bottom, _right, _top);
            // Axis inversion is read once here; later changes to the settings do not affect an
            // existing pad.
            m_invertX = _settings.isXAxeInverted();
            m_invertY = _settings.isYAxeInverted();

            m_width = m_right - m_left;
            m_height = m_top - m_bottom;

            m_sensitivityFactor *= _settings.getVirtualPadSensitivity() / 10.0f;

            // Integer division happens before the float conversion, so odd sizes lose half a
            // pixel: 165 gives 82, not 82.5.
            m_buttonWidth = m_width / BACKGROUND_TO_BUTTON_RATIO;
            m_buttonHeight = m_height / BACKGROUND_TO_BUTTON_RATIO;

            m_halfButtonWidth = m_buttonWidth / 2.0f;
            m_halfButtonHeight = m_buttonHeight / 2.0f;

            m_buttonNeutralX = m_left + m_halfButtonWidth;
            m_buttonX = m_buttonNeutralX;

            m_buttonNeutralY = m_bottom + m_halfButtonHeight;
            m_buttonY = m_buttonNeutralY;

            // Reference pad width is 165 pixels:
            m_smallToBigScreenRatio = 165.0f / m_width;

            // Half of the half-knob width, times 0.75, then divided by the screen ratio, so the
            // linear zone grows with the pad. Example: width 165 gives 41/2*0.75 = 15.375; width
            // 330 gives 82.5/2*0.75 / 0.5 = 61.875.
            m_linearResponseLimit = (m_halfButtonWidth / 2.0f) * 0.75f;
            m_linearResponseLimit /= m_smallToBigScreenRatio;

            // Prepare arrays:
                float[] sourceBackgroundVertexTable =
                {
                        m_left,        m_bottom , // vertex 0
                        m_right,       m_bottom , // vertex 1
                        m_left,        m_top    , // vertex 2
                        m_right,       m_top    , // vertex 3
                }; // sourceBackgroundVertexTable

                float[] sourceButtonVertexTable =
                {
                        0.0f,           0.0f,           // vertex 0
                        m_buttonWidth,  0.0f,           // vertex 1
                        0.0f,           m_buttonHeight, // vertex 2
                        m_buttonWidth,  m_buttonHeight, // vertex 3
                }; // sourceButtonVertexTable

                // Texture coordinates do not follow the vertex order: t rises to the right and s
                // falls upward, so the image is drawn turned relative to the quad.
                float sourceBackgroundTextureTable[] =
                {
                        // Mapping coordinates for the vertices
                        1.0f, 0.0f,
                        1.0f, 1.0f,
                        0.0f, 0.0f,
                        0.0f, 1.0f,
                }; // sourceBackgroundTextureTable

            // Setup vertices:
                ByteBuffer vbb = ByteBuffer.allocateDirect(sourceBackgroundVertexTable.length * 4);
                // GL reads the direct buffer as raw memory, so it needs 4 bytes per float in
                // native byte order.
                vbb.order(ByteOrder.nativeOrder());
                m_vertexBackgroundBuffer = vbb.asFloatBuffer();
                m_vertexBackgroundBuffer.put(sourceBackgroundVertexTable);
                // Rewinding after put lets GL start reading at the first vertex.
                m_vertexBackgroundBuffer.position(0);

            // Setup texture map:
                ByteBuffer tbb = ByteBuffer.allocateDirect(sourceBackgroundTextureTable.length * 4);
                tbb.order(ByteOrder.nativeOrder());
                m_textureBackgroundBuffer = tbb.asFloatBuffer();
                m_textureBackgroundBuffer.put(sourceBackgroundTextureTable);
                m_textureBackgroundBuffer.position(0);

            // Setup button vertexes:
                ByteBuffer bbb = ByteBuffer.allocateDirect(sourceButtonVertexTable.length * 4);
                bbb.order(ByteOrder.nativeOrder());
                m_vertexButtonBuffer = bbb.asFloatBuffer();
                m_vertexButtonBuffer.put(sourceButtonVertexTable);
                m_vertexButtonBuffer.position(0);
        } // VirtualPad

        @Override
        public boolean onPointerDown(final int _pointer, final float _x, final float _y)
        {
            boolean result = false;
            if (super.onPointerDown(_pointer, _x, _y))
            {
                // Places the knob's corner so its centre sits under the finger; the position is
                // not clamped to the pad bounds.
                m_buttonX = _x - m_halfButtonWidth;
                m_buttonY = _y - m_halfButtonHeight;

                // While this flag is set, drawControl uses the touched position and update does
                // not pull the knob back.
                m_touchedDown = true;
                result = true;
            }

            return result;
        } // onPointerDown

        @Override
        public boolean onPointerUp(int _pointer)
        {
            boolean result = false;
            if (super.onPointerUp(_pointer))
            {
                m_touchedDown = false;
                result = true;
            }

            return result;
        } // onPointerUp

        public float getX()
        {
            // Stored as well as used, because update relies on this offset.
            m_buttonXDelta = m_buttonX - m_buttonNeutralX;
            // Converts the offset to the 165-pixel reference pad, so the same physical movement
            // gives the same result on any pad size. Example: a ratio of 0.5 turns an offset of 40
            // into 20.
            float xCorrectedToScreen = m_buttonXDelta * m_smallToBigScreenRatio;

                // Linear response: at ratio 1 and factor 0.003, an offset of 20 gives 0.06.
                float x = xCorrectedToScreen * m_sensitivityFactor;
                // Outside the linear zone the correction value replaces the linear one only if it
                // is further from zero. On the positive side that means larger; the negative
                // branch below takes the smaller value.
                if (m_buttonXDelta >= m_linearResponseLimit)
                {
                    float correctedValue = BasicMath.virtualPadCorrectionFunction(xCorrectedToScreen);
                    if (correctedValue > x) x = correctedValue;
                }
                else
                {
                    if (m_buttonXDelta <= -m_linearResponseLimit)
                    {
                        float correctedValue = BasicMath.virtualPadCorrectionFunction(xCorrectedToScreen);
                        if (correctedValue < x) x = correctedValue;
                    }
                }
                // Inversion is applied last, so it flips the corrected value too.
                if (m_invertX) x = -x;

            return x;
        } // getX

        public float getY()
        {
            // Same mapping as getX for the vertical axis, stored for update and inverted by
            // m_invertY.
            m_buttonYDelta = m_buttonY - m_buttonNeutralY;
            float yCorrectedToScreen = m_buttonYDelta * m_smallToBigScreenRatio;

                float y = yCorrectedToScreen * m_sensitivityFactor;
                if (m_buttonYDelta >= m_linearResponseLimit)
                {
                    float correctedValue = BasicMath.virtualPadCorrectionFunction(yCorrectedToScreen);
                    if (correctedValue > y) y = correctedValue;
                }
                else
                {
                    if (m_buttonYDelta <= -m_linearResponseLimit)
                    {
                        float correctedValue = BasicMath.virtualPadCorrectionFunction(yCorrectedToScreen);
                        if (correctedValue < y) y = correctedValue;
                    }
                }
                if (m_invertY) y = -y;

            return y;
        } // getY

        @Override
        public void drawControl(final GL10 _gl)
        {
            if (isVisible())
            {
                // Push and pop surround the draw so the knob translation does not leak into later
                // drawing; loading identity draws the pad independent of earlier transforms.
                _gl.glMatrixMode(GL10.GL_MODELVIEW);
                _gl.glPushMatrix();

                // Reset the Modelview Matrix
                    _gl.glLoadIdentity();

                // Enable textures:
                    _gl.glEnable(GL10.GL_TEXTURE_2D);

                    // Background:
                        _gl.glBindTexture(GL10.GL_TEXTURE_2D, TexturesManagerForTournament.TEXTURE_VIRTUAL_PAD_BACKGROUND);

                        // Set the vertex pointer to the vertex buffer:
                            _gl.glVertexPointer(2, GL10.GL_FLOAT, 0, m_vertexBackgroundBuffer);
                            // The texture coordinate pointer set here is reused by the knob draw
                            // below, which only swaps the vertex pointer.
                            _gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_textureBackgroundBuffer);

                            // Draw the vertices as triangle strip
                                _gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

                    // Button:
                        if (m_touchedDown) _gl.glTranslatef(m_buttonX, m_buttonY, 0.0f);
                        else _gl.glTranslatef(m_buttonNeutralX, m_buttonNeutralY, 0.0f);

                        // The knob quad starts at (0,0), so the translation above alone decides
                        // where it appears.
                        _gl.glVertexPointer(2, GL10.GL_FLOAT, 0, m_vertexButtonBuffer);
                        _gl.glBindTexture(GL10.GL_TEXTURE_2D, TexturesManagerForTournament.TEXTURE_VIRTUAL_PAD_BUTTON_UP);
                                _gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

                _gl.glPopMatrix();
            } // if (isVisible())
        } // drawControl

        /**
         * _delta scales the return speed, so longer frames move the knob further.
         */
        public void update(final int _delta)
        {
            // State when pad automatically goes back to neutral position:
                if (!m_touchedDown)
                {
                    // Each call moves the knob back by up to 0.1 per unit of _delta, for example 1.6
                    // for a delta of 16, never past neutral. It stops once the last offset is within ±0.2.
                    if (m_buttonXDelta > 0.2) m_buttonX -= Math.min(_delta * 0.1f, m_buttonX - m_buttonNeutralX);
                    else if (m_buttonXDelta < -0.2) m_buttonX += Math.min(_delta * 0.1f, m_buttonNeutralX - m_buttonX);

                    // The vertical axis follows the same rule as the horizontal one,
                    // independently, so the knob can settle on one axis before the other.
                    if (m_buttonYDelta > 0.2) m_buttonY -= Math.min(_delta * 0.1f, m_buttonY - m_buttonNeutralY);
                    else if (m_buttonYDelta < -0.2) m_buttonY += Math.min(_delta * 0.1f, m_buttonNeutralY - m_buttonY);
                }
        } // update

        /**
         * Stores the pair as given, with no scaling or clamping.
         */
        public void setXY(final float _x, final float _y)
        {
            m_accelerometerX = _x;
            m_accelerometerY = _y;
        } // setXY

        /**
         * Writes the static field, so the value affects every VirtualPad.
         */
        public void setAccelermoeterSensitivity(final float _sensitivity)
        {
            m_sensitivity = _sensitivity;
        } // setAccelermoeterSensitivity
} // VirtualPad
