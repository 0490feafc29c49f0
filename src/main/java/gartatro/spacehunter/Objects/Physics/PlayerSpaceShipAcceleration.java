/*
 * Drives the player ship's speed toward the speed requested on the virtual throttle, one frame
 * delta at a time. The start/stop hooks are empty, so the throttle alone steers the speed. The
 * save/restore pair stores and puts back only the throttle request, not the current speed.
 */
package gartatro.spacehunter.Objects.Physics;

import gartatro.spacehunter.GUI.VirtualThrottle;

public class PlayerSpaceShipAcceleration extends Acceleration
{
    private float m_currentSpeed = 0;

    private float m_previousSpeed = 0;

    private final VirtualThrottle m_throttleControl;

    private int m_delta = 0;

    public PlayerSpaceShipAcceleration(VirtualThrottle _throttleControl)
    {
        m_kind = AccelerationKind.NO_CHANGES;

        m_throttleControl = _throttleControl;
    }

    @Override
    public final void startAcceleration()
    {
    }

    @Override
    public final void startDecceleration()
    {
    }

    @Override
    public final void update(int _delta)
    {
        m_delta = _delta;

        // While the current speed and the requested speed share a sign, speed moves toward the
        // request by delta * 1e-6. Example: with a 16 ms delta, each step is 0.000016. When the
        // request has the opposite sign, speed moves toward and across zero three times faster,
        // 0.000048 per 16 ms step. The step is fixed, so speed ends up within one step of the
        // request rather than exactly on it.
        if (m_currentSpeed >= 0)
        {
            if (m_throttleControl.getRequestedSpeed() >= 0)
            {
                if (m_currentSpeed < m_throttleControl.getRequestedSpeed())
                {
                    m_currentSpeed += m_delta * 0.000001f;
                }
                else if (m_currentSpeed > m_throttleControl.getRequestedSpeed())
                {
                    m_currentSpeed -= m_delta * 0.000001f;
                }
            }
            else
            {
                m_currentSpeed -= m_delta * 0.000003f;
            }
        }
        else
        {
            if (m_throttleControl.getRequestedSpeed() < 0)
            {
                if (m_currentSpeed < m_throttleControl.getRequestedSpeed())
                {
                    m_currentSpeed += m_delta * 0.000001f;
                }
                else if (m_currentSpeed > m_throttleControl.getRequestedSpeed())
                {
                    m_currentSpeed -= m_delta * 0.000001f;
                }
            }
            else
            {
                m_currentSpeed += m_delta * 0.000003f;
            }
        }


    }
    
    /**
     * Converts the per-millisecond speed into distance per frame using the delta from the last
     * update. Example: a speed of 0.0005 with a 20 ms delta gives 0.01. Before the first update
     * the delta is 0, so this returns 0.
     */
    public final float getCurrentSpeed()
    {
        return m_currentSpeed * m_delta;
    }

    /**
     * Sets the current player space ship speed, clamped from below at -0.001,
     * and instantly resets the requested speed.
     */
    public final void setCurrentSpeed(float _speed)
    {
        if (_speed < -0.001f)
        {
            m_currentSpeed = -0.001f;
        }
        else
        {
            m_currentSpeed = _speed;
        }

        // Writing the clamped value back to the throttle keeps the next update from pulling the
        // speed back toward the old request.
        m_throttleControl.setRequestedSpeed(m_currentSpeed);
    }

    public final void saveSpeedSettings()
    {
        m_previousSpeed = m_throttleControl.getRequestedSpeed();
    }

    public final void restoreSpeedSettings()
    {
        m_throttleControl.setRequestedSpeed(m_previousSpeed);
    }

}
