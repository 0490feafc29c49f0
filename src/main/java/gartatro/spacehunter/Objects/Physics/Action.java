/*
 * Describes one task for a ship: its kind, an optional target object and position, and a countdown
 * in milliseconds. Callers call updateTime each frame and test timeElapsed to decide when to move
 * on. A time of INFINITE is never counted down.
 */
package gartatro.spacehunter.Objects.Physics;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.GameObject;

public class Action
{
    public enum ActionKind
    {
        FREE_FLY, HOLD_POSITION, FOLLOWING_WAY_POINTS, ATTACKING_SPACE_BASE, ATTACKING_SPACE_BASE_IN_PLACE,
        SHORT_EVASIVE_MANEUVER, LONG_EVASIVE_MANEUVER, ATTACKING_PLAYER,
        HEAD_COLLISION_RESPONSE, SIDE_COLLISION_RESPONSE, FLY_BACK_TO_SPACE_BASE, KAMIKAZE, ESCAPING
    }
    /**
     * Sentinel for "no time limit". Because it is -1, timeElapsed also returns true for an untimed
     * action.
     */
    public static final short INFINITE = -1;

    public static final short TIME_HEAD_COLLISTION_RESPONSE_MANEUVER = 2500;//ms

    public static final short TIME_SHORT_EVASIVE_MANEUVER = 3500;//ms

    public static final short TIME_COLLISTION_RESPONSE_MANEUVER = 5500;//ms

    public static final short TIME_AUTO_EVASIVE_MANEUVER = 4500;//ms

    public static final short TIME_LONG_EVASIVE_MANEUVER = 6000;//ms

    public static final short TIME_FLY_BACK_TO_SPACE_STATION = 10000;//ms

    private ActionKind m_actionKind = null;

    private final GameObject m_targetObject;

    private Vector3 m_targetPos;

    private short m_time = INFINITE;

    public Action(ActionKind _actionKind, GameObject _targetObject, Vector3 _targetPos, short _time)
    {
        m_actionKind = _actionKind;

        m_targetObject = _targetObject;

        this.m_targetPos = _targetPos;

        m_time = _time;
    }

    /**
     * Copies the fields one by one, so both actions refer to the same target object and the same
     * Vector3 instance. A later targetPos(Vector3) call on either action replaces only that
     * action's reference.
     */
    public Action(Action _action)
    {
        m_actionKind = _action.m_actionKind;

        m_targetObject = _action.m_targetObject;

        this.m_targetPos = _action.m_targetPos;

        m_time = _action.m_time;
    }

    /**
     * Counts the remaining time down by the frame delta and clamps it at 0. A finite timer
     * therefore stops at 0 and never lands on the INFINITE value -1. Example: 2500 with a delta of
     * 16 gives 2484, and 10 with a delta of 16 gives 0.
     */
    public final void updateTime(int _delta)
    {
        if (m_time != INFINITE)
        {
            m_time -= _delta;

            if (m_time < 0)
            {
                m_time = 0;
            }
        }
    }

    /**
     * True once a finite timer has reached 0, and always true for INFINITE because -1 is also <=
     * 0.
     */
    public final boolean timeElapsed()
    {
        return (m_time <= 0);
    }

    public final short getTime()
    {
        return m_time;
    }

    public final void setTime(short _time)
    {
        m_time = _time;
    }

    public final ActionKind actionKind()
    {
        return m_actionKind;
    }

    public final Vector3 targetPos()
    {
        return m_targetPos;
    }

    public final void targetPos(Vector3 _pos)
    {
        m_targetPos = _pos;
    }

    public final ActionKind kind()
    {
        return m_actionKind;
    }

    public final GameObject getTargetObject()
    {
        return m_targetObject;
    }

}
