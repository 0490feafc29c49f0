/*
 * A horizontal slider: the base button draws the track and a child button draws the thumb. The
 * thumb snaps to one of _maxSteps positions. Both press and move map the touch x to a step, then
 * updateSliderPos repositions the thumb. The track is drawn at 0.25 alpha.
 */
package gartatro.spacehunter.GUI;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.TexturesManagerForDialogs;

public class VirtualSliderButton extends VirtualButton
{
    // Variables:
        private VirtualButton m_button = null;
        private int m_currentStep = 0;
        private final int m_maxSteps;
        private final int m_stepDistance;

    // Methods:
        public VirtualSliderButton(final int _left, final int _bottom, final int _right, final int _top, final int _maxSteps, final int _currentStep)
        {
            super(_left, _bottom, _right, _top, TexturesManagerForDialogs.TEXTURE_SLIDER_CONTROL_BACKGROUND,
                                                TexturesManagerForDialogs.TEXTURE_SLIDER_CONTROL_BACKGROUND, 0);
            // Stored as the index of the last step: a _maxSteps of 5 gives steps 0..4. _maxSteps
            // must be at least 2, since 1 makes the divisor below zero and throws
            // ArithmeticException.
            m_maxSteps = _maxSteps - 1;
            m_currentStep = _currentStep;
            // Integer width per step: a 400-wide track with steps 0..4 gives 100.
            m_stepDistance = (_right - _left) / m_maxSteps;

            // The thumb is a square as tall as the track, starting at its left edge.
            int buttonSize = _top - _bottom;
            m_button = new VirtualButton(_left, _bottom, _left + buttonSize, _bottom + buttonSize,
                        TexturesManagerForDialogs.TEXTURE_SLIDER_CONTROL_BUTTON_UP,
                        TexturesManagerForDialogs.TEXTURE_SLIDER_CONTROL_BUTTON_UP, 0);

            setTransparency(0.25f);

            updateSliderPos();
        } // VirtualSliderButton

        @Override
        public void drawControl(final GL10 _gl)
        {
            if (isVisible())
            {
                super.drawControl(_gl);
                m_button.drawControl(_gl);
            }
        } // drawControl

        @Override
        public boolean onPointerDown(final int _pointer, final float _x, final float _y)
        {
            boolean result = false;
            if (super.onPointerDown(_pointer, _x, _y))
            {
                int xPos = (int) (_x - m_left);
                // Touches within 30% of a step from the right edge snap to the last step. Example:
                // width 400 and distance 100 give a cutoff of 370, so x=380 selects step 4, while
                // x=250 selects step 2, because division truncates.
                int closeToMax = getWidth() - (int) (m_stepDistance * 0.3f);
                if (xPos > closeToMax) m_currentStep = m_maxSteps;
                else m_currentStep = xPos / m_stepDistance;

                updateSliderPos();
                result = true;
            }
            return result;
        } // onPointerDown

        private final void updateSliderPos()
        {
            // Step 0 aligns the thumb's left edge with the step and the last step aligns its right
            // edge; middle steps centre it. Example: distance 100 and a 40-wide thumb place step 2
            // at 180.
            if (m_currentStep == 0) m_button.setXPos(m_currentStep * m_stepDistance);
            else
            {
                if (m_currentStep == m_maxSteps) m_button.setXPos((m_currentStep * m_stepDistance) - m_button.getWidth());
                else m_button.setXPos((m_currentStep * m_stepDistance) - (m_button.getWidth() * 0.5f));
            }
        } // updateSliderPos

        public final int getCurrentStep()
        {
            return m_currentStep;
        } // getCurrentStep

        public final void setCurrentStep(int _step)
        {
            // No range check is done here, so the caller must pass 0..last step.
            m_currentStep = _step;
            updateSliderPos();
        } // setCurrentStep

        @Override
        public boolean onPointerMove(int _pointer, float _x, float _y)
        {
            // Moves are handled as presses, so dragging updates the step continuously.
            return onPointerDown(_pointer, _x, _y);
        } // onPointerMove
} // VirtualSliderButton
