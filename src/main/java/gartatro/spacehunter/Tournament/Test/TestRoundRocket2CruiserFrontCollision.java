/*
 * Sets up a light rocket at (50, 0, -125) with one waypoint at (200, 0, -125), and a cruiser
 * created at (150, 0, -125). The cruiser therefore lies on the rocket's straight path, 100 units
 * ahead of the start and 50 units short of the waypoint.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundRocket2CruiserFrontCollision extends TestRound
	{

	@Override
	public void setupRound(TournamentGenerator generator)
		{
	    EnemyLightRocketObject enemyLightRocketObject = new EnemyLightRocketObject(new Vector3(50.0f, 0.0f, -125.0f), generator.getObjectsManager());
	    enemyLightRocketObject.setCurrentAction(Action.ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
	    // The waypoint is added between the action calls; the last call before registration
	    // selects waypoint following.
	    enemyLightRocketObject.addWaypoint(+200.0f, 0.0f, -125.0f);
	    enemyLightRocketObject.setCurrentAction(Action.ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
	    enemyLightRocketObject.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
	    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(enemyLightRocketObject);
		
		// The cruiser is created through the generator after the rocket is registered.
		generator.createCruiser(new Vector3(150.0f, 0.0f, -125.0f));
		}

	}
