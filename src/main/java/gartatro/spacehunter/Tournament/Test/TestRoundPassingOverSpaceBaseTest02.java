/*
 * Places a light fighter at the origin, then moves the player to (0, 0, -220) and turns it with
 * heading 180, so the fighter is 220 units away along z.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Quaternion;
import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundPassingOverSpaceBaseTest02 extends TestRound
	{

	@Override
	public void setupRound(TournamentGenerator generator)
		{
		EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(+0.0f,0.0f,+0.0f), generator.getObjectsManager());
	    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
	    
	    generator.getPlayerSpaceShip().setNewPosition( new Vector3(0.0f, 0.0f, -220.0f)); 
        // A fresh quaternion is filled from heading, pitch and roll, in that argument order,
        // before it is handed to the player.
        Quaternion orientation = new Quaternion();
        orientation.fromHeadPitchRoll(180.0f, 0.0f, 0.0f);
        generator.getPlayerSpaceShip().setNewOrientation( orientation );
		}

	}
