package gartatro.spacehunter.Objects;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.BoundingBox;
import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Models.Model;
import gartatro.spacehunter.Models.Sprite;
import gartatro.spacehunter.ObjectsManager;

/**
 * Base class which represents single object of the game world.
 */
public class GameObject {

	
	/**
	 * Enumeration which represents state of object in the game.
	 */
	public static enum State {
		/** Normal, active object */
		NORMAL,
		/** Explosion which follows destruction of the object is in progress */
		EXPLODING,
		/** Object is ready to be deleted - usually after explosion */
		EXPIRED,
		/** Object is non active, and is not drawn on the screen */
		NOT_ACTIVE
	}
	
	/**
	 * The object's type enumeration.
	 */
	public static enum ObjectKind {
		/** Player's spaceship */
		PLAYER_SPACE_SHIP,
		/** Plasma bullet cannon fired from player's ship */
		PLAYER_SPACE_SHIP_PLAMSA_BULLET,
		/** Space station */
		SPACE_STATION,
		SPACE_STATION_PLASMA_BULLET,
		/** Enemy spaceship */
		ENEMY_SPACE_SHIP,
		ENEMY_SPACE_SHIP_PLASMA_BULLET,
		ENEMY_SPACE_SHIP_GAUSS_BULLET,
		ENEMY_ROCKET,
		ENEMY_AA_ROCKET,
		SKY_BOX,
		ENEMY_CRUISER,
		ENEMY_AA_GUN,
		ENEMY_DRONE
	}
	
	/** shields bubble will be visible for this time and will fade out */
	public static float SHIELD_BUBBLE_TIME = 500;
	/** amount of shields restored on each update */
	public static float SHIELDS_REGENERATION_RATIO = 0.08f;
	
	/** visuals of the game object */
	private GameObjectVisuals m_visuals = null;
	
	/** basic characteristics of the object */
	protected Characteristics m_characteristics = new Characteristics();
	
	/** percentage of the shields */
	private ShieldsPercentageLevel m_shieldsPercentageLevel = ShieldsPercentageLevel.PERCENT_100;
	
	// activation time for shields
	protected int m_shieldsActivationTime = 0;
	
	/** the level of destructions caused by this object */
	protected int m_destructionPower = 0;
	
	/** collision response flag - used to not colide with the same object again */
	protected boolean m_isInCollisionResponse = false;
	
	/**
	 * Countdown started by checkExplodeEnd, in the same units as the time difference passed to it.
	 * The object expires only once this drops below zero, so with 5000 it expires after the total
	 * passed exceeds 5000.
	 */
	private int m_explodingDelay = 5000;
	
	private final ObjectKind m_kind;
	
	/** the reason for the object's destruction */
	public static enum DieCause {
		/** killed by the player's ship */
		KILLED_BY_PLAYER,
		/** killed by other player enemy or by other reason */
		OTHER_REASON
	};
	
	protected DieCause m_dieReason = DieCause.OTHER_REASON;
	
	// state of the object determine what will be done with it
	private State m_state = State.NORMAL;
	
	// time delta of the current frame
	protected int m_delta = 0;
	protected Model m_model = null;
	protected Sprite m_shieldsSprite = null;
	
	// reference to objects manager
	protected ObjectsManager m_objectManager = null;
	
	// forward vector
	protected Vector3 m_forward = null;
	
	// the speed vector for object movement
	protected Vector3 m_speedVector = new Vector3();
	// the previous speed vector for object movement
	protected Vector3 m_previousSpeedVector = new Vector3();
	
	/**
	 * A per-instance copy, so a subclass can change its own regeneration. It is added once per
	 * update() call and is not scaled by the frame delta.
	 */
	protected float m_shieldsRegenerationRatio = SHIELDS_REGENERATION_RATIO;
	
	/**
	 * Keeps the last non-null hit direction. A hit with a null direction leaves the previous value
	 * in place.
	 */
	protected Vector3 m_threadDir = new Vector3();
	
	/** flag telling whether the object is firing at the player */
	protected boolean m_isFairingAtPlayer = false;
	
