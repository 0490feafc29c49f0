/*
 * Accumulates score and prize totals, resets both in initialize, and derives an achievement as
 * score divided by one third of prize.
 */
package gartatro.spacehunter;

public class AchievementsCalculator
{
	public static final int CRUISER_PRICE = 1500;
	public static final int LIGHT_FIGHTER_PRIZE = 650;
	public static final int STEALTH_FIGHTER_PRIZE = 1000;
	public static final int DRONE_PRICE = 400;
	public static final int LIGHT_ROCKET_PRIZE = 150;
	public static final int HEAVY_ROCKET_PRIZE = 350;
	public static final int AA_ROCKET_PRIZE = 250;

	private int m_prize = 0;
	private int m_score = 0;

	public final void incPrize(int _value)
	{
		m_prize += _value;
	}

	public final void incScore(int _score)
	{
		m_score += _score;
	}

	public final void initialize()
	{
		m_score = 0;
		m_prize = 0;
	}

	public final int getPrize()
	{
		return m_prize;
	}

	public final int getScore()
	{
		return m_score;
	}

	public final int getAchievement()
	{
		// Integer division throughout: prize 650 gives factor 216, so score 1000 yields 4; a prize
		// below 3 gives factor 0 and an achievement of 0 instead of a division by zero.
		final int prizeFactor = m_prize / 3;

		return prizeFactor == 0 ? 0 : (m_score / prizeFactor);
	}
}
