/*
 * Sets up a light fighter and two light rockets, each following one waypoint, all in the z = -20
 * plane. The fighter flies from (-4, -4) to (4, 4). Rocket two follows the same diagonal from
 * behind, and rocket one crosses it on the other diagonal. Both rockets are registered before the
 * fighter, and each then gets a destruction power of 50.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundRocket2FighterHeadToTailCollision02 extends TestRound
	{

	@Override
	public void setupRound(TournamentGenerator generator)
		{
		// spaceship
		EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject( new Vector3(-4.0f, -4.0f, -20.0f), generator.getObjectsManager());
		spaceShip01.addWaypoint(+4.0f, 4.0f, -20.0f);
		spaceShip01.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
		
		// Rocket one runs from (3, -3) to (-3, 3) along x = -y, crossing the fighter's line x = y
		// at (0, 0), the midpoint of both paths.
		EnemyLightRocketObject rocket01 = new EnemyLightRocketObject(new Vector3(+3.0f, -3.0f, -20.0f), generator.getObjectsManager());
		rocket01.addWaypoint(-3.0f, 3.0f, -20.0f);
		rocket01.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
		
		// Rocket two starts at (-6.6, -6.6), about 3.7 units behind the fighter on the same
		// diagonal, and heads the same way.
		EnemyLightRocketObject rocket02 = new EnemyLightRocketObject(new Vector3(-6.6f, -6.6f, -20.0f), generator.getObjectsManager());
		rocket02.addWaypoint(+6.0f, 6.0f, -20.0f);
		rocket02.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
		
		// The registration order here is rocket one, rocket two, then the fighter.
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket01);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket02);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
		
		// The destruction power is set after all three objects are registered.
		rocket01.setDestructionPower(50);
		rocket02.setDestructionPower(50);
		}

	}
