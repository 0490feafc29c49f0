/*
 * Places two light fighters symmetrically at x = +50 and x = -50, both at y = 0 and z = -50. Both
 * are set to HOLD_POSITION, so they stay as fixed targets for viewing HUD markers.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action.ActionKind;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundHudMarkers extends TestRound {

	@Override
	public void setupRound(TournamentGenerator generator) { 
	
		EnemyLightFighterObject lightFighter = new EnemyLightFighterObject(new Vector3(50.0f, 0.0f, -50.0f), generator.getObjectsManager());
		// HOLD_POSITION is set with no waypoints, so this fighter has no path to follow.
		lightFighter.setCurrentAction(ActionKind.HOLD_POSITION);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(lightFighter);

		// The second fighter mirrors the first across x = 0.
		EnemyLightFighterObject lightFighter2 = new EnemyLightFighterObject(new Vector3(-50.0f, 0.0f, -50.0f), generator.getObjectsManager());
		lightFighter2.setCurrentAction(ActionKind.HOLD_POSITION);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(lightFighter2);
	}	
}
