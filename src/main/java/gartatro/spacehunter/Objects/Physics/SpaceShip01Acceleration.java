/*
 * Ramps two speed factors for a computer-controlled ship, one small step per update call
 * regardless of _delta. INCREASE_SPEED raises both factors until each reaches at least 1.
 * DECREASE_SPEED lowers only the progressive factor. The kind falls back to NO_CHANGES once no
 * factor moved, so idle updates do nothing.
 */
package gartatro.spacehunter.Objects.Physics;

public class SpaceShip01Acceleration extends Acceleration
{
    /**
     * Static and non-final, so these values are shared by every instance. startAcceleration reads
     * them each time it restarts the ramp.
     */
    protected static float GLOBAL_INITIAL_PROGRESSIVE_SPEED_FACTOR = 0.001f;
    protected static float GLOBAL_INITIAL_MANEUVER_SPEED_FACTOR   = 0.0001f;

    public float m_maneuverAccelerationFactor = GLOBAL_INITIAL_MANEUVER_SPEED_FACTOR;

    public float m_progressiveAccelerationFactor = GLOBAL_INITIAL_PROGRESSIVE_SPEED_FACTOR;

    public SpaceShip01Acceleration()
    {

        m_kind = AccelerationKind.INCREASE_SPEED;
    }

    @Override
    public final void startAcceleration()
    {
        // Restarting resets both factors to their low start values, even in the middle of a
        // deceleration, so the climb always begins from the bottom.
        m_maneuverAccelerationFactor = GLOBAL_INITIAL_MANEUVER_SPEED_FACTOR;
        m_progressiveAccelerationFactor = GLOBAL_INITIAL_PROGRESSIVE_SPEED_FACTOR;

        m_kind = AccelerationKind.INCREASE_SPEED;
    }

    @Override
    public final void startDecceleration()
    {
        m_kind = AccelerationKind.DECREASE_SPEED;
    }
    
    @Override
    public final void update(int _delta)
    {
        if (m_kind == AccelerationKind.INCREASE_SPEED)
        {
            m_kind = AccelerationKind.NO_CHANGES;

            // From 0.001 in steps of 0.01, the progressive factor takes about 100 calls to pass 1.
            // From 0.0001 in steps of 0.005, the maneuver factor takes about 200 calls. The kind
            // stays INCREASE_SPEED until both have passed 1.
            if (m_progressiveAccelerationFactor < 1.0f)
            {
                m_progressiveAccelerationFactor = (float) (m_progressiveAccelerationFactor + 0.01);

                m_kind = AccelerationKind.INCREASE_SPEED;
            }

            if (m_maneuverAccelerationFactor < 1.0f)
            {
                m_maneuverAccelerationFactor = (float) (m_maneuverAccelerationFactor + 0.005);

                m_kind = AccelerationKind.INCREASE_SPEED;
            }
        }
        else if (m_kind == AccelerationKind.DECREASE_SPEED)
        {
            m_kind = AccelerationKind.NO_CHANGES;

            // The maneuver factor is left unchanged when slowing down. The progressive factor
            // stops at a small positive value, about 0.001 when it falls from 1.001, and never
            // reaches 0.
            if (m_progressiveAccelerationFactor > 0.01)
            {
                m_progressiveAccelerationFactor = (float) (m_progressiveAccelerationFactor - 0.01);

                m_kind = AccelerationKind.DECREASE_SPEED;
            }
        }
    }

}
