/*
 * Holds the tuning values for one enemy fighter type as public final fields set once in the
 * constructor. Subclasses build one static instance each and pass it to EnemyFighterObject. The
 * defaults are grouped into three MovableObjectSpeedFactors sets, for easy flying, attacking and
 * collision, plus shield, hit and collision-damage values. A type either reuses these defaults or
 * supplies its own, as the drone does.
 */
package gartatro.spacehunter.Objects;

class EnemyFighterFactors {

	public static final float DEFAULT_EASY_FLY_PROGRESSIVE_SPEED_FACTOR = 4.5f;
	public static final float DEFAULT_EASY_FLY_MANEUVER_SPEED_FACTOR    = 0.00053f;
	public static final float DEFAULT_EASY_FLY_DISPLACEMENT_FACTOR      = 0.06f;
	/**
	 * These default sets are single shared objects, so every factors instance that references one,
	 * such as the drone and light fighter attack sets, holds the same reference.
	 */
	public static final MovableObjectSpeedFactors DEFAULT_EASY_FLY_SPEED_FACTORS = 
			new MovableObjectSpeedFactors(
					EnemyFighterFactors.DEFAULT_EASY_FLY_PROGRESSIVE_SPEED_FACTOR,
					EnemyFighterFactors.DEFAULT_EASY_FLY_MANEUVER_SPEED_FACTOR,
					EnemyFighterFactors.DEFAULT_EASY_FLY_DISPLACEMENT_FACTOR);

	public static final float DEFAULT_ATTACK_PROGRESSIVE_SPEED_FACTOR = 3.5f;
	public static final float DEFAULT_ATTACK_MANEUVER_SPEED_FACTOR    = 0.0008f;
	public static final float DEFAULT_ATTACK_DISPLACEMENT_FACTOR      = 0.07f;
	public static final MovableObjectSpeedFactors DEFAULT_ATTACK_SPEED_FACTORS = 
			new MovableObjectSpeedFactors(
					EnemyFighterFactors.DEFAULT_ATTACK_PROGRESSIVE_SPEED_FACTOR,
					EnemyFighterFactors.DEFAULT_ATTACK_MANEUVER_SPEED_FACTOR,
					EnemyFighterFactors.DEFAULT_ATTACK_DISPLACEMENT_FACTOR);

	public static final float DEFAULT_COLLISION_PROGRESSIVE_SPEED_FACTOR = 3.5f;
	public static final float DEFAULT_COLLISION_MANEUVER_SPEED_FACTOR    = 0.0003f;
	public static final float DEFAULT_COLLISION_DISPLACEMENT_FACTOR      = 0.05f;
	public static final MovableObjectSpeedFactors DEFAULT_COLLISION_SPEED_FACTORS = 
			new MovableObjectSpeedFactors(
					EnemyFighterFactors.DEFAULT_COLLISION_PROGRESSIVE_SPEED_FACTOR,
					EnemyFighterFactors.DEFAULT_COLLISION_MANEUVER_SPEED_FACTOR,
					EnemyFighterFactors.DEFAULT_COLLISION_DISPLACEMENT_FACTOR);

	/**
	 * The light fighter uses all four defaults; the drone overrides them with 0.4, 0.2, 10 hits
	 * and 250.
	 */
	public static final float DEFAULT_SHIELDS_NOT_CRITICAL_FACTOR = 0.6f;
	public static final float DEFAULT_SHIELDS_CRITICAL_FACTOR = 0.3f;
	public static final byte DEFAULT_CAN_STAND_NUMBER_OF_HITS = 4;
	public static final int DEFAULT_DESTRUCTIVE_POWER_AT_COLLISION = 50;


	/**
	 * The constructor stores values as given, with no range or null checks, so callers must pass
	 * sensible values.
	 */
	public final int m_shieldsInitialLevel;
	public final float m_shieldsNotCriticalFactor;
	public final float m_shieldsCriticalFactor;
	public final byte m_canStandNumberOfHits;
	public final int m_destructivePowerAtCollision;
	public final MovableObjectSpeedFactors m_easyFlySpeedFactors;
	public final MovableObjectSpeedFactors m_attackSpeedFactors;
	public final MovableObjectSpeedFactors m_collisionSpeedFators;

	/**
	 * Argument order matters: the two shield floats are adjacent, and so are the three speed sets
	 * of the same type, so swapping them compiles without error.
	 */
	public EnemyFighterFactors(
			int shieldsInitialLevel,
			float shieldsNotCriticalFactor,
			float shieldsCiriticalFactor,
			byte canStandNumberOfHits,
			int destructivePowerAtCollision,
			MovableObjectSpeedFactors easyFlySpeedFactors,
			MovableObjectSpeedFactors attackSpeedFactors,
			MovableObjectSpeedFactors collisionSpeedFators
			) {

		m_shieldsInitialLevel = shieldsInitialLevel;
		m_shieldsNotCriticalFactor = shieldsNotCriticalFactor;
		m_shieldsCriticalFactor = shieldsCiriticalFactor;
		m_canStandNumberOfHits = canStandNumberOfHits;
		m_destructivePowerAtCollision = destructivePowerAtCollision;
		m_easyFlySpeedFactors = easyFlySpeedFactors;
		m_attackSpeedFactors = attackSpeedFactors;
		m_collisionSpeedFators = collisionSpeedFators;
	}

}