	/**
	 * Never returns null. FAKE_VISUALS has zero emitter slots, so every id lookup on it returns
	 * null and every set call on it does nothing.
	 */
	public final GameObjectVisuals getVisuals() {
		if (m_visuals != null) {
			return m_visuals;
		} else {
			// return fake emmiters - so an exception will not be thrown
			return GameObjectVisuals.FAKE_VISUALS;
		}
    }
	protected final void setVisuals(GameObjectVisuals visuals) {
        m_visuals = visuals;
    }
	
	public final ObjectKind getKind() {
		return m_kind;
	}
	/**
	 * Class constructor.
	 * 
	 * @param _objectManager - the objects manager
	 * @param _model - the model of the object
	 * @param _objectKind - the kind of the object
	 * @param _maxShields - shields strength of the object
	 * @param _hull - hull strength of the object
	 */
	public GameObject(ObjectsManager _objectManager, Model _model, ObjectKind _objectKind, int _maxShields, int _hull) {
		// Shields start full, equal to the maximum. For PLAYER_SPACE_SHIP m_forward stays null
		// here, so getForward() returns null unless something assigns it later.
		m_objectManager = _objectManager;
		m_model = _model;
		m_kind = _objectKind;
		
		// the shields are full 
		m_characteristics.m_shieldsCurrentLevel = _maxShields;
		m_characteristics.m_maximumShieldsLevel = _maxShields;
		// set hull strength
		m_characteristics.m_hull = _hull;
		
		// forward vector is created here for all objects except of player space ship object
		if (_objectKind != ObjectKind.PLAYER_SPACE_SHIP)
			m_forward = new Vector3();
	}
	
	protected void updateGuns() {
		// this method is empty, these object have no guns, or their guns are updated independently from
		// the game object
	}
	
	public void destructionUpdate(int _timeDifference) {
	}
	
	public void afterDestructionCleanUp() {
	}
	
	/** called when this object should update its location */
	public void update() {
		// Order matters: the previous position and previous speed are saved before moving. The
		// speed vector below is then the displacement of this frame.
		m_delta = (int) m_objectManager.getTimer().getDelta();
		m_model.savePreviousPosition();
		m_previousSpeedVector.set(m_speedVector);
		
		// shields regeneration on each update
		m_characteristics.m_shieldsCurrentLevel += m_shieldsRegenerationRatio;
		
		// check for shields overflow
		if (m_characteristics.m_shieldsCurrentLevel >= m_characteristics.m_maximumShieldsLevel)
			m_characteristics.m_shieldsCurrentLevel = m_characteristics.m_maximumShieldsLevel;
		
		// The shields are clamped to the maximum before the level is computed, so the level never
		// sees a value above the maximum.
		calculateShiedlsPrecentageLevel();
		
		// check if object can move
		if (this.m_model.isModelMovable() == Model.ModelMovable.MOVABLE_MODEL) {
			Vector3 newPosition = calculateNewPosition();
			
			// The speed vector is changed in place with set/operatorSub and never reassigned.
			// GameObjectVisuals.setEmiter hands this same instance to emitters. Example: previous
			// (0,0,0), new (0,0,2) gives speed (0,0,2).
			m_speedVector.set(newPosition);
			m_speedVector.operatorSub(m_model.getPreviousPosition());
			
			this.m_model.setNewPosition(newPosition);
			// shields sprite must follow the moving object
			if (m_shieldsSprite != null && m_shieldsActivationTime > 0) {
				// Opacity is the remaining time divided by SHIELD_BUBBLE_TIME, e.g. 250 / 500 =
				// 0.5. It is set before the decrement, so the first frame after shiedlsUp shows
				// 1.0. The time may go below zero, which stops the fading and the drawing.
				m_shieldsSprite.setTransparency((float)m_shieldsActivationTime / SHIELD_BUBBLE_TIME);
				m_shieldsActivationTime -= m_objectManager.getTimer().getDelta();
				m_shieldsSprite.setNewPosition(m_model.getNewPosition());
			}
		} else {
			// object is static, only the shields bubble fades out
			if (m_shieldsSprite != null && m_shieldsActivationTime > 0) {
				m_shieldsSprite.setTransparency((float)m_shieldsActivationTime / SHIELD_BUBBLE_TIME);
				m_shieldsActivationTime -= m_objectManager.getTimer().getDelta();
			}
		}
		
		updateGuns();
	}
	
