/*
 * Test round that keeps the space base. Two light fighters start only 5 units apart on y, at y =
 * 2.5 and y = -2.5 with x = 0 and z = -20. Each has its waypoint beyond the other on y, at y = -20
 * and y = 20, so they move toward each other from the first step.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundFighter2FighterHeadSlowCollision extends TestRound
{

  @Override
  public void setupRound(TournamentGenerator generator)
  {
    EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(0, 2.5F, -20), generator.getObjectsManager());
    spaceShip01.addWaypoint(0, -20, -20);
    spaceShip01.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);
    
    EnemyLightFighterObject spaceShip02 = new EnemyLightFighterObject(new Vector3(0, -2.5F, -20), generator.getObjectsManager());
    spaceShip02.addWaypoint(0, 20, -20);
    spaceShip02.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);
  }
}
