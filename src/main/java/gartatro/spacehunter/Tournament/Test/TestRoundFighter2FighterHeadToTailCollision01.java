/*
 * Test round with three light fighters on the line y = 0, z = -20. One starts at x = 10 and heads
 * for x = -20. The other two head for x = 20 from x = 0 and x = -5.3, the rear one 5.3 units
 * behind the middle one. The first ship flies toward the other two, which travel the same way.
 * Ships are registered in creation order, from largest x to smallest.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2FighterHeadToTailCollision01 extends TestRound {

  @Override
  public void setupRound(TournamentGenerator generator) {
		EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject( new Vector3( 10, 0, -20), generator.getObjectsManager());
		spaceShip01.addWaypoint( -20, 0, -20);
		spaceShip01.setCurrentAction( Action.ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);

		// In float comparisons -0.0f equals 0, so this ship starts at y = 0.
		EnemyLightFighterObject spaceShip02 = new EnemyLightFighterObject( new Vector3( 0, -0.0f, -20), generator.getObjectsManager());
		spaceShip02.addWaypoint( 20, 0, -20);
		spaceShip02.setCurrentAction( Action.ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);
		
		EnemyLightFighterObject spaceShip03 = new EnemyLightFighterObject( new Vector3( -5.3f, 0, -20), generator.getObjectsManager());
		spaceShip03.addWaypoint( 20, 0, -20);
		spaceShip03.setCurrentAction( Action.ActionKind.FOLLOWING_WAY_POINTS);
		generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip03);
  }
}
