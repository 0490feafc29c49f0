/*
 * Radar variant that detects purely by distance. It has no forward cone, no approach test and no
 * enabled check. An out-of-range target clears any existing lock. An in-range target that fails
 * the echo roll leaves the current lock as it is.
 */
package gartatro.spacehunter.Objects.Physics;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.GameObject;

public class AreaRadar extends Radar
{
    /**
     * Declares its own 35-unit auto-lock radius, which replaces Radar's 25 for scans done here.
     */
    private static final float FULL_DETECTION_RANGE = 35.0f;

    public AreaRadar(GameObject _host)
    {
        super(_host);
    }

    @Override
    public final boolean scanForObject(GameObject _target)
    {
            Vector3 toTarget = Vector3.sub(_target.getNewPosition(), m_host.getNewPosition());

            float toTargetDistance = toTarget.magnitude();

            if (toTargetDistance <= m_range)
            {
                float echoLevel = _target.radarScan();

                // The pass threshold is a random value in [0,1), raised to at least
                // m_minimalEchoLevel. With the default 0.25, a roll of 0.1 becomes 0.25. An echo
                // of 0.6 then passes on any roll below 0.6.
                float currentMinimalEchoLevel = (float) Math.random();

                if (currentMinimalEchoLevel < m_minimalEchoLevel)
                {
                    currentMinimalEchoLevel = m_minimalEchoLevel;
                }

                if (echoLevel > currentMinimalEchoLevel || toTargetDistance < FULL_DETECTION_RANGE)
                {
                    _target.radarLock(m_host);

                    m_lockedObject = _target;

                    return true;
                }
            }
            else
            {
                // Releases whatever is locked, even if the lock was on a different object than
                // _target.
                releaseLock();
            }

        return false;
    }
}
