/*
 * Puts a light fighter at (120, 0, -120) and the player at (-120, 0, -120), 240 units apart along
 * x, with the player turned to heading 90.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Quaternion;
import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundPassingOverSpaceBaseTest04 extends TestRound
	{

	@Override
	public void setupRound(TournamentGenerator generator)
		{
		EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(+120.0f,0.0f,-120.0f), generator.getObjectsManager());
	    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
	    
	    generator.getPlayerSpaceShip().setNewPosition( new Vector3(-120.0f, 0.0f, -120.0f)); 
        // Only the heading is set; it has the opposite sign to the -90 used where the fighter and
        // player sit on the other sides.
        Quaternion orientation = new Quaternion();
        orientation.fromHeadPitchRoll(90.0f, 0.0f, 0.0f);
        generator.getPlayerSpaceShip().setNewOrientation(orientation);
		}

	}
