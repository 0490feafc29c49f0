/*
 * A gun that fires plasma bullet objects. The constructor picks the bullet texture and object kind
 * from the gun kind, and fire builds a bullet with those and the gun's current power. Timing and
 * heat belong to Gun: fire proceeds only when isReadyToFire allows, then resets the clock and adds
 * heat. Otherwise it returns null, so callers must check the result.
 */
package gartatro.spacehunter.Guns;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.GameObject;
import gartatro.spacehunter.Objects.PlasmaBulletObject;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.TexturesManagerForTournament;

public final class PlasmaGun extends Gun {

	// ////////////////////////////////////////////////////////////////////////
	// Constants
	// ////////////////////////////////////////////////////////////////////////

	public enum GunKind {
		PLAYER_GUN, ENEMY_GUN, FRIEDNLY_GUN
	}

	// ////////////////////////////////////////////////////////////////////////
	//
	// Attributes
	//
	// ////////////////////////////////////////////////////////////////////////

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
	public PlasmaGun(final ObjectsManager _objectManager, final Vector3 _cameraPosition, final int _power, final int _delayAfterFire, final int _initialDelay, final float _coolingGratio, final GunKind _gunKind) {
		super(_objectManager, _cameraPosition, _power, _delayAfterFire, _initialDelay, _coolingGratio);

		// A null _gunKind throws NullPointerException. The default branch repeats the player setup
		// and keeps the final fields definitely assigned.
		switch (_gunKind) {
		// Player and friendly guns both fire the player bullet kind, each with its own texture.
		case PLAYER_GUN:
			m_plasmaBulletTextureId = TexturesManagerForTournament.TEXTURE_PLAYER_BULLET;
			m_plasmaBulletKind = GameObject.ObjectKind.PLAYER_SPACE_SHIP_PLAMSA_BULLET;
			break;
		case ENEMY_GUN:
			m_plasmaBulletTextureId = TexturesManagerForTournament.TEXTURE_ENEMY_SHIP_BULLET;
			m_plasmaBulletKind = GameObject.ObjectKind.ENEMY_SPACE_SHIP_PLASMA_BULLET;
			break;
		case FRIEDNLY_GUN:
			m_plasmaBulletTextureId = TexturesManagerForTournament.TEXTURE_FRIENDLY_UNIT_BULLET;
			m_plasmaBulletKind = GameObject.ObjectKind.PLAYER_SPACE_SHIP_PLAMSA_BULLET;
			break;
		default:
			m_plasmaBulletTextureId = TexturesManagerForTournament.TEXTURE_PLAYER_BULLET;
			m_plasmaBulletKind = GameObject.ObjectKind.PLAYER_SPACE_SHIP_PLAMSA_BULLET;
			break;
		}
	}

	/**
	 * Fires.
	 * 
	 * @param _fireDirection
	 */
	@Override
	public GameObject fire(final Vector3 _initialPos, final Vector3 _fireDirection) {

		GameObject go = null;

		// This is false while the gun is overheated: with overheating on, heat at or above 100
		// blocks firing until Gun.update cools it. With power 25, four shots reach that level.
		if (isReadyToFire()) {

			resetClock();
			// Heat grows by m_power after the clock reset, so setPower also changes how fast the
			// gun overheats.
			emmitHeat();

			go = new PlasmaBulletObject(m_plasmaBulletKind, m_power, _initialPos, _fireDirection, m_cameraPosition, m_objectsManager, m_plasmaBulletTextureId);

		}

		return go;

	}

}
