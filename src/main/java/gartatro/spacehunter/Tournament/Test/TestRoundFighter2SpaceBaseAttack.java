/*
 * Places one fighter at (-50, 0, -10) and sets it to attack the generator's space base, with no
 * waypoints given.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2SpaceBaseAttack extends TestRound {
	@Override 
	public void setupRound(TournamentGenerator generator) { 
		EnemyLightFighterObject spaceShip01 = 
			new EnemyLightFighterObject(new Vector3(-50.0f, 0.0f, -10.0f), generator.getObjectsManager()); 
		// This overload of setCurrentAction also takes a target, here the space base object
		// obtained from the generator.
		spaceShip01.setCurrentAction(ActionKind.ATTACKING_SPACE_BASE, generator.getSpaceBaseObject()); 
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
	}
}