	public void delayedUpdate() {}
		
	protected Vector3 calculateNewPosition() {
		// copy the previous model position to the new one
		return new Vector3(m_model.getNewPosition());
	}


	/**
	 * The collision response flag is cleared here, once per drawn frame. An object marked by
	 * objectInCollisionResponse therefore keeps the mark only until its next draw.
	 */
	public void draw(GL10 _gl, boolean _single) {
		// draw the model
		if (_single)
			m_model.drawSingle(_gl);
		else 
			m_model.drawGroup(_gl);
		
		// if object has sprite then draw it
		if (m_shieldsSprite != null && m_shieldsActivationTime > 0) {
			m_shieldsSprite.drawModel(_gl);
		}
		
		// turn off collision response
		this.m_isInCollisionResponse = false;
	}
	
	public Model getModel() {	return m_model;	}
	
	
	/** Object to object collision. */
	public final boolean isColliding(BoundingBox _AABB) {
		// Without sub-models the top-level box alone decides. With sub-models the top-level box
		// only gates the test, and a hit also needs at least one sub-model box to intersect.
		if (m_model.getModelList().isEmpty()) {
			// first check top level object AABB
			if ( m_model.getModelBoundingBox().intersects(_AABB, true) )
				return true;
			else
				return false;
		} else {
			// check on top level AABB
			if (m_model.getModelBoundingBox().intersects(_AABB, true)) {
				// check all model which make up this object
				for (Model m : m_model.getModelList()) {
					if (m.getModelBoundingBox().intersects(_AABB, false))
						return true;
				}
			}
		}
		
		// default to false
		return false;
	}
	
	/** ray intersect collision test */
	public final boolean isColliding(Vector3 _v, Vector3 _o) {
		// Same two-level test as the box overload, but applied to the ray given by _v and _o.
		if (m_model.getModelList().isEmpty()) {
			// first check top level object AABB
			if ( m_model.getModelBoundingBox().intersects(_v, _o))
				return true;
			else
				return false;
		} else {
			// check on top level AABB
			if (m_model.getModelBoundingBox().intersects(_v, _o)) {
				// check all model which make up this object
				for (Model m : m_model.getModelList()) {
					if (m.getModelBoundingBox().intersects(_v, _o))
						return true;
				}
			}
		}
		
		// default to false
		return false;
	}
	
	/**
	 * Base response: go back to the previous position and stop. The colliding object is not used
	 * here; subclasses may use it.
	 */
	public void resolveColision(GameObject collidingObject) {
		// stop the object from moving - set last previous position as the new one
		m_model.setNewPosition(m_model.getPreviousPosition());
		// set the speed vector to zero (we hitted static object) and this is our stop
		this.m_speedVector.set(0,0,0);
	}
	
	/** return previous position */
	public final Vector3 getPreviousPosition() {
		return m_model.getPreviousPosition();
	}
	/** return current position */
	public final Vector3 getNewPosition() {
		return m_model.getNewPosition();
	}
	/**
	 * Unlike move(), this does not reposition the shields sprite.
	 */
	public void setNewPosition(Vector3 _pos) {
		m_model.setNewPosition(_pos);
	}
	/** return speed vector */
	public final Vector3 getSpeedVector() {
		// Returns the live field, not a copy. Emitters attached through
		// GameObjectVisuals.setEmiter receive this same instance.
		return m_speedVector;
	}
	
	/** move the model to the new position */
	public final void move(Vector3 _position) {
		m_model.setNewPosition(_position);
		// shields sprite must be moved also
		if (m_shieldsSprite != null) {
			m_shieldsSprite.setNewPosition(_position);
		}
	}
	
	/** return is object disposable */
	public final boolean hasExpired() {	return (m_state == State.EXPIRED); }
	
