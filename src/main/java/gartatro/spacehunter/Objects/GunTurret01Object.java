/*
 * A stationary enemy anti-aircraft turret that aims at the player ship and fires plasma bullets on
 * each update while its radar holds a lock. calculateFireParameters works out the gun position
 * from the model position plus the mount offset, leads the moving target, and stores the aim
 * distance and a normalized direction. update then checks that distance and the angle against the
 * mount's up vector before turning the model and firing. The range and angle flags are reset on
 * every update and exposed through getters, together with the last computed gun position.
 */
package gartatro.spacehunter.Objects;

import gartatro.GraphMath.BasicMath;
import gartatro.GraphMath.Quaternion;
import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Guns.Gun;
import gartatro.spacehunter.Guns.PlasmaGun;
import gartatro.spacehunter.Models.EmbeddedModel;
import gartatro.spacehunter.Objects.Physics.Radar;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.TexturesManagerForTournament;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class GunTurret01Object extends GameObject {

	/**
	 * Compared in update against the length of the aim vector, measured to the predicted lead
	 * point when one is computed.
	 */
	public static short EFECTIVE_FIRE_DISTANCE_AGAINST_PLAYER =	110;
    
    public static short AA_GUN_DELAY =                          750;
    
    private final Vector3 m_targetDir =							new Vector3();
    
    /**
     * Null until calculateFireParameters first runs, so update checks it before firing.
     */
    private Vector3 m_gunPositionAndMountOffset =				null;
    
    private final Vector3 m_estimatedTargetPos =				new Vector3();
    
    private float m_distanceToTarget =							0f;
    
    private boolean m_targetInFireRange =						false;
    
    private boolean m_targetInFireAngle =						false;
    
    private final Quaternion m_correctionQuat =					new Quaternion();
   
    private final Radar m_radar;
    
    private final PlasmaGun	m_gun;
    
    private final MovableObject	m_target;
    
    private final Vector3 m_up;
    
    public GunTurret01Object(ObjectsManager _objectManager, Radar _radar,
    	int _shields, int _hull, Vector3 _initialPos, Vector3 _mountPoint, Vector3 _up, int _power, int _delay) {
        super(_objectManager, new EmbeddedModel(_initialPos, _mountPoint, _objectManager, "AutoGun",
                TexturesManagerForTournament.TEXTURE_AUTO_GUN), ObjectKind.ENEMY_AA_GUN, _shields, _hull);
        
        m_gun = new PlasmaGun(_objectManager, _objectManager.getCamera().getPosition(),
            _power, _delay, 0, Gun.DO_NOT_USE_GUN_OVERHEATING, PlasmaGun.GunKind.ENEMY_GUN);
        m_target = TournamentGenerator.getPlayerShip();
        
        // A 90-degree pitch correction is built once and applied to the model's rotation.
        m_correctionQuat.fromHeadPitchRoll(0f, 90f, 0f);
        
        getModel().correctionRotationFromQuaterion(m_correctionQuat);        
        m_up = _up;
        m_radar = _radar;
    }
    
    @Override
    public final EmbeddedModel getModel() {
        return (EmbeddedModel)m_model;
    }
    
    @Override
    public void update() {    
    	// Cleared first so that a lost radar lock or an out-of-range target leaves both flags
    	// false.
    	m_targetInFireRange = false;
    	m_targetInFireAngle = false;
    	if(m_radar != null && m_radar.isLocked()) {
    		
	    	calculateFireParameters();
	        
	        if(m_gunPositionAndMountOffset != null && m_distanceToTarget  < EFECTIVE_FIRE_DISTANCE_AGAINST_PLAYER) {
	        	
	        	m_targetInFireRange = true;
	        	
	        	//
	        	// Fire only when the target direction lies above the mount plane
	        	// (dot product with the mount's up vector greater than 0.15).
	        	//
	        	final float isInAngle = Vector3.dot(m_up, m_targetDir);
	        	
	        	if(isInAngle > 0.15) {
	        		m_targetInFireAngle = true;
	        		 
	        		// The model is turned only when a shot is attempted and otherwise keeps its
	        		// last orientation.
	        		getModel().localRotationFromVector(m_targetDir);
	        		
	        		GameObject plasmaBullet =  m_gun.fire(m_gunPositionAndMountOffset, m_targetDir);
	            
	        		// Only a non-null result from fire is registered with the collisions manager.
	        		if(plasmaBullet != null)
	        			m_objectManager.getCollisionsManager().addBullet(plasmaBullet);
	        	}
	        }
    	}
    }
   
    protected final void calculateFireParameters() { 
    	
    	m_gunPositionAndMountOffset = Vector3.add(getModel().getNewPosition(), getModel().getMountOffset());
        
        // The raw offset from gun to target is needed first, because estimateShootAtPoint reads it
        // as the target's relative position.
        m_targetDir.operatorSetSub(m_target.getNewPosition(), m_gunPositionAndMountOffset);
        
        if(m_estimatedTargetPos != null && estimateShootAtPoint())
            m_targetDir.operatorSetSub(m_estimatedTargetPos, m_gunPositionAndMountOffset);
        
        // The magnitude is taken before normalizing, so the range test in update uses a real
        // distance.
        m_distanceToTarget = m_targetDir.magnitude();
        
        m_targetDir.normalize();
    }
    
    /**
     * Solves |p + v·t| = s·t for the intercept time t, giving (s²−v·v)t² − 2(v·p)t − p·p = 0, and
     * places the lead point at target + v·t. For a stationary target (v = 0), t = |p|/s and the
     * lead point is the target itself. Returns false only when there is no target.
     */
    private final boolean estimateShootAtPoint() {
        boolean estimatedValuesCalculated = false;
        if(m_target != null) { 
            Vector3 targetVelocity = new Vector3(m_target.getSpeedVector());
            float a = PlasmaBulletObject.BULLET_SPEED * PlasmaBulletObject.BULLET_SPEED - Vector3.dot(targetVelocity, targetVelocity);
            float b = -2f * Vector3.dot(targetVelocity, m_targetDir);
            float c = -Vector3.dot(m_targetDir, m_targetDir);
            float delta = BasicMath.largestRootOfQuadraticEquation(a, b, c);
            targetVelocity.operatorMul(delta);
            m_estimatedTargetPos.set(m_target.getNewPosition());
            m_estimatedTargetPos.operatorAdd(targetVelocity);
            estimatedValuesCalculated = true;
        }
        return estimatedValuesCalculated;
    }
    
    /**
     * Returns null before the first update that had a radar lock.
     */
    public final Vector3 getGunPosition() {
        return m_gunPositionAndMountOffset;
    }
    
    public final boolean isTargetInFireRange() {
    	return m_targetInFireRange;
    }
    
    public final boolean isTargetInFireAngle() {
    	return m_targetInFireAngle;    
    }	
}
