/*
 * Runs an abstract enemy fighter as a state machine over its current Action kind. Each frame,
 * update recomputes the target direction, lets the MovableObject base move the ship, then advances
 * or replaces the action based on distance, elapsed time and shield level. delayedUpdate does the
 * slower checks: radar detection of the player, the leash distance to the space base, and steering
 * away from the base while attacking. Hits and collisions feed the same action stack through
 * pushTargetAndAction and popTargetAndAction, so an interrupted action resumes when a maneuver or
 * collision response ends.
 */
package gartatro.spacehunter.Objects;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Guns.PlasmaGun;
import gartatro.spacehunter.Models.Model;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Objects.Physics.Radar;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.Tournament.TournamentGenerator;

/**
 * Base class for Enemy Fighter Objects.
 * 
 */

public abstract class EnemyFighterObject extends MovableObject {
	/**
	 * Base unit for evasive timings, in the same units as m_delta. Maneuvers last 7 times this
	 * (3500) or 9 times this (4500), and after a hit-triggered short maneuver another cannot start
	 * until this much time has counted down.
	 */
	private static final int DELAY_TIME_BETWEEN_EVESIVE_MANEUWERS = 500;

	/**
	 * Firing needs the target closer than these distances: 60 for the player, 200 for the space
	 * base.
	 */
	private static short EFECTIVE_FIRE_DISTANCE_AGAINST_PLAYER = 60;
	private static short EFECTIVE_FIRE_DISTANCE_AGAINST_SPACE_BASE = 200;

	/* minimum dot product between forward and target direction to open fire */
	private static float EFECTIVE_FIRE_CONE_SIZE = 0.011f;

	/**
	 * Closer than these distances, the fighter breaks off with a short evasive maneuver: 15 from
	 * the player (the default case in update) and 100 from the space base.
	 */
	private static byte MINIMUM_DISTANCE_TO_PLAYER = 15;
	private static byte MINIMUM_DISTANCE_TO_SPACE_BASE = 100;

	/** number of hits stood before an evasive maneuver is started */
	protected byte m_numberOfHitsToStand = 0;

	/**
	 * True while the easy-fly speed factors are applied. The switch methods read it so that
	 * setSpeedFactors is called only when the mode changes.
	 */
	protected boolean m_moveFactorsValuesInEasyFlyMode = true;

	/**
	 * When it stays null, updateGuns skips firing but still switches speed factors and the firing
	 * flag.
	 */
	protected PlasmaGun m_plasmaGun = null;

	/** delays between evesive manevers */
	private int m_maneuverDelayTime = 0;

	protected final EnemyFighterFactors m_fighterFactors;
	protected final Radar m_radar;

	/**
	 * Shield thresholds are fractions of the initial shield level, truncated by the int cast. For
	 * example, initial 100 with factors 0.5 and 0.2 gives a not-critical level of 50 and a
	 * critical level of 20. The ship starts with easy-fly speed factors, which matches the flag's
	 * initial true. Its radar detects objects up to 220 units away within a cone value of 0.9.
	 */
	public EnemyFighterObject(ObjectsManager _objectManager, Model _model, ObjectKind _kind,
			int _hull, EnemyFighterFactors fighterFactors) {
		super(_objectManager, _model, _kind, fighterFactors.m_shieldsInitialLevel, _hull);

		m_fighterFactors = fighterFactors;
		m_characteristics.m_shieldsNotCriticalLevel = (int) (fighterFactors.m_shieldsInitialLevel * fighterFactors.m_shieldsNotCriticalFactor);
		m_characteristics.m_shieldsCriticalLevel = (int) (fighterFactors.m_shieldsInitialLevel * fighterFactors.m_shieldsCriticalFactor);

		setSpeedFactors(fighterFactors.m_easyFlySpeedFactors);
		m_destructionPower = fighterFactors.m_destructivePowerAtCollision;

		enableTargetPositionEstimation();

		m_radar = new Radar(this);
		m_radar.setMaximumDetectionDistance(220f);
		m_radar.setConeValue(0.9f);
	}

