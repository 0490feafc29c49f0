/*
 * Puts two fighters on the plane z = -85 on crossing diagonal paths. Each is given a single
 * waypoint and then registered.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2SpaceBaseHeadCollision01 extends TestRound {
	@Override 
	public void setupRound(TournamentGenerator generator) { 
		// spaceShip01 runs from (15, -10) to (0, 10) and spaceShip02 runs from (0, -10) to (15,
		// 10). Matching the y values gives equal fractions along both paths, and x meets at 7.5,
		// so the two paths cross at (7.5, 0, -85), halfway along each.
		EnemyLightFighterObject spaceShip01 = 
			new EnemyLightFighterObject(new Vector3(15.0f, -10.0f, -85.0f), generator.getObjectsManager());
		spaceShip01.addWaypoint(0.0f, 10.0f, -85.0f);
		spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);

		EnemyLightFighterObject spaceShip02 = 
			new EnemyLightFighterObject(new Vector3(0.0f, -10.0f, -85.0f), generator.getObjectsManager());
		spaceShip02.addWaypoint(15.0f, 10.0f, -85.0f);
		spaceShip02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);

	}
}
