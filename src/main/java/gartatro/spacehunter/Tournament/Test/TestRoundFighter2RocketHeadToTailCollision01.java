/*
 * Puts a fighter and a rocket on the same line x = 0, z = -20, both heading to the waypoint (0,
 * 20, -20). The fighter starts 10 units behind, at y = -10, and the rocket starts at y = 0. This
 * gives a tail-on approach between the two.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2RocketHeadToTailCollision01 extends TestRound {
	@Override
	public void setupRound(TournamentGenerator generator) {
		EnemyLightFighterObject spaceShip01 = 
			new EnemyLightFighterObject(new Vector3(0.0f, -10.0f, -20.0f), generator.getObjectsManager());
		spaceShip01.addWaypoint(0.0f,20.0f, -20.0f);
		spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);

		EnemyLightRocketObject rocket01 = 
			new EnemyLightRocketObject(new Vector3(0.0f, 0.0f, -20.0f), generator.getObjectsManager());
		rocket01.addWaypoint(0.0f,20.0f, -20.0f);
		rocket01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		
		// The fighter is registered before the rocket, so the collision manager holds them in that
		// order.
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket01);

		// With 50 destruction power, the rocket is the damaging party in this contact.
		rocket01.setDestructionPower(50);		
	}
}
