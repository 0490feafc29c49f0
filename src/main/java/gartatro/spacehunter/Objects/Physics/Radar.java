/*
 * Forward-looking radar owned by a host object. scanForObject checks range, then checks that the
 * host is closing on the target, then checks the forward cone. It then makes a randomized echo
 * check and locks the target on success. The lock is stored here and announced to the target
 * through radarLock. releaseLock reverses this with radarOff. A failed scan never clears an
 * existing lock.
 */
package gartatro.spacehunter.Objects.Physics;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.GameObject;

public class Radar
{
    //Targets closer than this are locked regardless of their echo level
    private static final float FULL_DETECTION_RANGE = 25.0f;

    /**
     * Maximum detection range
     */
    protected float m_range = 120.0f;

    /**
     * Lower bound of the random echo threshold. The target's radarScan value must beat max(random,
     * this) unless the target is inside FULL_DETECTION_RANGE.
     */
    protected float m_minimalEchoLevel = 0.25f;

    /**
     * Minimum absolute cosine between the forward vector and the direction to the target. 0.95 is
     * roughly an 18 degree half-angle.
     */
    private float m_cone = 0.95f;

    /**
     * Currently locked object
     */
    protected GameObject m_lockedObject = null;

    private boolean m_enabled = true;

    protected final GameObject m_host;

    public Radar(GameObject _host)
    {
        m_host = _host;
    }

    public final boolean isLocked()
    {
        return m_lockedObject != null;
    }

    public final GameObject getLockedObject()
    {
        return m_lockedObject;
    }

    public final void setMinimalEchoLevel(float _sensitivity)
    {
        m_minimalEchoLevel = _sensitivity;
    }

    public final void setMaximumDetectionDistance(float _distance)
    {
        m_range = _distance;
    }

    public final void setConeValue(float _cone)
    {
        m_cone = _cone;
    }

    public boolean scanForObject(GameObject _target)
    {
        // When disabled, scans fail without touching the current lock.
        if (!m_enabled)
        {
            return false;
        }

        Vector3 toTarget = Vector3.sub(_target.getNewPosition(), m_host.getNewPosition());

        // The distance from the host's position one forward step ahead is compared with the
        // current distance. The target passes only if that step brings the host closer. This rules
        // out targets behind the host, even though the cone test uses an absolute value.
        Vector3 radarNextPos = Vector3.add(m_host.getNewPosition(), m_host.getForward());

        Vector3 toTargetNext = Vector3.sub(_target.getNewPosition(), radarNextPos);

        float toTargetDistance = toTarget.magnitude();

        //Target must be in range and getting closer as the host moves forward
        if (toTargetDistance > toTargetNext.magnitude() && toTargetDistance <= m_range)
        {
            // Normalized only after toTargetDistance has been taken, because normalize changes the
            // vector that the distance came from.
            toTarget.normalize();

            float dot = Vector3.dot(toTarget, m_host.getForward());

            if (Math.abs(dot) > m_cone)
            {
                float echoLevel = _target.radarScan();

                float currentMinimalEchoLevel = (float) Math.random();

                if (currentMinimalEchoLevel < m_minimalEchoLevel)
                {
                    currentMinimalEchoLevel = m_minimalEchoLevel;
                }

                if (echoLevel > currentMinimalEchoLevel || toTargetDistance < FULL_DETECTION_RANGE)
                {
                    lockObject(_target);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Overwrites any previous lock without calling radarOff on the previously locked object.
     */
    public final void lockObject(GameObject _target)
    {
        _target.radarLock(m_host);

        m_lockedObject = _target;
    }

    public final void releaseLock()
    {
        // The null check makes repeated releases harmless. The target is told before the reference
        // is dropped.
        if (m_lockedObject != null)
        {
            m_lockedObject.radarOff(m_host);

            m_lockedObject = null;
        }
    }

    /**
     * Only gates scanForObject. Disabling keeps any existing lock.
     */
    public final void enable(boolean _enable)
    {
        m_enabled = _enable;
    }
}