	/**
	 * Updates position and handles actions
	 */
	@Override
	public void update() {
		// Must run before super.update so that m_targetDir and m_distanceToTarget match the
		// current action's target, both for movement and for the switch below.
		calculateTargetDir();

		super.update();

		// Counts down by the frame delta and clamps at zero, because getHit allows a new
		// hit-triggered maneuver only when this is exactly zero.
		if (m_maneuverDelayTime > 0) {
			m_maneuverDelayTime -= m_delta;

			if (m_maneuverDelayTime < 0) {
				m_maneuverDelayTime = 0;
			}
		}

		switch (getCurrentAction().actionKind()) {
		case FOLLOWING_WAY_POINTS:
			// Within one unit of a waypoint, that waypoint is removed and the next becomes the
			// target. Direction and distance are recomputed at once so later checks this frame use
			// the new point. With no waypoints left, the saved action is restored.
			if (m_distanceToTarget < 1) {
				removeWaypoint(getCurrentAction().targetPos());
				getCurrentAction().targetPos(getNextWayPoint());

				if (getCurrentAction().targetPos() != null) {
					// recalculate
					m_targetDir.operatorSetSub(getCurrentAction().targetPos(), m_model.getNewPosition());

					// distance to the new target position
					m_distanceToTarget = m_targetDir.magnitude();

					m_targetDir.normalize();
				} else {
					popTargetAndAction();
				}
			}
			break;

		case ATTACKING_SPACE_BASE:
			// Within 100 units of the base, the attack is saved and the ship heads for a point
			// 1000 units along its reversed forward vector for 4500 time units. The attack then
			// resumes from the stack.
			if (m_distanceToTarget < MINIMUM_DISTANCE_TO_SPACE_BASE) {
				pushTargetAndAction();

				Vector3 newTargetPos = new Vector3(getForward());
				newTargetPos.inverse();
				newTargetPos.operatorMul(1000f);

				setCurrentAction(new Action(ActionKind.SHORT_EVASIVE_MANEUVER, null, newTargetPos,
						(short) (DELAY_TIME_BETWEEN_EVESIVE_MANEUWERS * 9)));
			}
			break;

		case SHORT_EVASIVE_MANEUVER:
		case LONG_EVASIVE_MANEUVER:
			// On timeout, the saved action is restored and the hit counter is reset. The fighter
			// must then absorb m_canStandNumberOfHits new hits before it evades again.
			if (getCurrentAction().timeElapsed()) {
				popTargetAndAction();
				m_numberOfHitsToStand = 0;

				if (getCurrentAction().actionKind() == ActionKind.LONG_EVASIVE_MANEUVER) {
					disableLongEvasiveManeuverSet();
				}
			}
			break;

		case HEAD_COLLISION_RESPONSE:
			if (getCurrentAction().timeElapsed()) {
				headCollisionResponseFinalization();
			}
			break;

		case SIDE_COLLISION_RESPONSE:
			if (getCurrentAction().timeElapsed()) {
				sideCollisionResponseFinallization();
			}
			break;

		case FLY_BACK_TO_SPACE_BASE:
			if (getCurrentAction().timeElapsed()) {
				popTargetAndAction();
			}
			break;

		case KAMIKAZE:
			// Kamikaze ends once shields rise above the not-critical level. The ship returns to
			// attacking the player with the hit counter at its maximum, so its next plasma hit can
			// trigger an evasive maneuver at once.
			if (m_characteristics.m_shieldsCurrentLevel > m_characteristics.m_shieldsNotCriticalLevel) {
				setCurrentAction(new Action(ActionKind.ATTACKING_PLAYER, TournamentGenerator.getPlayerShip(),
						TournamentGenerator.getPlayerShip().getNewPosition(), Action.INFINITE));
				m_numberOfHitsToStand = m_fighterFactors.m_canStandNumberOfHits;
			}
			break;

		case ESCAPING:
			// Shield bands decide the outcome. With thresholds 50 and 20, a level of 30 keeps
			// escaping and picks a new evasive target every 4500 time units. A level of 10 saves
			// the escape and turns kamikaze on the player. A level of 60 stops escaping and
			// restores the saved action.
			if ((m_characteristics.m_shieldsCurrentLevel < m_characteristics.m_shieldsNotCriticalLevel)
					&& (m_characteristics.m_shieldsCurrentLevel >= m_characteristics.m_shieldsCriticalLevel)) {
				if (getCurrentAction().timeElapsed()) {
					getCurrentAction().targetPos(evasiveManeuver());
					getCurrentAction().setTime((short) (DELAY_TIME_BETWEEN_EVESIVE_MANEUWERS * 9));
				}
			} else if (m_characteristics.m_shieldsCurrentLevel < m_characteristics.m_shieldsCriticalLevel) {
				pushTargetAndAction();

				setCurrentAction(new Action(ActionKind.KAMIKAZE, TournamentGenerator.getPlayerShip(),
						TournamentGenerator.getPlayerShip().getNewPosition(), Action.INFINITE));

				m_numberOfHitsToStand = 0;
			} else {
				popTargetAndAction();
			}
			break;

		default:
			// Other actions, ATTACKING_PLAYER included, break off within 15 units by sidestepping
			// toward a point 1000 units along the model's right vector, for 3500 time units.
			if (m_distanceToTarget < MINIMUM_DISTANCE_TO_PLAYER) {
				pushTargetAndAction();

				Vector3 newTargetPos = m_model.getRotationMatrixRightVector();
				newTargetPos.operatorMul(1000f);

				setCurrentAction(new Action(ActionKind.SHORT_EVASIVE_MANEUVER, null, newTargetPos,
						(short) (DELAY_TIME_BETWEEN_EVESIVE_MANEUWERS * 7)));
			}
			break;
		}
	}

