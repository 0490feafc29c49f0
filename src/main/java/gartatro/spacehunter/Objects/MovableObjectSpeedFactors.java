/*
 * Immutable set of the three speed factors that MovableObject.setSpeedFactors copies in, replacing
 * its defaults of 4.5, 0.00053 and 0.06.
 */
package gartatro.spacehunter.Objects;

public class MovableObjectSpeedFactors
{
    public final float m_progressiveSpeedFactor;
    public final float m_maneuverSpeedFactor;
    public final float m_displacementFactor;

    public MovableObjectSpeedFactors( float progressiveSpeedFactor, float maneuverSpeedFactor, float displacementFactor )
    {
        m_progressiveSpeedFactor = progressiveSpeedFactor;
        m_maneuverSpeedFactor = maneuverSpeedFactor;
        m_displacementFactor = displacementFactor;
    }
}
