/*
 * Shared behaviour for enemy rockets. While alive, update steers along waypoints or runs a timed
 * evasive maneuver, then leaves movement to MovableObject. Once exploding, it fades a
 * plasma-bullet point model and then expires the object. Collisions route through getHit, where a
 * hit from a ship or rocket makes this rocket explode and plasma bullets push the current action
 * aside for an evasive maneuver. The pushed action is popped back when that maneuver's time
 * elapses. draw shows the rocket model while alive and only the point model while exploding.
 */
package gartatro.spacehunter.Objects;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Models.Model;
import gartatro.spacehunter.Models.PlasmaBulletModel;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.TexturesManagerForTournament;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public abstract class EnemyRocketObject extends MovableObject {
	/**
	 * Remaining explosion time, counted down by m_delta; it starts at ENEMY_ROCKET_EXPLODE_TIME.
	 */
	private float m_expolodingTime = ENEMY_ROCKET_EXPLODE_TIME;
	/**
	 * While set, collisions with an enemy cruiser are ignored; it is cleared when the first
	 * waypoint is reached.
	 */
	private boolean m_isLaunching = false;
	private final PlasmaBulletModel m_explodingPointModel;
	
	private static final float EASY_FLY_MANEUVER_SPEED_FACTOR = 		0.0001f;
	private static final float EASY_FLY_DISPLACEMENT_FACTOR = 			0.037f;	
	private static final float EASY_FLY_PROGRESSIVE_SPEED_FACTOR =		2.6f;
	
	private static final float ENEMY_ROCKET_EXPLODE_TIME = 500.0f;
	
	private static final short SHORT_EVASIVE_MANEUVER_TIME = 2000;
	
	public final static MovableObjectSpeedFactors DEFAULT_EASY_FLY_SPEED_FACTORS = new MovableObjectSpeedFactors(
			EASY_FLY_PROGRESSIVE_SPEED_FACTOR, 
			EASY_FLY_MANEUVER_SPEED_FACTOR,
			EASY_FLY_DISPLACEMENT_FACTOR);
	

	@Override
	public void update() {

		if (!isExploding()) {
			
			calculateTargetDir();
			
			switch (getCurrentAction().actionKind()) {
			
			case FOLLOWING_WAY_POINTS:
				
				// A waypoint counts as reached within a distance of 1.
				if (m_distanceToTarget < 1) {
					
					removeWaypoint(getCurrentAction().targetPos());
					
					getCurrentAction().targetPos(getNextWayPoint());
					
					if (getCurrentAction().targetPos() != null) {
						// The direction is recomputed at once because calculateTargetDir already
						// ran this update against the old waypoint.
						m_targetDir.operatorSetSub(getCurrentAction().targetPos(), m_model.getNewPosition());
					}
					else {
						// With no waypoints left, the rocket goes back to the action saved on the
						// stack.
						popTargetAndAction();
					}
					
					if (m_isLaunching) {
						m_isLaunching = false;
					}
				}				
				break;
				
			case SHORT_EVASIVE_MANEUVER:
				if (getCurrentAction().timeElapsed()) {
					// The maneuver is over, so the action pushed in getHit is restored.
					popTargetAndAction();
				}
				break;
			}
			
			// Movement runs only while the rocket is alive, so an exploding rocket stays where it
			// is.
			super.update();
		}
		else {
			m_expolodingTime -= m_delta;
			// The point model fades linearly; for example, with 250 left of 500 its transparency
			// is 0.5.
			m_explodingPointModel.setTransparency(m_expolodingTime / ENEMY_ROCKET_EXPLODE_TIME);
			if (m_expolodingTime < 0) {
				setExpired();
			}
		}
	}	
	
	public EnemyRocketObject(ObjectsManager _objectManager, Vector3 _initialPos, Model _model, ObjectKind _kind, int _shields, int _hull,
			MovableObjectSpeedFactors _easyFlySpeedFactors) {
		super(_objectManager, _model, _kind, _shields, _hull);
		
		setSpeedFactors(_easyFlySpeedFactors);
		
		m_explodingPointModel = new PlasmaBulletModel(_initialPos, _objectManager.getCamera().getPosition(), 
				TexturesManagerForTournament.TEXTURE_ENEMY_SHIP_BULLET);;
	}
	
	public final boolean isLaunching() {
		return m_isLaunching;
	}
	
	protected final void setIsLaunchning(boolean _isLaunching) {
		m_isLaunching = _isLaunching;
	}

	@Override
	public void resolveColision(GameObject _colidatingObject) {
		
		switch (_colidatingObject.getKind()) {
		
		case SPACE_STATION:
			// The station takes the full destruction power, and the rocket then shows a small
			// point flash and the emitter 1 explosion.
			_colidatingObject.getHit(m_destructionPower, null, ObjectKind.ENEMY_ROCKET);
			m_explodingPointModel.setNewPosition(m_model.getNewPosition());
			m_explodingPointModel.setScale(15);
			getVisuals().setEmiterGenerating(1, true);
			
			setExploding();
			break;
			
		case PLAYER_SPACE_SHIP_PLAMSA_BULLET:
			
			getHit(_colidatingObject.getDestructionPower(), 
					_colidatingObject.getForward(),
					ObjectKind.PLAYER_SPACE_SHIP_PLAMSA_BULLET);
			
			// The bullet gets a zero-damage hit of kind ENEMY_SPACE_SHIP, and the player's lock
			// moves to this rocket.
			_colidatingObject.getHit(0, null, ObjectKind.ENEMY_SPACE_SHIP);
			TournamentGenerator.getPlayerShip().setLockedObject(this);
			break;
			
		case ENEMY_SPACE_SHIP:
		case ENEMY_CRUISER:
		case ENEMY_ROCKET:
			
			// while launching, collisions with the cruiser are ignored
			if (_colidatingObject.getKind() == ObjectKind.ENEMY_CRUISER && m_isLaunching){
				break;
			}
			
			// The cast relies on ships, cruisers and rockets all being MovableObject instances.
			MovableObject colidatingObject = (MovableObject) _colidatingObject;
			
			// Both objects step back to their previous positions so they no longer overlap.
			moveToPreviousPosition();
			colidatingObject.moveToPreviousPosition();
			
			colidatingObject.getHit(m_destructionPower, m_forward ,ObjectKind.ENEMY_ROCKET);
			colidatingObject.objectInCollisionResponse();
			
			getVisuals().setEmiterGenerating(2, true);
			
			// The zero-damage self hit uses kind ENEMY_ROCKET or ENEMY_SPACE_SHIP, and both of
			// those make getHit explode this rocket. A cruiser is mapped to ENEMY_SPACE_SHIP for
			// this.
			getHit(0, m_forward, _colidatingObject.getKind() == ObjectKind.ENEMY_ROCKET ? ObjectKind.ENEMY_ROCKET : ObjectKind.ENEMY_SPACE_SHIP);				
			break;
		}
	}
	
	@Override
	public final void getHit(int _hit, Vector3 _hitDirection, ObjectKind _objectKind) {

		super.getHit(_hit, _hitDirection, _objectKind);
		
		switch (_objectKind) {
		case PLAYER_SPACE_SHIP:
		case ENEMY_SPACE_SHIP:
		case ENEMY_ROCKET:				
			m_explodingPointModel.setNewPosition(m_model.getNewPosition());
			// A collision explosion shows a much larger point than a station impact (scale 100
			// against 15).
			m_explodingPointModel.setScale(100);
			setExploding();
			break;
			
		case PLAYER_SPACE_SHIP_PLAMSA_BULLET:
		case SPACE_STATION_PLASMA_BULLET:
			// The 100 hit-response lag keeps rapid bullet hits from restarting the maneuver and
			// stacking saved actions.
			if (!isHitResponseLagActive()) {
				
				pushTargetAndAction();
				
				// The maneuver steers toward the point returned by evasiveManeuver for
				// SHORT_EVASIVE_MANEUVER_TIME (2000).
				setCurrentAction(new Action(Action.ActionKind.SHORT_EVASIVE_MANEUVER, null, evasiveManeuver(), SHORT_EVASIVE_MANEUVER_TIME));
				
				setHitResponseLag(100);
			}
			break;
		}
	}
	
	@Override
	public void draw(GL10 _gl, boolean _single) {
		if (!isExploding()) {
			super.draw(_gl, _single);
		}
		else {
			m_explodingPointModel.drawModel(_gl);
		}
	}
}
