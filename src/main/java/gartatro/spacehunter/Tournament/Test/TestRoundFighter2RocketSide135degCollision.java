/*
 * Sets up two fighter-rocket pairs on the plane z = -20. In each pair the fighter flies along +x
 * and the rocket along the diagonal (-1, 1), which lies 135 degrees from +x. All four straight
 * paths pass through (0, 0, -20). All four objects are created and given their waypoints first,
 * then registered together, and then both rockets get 50 destruction power.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2RocketSide135degCollision extends TestRound {
	@Override
	public void setupRound(TournamentGenerator generator) {
		// spaceShip01 is 15 units from the crossing point, and rocket01, starting at (5, -5), is
		// about 7.07 units from it.
		EnemyLightFighterObject spaceShip01 = 
			new EnemyLightFighterObject(new Vector3(-15.0f, 0.0f, -20.0f), generator.getObjectsManager());
		spaceShip01.addWaypoint(20.0f, 0.0f, -20.0f);
		spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		
		EnemyLightRocketObject rocket01 = 
			new EnemyLightRocketObject(new Vector3(5.0f, -5.0f, -20.0f), generator.getObjectsManager());
		rocket01.addWaypoint(-5.0f, 5.0f, -20.0f);
		rocket01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		
		// The second pair starts farther out: spaceShip02 is 40 units away and rocket02, at (10,
		// -10), is about 14.14 units away. Both still aim through the same crossing point.
		EnemyLightFighterObject spaceShip02 = 
				new EnemyLightFighterObject(new Vector3(-40.0f, 0.0f, -20.0f), generator.getObjectsManager());
		spaceShip02.addWaypoint(30.0f, 0.0f, -20.0f);
		spaceShip02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);

		EnemyLightRocketObject rocket02 = 
				new EnemyLightRocketObject(new Vector3(10.0f, -10.0f, -20.0f), generator.getObjectsManager());
			rocket02.addWaypoint(-10.0f, 10.0f, -20.0f);
			rocket02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
			
			// Registration happens only after all four objects are configured, in the order ship,
			// rocket, rocket, ship.
			generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
			generator.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket01);
			generator.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket02);
			generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);
		
		rocket01.setDestructionPower(50);
		rocket02.setDestructionPower(50);		
	}
}