	/**
	 * When the radar sees the player and the fighter is not already attacking, ATTACKING_PLAYER
	 * replaces the current action without pushing it, so the interrupted action is dropped rather
	 * than saved. A head collision response is cut short by first restarting the engine and
	 * emitter 0.
	 */
	@Override
	public void delayedUpdate() {
		// check if player is in me radar
		if ((getCurrentAction().actionKind() != ActionKind.ATTACKING_PLAYER)
				&& m_radar.scanForObject(TournamentGenerator.getPlayerShip())) {
			if (getCurrentAction().actionKind() == ActionKind.HEAD_COLLISION_RESPONSE) {
				// set initial engine power
				getAcceleration().startAcceleration();
				getVisuals().setEmiterGenerating(0, true);
			}

			setCurrentAction(new Action(ActionKind.ATTACKING_PLAYER, TournamentGenerator.getPlayerShip(),
					TournamentGenerator.getPlayerShip().getNewPosition(), Action.INFINITE));
		}

		// The normalized direction feeds the dot test below, and the unnormalized length feeds the
		// leash and proximity checks.
		Vector3 dirToSpaceBase = Vector3.sub(getSpaceBasePosition(), getNewPosition());

		final float distance = dirToSpaceBase.magnitude();
		dirToSpaceBase.normalize();

		// Beyond the maximum distance from the base, the current action is saved and the ship
		// flies back for 10000 time units. The kind test keeps this from being pushed again every
		// pass while the ship returns.
		if ((getCurrentAction().kind() != ActionKind.FLY_BACK_TO_SPACE_BASE)
				&& (distance > getMaxDistanceFromSpaceBase())) {
			pushTargetAndAction();

			setCurrentAction(new Action(ActionKind.FLY_BACK_TO_SPACE_BASE, null, getSpaceBasePosition(),
					(short) 10000));
		}

		if (getCurrentAction().kind() == ActionKind.ATTACKING_PLAYER) {
			// While attacking near the base, the ship escapes if its forward lies within about 41
			// degrees of the base direction (dot above 0.75) and the base is nearer than the
			// player. The escape point lies perpendicular to both the base direction and the right
			// vector, offset from the ship by the same radius used in the proximity check.
			if (distance < getHalAndTenfOfSpaceBaseMaxExtent()) {
				// too close to space base while heading towards it; try to
				// move away from it
				float playerToSpaceBaseDot = Vector3.dot(dirToSpaceBase, m_forward);

				if (playerToSpaceBaseDot > 0.75f) {
					if (distance < m_distanceToTarget) {
						Vector3 escapePoint = Vector3.cross(dirToSpaceBase, getModel().getRotationMatrixRightVector());
						escapePoint.normalize();

						escapePoint.operatorMul(getHalAndTenfOfSpaceBaseMaxExtent());
						escapePoint.operatorAdd(getNewPosition());

						setCurrentAction(ActionKind.SHORT_EVASIVE_MANEUVER, escapePoint);
					}
				}
			}
		}
	}