	public final boolean isExploding() { return (m_state == State.EXPLODING); }
	
	public boolean isInStealthMode() {	return false; }
	
	public void setExpired() { m_state = State.EXPIRED; }
	
	public void setNotActive() { m_state = State.NOT_ACTIVE; }
	public final boolean isNotActive() { return m_state == State.NOT_ACTIVE; }
	
	/**
	 * Only the listed kinds play a sound; every other kind explodes silently. For enemy kinds, d
	 * is the offset from the camera to the object.
	 */
	public void setExploding() { 
		// set explodeing flag
		m_state = State.EXPLODING; 
		
		// play in sound
		switch (m_kind) {
		case PLAYER_SPACE_SHIP:
		case SPACE_STATION:
			m_objectManager.getSoundsManager().playBigExplosionSound();
			break;
		case ENEMY_SPACE_SHIP:
			{
				// calculate the directional vector from camera to position of object in 3d space
				Vector3 d = Vector3.sub(getNewPosition(), m_objectManager.getCamera().getPosition());
				m_objectManager.getSoundsManager().playSmallExplosionSound(d);
			}
			break;
		case ENEMY_SPACE_SHIP_GAUSS_BULLET:
			{
				// calculate the directional vector from camera to position of object in 3d space
				Vector3 d = Vector3.sub(getNewPosition(), m_objectManager.getCamera().getPosition());
				m_objectManager.getSoundsManager().playSmallExplosionSound(d);
			}
			break;
		case ENEMY_ROCKET:
			{
				// calculate the directional vector from camera to position of object in 3d space
				Vector3 d = Vector3.sub(getNewPosition(), m_objectManager.getCamera().getPosition());
				m_objectManager.getSoundsManager().playSmallExplosionSound(d);
			}
			break;
		case ENEMY_CRUISER:
			{
				// calculate the directional vector from camera to position of object in 3d space
				Vector3 d = Vector3.sub(getNewPosition(), m_objectManager.getCamera().getPosition());
				m_objectManager.getSoundsManager().playCruiserExplosionSound(d);
			}
			break;
		}
	}
	
	/**
	 * Returns the object's destruction power.
	 * 
	 * @return the object's destruction power.
	 */
	public final int getDestructionPower() { return m_destructionPower; }
	
	// this method handles hit on the game object by some bullet or rocket
	public void getHit(int _hit, Vector3 _hitDirection, ObjectKind _objectKind) {
		// Example with shields 30: a hit of 50 leaves shields at -20 and takes 20 off the hull. A
		// hit of 10 leaves shields at 20, clamps the remaining hit from -20 to 0, and starts
		// EMITER_OTHER. A hit exactly equal to the shields leaves 0 and does not start that
		// emitter.
		if (_hitDirection != null) {
			m_threadDir.set(_hitDirection);
		}
		// calculate how much hit is absorbed by the shields
		// if the shields level is greater than zero they can absorb specific amount of hit
		if (m_characteristics.m_shieldsCurrentLevel > 0) {
			// The fractional part of the shields does not absorb damage: 30.7 absorbs 30.
			int shiledsHit = (int) m_characteristics.m_shieldsCurrentLevel;
			m_characteristics.m_shieldsCurrentLevel -= _hit;
			// substract hit
			_hit -= shiledsHit;
			if (_hit < 0) {
				getVisuals().setEmiterGenerating(GameObjectVisuals.EMITER_OTHER, true);
				_hit = 0;
			}
			// shields went up
			shiedlsUp();
		}
		
		// recalculate current shields percentage level
		calculateShiedlsPrecentageLevel();
		
		// calculate the amount of reduced hull
		if (m_characteristics.m_hull > 0)
			m_characteristics.m_hull -= _hit;
			
		// destroy the object if shields and hull are 0 or less
		if (m_characteristics.m_shieldsCurrentLevel <= 0 && m_characteristics.m_hull <= 0) {
			// start explosion effect
			getVisuals().setEmiterGenerating(GameObjectVisuals.EMITER_EXPLOSION_STANDARD, true);
			// remember if the player destroyed this object
			if (_objectKind == ObjectKind.PLAYER_SPACE_SHIP_PLAMSA_BULLET)
				m_dieReason = DieCause.KILLED_BY_PLAYER;
			// explode the object
			setExploding();
		}
	}
	
