/*
 * Puts a light fighter at (0, 120, -120) and the player below it at (0, -120, -120), 240 units
 * apart along y, with the player pitched to -90.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Quaternion;
import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundPassingOverSpaceBaseTest05 extends TestRound
	{

	@Override
	public void setupRound(TournamentGenerator generator)
		{
		EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(+0.0f,120.0f,-120.0f), generator.getObjectsManager());
	    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
	    
	    generator.getPlayerSpaceShip().setNewPosition( new Vector3(0.0f, -120.0f, -120.0f)); 
        // Only the pitch argument, the second one, is non-zero, so the turn is a pitch and not a
        // heading.
        Quaternion orientation = new Quaternion();
        orientation.fromHeadPitchRoll(0.0f, -90.0f, 0.0f);
        generator.getPlayerSpaceShip().setNewOrientation(orientation);
		}

	}
