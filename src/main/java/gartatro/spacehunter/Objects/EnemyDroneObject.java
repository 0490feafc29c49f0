/*
 * Defines the drone enemy fighter by passing drone-specific EnemyFighterFactors to
 * EnemyFighterObject, then attaching drone visuals and an enemy plasma gun, and turning off shield
 * regeneration. It scores 400 when destroyed. Player plasma bullets are handled here: they deal
 * 2.5 times their power and make the player's ship lock onto this drone, while every other
 * collision kind falls through to the base class.
 */
package gartatro.spacehunter.Objects;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Guns.Gun;
import gartatro.spacehunter.Guns.PlasmaGun;
import gartatro.spacehunter.Models.Model;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.TexturesManagerForTournament;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class EnemyDroneObject extends EnemyFighterObject {

	private static final short GUN_POWER                = 8;
	private static final byte CAN_STAND_NUMBER_OF_HITS  = 10;
	private static final short DESTRUCTIVE_POWER_AT_COLLISION = 250;
	private static final short GUN_SHOOT_DELAY          = 180;
	private static final float SHIELDS_NOT_CRITICAL_FACTOR = 0.4f;
	private static final float SHIELDS_CRITICAL_FACTOR  = 0.2f;

	/**
	 * Not final, but primitives are passed by value, so FIGHTER_FACTORS keeps 0.001 even if this
	 * field is later changed.
	 */
	private static float EASY_FLY_MANEUVER_SPEED_FACTOR = 0.001f;

	/**
	 * Initial shield level 300; the easy-fly set keeps the default 4.5 and 0.06 but uses maneuver
	 * factor 0.001 instead of the default 0.00053.
	 */
	private final static EnemyFighterFactors FIGHTER_FACTORS = new EnemyFighterFactors(
			300,
			SHIELDS_NOT_CRITICAL_FACTOR,
			SHIELDS_CRITICAL_FACTOR,
			CAN_STAND_NUMBER_OF_HITS,
			DESTRUCTIVE_POWER_AT_COLLISION,
			new MovableObjectSpeedFactors(4.5f,
					EASY_FLY_MANEUVER_SPEED_FACTOR, 0.06f),
					EnemyFighterFactors.DEFAULT_ATTACK_SPEED_FACTORS,
					EnemyFighterFactors.DEFAULT_COLLISION_SPEED_FACTORS);

	public EnemyDroneObject(ObjectsManager _objectManager, Vector3 _initialPos) {
		super(_objectManager,
				new Model(_initialPos, 0, 0, 0, _objectManager, Model.ModelMesh.SINGLE_MESH,
						Model.ModelMovable.MOVABLE_MODEL, "drone", TexturesManagerForTournament.TEXTURE_ENEMY_DRONE),
						ObjectKind.ENEMY_SPACE_SHIP,
						1, // _cameraLockGroupID
						FIGHTER_FACTORS);

		setVisuals(new EnemyDroneVisuals(this, _objectManager));

		m_plasmaGun = new PlasmaGun(_objectManager,
				_objectManager.getCamera().getPosition(),
				GUN_POWER,           // _dpower
				GUN_SHOOT_DELAY,     // _shootDelay
				0,                      // _initialDelay
				Gun.DO_NOT_USE_GUN_OVERHEATING,
				PlasmaGun.GunKind.ENEMY_GUN);

		// Set after the super constructor has run, so it overrides any regeneration ratio the base
		// class assigned.
		m_shieldsRegenerationRatio = 0;
	}

	@Override
	protected void scoreObject() {
		m_objectManager.getAchievementsCalculator().incScore(400);
	}

	@Override
	public void resolveColision(GameObject _colidatingObject) {

		switch (_colidatingObject.getKind()) {
		case PLAYER_SPACE_SHIP_PLAMSA_BULLET:
			// Damage is scaled and truncated by the cast, e.g. a bullet power of 9 gives 22.5,
			// which becomes 22.
			getHit((int)(_colidatingObject.getDestructionPower() * 2.5f),
					_colidatingObject.getForward(),   // direction
					ObjectKind.PLAYER_SPACE_SHIP_PLAMSA_BULLET);      // colidatingObject

			// The bullet itself takes zero damage and no direction, with this drone reported as
			// the colliding kind.
			_colidatingObject.getHit(0, // destructionPower
					null,   // directionSpeed
					ObjectKind.ENEMY_SPACE_SHIP);      // colidatingObject

			// A plasma hit also switches the player's locked target to this drone.
			TournamentGenerator.getPlayerShip().setLockedObject(this);

			break;

		default:
			// Any other collision kind uses the generic fighter handling.
			super.resolveColision(_colidatingObject);

		}
	}

}
