/*
 * Places one light fighter at x = 550 and then moves the player to x = 580 on the same axis, so
 * the player starts 30 units farther from the origin than the fighter.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundLeavingPlayground extends TestRound
	{

	@Override
	public void setupRound(TournamentGenerator generator)
		{
	    EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(+550.0f,0.0f,0.0f), generator.getObjectsManager());
	    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
	    generator.getPlayerSpaceShip().setNewPosition(new Vector3(+580.0f,0.0f,0.0f));
		}

	}