	/**
	 * Fires the plasma gun when the target is in fire condition and switches
	 * speed factors accordingly.
	 */
	@Override
	protected void updateGuns() {

		// The firing flag and attack speed factors follow the fire condition every frame, whether
		// or not the gun is ready. Each bullet starts 2.5 units ahead of the model along m_forward
		// and is registered with the collisions manager.
		if (isTargetInFireCondition()) {
			swithSpeedFactorsToAttackMode();

			if ((m_plasmaGun != null) && (m_plasmaGun.isReadyToFire())) {
				Vector3 initialBulletPos = new Vector3(m_model.getNewPosition());

				Vector3 barelDisplacement = new Vector3(m_forward);
				barelDisplacement.operatorMul(2.5f);
				initialBulletPos.operatorAdd(barelDisplacement);

				GameObject plasmaBullet = m_plasmaGun.fire(initialBulletPos, m_forward);

				m_objectManager.getCollisionsManager().addBullet(plasmaBullet);
			}

			setIsFairingAtPlayer(true);
		} else {
			switchSpeedFactorsToEasyFlyMode();
			setIsFairingAtPlayer(false);
		}
	}

	/**
	 * Only the first call after easy-fly mode changes the factors. Later calls each frame do
	 * nothing until switchSpeedFactorsToEasyFlyMode runs.
	 */
	protected final void swithSpeedFactorsToAttackMode() {
		if (m_moveFactorsValuesInEasyFlyMode == true) {
			setSpeedFactors(m_fighterFactors.m_attackSpeedFactors);
			m_moveFactorsValuesInEasyFlyMode = false;
		}
	}

	protected final void switchSpeedFactorsToEasyFlyMode() {
		if (m_moveFactorsValuesInEasyFlyMode == false) {
			setSpeedFactors(m_fighterFactors.m_easyFlySpeedFactors);
			m_moveFactorsValuesInEasyFlyMode = true;
		}
	}

	/**
	 * Always applies the collision factors. Clearing the flag makes the next switch to easy-fly
	 * mode reapply the easy-fly factors.
	 */
	protected final void switchSpeedFactorsToCollisionResponseFlyMode() {
		setSpeedFactors(m_fighterFactors.m_collisionSpeedFators);
		m_moveFactorsValuesInEasyFlyMode = false;
	}

	/**
	 * The player test (also used in kamikaze) and the space base test differ only in range. With
	 * unit vectors, a dot above 0.011 means the target is less than about 89.4 degrees off
	 * forward.
	 */
	protected boolean isTargetInFireCondition() {
		switch (getCurrentAction().actionKind()) {
		case KAMIKAZE:
		case ATTACKING_PLAYER:
			if (m_distanceToTarget < EFECTIVE_FIRE_DISTANCE_AGAINST_PLAYER) {
				float dotProduct = Vector3.dot(m_forward, m_targetDir);

				return dotProduct > EFECTIVE_FIRE_CONE_SIZE;
			} else {
				return false;
			}

		case ATTACKING_SPACE_BASE:
			if (m_distanceToTarget < EFECTIVE_FIRE_DISTANCE_AGAINST_SPACE_BASE) {
				float dotProduct = Vector3.dot(m_forward, m_targetDir);

				return dotProduct > EFECTIVE_FIRE_CONE_SIZE;
			} else {
				return false;
			}

		default:
			return false;
		}
	}

