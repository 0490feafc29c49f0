/*
 * Measures frame time from the wall clock and reports the mean of the last five tick intervals;
 * call initializeTimer before the first timeTick, or the first interval is measured from zero.
 */
package gartatro.spacehunter;

public class SPHGLTimer
{
	private static final int m_MAX       = 5;
	private long[]           m_deltas    = new long[m_MAX];
	private long             m_lastTime  = 0;
	private long             m_delta     = 0;
	private int              m_i         = 0;
	private boolean          m_enabled   = true;

	public final void initializeTimer()
	{
		m_lastTime = System.currentTimeMillis();
	}

	// Delta is averaged over the last m_MAX ticks
	public final void timeTick()
	{
		long currentTime = System.currentTimeMillis();
		if (!m_enabled)
		{
			// Moving the last time to now records this interval as 0, so disabled time drops out
			// of the average.
			m_lastTime = currentTime;
			for (int i = 0; i < m_MAX; i++)
			{
				m_delta += m_deltas[i];
			}
		}

		long delta = currentTime - m_lastTime;
		m_deltas[m_i] = delta;
		m_i++;
		if (m_i >= m_MAX)
		{
			m_i = 0;
		}

		m_delta = 0;
		for (int i = 0; i < m_MAX; i++)
		{
			m_delta += m_deltas[i];
		}
		// Integer division truncates: intervals 16, 17, 17, 16, 17 sum to 83 and give 16.
		m_delta /= m_MAX;
		m_lastTime = currentTime;
	}

	public final long getDelta()
	{
		return m_delta;
	}

	public final void enable(boolean _enable)
	{
		m_enabled = _enable;
	}
}
