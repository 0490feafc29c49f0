/*
 * Times and limits missile launches for a host object and builds each AA rocket at the host's
 * rotated mount point. Each frame, update copies the launcher position and counts the reload timer
 * down to zero. isReadyToFire then requires a finished reload, fewer than three rockets in the
 * salvo, a radar lock and the player within range. fire() creates the rocket, restarts the reload
 * and counts the salvo. prepareAtLeastOneAARocketToFire can reopen a full salvo.
 */
package gartatro.spacehunter.Objects;

import gartatro.GraphMath.Matrix4;
import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Guns.Gun;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Objects.Physics.Radar;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.Tournament.TournamentGenerator;

/* launches enemy AA rockets from a mount point on its host */
public class AARocketLauncher01Object extends Gun
{
	/**
	 * Distance in world units below which the player counts as in range.
	 */
	public static short	EFECTIVE_FIRE_DISTANCE_AGAINST_PLAYER	= 80;
	public static short	AA_ROCKET_FIRE_DELAY					= 20000;

	private int			m_launchTimer							= 0;
	private final Vector3		m_pos									= new Vector3();
	private short		m_launchCounter							= 0;

	private final GameObject	m_host;
	private final Radar	m_radar;

	private final Vector3		m_mountPoint;
	private final int	m_fireDelay;

	private final Matrix4	m_hostRotationMatrix;


	AARocketLauncher01Object( 	ObjectsManager _objectManager, 
								GameObject _host, 
								Radar _radar,  
								Vector3 _mountPoint, 
								int _delay)
	{
		super(	_objectManager, 
				null,
				0, 0, 0, 0);

		m_host = _host;
		m_radar = _radar;
		m_mountPoint = _mountPoint;
		m_fireDelay = _delay;

		// Read once here, so later rotations of the host reach fire() only through this matrix
		// object.
		m_hostRotationMatrix = m_host.getModel().getRotationMatrix();
	}


	public void update (Vector3 _pos)
	{
		// update must run before isReadyToFire and fire so that m_pos is current.
		m_launchTimer -= m_timer.getDelta();
		m_pos.set(_pos);

		// Clamped because isReadyToFire tests for exactly zero; a negative timer would never count
		// as ready.
		if (m_launchTimer < 0)
			m_launchTimer = 0;
	}


	@Override
	public boolean isReadyToFire ()
	{
		if (m_launchTimer == 0 &&
			m_launchCounter < 3	&& 						// at most 3 rockets per salvo
			m_radar.isLocked())
		{
			Vector3 toTargetVector = Vector3.sub(m_pos, TournamentGenerator.getPlayerShip().getNewPosition());

			if (toTargetVector.magnitude() < EFECTIVE_FIRE_DISTANCE_AGAINST_PLAYER)
			{			
				return true;
			}
		}
		return false;
	}


	@Override
	public final GameObject fire (Vector3 _initialPos, Vector3 _fireDirection)
	{
		// This override yields no object; rockets come from the no-argument fire.
		return null;
	}


	public EnemyAARocketObject fire ()
	{
		// Mount point turned by the host's rotation, then moved to the launcher position.
		Vector3 rotatedMountPoint = Matrix4.mul(m_mountPoint, m_hostRotationMatrix);
			
		rotatedMountPoint.operatorAdd(m_pos);
		final EnemyAARocketObject rocket = new EnemyAARocketObject (rotatedMountPoint, m_objectsManager, m_host);

		// first way point lies straight above the launcher
		final Vector3 firstWayPoint = new Vector3(0.0f, 15.0f, 0.0f);

		firstWayPoint.operatorAdd(m_pos);

		rocket.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS, firstWayPoint);

		// Restarts the reload and counts the shot; after three shots isReadyToFire stays false
		// until the counter is lowered.
		m_launchTimer = m_fireDelay;
		m_launchCounter += 1;
				
		m_objectsManager.getAchievementsCalculator().incPrize(250);

		return rocket;
	}


	public final void prepareAtLeastOneAARocketToFire ()
	{
		// A finished salvo of 3 drops to 2, so one more rocket can be launched.
		if (m_launchCounter >= 3)
			m_launchCounter = 2;
	}

}
