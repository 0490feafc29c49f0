/*
 * Flies the player's ship by driving the game camera, which holds its position and orientation.
 * Each frame the virtual pad and roll control rotate the camera and the throttle-driven
 * acceleration moves it along the forward vector. update() runs the blinking countdown of blocked
 * controls, fades the shields indicator and ends side collision responses, while delayedUpdate()
 * refreshes HUD readouts and checks the distance to the space base. resolveColision() branches on
 * the other object's kind and the angle between forward vectors to pick damage, speed changes and
 * side collision responses. Radar locks from enemies are kept in a list that drives the HUD
 * warnings.
 */
package gartatro.spacehunter.Objects;

import android.os.Vibrator;

import java.util.ArrayList;
import java.util.Collection;

import gartatro.GraphMath.Quaternion;
import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.EffectManager;
import gartatro.spacehunter.GUI.HUD.HUDAimingCircle;
import gartatro.spacehunter.GUI.HUD.HUDCommDisplay;
import gartatro.spacehunter.GUI.HUD.HudObject;
import gartatro.spacehunter.GUI.VirtualFireButton;
import gartatro.spacehunter.GUI.VirtualPad;
import gartatro.spacehunter.GUI.VirtualRollControl;
import gartatro.spacehunter.GUI.VirtualThrottle;
import gartatro.spacehunter.Guns.PlasmaGun;
import gartatro.spacehunter.Models.Particle2D;
import gartatro.spacehunter.Models.PlayerSpaceShipModel;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Objects.Physics.PlayerSpaceShipAcceleration;
import gartatro.spacehunter.Objects.Physics.SpeedMeter;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Emiter;
import gartatro.spacehunter.SPHGLCamera;
import gartatro.spacehunter.Serialization.GameSettings;
import gartatro.spacehunter.SoundsManager;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public final class PlayerSpaceShipObject extends MovableObject {

	/**
	 * Running sums of the per-frame rotation deltas from calculateNewPositionInNormalFlyMode();
	 * they are never wrapped and are shown on the aiming circle cast to int.
	 */
	private float 				  m_currentHeading = 0.0f;
	private float 				  m_currentPtich = 0.0f;
	private float 				  m_currentRoll = 0.0f;
	/**
	 * Scratch vector rewritten on every firing frame with half the camera right vector; it offsets
	 * the two guns to either side of the camera.
	 */
	private final Vector3         m_gunsPos = new Vector3();
	private final SPHGLCamera     m_camera;
	/**
	 * The two guns differ only in the fourth constructor argument: 0 for the right gun and half
	 * the gun ratio for the left.
	 */
	private final PlasmaGun       m_rightPlasmaGun, m_leftPlasmaGun;
	/**
	 * Value handed back to any enemy that scans this ship through radarScan().
	 */
	private final float           m_raderEchoLevel;
	private final HudObject       m_hudShieldsUpIndicator;
	private final VirtualThrottle m_throttleControl;
	private final VirtualPad      m_virtualPad;
	private final VirtualRollControl m_rollControl;
	private final VirtualFireButton  m_fireControl;
	private final HUDCommDisplay      m_commTerminal;
	private final PlayerSpaceShipAcceleration m_playerAcceleration;
	private final HUDAimingCircle m_hudAimingCircle;
	
	/**
	 * Enemies currently holding a radar lock on the player; radarLock() adds each object at most
	 * once and the list size is shown on the HUD.
	 */
	private Collection<GameObject> m_attacingObjectsList = new ArrayList<GameObject>();
	
	/**
	 * Starting value of the control block countdown; update() lowers it by the timer delta each
	 * frame.
	 */
	public static final int IN_COLLISION_HUD_BLOCK_TIME = 5000;
	/**
	 * Above zero while controls are blocked after a massive hit; update() blinks the HUD until it
	 * drops to zero or below.
	 */
	private int m_inCollisionHUDBlockTime = 0;

	/**
	 * Direction the camera moves along while the SIDE_COLLISION_RESPONSE action runs;
	 * prepareSideCollisionResponse() sets it.
	 */
	private Vector3 m_collisionResolvingforward = new Vector3();
	
	private final SoundsManager m_soundsManager;
	
	private	final static float MINIMAL_SPEED_TO_SHAKE = 0.15f;
	/**
	 * Scales displacement per unit of delta into the number the speed meter receives.
	 */
	private final static float SPEED_DISPLAY_FACTOR = 1024 * 10;
	
	private final SpeedMeter m_speedMetter = new SpeedMeter();
	
	/**
	 * Only stored and returned by the setter and getter below.
	 */
	private GameObject m_lockedObject = null;
	
	public PlayerSpaceShipObject(final ObjectsManager _objectsManager) {

		// Shields and hull start at levels from the game settings; the model is the player ship
		// model.
		super(_objectsManager,
				new PlayerSpaceShipModel(_objectsManager.getContext()),
				GameObject.ObjectKind.PLAYER_SPACE_SHIP,
				_objectsManager.getGameSettings().getPlayerShipInitialShieldsLevel(),
				_objectsManager.getGameSettings().getPlayerShipHullLevel());
			
		m_camera = _objectsManager.getCamera();
		
		final GameSettings gameSettings = _objectsManager.getGameSettings();
		
		setVisuals(new PlayerSpaceShipVisuals(this, _objectsManager));	
		m_rightPlasmaGun = new PlasmaGun(_objectsManager, m_camera.getPosition(), gameSettings.getPlayerGunPower(), gameSettings.getPlayerShipGunRatio(),
				0,gameSettings.getPlayerShipGunCoolingDownRatio(),  PlasmaGun.GunKind.PLAYER_GUN);	
		m_leftPlasmaGun = new PlasmaGun(_objectsManager, m_camera.getPosition(), gameSettings.getPlayerGunPower(), gameSettings.getPlayerShipGunRatio(),
				gameSettings.getPlayerShipGunRatio() / 2,gameSettings.getPlayerShipGunCoolingDownRatio(), PlasmaGun.GunKind.PLAYER_GUN);
			         
		m_raderEchoLevel = gameSettings.getPlayerShipRadarEchoLevel();
		m_shieldsRegenerationRatio  = gameSettings.getPlayerShipShieldsChargingRatio();
		m_hudShieldsUpIndicator = _objectsManager.getHUDShieldsUpIndicator();
		// Starts fully transparent; only hits make it visible, after which update() fades it.
		m_hudShieldsUpIndicator.setTransparency(0.0f);
		
		m_forward = m_camera.getLookAt();
		m_throttleControl = m_objectManager.getVirtualThrottle();
		m_virtualPad = m_objectManager.getVirtualPad();
		m_rollControl = m_objectManager.getVirtualRollControl();
		m_fireControl = m_objectManager.getVirtualFireButton();
		m_commTerminal = m_objectManager.getHUDCommDisplay();
		m_playerAcceleration = new PlayerSpaceShipAcceleration(m_throttleControl);
		m_hudAimingCircle = m_objectManager.getHUDAimingCircle();

		// Free flight with infinite duration is the resting action; update() only reacts to
		// SIDE_COLLISION_RESPONSE.
		setCurrentAction(new Action(Action.ActionKind.FREE_FLY, null, null, Action.INFINITE));
		m_soundsManager = m_objectManager.getSoundsManager();
	}
	
	@Override
	public void update() {
		
		super.update();
		m_commTerminal.update();
		m_playerAcceleration.update(m_delta);
		m_virtualPad.update(m_delta);
	
		// While blocked, the HUD is shown only on frames where the remaining time is a multiple of
		// 10, so it flickers. For example, 5000 minus a delta of 16 gives 4984, which hides the
		// controls.
		if (m_inCollisionHUDBlockTime > 0) {
			m_inCollisionHUDBlockTime -= m_objectManager.getTimer().getDelta();
			if ((m_inCollisionHUDBlockTime % 10) == 0) {				
				m_throttleControl.setVisible(true);
				m_virtualPad.setVisible(true);
				m_rollControl.setVisible(true);
				m_fireControl.setVisible(true);
				m_hudAimingCircle.setVisible(true);
				m_commTerminal.setVisible(true);
			} else {
				m_throttleControl.setVisible(false);
				m_virtualPad.setVisible(false);
				m_rollControl.setVisible(false);
				m_fireControl.setVisible(false);
				m_hudAimingCircle.setVisible(false);
				m_commTerminal.setVisible(false);		
			}
			
			// When the countdown ends, the throttle, pad and roll control are unblocked, every
			// control is shown again, and the speed saved at the collision is restored.
			if (m_inCollisionHUDBlockTime <= 0) {
				m_throttleControl.setBlock(false);
				m_virtualPad.setBlock(false);
				m_rollControl.setBlock(false);
				m_fireControl.setVisible(false);
				
				m_throttleControl.setVisible(true);
				m_virtualPad.setVisible(true);
				m_rollControl.setVisible(true);
				m_fireControl.setVisible(true);
				m_hudAimingCircle.setVisible(true);
				m_commTerminal.setVisible(true);
				m_playerAcceleration.restoreSpeedSettings();
				
				m_objectManager.getSoundsManager().playSystemsOnLineSound();
			}
		}
		
		// Transparency is the remaining time over SHIELD_BUBBLE_TIME. It starts at 3 after a
		// massive hit or 1 after an ordinary hit and falls toward 0.
		if (m_shieldsActivationTime > 0) {
			m_hudShieldsUpIndicator.setTransparency(m_shieldsActivationTime / GameObject.SHIELD_BUBBLE_TIME);
			m_shieldsActivationTime -= m_objectManager.getTimer().getDelta();
		}

		// When the side response action times out, the action pushed by
		// prepareSideCollisionResponse() is popped and the pre-collision speed is restored.
		switch (getCurrentAction().actionKind()) {
			case SIDE_COLLISION_RESPONSE:
				
				if (getCurrentAction().timeElapsed()) {
					popTargetAndAction();
					m_playerAcceleration.restoreSpeedSettings();
				}				 
				break;
			
			default:
				break;
		}
	}
	 
	@Override
	public void delayedUpdate() {
		// Runs after the position update, so the speed readout and the distance check use this
		// frame's movement.
		updateHUD();

		checkPlayerToSpaceBaseDistance();
	}
	
	@Override
	protected final void updateGuns() {
		
 		// Both guns are updated every frame, whether or not the fire button is held.
 		m_rightPlasmaGun.update();
 		m_leftPlasmaGun.update();
 		
		if(m_objectManager.getVirtualFireButton().isFiring()) {	
			
			// The right gun fires from camera position plus half the right vector and the left gun
			// from camera position minus it. Each gun fires independently once ready, and every
			// bullet is registered with the collisions manager.
			m_gunsPos.set(m_camera.getRightVector());
	       	m_gunsPos.operatorMul(0.5f);
	       	
			if (m_rightPlasmaGun.isReadyToFire()) {
				m_soundsManager.playPlayerRightGunFireSound();
				final Vector3 initialBulletPos = new Vector3(m_camera.getPosition());
		       	initialBulletPos.operatorAdd(m_gunsPos);
		       	final GameObject plasmaBullet = m_rightPlasmaGun.fire(initialBulletPos, m_forward);
		       	m_objectManager.getCollisionsManager().addBullet(plasmaBullet);	
			}		
			if (m_leftPlasmaGun.isReadyToFire()) {	
				m_soundsManager.playPlayerLeftGunFireSound();
				final Vector3 initialBulletPos = new Vector3(m_camera.getPosition());
		       	initialBulletPos.operatorSub(m_gunsPos);
		       	final GameObject plasmaBullet = m_leftPlasmaGun.fire(initialBulletPos, m_forward);
		       	m_objectManager.getCollisionsManager().addBullet(plasmaBullet);	
			}	
		}	
	}
	
	private final void updateHUD() { 
		// Per-frame displacement is divided by the frame delta and scaled. For example, a
		// magnitude of 0.01 over a delta of 16 gives 0.000625 × 10240 = 6.4 before the speed
		// meter.
		final int speed = m_speedMetter.calculateSpeed((m_speedVector.magnitude() / m_delta) * SPEED_DISPLAY_FACTOR);	
		
		m_hudAimingCircle.update();		
		m_hudAimingCircle.setSpeedToDisplay(speed);
		m_hudAimingCircle.setHeadingToDisplay((int)m_currentHeading);
		m_hudAimingCircle.setPichToDisplay((int)m_currentPtich);
		m_hudAimingCircle.setRollToDisplay((int)(m_currentRoll));
		m_hudAimingCircle.setLeftGunHeat(m_leftPlasmaGun.getHeatLevel());
		m_hudAimingCircle.setRightGunHeat(m_rightPlasmaGun.getHeatLevel());
		
		// Percentage of maximum shields. For example, 350 of 1000 displays 35.
		int percentageShieldsLevel = (int)((100.0f * m_characteristics.m_shieldsCurrentLevel) / m_characteristics.m_maximumShieldsLevel);
		m_hudAimingCircle.setShieldsLevelToDisplay(percentageShieldsLevel);
	}
	
	@Override
	final protected Vector3 calculateNewPosition() {
		Vector3 vector;
		// In normal flight the controls rotate and move the camera. During a side collision
		// response the controls are ignored and the camera is only pushed along
		// m_collisionResolvingforward.
		if (getCurrentAction().actionKind() != Action.ActionKind.SIDE_COLLISION_RESPONSE) {
			vector = calculateNewPositionInNormalFlyMode();
		} else {		
			m_camera.move(m_collisionResolvingforward, m_playerAcceleration.getCurrentSpeed(), SPHGLCamera.UpdateMatrixBuffer.UPDATE);
			vector = m_objectManager.getCamera().getPosition();
		}
		return vector;
	}
	
	@Override
	final public void setNewPosition(final Vector3 _pos) {
		m_camera.setPosition(_pos);
	}
	
	final public void setNewOrientation(final Quaternion _orientation) {
		m_camera.setOrientation(_orientation);
	}
	
	private final Vector3 calculateNewPositionInNormalFlyMode() {	
		// Pad deflection is scaled by a fixed 10 per frame, while roll is multiplied by the frame
		// delta.
		final float headingDelta = m_virtualPad.getX() * 10.0f;
		final float pichDelta = m_virtualPad.getY() * 10.0f;
		final float rollDelta = (m_objectManager.getVirtualRollControl().getRollAngle()) * m_delta;

		m_currentHeading += headingDelta;
		m_currentPtich += pichDelta;
		m_currentRoll+=rollDelta; 
		
		// The rotation skips the matrix update and the move performs it, so the matrix is rebuilt
		// once after both steps.
		m_camera.rotate(headingDelta, pichDelta, rollDelta, SPHGLCamera.UpdateMatrixBuffer.NO_UPDATE);
		m_camera.move(m_forward, m_playerAcceleration.getCurrentSpeed(), SPHGLCamera.UpdateMatrixBuffer.UPDATE);
		return m_objectManager.getCamera().getPosition();
	}
	
	@Override
	final public void resolveColision(final GameObject _colidatingObject) {
		
		// Stations, moving cruisers, ships, bullets and rockets each get their own response. Every
		// other kind falls back to the base resolution plus a bounce back.
		switch (_colidatingObject.getKind()) {
		
			case SPACE_STATION:
				colisionResponseForHitIntoNotMovalbleObject();
				break;
			
			case ENEMY_SPACE_SHIP:
				
				final MovableObject colidatingObject = (MovableObject)_colidatingObject;
				
				// Both ships are put back at their previous positions so they no longer overlap
				// before the response is chosen.
				moveToPreviousPosition();
				colidatingObject.moveToPreviousPosition();
				
				final float colidatingObjectSpeed = colidatingObject.getSpeedVector().magnitude();
		   		if (colidatingObjectSpeed >= MINIMAL_SPEED_TO_SHAKE) {
		   			
		   			m_objectManager.getSoundsManager().playPlayerShieldsHitSound();
		   			massiveHitEffect();
		   		}
				
				// A negative dot product means the ships head roughly toward each other. An
				// absolute value above 0.85 means their paths are within about 32 degrees of
				// parallel.
				final float fowardVectorsDotProduct = Vector3.dot(m_forward, colidatingObject.getForward());
				final float absFowardVectorsDotProduct  = Math.abs(fowardVectorsDotProduct);
				
				if (fowardVectorsDotProduct < 0.0f) {
					// opposite direction
					if (absFowardVectorsDotProduct > 0.85) {

						// In a near head-on hit, if both right vectors point the same way and the
						// player is not already responding, the other ship's right vector is
						// flipped and the ship is marked as responding. It is then hit with zero
						// damage along that vector, and the player is pushed backward at 0.032 of
						// its speed. For example, an enemy speed of 1.0 gives a player speed of
						// -0.032.
						final Vector3 myRightVect = m_camera.getRightVector();				
						final Vector3 otherRightVector = colidatingObject.getModel().getRotationMatrixRightVector();		
						
						final float rightVectorsDotproduct = Vector3.dot(myRightVect, otherRightVector);
						if (rightVectorsDotproduct > 0.0f) {
							if (!isInCollisionResopnse()) {
								// colliding object shall ready side collision response
								otherRightVector.inverse();
								
								colidatingObject.objectInCollisionResponse();
							}		
						}
						
						_colidatingObject.getHit(0, otherRightVector, GameObject.ObjectKind.PLAYER_SPACE_SHIP);
						m_playerAcceleration.saveSpeedSettings();
						m_playerAcceleration.setCurrentSpeed((float) (-colidatingObjectSpeed  * 0.032));
						
					} else {
				
						// In a glancing opposite-direction hit, the player's reversed forward
						// becomes the other ship's side response direction.
						m_forward.inverse();	
						colidatingObject.prepareSideCollisionResponse(m_forward);	
					}
				
				} else {
					// same direction	
					if (absFowardVectorsDotProduct > 0.85) {

						// When both ships fly nearly parallel, a faster or equal enemy is treated
						// as ramming: it takes a zero-damage hit along the player's forward, and
						// the player gets 0.042 of its speed (speed 2 gives 0.084). A slower enemy
						// just stops the player.
						m_playerAcceleration.saveSpeedSettings();
						final float playerShipSpeed = this.getSpeedVector().magnitude();
						
						if (colidatingObjectSpeed >= playerShipSpeed) {
							_colidatingObject.getHit(0, m_forward, GameObject.ObjectKind.PLAYER_SPACE_SHIP);
							m_playerAcceleration.setCurrentSpeed((float) (colidatingObjectSpeed  * 0.042));

						} else {
							
							m_playerAcceleration.setCurrentSpeed(0);	
						}
						
					
					} else {
						
						// By the vector triple product, the inverted vector equals the player's
						// forward minus its projection on the other ship's forward (scaled by that
						// forward's squared length). The enemy is therefore pushed sideways,
						// perpendicular to its own heading.
						Vector3 localUpVector = Vector3.cross(m_forward, colidatingObject.getForward());			
						Vector3 escapeVector = Vector3.cross(localUpVector, colidatingObject.getForward());
						escapeVector.inverse();
						
						colidatingObject.prepareSideCollisionResponse(escapeVector);
					}
				}
				
				break;
			
			case ENEMY_SPACE_SHIP_PLASMA_BULLET:
			case ENEMY_SPACE_SHIP_GAUSS_BULLET:

				// The player takes the bullet's destruction power along the bullet's direction,
				// and both bullet kinds are reported as the plasma kind. The bullet itself gets a
				// zero-damage hit so it can be consumed.
				getHit(_colidatingObject.getDestructionPower(), 
						_colidatingObject.getForward(),
						GameObject.ObjectKind.ENEMY_SPACE_SHIP_PLASMA_BULLET);
		
				_colidatingObject.getHit(0, null, GameObject.ObjectKind.PLAYER_SPACE_SHIP);

				break;
				
			case ENEMY_ROCKET:
				
				// A rocket that is already exploding causes no further response.
				if (!_colidatingObject.isExploding()) {
		
					final float fowardVextorsDotProduct = Vector3.dot(m_forward, _colidatingObject.getForward());
					final float absFowardVextorsDotProduct  = Math.abs(fowardVextorsDotProduct);
					final float colidatingObjectSpeed2 = _colidatingObject.getSpeedVector().magnitude();	

					// The rocket is hit and the player takes its power. If the player survives, a
					// near head-on rocket pushes it backward by speed × power × 0.0001 (speed 2
					// and power 500 give -0.1). Otherwise the player slides along the rocket's
					// reversed forward at that positive speed.
					if (fowardVextorsDotProduct < 0.0f) {
						// opposite direction
						_colidatingObject.getHit(0, null, GameObject.ObjectKind.PLAYER_SPACE_SHIP);	
						getHit(_colidatingObject.getDestructionPower(),
								_colidatingObject.getForward(),
								GameObject.ObjectKind.ENEMY_ROCKET);
						
						if (!hasExpired()) {
							m_playerAcceleration.saveSpeedSettings();

							if (absFowardVextorsDotProduct > 0.85) {				
								m_playerAcceleration.setCurrentSpeed((float) (-colidatingObjectSpeed2 * _colidatingObject.getDestructionPower() * 0.0001));							
								
							} else {						
								
								Vector3 responseVector = new Vector3(_colidatingObject.getForward());
								responseVector.inverse();			
								prepareSideCollisionResponse(responseVector);
								m_playerAcceleration.setCurrentSpeed((float) (_colidatingObject.getDestructionPower() * colidatingObjectSpeed2 * 0.0001));
							}
						}
						
					} else {
						// same direction	
						_colidatingObject.getHit(0, m_forward, GameObject.ObjectKind.PLAYER_SPACE_SHIP);
						getHit(_colidatingObject.getDestructionPower(), 
							_colidatingObject.getForward(),
							GameObject.ObjectKind.ENEMY_ROCKET);
	 
						if (!hasExpired()) {
							m_playerAcceleration.saveSpeedSettings();
							Vector3 responseVector = new Vector3(_colidatingObject.getForward());
							responseVector.inverse();			
							prepareSideCollisionResponse(responseVector);
							
							if (absFowardVextorsDotProduct > 0.85) {
								
								final float playerShipSpeed = this.getSpeedVector().magnitude();
								if (colidatingObjectSpeed2 >= playerShipSpeed) {
									m_playerAcceleration.setCurrentSpeed((float) (_colidatingObject.getDestructionPower() * colidatingObjectSpeed2 * 0.0001));

								} else {
									m_playerAcceleration.setCurrentSpeed(0);	
								}
							
							} else {
	
								m_playerAcceleration.setCurrentSpeed((float) (_colidatingObject.getDestructionPower() * colidatingObjectSpeed2 * 0.0001));
							}
						}
					}
				}
				
				break;
				
			case ENEMY_CRUISER:
				
				// A cruiser moving faster than 0.0001 destroys the player with maximum damage; a
				// resting cruiser is treated like a station.
				if (_colidatingObject.getSpeedVector().magnitude() > 0.0001) {
					
					getHit(Integer.MAX_VALUE,
							null,
							GameObject.ObjectKind.ENEMY_CRUISER);
					
				} else {		
					colisionResponseForHitIntoNotMovalbleObject();
				}
				
				break;
					
			default:
				
				super.resolveColision(_colidatingObject);
				if (m_previousSpeedVector.magnitude() > MINIMAL_SPEED_TO_SHAKE) {
					Vibrator vibrator = m_objectManager.getVibrator();
					if (vibrator != null) {
						// On Android this pattern alternates off and on durations in milliseconds,
						// and a repeat index of -1 plays it once.
						long[] pattern = {0, 75, 50, 10, 25};
						vibrator.vibrate(pattern, -1);
					}
				} 
				
				moveToPreviousPosition();
				break;	
		}
	}
	
	/**
	 * Uses the previous frame's speed to choose between the massive and the light hit effect. The
	 * speed settings are saved, and a forward-moving ship bounces back at that previous speed
	 * while a stopped or reversing ship is halted.
	 */
	final public void colisionResponseForHitIntoNotMovalbleObject() {
		moveToPreviousPosition();
   		final float speed = m_previousSpeedVector.magnitude();
   		if (speed > MINIMAL_SPEED_TO_SHAKE) {
   			
   			m_objectManager.getSoundsManager().playPlayerShieldsHitSound();
   			massiveHitEffect();
   				
   		} else {	
   			
   			hitEffect();
   		}
   		
   		m_playerAcceleration.saveSpeedSettings();
   		if (m_playerAcceleration.getCurrentSpeed() > 0) {
   			
   			m_playerAcceleration.setCurrentSpeed(-speed);
   		
   		} else {
   			
   			m_playerAcceleration.setCurrentSpeed(0);
   		}
	}
	
	/**
	 * The ordinary effect is used unless the hit comes from a rocket and the ship is not exploding
	 * after the damage has been applied. In that case the massive effect runs.
	 */
	@Override
	final public void getHit(final int _hit, final Vector3 _hitDirection, final GameObject.ObjectKind _objectKind) {
		
		m_objectManager.getSoundsManager().playPlayerShieldsHitSound();
		super.getHit(_hit, _hitDirection, _objectKind);		
		
		if (isExploding()
				||
			_objectKind != GameObject.ObjectKind.ENEMY_ROCKET) {
			hitEffect();
			
		} else {
			massiveHitEffect();
		}
	}
	
	@Override
	final public void moveToPreviousPosition() {
		 
		// The camera holds the ship's real position, so it is reset along with the model; a null
		// camera is tolerated.
		final SPHGLCamera camera = m_objectManager.getCamera();
		if (camera != null) {
			camera.setPosition(m_model.getPreviousPosition());
		}

		 move (m_model.getPreviousPosition());
	}
	
	private final void massiveHitEffect() {
		
		// The indicator countdown is set to three bubble times, which update() turns into a fade
		// starting at 3.
		if (m_hudShieldsUpIndicator != null) {
			m_shieldsActivationTime = (int)(3.0f * GameObject.SHIELD_BUBBLE_TIME);
			m_hudShieldsUpIndicator.setTransparency(1.0f);
		}

		// Shields lose a flat 100 and are clamped at zero, so a level of 60 becomes 0.
		m_characteristics.m_shieldsCurrentLevel -= 100.0f;
		if (m_characteristics.m_shieldsCurrentLevel < 0.0f) {	
			m_characteristics.m_shieldsCurrentLevel = 0.0f;
		}
		
		Vibrator vibrator = m_objectManager.getVibrator();
		if (vibrator != null) {
			long[] pattern = {0, 5 };
			vibrator.vibrate(pattern, -1);
		}
		
		// Blocks the throttle and roll control and hides some controls. The 5000 countdown then
		// lets update() blink and finally restore the whole HUD.
		m_throttleControl.setBlock(true);
		m_rollControl.setBlock(true);								
		m_throttleControl.setVisible(false);
		m_fireControl.setVisible(false);				
		m_commTerminal.setVisible(false);
		
		m_inCollisionHUDBlockTime = IN_COLLISION_HUD_BLOCK_TIME;
		m_commTerminal.displayMesssage(HUDCommDisplay.CommMessage.WARNING_SYSTEM_OVERLOAD);
		m_objectManager.getSoundsManager().playSystemOverloadedSound();
	}
	
	/**
	 * Gives a short vibration, one bubble time of shields indicator, and a hit warning on the comm
	 * display.
	 */
	private final void hitEffect() {	
		
		Vibrator vibrator = m_objectManager.getVibrator();
		if (vibrator != null) {
			long[] pattern = {0, 10 };
			vibrator.vibrate(pattern, -1);
		}
	
		if (m_hudShieldsUpIndicator != null) {
			m_shieldsActivationTime = (int)GameObject.SHIELD_BUBBLE_TIME;
			m_hudShieldsUpIndicator.setTransparency(1.0f);
		}
		
		m_commTerminal.displayMesssage(HUDCommDisplay.CommMessage.WARNING_PLAYER_IS_HIT);
	}	
	
	@Override
	public final void prepareSideCollisionResponse(Vector3 _newForwardDir) {
		// Pushing the current target and action lets update() pop them when this 2750-long action
		// times out.
		pushTargetAndAction();
		m_collisionResolvingforward.set(_newForwardDir);
		setCurrentAction(new Action(Action.ActionKind.SIDE_COLLISION_RESPONSE, null, null, (short)2750));
	}
	
	public final void finallizeInitialization(final ObjectsManager _objectManager,
										final TournamentGenerator _gamePlayGenerator) {
		calculateSandBoxDimentions(_gamePlayGenerator);
	} 
	
	private final void checkPlayerToSpaceBaseDistance() {
		
		// Measures from the player to the base. Beyond the maximum distance, a warning plays each
		// frame while the ship points away from the base. At or beyond the final distance the ship
		// expires, whatever its heading.
		final Vector3 spaceStationDirection = Vector3.sub(getSpaceBasePosition(), getNewPosition());
		final float distance = spaceStationDirection.magnitude();
		
		if (distance > this.getMaxDistanceFromSpaceBase()) {
			
			if (Vector3.dot(spaceStationDirection, getForward()) < 0.0f) {
				m_commTerminal.displayMesssage(HUDCommDisplay.CommMessage.WARNING_PLAYER_IS_LEAVING_PLAYGROUND);
				m_soundsManager.playPlayerIsLeavingPlaygroundSound();
			} 
			
			 if (distance >= getFinalDistanceFromSpaceBase()) {
				 setExpired();
			 }
		}
	}
	
	@Override
	public final float radarScan() {
		// Any scan raises the HUD threat warning.
		m_hudAimingCircle.setRadarThreatWarning();
		return m_raderEchoLevel;
	}
	
	@Override
	public final void radarLock(final GameObject _scaningObject) {		
		
		if (!m_attacingObjectsList.contains(_scaningObject)) {
			m_attacingObjectsList.add(_scaningObject);
		}
		
		m_hudAimingCircle.setRadarLockWarning(m_attacingObjectsList.size());
		
		// Beeps for every lock call while the ship is not exploding.
		if (m_attacingObjectsList.size() > 0
				&&
			!isExploding()) {
			m_objectManager.getSoundsManager().playBeepSound02();
		}
	}
	
	@Override
	public final void radarOff(final GameObject _scaningObject) {
		
		// Removing the last attacker clears the HUD warning; otherwise the remaining count is
		// shown.
		if (m_attacingObjectsList.contains(_scaningObject)) {
			m_attacingObjectsList.remove(_scaningObject);
		}
		
		if (m_attacingObjectsList.size() <= 0) {
			m_hudAimingCircle.setRadarThreatNone();
		} else {
			m_hudAimingCircle.setRadarLockWarning(m_attacingObjectsList.size());
		}
	}
	
	public final void newContactsNotification() {
		m_commTerminal.displayMesssage(HUDCommDisplay.CommMessage.WARNNG_NEW_CONTACTS);
	}
	
	/**
	 * Empty override, so no scoring runs for the player's ship.
	 */
	@Override
	protected void scoreObject() {
	}
	
	@Override
	public void setExploding() {
		
		// Stops the ship sounds, then gives a short vibration. It then hides and blocks the HUD
		// and starts the explosion emitter.
		m_objectManager.getSoundsManager().stopPlayerShipSounds();
		super.setExploding();
		Vibrator vibrator = m_objectManager.getVibrator();
		if (vibrator != null) {
			long[] pattern = {0, 5 };
			vibrator.vibrate(pattern, -1);
		}
		
		hideHUD();
		showPlayerShipExplosion();
	}
	
	@Override
	public void setNotActive() {
		// Hides the HUD as well, since a deactivated ship must take no more input.
		super.setNotActive();
		hideHUD();	
	}
	
	private final void hideHUD() {
		// Blocks and hides every control. Unlike a massive hit, no countdown ever reverses this.
		m_virtualPad.setBlock(true);
		m_virtualPad.setVisible(false);
		m_throttleControl.setBlock(true);
		m_throttleControl.setVisible(false);
		m_rollControl.setBlock(true);
		m_rollControl.setVisible(false);
		m_fireControl.setBlock(true);
		m_fireControl.setVisible(false);
		m_commTerminal.turnCommDisplayOn(false);
		m_hudAimingCircle.setVisible(false);
	}

	private final void showPlayerShipExplosion() {
				
		final EffectManager effects =  m_objectManager.getEffects();
		// The explosion is placed one forward vector ahead of the ship's position. It runs in
		// visuals emitter slot 1, which is switched to generating right away.
		final Vector3 explostionPosition = Vector3.add(getNewPosition(), getForward());

		final Emiter explosionEmiter = new Emiter(
				5000, 
				effects.getEffect(EffectManager.EffectKind.EXPLOSION_PLAYER),
				160, 
				effects.m_explosionEffectParticleCount,
				2000, 
				new Particle2D(
						m_objectManager.getCamera().getPosition(),
						10.0f),
				false, 
				5.0f);
		
		explosionEmiter.addReferenceToDirectionAndPosition(explostionPosition, new Vector3(), getForward());		
		getVisuals().setEmiter(1, explosionEmiter, false);
		getVisuals().setEmiterGenerating(1, true);		
	}
	
	/**
	 * Only stored here and returned by getLockedObject().
	 */
	public final void setLockedObject(final GameObject _lockedObject) {
			m_lockedObject = _lockedObject;
	}
	
	public final GameObject getLockedObject() {
		return m_lockedObject;
	}
}
