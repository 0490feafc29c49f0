/*
 * Fades a cloaked object's visibility by 0.0005 per millisecond down to a floor of 0.1. Starting
 * from 1.0, the floor is reached after 1800 ms. While at the floor, visibility alternates based on
 * accumulated time: the object is visible only on updates where a counter is a multiple of 15.
 */
package gartatro.spacehunter.Objects.Physics;

public class StealthControler
{
    private float m_visibility = 1.0f;

    private static final float VISIBILITY_INCREASE_RATO = 0.0005f;

    private boolean m_visible = true;

    private int m_randomValue = 0;


    public StealthControler()
    {
        // Random start offset from 0 to 99, so separate instances flicker out of step with each
        // other.
        m_randomValue = (int) (Math.random() * 100);
    }

    public final void update(int _timeDelta)
    {
        m_visibility -= (VISIBILITY_INCREASE_RATO * _timeDelta);        

        m_visible = true;

        if (m_visibility < 0.1f)
        {
            m_visibility = 0.1f;

            m_randomValue += _timeDelta;

            // The counter advances by the frame delta. With a constant 16 ms delta, a multiple of
            // 15 comes up only occasionally, so the object shows up only in brief flashes.
            if (( m_randomValue  % 15) != 0)
            {
                m_visible = false;
            }            
        }

    }

    public final void setVisibility(float _visibility)
    {
        this.m_visibility = _visibility;
    }

    public final float getVisibility()
    {
        return m_visibility;
    }

    public final boolean isVisible()
    {
        return m_visible;
    }

}
