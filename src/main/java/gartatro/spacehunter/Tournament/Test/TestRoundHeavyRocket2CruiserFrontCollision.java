/*
 * Sets up a heavy rocket at (50, 0, -125) with a waypoint at x = 200 and places a cruiser at x =
 * 150 on that same line. The cruiser therefore sits on the rocket's path, 100 units ahead of it.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyHeavyRocketObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundHeavyRocket2CruiserFrontCollision extends TestRound {
	@Override 
	public void setupRound(TournamentGenerator generator) { 
		EnemyHeavyRocketObject heavyRocket = new EnemyHeavyRocketObject(new Vector3(50.0f, 0.0f, -125.0f), generator.getObjectsManager());
		// setCurrentAction is called three times in this block. The final call selects
		// FOLLOWING_WAY_POINTS, which uses the waypoint added just before it.
		heavyRocket.setCurrentAction(ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
		heavyRocket.addWaypoint(200.0f, 0.0f, -125.0f);
		heavyRocket.setCurrentAction(ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
		heavyRocket.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(heavyRocket);
		
		// The cruiser is built through the generator rather than registered here, and it is placed
		// between the rocket's start and its waypoint.
		generator.createCruiser(new Vector3(150.0f, 0.0f, -125.0f));
	}
}
