/*
 * Builds a round on the plane z = -20 with two pairs of objects on head-on paths, one pair along
 * the x axis and one along the y axis. Each object gets a start position and one waypoint, and is
 * set to FOLLOWING_WAY_POINTS. It is then registered with the collision manager. Both rockets then
 * get a destruction power of 50.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2RocketHeadCollision extends TestRound {
	@Override 
	public void setupRound(TournamentGenerator generator) { 
		// The fighter runs from x = -10 to x = 20, and rocket01 runs from x = 10 to x = -20, both
		// at y = 0, so the two paths overlap head-on.
		EnemyLightFighterObject spaceShip01 = 
			new EnemyLightFighterObject(new Vector3(-10.0f, 0.0f, -20.0f), generator.getObjectsManager()); 
		spaceShip01.addWaypoint(20.0f, 0.0f, -20.0f);
		spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
		
		EnemyLightRocketObject rocket01 = 
			new EnemyLightRocketObject(new Vector3(10.0f, 0.0f, -20.0f), generator.getObjectsManager());
		rocket01.addWaypoint(-20.0f, 0.0f, -20.0f);
		rocket01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket01);

		// The second pair uses the y axis instead: rocket02 runs down from y = 25 and spaceShip02
		// runs up from y = -25. Both of its paths cross (0, 0, -20), the point where the first
		// pair's paths overlap.
		EnemyLightRocketObject rocket02 = 
			new EnemyLightRocketObject(new Vector3(0.0f, 25.0f, -20.0f), generator.getObjectsManager());
		rocket02.addWaypoint(0.0f, -50.0f, -20.0f);
		rocket02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket02);

		EnemyLightFighterObject spaceShip02 = 
			new EnemyLightFighterObject(new Vector3(0.0f, -25.0f, -20.0f), generator.getObjectsManager());
		spaceShip02.addWaypoint(0.0f, 50.0f, -20.0f);
		spaceShip02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);
		
		// Destruction power is set after the rockets are registered, which works because these are
		// the same object references the collision manager now holds.
		rocket01.setDestructionPower(50);
		rocket02.setDestructionPower(50);
	}
}
