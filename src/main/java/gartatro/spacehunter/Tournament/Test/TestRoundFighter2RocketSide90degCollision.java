/*
 * Creates two fighter-rocket pairs whose paths meet at right angles. The fighters fly along (1, 1)
 * and the rockets along (-1, 1), which gives a dot product of 0. The first pair is at z = -20 with
 * its paths crossing at (0, 0, -20). The second pair is at z = -40, uses doubled coordinates and
 * crosses at (0, 0, -40). All objects are configured first, then registered, and then both rockets
 * are given 50 destruction power.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2RocketSide90degCollision extends TestRound {
	@Override
	public void setupRound(TournamentGenerator generator) {
		// spaceShip01 starts about 14.14 units from its crossing point, and rocket01, at (4, -4),
		// starts about 5.66 units from it.
		EnemyLightFighterObject spaceShip01 = 
			new EnemyLightFighterObject(new Vector3(-10.0f, -10.0f, -20.0f), generator.getObjectsManager());
		spaceShip01.addWaypoint(10.0f, 10.0f, -20.0f);
		spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		
		EnemyLightRocketObject rocket01 = 
			new EnemyLightRocketObject(new Vector3(4.0f, -4.0f, -20.0f), generator.getObjectsManager());
		rocket01.addWaypoint(-4.0f, 4.0f, -20.0f);
		rocket01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		
		// The second pair is placed on the deeper plane, so it stays 20 units away in z from the
		// first pair.
		EnemyLightRocketObject rocket02 = 
			new EnemyLightRocketObject(new Vector3(8.0f, -8.0f, -40.0f), generator.getObjectsManager());
		rocket02.addWaypoint(-8.0f, 8.0f, -40.0f);
		rocket02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);

		EnemyLightFighterObject spaceShip02 = 
			new EnemyLightFighterObject(new Vector3(-20.0f, -20.0f, -40.0f), generator.getObjectsManager());
		spaceShip02.addWaypoint(20.0f, 20.0f, -40.0f);
		spaceShip02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
				
		// Objects are registered only after every waypoint and action has been set, in the order
		// ship, rocket, rocket, ship.
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket01);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket02);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);

		rocket01.setDestructionPower(50);
		rocket02.setDestructionPower(50);
	}
}
