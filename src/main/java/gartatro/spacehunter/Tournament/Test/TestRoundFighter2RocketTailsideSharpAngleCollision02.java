/*
 * Sends a fighter and a rocket upward on paths that meet at a shallow angle. The fighter starts at
 * (-1, -10) and the rocket starts 6 units higher, at (1, -4).
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2RocketTailsideSharpAngleCollision02 extends TestRound {
	@Override
	public void setupRound(TournamentGenerator generator) {
		// The fighter's direction is (3, 60) and the rocket's is (-3, 24). Their segments cross
		// near (-0.21, 5.71, -20), about 26% along the fighter's path and 40% along the rocket's.
		EnemyLightFighterObject spaceShip01 = 
			new EnemyLightFighterObject(new Vector3(-1.0f, -10.0f, -20.0f), generator.getObjectsManager());
		spaceShip01.addWaypoint(2.0f, 50.0f, -20.0f);
		spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);

		EnemyLightRocketObject rocket01 = 
			new EnemyLightRocketObject(new Vector3(1.0f, -4.0f, -20.0f), generator.getObjectsManager());
		rocket01.addWaypoint(-2.0f, 20.0f, -20.0f);
		rocket01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		
		// The rocket's destruction power of 50 is set before either object is registered.
		rocket01.setDestructionPower(50);
		
		// The rocket is registered before the fighter, so the collision manager holds them in
		// rocket-first order.
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket01);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
	}
}
