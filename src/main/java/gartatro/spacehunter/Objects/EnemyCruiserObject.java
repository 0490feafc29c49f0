package gartatro.spacehunter.Objects;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Guns.GaussGun;
import gartatro.spacehunter.Guns.Gun;
import gartatro.spacehunter.Models.Model;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Objects.Physics.AreaRadar;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.ParticleSystem.Effects.UniversalExplosion;
import gartatro.spacehunter.ParticleSystem.Emiter;
import gartatro.spacehunter.TexturesManagerForTournament;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class EnemyCruiserObject extends MovableObject
{
	private static final short AA_GUNS_COUNT = 2; // number of AA gun turrets in Cruiser
	private static final short COLLISION_DESTRUCTION_POWER = 5; // power of destruction cruiser is colliding with player's space ship / another enemy space ship
	private static final short MINIMUM_DISTANCE_TO_SPACE_BASE = 100; // distance to space base at which the cruiser stops and attacks in place
	private static final Vector3 FIRSRT_GUN_DISPLACEMENT = new Vector3(0.0f, 1.1f, 2.6f); // vector describing top gun turret's place
	private static final Vector3 SECOND_GUN_DISPLACEMET = new Vector3(0.0f, 0.391f, -3.6f); // vector describing AA rocket launcher's place
	private static final Vector3 THIRD_GUN_DSIPLACEMENT = new Vector3(0.0f, -0.612f, -1.1f); // vector describing bottom gun turret's place
	private GunTurret01Object [] m_aaGuns; // vector of AA gun turrets
	private AARocketLauncher01Object m_aaLauncher; // AA rocket launcher
	private boolean m_areAAGunsInFireCondition;
	
	// DESTRUCTION MEMBERS
	// -------------------------------------------------------------------------------------
	private boolean m_destructionPrepared; // initializing destruction begin here
	private Vector3 m_currentRight; // Cruiser's right vector during being destructed
	private Vector3 m_currentForward; // Cruiser's forward vector during being destructed
	private int m_timeFlow; // time which is passed during destruction process
	private boolean [] m_explosionTable ; // indexes are: 0 - gauss gun, 1 - left wing, 2 - right wing, 3 - whole Cruiser
	private Vector3 m_destructionDirection; // direction of destruction of whole Cruiser after it burst into pieces 
	// -------------------------------------------------------------------------------------
	
	// GAUSS GUN MEMBERS
	// -------------------------------------------------------------------------------------
	final private AreaRadar m_radar; // reference to Radar object from Cruiser which uses it
	private Vector3 m_gaussBulletStartPos1; // position of one of gauss gun
	private Vector3 m_gaussBulletStartPos2; // position of second of gauss gun
	final private GaussGun m_gaussGun; // gun which bullets are shooting from Cruiser
	private boolean m_gausGunFirePremission; // is there permission to fire for Cruiser's gauss gun
	private boolean m_leftGunTurn; // whether there is turn for left gauss gun to shoot
	private final Vector3 m_gaussDisplacement1; // displacement of first gauss gun from Cruiser's center
	private final Vector3 m_gaussDisplacement2; // displacement of second gauss gun from Cruiser's center
	private Model m_leftWingModel;
	private Model m_mainModel;
	private Model m_rightWingModel;
	private Model m_gaussGunModel;
	private Model m_firstAutoGunModel;
	private Model m_secondAutoGunModel;
	// -------------------------------------------------------------------------------------
	
	private final ObjectsManager m_objectsManager; // reference to manager of all objects and effects
	
	// constructor
	public EnemyCruiserObject(Vector3 _initialPos, float _pich, float _heading, float _roll, ObjectsManager _objectManager)
	{
		super(_objectManager,
			  new Model(	_initialPos, 0.0f, 0.0f, 0.0f, _objectManager,
			  				Model.ModelMesh.MULTIPLE_MESH, Model.ModelMovable.MOVABLE_MODEL,
			  				"Cruiser", TexturesManagerForTournament.TEXTURE_SPACESHIP ),
			  GameObject.ObjectKind.ENEMY_CRUISER, 1750, 1);
		
		m_objectsManager = _objectManager;
		
		m_currentRight = new Vector3(0.0f, 0.0f, 0.0f);
		m_currentForward = new Vector3(0.0f, 0.0f, 0.0f);
		m_leftGunTurn = true;
		m_explosionTable = new boolean[4]; // indexes are: 0 - gauss gun, 1 - left wing, 2 - right wing, 3 - whole Cruiser
		m_destructionDirection = new Vector3(0.0f, 0.0f, 0.0f);
		
		setTextures();
		
		m_aaGuns = new GunTurret01Object[AA_GUNS_COUNT];
		
		Vector3 cruiserUpVect = getModel().getRotationMatrixUpVector();
		
		m_radar = new AreaRadar(this);
		// The radar range matches the turrets' effective fire distance, so no echo is reported
		// that a turret could not shoot at.
		m_radar.setMaximumDetectionDistance(GunTurret01Object.EFECTIVE_FIRE_DISTANCE_AGAINST_PLAYER);
		m_radar.setMinimalEchoLevel(0.1f);
		
		// top gun turret
		m_aaGuns[0] = new GunTurret01Object(	_objectManager, m_radar, 300, 10, _initialPos, FIRSRT_GUN_DISPLACEMENT,
												new Vector3(cruiserUpVect), 10, GunTurret01Object.AA_GUN_DELAY);
		m_model.addSubModel(m_aaGuns[0].getModel());
		
		// inverse() changes cruiserUpVect itself. The top turret was given a copy above, so only
		// the bottom turret points downward.
		cruiserUpVect.inverse();
		m_aaGuns[1] = new GunTurret01Object(	_objectManager, m_radar, 300, 10, _initialPos, THIRD_GUN_DSIPLACEMENT,
												new Vector3(cruiserUpVect), 5, GunTurret01Object.AA_GUN_DELAY/3);
		// bottom gun turret is scaled down and fires more often
		m_aaGuns[1].getModel().setScale(0.5f);
		m_model.addSubModel(m_aaGuns[1].getModel());
		
		m_aaLauncher = new AARocketLauncher01Object(	_objectManager, this, m_radar, SECOND_GUN_DISPLACEMET,
														AARocketLauncher01Object.AA_ROCKET_FIRE_DELAY);

		m_destructionPower = COLLISION_DESTRUCTION_POWER;
		
		// set forward for cruiser
		m_forward = new Vector3(0.0f, 0.0f, -1.0f);
		
		// gauss gun
		m_gaussDisplacement1 = new Vector3(0.483f, -0.612f, 4.156f); // Cruiser's right gun
		m_gaussDisplacement2 = new Vector3(-0.483f, -0.612f, 4.156f); // Cruiser's left gun
		m_gaussBulletStartPos1 = Vector3.add(_initialPos, m_gaussDisplacement1);
		m_gaussBulletStartPos2 = Vector3.add(_initialPos, m_gaussDisplacement2);
		
		setVisuals(new EnemyCruiserVisuals(this, _objectManager));
		
		m_gaussGun = new GaussGun(	_objectManager, _objectManager.getCamera().getPosition(), 100,
									10000, 0, Gun.DO_NOT_USE_GUN_OVERHEATING, GaussGun.GunKind.ENEMY_GAUSS_GUN);
		
		// Assumes the model list holds at least six models in this order: four cruiser meshes,
		// then the two turret models added above. next() throws NoSuchElementException if fewer
		// are present, and a different order would make the destruction stages remove the wrong
		// parts.
		Iterator<Model> itr = m_model.getModelList().iterator();

		m_leftWingModel = itr.next(); // left wing
		m_mainModel = itr.next(); // main cruiser's corps
		m_rightWingModel = itr.next(); // right wing
		m_gaussGunModel = itr.next(); // gauss gun
		m_firstAutoGunModel = itr.next(); // top auto gun
		m_secondAutoGunModel = itr.next(); // bottom auto gun
	}
	
	// set textures for model and all sub-models
	public void setTextures()
	{
		// Textures only the first four meshes (wing, base, wing, gauss gun). It runs before the
		// turret models are added to the list.
		Iterator<Model> itr = m_model.getModelList().iterator();
		itr.next().setTexture(TexturesManagerForTournament.TEXTURE_CRUISER_WING);
		itr.next().setTexture(TexturesManagerForTournament.TEXTURE_CRUISER_BASE);
		itr.next().setTexture(TexturesManagerForTournament.TEXTURE_CRUISER_WING);
		itr.next().setTexture(TexturesManagerForTournament.TEXTURE_CRUISER_GAUSS);
	}
	
	@Override
	public void resolveColision(GameObject _colidatingObject)
	{
	    switch (_colidatingObject.getKind())
	    {
	    case PLAYER_SPACE_SHIP:
	    case ENEMY_SPACE_SHIP:
	        // Ship collisions are resolved by the other ship, with this cruiser passed in as the
	        // colliding object.
	        _colidatingObject.resolveColision(this);
	        break;
	    case PLAYER_SPACE_SHIP_PLAMSA_BULLET:
	        getHit(_colidatingObject.getDestructionPower(), null, _colidatingObject.getKind());
	        
	        // instead of responding for a shoot, plasma bullet is deleted
	        _colidatingObject.getHit(0, null, ObjectKind.SPACE_STATION);
	        TournamentGenerator.getPlayerShip().setLockedObject(this);
	        break;
	    case ENEMY_ROCKET:
	        // do not collide with launching AA rockets
	        if (((EnemyRocketObject)_colidatingObject).isLaunching() == false)
	            _colidatingObject.resolveColision(this);
	        break;
	    default:
	        break;
	    }
	}

	@Override
	public void destructionUpdate(int _timeDifference)
	{
		super.update();
		m_timeFlow += _timeDifference;
		
		// m_explosionTable - indexes are: 0 - gauss gun; 1 - left wing; 2 - right wing; 3 - whole Cruiser
		
		// if destruction process of whole Cruiser had not been started, then do it now...
		if (m_destructionPrepared == false)
		{
			m_currentForward = getForward();
			// Right is the horizontal perpendicular of forward, (f.z, 0, -f.x). For example,
			// forward (0, 0, -1) gives right (-1, 0, 0). The result is not normalized; its length
			// equals the horizontal length of forward.
			m_currentRight.m_x = m_currentForward.m_z;
			m_currentRight.m_y = 0.0f;
			m_currentRight.m_z = -(m_currentForward.m_x);
			
			m_destructionPrepared = true;
		}
		
		// Gauss gun explosion
		// ---------------------------------------------------------------------------------------------------------------------------
		if (m_explosionTable[0] == false)
		{
			prepareDestruction();
			
			m_explosionTable[0] = true;
			
			getVisuals().setEmiterGenerating(7, true);
			
			m_model.getModelList().remove(m_gaussGunModel);
		}
		// ---------------------------------------------------------------------------------------------------------------------------
		
		// Left wing explosion
		// ---------------------------------------------------------------------------------------------------------------------------
		if (m_timeFlow > 500 && m_timeFlow < 1000 && m_explosionTable[1] == false)
		{
			prepareDestruction();
			
			m_explosionTable[1] = true;
			
			getVisuals().setEmiterGenerating(5, true);
			
			m_model.getModelList().remove(m_leftWingModel);
		}
		// ---------------------------------------------------------------------------------------------------------------------------
		
		// Right wing explosion
		// ---------------------------------------------------------------------------------------------------------------------------
		if (m_timeFlow > 1000 && m_timeFlow < 1500)
		{
			if (m_explosionTable[2] == false)
			{
				prepareDestruction();
				
				m_explosionTable[2] = true;
				
				getVisuals().setEmiterGenerating(6, true);
				
				m_model.getModelList().remove(m_rightWingModel);
			}
		}
		else
		{ // if TIME IS UP, then the rest of the cruiser explodes and the wreckage fades out
			
			if (m_timeFlow > 1500)
			{
				if (m_explosionTable[3] == false)
				{
					prepareDestruction();
					
					m_explosionTable[3] = true;
					
					getVisuals().setEmiterGenerating(4, true);
					
					m_model.getModelList().remove(m_mainModel);
					m_model.getModelList().remove(m_firstAutoGunModel);
					m_model.getModelList().remove(m_secondAutoGunModel);
				}
				
				// wreckage slowly fades out
				m_model.setTransparency(m_model.getTransparency() - 0.01f);
			}
		}
		// ---------------------------------------------------------------------------------------------------------------------------
		
		// move the right wing along the destruction direction
		m_rightWingModel.setNewPosition(Vector3.add(m_rightWingModel.getNewPosition(), m_destructionDirection));
	}
	
	/**
	 * Re-anchors all four emitters (4 smoke, 5 left wing, 6 right wing, 7 front) at the cruiser's
	 * current position. It is called at each stage so later effects start where the ship is now.
	 * The wing flames sit 3 units along -right and +right from the center.
	 */
	private void prepareDestruction()
	{
		Emiter emiter = getVisuals().getEmiter(4); // smoke from whole ship
		if (emiter != null)
			emiter.addReferenceToDirectionAndPosition(Vector3.add(getNewPosition(), Vector3.mul(m_currentForward, 2.0f)),
					  								  getSpeedVector(), getForward());
		
		emiter = getVisuals().getEmiter(5); // flames from left wing
		if (emiter != null)
		{
			UniversalExplosion explosion = (UniversalExplosion)emiter.getEffectType();
			emiter.addReferenceToDirectionAndPosition(Vector3.sub(getNewPosition(), Vector3.mul(m_currentRight, 3.0f)),
					  								  getSpeedVector(), getForward());
			explosion.setVectors(	m_currentForward, m_currentRight,
									UniversalExplosion.Direction.LEFT, UniversalExplosion.Direction.LEFT,
									0.02f, 0.05f);
		}
		
		emiter = getVisuals().getEmiter(6); // flames from right wing
		if (emiter != null)
		{
			UniversalExplosion explosion = (UniversalExplosion)emiter.getEffectType();
			emiter.addReferenceToDirectionAndPosition(Vector3.sub(getNewPosition(), Vector3.mul(m_currentRight, -3.0f)),
													  getSpeedVector(), getForward());
			explosion.setVectors(	m_currentForward, m_currentRight,
									UniversalExplosion.Direction.RIGHT, UniversalExplosion.Direction.RIGHT,
									0.02f, 0.05f);
		}
		
		emiter = getVisuals().getEmiter(7); // flames from front
		if (emiter != null)
		{
			UniversalExplosion explosion = (UniversalExplosion)emiter.getEffectType();
			emiter.addReferenceToDirectionAndPosition(Vector3.add(getNewPosition(), Vector3.mul(m_currentForward, 5.0f)),
					  								  getSpeedVector(), getForward());
			explosion.setVectors(	m_currentForward, m_currentRight,
									UniversalExplosion.Direction.FRONT, UniversalExplosion.Direction.FRONT,
									0.02f, 0.05f);
		}
	}

	@Override
	public void afterDestructionCleanUp()
	{
		// Clears the four emitters used during destruction, namely the same indices 4 to 7 that
		// prepareDestruction anchors.
		getVisuals().setEmiter(4, null); // smoke from the whole Cruiser
		getVisuals().setEmiter(7, null); // fire from the front
		getVisuals().setEmiter(5, null); // fire from the left wing
		getVisuals().setEmiter(6, null); // fire from the right wing
	}

	@Override
	public void draw(GL10 _gl, boolean _single)
	{
		m_model.drawGroup(_gl);

	    if (m_shieldsSprite != null && m_shieldsActivationTime > 0)
	        m_shieldsSprite.drawModel(_gl);
		
		// Cleared every frame after drawing, so a collision response only lasts until the next
		// draw.
		m_isInCollisionResponse = false;
	}

	@Override
	protected void updateGuns()
	{
		m_aaLauncher.update(m_model.getNewPosition());
	
		if (m_gausGunFirePremission && m_gaussGun.isReadyToFire())
		{
			Vector3 initialBulletPos = new Vector3();		
			
			// change the gun turn
			if (m_leftGunTurn)
			{
				initialBulletPos.operatorAdd(m_model.getNewPosition()); // cruiser center
				initialBulletPos.operatorAdd(0.0f, m_gaussDisplacement2.m_y, 0.0f); // position on y axis
				initialBulletPos.operatorAdd(Vector3.mul(m_currentForward, m_gaussDisplacement2.m_z));
				initialBulletPos.operatorAdd(Vector3.mul(m_currentRight, m_gaussDisplacement2.m_x));
				
				m_leftGunTurn = false;
			}
			else
			{
				initialBulletPos.operatorAdd(m_model.getNewPosition()); // cruiser center
				initialBulletPos.operatorAdd(0.0f, m_gaussDisplacement1.m_y, 0.0f); // position on y axis
				initialBulletPos.operatorAdd(Vector3.mul(m_currentForward, m_gaussDisplacement1.m_z));
				initialBulletPos.operatorAdd(Vector3.mul(m_currentRight, m_gaussDisplacement1.m_x));
				
				m_leftGunTurn = true;
			}
			
			initialBulletPos.operatorAdd(Vector3.mul(m_forward, 2.5f)); // forward to get cruiser ship's front(ish)
			
			GameObject plasmaBullet = m_gaussGun.fire(initialBulletPos, m_forward);
			m_objectManager.getCollisionsManager().addBullet(plasmaBullet);
		}
		
		// The flag is true if at least one turret has a target both in range and in angle. It is
		// recomputed on every call, and isFairingAtPlayer reports the value from the last call.
		m_areAAGunsInFireCondition = false;
		
		// update guns
		for (int i = 0; i < m_aaGuns.length; ++i)
		{
			GunTurret01Object gun = m_aaGuns[i];
			
			gun.update();
			
			if (gun.isTargetInFireRange() && gun.isTargetInFireAngle())
				m_areAAGunsInFireCondition = true;
		}
		
		// if guns have no target in fire zone, then...
		if (m_areAAGunsInFireCondition == false)
			m_aaLauncher.prepareAtLeastOneAARocketToFire();
		
		if (m_aaLauncher.isReadyToFire())
			m_objectsManager.getCollisionsManager().addDelayedMovable3DObject(m_aaLauncher.fire());
	}

	@Override
	public final void update()
	{
	    // The target direction is computed before the base update, so the update sees the current
	    // target.
	    calculateTargetDir();

	    super.update();
	    
	    Action currentAction = getCurrentAction();
	    
        switch (currentAction.actionKind())
        {
        case ATTACKING_SPACE_BASE:    
            // This branch runs once. After the action switches to ATTACKING_SPACE_BASE_IN_PLACE,
            // the case no longer matches.
            if (m_distanceToTarget < MINIMUM_DISTANCE_TO_SPACE_BASE)
            {
               	// attack the Space Base in place and start firing the gauss guns
               	setCurrentAction(new Action(Action.ActionKind.ATTACKING_SPACE_BASE_IN_PLACE, null, currentAction.targetPos(), Action.INFINITE));
               	
               	getVisuals().setEmiterGenerating(0, false); // disable main engine emiters
               	
                getAcceleration().startDecceleration();
                
                // Captures the facing once, when the cruiser stops. The gauss gun muzzle positions
                // in updateGuns are built from these vectors. Gauss fire is only permitted from
                // this point on, so the vectors are always set before the first shot.
                m_currentForward = getForward();
                m_currentRight.m_x = m_currentForward.m_z;
                m_currentRight.m_y = 0.0f;
                m_currentRight.m_z = -(m_currentForward.m_x);
   
                m_gausGunFirePremission = true;
            }
            break;
        default:
            break;
        }
	}

	@Override
	public void delayedUpdate()
	{
		// The radar only scans for the player ship. The turrets and the rocket launcher share this
		// one radar.
		m_radar.scanForObject(TournamentGenerator.getPlayerShip());
	}

	@Override
	protected void scoreObject()
	{
		m_objectManager.getAchievementsCalculator().incScore(1500);
	}

	@Override
	public final void setExpired()
	{
		super.setExpired();
		m_objectManager.getSoundsManager().playGoodShootingSound();
	}

	@Override
	public void setExploding()
	{
		// Releases the radar lock before the base class switches to exploding.
		m_radar.releaseLock();
		super.setExploding();
	}

	@Override
	public boolean isFairingAtPlayer()
	{
		return m_areAAGunsInFireCondition;
	}
}
