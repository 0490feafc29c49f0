/*
 * Sets up HeadToTail01 mirrored in x. One fighter goes from x = -10 to x = 20, and two head for x
 * = -20 from x = 0 and x = 5.3, all on y = 0, z = -20. Actions are set on all three before any is
 * registered. The reversed registration gives the same order by position as HeadToTail01, largest
 * x first: 5.3, 0, then -10.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2FighterHeadToTailCollision02 extends TestRound {

  @Override
  public void setupRound(TournamentGenerator generator) {
		EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject( new Vector3( -10, 0, -20), generator.getObjectsManager());
		spaceShip01.addWaypoint( 20, 0, -20);
		spaceShip01.setCurrentAction( Action.ActionKind.FOLLOWING_WAY_POINTS);

		// -0.0f equals 0 in float comparisons, so this start lies at y = 0.
		EnemyLightFighterObject spaceShip02 = new EnemyLightFighterObject( new Vector3( 0, -0.0f, -20), generator.getObjectsManager());
		spaceShip02.addWaypoint( -20, 0, -20);
		spaceShip02.setCurrentAction( Action.ActionKind.FOLLOWING_WAY_POINTS);

		EnemyLightFighterObject spaceShip03 = new EnemyLightFighterObject( new Vector3( 5.3f, 0, -20), generator.getObjectsManager());
		spaceShip03.addWaypoint( -20, 0, -20);
		spaceShip03.setCurrentAction( Action.ActionKind.FOLLOWING_WAY_POINTS);

		// Ships are registered in reverse order of creation.
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip03);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);

  }
}
