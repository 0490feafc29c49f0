/*
 * Creates two fighter-rocket pairs whose paths cross at an angle, one pair at z = -20 and one at z
 * = -40, so the two pairs stay 20 units apart in depth. Each object is configured and then
 * registered right away. Both rockets end with 50 destruction power.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2RocketSide45degCollision extends TestRound {
	@Override
	public void setupRound(TournamentGenerator generator) {
		// spaceShip01 flies along direction (1, 2) from (-5, -10) to (5, 10), passing through (0,
		// 0, -20).
		EnemyLightFighterObject spaceShip01 = 
			new EnemyLightFighterObject(new Vector3(-5.0f, -10.0f, -20.0f), generator.getObjectsManager());
		spaceShip01.addWaypoint(5.0f,10.0f, -20.0f);
		spaceShip01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
		
		// rocket01 flies along (-1, 2) from (2, -4) to (-2, 4). Its path crosses the fighter's at
		// (0, 0, -20). The angle between the two directions has a cosine of 3 / 5.
		EnemyLightRocketObject rocket01 = 
			new EnemyLightRocketObject(new Vector3(2.0f, -4.0f, -20.0f), generator.getObjectsManager());
		rocket01.setDestructionPower(50);
		rocket01.addWaypoint(-2.0f, 4.0f, -20.0f);
		rocket01.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket01);
		
		// The second pair repeats the crossing at depth -40. rocket02 doubles rocket01's
		// coordinates, and spaceShip02 runs from (-6.5, -20) to (6.5, 20). Both paths pass through
		// (0, 0, -40).
		EnemyLightRocketObject rocket02 = 
			new EnemyLightRocketObject(new Vector3(4.0f, -8.0f, -40.0f), generator.getObjectsManager());
		rocket02.addWaypoint(-4.0f, 8.0f, -40.0f);
		rocket02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket02);

		EnemyLightFighterObject spaceShip02 = 
			new EnemyLightFighterObject(new Vector3(-6.5f, -20.0f, -40.0f), generator.getObjectsManager());
		spaceShip02.addWaypoint(6.5f, 20.0f, -40.0f);
		spaceShip02.setCurrentAction(ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);

		rocket01.setDestructionPower(50);
		rocket02.setDestructionPower(50);
	}
}
