/*
 * Sends one fighter along the x axis on the plane z = -85, from x = 12 to x = -40, so its path
 * crosses x = 0.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2SpaceBaseHeadCollision02 extends TestRound {
	@Override 
	public void setupRound(TournamentGenerator generator) { 
		EnemyLightFighterObject spaceShip01 = 
			new EnemyLightFighterObject(new Vector3(12.0f, 0.0f, -85.0f), generator.getObjectsManager());
		// The waypoint lies 52 units away in the -x direction, and y and z stay unchanged.
		spaceShip01.addWaypoint(-40.0f, 0.0f, -85.0f);
		spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
	}
}
