/*
 * Abstract base for speed controllers: subclasses keep m_kind saying whether speed is rising,
 * falling or steady, and advance it on each update tick.
 */
package gartatro.spacehunter.Objects.Physics;

public abstract class Acceleration
{
    public enum AccelerationKind
    {
        DECREASE_SPEED, INCREASE_SPEED, NO_CHANGES
    };

    public AccelerationKind m_kind;

    public Acceleration()
    {
    }

    public abstract void update(int _delta);

    public abstract void startAcceleration();

    public abstract void startDecceleration();
}
