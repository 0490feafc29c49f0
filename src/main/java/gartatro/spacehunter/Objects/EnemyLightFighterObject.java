/*
 * Defines the standard light enemy fighter, which uses every default in EnemyFighterFactors apart
 * from an initial shield level of 450. It attaches fighter visuals and an enemy plasma gun with
 * power 22 and a delay of 240, against the drone's 8 and 180. It scores 650 and lets callers
 * switch off its inherited radar.
 */
package gartatro.spacehunter.Objects;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Guns.Gun;
import gartatro.spacehunter.Guns.PlasmaGun;
import gartatro.spacehunter.Models.Model;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.TexturesManagerForTournament;

public class EnemyLightFighterObject extends EnemyFighterObject {

	private static final short GUN_POWER                = 22;
	private static final short GUN_SHOOT_DELAY          = 240;

	private final static EnemyFighterFactors FIGHTER_FACTORS = new EnemyFighterFactors(
			450,
			EnemyFighterFactors.DEFAULT_SHIELDS_NOT_CRITICAL_FACTOR,
			EnemyFighterFactors.DEFAULT_SHIELDS_CRITICAL_FACTOR,
			EnemyFighterFactors.DEFAULT_CAN_STAND_NUMBER_OF_HITS,
			EnemyFighterFactors.DEFAULT_DESTRUCTIVE_POWER_AT_COLLISION,
			EnemyFighterFactors.DEFAULT_EASY_FLY_SPEED_FACTORS, 
			EnemyFighterFactors.DEFAULT_ATTACK_SPEED_FACTORS,
			EnemyFighterFactors.DEFAULT_COLLISION_SPEED_FACTORS);

	public EnemyLightFighterObject(Vector3 _initialPos, ObjectsManager _objectManager) {
		super(_objectManager,
				new Model(_initialPos, 0, 0, 0, _objectManager, Model.ModelMesh.SINGLE_MESH,
						Model.ModelMovable.MOVABLE_MODEL, "SpaceFighter",
						TexturesManagerForTournament.TEXTURE_ENEMY_SPACE_FIGHTER_01),
						ObjectKind.ENEMY_SPACE_SHIP,
						30, // _cameraLockGroupID
						FIGHTER_FACTORS);

		setVisuals(new EnemyFighterVisuals(this, _objectManager));

		m_plasmaGun = new PlasmaGun(_objectManager,
				_objectManager.getCamera().getPosition(),
				GUN_POWER,           // _dpower
				GUN_SHOOT_DELAY,     // _shootDelay
				0,                      // _initialDelay
				Gun.DO_NOT_USE_GUN_OVERHEATING,
				PlasmaGun.GunKind.ENEMY_GUN);
	}

	/**
	 * Final, so subclasses cannot change the 650-point score.
	 */
	@Override
	protected final void scoreObject() {
		m_objectManager.getAchievementsCalculator().incScore(650);
	}

	/**
	 * Turns off the radar field inherited from the fighter base class; nothing here turns it back
	 * on.
	 */
	public final void disableRadar() {
		m_radar.enable(false);
	}
}