	/** returns whether object is in collision response state */
	public final boolean isInCollisionResopnse() { return m_isInCollisionResponse;	}
	/** this game object is now in collision response state - so has been hit by another object */
	public final void objectInCollisionResponse() {	m_isInCollisionResponse = true;	}
	
	/** activates the object's shields bubble */
	public final void shiedlsUp() {
		// enable shields sprites
		m_shieldsActivationTime = (int)SHIELD_BUBBLE_TIME;
		// shiedls alfa will be set to 1
		// shield model is scaled to the object's AABB
		if (m_shieldsSprite != null) {
			m_shieldsSprite.scaleForAABB(this.getModel().getModelBoundingBox());
			m_shieldsSprite.setTransparency(1.0f);
		}
	}

	public final Vector3 getForward() {
		return m_forward;
	}
	
	/** calculates object's current shields percentage level */
	public final void calculateShiedlsPrecentageLevel() {
		// Thresholds are fractions of the maximum. With a maximum of 100, a level of 95 gives
		// PERCENT_100 and 74.9 gives PERCENT_50. With a maximum of 0, any level of 0 or more gives
		// PERCENT_100.
		if (m_characteristics.m_shieldsCurrentLevel >= m_characteristics.m_maximumShieldsLevel * 0.95)
			m_shieldsPercentageLevel = ShieldsPercentageLevel.PERCENT_100;
		else if (m_characteristics.m_shieldsCurrentLevel >= m_characteristics.m_maximumShieldsLevel * 0.75)
			m_shieldsPercentageLevel = ShieldsPercentageLevel.PERCENT_75;
		else if (m_characteristics.m_shieldsCurrentLevel >= m_characteristics.m_maximumShieldsLevel * 0.50)
			m_shieldsPercentageLevel = ShieldsPercentageLevel.PERCENT_50;
		else if (m_characteristics.m_shieldsCurrentLevel >= m_characteristics.m_maximumShieldsLevel * 0.25)
			m_shieldsPercentageLevel = ShieldsPercentageLevel.PERCENT_25;
		else
			m_shieldsPercentageLevel = ShieldsPercentageLevel.PERCENT_0;
	}
	
	/** enumeration of possible shields levels */
	public enum ShieldsPercentageLevel { PERCENT_100, PERCENT_75, PERCENT_50, PERCENT_25, PERCENT_0 };
	public final ShieldsPercentageLevel getSheildsPercentageLevel() {
		return m_shieldsPercentageLevel;
	}
	
	/** invoked when the scan is called on the object */
	public float radarScan() { return 1.0f; }
	/** invoked when the object is locked by radar */
	public void radarLock(GameObject scaningObjec) {}
	/** invoked if the radar lock is withdraw from the object */
	public void radarOff(GameObject scaningObjec) {}
	
	/**
	 * Meant to be called repeatedly while the object is exploding. Each call subtracts the elapsed
	 * time until the object expires.
	 */
	public void checkExplodeEnd(int _timeDifference) {
		m_explodingDelay -= _timeDifference;
		if (m_explodingDelay < 0) {
			setExpired();
		}
	}
	
	/**
	 * Only ENEMY_SPACE_SHIP, ENEMY_DRONE and ENEMY_CRUISER can report firing; for every other kind
	 * the flag is ignored.
	 */
	public boolean isFairingAtPlayer() {
		// only enemy ships can be fairing at player
		if (m_kind != ObjectKind.ENEMY_SPACE_SHIP && 
			m_kind != ObjectKind.ENEMY_DRONE &&
			m_kind != ObjectKind.ENEMY_CRUISER)
			return false;
		
		return m_isFairingAtPlayer;
	}
	protected final void setIsFairingAtPlayer(boolean isFairing) {
		m_isFairingAtPlayer = isFairing;
	}
}
