/*
 * Adds a single light fighter at (0, 0, -250) and registers it with the collisions manager; the
 * player's position and orientation are not changed here.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundPassingOverSpaceBaseTest01 extends TestRound
	{

	@Override
	public void setupRound(TournamentGenerator generator)
		{
	    EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(0.0f,0.0f,-250.0f), generator.getObjectsManager());
	    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);		
		}

	}