	@Override
	public void resolveColision(GameObject _colidatingObject) {
		// Station and cruiser damage is reported as SPACE_STATION, which getHit's own switch
		// ignores. If the ship survives, it steps back. Any running head or side response is
		// finalized first, popping its saved action, and then a head response is prepared along
		// the right vector.
		switch (_colidatingObject.getKind()) {
		case SPACE_STATION:
		case ENEMY_CRUISER:
			getHit(_colidatingObject.getDestructionPower(), null, ObjectKind.SPACE_STATION);

			if (hasExpired() == false) {
				moveToPreviousPosition();

				if (getCurrentAction().actionKind() == ActionKind.HEAD_COLLISION_RESPONSE) {
					headCollisionResponseFinalization();

					prepareHeadCollisionResponse(m_model.getRotationMatrixRightVector());

					switchSpeedFactorsToCollisionResponseFlyMode();
				} else if (getCurrentAction().actionKind() == ActionKind.SIDE_COLLISION_RESPONSE) {
					sideCollisionResponseFinallization();

					prepareHeadCollisionResponse(m_model.getRotationMatrixRightVector());

					switchSpeedFactorsToCollisionResponseFlyMode();
				} else {
					prepareHeadCollisionResponse(m_model.getRotationMatrixRightVector());

					switchSpeedFactorsToCollisionResponseFlyMode();
				}
			}
			break;

		case PLAYER_SPACE_SHIP_PLAMSA_BULLET:
			// The bullet receives a zero-damage hit, and the player ship then locks onto this
			// fighter.
			getHit(_colidatingObject.getDestructionPower(), _colidatingObject.getForward(),
					ObjectKind.PLAYER_SPACE_SHIP_PLAMSA_BULLET);

			_colidatingObject.getHit(0, null, ObjectKind.ENEMY_SPACE_SHIP);
			TournamentGenerator.getPlayerShip().setLockedObject(this);
			break;

		case ENEMY_ROCKET: {
			MovableObject colidatingObject = (MovableObject) _colidatingObject;

			// Both objects step back before damage is applied. The rocket gets a zero-damage hit
			// and is put into collision response. The fighter then takes the rocket's destruction
			// power.
			moveToPreviousPosition();
			colidatingObject.moveToPreviousPosition();

			colidatingObject.getHit(0, null, ObjectKind.ENEMY_SPACE_SHIP);
			colidatingObject.objectInCollisionResponse();

			getHit(colidatingObject.getDestructionPower(), m_forward, ObjectKind.ENEMY_ROCKET);

			if (hasExpired() == false) {
				prepareHeadCollisionResponse(m_model.getRotationMatrixRightVector());

				switchSpeedFactorsToCollisionResponseFlyMode();
			}
		}
			break;

		case ENEMY_SPACE_SHIP: {
			// Both ships step back. A negative forward dot product below -0.85 (over about 148
			// degrees apart) counts as head-on. Each ship then turns along its own right vector,
			// and this ship's vector is flipped if both point the same way, so the two veer apart.
			// Shallower angles raise both shields and start a shared side response unless one is
			// already active.
			MovableObject colidatingObject = (MovableObject) _colidatingObject;

			moveToPreviousPosition();
			colidatingObject.moveToPreviousPosition();

			float fowardVextorsDotProduct = Vector3.dot(m_forward, colidatingObject.getForward());
			final float absFowardVextorsDotProduct = Math.abs(fowardVextorsDotProduct);

			if (fowardVextorsDotProduct < 0f) {
				// facing each other
				if (absFowardVextorsDotProduct > 0.85f) {
					Vector3 myRightVect = m_model.getRotationMatrixRightVector();

					Vector3 otherRightVector = colidatingObject.getModel().getRotationMatrixRightVector();

					// make both ships turn to opposite sides
					if (Vector3.dot(myRightVect, otherRightVector) > 0f) {
						myRightVect.inverse();
					}

					getHit(0, colidatingObject.getForward(), colidatingObject.getKind());

					if (hasExpired() == false) {
						prepareHeadCollisionResponse(myRightVect);

						switchSpeedFactorsToCollisionResponseFlyMode();
					}

					colidatingObject.getHit(0, m_forward, this.getKind());

					if (colidatingObject.hasExpired() == false) {
						colidatingObject.prepareHeadCollisionResponse(otherRightVector);

						((EnemyFighterObject) colidatingObject).switchSpeedFactorsToCollisionResponseFlyMode();
					}

					colidatingObject.objectInCollisionResponse();
				} else {
					shiedlsUp();
					colidatingObject.shiedlsUp();

					if (isInCollisionResopnse() == false) {
						prepareSideCollisionResposeForThisAndColidatingObject(colidatingObject);
					}
				}
			} else {
				// For ships heading the same way, the other ship counts as ahead or behind when
				// the absolute dot product exceeds 0.6, which is within about 53 degrees of
				// forward or backward. The leading ship's follower turns: this ship turns when the
				// other is ahead, and the other turns when it is behind.
				Vector3 vectorToColidatingObject = Vector3.sub(colidatingObject.getNewPosition(), getNewPosition());
				vectorToColidatingObject.normalize();

				Vector3 forwardVect;

				if (getCurrentAction().actionKind() == ActionKind.HEAD_COLLISION_RESPONSE) {
					forwardVect = m_model.getOrientationQuaternionForwardVector();
				} else {
					forwardVect = m_forward;
				}

				float toColidatingObjDot = Vector3.dot(vectorToColidatingObject, forwardVect);

				if (Math.abs(toColidatingObjDot) > 0.6f) {
					if (toColidatingObjDot >= 0f) {
						getHit(0, colidatingObject.getForward(), colidatingObject.getKind());

						if (hasExpired() == false) {
							prepareHeadCollisionResponse(m_model.getRotationMatrixRightVector());

							switchSpeedFactorsToCollisionResponseFlyMode();
						}

						colidatingObject.getHit(0, m_forward, getKind());
						colidatingObject.objectInCollisionResponse();
						objectInCollisionResponse();
					} else {
						getHit(0, colidatingObject.getForward(), colidatingObject.getKind());

						colidatingObject.getHit(0, m_forward, getKind());

						if (colidatingObject.hasExpired() == false) {
							colidatingObject.prepareHeadCollisionResponse(
									colidatingObject.getModel().getRotationMatrixRightVector());

							((EnemyFighterObject) colidatingObject).switchSpeedFactorsToCollisionResponseFlyMode();
						}

						colidatingObject.objectInCollisionResponse();
						objectInCollisionResponse();
					}
				} else {
					shiedlsUp();
					colidatingObject.shiedlsUp();

					if (isInCollisionResopnse() == false) {
						prepareSideCollisionResposeForThisAndColidatingObject(colidatingObject);
					}
				}
			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	public final void getHit(int _hit, Vector3 _hitDirection, ObjectKind _objectKind) {
		// The base class applies the damage first, so the shield checks below see the updated
		// level. Hits from the player ship or a rocket start a head response along the hit
		// direction.
		super.getHit(_hit, _hitDirection, _objectKind);

		switch (_objectKind) {
		case PLAYER_SPACE_SHIP:
		case ENEMY_ROCKET:
			if (hasExpired() == false) {
				prepareHeadCollisionResponse(_hitDirection);

				switchSpeedFactorsToCollisionResponseFlyMode();
			}
			break;

		case PLAYER_SPACE_SHIP_PLAMSA_BULLET:
			switch (getCurrentAction().actionKind()) {
			case KAMIKAZE:
				break;

			case FOLLOWING_WAY_POINTS:
				if (_objectKind == ObjectKind.PLAYER_SPACE_SHIP_PLAMSA_BULLET) {
					attackPlayerAndLockRadar();

					pushTargetAndAction();

					setCurrentAction(new Action(ActionKind.SHORT_EVASIVE_MANEUVER, null, evasiveManeuver(),
							(short) (DELAY_TIME_BETWEEN_EVESIVE_MANEUWERS * 7)));
				}
				break;

			case ATTACKING_SPACE_BASE:
			case SIDE_COLLISION_RESPONSE:
				attackPlayerAndLockRadar();
				break;

			case ATTACKING_PLAYER:
				// A hit while attacking with shields below the not-critical level saves the attack
				// and starts ESCAPING for 4500 time units. The ESCAPING case in update then
				// manages the shield bands.
				if (m_characteristics.m_shieldsCurrentLevel < m_characteristics.m_shieldsNotCriticalLevel) {
					pushTargetAndAction();

					setCurrentAction(new Action(ActionKind.ESCAPING, null, evasiveManeuver(),
							(short) (DELAY_TIME_BETWEEN_EVESIVE_MANEUWERS * 9)));
				} else {
					// With m_canStandNumberOfHits at 3, hits one to three raise the counter to 3.
					// The fourth hit starts a short maneuver if the delay is zero and sets the
					// delay to 500, which blocks another maneuver until the delay counts down.
					if (m_numberOfHitsToStand >= m_fighterFactors.m_canStandNumberOfHits) {
						if (m_maneuverDelayTime == 0) {
							pushTargetAndAction();

							setCurrentAction(new Action(ActionKind.SHORT_EVASIVE_MANEUVER, null, evasiveManeuver(),
									(short) (DELAY_TIME_BETWEEN_EVESIVE_MANEUWERS * 7)));

							m_maneuverDelayTime = DELAY_TIME_BETWEEN_EVESIVE_MANEUWERS;
						}
					} else {
						m_numberOfHitsToStand++;
					}
				}
				break;

			case HEAD_COLLISION_RESPONSE:
				// The head response is abandoned without popping. The engine restarts and the
				// attack on the player replaces the response as the current action.
				switchSpeedFactorsToEasyFlyMode();

				// set initial engine power
				getAcceleration().startAcceleration();
				getVisuals().setEmiterGenerating(0, true);

				attackPlayerAndLockRadar();
				break;

			case FLY_BACK_TO_SPACE_BASE:
			case ESCAPING:
				// A hit response lag of 100 stops a burst of hits from retargeting the escape on
				// every impact.
				if (isHitResponseLagActive() == false) {
					getCurrentAction().targetPos(evasiveManeuver());
					getCurrentAction().setTime((short) (DELAY_TIME_BETWEEN_EVESIVE_MANEUWERS * 7));
					setHitResponseLag(100);
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Restores the action saved before the response and realigns m_forward with the model's
	 * quaternion forward. It also resets the hit counter and restarts the engine and emitter 0.
	 */
	protected final void headCollisionResponseFinalization() {
		switchSpeedFactorsToEasyFlyMode();

		popTargetAndAction();
		m_forward.set(m_model.getOrientationQuaternionForwardVector());

		m_numberOfHitsToStand = 0;

		// set initial engine power
		getAcceleration().startAcceleration();
		getVisuals().setEmiterGenerating(0, true);
	}

	/**
	 * Replaces the current action without saving it and locks the radar onto the player.
	 */
	public final void attackPlayerAndLockRadar() {
		m_radar.lockObject(TournamentGenerator.getPlayerShip());

		setCurrentAction(new Action(ActionKind.ATTACKING_PLAYER, TournamentGenerator.getPlayerShip(),
				TournamentGenerator.getPlayerShip().getNewPosition(), Action.INFINITE));
	}

	@Override
	public final void setExploding() {
		// Both teardown paths release the radar lock before the base class handles the state
		// change. Expiring also plays the good-shooting sound.
		m_radar.releaseLock();

		super.setExploding();
	}

	@Override
	public final void setExpired() {
		m_radar.releaseLock();

		super.setExpired();

		m_objectManager.getSoundsManager().playGoodShootingSound();
	}

	/**
	 * Only restores the saved action. Unlike the head finalization, it leaves speed factors and
	 * the engine as they are.
	 */
	protected final void sideCollisionResponseFinallization() {
		popTargetAndAction();
	}
}
