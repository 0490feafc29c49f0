package gartatro.spacehunter.Objects;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Models.PlasmaBulletModel;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Effects.UniversalExplosion;

public class GaussBulletObject  extends GameObject
{
	/**
	 * Every hit resets the remaining lifetime to this value, so the explosion plays for this long
	 * before the bullet expires.
	 */
	public static final float GAUSS_BULLET_EXPLODE_TIME = 3500.0f;
	
	/**
	 * Static, so it is shared by all gauss bullets. calculateNewPosition overwrites it with the
	 * step of whichever bullet moved last.
	 */
	public static float BULLET_SPEED = 2.0f;
	
	private int m_timeToExist = 4000;
	
	private final float m_bulletSpeedFactor = 0.025f;
	
	private int m_bulletDelta = 0;
	private boolean m_notExplode = true;
	
	private boolean m_hitOnBase = false;


	public GaussBulletObject(ObjectKind _sceneObjectKind, int _hitPower, Vector3 _vec, Vector3 _dir, 
			Vector3 _camPos, ObjectsManager _objectManager, int _texId, UniversalExplosion _gaussBulletExplosion)
	{
		// Zero shields and hull. Damage does not matter here because getHit is overridden to
		// explode on any hit. The kind must not be PLAYER_SPACE_SHIP, or m_forward is null below.
		super(_objectManager, new PlasmaBulletModel(_vec, _camPos, _texId), _sceneObjectKind, 0, 0);
		// set the forward vector
		m_forward.set(_dir);
		
		// the forward vector of the gauss bullet does not change, so it is set only
		// once at the time of the bullet creation
		{	
			// set direction and position of the special emiter to this gauss object
			_gaussBulletExplosion.setVectors(m_forward, new Vector3(0,0,0), UniversalExplosion.Direction.BACK, UniversalExplosion.Direction.BACK, 0.2f, 0.2f);
		
		}
		
		this.setVisuals(new GaussBulletVisuals(this, _objectManager, _gaussBulletExplosion));

		
		m_model.setScale(2.5f);
		
		m_destructionPower = _hitPower;
	}
	
	public final void update() {
		// Stored before super.update(), which calls calculateNewPosition, and that method reads
		// this value.
		m_bulletDelta = (int) m_objectManager.getTimer().getDelta();
		m_timeToExist -= m_bulletDelta;
		
		// is it time for the bullet to die
		if (m_timeToExist <= 0) {
			// delete explosion emiter
			getVisuals().setEmiter(GameObjectVisuals.EMITER_EXPLOSION_STANDARD, null);
			
			// The explosion emitter is removed from the particle manager before the bullet is
			// marked for deletion.
			setExpired();
		} else if (isExploding()) {
			// Runs once, on the first update while exploding. Movement also stops, because
			// super.update() is no longer called.
			if (m_notExplode) {
				m_model.setTransparency(0);
				// stop bullet engine trail
				getVisuals().setEmiter(GaussBulletVisuals.EMITER_BULLET_TRAIL, null);
				// set big explosion if hitted on base
				if (m_hitOnBase) {
					getVisuals().setEmiterGenerating(GameObjectVisuals.EMITER_EXPLOSION_STANDARD, true);
				}
				// bullet cannot explode another time 
				m_notExplode = false;
			}
		} else {
			super.update();
		}
	}

	
	public final Vector3 calculateNewPosition() {
		// copy the previous model position to the new one
		Vector3 newPos = new Vector3(getModel().getNewPosition());
		
		// The step grows with the frame time: a delta of 16 gives 0.025 * 16 = 0.4 units along the
		// forward vector.
		BULLET_SPEED = m_bulletSpeedFactor * m_bulletDelta;
		// move the bullet along its forward vector
		newPos.move(m_forward, BULLET_SPEED);
		
		return newPos;
	}
	
	/**
	 * Damage is ignored; any hit starts the explosion and resets the lifetime. Only a
	 * SPACE_STATION hit switches on the explosion emitter.
	 */
	public final void getHit(int _hit, Vector3 _hitDirection, ObjectKind _objectKind) {
		m_timeToExist = (int) GAUSS_BULLET_EXPLODE_TIME;
		if (_objectKind == ObjectKind.SPACE_STATION)
			m_hitOnBase = true;
		setExploding();
	}
}
