/*
 * A gun that fires Gauss bullet objects. The constructor maps a gun kind to a bullet texture and
 * an object kind. fire builds a bullet from those, the gun's power and one explosion effect.
 * Cooldown and heat come from Gun: fire proceeds only when isReadyToFire allows, then resets the
 * clock and adds heat, and otherwise returns null.
 */
package gartatro.spacehunter.Guns;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.GameObject;
import gartatro.spacehunter.Objects.GaussBulletObject;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Effects.UniversalExplosion;
import gartatro.spacehunter.TexturesManagerForTournament;

public class GaussGun extends Gun {

	// ////////////////////////////////////////////////////////////////////////
	// Constants
	// ////////////////////////////////////////////////////////////////////////

	public enum GunKind {
		PLAYER_PLASMA_GUN, ENEMY_PLASMA_GUN, FRIEDNLY_PLASMA_GUN, ENEMY_GAUSS_GUN
	}

	// ////////////////////////////////////////////////////////////////////////
	//
	// Attributes
	//
	// ////////////////////////////////////////////////////////////////////////

	private final UniversalExplosion m_gaussBulletExplosion = new UniversalExplosion(
			TexturesManagerForTournament.TEXTURE_FOURTH_EXPLOSION_1, TexturesManagerForTournament.TEXTURE_FOURTH_EXPLOSION_15, m_objectsManager.getCamera().getPosition(), (short) 40, false, m_objectsManager, "ShellPlatingFragment",
			TexturesManagerForTournament.TEXTURE_ENEMY_SPACE_FIGHTER_01, "ShellPlatingFragment", TexturesManagerForTournament.TEXTURE_ENEMY_SPACE_FIGHTER_01, 7, 1.0f);

	private final int m_plasmaBulletTextureId;
	private final GameObject.ObjectKind m_plasmaBulletKind;

	// ////////////////////////////////////////////////////////////////////////
	//
	// Public methods
	//
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * Initializes gun object.
	 * 
	 * @param _objectManager
	 * @param _cameraPosition
	 * @param _power
	 * @param _delayAfterFire
	 * @param _initialDelay
	 * @param _coolingGratio
	 * @param _gunKind
	 */
	public GaussGun(final ObjectsManager _objectManager, final Vector3 _cameraPosition, final int _power, final int _delayAfterFire, final int _initialDelay, final float _coolingGratio, final GunKind _gunKind) {
		// Must run first: Gun sets m_objectsManager here, and the explosion field initializer,
		// which runs right after super returns, reads the camera through it.
		super(_objectManager, _cameraPosition, _power, _delayAfterFire, _initialDelay, _coolingGratio);

		// A null _gunKind throws NullPointerException here. The default branch cannot be reached
		// with the four current values, but it keeps both final fields definitely assigned.
		switch (_gunKind) {
		case PLAYER_PLASMA_GUN:
			m_plasmaBulletTextureId = TexturesManagerForTournament.TEXTURE_PLAYER_BULLET;
			m_plasmaBulletKind = GameObject.ObjectKind.PLAYER_SPACE_SHIP_PLAMSA_BULLET;
			break;
		case ENEMY_PLASMA_GUN:
			m_plasmaBulletTextureId = TexturesManagerForTournament.TEXTURE_ENEMY_SHIP_BULLET;
			m_plasmaBulletKind = GameObject.ObjectKind.ENEMY_SPACE_SHIP_PLASMA_BULLET;
			break;
		case FRIEDNLY_PLASMA_GUN:
			m_plasmaBulletTextureId = TexturesManagerForTournament.TEXTURE_FRIENDLY_UNIT_BULLET;
			m_plasmaBulletKind = GameObject.ObjectKind.PLAYER_SPACE_SHIP_PLAMSA_BULLET;
			break;
		// Uses the Gauss bullet texture with the separate Gauss bullet kind.
		case ENEMY_GAUSS_GUN:
			m_plasmaBulletTextureId = TexturesManagerForTournament.TEXTURE_GAUSS_BULLET;
			m_plasmaBulletKind = GameObject.ObjectKind.ENEMY_SPACE_SHIP_GAUSS_BULLET;
			break;
		default:
			m_plasmaBulletTextureId = TexturesManagerForTournament.TEXTURE_PLAYER_BULLET;
			m_plasmaBulletKind = GameObject.ObjectKind.PLAYER_SPACE_SHIP_PLAMSA_BULLET;
			break;
		}
	}

	/**
	 * Fires.
	 */
	@Override
	public GameObject fire(final Vector3 _initialPos, final Vector3 _fireDirection) {

		GameObject go = null;

		// Each call subtracts the timer's delta from the remaining delay, so the countdown only
		// advances while fire is being called. It also pauses while the gun is overheated.
		if (isReadyToFire()) {

			// The reset delay is the requested delay plus the initial delay. With delayAfterFire
			// 300 and initialDelay 100, the first shot waits 100 and later shots wait 300.
			resetClock();
			emmitHeat();

			// Every bullet from this gun receives the same explosion object.
			go = new GaussBulletObject(m_plasmaBulletKind, m_power, _initialPos, _fireDirection, m_cameraPosition, m_objectsManager, m_plasmaBulletTextureId, m_gaussBulletExplosion);

		}

		return go;

	}

}
