/*
 * Test round that keeps the space base. Two light fighters start at x = -10 and x = 10 on the line
 * y = 0, z = -20, each with the other's start point as its waypoint, so their paths cross head on
 * along x. Each is given the space base as attack target before FOLLOWING_WAY_POINTS is set, and
 * is then registered with the collision manager.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2FighterHeadCollision extends TestRound {
	@Override
	public void setupRound(TournamentGenerator generator) {
		EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(
				new Vector3(-10, 0, -20), generator.getObjectsManager());
		spaceShip01.addWaypoint(10, 0, -20);
		spaceShip01.setCurrentAction(Action.ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
		spaceShip01.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);

		EnemyLightFighterObject spaceShip02 = new EnemyLightFighterObject(
				new Vector3(10, 0, -20), generator.getObjectsManager());
		spaceShip02.addWaypoint(-10, 0, -20);
		spaceShip02.setCurrentAction(Action.ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject());
		spaceShip02.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);
	}
}
