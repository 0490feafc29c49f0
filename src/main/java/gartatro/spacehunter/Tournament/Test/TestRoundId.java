/*
 * Defines the numeric ids of test rounds as short constants, grouped by scenario: collisions
 * between pairs of fighters, rockets, the player, cruisers and the space base, passes over the
 * space base, a drone test, bounding box checks and instant battles. Every value is negative and
 * no two are equal, so no two names share an id. The ids sit in separate blocks, mostly one block
 * of hundreds per pairing. The declaration order does not follow numeric order, so check every
 * block before choosing a new value.
 */
package gartatro.spacehunter.Tournament.Test;

/**
 * Fields declared in an interface are implicitly public, static and final, so the modifiers
 * written on each line change nothing; code can read them qualified by the interface name or by
 * implementing it.
 */
public interface TestRoundId
	{

	/**
	 * Fighter-to-fighter collisions fill -1 through -12 with no gaps.
	 */
	public final static short LEVEL_FIGHTER_2_FIGHTER_HEAD_COLLISION = -1;
	public final static short LEVEL_FIGHTER_2_FIGHTER_SIDE_45DEG_COLLISION = -2;
	public final static short LEVEL_FIGHTER_2_FIGHTER_SIDE_90DEG_COLLISION = -3;
	public final static short LEVEL_FIGHTER_2_FIGHTER_TAILSIDE_SHARP_ANGLE_COLLISION = -4;
	public final static short LEVEL_FIGHTER_2_FIGHTER_HEAD_SLOW_COLLISION = -5;
	public final static short LEVEL_FIGHTER_2_FIGHTER_HEAD_TO_TAIL_COLLISION_01 = -6;
	public final static short LEVEL_FIGHTER_2_FIGHTER_HEAD_TO_TAIL_COLLISION_02 = -7;
	public final static short LEVEL_FIGHTER_2_FIGHTER_HEAD_TO_TAIL_COLLISION_03 = -8;
	public final static short LEVEL_FIGHTER_2_FIGHTER_HEAD_TO_TAIL_COLLISION_04 = -9;
	public final static short LEVEL_FIGHTER_2_FIGHTER_HEAD_TO_TAIL_COLLISION_05 = -10;
	public final static short LEVEL_FIGHTER_2_FIGHTER_SIDE_135_DEG_COLLISION_01 = -11;
	public final static short LEVEL_FIGHTER_2_FIGHTER_SIDE_135_DEG_COLLISION_02 = -12;
	
	// space base
	public final static short LEVEL_FIGHTER_2_SPACEBASE_SIDE_COLLISION_01 = -301;
	public final static short LEVEL_FIGHTER_2_SPACEBASE_HEAD_COLLISION_02 = -302;
	public final static short LEVEL_FIGHTER_2_SPACEBASE_HEAD_COLLISION_03 = -303;
	/**
	 * This value starts the space base block of -300 to -303, even though it is declared after
	 * -301 to -303.
	 */
	public final static short LEVEL_FIGHTER_2_SPACEBASE_ATTACK = -300;
	
	/**
	 * Fighter-to-player cases use -50 to -56, between the fighter-to-fighter and fighter-to-rocket
	 * blocks.
	 */
	public final static short LEVEL_FIGHTER_2_PLAYER_HEAD_COLLISION = -50;
	public final static short LEVEL_FIGHTER_2_PLAYER_TAIL_COLLISION_01 = -51;
	public final static short LEVEL_FIGHTER_2_PLAYER_TAIL_COLLISION_02 = -52;
	public final static short LEVEL_FIGHTER_2_PLAYER_SIDE_COLLISION_01 = -53;
	public final static short LEVEL_FIGHTER_2_PLAYER_SIDE_COLLISION_02 = -54;
	public final static short LEVEL_FIGHTER_2_PLAYER_SIDE_90DEG_COLLISION_01 = -55;
	public final static short LEVEL_FIGHTER_2_PLAYER_SIDE_90DEG_COLLISION_02 = -56;
	
	// rocket-2-rocket
	public final static short LEVEL_ROCKET_2_ROCKET_HEAD_COLLISION = -200;
	/**
	 * Together with -200 above, rocket-to-rocket cases fill -200 to -202.
	 */
	public final static short LEVEL_ROCKET_2_ROCKET_SIDE_135_DEG_COLLISION = -201;
	public final static short LEVEL_ROCKET_2_ROCKET_SIDE_45_DEG_COLLISION = -202;
	
	// rocket-2-player
	public final static short LEVEL_ROCKET_2_PLAYER_HEAD_COLLISION = -250;
	public final static short LEVEL_ROCKET_2_PLAYER_TAIL_COLLISION = -251;
	public final static short LEVEL_ROCKET_2_PLAYER_SIDE_135_DEG_COLLISION = -252;
	public final static short LEVEL_ROCKET_2_PLAYER_SIDE_90_DEG_COLLISION = -253;
	
	/**
	 * Fighter-to-rocket cases use -100 to -107, and the rocket-to-fighter head-to-tail ids below
	 * continue the same run with -108 and -109.
	 */
	public final static short LEVEL_FIGHTER_2_ROCKET_HEAD_COLLISION = -100;
	public final static short LEVEL_FIGHTER_2_ROCKET_SIDE_135_DEG_COLLISION = -101;
	public final static short LEVEL_FIGHTER_2_ROCKET_SIDE_90DEG_COLLISION = -102;
	public final static short LEVEL_FIGHTER_2_ROCKET_SIDE_45DEG_COLLISION = -103;
	public final static short LEVEL_FIGHTER_2_ROCKET_TAILLSIDE_SHARP_ANGLE_COLLISION_01 = -104;
	public final static short LEVEL_FIGHTER_2_ROCKET_TAILLSIDE_SHARP_ANGLE_COLLISION_02 = -105;
	public final static short LEVEL_FIGHTER_2_ROCKET_HEAD_TO_TAIL_COLLISION_01 = -106;
	public final static short LEVEL_FIGHTER_2_ROCKET_HEAD_TO_TAIL_COLLISION_02 = -107;
	
	public final static short LEVEL_ROCKET_2_FIGHTER_HEAD_TO_TAIL_COLLISION_01 = -108;
	public final static short LEVEL_ROCKET_2_FIGHTER_HEAD_TO_TAIL_COLLISION_02 = -109;
	
	
	/**
	 * Cruiser ids fall within -500 to -552: fighters into a cruiser in the -500s, a cruiser
	 * hitting something in the -520s, and rockets into a cruiser in the -550s, including the heavy
	 * rocket at -552.
	 */
	public final static short LEVEL_FIGHTER_2_CRUISER_SIDE_COLLISION = -500;
	public final static short LEVEL_FIGHTER_2_CRUISER_FRONT_COLLISION = -501;
	
	public final static short LEVEL_CRUISER_2_PLAYER_FRONT_COLLISION = -520;
	public final static short LEVEL_CRUISER_2_FIGHTER_FRONT_COLLISION = -521;
	
	public final static short LEVEL_ROCKET_2_CRUISER_SIDE_COLLISION = -550;
	public final static short LEVEL_ROCKET_2_CRUISER_FRONT_COLLISION = -551;
	
	public final static short LEVEL_HEAVY_ROCKET_2_CRUISER_FRONT_COLLISION = -552;
	
	// passing above space base tests
	
	public final static short LEVEL_PASSING_OVER_SPACE_BASE_TEST_01 = -701;
	/**
	 * Together with -701 above, these fill -701 to -706 without gaps.
	 */
	public final static short LEVEL_PASSING_OVER_SPACE_BASE_TEST_02 = -702;
	public final static short LEVEL_PASSING_OVER_SPACE_BASE_TEST_03 = -703;
	public final static short LEVEL_PASSING_OVER_SPACE_BASE_TEST_04 = -704;
	public final static short LEVEL_PASSING_OVER_SPACE_BASE_TEST_05 = -705;
	public final static short LEVEL_PASSING_OVER_SPACE_BASE_TEST_06 = -706;
	
	public final static short LEVEL_ROCKET_2_SPACE_BASE_COLLISION = -400;
	
	// drone tests
	public final static short LEVEL_DRONE_TEST_01 = -900;
	
	/**
	 * Single tests use -31800 to -31804 but are declared out of order: -31802, -31803, -31801,
	 * -31800, then -31804.
	 */
	public final static short LEVEL_CRUISER_2_SPACE_BASE_ATTACK = -31802;
	
	public final static short LEVEL_AA_GUN = -31803;
	
	public final static short LEVEL_ROCEKT_DIRECT_HIT_ON_SPACEBASE = -31801;
	
	public final static short LEVEL_LEAVING_PLAYGROUND_TEST = -31800;
	public final static short LEVEL_HUD_MARKERS_TEST = -31804;
	
	// instant battle tests
	public final static short LEVEL_INSTANT_DOG_FIGHT = -32000;
	/**
	 * Together with -32000 above, these are the lowest ids here, still inside the short minimum of
	 * -32768.
	 */
	public final static short LEVEL_INSTANT_DOG_FIGHT_STEALTH = -32001;
	public final static short LEVEL_INSTANT_STEALTH = -32002;
	
	/**
	 * Bounding box tests take -31900 to -31903, between the single tests and the instant battles.
	 */
	public final static short LEVEL_BOUNDING_BOX_TEST_2_FIGHTER = -31900;
	public final static short LEVEL_BOUNDING_BOX_TEST_2_SPACEBASE = -31901;
	public final static short LEVEL_BOUNDING_BOX_TEST_FIGHTER_2_FIGHTER_HEAD_01 = -31902;
	public final static short LEVEL_BOUNDING_BOX_TEST_FIGHTER_2_FIGHTER_HEAD_02 = -31903;
	
	}
