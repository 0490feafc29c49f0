/*
 * Sets up a single light rocket at (0, 0, -10) with a destruction power of 200. It follows one
 * waypoint at (0, 0, 20) and is registered last.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightRocketObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundRocket2PlayerHeadCollision extends TestRound
	{

	@Override
	public void setupRound(TournamentGenerator generator)
		{
		EnemyLightRocketObject rocket01 = new EnemyLightRocketObject(new Vector3(0.0f, 0.0f, -10.0f), generator.getObjectsManager());
		// The waypoint lies 30 units along +z, so the path runs straight along the z axis through
		// the origin.
		rocket01.addWaypoint(0.0f, 0.0f, 20.0f);
		rocket01.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
		
		// Unlike the head-to-tail rounds, the power is set before the rocket is registered with
		// the collisions manager.
		rocket01.setDestructionPower(200);
		
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(rocket01);
		}

	}
