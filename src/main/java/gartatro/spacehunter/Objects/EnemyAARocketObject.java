/*
 * Defines an enemy anti-aircraft rocket that starts in the launching state and otherwise uses
 * EnemyRocketObject behaviour. Each update, once it is launched and not exploding or already
 * evading, it checks its distance to its launcher. Within 10 units it sets a short evasive
 * maneuver toward a sideways point, unless the player is nearer and lies toward the launcher. Its
 * speed factors are static and shared by every rocket of this type.
 */
package gartatro.spacehunter.Objects;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Models.Model;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.TexturesManagerForTournament;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class EnemyAARocketObject extends EnemyRocketObject
{

	protected static final float					EASY_FLY_DISPLACEMENT_FACTOR			= 0.03f;
	protected static final float					EASY_FLY_MANEUVER_SPEED_FACTOR			= 0.00075f;
	protected static final float					EASY_FLY_PROGRESSIVE_SPEED_FACTOR		= 3.0f;
	private static final MovableObjectSpeedFactors	EASY_FLY_SPEED_FACTORS					= new MovableObjectSpeedFactors(	EnemyAARocketObject.EASY_FLY_PROGRESSIVE_SPEED_FACTOR, 
																																EnemyAARocketObject.EASY_FLY_MANEUVER_SPEED_FACTOR, 
																																EnemyAARocketObject.EASY_FLY_DISPLACEMENT_FACTOR);
	private static final float						SCALE									= 0.35f;

	private final GameObject								m_launcherObject;


	public EnemyAARocketObject (Vector3 _initialPos, ObjectsManager _objectManager, GameObject _launcherObject)
	{
		super(_objectManager, 
				_initialPos, 
				new Model	(	_initialPos, 0, 0, 0, _objectManager, 
								Model.ModelMesh.SINGLE_MESH, 
								Model.ModelMovable.MOVABLE_MODEL, 
								"SmallRocket30",
								TexturesManagerForTournament.TEXTURE_ENEMY_AA_ROCKET),
				GameObject.ObjectKind.ENEMY_ROCKET,
				5, 
				0,
				EASY_FLY_SPEED_FACTORS);

		setVisuals(new EnemyRocketVisuals(this, _objectManager));
		// Scales emitter 0 of the rocket's visuals to 0.35.
		getVisuals().setEmiterScale(0, EnemyAARocketObject.SCALE);

		m_destructionPower = 50;
		m_launcherObject = _launcherObject;

		// While launching, update skips the launcher-avoidance check.
		setIsLaunchning(true);
	}


	@Override
	protected void scoreObject ()
	{
		// Destroying this rocket adds 250 to the score.
		m_objectManager.getAchievementsCalculator().incScore(250);
	}


	@Override
	public final void update ()
	{
		// Skipping rockets that are already evading keeps the escape point from being recomputed
		// every frame.
		if (	isExploding() == false && 
				isLaunching () == false && 
				getCurrentAction().kind() != Action.ActionKind.SHORT_EVASIVE_MANEUVER)
		{	
			final Vector3 toLauncherVector = Vector3.sub(m_launcherObject.getNewPosition(), getNewPosition());		
			float toLauncherVectorLength = toLauncherVector.magnitude();	

			// too close to the launcher: dodge sideways unless the player is between rocket and launcher
			if (toLauncherVectorLength < 10.0f)
			{
				final Vector3 toPlayerVector = Vector3.sub(TournamentGenerator.getPlayerShip().getNewPosition(), getNewPosition());
				float playerToLauncherDot = Vector3.dot(toLauncherVector, toPlayerVector);

				
				// A positive dot product means the player lies less than 90° off the launcher
				// direction. Example: rocket (0,0,0), launcher (8,0,0), player (3,0,0): dot 24,
				// and 8 > 3, so there is no dodge.
				if (playerToLauncherDot > 0 && toLauncherVectorLength > toPlayerVector.magnitude())
				{
					super.update();
					return;
				}

				final Vector3 toSpaceBaseVec = Vector3.sub(m_launcherObject.getNewPosition(), getSpaceBasePosition());		
				// The cross product is perpendicular to both vectors and is not normalized.
				// Example: (0,0,10) × (5,0,0) = (0,50,0), times 5 gives an offset of 250. Parallel
				// vectors give zero, leaving the escape point at the rocket's current position.
				final Vector3 escapePoint = Vector3.cross(toSpaceBaseVec, toLauncherVector);
			
				escapePoint.operatorMul(5.0f);
				escapePoint.operatorAdd(getNewPosition());

				setCurrentAction(Action.ActionKind.SHORT_EVASIVE_MANEUVER, escapePoint);
			}				
		}
		// Runs on every other path, including right after an evasive action is set.
		super.update();
	}
	
}
