/*
 * Places one fighter at (25, 0, -115) and registers it with the collision manager.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2SpaceBaseHeadCollision03 extends TestRound {
	@Override 
	public void setupRound(TournamentGenerator generator) { 
		// No waypoint or action is set here, so the fighter runs with whatever action its
		// constructor leaves it.
		EnemyLightFighterObject spaceShip01 = 
			new EnemyLightFighterObject(new Vector3(25.0f, 0.0f, -115.0f), generator.getObjectsManager());
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
	}
}
