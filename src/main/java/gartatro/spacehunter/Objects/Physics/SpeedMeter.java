/*
 * Moving average of the last five values, each truncated to an int, kept in a ring buffer.
 * Unfilled slots count as 0, so the first value of 100 reports 20. Integer division also truncates
 * the result.
 */
package gartatro.spacehunter.Objects.Physics;

public class SpeedMeter
{
    private static final int TABLE_SIZE = 5;

    private int[] m_values = new int[TABLE_SIZE];

    private int m_i = 0;

    public final int calculateSpeed(float _value)
    {
        if (m_i >= TABLE_SIZE)
        {
            m_i = 0;
        }

        m_values[m_i] = (int) _value;

        m_i++;

        int val = 0;

        for (int i = 0; i < TABLE_SIZE; i++)
        {
            val += m_values[i];
        }

        return (val / TABLE_SIZE);
    }
}
