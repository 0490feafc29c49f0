/*
 * Test round without the space base. Two light fighters start at x = -10 and x = 10 on the line y
 * = 0, z = -20, and each gets the other's start point as its only waypoint, so they fly toward
 * each other along x. Both are set to FOLLOWING_WAY_POINTS and registered with the collision
 * manager.
 */
package gartatro.spacehunter.Tournament.Test;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.Objects.EnemyLightFighterObject;
import gartatro.spacehunter.Objects.Physics.Action;
import gartatro.spacehunter.Tournament.TournamentGenerator;

public class TestRoundBoundingBoxTestFighter2FighterHead01 extends TestRound
{

  @Override
  public void setupRound(TournamentGenerator generator)
  {
    generator.removeSpaceBaseObject();
    EnemyLightFighterObject spaceShip01 = new EnemyLightFighterObject(new Vector3(-10, 0, -20), generator.getObjectsManager());
    spaceShip01.addWaypoint(10, 0, -20);
    spaceShip01.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip01);

    EnemyLightFighterObject spaceShip02 = new EnemyLightFighterObject(new Vector3(10, 0, -20), generator.getObjectsManager());
    spaceShip02.addWaypoint(-10, 0, -20);
    spaceShip02.setCurrentAction(Action.ActionKind.FOLLOWING_WAY_POINTS);
    generator.getObjectsManager().getCollisionsManager().addMovable3DObject(spaceShip02);
  }
}
