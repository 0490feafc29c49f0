/*
 * Sets up a light rocket at (10, 0, -50) heading for a waypoint at (-10, 0, -50), with a cruiser
 * created at (0, 0, -50). The rocket's 20-unit path along -x runs through the cruiser's position
 * at its midpoint, 10 units from the start.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundRocket2CruiserSideCollision extends TestRound
	{

	@Override
	public void setupRound(TournamentGenerator generator)
		{
		EnemyLightRocketObject enemyLightRocketObject = new EnemyLightRocketObject(new Vector3(10.0f, 0.0f, -50.0f), generator.getObjectsManager());
		enemyLightRocketObject.setCurrentAction(Action.ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
		// The waypoint is added between the action calls; the last one before registration selects
		// waypoint following.
		enemyLightRocketObject.addWaypoint(-10.0f, 0.0f, -50.0f);
		enemyLightRocketObject.setCurrentAction(Action.ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
		enemyLightRocketObject.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(enemyLightRocketObject);
	    
	    // The cruiser is created through the generator after the rocket is registered.
	    generator.createCruiser(new Vector3(0.0f, 0.0f, -50.0f));
		}

	}
